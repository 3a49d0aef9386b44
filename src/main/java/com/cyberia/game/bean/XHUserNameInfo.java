package com.cyberia.game.bean;

import java.util.List;

/**
 * The user's accounts (小号) in one game (v3/base/game/getSelfXhUserNameList).
 */
public class XHUserNameInfo {

    private List<XhListBean> xh_list;

    public List<XhListBean> getXh_list() {
        return xh_list;
    }

    /**
     * recycle_type 1 = official recycling, 2 = trial recycling, 3 = free trade.
     */
    public static class XhListBean {

        private String xh_username;
        private String xh_alias;
        private int recycle_type;

        public String getXh_username() {
            return xh_username;
        }

        public String getXh_alias() {
            return xh_alias;
        }

        public int getRecycle_type() {
            return recycle_type;
        }
    }
}
