/*
 * One-method listener handed the single XhListBean account the user selected.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.XHUserNameInfo;

/**
 * 选中的小号
 */
public interface XHUserNameCallBack {
    void getCallBack(XHUserNameInfo.XhListBean xhListBean);
}
