/*
 * One int serves two uses: the picture source chosen, or a compressed picture's index.
 */
package com.cyberia.game.interfaces;

/**
 * 选择的图片来源或压缩完成的图片序号
 */
public interface PictureCallBack {
    void getCallBack(int type);
}
