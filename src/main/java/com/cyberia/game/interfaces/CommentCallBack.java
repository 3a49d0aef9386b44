/*
 * One-method listener handed the new reply's comment_id after a reply succeeds.
 */
package com.cyberia.game.interfaces;

/**
 * 回复评论成功，返回评论 id
 */
public interface CommentCallBack {
    void getCallBack(String comment_id);
}
