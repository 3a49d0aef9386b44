/*
 * Fills one banner page from a banner bean: cover image, rounded game icon, two name lines, a
 * description line of category and Android size, and up to three tags. Every text view is assigned
 * on each bind, so a reused page doesn't keep text from its previous bean.
 */
package com.cyberia.game.ui.main.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cyberia.common.commonutils.ImageLoaderUtils
import com.cyberia.common.commonutils.StringUtil
import com.cyberia.game.R
import com.cyberia.game.app.GameApplication
import com.cyberia.game.bean.GameInfo
import com.zhpan.bannerview.BaseViewHolder

class GamePageRecommendBannerViewHolder(itemView: View) : BaseViewHolder<GameInfo.BannerListBean>(itemView) {
    override fun bindData(data: GameInfo.BannerListBean, position: Int, pageSize: Int) {
        val ivCover = findView<ImageView>(R.id.iv_cover)
        ImageLoaderUtils.displayNoYFITXY(GameApplication.getAppContext(), ivCover, data.image, R.mipmap.zhan_big_banner)


        //推荐游戏图标
        val ivRecommendGameIcon = findView<ImageView>(R.id.ifv_icon)
        ImageLoaderUtils.displayCorners(GameApplication.getAppContext(), ivRecommendGameIcon, data.game_image?.thumb,R.mipmap.game_icon)

        //第一行文案
        findView<TextView>(R.id.tv_name).text = if (data.game_name_main.isNullOrEmpty()) "" else data.game_name_main


        //第二行文案
        findView<TextView>(R.id.tv_game_name_fu).text = if (data.game_name_branch.isNullOrEmpty()) "" else data.game_name_branch

        //第三行
        val sb = StringBuffer()
        if (!data.game_classify_type.isNullOrEmpty()) {
            sb.append(data.game_classify_type).append(" · ")
        }
        if (data.gama_size != null) {
            val gameSizeBean = data.gama_size!!
            if (!StringUtil.isEmpty(gameSizeBean.android_size)) {
                sb.append(gameSizeBean.android_size)
            }
        }
        findView<TextView>(R.id.tv_desc).text = if (sb.isEmpty()) "" else sb.toString()


        //第四行
        val tv1 = findView<TextView>(R.id.tv_tag_1)
        val tv2 = findView<TextView>(R.id.tv_tag_2)
        val tv3 = findView<TextView>(R.id.tv_tag_3)
        // Cleared first so that a previous page's tags don't remain when this bean has fewer
        // parts.
        tv1.text = ""
        tv2.text = ""
        tv3.text = ""

        if (!data.game_desc.isNullOrEmpty()) {
            try {
                // Splits on "+", so "Hot+New+Free+Extra" fills three tags and drops "Extra". The
                // first part is shown even when empty, while the second and third are shown only
                // when non-empty. Any exception leaves the tags as they were already set.
                val array = data.game_desc!!.split("+")
                if (array.isNotEmpty()) {
                    tv1.text = array[0]
                }
                if (array.size > 1 && array[1].isNotEmpty()) {
                    tv2.text = array[1]
                }
                if (array.size > 2 && array[2].isNotEmpty()) {
                    tv3.text = array[2]
                }
            } catch (e: Exception) {
            }
        }
    }
}
