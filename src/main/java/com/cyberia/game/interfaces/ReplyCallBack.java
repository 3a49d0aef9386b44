/*
 * One-method listener handed the list position of the reply that was tapped.
 */
package com.cyberia.game.interfaces;

/**
 * 点击的回复位置
 */
public interface ReplyCallBack {
    void getCallBack(int position);
}
