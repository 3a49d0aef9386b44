/*
 * One-method listener told only true or false for unread messages, not a count.
 */
package com.cyberia.game.interfaces;

/**
 * 是否有未读消息
 */
public interface MessageNumCallBack {
    void getCallBack(boolean hasMessage);
}
