/*
 * Hands over a game's install-package download address as one string.
 */
package com.cyberia.game.ui.game.callback;

/**
 * 取得游戏安装包下载地址
 */
public interface DownloadUrlCallBack {
    void getUrl(String url);
}
