/*
 * Fills each row of the game ranking list with the icon, name, category line, rank badge, up to
 * two tags from game_desc, and one of three price displays chosen by game_tags. The rank comes
 * from holder.adapterPosition, so the order of the adapter's data is the ranking. Several views
 * are reset before they are filled conditionally, because rows are recycled.
 */
package com.cyberia.game.ui.fragment.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyberia.common.commonutils.ImageLoaderUtils
import com.cyberia.game.R
import com.cyberia.game.bean.GameInfo
import com.cyberia.game.util.MathUtils

class GameRankingListAdapter :
    BaseQuickAdapter<GameInfo.GameListBean, BaseViewHolder>(R.layout.item_game_ranking_list) {

    override fun convert(holder: BaseViewHolder, item: GameInfo.GameListBean) {
        ImageLoaderUtils.displayCorners(
            context,
            holder.getView(R.id.iv_game_icon),
            item.game_image.thumb,
            R.mipmap.game_icon
        )
        // Both tag texts are cleared before game_desc is parsed, so a row with fewer parts keeps
        // no stale tag.
        holder.setText(R.id.tv_game_name, item.game_name_main)
            .setText(R.id.tv_tag_2, "")
            .setText(R.id.tv_tag_3, "")
            .setVisible(
                R.id.game_fu_three,
                item.game_tags != null && item.game_tags.is_special_server_game == 2
            )

        // The classify type is trimmed and split on single spaces. "Action Adventure RPG" with
        // branch "S1" gives "Action Adventure · S1", keeping only the first two words. A single
        // word shows the untrimmed type plus the branch suffix.
        val split =
            item.game_classify_type.trim().split(" ")
        if (split != null) {
            if (split.size >= 2) {
                holder.setText(R.id.tv_game_desc, "")
                holder.setText(
                    R.id.tv_game_desc,
                    split[0] + " " + split[1] + (if (item.game_name_branch == null) "" else " · ${item.game_name_branch}")
                )
            } else if (split.size == 0) {
                holder.setText(
                    R.id.tv_game_desc,
                    if (item.game_name_branch == null) "" else " · ${item.game_name_branch}"
                )
            } else {
                holder.setText(
                    R.id.tv_game_desc,
                    item.game_classify_type + (if (item.game_name_branch == null) "" else " · ${item.game_name_branch}")
                )
            }
        } else {
            holder.setText(
                R.id.tv_game_desc,
                if (item.game_name_branch == null) "" else " · ${item.game_name_branch}"
            )
        }

        //重置前3名奖杯图标
        val tvRank = holder.getView<TextView>(R.id.tv_ranking)
        val ivRank = holder.getView<ImageView>(R.id.imageview_ranking)
        // Clears the numbered badge's background and text before the position picks which badge is
        // shown.
        tvRank.setBackgroundResource(0)
        tvRank.setText("")
        // Positions 0, 1 and 2 show the first, second and third trophy images. From position 3 on,
        // the number badge shows position plus one, so position 3 reads "4".
        when (holder.adapterPosition) {
            0 -> {
                ivRank.setImageResource(R.mipmap.ranking_first)
                tvRank.visibility = View.GONE
                ivRank.visibility = View.VISIBLE

            }
            1 -> {
                ivRank.setImageResource(R.mipmap.ranking_second)
                tvRank.visibility = View.GONE
                ivRank.visibility = View.VISIBLE
            }
            2 -> {
                ivRank.setImageResource(R.mipmap.ranking_third)
                tvRank.visibility = View.GONE
                ivRank.visibility = View.VISIBLE
            }
            else -> {
                tvRank.visibility = View.VISIBLE
                ivRank.visibility = View.GONE
                tvRank.text = "${holder.adapterPosition + 1}"
                tvRank.setBackgroundResource(R.mipmap.ranking_normal)
            }
        }
        if (!item.game_desc.isNullOrEmpty()) {
            try {
                // For "A+B", A goes to tv_tag_2 and B to tv_tag_3. With only one part, or an empty
                // second part, tv_tag_3 is hidden.
                val tags: List<String> = item.game_desc.split("+")
                if (tags.isNotEmpty()) {
                    holder.setText(R.id.tv_tag_2, tags[0])
                }
                if (tags.size > 1) {
                    if (!tags[1].isNullOrEmpty()) {
                        holder.setVisible(R.id.tv_tag_3, true)
                        holder.setText(R.id.tv_tag_3, tags[1])
                    } else {
                        holder.setVisible(R.id.tv_tag_3, false)
                    }
                } else {
                    holder.setVisible(R.id.tv_tag_3, false)
                }
            } catch (e: Exception) {
            }
        }
        //是否为试玩游戏
        holder.setGone(R.id.tv_tag_1, item.is_trial_game != 2)
        //是否为高级游戏
        if (item.game_tags != null && item.game_tags.is_premium_game == 2) {
            //高级游戏，仅现实折扣，显示+高级标签
            holder.getView<RelativeLayout>(R.id.discount_layout).visibility = View.GONE
            // The premium check comes first, so a game flagged as both premium and free version
            // gets the premium layout.
            holder.getView<LinearLayout>(R.id.premium_game_layout).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.is_free_version).visibility = View.GONE
            // A discount of 0, or of 1 or more, means no reduction. Otherwise ten times the
            // discount goes to MathUtils.getDouble1 with 折 appended; for example, 0.8 passes about
            // 8.
            if (item.discount >= 1 || item.discount == 0f) {
                holder.getView<TextView>(R.id.premium_game_discount).visibility = View.GONE
            } else {
                holder.getView<TextView>(R.id.premium_game_discount).text =
                    MathUtils.getDouble1("" + item.discount * 10) + "折"
            }
            return
        } else if (item.game_tags != null && item.game_tags.is_free_version == 2) {
            //免费版游戏，折扣显示-_-，不展开，显示标签免费版
            holder.getView<RelativeLayout>(R.id.discount_layout).visibility = View.GONE
            holder.getView<LinearLayout>(R.id.premium_game_layout).visibility = View.GONE
            // This branch is reached only when the premium flag is not 2. It hides both price
            // displays and shows only the free-version label.
            holder.getView<TextView>(R.id.is_free_version).visibility = View.VISIBLE
            return
        } else {
            //普通游戏，显示折扣信息
            holder.getView<LinearLayout>(R.id.premium_game_layout).visibility = View.GONE
            holder.getView<TextView>(R.id.is_free_version).visibility = View.GONE
            // Same range rule as the premium branch: the discount layout appears only for 0 <
            // discount < 1. For example, 0.75 sends "7.5" to MathUtils.getDouble1, and no 折 suffix
            // is added here.
            if (item.discount >= 1 || item.discount == 0f) {
                holder.getView<RelativeLayout>(R.id.discount_layout).visibility = View.GONE
            } else {
                holder.getView<RelativeLayout>(R.id.discount_layout).visibility = View.VISIBLE
                holder.getView<TextView>(R.id.discount).text =
                    MathUtils.getDouble1("" + item.discount * 10)
            }
            return

        }
    }
}
