/*
 * Shows the user's own gift list in an ExpandListView. On start it builds a presenter and adapter
 * and asks the presenter for the first page; the list then arrives through getListSuccess or
 * getListFail, and the LoadingLayout is switched to content, empty or error to match. Row taps
 * come back from the adapter through the StartFavClick callbacks: one copies that row's code to
 * the clipboard, the other opens the game's detail screen.
 */
package com.cyberia.game.ui.main.activity.jifen;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.game.R;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.main.activity.jifen.me.MeGiftsInfo;
import com.cyberia.game.ui.main.activity.jifen.me.PointsMeContract;
import com.cyberia.game.ui.main.activity.jifen.me.PointsMePresenter;
import com.cyberia.game.ui.main.adapter.integral.MeGiftsAdapter;
import com.cyberia.game.widget.ExpandListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class PointGiftsActivity extends BaseActivity implements PointsMeContract.View, MeGiftsAdapter.StartFavClick {
    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.fullListView)
    ExpandListView fullListView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    MeGiftsAdapter gameGiftsAdapter;
    private PointsMePresenter mPresenter;
    /**
     * Last response handed to getListSuccess.
     */
    MeGiftsInfo gameInfos;
    Pagination pagination;
    public static void startAction(Context mContext, GameDetailInfo gameDetailInfo) {
        Intent intent = new Intent(mContext, PointGiftsActivity.class);
        intent.putExtra("gameDetailInfo", gameDetailInfo);
        // NEW_TASK allows a non-Activity context to start this screen; CLEAR_TOP reuses an
        // existing instance and drops any activities stacked above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // The status bar colour is set here, as a side effect of the layout lookup, so it is
        // applied before the layout is inflated.
        SetStatusBarColor(Color.parseColor("#333333"));
        return R.layout.activity_point_gifts;
    }

    @Override
    public void initView() {

        initViewPage();
    }

    private void initViewPage() {
        pagination = new Pagination(1, 10);
        // The presenter gets this activity as its view, so its results come back through the View
        // callbacks below.
        mPresenter = new PointsMePresenter(this);
        gameGiftsAdapter = new MeGiftsAdapter(mContext);
        fullListView.setAdapter(gameGiftsAdapter);
        // Loads the first page using the Pagination built just above.
        mPresenter.getList(true, pagination);
        gameGiftsAdapter.setStartClick(this);
    }


    @OnClick({R.id.back_img})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back_img) {
            finish();
        }

    }

    @Override
    public void getListSuccess(MeGiftsInfo goldsInfo) {
        if (goldsInfo.getUserGiftList() !=null && goldsInfo.getUserGiftList().size()>0){
            gameGiftsAdapter.addData(goldsInfo.getUserGiftList());
        }
        gameGiftsAdapter.clearData();
        // The LoadingLayout state follows whether the response holds any rows; a null or empty
        // list shows the empty view.
        if (goldsInfo.getUserGiftList()!=null && goldsInfo.getUserGiftList().size()>0){
            loading.showContent();
        }else {
            loading.showEmpty();
        }
        gameInfos=goldsInfo;
        // When the list holds rows, they end up as the adapter's contents.
        gameGiftsAdapter.addData(goldsInfo.getUserGiftList());
    }
    @Override
    public void getListFail() {
        loading.showError();
    }
    @Override
    public void onClick(MeGiftsInfo.UserGiftListBean name,int poistion) {
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Puts only the row's CDK on the clipboard as plain text, then confirms with a short
        // toast.
        ClipData mClipData = ClipData.newPlainText("simple text", name.getCdk());
        cm.setPrimaryClip(mClipData);
        Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onDetailClick(MeGiftsInfo.UserGiftListBean item,int postion) {
        // Opens the detail screen from the row's game id and name, not from a full GameDetailInfo.
        GameDetailActivityNew.startAction(mContext, item.getGame_id(), item.getGame_name());
    }
}
