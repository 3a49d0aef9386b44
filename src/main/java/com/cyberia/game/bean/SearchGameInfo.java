package com.cyberia.game.bean;

import java.util.List;

/**
 * Search page data (v3/base/search/index): the rotating keywords of the search box and
 * recommended games.
 */
public class SearchGameInfo {

    private List<String> search_keyword;
    private List<GameListBean> game_list;

    public List<String> getSearch_keyword() {
        return search_keyword;
    }

    public List<GameListBean> getGame_list() {
        return game_list;
    }

    /**
     * tagsName holds the tags separated by spaces.
     */
    public static class GameListBean {

        private String game_name_main;
        private String game_icon;
        private String tagsName;

        public String getGame_name_main() {
            return game_name_main;
        }

        public String getGame_icon() {
            return game_icon;
        }

        public String getTagsName() {
            return tagsName;
        }
    }
}
