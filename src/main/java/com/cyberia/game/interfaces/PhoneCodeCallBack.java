/*
 * One-method listener handed the VerifyCodeInfo once a verification code has been sent.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.VerifyCodeInfo;

/**
 * 验证码已发送
 */
public interface PhoneCodeCallBack {
    void getCallBack(VerifyCodeInfo verifyCodeInfo);
}
