/*
 * Binds each ChannelRuleDto to an item_handpickfragment_top_channel_rule row, showing its title,
 * its description and an icon read as a drawable resource id.
 */
package com.cyberia.game.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyberia.game.R;
import com.cyberia.game.bean.ChannelRuleDto;

/**
 * 频道规则 adapter
 */
public class HandPickTopChannleRuleAdapter extends BaseQuickAdapter<ChannelRuleDto, HandPickTopChannleRuleAdapter.ViewHolder> {


    /**
     * The layout id given to the base adapter is inflated for every row and wrapped in the
     * ViewHolder below.
     */
    public HandPickTopChannleRuleAdapter() {
        super(R.layout.item_handpickfragment_top_channel_rule);
    }

    @Override
    protected void convert(HandPickTopChannleRuleAdapter.ViewHolder helper, ChannelRuleDto item) {
        // getIcon is passed to setImageResource, so it must hold a valid drawable resource id, not
        // an image URL.
        helper.textView.setText(item.getTitle());
        helper.textView_2.setText(item.getDesc());
        helper.imageView.setImageResource(item.getIcon());
    }


    /**
     * Looks up the three child views once per row so convert can set them directly.
     */
    public class ViewHolder extends BaseViewHolder {
        private final TextView textView;
        private final TextView textView_2;
        private final ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.textView);
            textView_2 = view.findViewById(R.id.textView_2);
            imageView = view.findViewById(R.id.imageView);

        }
    }


}
