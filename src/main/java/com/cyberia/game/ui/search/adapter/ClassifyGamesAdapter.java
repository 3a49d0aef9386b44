/*
 * Binds each GameInfoBean to a list row inflated from item_game_search_new through
 * BaseQuickAdapter. For every item, convert fills the icon and name, builds a version and branch
 * line, picks up to two benefit tags, and shows at most one price badge: premium, free version, or
 * plain discount. ViewHolder looks up the child views once, so convert only sets text and
 * visibility. Rows are reused, so each branch of convert sets the visibility of the views it
 * decides on instead of relying on the layout defaults.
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
import com.cyberia.game.ui.classfiy.bean.GameInfoBean;
import com.cyberia.game.util.MathUtils;

public class ClassifyGamesAdapter extends BaseQuickAdapter<GameInfoBean, ClassifyGamesAdapter.ViewHolder> {


    public ClassifyGamesAdapter() {
        super(R.layout.item_game_search_new);
    }

    @Override
    protected void convert(ViewHolder helper, GameInfoBean item) {

        ImageLoaderUtils.displayCorners(getContext(), helper.gameIconThree, item.getIcon(), R.mipmap.game_icon);
        helper.gameNameThree.setText(item.getGame_name_main());
        // Missing game_tags shows the server marker. Only a non-null tags object whose
        // is_special_server_game differs from 2 hides it.
        if (item.getGame_tags() != null) {
            if (2 != item.getGame_tags().getIs_special_server_game()) {
                helper.gameFuThree.setVisibility(View.GONE);
            } else {
                helper.gameFuThree.setVisibility(View.VISIBLE);
            }
        } else {
            helper.gameFuThree.setVisibility(View.VISIBLE);
        }

        // The trimmed version is split on single spaces, and only the first two tokens are kept.
        // For example, "v1.2 build 7" with branch "X" becomes "v1.2 build · X".
        String[] split = item.getVersion().trim().split(" ");
        if (split.length >= 2) {
            helper.gameInfoThree.setText(split[0] + " " + split[1] + (TextUtils.isEmpty(item.getGame_name_branch()) ? "" : " · " + item.getGame_name_branch()));
        } else if (split.length != 0 && !TextUtils.isEmpty(split[0])) {
            helper.gameInfoThree.setText(item.getVersion() + (TextUtils.isEmpty(item.getGame_name_branch()) ? "" : " · " + item.getGame_name_branch()));
        } else {
            helper.gameInfoThree.setText(TextUtils.isEmpty(item.getGame_name_branch()) ? "" : item.getGame_name_branch());
        }

        String[] strings;
        // Splits benefits on a literal '+'. For example, "A+B+C" gives [A, B, C], of which at most
        // the first two are shown. An empty string gives [""] (length 1), and "+" alone gives
        // length 0 because trailing empty strings are dropped.
        strings = item.getBenefits().split("\\+");

        // Trial games show tag one, which leaves room for only the first benefit. Tag three is
        // hidden even when more benefits exist.
        if (item.getIs_trial_game() == 2) {
            helper.gameTagOneThree.setVisibility(View.VISIBLE);
            if (strings.length >= 1) {
                helper.gameTagTwoThree.setText(strings[0]);
                helper.gameTagTwoThree.setVisibility(View.VISIBLE);
                helper.gameTagThreeThree.setVisibility(View.GONE);
            } else {
                // INVISIBLE, unlike GONE, keeps the tags' space in the row, so the layout does not
                // shift when there are no benefits.
                helper.gameTagTwoThree.setVisibility(View.INVISIBLE);
                helper.gameTagThreeThree.setVisibility(View.INVISIBLE);
            }
        } else {
            helper.gameTagOneThree.setVisibility(View.GONE);
            if (strings.length >= 2) {
                helper.gameTagTwoThree.setText(strings[0]);
                helper.gameTagThreeThree.setText(strings[1]);
                helper.gameTagTwoThree.setVisibility(View.VISIBLE);
                helper.gameTagThreeThree.setVisibility(View.VISIBLE);
            } else if (strings.length == 1) {
                // This branch is reached when benefits was empty or had no '+'. The empty case
                // must be caught here, or a blank tag would be shown.
                if (TextUtils.isEmpty(strings[0])) {
                    helper.gameTagTwoThree.setVisibility(View.INVISIBLE);
                    helper.gameTagThreeThree.setVisibility(View.INVISIBLE);
                } else {
                    helper.gameTagTwoThree.setText(strings[0]);
                    helper.gameTagTwoThree.setVisibility(View.VISIBLE);
                    helper.gameTagThreeThree.setVisibility(View.GONE);
                }
            } else {
                helper.gameTagTwoThree.setVisibility(View.INVISIBLE);
                helper.gameTagThreeThree.setVisibility(View.INVISIBLE);
            }

        }


        // Badge priority is premium first, then free version, then plain discount. Only one of the
        // three layouts stays visible.
        if (item.getGame_tags() != null) {
            if (item.getGame_tags().getIs_premium_game() == 2) {
                helper.discount_layout.setVisibility(View.GONE);
                helper.premium_game_layout.setVisibility(View.VISIBLE);
                helper.is_free_version.setVisibility(View.GONE);
                // Discount must lie strictly between 0 and 1. It is scaled by 10 and formatted by
                // MathUtils.getDouble1: 0.65 becomes "6.5" followed by 折. A value of 0, 1 or more
                // hides the figure but keeps the premium badge.
                if (item.getDiscount() < 1 && item.getDiscount() > 0) {
                    helper.premium_game_discount.setText(MathUtils.getDouble1(item.getDiscount() * 10 + "") + "折");
                    helper.premium_game_discount.setVisibility(View.VISIBLE);
                } else {
                    helper.premium_game_discount.setVisibility(View.GONE);
                }

            } else if (item.getGame_tags().getIs_free_version() == 2) {
                helper.discount_layout.setVisibility(View.GONE);
                helper.premium_game_layout.setVisibility(View.GONE);
                helper.is_free_version.setVisibility(View.VISIBLE);
            } else {
                helper.premium_game_layout.setVisibility(View.GONE);
                helper.is_free_version.setVisibility(View.GONE);
                if (item.getDiscount() < 1 && item.getDiscount() > 0) {
                    helper.discount_layout.setVisibility(View.VISIBLE);
                    // Shows the same scaled figure as the premium case, but without the 折 suffix
                    // appended in code.
                    helper.discount.setText(MathUtils.getDouble1(item.getDiscount() * 10 + ""));
                } else {
                    helper.discount_layout.setVisibility(View.GONE);
                }
            }
        } else {
            // Missing tags fall back to the same plain-discount rule as the last branch above.
            helper.premium_game_layout.setVisibility(View.GONE);
            helper.is_free_version.setVisibility(View.GONE);
            if (item.getDiscount() < 1 && item.getDiscount() > 0) {
                helper.discount_layout.setVisibility(View.VISIBLE);
                helper.discount.setText(MathUtils.getDouble1(item.getDiscount() * 10 + ""));
            } else {
                helper.discount_layout.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Holds references to the row's child views, resolved by id once when the holder is built. The
     * field names must match the ids in item_game_search_new, or findViewById returns null and
     * convert will fail on the first call that touches that view.
     */
    public class ViewHolder extends BaseViewHolder {
        private ImageView gameIconThree;
        private TextView gameNameThree;
        private TextView gameFuThree;
        private TextView gameInfoThree;
        private TextView gameTagOneThree;
        private TextView gameTagTwoThree;
        private TextView gameTagThreeThree;
        private TextView discount;
        private RelativeLayout discount_layout;
        private LinearLayout premium_game_layout;
        private TextView premium_game_discount;
        private TextView is_free_version;

        public ViewHolder(View itemView) {
            super(itemView);
            gameIconThree = itemView.findViewById(R.id.game_icon_three);
            gameNameThree = itemView.findViewById(R.id.game_name_three);
            gameFuThree = itemView.findViewById(R.id.game_fu_three);
            gameInfoThree = itemView.findViewById(R.id.game_info_three);
            gameTagOneThree = itemView.findViewById(R.id.game_tag_one_three);
            gameTagTwoThree = itemView.findViewById(R.id.game_tag_two_three);
            gameTagThreeThree = itemView.findViewById(R.id.game_tag_three_three);
            discount = itemView.findViewById(R.id.discount);
            discount_layout = itemView.findViewById(R.id.discount_layout);
            premium_game_layout = itemView.findViewById(R.id.premium_game_layout);
            premium_game_discount = itemView.findViewById(R.id.premium_game_discount);
            is_free_version = itemView.findViewById(R.id.is_free_version);
        }
    }
}
