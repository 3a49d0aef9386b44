/*
 * Binds one game row in the cloud-device search list and launches cloud idle play for it.
 * refreshView shows the logo, version and names, plus a discount badge when the discount is below
 * 1. initView finds the views and casts the host to CloudDeviceActivity, so this holder works only
 * inside that activity. The guaji button reads isNew, deviceId and recordId from that activity.
 */
package com.cyberia.game.ui.game.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.api.H5UrlConstants;
import com.cyberia.game.ui.base.ReyBaseHolder;
import com.cyberia.game.ui.game.CloudActivity;
import com.cyberia.game.ui.game.CloudDeviceActivity;
import com.cyberia.game.ui.game.bean.GameInfo;
import com.cyberia.game.util.IntentUtils;
import com.cyberia.game.util.MathUtils;
import com.cyberia.game.util.ToastUtil;

public class CloudSearchGameHolder  extends ReyBaseHolder<GameInfo> implements View.OnClickListener {
    private ImageView gameIcon;
    private TextView game_name;
    private TextView gameFu;
    private TextView gameInfo;
    private TextView guajiBtn;
    private RelativeLayout discountLayout;
    private TextView discount;
    private CloudDeviceActivity activity;

    public CloudSearchGameHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void refreshView() {
        ImageLoaderUtils.displayCorners(mActivity, gameIcon, mData.getLogo(), R.mipmap.game_icon);
        gameInfo.setText(mData.getVersion());
        game_name.setText(mData.getGamename());
        gameFu.setText(mData.getGame_name_branch());
        if (mData.getDiscount() < 1) {
            discountLayout.setVisibility(View.VISIBLE);
            // The discount is a fraction shown on a 10-point scale: 0.75 becomes 7.5 before
            // MathUtils.getDouble1 formats it.
            discount.setText(MathUtils.getDouble1("" + mData.getDiscount() * 10));
        } else {
            discountLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void initView() {
         activity = (CloudDeviceActivity) mActivity;
        gameIcon = convertView.findViewById(R.id.game_icon);
        discountLayout = convertView.findViewById(R.id.discount_layout);
        discount = convertView.findViewById(R.id.discount);
        game_name = convertView.findViewById(R.id.game_name);
        gameFu = convertView.findViewById(R.id.game_fu);
        gameInfo = convertView.findViewById(R.id.game_info);
        guajiBtn = convertView.findViewById(R.id.guaji_btn);
        guajiBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guaji_btn:
                // While activity.isNew is true the user is told to buy a device first, and nothing
                // is launched.
                if (activity.isNew) {
                    ToastUtil.showToast("请先购买设备");
                } else {
                    // The template gets the maiyou game id, device id, ys id and record id in that
                    // order; request code 666 marks the result for the activity.
                    IntentUtils.startAtyForResult(mActivity, CloudActivity.class, "url", String.format(H5UrlConstants.cloud_guaji, mData.getMaiyou_gameid(), activity.deviceId,mData.getYs_id(),activity.recordId),666);
                }
                break;
        }
    }
}
