package com.cyberia.game.ui.manager.activity.adapter;

/**
 * WeChat order of v3/user/pay/order: payData.wxPayUrl is the page that starts the WeChat payment.
 * It says nothing about whether a payment was made.
 */
public class PayWeiXinpayWebBean {

    private PayDataBean payData;

    public PayDataBean getPayData() {
        return payData;
    }

    public static class PayDataBean {

        private String wxPayUrl;

        public String getWxPayUrl() {
            return wxPayUrl;
        }
    }
}
