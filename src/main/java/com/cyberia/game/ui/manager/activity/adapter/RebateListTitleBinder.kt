/*
 * Binds a plain string as a section title in the rebate list. Null or empty input gives an empty
 * title, and the binder registers no clicks and needs no listener.
 */
package com.cyberia.game.ui.manager.activity.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyberia.game.R

class RebateListTitleBinder : QuickItemBinder<String>() {

    override fun convert(
        holder: BaseViewHolder,
        data: String
    ) {
        holder.setText(R.id.tv_title, if (TextUtils.isEmpty(data)) "" else data)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_binder_rebate_title
    }
}
