package com.cyberia.game.ui.home.bean;

import java.util.List;

/**
 * A topic page (v3/base/appspecial/getSpecialList): its head and games. list is one object, not
 * an array.
 */
public class SpecialListBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        private String title;
        private String describe;
        private String url_img;
        private List<HomeListItemBean> details;

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }

        public String getUrl_img() {
            return url_img;
        }

        public List<HomeListItemBean> getDetails() {
            return details;
        }
    }
}
