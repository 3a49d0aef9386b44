/*
 * Binds one gift-bag entry from a game's detail data into a list row for a multi-type adapter. The
 * row shows the pack name, its description, a VIP tag and a level badge. Clicks on the receive
 * option and on the card root are registered in init. Each click runs the base handling and is
 * then passed to the injected listener along with the bound item.
 */
package com.cyberia.game.ui.manager.activity.adapter

import android.view.View
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyberia.game.R
import com.cyberia.game.ui.game.bean.GameDetailInfo

class BinderGameGiftBagContent constructor(private val mListener: OnBinderItemChildListener) :
    QuickItemBinder<GameDetailInfo.GameInfoBean.GiftBagListBean>() {

    init {
        addChildClickViewIds(R.id.tv_receive_option)
        addChildClickViewIds(R.id.cv_root)
    }

    override fun convert(
        holder: BaseViewHolder,
        data: GameDetailInfo.GameInfoBean.GiftBagListBean
    ) {
        // The level limit is parsed as an Int. An empty string or any parse failure falls back to
        // 0, so "3" gives 3 and "abc" gives 0. A value of 0 hides the level group below.
        val game_level = try {
            if(data.member_level_limit.isNotEmpty()){
                data.member_level_limit.toInt()
            }else{
                0
            }
        } catch (e: Exception) {
            0
        }
        // The VIP tag shows only when is_vip equals 2. The level group uses setVisible, so at
        // level 0 it is invisible but still takes up space, and its text is still set to "Lv0".
        holder.setText(R.id.tv_name, if (data.packname.isNullOrEmpty()) "" else data.packname)
            .setGone(R.id.cl_vip_tag, data.is_vip != 2)
            .setText(R.id.tv_desc, if (data.packcontent.isNullOrEmpty()) "" else data.packcontent)
            .setVisible(R.id.group_vip_level, game_level > 0)
            .setText(R.id.tv_vip_level,"Lv$game_level")

    }

    override fun onChildClick(
        holder: BaseViewHolder,
        view: View,
        data: GameDetailInfo.GameInfoBean.GiftBagListBean,
        position: Int
    ) {
        super.onChildClick(holder, view, data, position)
        // Both registered ids arrive at the same listener method, so the listener can tell them
        // apart only by view.id.
        mListener.onChildClick(view,data)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_gift_bag_list_content_binder
    }
}
