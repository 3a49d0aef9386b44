/*
 * Links the registration presenter and view. The presenter requests a code for a phone and
 * registers with phone, password, user name and code. The view gets a success or failure callback
 * for each request.
 */
package com.cyberia.game.ui.user.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.VerifyCodeInfo;

public interface RegisterContract {
    /**
     * getVerifyCode is the failure callback of the code request.
     */
    interface View extends BaseView {
        //获取验证码
        void getVerifyCodeSuccess(VerifyCodeInfo verifyCodeInfo);

        void getVerifyCode();

        //注册
        void registerSuccess();

        void registerFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getVerifyCode(String phone);

        //注册
        public abstract void register(String phone, String pwd, String userName, String code);
    }
}
