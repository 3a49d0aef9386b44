/*
 * Pairs a phone-binding screen with its presenter: getVerifyCode(phone) asks for a code, and
 * bindPhone(phone, verifyCode) sends that code with the same phone. The presenter answers each
 * request through the View callbacks, and bindSuccess hands back a LoginInfo.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.VerifyCodeInfo;

public interface BindPhoneContract {
    interface View extends BaseView {
        //获取验证码
        void getVerifyCodeSuccess(VerifyCodeInfo verifyCodeInfo);

        /**
         * Called when the verification code request fails; it carries no data.
         */
        void getVerifyCode();

        //绑定手机
        void bindSuccess(LoginInfo loginInfo);

        /**
         * The bind failure carries no data, so from this call alone the view cannot tell why
         * binding failed.
         */
        void bindFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        //获取验证码
        public abstract void getVerifyCode(String phone);

        //绑定手机
        public abstract void bindPhone(String phone, String verifyCode);
    }
}
