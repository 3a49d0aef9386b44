/*
 * Binds each upcoming-game entry to the new_game_reserve_item row and forwards taps on the row or
 * its reserve button to an OnBinderItemChildListener. Because rows are recycled, convert resets
 * every view it touches on each call. It then fills in the reserve state, the launch time, a free
 * or discount tag and up to two classify words. refreshReserveAdapterData feeds the adapter,
 * replacing its data on refresh or appending a page otherwise.
 */
package com.cyberia.game.ui.fragment.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyberia.common.commonutils.ImageLoaderUtils
import com.cyberia.common.commonutils.TimeUtil
import com.cyberia.game.R
import com.cyberia.game.bean.NewGameReserveBean
import com.cyberia.game.bean.NewGameReserveBean.GameListDTO
import com.cyberia.game.ui.manager.activity.adapter.OnBinderItemChildListener
import com.cyberia.game.util.MathUtils

/**
 * 即将上线
 */
class NewGameReserveBinder(private val mListener: OnBinderItemChildListener): QuickItemBinder<GameListDTO>() {
    init {
        // Both ids route through onChildClick below, and the listener gets the tapped view, so it
        // can tell a row tap from a reserve tap.
        addChildClickViewIds(R.id.cl_root, R.id.tv_option_reserve)
    }

    override fun convert(holder: BaseViewHolder, data: GameListDTO) {
        ImageLoaderUtils.displayCor(context, holder.getView<ImageView>(R.id.ifv_icon), data.game_image.thumb, R.mipmap.game_icon)
        holder.setText(R.id.tv_name, data.game_name_main)
            .setText(R.id.tv_tag_2, "")
            .setText(R.id.tv_option_reserve, if (data.is_reserved==1) "已预约" else "预约")
            .setTextColor(R.id.tv_option_reserve, if (data.is_reserved==1) Color.parseColor("#FFFFFF") else Color.parseColor("#499763"))
            .setBackgroundResource(R.id.tv_option_reserve, if (data.is_reserved==1) R.drawable.new_game_started_time_bg_2 else R.drawable.new_game_started_time_bg)
            .setVisible(R.id.tv_name_fu, data.game_tags?.is_special_server_game == 2)

        // Any parse failure, including a null or non-numeric starting_time, lands in the catch and
        // hides both the time text and its background.
        try {
            // Long.decode also accepts hex and octal notations
            val times = java.lang.Long.decode(data.starting_time)
            // The decoded value is multiplied by 1000 before formatting, so 1700000000 is
            // formatted as 1700000000000.
            val timesText = TimeUtil.formatData(TimeUtil.dateFormatMDHMD, times * 1000)
            holder.setText(R.id.tv_publish_time, "$timesText" + "首发")
                .setVisible(R.id.tv_publish_time, true).setVisible(R.id.ifv_publish_time_bg, true)
        } catch (e: Exception) {
            holder.setVisible(R.id.tv_publish_time, false).setVisible(R.id.ifv_publish_time_bg, false)
        }
        // Visibility is restored first because a recycled row may still have this tag hidden by
        // the discount branch below.
        holder.setVisible(R.id.tv_tag_1, true)
        if (data.game_tags?.is_free_version == 2){//是否是免费版，在打折标签位置显示
            holder.setText(R.id.tv_tag_1, "免费版")
        } else {
            // A discount of 0.75 is scaled to 7.5, and that text goes to MathUtils.getDouble1 with
            // 折 appended; a value of 1 or more hides the tag.
            if (data.discount < 1) {
                holder.getView<TextView>(R.id.tv_tag_1)
                    .text = MathUtils.getDouble1("" + (data.discount * 10)) + "折"
            } else {
                holder.getView<TextView>(R.id.tv_tag_1).visibility = View.GONE
            }
        }

        val game_classify_type = data.game_classify_type
        if (!game_classify_type.isNullOrEmpty()){
            try {
                val split = game_classify_type.split(" ")
                // Only the first two space-separated words are kept, so "A B C" shows "A B".
                if (split.size >= 2) holder.setText(R.id.tv_tag_2, "${split[0]} ${split[1]}")
                else if (split.size == 1) holder.setText(R.id.tv_tag_2, split[0])
                else holder.setText(R.id.tv_tag_2, "")
            } catch (e: Exception){
            }
        } else {
            holder.setText(R.id.tv_tag_2, "")
        }
    }

    override fun getLayoutId(): Int = R.layout.new_game_reserve_item

    override fun onChildClick(
        holder: BaseViewHolder,
        view: View,
        data: GameListDTO,
        position: Int
    ) {
        super.onChildClick(holder, view, data, position)
        mListener.onChildClick(view, data)
    }
}

/**
 * Copies game_list into a new list. A null or empty game_list yields an empty list, which clears
 * the adapter on refresh and appends nothing otherwise.
 */
fun refreshReserveAdapterData(adapter: BaseBinderAdapter, isRefresh:Boolean, info: NewGameReserveBean) {
    val list = ArrayList<Any>()//创建一个列表来存储显示的所有数据
    info?.game_list?.let { gameReserveInfo-> if (gameReserveInfo.isNotEmpty()) {
        for (i in 0 until gameReserveInfo.size) {
            val itemReserveInfoTemp = gameReserveInfo[i]
            list.add(itemReserveInfoTemp)
        }
    } }
    if (isRefresh) adapter.setNewInstance(list)
    else adapter.addData(list)
}
