/*
 * Renders one game row that can carry a banner. initView inflates the row layout, finds its views
 * and makes the whole row clickable. refreshView first sizes the banner image and then fills the
 * icon, name, version line and benefit tags. It then picks the banner or a divider, and one of
 * three discount badges. setVisible stores a flag that refreshView reads, so it must be set before
 * refreshView to affect the divider. A click opens the game detail screen with the game id and
 * name as extras.
 */
package com.cyberia.game.ui.home.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.ui.base.BaseHolder;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.home.bean.HomeListItemBean;
import com.cyberia.game.util.IntentUtils;
import com.cyberia.game.util.MathUtils;
import com.cyberia.game.util.ScreenUtils;
import com.cyberia.game.xutils.x;

public class FirstRemHolderThreeItem extends BaseHolder<HomeListItemBean> implements View.OnClickListener {
    private ImageView gameIconThree, holderThreeImg;
    private TextView gameNameThree;
    private TextView gameFuThree;
    private TextView gameInfoThree;
    private View view_line;
    private TextView gameTagOneThree;
    private TextView gameTagTwoThree;
    private TextView gameTagThreeThree;
    private CardView holder_three_card;
    private TextView discount;//折扣
    private RelativeLayout discount_layout;//额外福利，与高级游戏互斥
    private LinearLayout premium_game_layout;//高级游戏折扣
    private TextView premium_game_discount;//高级游戏折扣
    private TextView is_free_version;//免费版
    private String title;
    /**
     * Whether the divider line shows when the row has no banner; it is false until setVisible is
     * called.
     */
    private boolean isVisible;

