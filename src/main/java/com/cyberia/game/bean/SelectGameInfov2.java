/*
 * Wraps a list of game entries, each a serializable ListBean with an id, a full name, and main and
 * branch name parts, all as strings with plain accessors.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

public class SelectGameInfov2 implements Serializable {

    /**
     * Null until set. The getter returns the stored list itself rather than a copy, so edits
     * through it change this object.
     */
    private List<ListBean> game_list;

    public List<ListBean> getGame_list() {
        return game_list;
    }

    public void setGame_list(List<ListBean> game_list) {
        this.game_list = game_list;
    }

    /**
     * Static, so it can be created without an enclosing SelectGameInfov2 instance.
     */
    public static class ListBean implements Serializable {

        private String game_id;
        private String game_name;
        private String game_name_branch;
        private String game_name_main;

        public String getGame_id() {
            return game_id;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public String getGame_name_main() {
            return game_name_main;
        }

        public void setGame_name_main(String game_name_main) {
            this.game_name_main = game_name_main;
        }

        public String getGame_name_branch() {
            return game_name_branch;
        }

        public void setGame_name_branch(String game_name_branch) {
            this.game_name_branch = game_name_branch;
        }
    }
}
