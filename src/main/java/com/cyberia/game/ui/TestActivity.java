/*
 * Test screen with two modes chosen by an intent flag. In H5 mode the entered address opens
 * H5GameWebActivity. In the other mode the entered maiyou_gameid is sent to the presenter. A
 * non-empty result is shown in a selection dialog, and the chosen entry's Xh_username and the same
 * id go on to TestsActivity. Only getXHListSuccess among the GameDetailContract.View callbacks
 * does any work. The refresh, load-more and other contract callbacks are empty.
 */
package com.cyberia.game.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.interfaces.XHUserNameCallBack;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.manager.activity.H5GameWebActivity;
import com.cyberia.game.ui.manager.contract.GameDetailContract;
import com.cyberia.game.ui.manager.presenter.GameDetailPresenter;
import com.cyberia.game.util.DialogUtil;

import java.util.List;

public class TestActivity extends BaseActivity<GameDetailPresenter> implements GameDetailContract.View, OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.login_user_edit)
    EditText loginUserEdit;
    @BindView(R.id.login_btn)
    Button loginBtn;
    /**
     * True means H5 mode and false means GM mode. It is read once in initView and decides the
     * labels and the click behaviour.
     */
    boolean isH5OrGm;
    /**
     * Null until the first successful list response arrives.
     */
    List<XHUserNameInfo.XhListBean> xhList = null;
    /**
     * Kept as a field so the dialog callback can still pass the entered id after the request
     * returns.
     */
    private String content;

    @Override
    public int getLayoutId() {
        SetStatusBarColor(Color.parseColor("#FFFFFF"));
        return R.layout.scroll_view;
    }





    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen. CLEAR_TOP reuses an
     * existing instance in the task and clears the activities above it.
     */
    public static void startAction(Context mContext, boolean isH5OrGm) {
        Intent intent = new Intent(mContext, TestActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isH5OrGm", isH5OrGm);
        mContext.startActivity(intent);
    }


    @Override
    public void initView() {
        // A missing extra defaults to H5 mode.
        isH5OrGm = getIntent().getBooleanExtra("isH5OrGm", true);
        if (isH5OrGm) {
            loginUserEdit.setHint("请输入H5游戏地址");
            loginBtn.setText("进入H5游戏");
            titleText.setText("测试H5游戏");

        } else {
            loginUserEdit.setHint("请输入“maiyou_gameid”来获取小号列表");
            loginBtn.setText("确定");
            titleText.setText("测试GM游戏");
        }

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
    @OnClick({R.id.back_img, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.login_btn:
                // Trimmed, so input made only of spaces counts as empty in both branches.
                content = loginUserEdit.getText().toString().trim();
                if (isH5OrGm) {
                    if (StringUtil.isEmpty(content)) {
                        showShortToast("游戏地址不能为空");
                    } else {
                        // The address goes through as the URL, with an empty string and 0 for the
                        // other two parameters. This screen then closes, unlike the GM branch.
                        H5GameWebActivity.startAction(mContext, content,"",0);
                        finish();
                    }

                } else {
                    if (StringUtil.isEmpty(content)) {
                        showShortToast("maiyou_gameid不能为空");
                    } else {
                        // Requests page 1 with up to 100 entries. The answer comes back through
                        // getXHListSuccess.
                        mPresenter.getSelfXhUserNameList(false,content, new Pagination(1, 100));
                    }
                }
                break;
        }
    }

    @Override
    public void getCommentListSuccess(CommentInfo commentInfo) {

    }

    @Override
    public void getCommentListFail() {

    }

    @Override
    public void getCancelCollectGameSuccess() {

    }

    @Override
    public void getCollectGameSuccess() {

    }

    @Override
    public void getreserveGameSuccess() {

    }

    @Override
    public void getreserveGameFail() {

    }

    @Override
    public void getcancelReserveGameSuccess() {

    }

    @Override
    public void getcancelReserveGameFail() {

    }

    @Override
    public void getGameDetailSuccess(GameDetailInfo gameDetailInfo) {


    }

    @Override
    public void getGameDetailFail() {

    }

    @Override
    public void getXHListSuccess(XHUserNameInfo xhUserNameInfo) {
        // Replaces any earlier list, so each response is shown on its own.
        xhList = xhUserNameInfo.getXh_list();
        showXHUserNameListData();
    }
    private void showXHUserNameListData() {
        // A null or empty list gets a toast instead of an empty dialog.
        if (null != xhList && xhList.size() > 0) {
            DialogUtil.showSelectXHListDialogView(mContext, xhList, new XHUserNameCallBack() {
                @Override
                public void getCallBack(XHUserNameInfo.XhListBean info) {
                    // Passes the picked entry's username together with the id typed earlier.
                    TestsActivity.startAction(mContext,info.getXh_username(),content);

                }
            });
        } else {
            showShortToast("暂无小号列表");
        }
    }
}
