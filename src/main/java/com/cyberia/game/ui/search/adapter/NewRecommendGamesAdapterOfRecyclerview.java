/*
 * Binds recommended games from the search suggestions to rows showing an icon, the main name, a
 * line built from the version text and the second name, and a discount badge, through
 * BaseQuickAdapter with a ViewHolder that caches the views.
 */
package com.cyberia.game.ui.search.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.bean.SuggestionsRecommandBean;
import com.cyberia.game.util.MathUtils;

public class NewRecommendGamesAdapterOfRecyclerview extends BaseQuickAdapter<SuggestionsRecommandBean.RecommendGamesDTO, NewRecommendGamesAdapterOfRecyclerview.ViewHolder> {

    public NewRecommendGamesAdapterOfRecyclerview() {
        super(R.layout.item_game_search_new_recommend);
    }


    @Override
    protected void convert(ViewHolder viewHolder, SuggestionsRecommandBean.RecommendGamesDTO mData) {

        ImageLoaderUtils.displayCorners(getContext(), viewHolder.gameIconThree, mData.getLogo(), R.mipmap.game_icon);
        viewHolder.gameNameThree.setText(mData.getMainName());
        // The trimmed version text is split on single spaces and at most its first two words are
        // kept: "V1.0 45MB extra" with second name "X" shows "V1.0 45MB · X"; a one-word version
        // is shown whole, and an empty second name drops the separator.
        String[] versionParts = mData.getVersionCode().trim().split(" ");
        if (versionParts.length >= 2) {
            viewHolder.gameInfoThree.setText(versionParts[0] + " " + versionParts[1] + (TextUtils.isEmpty(mData.getSecondName()) ? "" : (" · " + mData.getSecondName())));
        } else if (versionParts.length == 0) {
            viewHolder.gameInfoThree.setText((TextUtils.isEmpty(mData.getSecondName()) ? "" : mData.getSecondName()));
        } else {
            viewHolder.gameInfoThree.setText(mData.getVersionCode() + (TextUtils.isEmpty(mData.getSecondName()) ? "" : (" · " + mData.getSecondName())));
        }

        // Only a discount strictly between 0 and 1 shows a badge, in tenths: 0.75 becomes "7.5"
        // before MathUtils.getDouble1 formats it and the suffix is appended, while 0, 1 and above
        // hide the badge.
        if (mData.getDiscount() < 1 && mData.getDiscount() > 0) {
            viewHolder.discount.setVisibility(View.VISIBLE);
            viewHolder.discount.setText(MathUtils.getDouble1("" + mData.getDiscount() * 10) + "折");
        } else {
            viewHolder.discount.setVisibility(View.GONE);
        }

    }


    public class ViewHolder extends BaseViewHolder {
        private ImageView gameIconThree;
        private TextView gameNameThree;
        private TextView gameInfoThree;
        private TextView discount;

        public ViewHolder(View view) {
            super(view);
            gameIconThree = view.findViewById(R.id.game_icon_three);
            gameNameThree = view.findViewById(R.id.game_name_three);
            gameInfoThree = view.findViewById(R.id.game_info_three);
            discount = view.findViewById(R.id.discount);

        }
    }


}
