/*
 * One-method listener handed the CellularLoginInfo once the one-tap login answers.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.CellularLoginInfo;

/**
 * 本机号码一键登录结果
 */
public interface CellularLoginCallBack {
    void getCallBack(CellularLoginInfo cellularLoginInfo);
}
