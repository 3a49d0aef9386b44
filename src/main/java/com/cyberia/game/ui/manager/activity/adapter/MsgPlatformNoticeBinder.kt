/*
 * Binds a platform notice row that shows the time, title, description, an unread dot and a cover
 * image. A click on the item goes through onClick and reaches the listener together with the
 * notice.
 */
package com.cyberia.game.ui.manager.activity.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyberia.common.commonutils.ImageLoaderUtils
import com.cyberia.game.R
import com.cyberia.game.bean.MessageInfo

class MsgPlatformNoticeBinder constructor(private val mListener: OnBinderItemChildListener) :
    QuickItemBinder<MessageInfo.NoticeListDTO>() {

    init {
        addChildClickViewIds(R.id.cl_root)
    }

    override fun convert(
        holder: BaseViewHolder,
        data: MessageInfo.NoticeListDTO
    ) {

        // notice_time is shown as it is, not converted like the seconds value in BinderMsgSystem.
        // The unread dot is gone only when read_tag equals "1"; null or any other value keeps it
        // visible.
        holder.setText(R.id.tv_time, if (data.notice_time.isNullOrEmpty()) "" else data.notice_time )
            .setGone(R.id.iv_un_read_tip,data.read_tag == "1")
            .setText(R.id.tv_name, if (data.title.isNullOrEmpty()) "" else data.title)
            .setText(R.id.tv_desc,if (data.desc.isNullOrEmpty()) "" else data.desc)
        // The cover image is loaded after the texts are set, with zhan_banner passed as the
        // default resource.
        ImageLoaderUtils.displayNoCache(context,holder.getView<ImageView>(R.id.ifv_cover),data.cover_img,R.mipmap.zhan_banner)
    }

    override fun onClick(
        holder: BaseViewHolder,
        view: View,
        data: MessageInfo.NoticeListDTO,
        position: Int
    ) {
        super.onClick(holder, view, data, position)
        mListener.onChildClick(view,data)
    }

    override fun getLayoutId(): Int {
        return R.layout.binder_msg_platform_notice
    }
}
