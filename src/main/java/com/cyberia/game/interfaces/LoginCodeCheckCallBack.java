/*
 * One-method listener handed the LoginCheckInfo from a verification-code login.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.LoginCheckInfo;

/**
 * 验证码登录结果
 */
public interface LoginCodeCheckCallBack {
    void getCallBack(LoginCheckInfo loginCheckInfo);
}
