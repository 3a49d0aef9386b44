package com.cyberia.game.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.cyberia.game.R;

/**
 * The "充值说明" page of the charge screen: the explanation text is in its layout; tv_back leads
 * back (the listener comes from the charge screen).
 */
public class ChargeExplainView extends BaseView {

    private View tv_back;

    public ChargeExplainView(Activity activity) {
        inflater = LayoutInflater.from(activity);
        content_view = inflater.inflate(R.layout.maiy_charge_explain, null);
        tv_back = content_view.findViewById(R.id.tv_back);
    }

    public void setBackOnclik(View.OnClickListener onclick) {
        tv_back.setOnClickListener(onclick);
    }

    @Override
    public View getContentView() {
        return content_view;
    }
}
