/*
 * Renders one game row: name, rounded icon, sub-name, a discount, a "version | played count" line,
 * up to three benefit tags and a rank badge. Unlike GameClassifyHolder, it ranks rows by the raw
 * adapter position and registers no click listener.
 */
package com.cyberia.game.ui.classfiy.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.ui.base.ReyBaseHolder;
import com.cyberia.game.ui.classfiy.bean.GameInfoBean;
import com.cyberia.game.util.NumberUitils;

public class GameSpeicalHolder extends ReyBaseHolder<GameInfoBean> {

    private TextView tvGameName;
    private TextView tvGameNameFu;
    private TextView tvGameDesc;
    private TextView tvTag1;
    private TextView tvTag2;
    private TextView tvTag3;
    private ImageView rankIcon;
    private ImageView ivGameIcon;
    private TextView disCount;

    public GameSpeicalHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void refreshView() {
        tvGameName.setText(mData.getGame_name_main()); //设置游戏的名字
        ImageLoaderUtils.displayCorners(mActivity, ivGameIcon, mData.getIcon(), R.mipmap.game_icon);
        tvGameNameFu.setText(TextUtils.isEmpty(mData.getGame_name_branch()) ? "" : mData.getGame_name_branch());
        // The discount shows unless it is exactly 0 or 1. Its text is the raw value passed as a
        // string to NumberUitils.getDoubleOne with no scaling, so 0.8 goes in as "0.8".
        if (mData.getDiscount() != 0 && mData.discount != 1) {
            disCount.setVisibility(View.VISIBLE);
            disCount.setText(NumberUitils.getDoubleOne(mData.getDiscount()+""));
        }else{
            disCount.setVisibility(View.GONE);
        }
        // The played count gets the w人在玩 suffix: version "v" and count "3" give "v  |  3w人在玩".
        tvGameDesc.setText(mData.getVersion() + "  |  " + mData.getPlayed_count() + "w人在玩");
        // Tags fill in order, and each step clears the later slots so recycled rows lose their old
        // text: "a+b" sets a, b and an empty third tag. A string of only plus signs splits into no
        // parts and leaves all three texts as they were.
        String[] benefits = mData.getBenefits().split("\\+");
        if (benefits.length > 0) {
            tvTag1.setText(benefits[0]);
            tvTag2.setText("");
            tvTag3.setText("");
        }
        if (benefits.length > 1) {
            tvTag2.setText(benefits[1]);
            tvTag3.setText("");
        }
        if (benefits.length > 2) {
            tvTag3.setText(benefits[2]);
        }

        // Rank uses getAdapterPosition directly, with no header offset. Positions 0 to 2 get the
        // three rank images, and later positions hide the badge but keep its space.
        if (getAdapterPosition() == 0) {
            rankIcon.setVisibility(View.VISIBLE);
            rankIcon.setImageResource(R.mipmap.rank_one);
        }
        if (getAdapterPosition() == 1) {
            rankIcon.setVisibility(View.VISIBLE);
            rankIcon.setImageResource(R.mipmap.rank_two);
        }
        if (getAdapterPosition() == 2) {
            rankIcon.setVisibility(View.VISIBLE);
            rankIcon.setImageResource(R.mipmap.rank_three);
        }
        if (getAdapterPosition() > 2) {
            rankIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initView() {
        ivGameIcon = convertView.findViewById(R.id.game_icon_three);
        rankIcon = convertView.findViewById(R.id.rank_icon);
        disCount = convertView.findViewById(R.id.discount);
        tvGameName = convertView.findViewById(R.id.game_name_three);
        tvGameNameFu = convertView.findViewById(R.id.game_fu_three);
        tvGameDesc = convertView.findViewById(R.id.game_info_three);
        tvTag1 = convertView.findViewById(R.id.game_tag_one_three);
        tvTag2 = convertView.findViewById(R.id.game_tag_two_three);
        tvTag3 = convertView.findViewById(R.id.game_tag_three_three);
    }
}
