/*
 * One-method listener handed the uploaded avatar's image URL as a string.
 */
package com.cyberia.game.interfaces;

/**
 * 头像上传成功，返回图片地址
 */
public interface UpdateImageCallBack {
    void getCallBack(String imageUrl);
}
