/*
 * Shows one submitted request named by the rebateId extra: initView reads the id, sets a title
 * whose back action finishes the screen, and asks the presenter for the result. When
 * getSubmitResultSuccess receives a RebateDetailInfo, it stores it and calls initData. initData
 * fills the game name, amount, time and status views, and only then makes the ll_tiaochuan row
 * open FlsqDetailActivity.
 */
package com.cyberia.game.ui.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.RebateDetailInfo;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.ui.manager.contract.RebateSubmitContract;
import com.cyberia.game.ui.manager.presenter.RebateSubmitPresenter;

public class FlsqResultActivity extends BaseActivity<RebateSubmitPresenter> implements RebateSubmitContract.View {


    @BindView(R.id.game_name)
    TextView gameName;
    @BindView(R.id.apply_status)
    TextView applyStatus;
    @BindView(R.id.money_text)
    TextView moneyText;
    @BindView(R.id.time_content)
    TextView timeContent;
    private String rebateId = "";
    @BindView(R.id.ll_tiaochuan)
    LinearLayout ll_tiaochuan;

    RebateDetailInfo rebateDetailInfo = null;

    /**
     * The context is cast to Activity, so an application or service context throws
     * ClassCastException; the id travels under the key "rebateId", which initView reads back.
     */
    public static void startAction(Context mContext, String rebateId) {
        Intent intent = new Intent(mContext, FlsqResultActivity.class);
        intent.putExtra("rebateId", rebateId);
        ((Activity) mContext).startActivity(intent);
    }

    @Override
    public void initView() {

        rebateId = getIntent().getStringExtra("rebateId");

        showTitle(getString(R.string.yyflsqmx), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        mPresenter.getSubmitResult(rebateId);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 获取data显示
     */
    private void initData() {
        if (rebateDetailInfo != null) {

            gameName.setText(rebateDetailInfo.getGame_name());
            // The amount gets a leading plus and the currency string, so a recharge amount of "30"
            // shows as "+30" followed by that string.
            moneyText.setText("+" + rebateDetailInfo.getRecharge_amount() + getString(R.string.yyyuan));
            try {
                // add_time is read as seconds and multiplied by 1000 to get milliseconds, so
                // "1600000000" becomes 1600000000000; a null or unparsable value throws, and the
                // empty catch leaves the time view as laid out.
                timeContent.setText(TimeUtil.formatData(TimeUtil.dateFormat, Long.decode(rebateDetailInfo.getAdd_time()) * 1000));
            } catch (Exception e) {
            }

            // Only "0", "1", "2" and "-1" change the label and its outline background; any other
            // value leaves the status view untouched, and a null status throws
            // NullPointerException from the string switch.
            switch (rebateDetailInfo.getStatus()) {
                case "0":
                    applyStatus.setText(getString(R.string.yydsh));
                    applyStatus.setBackgroundResource(R.drawable.orange_hollow_shape_bg);
                    break;
                case "1":
                    applyStatus.setText(getString(R.string.yydcl));
                    applyStatus.setBackgroundResource(R.drawable.orange_hollow_shape_bg);
                    break;
                case "2":
                    applyStatus.setText(getString(R.string.yyywc));
                    applyStatus.setBackgroundResource(R.drawable.green_hollow_shape_bg);
                    break;
                case "-1":
                    applyStatus.setText(getString(R.string.yybbh));
                    applyStatus.setBackgroundResource(R.drawable.red_big_hollow_shape_bg);
                    break;
                default:
                    break;
            }

            // Set here rather than in initView, so the row does nothing until data arrives; it
            // passes the id from the fetched info, not the intent's.
            ll_tiaochuan.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    FlsqDetailActivity.startAction(mContext, rebateDetailInfo.getRebate_id());
                }
            });

        }
    }

    /**
     * 获取结果成功
     *
     * @param rebateDetailInfo
     */
    @Override
    public void getSubmitResultSuccess(RebateDetailInfo rebateDetailInfo) {
        // Stored before initData because initData reads the field, not the parameter; a null
        // argument clears the field and leaves the views unchanged.
        this.rebateDetailInfo = rebateDetailInfo;
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_flsq_result;
    }

    @Override
    public void getSubmitResultFail() {

    }

    /**
     * 获取xh成功
     *
     * @param xhUserNameInfo
     */
    @Override
    public void getXHListSuccess(XHUserNameInfo xhUserNameInfo) {

    }

    /**
     * 提交成功
     *
     * @param rebateid
     */
    @Override
    public void submitSuccess(String rebateid) {

    }

    /**
     * 提交失败
     */
    @Override
    public void submitFail() {

    }


}
