package com.cyberia.game.bean;

/**
 * A reply to a comment (v3/base/comment/getCommentListForComment and the replyList of a comment).
 * reply_user_id/reply_nickname are set when it answers another reply; me_like is 1 when the user
 * liked it; time is unix seconds as text.
 */
public class ReplyDetailBean {

    private String id;
    private String comment_id;
    private String content;
    private String time;
    private String user_logo;
    private String user_nickname;
    private String user_level;
    private String reply_user_id;
    private String reply_nickname;
    private String device_name;
    private String like_count;
    private int me_like;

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

    public String getUser_logo() {
        return user_logo;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_level() {
        return user_level;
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

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public int getMe_like() {
        return me_like;
    }

    public void setMe_like(int me_like) {
        this.me_like = me_like;
    }
}
