/*
 * Shows a game's gift bags in a bottom popup with three tabs: VIP, free and recharge. initData
 * sorts the game's gift_bag_list into three lists once, at creation. onCreate then binds the
 * header views and wires each tab to resetOptionStatus and reloadData, starting on tab 0. The
 * current tab is kept only as which indicator image is visible, and getTAB reads it back from
 * there. Tapping a row opens the gift detail, and tapping its receive button claims the gift or
 * asks the user to log in; either way the popup closes.
 */
package com.cyberia.game.ui.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyberia.common.commonutils.ImageLoaderUtils
import com.cyberia.game.R
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity
import com.cyberia.game.ui.game.GameDetailActivityNew
import com.cyberia.game.ui.game.bean.GameDetailInfo
import com.cyberia.game.ui.game.bean.GameDetailInfo.GameInfoBean.GiftBagListBean
import com.cyberia.game.ui.manager.activity.GiftDetailActivity
import com.cyberia.game.util.DataRequestUtil
import com.cyberia.game.util.DataUtil
import com.cyberia.game.util.DialogUtil
import com.cyberia.game.util.UiUtils
import com.lxj.xpopup.core.BottomPopupView
import ezy.ui.layout.LoadingLayout

class GiftCenterReceivePopup(context: Context, private val mGameDetailInfo: GameDetailInfo) :
    BottomPopupView(context) {
    // 内容LoadingLayout
    private lateinit var loadingLayout: LoadingLayout
    private val mAdapter by lazy {
        GiftCenterReceiveAdapter()
    }

    /**
     * Three buckets, filled only in initData, that reloadData hands to the adapter for tabs 0, 1
     * and 2.
     */
    private val mVipGiftBagList = mutableListOf<GiftBagListBean>()
    private val mFreeGiftBagList = mutableListOf<GiftBagListBean>()
    private val mRechargeGiftBagList = mutableListOf<GiftBagListBean>()

    /**
     * 创建时触发
     */
    override fun onCreate() {
        super.onCreate()
        // Must run before reloadData(0) at the end of onCreate, or the first tab would see empty
        // buckets.
        initData()
        val contentView = popupContentView
        // Switched by reloadData between its empty placeholder and the list.
        loadingLayout = contentView.findViewById<View?>(R.id.loading_gift_receive) as LoadingLayout
        loadingLayout.setEmptyImage(R.drawable.no_data_icon)
        loadingLayout.setEmptyText("咦～什么都没有…")
        ImageLoaderUtils.displayCorners(contentView.context,
            contentView.findViewById(R.id.ifv_icon),
            mGameDetailInfo.game_info?.game_image?.thumb,
            R.mipmap.game_icon)
        contentView.findViewById<TextView>(R.id.tv_name)
            .setText(mGameDetailInfo.game_info?.game_name_main ?: "")
        contentView.findViewById<TextView>(R.id.tv_download_count)
            .text = ("下载次数:" + (mGameDetailInfo.game_info?.game_download_num
            ?: "0") + "次")
        // Counts every gift in the list, so it can be larger than the three tabs together when
        // some gift_type is neither 1 nor 2 and the gift isn't VIP.
        contentView.findViewById<TextView>(R.id.tv_gift_count)
            .text = ("" + (mGameDetailInfo.game_info?.gift_bag_list?.size ?: 0) + "个")

        // These lateinit views must be set here, before any tab click, resetOptionStatus or getTAB
        // touches them.
        v2 = contentView.findViewById(R.id.v_2)
        tv2 = contentView.findViewById(R.id.tv_2)
        ifv2 = contentView.findViewById(R.id.ifv_2)
        v3 = contentView.findViewById(R.id.v_3)
        tv3 = contentView.findViewById(R.id.tv_3)
        ifv3 = contentView.findViewById(R.id.ifv_3)
        v4 = contentView.findViewById(R.id.v_4)
        tv4 = contentView.findViewById(R.id.tv_4)
        ifv4 = contentView.findViewById(R.id.ifv_4)
        // Tab view to index: v2 is 0 (VIP), v3 is 1 (free) and v4 is 2 (recharge). The same index
        // is used by resetOptionStatus and reloadData.
        v2.setOnClickListener {
            resetOptionStatus(0)
            reloadData(0)
        }
        v3.setOnClickListener {
            resetOptionStatus(1)
            reloadData(1)
        }
        v4.setOnClickListener {
            resetOptionStatus(2)
            reloadData(2)
        }
        contentView.findViewById<View?>(R.id.v_game_details).setOnClickListener { v: View? ->
            GameDetailActivityNew.startAction(
                contentView.context,
                mGameDetailInfo.game_info.game_id,
                mGameDetailInfo.game_info.game_name
            )
            dismiss()
        }
        val mRv = contentView.findViewById<RecyclerView>(R.id.rv_gift_popup)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as GiftBagListBean
            GiftDetailActivity.startAction(mRv.context, item.packid, item.packname, false)
            dismiss()
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as GiftBagListBean
            // Sends "1" followed by the current tab's label from getTAB; if no indicator is
            // visible, only "1" is sent.
            UiUtils.onGameCoupon("1"+getTAB())
            if (DataUtil.isLogin(mRv.context)) {
                // receiveGift takes a callback that shows the returned code in a dialog with a
                // copy button. It uses mRv.context because the popup is dismissed straight away,
                // before the callback runs.
                DataRequestUtil.getInstance(mRv.context)
                    .receiveGift(item.packid) { code: String ->
                        DialogUtil.showEnsureDialogView(mRv.context, code, "复制") { }
                    }
            } else {
                mRv.context.startActivity(Intent(mRv.context, LoginDialogActivity::class.java))
            }
            dismiss()
        }
        mRv.adapter = mAdapter
        // Loads tab 0 without calling resetOptionStatus, so indicators and colours keep the
        // layout's defaults until a tab is clicked.
        reloadData(0)
    }

    private fun initData() {
        // A null or empty list leaves all three buckets empty, and every tab then shows the empty
        // placeholder.
        mGameDetailInfo.game_info?.gift_bag_list?.let { list ->
            if (list.isNotEmpty()) {
                for (item in list) {
                    // VIP wins over gift_type. For example, is_vip 1, member_level_limit "3" and
                    // gift_type 1 goes to VIP, not free. A non-empty level limit must be a decimal
                    // integer string for toInt.
                    if (item.is_vip == 2 || (!TextUtils.isEmpty(item.member_level_limit) && item.member_level_limit.toInt() > 0)) {
                        mVipGiftBagList.add(item)
                        continue
                    }
                    // Any other gift_type value puts a non-VIP gift in no bucket at all.
                    when (item.gift_type) {
                        1 -> mFreeGiftBagList.add(item)
                        2 -> mRechargeGiftBagList.add(item)
                    }
                }
            }
        }
    }

    private lateinit var v2: View
    private lateinit var tv2: TextView
    private lateinit var ifv2: ImageFilterView
    private lateinit var v3: View
    private lateinit var tv3: TextView
    private lateinit var ifv3: ImageFilterView
    private lateinit var v4: View
    private lateinit var tv4: TextView
    private lateinit var ifv4: ImageFilterView

    /**
     * Greys all three labels and hides every indicator, then highlights one; a position outside
     * 0..2 leaves every tab unselected.
     */
    private fun resetOptionStatus(position: Int) {
        tv2.setTextColor(Color.parseColor("#999999"))
        tv3.setTextColor(Color.parseColor("#999999"))
        tv4.setTextColor(Color.parseColor("#999999"))
        ifv2.setVisibility(View.INVISIBLE)
        ifv3.setVisibility(View.INVISIBLE)
        ifv4.setVisibility(View.INVISIBLE)
        when (position) {
            0 -> {
                tv2.setTextColor(Color.parseColor("#3D3D3D"))
                ifv2.setVisibility(View.VISIBLE)
            }
            1 -> {
                tv3.setTextColor(Color.parseColor("#3D3D3D"))
                ifv3.setVisibility(View.VISIBLE)
            }
            2 -> {
                tv4.setTextColor(Color.parseColor("#3D3D3D"))
                ifv4.setVisibility(View.VISIBLE)
            }
        }
    }
    private fun getTAB():String{
        // Checks in order v2, v3, v4, so the first visible indicator decides the label; none
        // visible gives "".
        return if (ifv2.visibility == View.VISIBLE){
            "特权"
        }else if (ifv3.visibility == View.VISIBLE){
            "免费"
        }else if (ifv4.visibility == View.VISIBLE){
            "充值"
        }else{
            ""
        }
    }

    private fun reloadData(position: Int) {
        // Empties the adapter first, so a position outside 0..2 leaves the list blank and the
        // LoadingLayout state unchanged.
        if (mAdapter.data.isNotEmpty()) {
            mAdapter.setNewInstance(mutableListOf())
        }
        when (position) {
            0 -> {
                // An empty bucket shows the placeholder image and text set in onCreate instead of
                // an empty list.
                if (mVipGiftBagList.isEmpty()) {
                    loadingLayout.showEmpty()
                } else {
                    loadingLayout.showContent()
                    mAdapter.setNewInstance(mVipGiftBagList)
                }
            }
            1 -> {
                if (mFreeGiftBagList.isEmpty()) {
                    loadingLayout.showEmpty()
                } else {
                    loadingLayout.showContent()
                    mAdapter.setNewInstance(mFreeGiftBagList)
                }
            }
            2 -> {
                if (mRechargeGiftBagList.isEmpty()) {
                    loadingLayout.showEmpty()
                } else {
                    loadingLayout.showContent()
                    mAdapter.setNewInstance(mRechargeGiftBagList)
                }
            }
        }
    }

    /**
     * 具体弹窗实现的布局，必须复写，用于自定义
     *
     * @return 返回自定义弹窗的布局
     */
    override fun getImplLayoutId(): Int {
        // This layout must contain every id looked up in onCreate, or findViewById would return
        // null for them.
        return R.layout.popup_gift_center_receive_list
    }

    inner class GiftCenterReceiveAdapter :
        BaseQuickAdapter<GiftBagListBean, BaseViewHolder>(R.layout.item_popup_gift_center_receive) {

        init {
            // Only views listed here trigger the child-click listener set in onCreate, so only the
            // receive button claims a gift.
            addChildClickViewIds(R.id.tv_receive_option)
        }

        override fun convert(holder: BaseViewHolder, item: GiftBagListBean) {
            // Null or empty name and content show as blank. The tag shows only for is_vip 2, so
            // gifts put in the VIP tab by member_level_limit alone get no tag. The remaining count
            // shows the unlimited label when unicode is "1", otherwise surplus_num, or "0" if that
            // is empty.
            holder.setText(R.id.tv_name, if (item.packname.isNullOrEmpty()) "" else item.packname)
                .setVisible(R.id.iv_tag, item.is_vip == 2)
                .setText(R.id.tv_desc, if (item.packcontent.isNullOrEmpty()) "" else item.packcontent)
                .setText(
                    R.id.tv_remaining_count,
                    if (item.unicode == "1") "无限" else if (item.surplus_num.isNullOrEmpty()) "0" else item.surplus_num
                )
        }
    }
}
