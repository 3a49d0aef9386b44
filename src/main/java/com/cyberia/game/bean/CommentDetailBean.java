/*
 * Models a comment as parsed from a reply, with the author's profile, device and counters, its
 * pictures, the game it belongs to and a list of replies. Only like_count, me_like and replyList
 * have setters, so these three are the only values code can change after parsing.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * One game comment with its first replies (v3/base/comment/getCommentDetail and the comment
 * lists). Counts are kept as text; me_like is 1 when the current user liked it. status "0" is
 * under review, "1" approved, "-1" rejected. time is unix seconds as text.
 */
public class CommentDetailBean {

    private String id;
    private String comment_id;
    private String content;
    private String time;
    private String status;
    private String user_icon;
    private String user_nickname;
    private String user_level;
    private String user_comment_count;
    private String reply_user_id;
    private String reply_nickname;
    private String device_name;
    private String like_count;
    private String reply_count;
    private int me_like;
    private String reward_intergral_amount;
    private List<String> pic_list;
    private GameInfoBean game_info;
    private List<ReplyDetailBean> replyList;

    public String getId() {
        return id;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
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

    public String getUser_comment_count() {
        return user_comment_count;
    }

    public String getReply_user_id() {
        return reply_user_id;
    }

    public String getReply_nickname() {
        return reply_nickname;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getLike_count() {
        return like_count;
    }

    /**
     * Takes text, so adding a like means parsing, changing and writing back the string, e.g. "12"
     * becomes "13".
     */
    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public String getReply_count() {
        return reply_count;
    }

    public int getMe_like() {
        return me_like;
    }

    /**
     * Independent of setLike_count; changing the like state alone leaves the count as it was, so a
     * toggle has to update both.
     */
    public void setMe_like(int me_like) {
        this.me_like = me_like;
    }

    public String getReward_intergral_amount() {
        return reward_intergral_amount;
    }

    public List<String> getPic_list() {
        return pic_list;
    }

    public GameInfoBean getGame_info() {
        return game_info;
    }

    public List<ReplyDetailBean> getReplyList() {
        return replyList;
    }

    /**
     * Stores the reference it is given rather than copying or merging, so the caller's list
     * becomes this comment's reply list.
     */
    public void setReplyList(List<ReplyDetailBean> replyList) {
        this.replyList = replyList;
    }

    /**
     * The game a comment belongs to, as shown in "my comments".
     */
    public static class GameInfoBean {

        private String game_id;
        private String game_name;
        /**
         * Uses the same image bean as game entries.
         */
        private GameInfo.GameListBean.GameImageBean game_image;
        /**
         * Each tag is an object holding one tagname, so showing the tags means reading getTagname
         * from every entry.
         */
        private List<GameClassifyNameBean> game_classify_name;

        public String getGame_id() {
            return game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public GameInfo.GameListBean.GameImageBean getGame_image() {
            return game_image;
        }

        public List<GameClassifyNameBean> getGame_classify_name() {
            return game_classify_name;
        }

        public static class GameClassifyNameBean {

            private String tagname;

            public String getTagname() {
                return tagname;
            }
        }
    }
}
