/*
 * One-method listener handed the CommentSelfInfo of a user's review home page.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.CommentSelfInfo;

/**
 * 用户的点评主页信息
 */
public interface CommentSelfInfoCallBack {
    void getCallBack(CommentSelfInfo commentSelfInfo);
}
