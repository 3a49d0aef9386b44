package com.cyberia.game.ui.user.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.VerifyCodeInfo;

public interface ForgetContract {
    /**
     * getVerifyCode and forgetPwdCode are the failure callbacks of the code request and of the
     * password reset.
     */
    interface View extends BaseView {
        //获取验证码
        void getVerifyCodeSuccess(VerifyCodeInfo verifyCodeInfo);

        void getVerifyCode();

        //找回密码
        void forgetPwdSuccess(LoginInfo loginInfo);

        void forgetPwdCode();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getVerifyCode(String phone);

        public abstract void forgetPwd(String mobile, String newpassword, String code);
    }
}
