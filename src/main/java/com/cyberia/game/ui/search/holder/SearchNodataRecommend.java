/*
 * Renders one recommended game for the empty-search list, mapping a GameInfo.GameListBean onto the
 * same item_game_search_new layout as the search results. initView inflates and binds the views
 * and makes the row clickable. refreshView fills them from nested fields such as the image thumb
 * and the game_tags flags, and onClick opens the game's detail activity. Unlike the search result
 * holder, an empty description gives no tag segments instead of one blank one, and a tap writes no
 * search record.
 */
package com.cyberia.game.ui.search.holder;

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

public class SearchNodataRecommend extends BaseHolder<GameInfo.GameListBean> implements View.OnClickListener {

    private ImageView gameIconThree;//游戏icon
    private TextView gameNameThree;//游戏名称
    private TextView gameFuThree;//服
    private TextView gameInfoThree;//图 战
    private TextView gameTagOneThree;//游戏标签
    private TextView gameTagTwoThree;//游戏标签
    private TextView gameTagThreeThree;//游戏标签
    private RelativeLayout discount_layout;
    private TextView discount;//折扣
    private LinearLayout premium_game_layout;//代金券
    private TextView premium_game_discount;
    private TextView is_free_version;//免费版

    public SearchNodataRecommend() {
    }

    @Override
    public View initView() {
        // Inflates with the application context and no parent, the same way as the search result
        // holder.
        View convertView = View.inflate(x.app(), R.layout.item_game_search_new, null);
        gameIconThree = convertView.findViewById(R.id.game_icon_three);
        gameNameThree = convertView.findViewById(R.id.game_name_three);
        gameFuThree = convertView.findViewById(R.id.game_fu_three);
        gameInfoThree = convertView.findViewById(R.id.game_info_three);
        gameTagOneThree = convertView.findViewById(R.id.game_tag_one_three);
        gameTagTwoThree = convertView.findViewById(R.id.game_tag_two_three);
        gameTagThreeThree = convertView.findViewById(R.id.game_tag_three_three);
        discount = convertView.findViewById(R.id.discount);
        discount_layout = convertView.findViewById(R.id.discount_layout);
        premium_game_layout = convertView.findViewById(R.id.premium_game_layout);
        premium_game_discount = convertView.findViewById(R.id.premium_game_discount);
        is_free_version = convertView.findViewById(R.id.is_free_version);
        // A tap anywhere on the row reaches onClick below.
        convertView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void refreshView() {
        // The icon comes from the thumb of game_image, with the game_icon mipmap as fallback.
        ImageLoaderUtils.displayCorners(mActivity, gameIconThree, mData.getGame_image().getThumb(), R.mipmap.game_icon);
        gameNameThree.setText(mData.getGame_name_main());
        // The server label here is driven by the free-version flag inside game_tags and is shown
        // only when that flag equals 2.
        if (mData.getGame_tags().getIs_free_version() != 2) {
            gameFuThree.setVisibility(View.GONE);
        } else {
            gameFuThree.setVisibility(View.VISIBLE);
        }

        // The classify type is trimmed and split on spaces. "RPG Action Idle" with branch name
        // "S2" shows "RPG Action · S2", while a single word shows the untrimmed type plus the
        // branch name if there is one.
        String classifyType = mData.getGame_classify_type().trim();
        String[] classifyWords = classifyType.split(" ");
        if (classifyWords.length >= 2) {
            gameInfoThree.setText(classifyWords[0] + " " + classifyWords[1] + (TextUtils.isEmpty(mData.getGame_name_branch()) ? "" : (" · " + mData.getGame_name_branch())));
        } else if (classifyWords.length == 0) {
            gameInfoThree.setText(TextUtils.isEmpty(mData.getGame_name_branch()) ? "" : mData.getGame_name_branch());
        } else {
            gameInfoThree.setText(mData.getGame_classify_type() + (TextUtils.isEmpty(mData.getGame_name_branch()) ? "" : (" · " + mData.getGame_name_branch())));
        }
        // The array starts empty, so a null or empty description (TextUtils.isEmpty covers both)
        // leaves zero segments and both tags INVISIBLE.
        String[] split = new String[0];
        if (!TextUtils.isEmpty(mData.getGame_desc())) {
            // "Fast+Co-op" splits into "Fast" and "Co-op"; the plus is escaped because split takes
            // a regex.
            split = mData.getGame_desc().split("\\+");
        }
        // Trial flag 2 shows the first tag and at most one segment.
        if (mData.getIs_trial_game() == 2) {
            gameTagOneThree.setVisibility(View.VISIBLE);
            if (split.length >= 1) {
                gameTagTwoThree.setText(split[0]);
                gameTagTwoThree.setVisibility(View.VISIBLE);
                gameTagThreeThree.setVisibility(View.GONE);
            } else {
                gameTagTwoThree.setVisibility(View.INVISIBLE);
                gameTagThreeThree.setVisibility(View.INVISIBLE);
            }
        } else {
            gameTagOneThree.setVisibility(View.GONE);
            // With two or more segments, tags two and three are filled; with one, only tag two is.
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

        // Premium flag 2 wins, then free-version flag 2, then a discount strictly between 0 and 1.
        // Both flags are read from game_tags, while the discount comes from the bean itself.
        if (mData.getGame_tags().getIs_premium_game() == 2) {
            discount_layout.setVisibility(View.GONE);
            premium_game_layout.setVisibility(View.VISIBLE);
            is_free_version.setVisibility(View.GONE);
            if ((mData.getDiscount() < 1 && mData.getDiscount() > 0)) {
                // A discount of 0.5 is scaled to "5.0" for MathUtils.getDouble1 and given the "折"
                // suffix.
                premium_game_discount.setText(MathUtils.getDouble1((mData.getDiscount() * 10) + "") + "折");
            } else {
                premium_game_discount.setVisibility(View.GONE);
            }
        } else {
            if (mData.getGame_tags().getIs_free_version() == 2) {
                discount_layout.setVisibility(View.GONE);
                premium_game_layout.setVisibility(View.GONE);
                is_free_version.setVisibility(View.VISIBLE);
            } else {
                premium_game_layout.setVisibility(View.GONE);
                is_free_version.setVisibility(View.GONE);
                if ((mData.getDiscount() < 1 && mData.getDiscount() > 0)) {
                    discount_layout.setVisibility(View.VISIBLE);
                    // The plain discount badge shows the same scaled value without the suffix.
                    discount.setText(MathUtils.getDouble1((mData.getDiscount() * 10) + ""));
                } else {
                    discount_layout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Opens GameDetailActivityNew through IntentUtils, passing "gameId" followed by the id as
        // a string and "gameName" followed by the main name.
        IntentUtils.startAty(mActivity, GameDetailActivityNew.class, "gameId", "" + mData.getGame_id(), "gameName", mData.getGame_name_main());
    }


}
