/*
 * Renders one game row in a special topic list. initView inflates the item layout and keeps its
 * views. refreshView fills the name, icon, a version line, benefit tags, a special-server marker
 * and one of three discount badges from the bound item. No click listener is set here, and the row
 * has no banner or divider.
 */
package com.cyberia.game.ui.home.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.ui.base.BaseHolder;
import com.cyberia.game.ui.home.bean.HomeListItemBean;
import com.cyberia.game.util.MathUtils;
import com.cyberia.game.xutils.x;

public class SpecialItemHolder extends BaseHolder<HomeListItemBean> {
    private ImageView ivGameIcon;
    private ImageView rankIcon;
    private TextView tvGameName;
    private TextView tvGameNameFu;
    private TextView tvGameDesc;
    private TextView tvTag1, tvTag2, tvTag3;
    private TextView discount;//折扣
    private RelativeLayout discount_layout;//额外福利，与高级游戏互斥
    private LinearLayout premium_game_layout;//高级游戏折扣
    private TextView premium_game_discount;//高级游戏折扣
    private TextView is_free_version;//免费版

    @Override
    public View initView() {
        View inflate = View.inflate(x.app(), R.layout.home_specail_item_game, null);
        ivGameIcon = inflate.findViewById(R.id.game_icon_three);
        tvGameName = inflate.findViewById(R.id.game_name_three);
        tvGameNameFu = inflate.findViewById(R.id.game_fu_three);
        tvGameDesc = inflate.findViewById(R.id.game_info_three);
        tvTag1 = inflate.findViewById(R.id.game_tag_one_three);
        tvTag2 = inflate.findViewById(R.id.game_tag_two_three);
        tvTag3 = inflate.findViewById(R.id.game_tag_three_three);
        discount_layout = inflate.findViewById(R.id.discount_layout);
        discount = inflate.findViewById(R.id.discount);
        premium_game_layout = inflate.findViewById(R.id.premium_game_layout);
        premium_game_discount = inflate.findViewById(R.id.premium_game_discount);
        is_free_version = inflate.findViewById(R.id.is_free_version);
        return inflate;
    }

    @Override
    public void refreshView() {
        tvGameName.setText(mData.getGame_name_main());
        ImageLoaderUtils.displayCorners(mActivity, ivGameIcon, mData.getIcon(), R.mipmap.game_icon);
        if (TextUtils.isEmpty(mData.getGame_name_branch())) {
            tvGameNameFu.setVisibility(View.GONE);
        } else {
            tvGameNameFu.setVisibility(View.VISIBLE);
        }


        tvGameDesc.setText(mData.getVersion() + "  |  " + mData.getPlayed_count() + "w人在玩");

        // Trimming first stops a leading space from producing an empty first word.
        String version = mData.getVersion().trim();
        String[] versionParts = version.split(" ");
        if (versionParts.length >= 2) {
            // With two or more words only the first two are kept, then " · " and the branch name
            // whenever the branch is not null. For example, "A B C" with branch "X" gives "A B ·
            // X".
            tvGameDesc.setText(versionParts[0] + " " + versionParts[1] + (mData.getGame_name_branch() == null ? "" : " · " + mData.getGame_name_branch()));
        } else if (versionParts.length == 0) {
            tvGameDesc.setText(mData.getGame_name_branch() == null ? "" : mData.getGame_name_branch());
        } else {
            // With a single word the untrimmed version text is shown.
            tvGameDesc.setText(mData.getVersion() + (mData.getGame_name_branch() == null ? "" : " · " + mData.getGame_name_branch()));
        }


        // Benefits are split on literal plus signs. "+" alone gives an empty array, which the
        // length checks below treat as no benefits.
        String[] tags = mData.getBenefits().split("\\+");
        // Trial games (flag 2) show the first tag plus at most one benefit, and the third tag
        // stays hidden.
        if (mData.getIs_trial_game() == 2) {
            tvTag1.setVisibility(View.VISIBLE);
            // Any non-empty array lands here, including the one-element array that an empty
            // benefits string produces.
            if (tags.length >= 1) {
                tvTag2.setText(tags[0]);
                tvTag2.setVisibility(View.VISIBLE);
                tvTag3.setVisibility(View.GONE);
            } else {
                // INVISIBLE keeps the tag row's space instead of collapsing it.
                tvTag2.setVisibility(View.INVISIBLE);
                tvTag3.setVisibility(View.INVISIBLE);
            }
        } else {
            tvTag1.setVisibility(View.GONE);
            // Rows that are not trials show at most two benefits; extra ones are dropped.
            if (tags.length >= 2) {
                tvTag2.setText(tags[0]);
                tvTag3.setText(tags[1]);
                tvTag2.setVisibility(View.VISIBLE);
                tvTag3.setVisibility(View.VISIBLE);
            }else if(tags.length ==1) {
                tvTag2.setText(tags[0]);
                tvTag2.setVisibility(View.VISIBLE);
                tvTag3.setVisibility(View.GONE);
            }else {
                tvTag2.setVisibility(View.INVISIBLE);
                tvTag3.setVisibility(View.INVISIBLE);
            }
        }

        // The marker shows only when game_tags exists and its special-server flag is 2.
        if (mData.getGame_tags() != null && mData.getGame_tags().getIs_special_server_game() == 2) {
            tvGameNameFu.setVisibility(View.VISIBLE);
        } else {
            tvGameNameFu.setVisibility(View.GONE);
        }







        // The badge is chosen in order: premium, then free version, then plain discount. A null
        // game_tags always falls through to the plain discount.
        if (mData.getGame_tags() != null && mData.getGame_tags().getIs_premium_game() == 2) {//高级游戏
            discount_layout.setVisibility(View.GONE);
            premium_game_layout.setVisibility(View.VISIBLE);
            is_free_version.setVisibility(View.GONE);
            // Only a discount strictly between 0 and 1 is shown, scaled by ten: 0.5 becomes 5.0,
            // which is passed as "5.0" to MathUtils.getDouble1 with 折 appended.
            if (mData.getDiscount() < 1 && mData.getDiscount() > 0) {
                premium_game_discount.setText(MathUtils.getDouble1(mData.getDiscount() * 10 + "") + "折");
            } else {
                premium_game_discount.setVisibility(View.GONE);

            }
        } else if (mData.getGame_tags() != null && mData.getGame_tags().getIs_free_version() == 2) {//免费版
            discount_layout.setVisibility(View.GONE);
            premium_game_layout.setVisibility(View.GONE);
            is_free_version.setVisibility(View.VISIBLE);
        } else {
            premium_game_layout.setVisibility(View.GONE);
            is_free_version.setVisibility(View.GONE);
            if (mData.getDiscount() < 1 && mData.getDiscount() > 0) {
                discount_layout.setVisibility(View.VISIBLE);
                // The plain badge gets the same scaled value without a suffix. A discount of 0, or
                // of 1 or more, hides it.
                discount.setText(MathUtils.getDouble1(mData.getDiscount() * 10 + ""));
            } else {
                discount_layout.setVisibility(View.GONE);
            }
        }


    }
}
