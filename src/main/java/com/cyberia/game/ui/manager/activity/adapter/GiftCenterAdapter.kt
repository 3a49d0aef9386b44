/*
 * Lists games in the gift centre, with one row per game. Each row loads the game image with
 * rounded corners, passing game_icon as the default resource, and shows the main name, the branch
 * name and the pack count. A missing count shows as "0", and no click ids are registered here.
 */
package com.cyberia.game.ui.manager.activity.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyberia.common.commonutils.ImageLoaderUtils
import com.cyberia.game.R
import com.cyberia.game.bean.GiftCenterInfoBean

class GiftCenterAdapter : BaseQuickAdapter<GiftCenterInfoBean.ListDTO, BaseViewHolder>(
    R.layout.item_gift_center)  {

    override fun convert(holder: BaseViewHolder, item: GiftCenterInfoBean.ListDTO) {

        ImageLoaderUtils.displayCorners(context, holder.getView<ImageView>(R.id.ifv_icon), item.game_img,
            R.mipmap.game_icon)
        holder.setText(R.id.tv_name,item.game_name_main)
            .setText(R.id.tv_count,if (item.packs_count.isNullOrEmpty()) "0" else item.packs_count)
            .setText(R.id.tv_game_name_fu,item.game_name_branch)
    }
}
