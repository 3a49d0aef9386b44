/*
 * Loads contact details: getContact takes no arguments. It answers through getContactSuccess with
 * a ServiceInfo, or through getContactFail.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.ServiceInfo;

public interface MyServiceContract {
    interface View extends BaseView {
        //客服联系方式
        void getContactSuccess(ServiceInfo serviceInfo);

        void getContactFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getContact();
    }
}
