/*
 * Binds one GameInfo.GameListBean into a binder_game_page_game_list row for a BaseBinderAdapter.
 * convert fills the icon, the names, a "type · size" line, a discount badge and up to three tags.
 * A tap on cl_root reaches mListener through onChildClick.
 */
package com.cyberia.game.ui.fragment.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyberia.common.commonutils.ImageLoaderUtils
import com.cyberia.common.commonutils.StringUtil
import com.cyberia.game.R
import com.cyberia.game.bean.GameInfo
import com.cyberia.game.ui.manager.activity.adapter.OnBinderItemChildListener
import com.cyberia.game.util.NumberUitils

/**
 * Description: 游戏主页游戏列表Binder
 * @param mListener 点击事件监听
 */
class GamePageGameListBinder(private val mListener: OnBinderItemChildListener) : QuickItemBinder<GameInfo.GameListBean>() {

    init {
        // Registering cl_root here is what makes taps on it arrive in onChildClick.
        addChildClickViewIds(R.id.cl_root)
    }

    override fun convert(holder: BaseViewHolder, item: GameInfo.GameListBean) {
        ImageLoaderUtils.displayCorners(context, holder.getView(R.id.iv_game_icon), item.game_image.thumb, R.mipmap.game_icon)

        // Classify type "RPG" with android_size "1.2G" gives "RPG · 1.2G"; with neither value the
        // description is empty.
        val sb = StringBuffer()
        if (!item.game_classify_type.isNullOrEmpty()) {
            sb.append(item.game_classify_type).append(" · ")
        }
        if (item.gama_size != null && !StringUtil.isEmpty(item.gama_size.android_size)) {
            sb.append(item.gama_size.android_size)
        }

        holder.setText(R.id.tv_game_name, item.game_name_main)
            .setText(R.id.tv_game_name_fu, item.game_name_branch)
            .setGone(R.id.tv_game_name_fu, item.game_name_branch.isNullOrEmpty())
            .setText(R.id.tv_game_desc, if (sb.isEmpty()) "" else sb.toString())
            .setText(R.id.tv_tag_1, "")
            .setText(R.id.tv_tag_2, "")
            .setText(R.id.tv_tag_3, "")
            .setVisible(R.id.dis_count, item.discount < 1.0)   //折扣
            .setText(R.id.dis_count,NumberUitils.getDoubleOne(item.discount.toString()))

        if (!item.game_desc.isNullOrEmpty()) {
            try {
                // "A+B" fills two tags and leaves tv_tag_3 blank; in "A++C" the empty middle part
                // leaves tv_tag_2 blank while C still goes to tv_tag_3.
                val tags: List<String> = item.game_desc.split("+")
                if (tags.isNotEmpty()) {
                    holder.setText(R.id.tv_tag_1, tags[0])
                }
                if (tags.size > 1 && !tags[1].isNullOrEmpty()) {
                    holder.setText(R.id.tv_tag_2, tags[1])
                }
                if (tags.size > 2 && !tags[2].isNullOrEmpty()) {
                    holder.setText(R.id.tv_tag_3, tags[2])
                }
            } catch (e: Exception) {

            }
        }

    }

    override fun onChildClick(holder: BaseViewHolder, view: View, data: GameInfo.GameListBean, position: Int) {
        super.onChildClick(holder, view, data, position)
        // Forwards the tapped view and this row's item; the position is not passed on.
        mListener.onChildClick(view, data)
    }

    override fun getLayoutId(): Int {
        return R.layout.binder_game_page_game_list
    }
}
