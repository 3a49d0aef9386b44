/*
 * Binds game search results in a BaseQuickAdapter list, turning each NewGameSearchInfo.ListDTO
 * into a row with an icon, a name, server and hot markers, a category line, up to three tag labels
 * and a price badge. convert builds the category line by splitting the version code on spaces and
 * the tag labels by splitting the version on "+". It picks the price badge from the premium flag
 * first, then the free-version flag, then the discount. Flags are compared with 2, or with 1 for
 * hot.
 */
package com.cyberia.game.ui.search.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.bean.NewGameSearchInfo;
import com.cyberia.game.util.MathUtils;

public class NewSearchAdapterOfRecyclerview extends BaseQuickAdapter<NewGameSearchInfo.ListDTO, NewSearchAdapterOfRecyclerview.ViewHolder> {

    public NewSearchAdapterOfRecyclerview() {
        super(R.layout.item_game_search_new);
    }

    @Override
    protected void convert(ViewHolder viewHolder, NewGameSearchInfo.ListDTO mData) {
        // Loads the logo with rounded corners, using the game_icon mipmap as the fallback image.
        ImageLoaderUtils.displayCorners(getContext(), viewHolder.gameIconThree, mData.getLogo(), R.mipmap.game_icon);
        viewHolder.gameNameThree.setText(mData.getMainName());
        // The server label shows only when the special-server flag is exactly 2; any other value
        // hides it.
        if (mData.getIsSpecialServerGame() != 2) {
            viewHolder.gameFuThree.setVisibility(View.GONE);
        } else {
            viewHolder.gameFuThree.setVisibility(View.VISIBLE);
        }
        if (mData.getIsHot() == 1) {//isHot为1时，显示热门标签
            viewHolder.gameHot.setVisibility(View.VISIBLE);
        } else {//isHot不为1，隐藏热门标签
            viewHolder.gameHot.setVisibility(View.GONE);
        }
        // Trimming first means a leading space cannot produce an empty first word after the split.
        String version_code = mData.getVersionCode().trim();
        String[] code = version_code.split(" ");
        // Only the first two words are kept, so "RPG Action Online" with second name "Lite" shows
        // "RPG Action · Lite".
        if (code.length >= 2) {
            viewHolder.gameInfoThree.setText(code[0] + " " + code[1] + (TextUtils.isEmpty(mData.getSecondName()) ? "" : (" · " + mData.getSecondName())));
        } else if (code.length == 0) {
            viewHolder.gameInfoThree.setText(TextUtils.isEmpty(mData.getSecondName()) ? "" : mData.getSecondName());
        } else {
            // A single word, or an empty code, lands here and shows the untrimmed getVersionCode
            // value, for example "RPG" alone when there is no second name.
            viewHolder.gameInfoThree.setText(mData.getVersionCode() + (TextUtils.isEmpty(mData.getSecondName()) ? "" : (" · " + mData.getSecondName())));
        }

        String version = mData.getVersion();
        // The plus sign is escaped because split takes a regex. "Free+Online" gives two segments,
        // an empty version gives one empty segment, and "+" alone gives none.
        String[] split = version.split("\\+");
        // Trial games (flag 2) show the first tag and at most one split segment; all other games
        // may show two segments.
        if (mData.getIsTrialGame() == 2) {
            viewHolder.gameTagOneThree.setVisibility(View.VISIBLE);
            if (split.length >= 1) {
                viewHolder.gameTagTwoThree.setText(split[0]);
                viewHolder.gameTagTwoThree.setVisibility(View.VISIBLE);
                viewHolder.gameTagThreeThree.setVisibility(View.GONE);
            } else {
                viewHolder.gameTagTwoThree.setVisibility(View.INVISIBLE);
                viewHolder.gameTagThreeThree.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.gameTagOneThree.setVisibility(View.GONE);
            // With two or more segments, tags two and three take the first two, and any further
            // segments are ignored.
            if (split.length >= 2) {
                viewHolder.gameTagTwoThree.setText(split[0]);
                viewHolder.gameTagThreeThree.setText(split[1]);
                viewHolder.gameTagTwoThree.setVisibility(View.VISIBLE);
                viewHolder.gameTagThreeThree.setVisibility(View.VISIBLE);
            } else if (split.length == 1) {
                viewHolder.gameTagTwoThree.setText(split[0]);
                viewHolder.gameTagTwoThree.setVisibility(View.VISIBLE);
                viewHolder.gameTagThreeThree.setVisibility(View.GONE);
            } else {
                // With no segments (for example a version of just "+"), INVISIBLE keeps the tags'
                // space in the row, unlike GONE.
                viewHolder.gameTagTwoThree.setVisibility(View.INVISIBLE);
                viewHolder.gameTagThreeThree.setVisibility(View.INVISIBLE);
            }
        }

        // Premium (flag 2) takes precedence: it hides the discount and free-version badges and
        // shows the voucher layout.
        if (mData.getIsPremiumGame() == 2) {
            viewHolder.discount_layout.setVisibility(View.GONE);
            viewHolder.premium_game_layout.setVisibility(View.VISIBLE);
            viewHolder.is_free_version.setVisibility(View.GONE);
            // The discount is treated as a fraction strictly between 0 and 1. A value of 0.5 is
            // passed to MathUtils.getDouble1 as "5.0" and then gets the "折" unit; 0, 1 or larger
            // hides the text.
            if ((mData.getDiscount() < 1 && mData.getDiscount() > 0)) {
                viewHolder.premium_game_discount.setText(MathUtils.getDouble1((mData.getDiscount() * 10) + "") + "折");
            } else {
                viewHolder.premium_game_discount.setVisibility(View.GONE);
            }
        } else {
            // A non-premium free version (flag 2) shows only the free-version badge.
            if (mData.getIsFreeVersion() == 2) {
                viewHolder.discount_layout.setVisibility(View.GONE);
                viewHolder.premium_game_layout.setVisibility(View.GONE);
                viewHolder.is_free_version.setVisibility(View.VISIBLE);
            } else {
                viewHolder.premium_game_layout.setVisibility(View.GONE);
                viewHolder.is_free_version.setVisibility(View.GONE);
                // Otherwise the plain discount badge appears for the same open 0–1 range, showing
                // the scaled value without the unit.
                if ((mData.getDiscount() < 1 && mData.getDiscount() > 0)) {
                    viewHolder.discount_layout.setVisibility(View.VISIBLE);
                    viewHolder.discount.setText(MathUtils.getDouble1((mData.getDiscount() * 10) + ""));
                } else {
                    viewHolder.discount_layout.setVisibility(View.GONE);
                }
            }
        }


    }

    /**
     * Caches the views of item_game_search_new by id once per holder, and convert reads them for
     * every bound item.
     */
    public class ViewHolder extends BaseViewHolder {
        private ImageView gameIconThree;//游戏icon
        private TextView gameNameThree;//游戏名称
        private TextView gameFuThree;//服
        private TextView gameInfoThree;//图 战
        private ImageView gameHot;//热门
        private TextView gameTagOneThree;//游戏标签
        private TextView gameTagTwoThree;//游戏标签
        private TextView gameTagThreeThree;//游戏标签
        private RelativeLayout discount_layout;
        private TextView discount;//折扣
        private LinearLayout premium_game_layout;//代金券
        private TextView premium_game_discount;
        private TextView is_free_version;//免费版

        public ViewHolder(View view) {
            super(view);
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
            gameHot = view.findViewById(R.id.game_hot);
        }

    }

}
