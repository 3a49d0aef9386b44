/*
 * Represents one page of news items, with its paging block. Each item has an id, a title, text, a
 * date and an image that reuses GameInfo's image type.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * One page of news (v3/base/news/getNewsList).
 */
public class NewsInfo {

    private List<TopNewsListBean> top_news_list;
    /**
     * Check getMore() before requesting the next page.
     */
    private PaginatedBean paginated;

    public List<TopNewsListBean> getTop_news_list() {
        return top_news_list;
    }

    public PaginatedBean getPaginated() {
        return paginated;
    }

    /**
     * news_date is unix seconds as text.
     */
    public static class TopNewsListBean {

        private String news_id;
        private String news_title;
        private String new_content;
        /**
         * Parse this as a long and multiply by 1000 to get milliseconds; for example, "120" gives
         * 120000.
         */
        private String news_date;
        private GameInfo.GameListBean.GameImageBean new_image;

        public String getNews_id() {
            return news_id;
        }

        public String getNews_title() {
            return news_title;
        }

        public String getNew_content() {
            return new_content;
        }

        public String getNews_date() {
            return news_date;
        }

        public GameInfo.GameListBean.GameImageBean getNew_image() {
            return new_image;
        }
    }
}
