package com.cyberia.game.ui.manager.activity;

import com.alipay.sdk.app.PayTask;
import com.cyberia.game.ui.fragment.AlipayFragment;

import java.util.Map;

/**
 * 支付宝 (channel 2 without channel settings): pays like AlipayFragment, through the Alipay SDK's
 * newer call, whose answer is a map with "resultStatus".
 */
public class AlipayNewFragment extends AlipayFragment {

    @Override
    protected String resultStatus(PayTask task, String orderInfo) {
        Map<String, String> result = task.payV2(orderInfo, true);
        return result == null ? null : result.get("resultStatus");
    }
}
