/*
 * Lists tasks as stacked card rows. Each row has a background chosen by position, an icon chosen
 * by task name, the description and text, a growth value and a status button. The status text and
 * its background come from the taked and completed flags, and the divider is hidden under the last
 * row.
 */
package com.cyberia.game.ui.main.adapter

import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyberia.game.R
import com.cyberia.game.bean.NewTask2Bean

class Task1Adapter : BaseQuickAdapter<NewTask2Bean.TaskInfoDTO, BaseViewHolder>(R.layout.item_task_1) {

    override fun convert(
        holder: BaseViewHolder,
        item: NewTask2Bean.TaskInfoDTO
    ) {
        val clRoot = holder.getView<ConstraintLayout>(R.id.cl_root)
        // The when checks 0 first, so a single-item list gets the top background rather than the
        // bottom one. With 4 items, row 0 is top, row 3 is bottom, and rows 1 and 2 are middle.
        when(holder.adapterPosition){
            0->{
                clRoot.setBackgroundResource(R.drawable.task_back_first_item)
            }
            data.size - 1->{
                clRoot.setBackgroundResource(R.drawable.task_item_bottom_bg)
            }
            else->{
                clRoot.setBackgroundResource(R.drawable.task_item_middle_bg)
            }
        }
        // For the status, taked is checked first, so a taken task shows done even when completed
        // is also 1. completed 1 on its own shows claim reward; otherwise the button says go
        // complete.
        holder
            .setImageResource(R.id.iv_1, getIcon(item.name))
            .setText(R.id.tv_1, item.desc)
            .setText(R.id.tv_2, item.text.trim())
            .setText(R.id.tv_3, "+成长值${item.amount}")
            .setText(
                R.id.tv_status,
                if(item.taked == 1) "已完成" else if (item.completed == 1)"领奖励" else "去完成"
            )
            .setTextColor(
                R.id.tv_status,
                Color.parseColor("#ffffff")
            )
        // Taken tasks use a drawable background; all other tasks get a solid color.
        if(item.taked == 1){
            holder.setBackgroundResource(R.id.ifv_status_bg, R.drawable.complete_status_bg)
        }else{
            holder.setBackgroundColor(R.id.ifv_status_bg,Color.parseColor("#F35606"))
        }
        // Both branches set visibility, because a recycled row may have been bound at a different
        // position before.
        if(holder.adapterPosition == data.size - 1){
            holder.getView<View>(R.id.v_dividing_line).visibility = View.GONE
        }else{
            holder.getView<View>(R.id.v_dividing_line).visibility = View.VISIBLE
        }
    }

    /**
     * Maps a task name to its icon; unknown names fall back to the default game icon.
     */
    private fun getIcon(type: String): Int {
        return when (type) {
            "loginGame" -> R.mipmap.ic_task_today_
            "avatar" -> R.mipmap.ic_task_new_6
            "mobile" -> R.mipmap.ic_task_new_1
            "recharge" ->  R.mipmap.ic_task_today_3
            "weixin" -> R.mipmap.ic_task_new_8
            "sign" -> R.mipmap.ic_task_today_1
            "gift648" -> R.mipmap.ic_task_new_5
            "nickname" -> R.mipmap.ic_task_new_7
            "guide" -> R.mipmap.ic_task_new_3
            "trade" -> R.mipmap.ic_task_today_7
            "authentication" -> R.mipmap.ic_task_new_2
            "voucher" -> R.mipmap.ic_task_today_8
            "weixinBind" -> R.mipmap.ic_task_new_9
            "comment" -> R.mipmap.ic_task_today_6
            "reserve" -> R.mipmap.ic_task_today_5
            "meetRecharge" -> R.mipmap.ic_task_today_4
            "weixinAdd" -> R.mipmap.ic_task_new_10
            "playGame" -> R.mipmap.ic_task_new_
            else -> R.mipmap.game_icon
        }
    }
}
