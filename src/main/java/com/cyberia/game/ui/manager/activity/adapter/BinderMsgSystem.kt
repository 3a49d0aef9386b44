/*
 * Binds a system message row that shows a formatted time, a title and the content. A click on the
 * item goes through onClick, not onChildClick, and reaches the listener together with the message.
 */
package com.cyberia.game.ui.manager.activity.adapter

import android.view.View
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyberia.common.commonutils.TimeUtil
import com.cyberia.game.R
import com.cyberia.game.bean.MessageInfo

class BinderMsgSystem constructor(private val mListener: OnBinderItemChildListener) :
    QuickItemBinder<MessageInfo.MessageListBean>() {

    init {
        addChildClickViewIds(R.id.cl_root)
    }

    override fun convert(
        holder: BaseViewHolder,
        data: MessageInfo.MessageListBean
    ) {
        // message_time is taken as seconds. It is decoded to a Long and multiplied by 1000 to get
        // milliseconds before formatting, so "1700000000" becomes 1700000000000 ms. When the value
        // is null or empty, the time text is cleared instead.
        holder.setText(
            R.id.tv_time,
            if (data.message_time.isNullOrEmpty()) ""
            else TimeUtil.formatData(TimeUtil.dateFormatYMDHM, java.lang.Long.decode(data.message_time) * 1000)
        )
        .setText(R.id.tv_title, if (data.title.isNullOrEmpty()) "" else data.title)
        .setText(R.id.tv_desc,if (data.content.isNullOrEmpty()) "" else data.content)
    }

    override fun onClick(
        holder: BaseViewHolder,
        view: View,
        data: MessageInfo.MessageListBean,
        position: Int
    ) {
        super.onClick(holder, view, data, position)
        mListener.onChildClick(view,data)
    }

    override fun getLayoutId(): Int {
        return R.layout.binder_msg_system
    }
}
