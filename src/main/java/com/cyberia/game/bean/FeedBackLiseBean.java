package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's feedback history (v3/base/feedback/list); v3/base/feedback/detail returns one
 * ListDTO.
 */
public class FeedBackLiseBean {

    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * One feedback entry. type "game" is game feedback, anything else a complaint. selected_type is
     * kept as whatever JSON arrives (usually an array of the chosen problem types); the screens
     * print it through toString(). reply_time is unix seconds as text, "0" when not answered.
     * Passed to the detail screen as an Intent extra, hence Serializable.
     */
    public static class ListDTO implements Serializable {

        private String type;
        private Object selected_type;
        private String content;
        private String time_text;
        private String reply_content;
        private String reply_time;
        private List<String> imgs;
        private String device_name;
        private String game_name;
        private String qq;
        private String contact;
        private String user_name;
        private String user_connect;

        public String getType() {
            return type;
        }

        public Object getSelected_type() {
            return selected_type;
        }

        public String getContent() {
            return content;
        }

        public String getTime_text() {
            return time_text;
        }

        public String getReply_content() {
            return reply_content;
        }

        public String getReply_time() {
            return reply_time;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public String getDevice_name() {
            return device_name;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getQq() {
            return qq;
        }

        public String getContact() {
            return contact;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_connect() {
            return user_connect;
        }
    }
}
