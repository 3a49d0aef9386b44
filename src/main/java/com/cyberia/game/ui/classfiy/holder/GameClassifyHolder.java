/*
 * Renders one game row in the classify list: name, rounded icon, a rank badge for the first three
 * rows, a description line, tag texts, and either a discount or a free-version marker. refreshView
 * casts mActivity to ClassifyActivity and reads its adapter to learn whether a header precedes the
 * games, so this holder works only inside that activity. initView looks up the views and makes the
 * whole row clickable, and a tap opens GameDetailActivityNew with the game's id and name.
 */
package com.cyberia.game.ui.classfiy.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.ui.base.ReyBaseHolder;
import com.cyberia.game.ui.classfiy.ClassifyActivity;
import com.cyberia.game.ui.classfiy.bean.GameInfoBean;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.util.IntentUtils;
import com.cyberia.game.util.MathUtils;

public class GameClassifyHolder extends ReyBaseHolder<GameInfoBean> implements View.OnClickListener {
    private TextView tvGameName;
    private TextView tvGameNameFu;
    private TextView tvGameDesc;
    private TextView tvTag1;
    private TextView tvTag2;
    private TextView tvTag3;
    private ImageView rankIcon;
    private ImageView ivGameIcon;
    private TextView discount;
    private TextView is_free_version;

