/*
 * Binds one recommendation block in a multi-type list: a title drawn in a font from assets, plus a
 * nested list of at most six games. Clicks on the more view go to the listener passed at
 * construction, together with the block's bean.
 */
package com.cyberia.game.ui.main.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyberia.game.R
import com.cyberia.game.bean.GameInfo
import com.cyberia.game.ui.manager.activity.adapter.OnBinderItemChildListener

class GamePageRecommendBinder(private val mListener : OnBinderItemChildListener) : QuickItemBinder<GameInfo.GameCateBean>() {
    init {
        addChildClickViewIds(R.id.tv_more)
    }

    override fun convert(holder: BaseViewHolder, data: GameInfo.GameCateBean) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        tvTitle.text = data.game_classify_name
        // The font file is read from assets again on every bind.
        val typeface = Typeface.createFromAsset(tvTitle.context.assets, "second_title.ttf");
        tvTitle.typeface = typeface //设置字体

        val rvRecommend = holder.getView<RecyclerView>(R.id.rv_recommend)
        // A new adapter is built on each bind. If the game list is null or empty, nothing is
        // assigned, so the nested list keeps whatever adapter it had before.
        val adapter = HandPickAdapter(rvRecommend.context)

        val dataList = ArrayList<GameInfo.GameCateBean.GameListBean>()
        if(data.game_listX != null && data.game_listX!!.isNotEmpty()){
            // Caps the list at six, so a list of 9 games shows items 0 to 5.
            if(data.game_listX!!.size > 6){
                dataList.addAll(data.game_listX!!.subList(0,6))
            }else{
                dataList.addAll(data.game_listX!!)
            }
            adapter.addAllData(dataList)
            rvRecommend.adapter = adapter
        }
    }

    override fun onChildClick(holder: BaseViewHolder, view: View, data: GameInfo.GameCateBean, position: Int) {
        // The more view is registered in init. Base handling runs first, then the listener
        // receives the clicked view and the bean.
        super.onChildClick(holder, view, data, position)
        mListener.onChildClick(view,data)
    }

    override fun getLayoutId(): Int {
        return R.layout.binder_game_page_recommend_content
    }
}
