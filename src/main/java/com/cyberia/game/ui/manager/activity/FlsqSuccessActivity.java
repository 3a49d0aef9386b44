/*
 * Confirms a submitted request: it reads the rebateId and types extras, asks the presenter for the
 * result, and keeps any non-null info that getSubmitResultSuccess receives. That callback also
 * fills the game name, account and amount views. Both buttons close the screen, and look_btn also
 * opens FlsqDetailActivity once info is stored.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.RebateDetailInfo;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.ui.manager.contract.RebateSubmitContract;
import com.cyberia.game.ui.manager.presenter.RebateSubmitPresenter;

public class FlsqSuccessActivity extends BaseActivity<RebateSubmitPresenter> implements RebateSubmitContract.View {

    @BindView(R.id.game_name)
    TextView gameName;
    @BindView(R.id.apply_account)
    TextView applyAccount;
    @BindView(R.id.money_text)
    TextView moneyText;
    @BindView(R.id.bt_fhsy)
    Button btFhsy;
    @BindView(R.id.look_btn)
    Button lookBtn;
    private String types = "";
    private String rebateId = "";
    RebateDetailInfo rebateDetailInfo;

    public static void startAction(Context mContext, String rebateId, boolean isFromSuccess, String types) {
        Intent intent = new Intent(mContext, FlsqSuccessActivity.class);
        // NEW_TASK lets a non-Activity context start this screen; CLEAR_TOP removes activities
        // above an existing instance in the task instead of stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("rebateId", rebateId);
        intent.putExtra("isFromSuccess", isFromSuccess);
        intent.putExtra("types", types);
        mContext.startActivity(intent);
    }

    @Override
    public void initView() {
        rebateId = getIntent().getStringExtra("rebateId");
        types = getIntent().getStringExtra("types");
        // The early fetch runs only when types is exactly "1"; a null types fails the check
        // without throwing, because the literal is on the left.
        if ("1".equals(types)) {
            mPresenter.getSubmitResult(rebateId);
        }

        showTitle("提交成功", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, whatever types holds, so the views refresh each time the screen
        // returns to the foreground.
        mPresenter.getSubmitResult(rebateId);
    }


    @Override
    public void getSubmitResultSuccess(RebateDetailInfo rebateDetailInfo) {
        if (rebateDetailInfo != null) {
            gameName.setText(rebateDetailInfo.getGame_name());
            applyAccount.setText(rebateDetailInfo.getGame_account());
            moneyText.setText("¥" + rebateDetailInfo.getRecharge_amount());
            // Set only for non-null info, so rebateDetailInfo stays null until a result loads; a
            // null reply keeps the earlier views and info.
            this.rebateDetailInfo = rebateDetailInfo;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_flsq_success;
    }

    @Override
    public void getSubmitResultFail() {

    }

    @Override
    public void getXHListSuccess(XHUserNameInfo xhUserNameInfo) {

    }

    @Override
    public void submitSuccess(String rebateid) {

    }

    @Override
    public void submitFail() {

    }


    @OnClick({R.id.bt_fhsy, R.id.look_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_fhsy:
                finish();
                break;
            case R.id.look_btn:
                // finish only marks the activity to close; the code after it still runs, so the
                // detail screen is started from this activity as it finishes.
                finish();
                // the detail can only be opened once the result has loaded
                if (rebateDetailInfo != null) {
                    FlsqDetailActivity.startAction(this, rebateDetailInfo.getRebate_id(), "");
                }
                break;
        }
    }
}
