package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Ads of the home lists (v3/base/index/getAdList).
 */
public class GameBannerInfo {

    private List<AdListBean> ad_list;

    public List<AdListBean> getAd_list() {
        return ad_list;
    }

    /**
     * One ad. project_location is the list position it is shown at (a number as text); show_type
     * "1"/"2" picks where it is shown. Serializable because GameInfo.GameListBean holds one.
     */
    public static class AdListBean implements Serializable {

        private String ad_name;
        private GameInfo.GameListBean.GameImageBean ad_image;
        private LinkInfoBean link_info;
        private String project_location;
        private String show_type;

        public String getAd_name() {
            return ad_name;
        }

        public GameInfo.GameListBean.GameImageBean getAd_image() {
            return ad_image;
        }

        public LinkInfoBean getLink_info() {
            return link_info;
        }

        public String getProject_location() {
            return project_location;
        }

        public String getShow_type() {
            return show_type;
        }

        /**
         * Where a tap leads: link_route ("inner_web", "outer_web", "game_info", "news_info" ...)
         * and its value (URL or id).
         */
        public static class LinkInfoBean implements Serializable {

            private String link_route;
            private String link_value;

            public String getLink_route() {
                return link_route;
            }

            public String getLink_value() {
                return link_value;
            }
        }
    }
}
