/*
 * Binds any item to the item_empty layout, with no data to fill, so convert has nothing to do.
 */
package com.cyberia.game.ui.manager.activity.adapter;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyberia.game.R;

public class EmptyBinder extends QuickItemBinder<Object> {

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_empty;
    }
}
