package com.cyberia.game.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyberia.game.util.MResource;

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

    /**
     * The page of a channel paid in its own app (maiy_alipay_pay): the description named by
     * descName, the amount filled in, and the pay button handed to onPay.
     */
    protected View inflatePayPage(LayoutInflater inflater, String descName, int money, View.OnClickListener onPay) {
        contentView = inflater.inflate(MResource.getIdByName(getActivity(), "layout", "maiy_alipay_pay"), null);
        TextView tv_desc = contentView.findViewById(MResource.getIdByName(ctx, "id", "tv_desc"));
        et_money = contentView.findViewById(MResource.getIdByName(ctx, "id", "et_money"));
        tv_pay = contentView.findViewById(MResource.getIdByName(ctx, "id", "tv_pay"));
        tv_desc.setText(ctx.getString(MResource.getIdByName(ctx, "string", descName)));
        et_money.setText(money + "");
        tv_pay.setOnClickListener(onPay);
        return contentView;
    }

    /** 输入的金额（非数字按 0，由服务端检查） */
    protected int enteredMoney() {
        String content = et_money.getText().toString();
        return content.matches("[0-9]+") ? Integer.parseInt(content) : 0;
    }
}
