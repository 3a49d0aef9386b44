/*
 * Binds one collected game to a list row and opens its detail screen when the row is tapped.
 * initView inflates the row layout and caches its child views in fields. refreshView then fills
 * those views from mData, so it needs initView to have run and the data to be set.
 */
package com.cyberia.game.ui.mine.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.ui.base.BaseHolder;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.util.IntentUtils;
import com.cyberia.game.util.MathUtils;
import com.cyberia.game.xutils.x;

public class MineCollectHolder extends BaseHolder<GameInfo.GameListBean> implements View.OnClickListener {
    private RelativeLayout root_view;
    private ImageView gameIconThree;
    private TextView gameNameThree;
    private TextView gameFuThree;
    private TextView gameInfoThree;
    private TextView gameTagThreeThree;
    private TextView gameTagTwoThree;
    private TextView gameTagOneThree;
    private TextView discount;
    private RelativeLayout discount_layout;
    private LinearLayout premium_game_layout;
    private TextView premium_game_discount;
    private TextView is_free_version;

    @Override
    public View initView() {
        View view = View.inflate(x.app(), R.layout.item_game_collect, null);
        root_view = view.findViewById(R.id.root_view);
        gameIconThree = view.findViewById(R.id.game_icon_three);
        gameNameThree = view.findViewById(R.id.game_name_three);
        gameFuThree = view.findViewById(R.id.game_fu_three);
        gameInfoThree = view.findViewById(R.id.game_info_three);
        gameTagOneThree = view.findViewById(R.id.game_tag_one_three);
        gameTagTwoThree = view.findViewById(R.id.game_tag_two_three);
        gameTagThreeThree = view.findViewById(R.id.game_tag_three_three);
        discount = view.findViewById(R.id.discount);
        discount_layout = view.findViewById(R.id.discount_layout);
        premium_game_layout = view.findViewById(R.id.premium_game_layout);
        premium_game_discount = view.findViewById(R.id.premium_game_discount);
        is_free_version = view.findViewById(R.id.is_free_version);
        // Both the root_view child and the inflated view send clicks to onClick, which acts only
        // on the root_view id.
        root_view.setOnClickListener(this);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void refreshView() {
        ImageLoaderUtils.displayCorners(mActivity, gameIconThree, mData.getGame_image().getThumb(), R.mipmap.game_icon);
        gameNameThree.setText(mData.getGame_name_main());
        // A flag value of 2 means on, here and for the trial, premium and free-version flags
        // below; a null game_tags counts as off.
        if (mData.getGame_tags() != null && mData.getGame_tags().getIs_special_server_game() == 2) {
            gameFuThree.setVisibility(View.VISIBLE);
        } else {
            gameFuThree.setVisibility(View.GONE);
        }
        // The classify text is trimmed and split on single spaces. "RPG Action Idle" shows "RPG
        // Action", with the branch name added after a dot separator when there is one. A single
        // word falls to the last branch, which uses the untrimmed text.
        String type = mData.getGame_classify_type().trim();
        String[] strings = type.split(" ");
        if (strings.length >= 2) {
            gameInfoThree.setText(strings[0] + " " + strings[1] + (TextUtils.isEmpty(mData.getGame_name_branch()) ? "" : " · " + mData.getGame_name_branch()));
        } else if (strings.length == 0) {
            gameInfoThree.setText(TextUtils.isEmpty(mData.getGame_name_branch()) ? "" : mData.getGame_name_branch());
        } else {
            gameInfoThree.setText(mData.getGame_classify_type() + (TextUtils.isEmpty(mData.getGame_name_branch()) ? "" : " · " + mData.getGame_name_branch()));
        }

        String desc = mData.getGame_desc();
        // The description is split on literal plus signs: "A+B+C" gives three parts, and at most
        // the first two are shown. An empty description gives one empty part, not zero.
        String[] split = desc.split("\\+");
        // When is_trial_game is 2, gameTagOneThree is shown, and only the first description part
        // is placed beside it.
        if (mData.getIs_trial_game() == 2) {
            gameTagOneThree.setVisibility(View.VISIBLE);
            if (split.length >= 1) {
                gameTagTwoThree.setText(split[0]);
                gameTagTwoThree.setVisibility(View.VISIBLE);
                gameTagThreeThree.setVisibility(View.GONE);
            } else {
                // INVISIBLE rather than GONE keeps the space of the tag slots in the row.
                gameTagTwoThree.setVisibility(View.INVISIBLE);
                gameTagThreeThree.setVisibility(View.INVISIBLE);
            }
        } else {
            gameTagOneThree.setVisibility(View.GONE);
            if (split.length >= 2) {
                gameTagTwoThree.setText(split[0]);
                gameTagThreeThree.setText(split[1]);
                gameTagTwoThree.setVisibility(View.VISIBLE);
                gameTagThreeThree.setVisibility(View.VISIBLE);
            } else if (split.length == 1) {
                gameTagTwoThree.setText(split[0]);
                gameTagTwoThree.setVisibility(View.VISIBLE);
                gameTagThreeThree.setVisibility(View.GONE);
            } else {
                gameTagTwoThree.setVisibility(View.INVISIBLE);
                gameTagThreeThree.setVisibility(View.INVISIBLE);
            }
        }
        // The badges exclude each other in this order: premium wins over free version, which wins
        // over the plain discount.
        if (mData.getGame_tags() != null && mData.getGame_tags().getIs_premium_game() == 2) {
            discount_layout.setVisibility(View.GONE);
            premium_game_layout.setVisibility(View.VISIBLE);
            is_free_version.setVisibility(View.GONE);
            // Only a discount strictly between 0 and 1 is shown, scaled by ten. 0.85 becomes about
            // 8.5, is passed as text to MathUtils.getDouble1, and gets a unit suffix. A discount
            // of 0 or 1.0 hides the label.
            if (mData.getDiscount() < 1.0f && mData.getDiscount() > 0.0f) {
                premium_game_discount.setText(MathUtils.getDouble1(mData.getDiscount() * 10 + "") + "折");
            } else {
                premium_game_discount.setVisibility(View.GONE);
            }
        } else if (mData.getGame_tags() != null && mData.getGame_tags().getIs_free_version() == 2) {
            discount_layout.setVisibility(View.GONE);
            premium_game_layout.setVisibility(View.GONE);
            is_free_version.setVisibility(View.VISIBLE);
        } else {
            premium_game_layout.setVisibility(View.GONE);
            is_free_version.setVisibility(View.GONE);
            if (mData.getDiscount() < 1.0f && mData.getDiscount() > 0.0f) {
                discount_layout.setVisibility(View.VISIBLE);
                // Same range check as the premium case, but the number goes into discount_layout
                // with no suffix.
                discount.setText(MathUtils.getDouble1(mData.getDiscount() * 10 + ""));
            } else {
                discount_layout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.root_view:
                // Passes the game id and getGame_name, not the getGame_name_main text shown in the
                // row, to GameDetailActivityNew.
                IntentUtils.startAty(mActivity, GameDetailActivityNew.class, "gameId", mData.getGame_id(), "gameName", mData.getGame_name());
                break;
        }
    }
}
