/*
 * One-method listener handed one page of comments as a CommentInfo.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.CommentInfo;

/**
 * 一页评论
 */
public interface CommentListCallBack {
    void getCallBack(CommentInfo commentInfo);
}
