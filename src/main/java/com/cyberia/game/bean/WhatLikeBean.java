/*
 * Holds the "you may like" games of a game detail page as private fields with getters and no
 * setters, so only a reflective parser can fill them. Each ListBean carries a game's id, its two
 * names, version text such as "RPG 1.2G" (genre "RPG", size "1.2G" once split on the space) and
 * GameInfo's image type.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * "You may like" games of the game detail page (v3/base/newindex/GameLike).
 */
public class WhatLikeBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * version holds "genre size" separated by a space.
     */
    public static class ListBean {

        private String game_id;
        private String game_name;
        private String game_name_main;
        private String version;
        private GameInfo.GameListBean.GameImageBean game_image;

        public String getGame_id() {
            return game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getGame_name_main() {
            return game_name_main;
        }

        public String getVersion() {
            return version;
        }

        public GameInfo.GameListBean.GameImageBean getGame_image() {
            return game_image;
        }
    }
}
