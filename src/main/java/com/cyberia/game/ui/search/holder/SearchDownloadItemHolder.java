/*
 * Renders one game search result in a holder-based list and opens the game's detail page when the
 * row is tapped. initView inflates the item_game_search_new layout and binds its views.
 * refreshView fills them from a GameSearchInfo.ListDTO using the same category, tag and
 * price-badge rules as the search adapter. onClick records the name as a search and then starts
 * the detail activity. refreshView and onClick read mData and mActivity, so the holder needs its
 * data first.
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
import com.cyberia.game.bean.GameSearchInfo;
import com.cyberia.game.ui.base.BaseHolder;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.manager.presenter.SearchGamePresenter;
import com.cyberia.game.util.MathUtils;
import com.cyberia.game.xutils.x;

public class SearchDownloadItemHolder extends BaseHolder<GameSearchInfo.ListDTO> implements View.OnClickListener {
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

    public SearchDownloadItemHolder() {
    }

    @Override
    public View initView() {
        // Inflates with the application context from x.app() and a null parent, so no parent
        // layout params are applied at this point.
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
        // The whole row is clickable, and this holder handles the tap itself.
        convertView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void refreshView() {
        // Draws the rounded logo through the holder's activity, with the game_icon mipmap as
        // fallback.
        ImageLoaderUtils.displayCorners(mActivity, gameIconThree, mData.getLogo(), R.mipmap.game_icon);
        gameNameThree.setText(mData.getName());
        // The server label is visible only for special-server flag 2.
        if (mData.getIs_special_server_game() != 2) {
            gameFuThree.setVisibility(View.GONE);
        } else {
            gameFuThree.setVisibility(View.VISIBLE);
        }

        // Trimmed so a leading space cannot yield an empty first word. "Card Strategy Idle" with
        // second name "S1" becomes "Card Strategy · S1".
        String version_code = mData.getVersion_code().trim();
        String[] code = version_code.split(" ");
        if (code.length >= 2) {
            gameInfoThree.setText(code[0] + " " + code[1] + (TextUtils.isEmpty(mData.getSecond_name()) ? "" : (" · " + mData.getSecond_name())));
        } else if (code.length == 0) {
            gameInfoThree.setText(TextUtils.isEmpty(mData.getSecond_name()) ? "" : mData.getSecond_name());
        } else {
            // One word, or an empty code, shows the untrimmed version code, followed by " · " and
            // the second name only when that name is non-empty.
            gameInfoThree.setText(mData.getVersion_code() + (TextUtils.isEmpty(mData.getSecond_name()) ? "" : (" · " + mData.getSecond_name())));
        }

        String version = mData.getVersion();
        // "Free+Online" gives two segments, an empty version gives one empty segment, and "+"
        // alone gives none.
        String[] split = version.split("\\+");
        // Trial games (flag 2) show the first tag plus at most the first segment, and tag three is
        // hidden.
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
            // For other games, two or more segments fill tags two and three, one fills only tag
            // two, and none leaves both INVISIBLE so their space is kept.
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

        // Badge precedence is premium flag 2 first, then free-version flag 2, then a discount
        // strictly between 0 and 1. Each branch sets the visibility of all three badge views.
        if (mData.getIs_premium_game() == 2) {
            discount_layout.setVisibility(View.GONE);
            premium_game_layout.setVisibility(View.VISIBLE);
            is_free_version.setVisibility(View.GONE);
            if ((mData.getDiscount() < 1 && mData.getDiscount() > 0)) {
                // A discount of 0.5 is passed to MathUtils.getDouble1 as "5.0" and shown with the
                // "折" unit.
                premium_game_discount.setText(MathUtils.getDouble1((mData.getDiscount() * 10) + "") + "折");
            } else {
                premium_game_discount.setVisibility(View.GONE);
            }
        } else {
            if (mData.getIs_free_version() == 2) {
                discount_layout.setVisibility(View.GONE);
                premium_game_layout.setVisibility(View.GONE);
                is_free_version.setVisibility(View.VISIBLE);
            } else {
                premium_game_layout.setVisibility(View.GONE);
                is_free_version.setVisibility(View.GONE);
                if ((mData.getDiscount() < 1 && mData.getDiscount() > 0)) {
                    discount_layout.setVisibility(View.VISIBLE);
                    // The plain badge shows the same scaled value without the unit.
                    discount.setText(MathUtils.getDouble1((mData.getDiscount() * 10) + ""));
                } else {
                    discount_layout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tapped name is stored as a search record before navigating away.
        SearchGamePresenter.searchRecord(mActivity, mData.getName());//搜索一遍就记录一次
        // The numeric app-info id is turned into a string and passed with the name to
        // startActionFromSearch.
        GameDetailActivityNew.startActionFromSearch(mActivity, mData.getAppinfo_id() + "", mData.getName());
    }
}
