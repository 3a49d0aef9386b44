package com.cyberia.game.bean;

import java.util.List;

/**
 * One page of game questions or of the answers to a question (v3/base/qa/*, v3/base/feedback).
 */
public class GameAnswerInfo {

    private List<listinfo> list;
    private PaginatedBean paginated;

    public List<listinfo> getList() {
        return list;
    }

    public PaginatedBean getPaginated() {
        return paginated;
    }

    /**
     * A question or an answer. time is unix seconds as text; is_official "1" marks an official
     * answer; played is true when the asker has played the game.
     */
    public static class listinfo {

        private String id;
        private String user_id;
        private String user_icon;
        private String user_nickname;
        private String user_level;
        private String question;
        private String content;
        private String time;
        private String is_official;
        private boolean played;
        private AnswersBean answers;

        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_icon() {
            return user_icon;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_level() {
            return user_level;
        }

        public String getQuestion() {
            return question;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public String getIs_official() {
            return is_official;
        }

        public boolean isPlayed() {
            return played;
        }

        public AnswersBean getAnswers() {
            return answers;
        }
    }

    /**
     * The first answers of a question and the total answer count (as text).
     */
    public static class AnswersBean {

        private String count;
        private List<listinfo> list;

        public String getCount() {
            return count;
        }

        public List<listinfo> getList() {
            return list;
        }
    }
}
