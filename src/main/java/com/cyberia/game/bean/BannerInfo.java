/*
 * Holds the banner list parsed from a reply; each banner carries an id, a description and an
 * image.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * Banner list of the older home pages.
 */
public class BannerInfo {

    private List<BannerListBean> banner_list;

    public List<BannerListBean> getBanner_list() {
        return banner_list;
    }

    public static class BannerListBean {

        private String banner_id;
        private String banner_desc;
        /**
         * Reuses the image bean of game entries, so banner images are read the same way as game
         * images.
         */
        private GameInfo.GameListBean.GameImageBean banner_image;

        public String getBanner_id() {
            return banner_id;
        }

        public String getBanner_desc() {
            return banner_desc;
        }

        public GameInfo.GameListBean.GameImageBean getBanner_image() {
            return banner_image;
        }
    }
}
