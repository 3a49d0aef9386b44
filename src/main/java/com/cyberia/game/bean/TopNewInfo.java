/*
 * Holds the headline news list, each item an id with a news title and an activity title and type,
 * all as text.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * Headline news of the home pages (v3/base/news/getTopNewsList).
 */
public class TopNewInfo {

    /**
     * Stays null if nothing fills it, so check before iterating.
     */
    private List<TopNewsListBean> top_news_list;

    public List<TopNewsListBean> getTop_news_list() {
        return top_news_list;
    }

    public static class TopNewsListBean {

        private String news_id;
        private String news_title;
        /**
         * Each item carries two titles, news_title and act_title, both text as sent.
         */
        private String act_title;
        private String act_type;

        public String getNews_id() {
            return news_id;
        }

        public String getNews_title() {
            return news_title;
        }

        public String getAct_title() {
            return act_title;
        }

        public String getAct_type() {
            return act_type;
        }
    }
}
