/*
 * Describes one entry of a game list with an ID, a sort value, names and a logo, all strings that
 * stay null until set.
 */
package com.cyberia.game.bean;

public class HotTradeGameListModel {

    /**
     * game_id : 1111035
     * sort : 2
     * game_name : 才刀战
     * game_name_main : 才刀战
     * game_name_branch :
     */

    private String game_id;
    /**
     * sort is a string, "2" in the sample, so ordering by it needs parsing, because as strings
     * "10" sorts before "2".
     */
    private String sort;
    private String game_name;
    private String logo;
    /**
     * In the sample game_name_main equals game_name and game_name_branch is empty, so expect a
     * blank branch.
     */
    private String game_name_main;
    private String game_name_branch;

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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
