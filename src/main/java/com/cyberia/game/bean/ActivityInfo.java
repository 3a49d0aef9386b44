package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of activity articles (v3/articles, v3/general): the article list plus paging. Kept
 * Serializable because DataUtil reads it back from the shared-object store.
 */
public class ActivityInfo implements Serializable {

    private List<TopNewsListBeans> list;
    private PaginatedBean paginated;

    public List<TopNewsListBeans> getList() {
        return list;
    }

    public PaginatedBean getPaginated() {
        return paginated;
    }

    /**
     * One activity article. type and status are numbers; the times are unix seconds as text.
     */
    public static class TopNewsListBeans implements Serializable {

        private String news_id;
        private String news_title;
        private String new_content;
        private String news_date;
        private String start_time;
        private String end_time;
        private int type;
        private int status;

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

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }
    }
}
