/*
 * Shows sub-categories as rows and marks the row at selectIndex with a grey background and a
 * visible tag view. Two lookups move the selection by searching the current data: one matches by
 * exact id and the other by name containment. Each lookup redraws the whole list when a row
 * matches.
 */
package com.cyberia.game.ui.main.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyberia.game.R
import com.cyberia.game.bean.ClassifyInfo

class GamePage1Adapter : BaseQuickAdapter<ClassifyInfo.GameClassifyListBean.SubClassifyListBean, BaseViewHolder>(R.layout.item_game_page_game_type){
    /**
     * Adapter position of the highlighted row. It starts at 0, so the first row is highlighted
     * until a lookup finds another match.
     */
    var selectIndex = 0

    override fun convert(holder: BaseViewHolder, item: ClassifyInfo.GameClassifyListBean.SubClassifyListBean) {
        holder
            .setBackgroundColor(
                R.id.ll_root,
                if (holder.adapterPosition == selectIndex) Color.parseColor("#F6F7F9") else Color.parseColor("#ffffff")
            )
            .setText(
                R.id.tv_game_name,
                if (item.game_classify_name.isNullOrEmpty()) "" else item.game_classify_name
            )
            .setVisible(R.id.ifv_select_tag, holder.adapterPosition == selectIndex);
    }

    /**
     * Ids are compared exactly. When several rows match, the last one wins; when none match, the
     * selection and the list stay unchanged.
     */
    fun setReviewMore(gameClassify: String) {
        data.forEachIndexed { index, subClassifyListBean ->
            if (subClassifyListBean.game_classify_id == gameClassify) {
                selectIndex = index
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Picks the row whose name and the query contain one another. When several rows match, the
     * last one wins.
     */
    fun setReviewMore1(gameClassify: String) {
        data.forEachIndexed { index, subClassifyListBean ->
            if(subClassifyListBean.game_classify_name.length > gameClassify.length){
                if(subClassifyListBean.game_classify_name.contains(gameClassify)){
                    selectIndex = index
                    notifyDataSetChanged()
                }
            }else if(subClassifyListBean.game_classify_name.length == gameClassify.length){
                if(subClassifyListBean.game_classify_name == gameClassify){
                    selectIndex = index
                    notifyDataSetChanged()
                }
            }else{
                if(gameClassify.contains(subClassifyListBean.game_classify_name)){
                    selectIndex = index
                    notifyDataSetChanged()
                }
            }
        }
    }
}
