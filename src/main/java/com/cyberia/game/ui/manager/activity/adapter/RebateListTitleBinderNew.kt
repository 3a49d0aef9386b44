/*
 * Binds a rebate group header that shows the group name and a "more" link. Taps on the link reach
 * the listener along with the whole group.
 */
package com.cyberia.game.ui.manager.activity.adapter

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyberia.game.R
import com.cyberia.game.bean.RebateListBean

class RebateListTitleBinderNew constructor(private val mListener: OnBinderItemChildListener): QuickItemBinder<RebateListBean.GroupsDTO>() {

    init {
        addChildClickViewIds(R.id.tv_more)
    }

    override fun convert(
        holder: BaseViewHolder,
        data: RebateListBean.GroupsDTO
    ) {

        // The link is shown only when isRebate is false. setVisible makes it invisible rather than
        // gone, so the header layout keeps its space either way.
        holder.setText(R.id.tv_title, if (TextUtils.isEmpty(data.name)) "" else data.name )
            .setVisible(R.id.tv_more,!data.isRebate)
    }

    override fun onChildClick(
        holder: BaseViewHolder,
        view: View,
        data: RebateListBean.GroupsDTO,
        position: Int
    ) {
        super.onChildClick(holder, view, data, position)
        mListener.onChildClick(view, data)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_binder_rebate_title_new
    }
}
