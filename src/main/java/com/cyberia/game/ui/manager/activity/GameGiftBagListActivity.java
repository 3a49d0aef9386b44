/*
 * Shows one game's gift bags as a sectioned list. initView reads the game info passed in by
 * generateIntent and sorts each gift bag into at most one of four buckets. initData then feeds the
 * adapter a title string followed by that bucket's items for every non-empty bucket, so the
 * adapter holds a mix of String and gift-bag rows. Taps on a row come back through onChildClick,
 * which claims the gift and shows its code, asks for login, or opens the gift's detail page.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.game.R;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.GiftCallBack;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.manager.activity.adapter.BinderGameGiftBagContent;
import com.cyberia.game.ui.manager.activity.adapter.OnBinderItemChildListener;
import com.cyberia.game.ui.manager.activity.adapter.RebateListTitleBinder;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class GameGiftBagListActivity extends BaseActivity  implements OnBinderItemChildListener  {

    @BindView(R.id.loading_gift_bag_list)
    LoadingLayout loading;
    @BindView(R.id.rv_gift_bag_list)
    RecyclerView recyclerView;
    @BindView(R.id.back_img_gift_bag_list)
    TextView backImg;

    /**
     * initAdapter registers one binder per row class, so each String becomes a section title and
     * each gift bag becomes a content row.
     */
    private BaseBinderAdapter mAdapter = new BaseBinderAdapter();

    private List<GameDetailInfo.GameInfoBean.GiftBagListBean> mVipGiftBagList = new ArrayList<>();
    private List<GameDetailInfo.GameInfoBean.GiftBagListBean> mFreeGiftBagList = new ArrayList<>();
    private List<GameDetailInfo.GameInfoBean.GiftBagListBean> mRechargeGiftBagList = new ArrayList<>();
    private List<GameDetailInfo.GameInfoBean.GiftBagListBean> mTimeLimitGiftList = new ArrayList<>();

    private static final String GAME_INFO = "game_info";
    private GameDetailInfo.GameInfoBean mGameInfoBean;

    private boolean isHandlerData = false;

    @Override
    public void initView() {
        // Null when the activity was started without the extra; it is read back under the same key
        // that generateIntent writes.
        mGameInfoBean = (GameDetailInfo.GameInfoBean) getIntent().getSerializableExtra(GAME_INFO);
        loading.setEmptyImage(R.drawable.no_data_icon);
        loading.setEmptyText("咦～什么都没有…");

        // Missing info, a null list and an empty list all leave the four buckets empty, so
        // initData below also ends in the empty state.
        if (mGameInfoBean == null ||mGameInfoBean.getGift_bag_list() == null ||mGameInfoBean.getGift_bag_list().isEmpty()) {
            loading.showEmpty();
        } else {
            // 分析 vip礼包 / 充值礼包/  免费礼包/限时礼包
            for (GameDetailInfo.GameInfoBean.GiftBagListBean item : mGameInfoBean.getGift_bag_list()) {
                // 分析分类
                if (item.getIs_vip() == 2 || (!TextUtils.isEmpty(item.getMember_level_limit()) && Integer.valueOf(item.getMember_level_limit()) > 0)) {
                    // Reached when is_vip is 2 or member_level_limit parses to a positive number.
                    // For example, is_vip 0 with a limit of "3" counts as VIP, while "0" or an
                    // empty limit falls through to gift_type. A non-numeric limit makes
                    // Integer.valueOf throw NumberFormatException.
                    mVipGiftBagList.add(item);
                }else{
                    // Only gift_type 1, 2 and 3 are kept, so a non-VIP bag of any other type shows
                    // nowhere on the screen.
                    if (item.getGift_type() == 1) {
                        mFreeGiftBagList.add(item);
                    } else if (item.getGift_type() == 2) {
                        mRechargeGiftBagList.add(item);
                    } else if (item.getGift_type() == 3) {
                        mTimeLimitGiftList.add(item);
                    }
                }
            }
        }
        // Binders are registered and rows are added before the adapter is attached to the
        // RecyclerView.
        initAdapter();
        initData();

        recyclerView.setAdapter(mAdapter);

        backImg.setOnClickListener(v -> onBackPressed());
    }
    private void initAdapter() {
        mAdapter.addItemBinder(String.class, new RebateListTitleBinder())
                .addItemBinder(GameDetailInfo.GameInfoBean.GiftBagListBean.class, new BinderGameGiftBagContent(this::onChildClick));
    }

    /**
     * Sections appear in the order VIP, recharge, free, time-limited, which differs from the
     * sorting order above. Each addData(String) adds one title row and each addData(list) appends
     * that bucket's items. For example, two VIP bags and one free bag give five rows: title, VIP,
     * VIP, title, free.
     */
    private void initData() {
        if (!mVipGiftBagList.isEmpty()) {
            mAdapter.addData("特权礼包");
            mAdapter.addData(mVipGiftBagList);
        }
        if (!mRechargeGiftBagList.isEmpty()) {
            mAdapter.addData("充值礼包");
            mAdapter.addData( mRechargeGiftBagList);
        }
        if (!mFreeGiftBagList.isEmpty()) {
            mAdapter.addData("免费礼包");
            mAdapter.addData(mFreeGiftBagList);
        }
        if (!mTimeLimitGiftList.isEmpty()) {
            mAdapter.addData("限时礼包");
            mAdapter.addData(mTimeLimitGiftList);
        }
        if (mVipGiftBagList.isEmpty() && mRechargeGiftBagList.isEmpty() && mFreeGiftBagList.isEmpty() && mTimeLimitGiftList.isEmpty()){
            loading.showEmpty();
        }else{
            loading.showContent();
        }

    }





    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_game_gift_bag_list;
    }

    /**
     * The game info goes into the intent under GAME_INFO and is read back in initView with
     * getSerializableExtra.
     */
    public static Intent generateIntent(Context context,GameDetailInfo.GameInfoBean gameInfoBean){
        Intent intent = new Intent(context, GameGiftBagListActivity.class);
        intent.putExtra(GAME_INFO, gameInfoBean);
        return intent;
    }

    @Override
    public void onChildClick(View view, Object o) {
        if (view.getId() == R.id.tv_receive_option) {
            GameDetailInfo.GameInfoBean.GiftBagListBean itemModel = (GameDetailInfo.GameInfoBean.GiftBagListBean) o;
            // Claiming needs a signed-in user; otherwise the login dialog activity opens and
            // nothing is requested. The code returned by receiveGift is shown in a copy dialog
            // together with the gift's introduction text.
            if (DataUtil.isLogin(mContext)) {
                DataRequestUtil.getInstance(mContext).receiveGift(itemModel.getPackid(), new GiftCallBack() {
                    @Override
                    public void getCallBack(String cdkCode) {
                        DialogUtil.getGiftCopy(mContext, itemModel.getGift_introduce(), cdkCode, getString(R.string.yypaste), new CommonCallBack() {
                            @Override
                            public void getCallBack() {

                            }
                        });
                    }
                });
            } else {
                mContext.startActivity(new Intent(mContext, LoginDialogActivity.class));
            }
        } else if (view.getId() == R.id.cv_root) {
            GameDetailInfo.GameInfoBean.GiftBagListBean itemModel = (GameDetailInfo.GameInfoBean.GiftBagListBean) o;
            // Tapping the card opens the detail page for the same pack id instead of claiming the
            // gift.
            GiftDetailActivity.startAction(mContext,itemModel.getPackid(),itemModel.getPackname(),false);
        }
    }
}