    public GameClassifyHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void refreshView() {
        tvGameName.setText(mData.getGame_name_main()); //设置游戏的名字
        ImageLoaderUtils.displayCorners(mActivity, ivGameIcon, mData.getIcon(), R.mipmap.game_icon);
        if (TextUtils.isEmpty(mData.getGame_name_branch())) {
            tvGameNameFu.setVisibility(View.GONE);
        } else {
            tvGameNameFu.setVisibility(View.VISIBLE);
        }

        // The list position is the adapter position less 2 when the activity's adapter has a
        // header view, and the raw position otherwise. With a header, a game at adapter position 2
        // counts as 0 and gets the first rank.
        int position;
        if (((ClassifyActivity) mActivity).adapter.getHeaderView() == null) {
            position = getAdapterPosition();
        } else {
            position = getAdapterPosition() - 2;
        }

        // Positions 0 to 2 get the first, second and third rank images. Later rows hide the badge
        // but keep its space, and this reset is needed because holders are recycled.
        if (position == 0) {
            rankIcon.setVisibility(View.VISIBLE);
            rankIcon.setImageResource(R.mipmap.rank_one);
        }
        if (position == 1) {
            rankIcon.setVisibility(View.VISIBLE);
            rankIcon.setImageResource(R.mipmap.rank_two);
        }
        if (position == 2) {
            rankIcon.setVisibility(View.VISIBLE);
            rankIcon.setImageResource(R.mipmap.rank_three);
        }
        if (position > 2) {
            rankIcon.setVisibility(View.INVISIBLE);
        }
        // The description is the first two space-separated words of the version, plus " · branch"
        // when a branch name exists. For example, "a b c" with branch "x" gives "a b · x". A
        // one-word version is used whole with the same suffix, and an empty version falls back to
        // the played count.
        String version = mData.getVersion();
        String[] versionParts = version.trim().split(" ");
        if (versionParts != null) {
            if (versionParts.length >= 2) {
                version = versionParts[0] + " " + versionParts[1] + (TextUtils.isEmpty(mData.getGame_name_branch()) ? "" : (" · " + mData.getGame_name_branch()));
                tvGameDesc.setText(version);
            } else if (versionParts.length == 0 || TextUtils.isEmpty(versionParts[0])) {
                tvGameDesc.setText(mData.getPlayed_count());
            } else {
                version = mData.getVersion() + (TextUtils.isEmpty(mData.getGame_name_branch()) ? "" : (" · " + mData.getGame_name_branch()));
                tvGameDesc.setText(version);
            }
        }
        // Benefits are split on a literal '+', so the regex needs the escape. For example, "a+b"
        // gives two parts, "" gives one empty part, and a string of only plus signs gives none.
        String[] benefits = mData.getBenefits().split("\\+");
        // When is_trial_game is 2, tvTag1 is shown, only the first benefit goes into tvTag2, and
        // tvTag3 is removed.
        if (mData.getIs_trial_game() == 2) {
            tvTag1.setVisibility(View.VISIBLE);
            if (benefits.length >= 1) {
                tvTag2.setText(benefits[0]);
                tvTag2.setVisibility(View.VISIBLE);
                tvTag3.setVisibility(View.GONE);
            } else {
                tvTag2.setVisibility(View.INVISIBLE);
                tvTag3.setVisibility(View.INVISIBLE);
            }
        } else {
            tvTag1.setVisibility(View.GONE);
            // Otherwise up to two benefits fill tvTag2 and tvTag3. A single empty part hides both
            // slots but keeps their space, and a single non-empty part removes tvTag3.
            if (benefits.length >= 2) {
                tvTag2.setText(benefits[0]);
                tvTag3.setText(benefits[1]);
                tvTag2.setVisibility(View.VISIBLE);
                tvTag3.setVisibility(View.VISIBLE);
            } else if (benefits.length == 1) {
                if (TextUtils.isEmpty(benefits[0])) {
                    tvTag2.setVisibility(View.INVISIBLE);
                    tvTag3.setVisibility(View.INVISIBLE);
                } else {
                    tvTag2.setText(benefits[0]);
                    tvTag2.setVisibility(View.VISIBLE);
                    tvTag3.setVisibility(View.GONE);
                }
            } else {
                tvTag2.setVisibility(View.INVISIBLE);
                tvTag3.setVisibility(View.INVISIBLE);
            }
        }
        // The sub-name view's final visibility comes from the special-server flag in game_tags,
        // and a null tags object hides it.
        if (mData.getGame_tags() != null && mData.getGame_tags().getIs_special_server_game() == 2) {
            tvGameNameFu.setVisibility(View.VISIBLE);
        } else {
            tvGameNameFu.setVisibility(View.GONE);
        }

        // A free-version flag of 2 replaces the discount with the free-version marker.
        if (mData.getGame_tags() != null && mData.getGame_tags().getIs_free_version() == 2) {
            discount.setVisibility(View.GONE);
            is_free_version.setVisibility(View.VISIBLE);
        } else {
            is_free_version.setVisibility(View.GONE);
            // The discount is shown only strictly between 0 and 1, scaled by 10, formatted by
            // MathUtils.getDouble1 and given the 折 suffix. For example, 0.5 goes in as "5.0",
            // while 0 or 1 hide the view.
            if(mData.getDiscount() < 1 && mData.getDiscount() > 0){
                discount.setVisibility(View.VISIBLE);
                discount.setText(MathUtils.getDouble1(mData.getDiscount()*10 + "") + "折");
            }else{
                discount.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initView() {
        ivGameIcon = convertView.findViewById(R.id.game_icon_three);
        rankIcon = convertView.findViewById(R.id.rank_icon);
        tvGameName = convertView.findViewById(R.id.game_name_three);
        tvGameNameFu = convertView.findViewById(R.id.game_fu_three);
        tvGameDesc = convertView.findViewById(R.id.game_info_three);
        tvTag1 = convertView.findViewById(R.id.game_tag_one_three);
        tvTag2 = convertView.findViewById(R.id.game_tag_two_three);
        tvTag3 = convertView.findViewById(R.id.game_tag_three_three);
        discount = convertView.findViewById(R.id.discount);
        is_free_version = convertView.findViewById(R.id.is_free_version);

        // The whole row is the click target and is handled by onClick below.
        convertView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        IntentUtils.startAty(mActivity, GameDetailActivityNew.class, "gameId", mData.getGame_id(), "gameName", mData.getGame_name());
    }
}
