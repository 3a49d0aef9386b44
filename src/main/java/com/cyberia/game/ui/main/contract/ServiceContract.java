/*
 * Pairs a presenter that fetches the customer-service info and the WeChat service info with a
 * view. The view gets either result as a KefuInfo, or an argument-free failure call.
 */
package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.KefuInfo;

public interface ServiceContract {
    abstract class Presenter extends BasePresenter<View> {
        //客服信息
        public abstract void getKefu(boolean isshow);

        //微信客服
        public abstract void getWechat();
    }

    interface View extends BaseView {
        void getKefuSuccess(KefuInfo kefuInfo);

        void getKefuFail();

        void getWechatSuccess(KefuInfo kefuInfo);

        void getWechatFaild();
    }
}
