/*
 * Adapter for voucher cards that shows each row's receive state, amount, minimum spend, game
 * restriction and expiry. v_receive is registered for child clicks so the host can handle a
 * receive tap. Every bind sets all of the texts and colours from the item alone, so a recycled
 * view keeps nothing from its previous row.
 */
package com.cyberia.game.ui.manager.activity.adapter

import android.graphics.Color
import android.view.View
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyberia.game.R
import com.cyberia.game.ui.game.bean.GameDetailInfo

class GameVoucherListAdapter : BaseQuickAdapter<GameDetailInfo.VoucherslistBean, BaseViewHolder>(
    R.layout.item_game_voucher_list){

        init {
            addChildClickViewIds(R.id.v_receive)
        }

        override fun convert(holder: BaseViewHolder, item: GameDetailInfo.VoucherslistBean) {
            val ifv_1: ImageFilterView = holder.getView(R.id.ifv_1)
            val v_1: View = holder.getView(R.id.v_1)
            // Only is_received exactly equal to "0" counts as not received; null, "1" or any other
            // value takes the received branch. Both branches set the label, the text colour and
            // both backgrounds, and these must stay paired because views are recycled.
            if (item.is_received == "0"){
                holder.setText(R.id.iv_receive_status,"立\n即\n领\n取")
                    .setTextColor(R.id.iv_receive_status,Color.WHITE)
                ifv_1.setBackgroundColor(Color.parseColor("#FF3C3C"))
                v_1.setBackgroundColor(Color.parseColor("#FF3C3C"))
            }else{
                holder.setText(R.id.iv_receive_status,"已\n领\n取")
                    .setTextColor(R.id.iv_receive_status, Color.parseColor("#3d3d3d"))
                ifv_1.setBackgroundColor(Color.parseColor("#DEDEDE"))
                v_1.setBackgroundColor(Color.parseColor("#DEDEDE"))
            }

            // The restriction text is built only when game_name is present. Otherwise the empty
            // buffer clears the view.
            val sbMsgGame = StringBuffer()
            if (!item.game_name.isNullOrEmpty()){
                sbMsgGame.append("仅限")
                sbMsgGame.append("《")
                sbMsgGame.append(item.game_name)
                sbMsgGame.append("》")
            }

            val sbMsgEndDate = StringBuffer()
            // An empty end_time and "0" both mean that no expiry text is shown. Any other value is
            // shown as it is, with a suffix added and no date formatting.
            if (!item.end_time.isNullOrEmpty() &&item.end_time!="0" ){
                sbMsgEndDate.append(item.end_time+"到期")
            }

            // A missing amount or minimum spend shows as "0". Values that are present are cut down
            // to their integer part by getVoucherAmount.
            holder.setText(R.id.tv_voucher_amount,"¥${if(item.amount.isNullOrEmpty())"0" else getVoucherAmount(item.amount)}")
                .setText(R.id.tv_use_condition,"满${if(item.meet_amount.isNullOrEmpty())"0" else getVoucherAmount(item.meet_amount)}可用")
                .setText(R.id.tv_use_game_name,sbMsgGame.toString())
                .setText(R.id.tv_use_rules,"充值使用")
                .setText(R.id.tv_use_validity_period,sbMsgEndDate.toString())
        }

        /**
         * Drops everything from the first dot onward, without rounding. For example, "10.99"
         * becomes "10", "50" stays "50" and ".5" becomes "".
         */
        private fun getVoucherAmount(amount: String): String {
            return if (amount.contains(".")){
                amount.substring(0,amount.indexOf("."))
            }else amount
        }
    }
