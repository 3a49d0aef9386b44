/*
 * Draws the home top tabs. Types 0 to 2 are text tabs, and the one equal to the stored optionType
 * is drawn bold at 18sp. Any other type shows its icon image in place of the text when it has an
 * icon URL. Each bind also reports a statistics tag for its tab.
 */
package com.cyberia.game.ui.main.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyberia.game.R
import com.cyberia.game.bean.HomeTopOptionEntity
import com.cyberia.game.util.DataRequestUtil
import com.cyberia.game.xutils.x

class HomeTopOptionAdapter() : BaseQuickAdapter<HomeTopOptionEntity, BaseViewHolder>(R.layout.item_fr_home_top_option) {

    /**
     * Type of the selected tab. setType only stores it, so rows change on their next bind, for
     * example after notifyDataSetChanged.
     */
    private var optionType: Int = 0

    companion object {
        /**
         * 推荐
         */
        const val OPTION_TYPE_RECOMMEND = 0

        /**
         * 新游
         */
        const val OPTION_TYPE_NEW_GAME = 1

        /**
         * 榜单
         */
        const val OPTION_TYPE_RANKING_LIST = 2
    }
    override fun convert(holder: BaseViewHolder, item: HomeTopOptionEntity) {
        // Resets background, style and size first, because a recycled row may previously have been
        // the selected tab.
        val ic_bg = holder.getView<ImageFilterView>(R.id.ifv_bg)
        ic_bg.setBackgroundColor(Color.TRANSPARENT)
        val tv = holder.getView<TextView>(R.id.tv_option)
        tv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

        holder
            .setGone(R.id.iv_game, true)
            .setGone(R.id.ifv_bg, false)
            .setGone(R.id.tv_option, false)

        if (isDefaultOption(item.optionType)) {
            //选中开关
            if (item.optionType == optionType) {
                ic_bg.setBackgroundColor(Color.TRANSPARENT)
                tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            }
        } else {
            val bgUrl = item.icon
            // With an icon URL, the image is shown and the background and text are hidden; without
            // one, the row stays a text tab.
            holder.setGone(R.id.iv_game, bgUrl.isNullOrEmpty())
                .setGone(R.id.ifv_bg, !bgUrl.isNullOrEmpty())
                .setGone(R.id.tv_option, !bgUrl.isNullOrEmpty())
            if (!bgUrl.isNullOrEmpty()) {
                x.image()
                    .bind(holder.getView<ImageView>(R.id.iv_game), item.icon)
            }
        }

        buriedData(item)

        holder.setText(R.id.tv_option, item.desc)
    }

    private fun buriedData(item: HomeTopOptionEntity) {
        var buryingTag = ""

        // Fixed tags cover the three default types. Others combine type and url, so type "game"
        // with url "12" gives "tab.top.game12".
        when (item.optionType) {
            OPTION_TYPE_RECOMMEND -> buryingTag = "tab.index"

            OPTION_TYPE_NEW_GAME -> buryingTag = "tab.new"

            OPTION_TYPE_RANKING_LIST -> buryingTag = "tab.top"

            else -> buryingTag = "tab.top.${item.type}${item.url}"
        }

        // Runs on every bind, so the same tag is sent again whenever the row is redrawn by
        // scrolling or a refresh.
        DataRequestUtil.getInstance(context).statisticsAdv(buryingTag)
    }


    fun setType(type: Int) {
        optionType = type
    }

    /**
     * The range is inclusive, so 0, 1 and 2 are the default tabs.
     */
    fun isDefaultOption(type: Int) = type in OPTION_TYPE_RECOMMEND..OPTION_TYPE_RANKING_LIST
}
