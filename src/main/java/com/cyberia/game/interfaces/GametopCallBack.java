/*
 * One-method listener handed the ClassifyInfo that holds the game category list.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.ClassifyInfo;

/**
 * 游戏分类列表
 */
public interface GametopCallBack {
    void getCallBack(ClassifyInfo classifyInfo);
}
