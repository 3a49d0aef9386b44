package com.cyberia.game.ui.manager.activity.adapter;

/**
 * Alipay order of v3/user/pay/order: payData.zfbPayUrl is the order string handed to the Alipay
 * SDK. It says nothing about whether a payment was made.
 */
public class PayAipayWebBean {

    private PayDataBean payData;

    public PayDataBean getPayData() {
        return payData;
    }

    public static class PayDataBean {

        private String zfbPayUrl;

        public String getZfbPayUrl() {
            return zfbPayUrl;
        }
    }
}
