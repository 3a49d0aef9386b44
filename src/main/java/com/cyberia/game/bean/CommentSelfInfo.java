/*
 * Holds the profile parsed for a user's comment page: nickname, logo, level, like count and reward
 * points, all as text and read-only.
 */
package com.cyberia.game.bean;

/**
 * A user's comment profile (v3/base/comment/getMyCommentInfo).
 */
public class CommentSelfInfo {

    private String nick_name;
    private String user_logo;
    private String user_level;
    private String like_count;
    private String reward_intergral_amount;

    public String getNick_name() {
        return nick_name;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public String getUser_level() {
        return user_level;
    }

    public String getLike_count() {
        return like_count;
    }

    public String getReward_intergral_amount() {
        return reward_intergral_amount;
    }
}
