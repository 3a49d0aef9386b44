/*
 * One-method listener handed the NoticeInfo announcement data once it arrives.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.NoticeInfo;

/**
 * 公告信息
 */
public interface NoticeCallBack {
    void getCallBack(NoticeInfo noticeInfo);
}
