/*
 * Binds search-suggestion rows in a BaseQuickAdapter list. Each NewGameSearchInfo.ListDTO becomes
 * one line of text built from its main and second names, plus an optional tag icon. The icon is
 * chosen by matching the item's search tag against three fixed strings. Load-more support comes
 * from implementing LoadMoreModule, and the row views are looked up once in the nested ViewHolder.
 */
package com.cyberia.game.ui.search.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyberia.game.R;
import com.cyberia.game.bean.NewGameSearchInfo;

public class NewRecommendWordsAdapterOfRecyclerview extends BaseQuickAdapter<NewGameSearchInfo.ListDTO, NewRecommendWordsAdapterOfRecyclerview.ViewHolder> implements LoadMoreModule {

    public NewRecommendWordsAdapterOfRecyclerview() {
        // Every row inflates item_game_search_suggestion_words, and the ViewHolder must find the
        // suggestion_words and suggestion_words_tag ids in that layout.
        super(R.layout.item_game_search_suggestion_words);
    }

    @Override
    protected void convert(ViewHolder viewHolder, NewGameSearchInfo.ListDTO mData) {
        // Only the main name is trimmed. A non-empty second name is appended after a hyphen, so
        // main " Foo " with second "Bar" shows "Foo-Bar", and an empty second name shows just
        // "Foo".
        viewHolder.suggestion_words.setText(mData.getMainName().trim() + (TextUtils.isEmpty(mData.getSecondName()) ? "" : ("-" + mData.getSecondName())));
        if (TextUtils.isEmpty(mData.getSearchTag())) {//内容标签为空就隐藏掉
            viewHolder.suggestion_words_tag.setVisibility(View.GONE);
        } else {
            // Each known tag sets both visibility and image, so a reused row cannot keep another
            // item's icon or hidden state. Any other tag string falls through to GONE.
            if ("热玩".equals(mData.getSearchTag())) {
                viewHolder.suggestion_words_tag.setVisibility(View.VISIBLE);
                viewHolder.suggestion_words_tag.setImageResource(R.mipmap.icon_suggestion_hot);
            } else if ("最新".equals(mData.getSearchTag())) {
                viewHolder.suggestion_words_tag.setVisibility(View.VISIBLE);
                viewHolder.suggestion_words_tag.setImageResource(R.mipmap.icon_suggestion_new);
            } else if ("官方推荐".equals(mData.getSearchTag())) {
                viewHolder.suggestion_words_tag.setVisibility(View.VISIBLE);
                viewHolder.suggestion_words_tag.setImageResource(R.mipmap.icon_suggestion_recommand);
            } else {
                viewHolder.suggestion_words_tag.setVisibility(View.GONE);
            }
        }

    }


    public class ViewHolder extends BaseViewHolder {
        private TextView suggestion_words;//建议词
        private ImageView suggestion_words_tag;//标签

        public ViewHolder(View view) {
            super(view);
            suggestion_words = view.findViewById(R.id.suggestion_words);
            suggestion_words_tag = view.findViewById(R.id.suggestion_words_tag);
        }

    }

}
