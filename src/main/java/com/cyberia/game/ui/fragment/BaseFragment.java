package com.cyberia.game.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Base of the pay-channel fragments shown by ChargeView (TTB, Alipay, WeChat ...). Each page has
 * the same parts, which the subclass looks up by name (MResource) in its onCreateView:
 * the context used for those look-ups, the page view, the amount field and the pay button.
 */
public abstract class BaseFragment extends Fragment {
    /** The application context, set by the subclass in onCreate. */
    protected Context ctx;
    /** 页面 */
    protected View contentView;
    /** 充值金额 */
    protected EditText et_money;
    /** 支付按钮 */
    protected TextView tv_pay;
}
