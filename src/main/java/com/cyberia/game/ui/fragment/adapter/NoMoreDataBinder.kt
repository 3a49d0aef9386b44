/*
 * Renders each Boolean item in a binder adapter with the fixed activity_bottom layout; convert
 * binds nothing to the view.
 */
package com.cyberia.game.ui.fragment.adapter

import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyberia.game.R

class NoMoreDataBinder : QuickItemBinder<Boolean>() {
    override fun convert(holder: BaseViewHolder, data: Boolean) {
    }

    override fun getLayoutId(): Int = R.layout.activity_bottom

}
