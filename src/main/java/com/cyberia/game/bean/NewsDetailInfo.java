package com.cyberia.game.bean;

/**
 * A news or activity article (v3/base/news/getNewsDetail) with the game it belongs to.
 */
public class NewsDetailInfo {

    private NewsInfoBean news_info;
    private GameInfoBean game_info;

    public NewsInfoBean getNews_info() {
        return news_info;
    }

    public GameInfoBean getGame_info() {
        return game_info;
    }

    /**
     * content is HTML; creat_date is unix seconds as text. payment "1" marks a recharge activity;
     * deadline is "1" for a long-term activity, else its end (unix seconds as text).
     */
    public static class NewsInfoBean {

        private String title;
        private String title_main;
        private String content;
        private String creat_date;
        private String payment;
        private String deadline;

        public String getTitle() {
            return title;
        }

        public String getTitle_main() {
            return title_main;
        }

        public String getContent() {
            return content;
        }

        public String getCreat_date() {
            return creat_date;
        }

        public String getPayment() {
            return payment;
        }

        public String getDeadline() {
            return deadline;
        }
    }

    /**
     * size is in MB, as text.
     */
    public static class GameInfoBean {

        private String game_id;
        private String name;
        private String downloadcount;
        private String size;
        private GameInfo.GameListBean.GameImageBean image;
        private GameInfo.GameListBean.GamaUrlBean download_url;

        public String getGame_id() {
            return game_id;
        }

        public String getName() {
            return name;
        }

        public String getDownloadcount() {
            return downloadcount;
        }

        public String getSize() {
            return size;
        }

        public GameInfo.GameListBean.GameImageBean getImage() {
            return image;
        }

        public GameInfo.GameListBean.GamaUrlBean getDownload_url() {
            return download_url;
        }
    }
}
