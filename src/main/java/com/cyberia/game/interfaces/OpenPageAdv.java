/*
 * One-method listener handed the OpenPageAdvInfo for the splash screen advertisement.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.OpenPageAdvInfo;

/**
 * 开屏广告
 */
public interface OpenPageAdv {
    void getCallBack(OpenPageAdvInfo openPageAdvInfo);
}
