/*
 * Binds each game category from the search suggestions to a row that shows its title and a
 * description made of the title plus a fixed suffix, through BaseQuickAdapter with a ViewHolder
 * that caches the views.
 */
package com.cyberia.game.ui.search.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyberia.game.R;
import com.cyberia.game.bean.SuggestionsRecommandBean;

public class NewRecommendClassifyAdapterOfRecyclerview extends BaseQuickAdapter<SuggestionsRecommandBean.GameCategoriesDTO, NewRecommendClassifyAdapterOfRecyclerview.ViewHolder> {


    public NewRecommendClassifyAdapterOfRecyclerview() {
        super(R.layout.item_game_search_classify);
    }

    @Override
    protected void convert(ViewHolder viewHolder, SuggestionsRecommandBean.GameCategoriesDTO category) {
        // An empty or null title leaves both texts blank, so the suffix never appears on its own.
        viewHolder.title.setText(TextUtils.isEmpty(category.getTitle()) ? "" : category.getTitle());
        viewHolder.title_des.setText(TextUtils.isEmpty(category.getTitle()) ? "" : (category.getTitle() + "分类热门游戏一览"));
    }


    /**
     * Looks up the two text views once per row view, so convert does not search for them on every
     * bind.
     */
    public class ViewHolder extends BaseViewHolder {

        private final TextView title;
        private final TextView title_des;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            title_des = view.findViewById(R.id.title_des);
        }
    }


}
