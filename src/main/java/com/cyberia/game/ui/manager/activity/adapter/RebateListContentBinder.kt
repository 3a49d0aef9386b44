/*
 * Binds one article row inside a rebate group, made of its title and an action button. The
 * button's label depends on isRebate. Taps on the button reach the listener with the article.
 */
package com.cyberia.game.ui.manager.activity.adapter

import android.view.View
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyberia.game.R
import com.cyberia.game.bean.RebateListBean

class RebateListContentBinder constructor(private val mListener: OnBinderItemChildListener) :
    QuickItemBinder<RebateListBean.GroupsDTO.ArticlesDTO>() {

    init {
        addChildClickViewIds(R.id.tv_option)
    }

    override fun convert(
        holder: BaseViewHolder,
        data: RebateListBean.GroupsDTO.ArticlesDTO
    ) {

        // The listener gets the same tv_option id for both labels, so it can tell the two actions
        // apart only from data.isRebate.
        holder.setText(R.id.tv_doing_name,if (data.news_title.isNullOrEmpty()) "" else data.news_title)
            .setText(R.id.tv_option,if (data.isRebate) "申请返利" else "立即参与")
    }

    override fun onChildClick(
        holder: BaseViewHolder,
        view: View,
        data: RebateListBean.GroupsDTO.ArticlesDTO,
        position: Int
    ) {
        super.onChildClick(holder, view, data, position)
        mListener.onChildClick(view,data)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_binder_rebate_content
    }
}
