package com.cyberia.game.ui.manager.activity.adapter;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;

public interface PayWebContract {
    /**
     * Both orders hand the pay type back with the result, and both fail through getListFail.
     */
    interface View extends BaseView {
        //支付宝下单
        void getListSuccess(PayAipayWebBean payAipayWebBean, String type);

        //微信下单
        void getWeixinSuccess(PayWeiXinpayWebBean payWeiXinpayWebBean, String type);

        void getListFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getPay(String type, int amount);

        public abstract void getWeixinPay(String type, int amount);
    }
}
