/*
 * Loads one platform notice by noticeId. getMsgPlatformDetails answers through getDetailsSuccess
 * with a MsgPlatformDetailsBean, or through getDetailsFail with no data.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.MsgPlatformDetailsBean;

public interface MsgPlatformDetailsContract {
    abstract class Presenter extends BasePresenter<View> {
        //平台公告详情
        public abstract void getMsgPlatformDetails(String noticeId);
    }

    interface View extends BaseView {
        void getDetailsSuccess(MsgPlatformDetailsBean bean);

        void getDetailsFail();
    }
}
