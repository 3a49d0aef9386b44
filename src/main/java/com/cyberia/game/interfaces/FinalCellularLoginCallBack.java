/*
 * Listener handed the FinalCellularLoginIifo after a one-tap login sets a password.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.FinalCellularLoginIifo;

/**
 * 一键登录设置密码后的登录信息
 */
public interface FinalCellularLoginCallBack {
    void getCallBack(FinalCellularLoginIifo finalCellularLoginIifo);
}
