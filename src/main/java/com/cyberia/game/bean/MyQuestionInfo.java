/*
 * Carries one page of the user's questions or answers, with its paging block. Both requests fill
 * the same item type, so the caller has to know which list it asked for before reading question_id
 * or question. Each item also carries its game and the posting user.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * The user's questions or answers (v3/base/qa/getMyQuestions, getMyAnswers), one page.
 */
public class MyQuestionInfo {

    private List<listinfo> list;
    private PaginatedBean paginated;

    public List<listinfo> getList() {
        return list;
    }

    public PaginatedBean getPaginated() {
        return paginated;
    }

    /**
     * One question (id) or one answer (id, question_id) with its game. time is unix seconds as
     * text.
     */
    public static class listinfo {

        private String id;
        /**
         * Holds the question an answer belongs to; for a question item, id is itself the question.
         */
        private String question_id;
        private String question;
        private String content;
        /**
         * Parse this as a long and multiply by 1000 to get milliseconds; for example, "90" gives
         * 90000.
         */
        private String time;
        private String game_name;
        private GameInfo.GameListBean.GameImageBean game_image;
        private String user_id;
        private String user_icon;
        private String user_nickname;
        private String user_level;
        /**
         * This is a primitive, so it reads false when the reply omits it.
         */
        private boolean played;
        /**
         * Reuses GameAnswerInfo's answer type and stays null when the reply has no answers key.
         */
        private GameAnswerInfo.AnswersBean answers;

        public String getId() {
            return id;
        }

        public String getQuestion_id() {
            return question_id;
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

        public String getGame_name() {
            return game_name;
        }

        public GameInfo.GameListBean.GameImageBean getGame_image() {
            return game_image;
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

        public boolean isPlayed() {
            return played;
        }

        public GameAnswerInfo.AnswersBean getAnswers() {
            return answers;
        }
    }
}
