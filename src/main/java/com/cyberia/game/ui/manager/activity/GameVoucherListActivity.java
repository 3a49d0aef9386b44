/*
 * Lists a game's vouchers and lets the user claim them. initView optionally adds a monthly-card
 * header, wires row clicks, attaches the adapter and passes the GameDetailInfo from the intent to
 * the presenter's checkData. handlerVoucherListSuccess and handlerVoucherListFail then fill the
 * list or choose between content and empty state. Claims go through handlerClickReceive, which
 * marks the row as received and sets isHandlerData. onBackPressed uses that flag to return the
 * updated GameDetailInfo to the caller as "result_data".
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.interfaces.ReceiveVoucherCallBack;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.manager.activity.adapter.GameVoucherListAdapter;
import com.cyberia.game.ui.manager.contract.GameVoucherListContract;
import com.cyberia.game.ui.manager.presenter.GameVoucherListPresenter;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.util.PreferUtils;
import com.cyberia.game.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

import ezy.ui.layout.LoadingLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameVoucherListActivity extends BaseActivity<GameVoucherListPresenter> implements GameVoucherListContract.VoucherView {

    @BindView(R.id.loading_voucher_list)
    LoadingLayout loading;
    @BindView(R.id.rv_voucher_list)
    RecyclerView mRv;
    @BindView(R.id.back_img_voucher_list)
    TextView back_img;

    private GameVoucherListAdapter mAdapter = new GameVoucherListAdapter();

    private static final String VOUCHER_LIST = "voucher_list";

    private GameDetailInfo mGameDetailInfo;

    /**
     * Set once any voucher is claimed on this screen; it decides whether onBackPressed sends a
     * result.
     */
    private boolean isHandlerData = false;

    @Override
    public void initView() {
        loading.setEmptyImage(R.drawable.no_data_icon);
        loading.setEmptyText("咦～什么都没有…");
        back_img.setOnClickListener(v -> onBackPressed());
        // The header only appears when the "saving_card" preference is true, and it defaults to
        // false.
        boolean savingCard = PreferUtils.getBoolean("saving_card", false);
        if (savingCard) {
            View view = LayoutInflater.from(this).inflate(R.layout.header_game_voucher_list, null);
            view.setOnClickListener((view1) -> {
                // The click is handled only when DeviceUtil.isFastClick returns true. A signed-in
                // user then logs two analytics events with the same age, sex, level and username
                // fields and opens the monthly-card page at the pay_server resource plus
                // "home/monthCard/". Anyone else gets the login dialog.
                if (DeviceUtil.isFastClick()) {
                    if (DataUtil.isLogin(mContext)) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("age1", String.valueOf(Constants.age));
                        map.put("sex", Constants.sex);
                        map.put("level", Constants.level);
                        map.put("username", Constants.username);
                        MobclickAgent.onEventObject(mContext, "BrowseMonthlyCardPage", map);

                        Map<String, Object> mapCoupon = new HashMap<String, Object>();
                        mapCoupon.put("age1", String.valueOf(Constants.age));
                        mapCoupon.put("sex", Constants.sex);
                        mapCoupon.put("level", Constants.level);
                        mapCoupon.put("username", Constants.username);
                        MobclickAgent.onEventObject(mContext, "ClickMyPageActivityBanner", mapCoupon);
                        //特权卡页面
                        AdWebViewActivity.startAction(mContext, getResources().getString(R.string.pay_server) + "home/monthCard/");
                    } else {
                        startActivity(new Intent(mContext, LoginDialogActivity.class));
                    }
                }
            });
            // The header is set before the adapter is attached, and handlerVoucherListFail checks
            // for it.
            mAdapter.setHeaderView(view);
        }

        mAdapter.setOnItemChildClickListener((adapter, view1, i) -> {
            if (view1.getId() == R.id.v_receive) {
                GameDetailInfo.VoucherslistBean itemModel = (GameDetailInfo.VoucherslistBean) adapter.getData().get(i);
                // Only unclaimed rows ("0") react, so a claimed row ("1") ignores the tap. The two
                // UiUtils reports fire as soon as the claim starts, before the server answers.
                if (itemModel.getIs_received().equals("0")) {
                    handlerClickReceive(itemModel, i);
                    //优惠券 - 我的页面优惠券去领取（自己统计）
                    UiUtils.onGameCoupon("coupon");
                    //百度 优惠券 - 我的页面优惠券去领取（自己统计）
                    UiUtils.onBaiduGameAddiction("coupon");
                }

            }
        });

        mAdapter.setOnItemClickListener((adapter, view1, i) -> {
            // Tapping anywhere else on a row shows the voucher in a dialog, whether or not it has
            // been claimed.
            DialogUtil.showGdDjqAppView(mContext, (GameDetailInfo.VoucherslistBean) adapter.getData().get(i));
        });

        mRv.setAdapter(mAdapter);

        // Read after the listeners are wired; it is null if no extra was passed, and the presenter
        // receives it as is.
        mGameDetailInfo = (GameDetailInfo) getIntent().getSerializableExtra(VOUCHER_LIST);

        mPresenter.checkData(mGameDetailInfo);

    }

    @Override
    public void handlerVoucherListSuccess(List<GameDetailInfo.VoucherslistBean> resultList) {
        // addData appends, so a second success call adds rows after the existing ones instead of
        // replacing them.
        mAdapter.addData(resultList);
        loading.showContent();
    }

    @Override
    public void handlerVoucherListFail() {
        // The monthly-card header, when set, stays reachable with no vouchers.
        if (mAdapter.hasHeaderLayout()) {
            loading.showContent();
        } else {
            loading.showEmpty();
        }
    }

    public static Intent generateIntent(Context mContext, GameDetailInfo gameDetailInfo) {
        Intent intent = new Intent(mContext, GameVoucherListActivity.class);
        intent.putExtra(VOUCHER_LIST, gameDetailInfo);
        return intent;
    }

    /**
     * Three gates apply in order. A user who is not logged in gets the login dialog, a member
     * without a mobile number gets the phone-binding screen, and an item already received does
     * nothing. Only when all three pass is receiveVoucher called with the voucher id and game id.
     */
    private void handlerClickReceive(GameDetailInfo.VoucherslistBean itemModel, int position) {
        if (DataUtil.isLogin(mContext)) {
            if (!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())) {
                if (itemModel.getIs_received().equals("0")) {
                    DataRequestUtil.getInstance(mContext).receiveVoucher(mContext, itemModel.getId(), itemModel.getGame_id(), new ReceiveVoucherCallBack() {
                        @Override
                        public void getCallBack() {
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("age1", String.valueOf(Constants.age));
                            map.put("sex", Constants.sex);
                            map.put("level", Constants.level);
                            map.put("username", Constants.username);
                            map.put("gameName", itemModel.getGame_name());
                            MobclickAgent.onEventObject(mContext, "ClickToViewGameCoupon", map);

                            Toast.makeText(mContext, "领取成功", Toast.LENGTH_SHORT).show();
                            // The success callback changes the same object the adapter holds,
                            // writes it back at position and redraws the whole list. The flag
                            // makes sure the change is returned when the user goes back.
                            itemModel.setIs_received("1");
                            mAdapter.getData().set(position, itemModel);
                            mAdapter.notifyDataSetChanged();
                            isHandlerData = true;
                        }
                    });
                }
            } else {
                BindPhoneActivity.startAction(mContext, false, "", 0);
            }
        } else {
            LoginDialogActivity.startAction(mContext);
        }
    }

    @Override
    public void onBackPressed() {
        if (isHandlerData) {
            // Copies the adapter's current rows, claimed ones included, into the game info and
            // returns it with RESULT_OK. Without any claim no result is set, so the caller gets
            // the default canceled result.
            mGameDetailInfo.setVoucherslist(mAdapter.getData());
            Intent intent = new Intent();
            intent.putExtra("result_data", mGameDetailInfo);
            setResult(RESULT_OK, intent);//返回更新后的优惠券列表
        }
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_game_voucher_list;
    }
}
