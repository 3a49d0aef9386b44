/*
 * Binds one CantUseCouponBean.ListDTO item into a game row showing a rounded icon (with
 * R.mipmap.game_icon as fallback), the main name, an optional branch name and an optional discount
 * badge. initView looks up the views once; refreshView fills them for the current mData.
 */
package com.cyberia.game.ui.user.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.ui.base.ReyBaseHolder;
import com.cyberia.game.ui.user.bean.CantUseCouponBean;
import com.cyberia.game.util.MathUtils;

public class CanNotUseCouponHolder extends ReyBaseHolder<CantUseCouponBean.ListDTO> {

    private ImageView gameIcon;
    private TextView discount;
    private TextView tvGamename;
    private TextView tvGameNameFu;

    public CanNotUseCouponHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView() {
        gameIcon = convertView.findViewById(R.id.game_icon);
        discount = convertView.findViewById(R.id.discount);
        tvGamename = convertView.findViewById(R.id.tv_gamename);
        tvGameNameFu = convertView.findViewById(R.id.tv_game_name_fu);
    }

    @Override
    public void refreshView() {
        ImageLoaderUtils.displayCorners(mActivity, gameIcon, mData.getGameIcon(), R.mipmap.game_icon);
        tvGamename.setText(mData.getGameNameMain());
        tvGameNameFu.setText(mData.getGameNameBranch());
        // An empty branch name uses INVISIBLE rather than GONE, so the view keeps its space.
        // Visibility is set in both branches because holders are reused for other items.
        if (TextUtils.isEmpty(mData.getGameNameBranch())) {
            tvGameNameFu.setVisibility(View.INVISIBLE);
        } else {
            tvGameNameFu.setVisibility(View.VISIBLE);
        }
        // The badge appears only for a discount strictly between 0 and 1, scaled by 10: 0.5
        // becomes "5.0" before MathUtils.getDouble1 formats it. A value of 0, 1 or more hides it.
        if (mData.getRechargeDiscount() < 1 && mData.getRechargeDiscount() > 0) {
            discount.setVisibility(View.VISIBLE);
            discount.setText(MathUtils.getDouble1(mData.getRechargeDiscount() * 10 + ""));
        } else {
            discount.setVisibility(View.GONE);
        }
    }

}
