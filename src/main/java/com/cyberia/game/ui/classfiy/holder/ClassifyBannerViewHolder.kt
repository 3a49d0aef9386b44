/*
 * Binds one GameInfoBean to a banner page: it loads the cover and rounded icon images, sets the
 * main name, builds a description from the version words plus the branch name, and shows either
 * the free-version label or the discount label. Views are looked up by id on each bind, so the
 * item layout must hold all six ids used here.
 */
package com.cyberia.game.ui.classfiy.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cyberia.common.commonutils.ImageLoaderUtils
import com.cyberia.game.R
import com.cyberia.game.app.GameApplication
import com.cyberia.game.ui.classfiy.bean.GameInfoBean
import com.cyberia.game.util.MathUtils
import com.zhpan.bannerview.BaseViewHolder

class ClassifyBannerViewHolder(itemView: View) : BaseViewHolder<GameInfoBean>(itemView) {

    override fun bindData(data: GameInfoBean, position: Int, pageSize: Int) {

        //图片
        ImageLoaderUtils.displayNoYFITXY(GameApplication.getAppContext(), findView<ImageView>(R.id.iv_cover), data.img, R.mipmap.zhan_big_banner)
        //icon
        ImageLoaderUtils.displayCorners(GameApplication.getAppContext(), findView<ImageView>(R.id.ifv_icon), data.icon, R.mipmap.game_icon)

        findView<TextView>(R.id.tv_name).text = if (data.game_name_main.isNullOrEmpty()) "" else data.game_name_main

        // Splits on single spaces after trimming, so version "v1.2 beta rc" with branch "CN" shows
        // "v1.2 beta · CN"; a null version shows the branch alone.
        val versions = data.version?.trim()?.split(" ") //版本
        if (versions == null) {
            findView<TextView>(R.id.tv_desc).text = data.game_name_branch
        } else {
            if (versions.size >= 2) {
                findView<TextView>(R.id.tv_desc).text = versions.get(0) + " " + versions.get(1) + " · " + data.game_name_branch
            } else if (versions.size != 0) {
                findView<TextView>(R.id.tv_desc).text = data.version + " · " + data.game_name_branch
            } else {
                findView<TextView>(R.id.tv_desc).text = data.game_name_branch
            }
        }

        // A null game_tags compares unequal to 2, so it takes the discount path.
        if (data.game_tags?.is_free_version == 2) {
            findView<TextView>(R.id.discount).visibility = View.GONE
            findView<TextView>(R.id.is_free_version).visibility = View.VISIBLE

        } else {
            findView<TextView>(R.id.is_free_version).visibility = View.GONE


            // Only discounts strictly between 0 and 1 are shown; 0.85 becomes 8.5, is formatted by
            // MathUtils.getDouble1, and then 折 is appended.
            if (data.discount < 1.0 && data.discount > 0.0) {
                findView<TextView>(R.id.discount).visibility = View.VISIBLE

                findView<TextView>(R.id.discount).setText(MathUtils.getDouble1("${data.discount * 10}") + "折")
            } else {
                findView<TextView>(R.id.discount).visibility = View.GONE
            }
        }
    }
}
