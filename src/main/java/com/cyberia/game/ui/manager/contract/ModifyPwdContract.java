/*
 * Changes the password: modifyPwd takes the old and the new password. It answers with
 * modifySuccess carrying a LoginInfo, or with modifyFail carrying no data.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.LoginInfo;

public interface ModifyPwdContract {
    abstract class Presenter extends BasePresenter<View> {
        //修改密码
        public abstract void modifyPwd(String oldPwd, String newPwd);
    }

    interface View extends BaseView {
        void modifySuccess(LoginInfo loginInfo);

        void modifyFail();
    }
}
