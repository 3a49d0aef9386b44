/*
 * Pairs the login presenter with its view. The presenter's login sends the credentials, and the
 * view answers with loginSuccess carrying the LoginInfo, or with loginFail.
 */
package com.cyberia.game.ui.user.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.LoginInfo;

public interface LoginContract {
    abstract class Presenter extends BasePresenter<View> {
        //账号登录
        public abstract void login(String phone, String pwd, String uName);
    }

    interface View extends BaseView {
        void loginSuccess(LoginInfo loginInfo);

        void loginFail();
    }
}
