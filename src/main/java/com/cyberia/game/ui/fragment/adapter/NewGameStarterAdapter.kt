/*
 * Binds each game of the new-release listing to the new_game_starter_item row. The row shows the
 * classify type and Android size, a premium, free or discount badge, and tags taken from
 * game_desc. Taps on the row are forwarded to the OnBinderItemChildListener together with the
 * game. refreshStarterAdapterData flattens the nested response into group objects, each followed
 * by its games, so the adapter holds mixed item types and needs a binder for the group class as
 * well as this one.
 */
package com.cyberia.game.ui.fragment.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyberia.common.commonutils.ImageLoaderUtils
import com.cyberia.common.commonutils.StringUtil
import com.cyberia.game.R
import com.cyberia.game.bean.NewGameStarterBean
import com.cyberia.game.ui.manager.activity.adapter.OnBinderItemChildListener
import com.cyberia.game.util.MathUtils

/**
 * 新游首发
 */
class NewGameStarterAdapter(private val mListener: OnBinderItemChildListener): QuickItemBinder<NewGameStarterBean.ListFirstDTO.ListDTO>() {
    init {
        // Only the row root is registered, so onChildClick fires only for whole-row taps.
        addChildClickViewIds(R.id.cl_root)
    }
    override fun convert(holder: BaseViewHolder, data: NewGameStarterBean.ListFirstDTO.ListDTO) {
        ImageLoaderUtils.displayCor(context, holder.getView<ImageView>(R.id.ifv_icon), data.game_image.thumb, R.mipmap.game_icon)
        // The type text is classify, then " · ", then size: RPG and 1.2G give "RPG · 1.2G". With
        // no size the text ends with the separator, and with neither value it is empty.
        val stringBuffer = StringBuffer()
        val game_classify_type = data.game_classify_type
        if (!game_classify_type.isNullOrEmpty()){
            stringBuffer.append("${data.game_classify_type}")
            stringBuffer.append(" · ")
        }

        if (data.gama_size!=null && !StringUtil.isEmpty(data.gama_size.android_size)) {
            stringBuffer.append(data.gama_size.android_size)
        }

        holder.setText(R.id.tv_name, data.game_name_main)
            .setText(R.id.tv_type, if (stringBuffer.length == 0) "" else stringBuffer.toString())
            .setText(R.id.tv_tag_1, "")
            .setText(R.id.tv_tag_2, "")
            .setText(R.id.tv_tag_3, "")
            .setVisible(R.id.tv_name_fu, data.game_tags?.is_special_server_game == 2)

        //是否为精品游戏
        if (data.game_tags?.is_premium_game == 2){
            // The premium flag takes precedence over the free flag. Each branch sets all three
            // badge containers because a recycled row keeps the previous game's visibility.
            holder.getView<RelativeLayout>(R.id.discount_layout).visibility = View.GONE
            holder.getView<LinearLayout>(R.id.premium_game_layout).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.is_free_version).visibility = View.GONE
            if (data.discount < 1) {
                // The premium badge appends 折 to the scaled value; for example, 0.8 sends 8.0 to
                // MathUtils.getDouble1.
                holder.getView<TextView>(R.id.premium_game_discount).text = MathUtils.getDouble1("" + (data.discount * 10)) + "折"
            } else {
                holder.getView<TextView>(R.id.premium_game_discount).visibility = View.GONE
            }
        } else if (data.game_tags?.is_free_version == 2){//是否是免费版，在打折标签位置显示
            holder.getView<RelativeLayout>(R.id.discount_layout).visibility = View.GONE
            holder.getView<LinearLayout>(R.id.premium_game_layout).visibility = View.GONE
            holder.getView<TextView>(R.id.is_free_version).visibility = View.VISIBLE
        } else {
            holder.getView<LinearLayout>(R.id.premium_game_layout).visibility = View.GONE
            holder.getView<TextView>(R.id.is_free_version).visibility = View.GONE
            if (data.discount < 1) {
                holder.getView<RelativeLayout>(R.id.discount_layout).visibility = View.VISIBLE
                // Unlike the premium badge, the plain discount badge shows the number alone,
                // without a 折 suffix.
                holder.getView<TextView>(R.id.discount).text = MathUtils.getDouble1("" + (data.discount * 10))
            } else {
                holder.getView<RelativeLayout>(R.id.discount_layout).visibility = View.GONE
            }
        }
        val game_desc = data.game_desc
        // Splitting on + gives the candidate tags: "A+B+C" yields A, B and C, of which at most two
        // are shown.
        val strings = game_desc.split("+")

        // A trial game (is_trial_game equal to 2) shows tv_tag_1, whose text was cleared above,
        // keeps only the first desc piece and hides tv_tag_3.
        if (data.is_trial_game == 2) {
            holder.setVisible(R.id.tv_tag_1, true)
            if (strings.size>=1) {
                holder
                    .setText(R.id.tv_tag_2, strings[0])
                    .setVisible(R.id.tv_tag_2, true)
                    .setVisible(R.id.tv_tag_3, false)
            } else {
                holder
                    .setVisible(R.id.tv_tag_2, false)
                    .setVisible(R.id.tv_tag_3, false)
            }
        } else {
            // Other games hide tv_tag_1 and fill tv_tag_2 and tv_tag_3 from the first two desc
            // pieces.
            holder.setGone(R.id.tv_tag_1, true)
            if (strings.size>=2) {
                holder
                    .setText(R.id.tv_tag_2, strings[0])
                    .setText(R.id.tv_tag_3, strings[1])
                    .setVisible(R.id.tv_tag_2, true)
                    .setVisible(R.id.tv_tag_3, true)
            } else if (strings.size==1) {
                holder
                    .setText(R.id.tv_tag_2, strings[0])
                    .setVisible(R.id.tv_tag_2, true)
                    .setVisible(R.id.tv_tag_3, false)
            } else {
                holder
                    .setVisible(R.id.tv_tag_2, false)
                    .setVisible(R.id.tv_tag_3, false)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.new_game_starter_item

    override fun onChildClick(
        holder: BaseViewHolder,
        view: View,
        data: NewGameStarterBean.ListFirstDTO.ListDTO,
        position: Int
    ) {
        super.onChildClick(holder, view, data, position)
        mListener.onChildClick(view, data)
    }
}

/**
 * Walks each group in info.list and adds the group object followed by its games, but only when its
 * game list is non-empty, so [G1: a, b], [G2: none], [G3: c] become G1, a, b, G3, c. Refresh
 * replaces the adapter data; otherwise the flattened page is appended.
 */
fun refreshStarterAdapterData(adapter: BaseBinderAdapter, isRefresh: Boolean, info: NewGameStarterBean) {
    val list = ArrayList<Any>()//创建一个列表来存储显示的所有数据
    info?.list?.let { startedInfos-> if (startedInfos.isNotEmpty()) {
        for (i in 0 until startedInfos.size) {
            val itemStartedInfoTemp = startedInfos[i]
            itemStartedInfoTemp.list?.let { itemStartedInfo -> if (itemStartedInfo.isNotEmpty()) {//有游戏才显示组丶详情
                list.add(itemStartedInfoTemp.group)
                itemStartedInfo.let { listItem ->
                    for (j in 0 until listItem.size) {
                        list.add(listItem[j])//将第二级数据添加到列表中
                    }
                }
            } }
        }
    } }
    if (isRefresh) adapter.setNewInstance(list)
    else adapter.addData(list)
}