    @Override
    public View initView() {
        View view = View.inflate(x.app(), R.layout.first_rem_holder_three_item, null);
        gameIconThree = view.findViewById(R.id.game_icon_three);
        holderThreeImg = view.findViewById(R.id.holder_three_img);
        gameNameThree = view.findViewById(R.id.game_name_three);
        gameFuThree = view.findViewById(R.id.game_fu_three);
        view_line = view.findViewById(R.id.view_line);
        gameInfoThree = view.findViewById(R.id.game_info_three);
        gameTagOneThree = view.findViewById(R.id.game_tag_one_three);
        gameTagTwoThree = view.findViewById(R.id.game_tag_two_three);
        gameTagThreeThree = view.findViewById(R.id.game_tag_three_three);
        holder_three_card = view.findViewById(R.id.holder_three_card);

        discount = view.findViewById(R.id.discount);
        discount_layout = view.findViewById(R.id.discount_layout);
        premium_game_layout = view.findViewById(R.id.premium_game_layout);
        premium_game_discount = view.findViewById(R.id.premium_game_discount);
        is_free_version = view.findViewById(R.id.is_free_version);
        view.setOnClickListener(this::onClick);
        return view;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    @Override
    public void refreshView() {

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holderThreeImg.getLayoutParams();
        // The banner spans the screen width minus 24dp, so 1080px at density 3 gives 1008px. The
        // cast needs the image's parent to be a FrameLayout.
        layoutParams.width = ScreenUtils.getPhoneWidth(mActivity) -  (int) ScreenUtils.dpToPx(mActivity, 24);
        // Height keeps a 750:422 ratio using integer division: 1008 * 422 / 750 = 425376 / 750,
        // truncated to 567px.
        layoutParams.height = layoutParams.width * 422 / 750;
        holderThreeImg.setLayoutParams(layoutParams);


        ImageLoaderUtils.displayCorners(mActivity, gameIconThree, mData.getIcon(), R.mipmap.game_icon);
        gameNameThree.setText(mData.getGame_name_main());
        //是否显示特权服
        if (mData.getGame_tags() != null && mData.getGame_tags().getIs_special_server_game() == 2) {
            gameFuThree.setVisibility(View.VISIBLE);
        } else {
            gameFuThree.setVisibility(View.GONE);
        }
        // Trimming first stops a leading space from producing an empty first word.
        String version = mData.getVersion().trim();
        String[] versionParts = version.split(" ");
        if (versionParts.length >= 2) {
            // With two or more words only the first two are kept, then " · " and the branch name
            // when it is non-empty. For example, "A B C" with branch "X" gives "A B · X".
            gameInfoThree.setText(versionParts[0] + " " + versionParts[1] + (TextUtils.isEmpty(mData.getGame_name_branch()) ? "" : " · " + mData.getGame_name_branch()));
        } else if (versionParts.length == 0) {
            gameInfoThree.setText(TextUtils.isEmpty(mData.getGame_name_branch()) ? "" : mData.getGame_name_branch());
        } else {
            // With one word the untrimmed version is shown, followed by the branch when present.
            gameInfoThree.setText(mData.getVersion() + (TextUtils.isEmpty(mData.getGame_name_branch()) ? "" : " · " + mData.getGame_name_branch()));
        }
        // Benefits are split on literal plus signs, so "a+b" gives ["a", "b"]. An empty string
        // gives one empty element, and "+" alone gives an empty array.
        String[] benefits = mData.getBenefits().split("\\+");
        // A trial game (flag 2) shows the first tag and at most one benefit, so the third tag view
        // is never made visible in this branch.
        if (mData.getIs_trial_game() == 2) {
            gameTagOneThree.setVisibility(View.VISIBLE);

            if (benefits.length >= 1) {
                // The one-element array from an empty benefits string ends up here, and both
                // benefit tags are hidden.
                if (TextUtils.isEmpty(benefits[0])) {
                    gameTagTwoThree.setVisibility(View.GONE);
                    gameTagThreeThree.setVisibility(View.GONE);
                } else {
                    gameTagTwoThree.setText(benefits[0]);
                    gameTagTwoThree.setVisibility(View.VISIBLE);
                    gameTagThreeThree.setVisibility(View.GONE);
                }

            } else {
                // An empty array keeps the tag space with INVISIBLE instead of collapsing it.
                gameTagTwoThree.setVisibility(View.INVISIBLE);
                gameTagThreeThree.setVisibility(View.INVISIBLE);
            }
        } else {
            gameTagOneThree.setVisibility(View.GONE);
            // Rows that are not trials show up to two benefits; any beyond the second are dropped.
            if (benefits.length >= 2) {
                gameTagTwoThree.setText(benefits[0]);
                gameTagThreeThree.setText(benefits[1]);
                gameTagTwoThree.setVisibility(View.VISIBLE);
                gameTagThreeThree.setVisibility(View.VISIBLE);
            } else if (benefits.length == 1) {
                if (TextUtils.isEmpty(benefits[0])) {
                    gameTagTwoThree.setVisibility(View.GONE);
                    gameTagThreeThree.setVisibility(View.GONE);
                } else {
                    gameTagTwoThree.setText(benefits[0]);
                    gameTagTwoThree.setVisibility(View.VISIBLE);
                    gameTagThreeThree.setVisibility(View.GONE);
                }
            } else {
                gameTagTwoThree.setVisibility(View.INVISIBLE);
                gameTagThreeThree.setVisibility(View.INVISIBLE);
            }
        }

        // The banner shows only when the flag is the string "1" and a URL exists. The divider is
        // then hidden; otherwise the divider follows isVisible.
        if ("1".equals(mData.getIs_show_banner_url())&&!TextUtils.isEmpty(mData.getBanner_url())) {
            holder_three_card.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.GONE);
            ImageLoaderUtils.display(mActivity, holderThreeImg, mData.getBanner_url(),R.mipmap.banner_photo);
        } else {
            holder_three_card.setVisibility(View.GONE);
            if (isVisible) {
                view_line.setVisibility(View.VISIBLE);
            } else {
                view_line.setVisibility(View.GONE);
            }
        }

        // One badge group is chosen, checked in this order: premium (flag 2), then free version
        // (flag 2), then the plain discount. A null game_tags always falls through to the plain
        // discount.
        if (mData.getGame_tags() != null && mData.getGame_tags().getIs_premium_game() == 2) {//高级游戏
            discount_layout.setVisibility(View.GONE);
            premium_game_layout.setVisibility(View.VISIBLE);
            is_free_version.setVisibility(View.GONE);
            // Only a discount strictly between 0 and 1 is shown, scaled by ten: 0.5 becomes 5.0,
            // which is passed as "5.0" to MathUtils.getDouble1 and followed by the 折 suffix.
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
                // Uses the same scaling as the premium badge but adds no suffix. A discount of 0,
                // or of 1 or more, hides the badge.
                discount.setText(MathUtils.getDouble1(mData.getDiscount() * 10 + ""));
            } else {
                discount_layout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The extras are passed as key/value pairs keyed gameId and gameName.
        IntentUtils.startAty(mActivity, GameDetailActivityNew.class,
                "gameId", mData.getGame_id(), "gameName", mData.getGame_name());
    }
}
