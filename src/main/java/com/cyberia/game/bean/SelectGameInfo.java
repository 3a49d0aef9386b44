package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

/**
 * All games to pick from in the feedback form (v3/base/game/getAllGameList); the older form of
 * SelectGameInfov2 with other key names.
 */
public class SelectGameInfo {

    private List<ListBean> game_list;

    public List<ListBean> getGame_list() {
        return game_list;
    }

    /**
     * Returned to FeedbackActivity as an Intent extra, hence Serializable.
     */
    public static class ListBean implements Serializable {

        private String gameid;
        private String gamename;

        public String getGameid() {
            return gameid;
        }

        public String getGamename() {
            return gamename;
        }
    }
}
