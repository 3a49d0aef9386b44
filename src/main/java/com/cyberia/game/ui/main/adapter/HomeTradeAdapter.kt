/*
 * Shows account trade listings: icon, species label, title, price, names, a struck-through total
 * amount, a time line and platform icons. Which time is shown depends on trade_type.
 * removeItemById drops a listing from the data and redraws the list.
 */
package com.cyberia.game.ui.main.adapter

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyberia.common.commonutils.StringUtil
import com.cyberia.common.commonutils.TimeUtil
import com.cyberia.game.R
import com.cyberia.game.bean.TradeInfo

class HomeTradeAdapter : BaseQuickAdapter<TradeInfo.AccountListBean, BaseViewHolder>(R.layout.item_trade1) {

    override fun convert(holder: BaseViewHolder, itemModel: TradeInfo.AccountListBean) {
        // Glide loads the account icon into this row's image view, bound to the adapter's context.
        Glide.with(context).load(itemModel.account_icon).into(holder.getView<ImageView>(R.id.game_icon))
        val tv_type = holder.getView<TextView>(R.id.game_type)
        if (!StringUtil.isEmpty(itemModel.game_species_type)) {
            tv_type.visibility = View.VISIBLE
            // game_species_type must be numeric, because toInt throws on anything else. Values
            // outside 1..3 hide the label.
            val sType = itemModel.game_species_type.toInt()
            when (sType) {
                1 -> tv_type.text = context.getString(R.string.yybtb)

                2 -> tv_type.text = context.getString(R.string.yydiscount)

                3 -> tv_type.text = "H5"

                else -> tv_type.visibility = View.GONE
            }

        } else tv_type.visibility = View.GONE
        holder
            .setText(R.id.trade_title, itemModel.title)
            .setText(R.id.trade_price, itemModel.trade_price)
            .setText(R.id.game_name, itemModel.game_name_main)
            .setText(R.id.tv_game_name_fu, itemModel.game_name_branch)
        val tv = holder.getView<TextView>(R.id.tv_leichong)
        tv.text = "¥" + itemModel.total_amount
        // ORs the flag into the existing paint flags so that the other flags are kept.
        tv.paint.flags = tv.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG //中间划线

        val tvTime =  holder.getView<TextView>(R.id.trade_time)
        // trade_type 1 shows trade_time, and any other value shows sell_time. The string is
        // decoded as whole seconds and multiplied by 1000 to get milliseconds, so "60" gives
        // 60000. Long.decode also accepts a sign and hex or octal prefixes, and throws on text
        // that isn't a number.
        if (itemModel.trade_type == 1) {
            val time = TimeUtil.formatData(
                TimeUtil.dateFormatYMDHM, java.lang.Long.decode(itemModel.trade_time) * 1000
            )
            tvTime.text =
                tvTime.context.getString(R.string.yycjsj) + time
        } else {
            val time = TimeUtil.formatData(
                TimeUtil.dateFormatYMDHM, java.lang.Long.decode(itemModel.sell_time) * 1000
            )
            tvTime.text =
                tvTime.context.getString(R.string.yysjsj) + time
        }

        val imgAndroid: ImageView = holder.getView(R.id.img_android)
        val imgIos: ImageView = holder.getView(R.id.img_ios)
        if (!StringUtil.isEmpty(itemModel.game_device_type)) {
            // 0 shows both icons, 1 only Android, 2 only iOS, and any other number neither. An
            // empty value leaves both icons as the previous bind set them, and a non-numeric value
            // makes toInt throw.
            when (itemModel.game_device_type.toInt()) {
                0 -> {
                    imgAndroid.visibility = View.VISIBLE
                    imgIos.visibility = View.VISIBLE
                }

                1 -> {
                    imgAndroid.visibility = View.VISIBLE
                    imgIos.visibility = View.GONE
                }

                2 -> {
                    imgAndroid.visibility = View.GONE
                    imgIos.visibility = View.VISIBLE
                }

                else -> {
                    imgAndroid.visibility = View.GONE
                    imgIos.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 根据交易id删除item
     * @param tradeId
     */
    fun removeItemById(tradeId: String) {
        val size = data.size
        // Only the first listing with a matching trade_id is removed, and the list is redrawn even
        // when no id matched.
        for (i in 0 until size) {
            if (tradeId == data[i].trade_id) {
                data.removeAt(i)
                break
            }
        }
        notifyDataSetChanged()
    }
}
