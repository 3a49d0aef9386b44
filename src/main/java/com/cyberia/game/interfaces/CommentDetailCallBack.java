/*
 * One-method listener handed the CommentDetailBean of the comment the user picked.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.CommentDetailBean;

/**
 * 选中的一条评论
 */
public interface CommentDetailCallBack {
    void getCallBack(CommentDetailBean commentDetailBean);
}
