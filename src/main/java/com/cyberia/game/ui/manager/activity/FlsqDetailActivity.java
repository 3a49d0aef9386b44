/*
 * Shows one rebate application, chosen by the rebateId in the launching intent, and lets the user
 * reach the service screen or submit the application again. The presenter is asked for the record
 * in every onResume, and also in initView when the type extra is "1". The reply reaches
 * getSubmitResultSuccess, which stores it and fills the views through initData. initData shows the
 * content panel and formats timestamps stored as seconds. It shows handling remarks and gift codes
 * only when a handle time is set, and uses is_expired and status to decide which status panel and
 * which resubmit button to show. A resubmit click copies the stored record into a
 * CanRebateListBean and opens FLSQSubmitActivity.
 */
package com.cyberia.game.ui.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BasefActivity;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.CanRebateInfo;
import com.cyberia.game.bean.RebateDetailInfo;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.ui.main.activity.ServiceActivity;
import com.cyberia.game.ui.main.adapter.FlsqGiftAdapter;
import com.cyberia.game.ui.manager.contract.RebateSubmitContract;
import com.cyberia.game.ui.manager.presenter.RebateSubmitPresenter;

public class FlsqDetailActivity extends BasefActivity<RebateSubmitPresenter> implements RebateSubmitContract.View {

    @BindView(R.id.sweet_hint_view)
    LinearLayout sweetHintView;
    @BindView(R.id.game_name)
    TextView gameName;
    @BindView(R.id.apply_account)
    TextView applyAccount;
    @BindView(R.id.money_text)
    TextView moneyText;
    @BindView(R.id.game_qf)
    TextView gameQf;
    @BindView(R.id.game_js_name)
    TextView gameJsName;
    @BindView(R.id.game_js_id)
    TextView gameJsId;
    @BindView(R.id.apply_time)
    TextView applyTime;
    @BindView(R.id.pay_time)
    TextView pay_time;
    @BindView(R.id.note_Text)
    TextView noteText;
    @BindView(R.id.sqhs_btn)
    Button sqhsBtn;
    @BindView(R.id.sqhs_btn1)
    Button sqhs_btn1;
    @BindView(R.id.parent_view)
    LinearLayout parentView;
    @BindView(R.id.deal_time_text)
    TextView dealTimeText;
    @BindView(R.id.gift_list_view)
    ListView giftListView;
    @BindView(R.id.gift_parent)
    LinearLayout giftParent;
    @BindView(R.id.ll_status_one)
    LinearLayout ll_status_one;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    private String rebateId = "";
    private String types="";
    /**
     * Stays null until the first successful result. initData and the sqhs_btn1 click both read it.
     */
    RebateDetailInfo rebateDetailInfo = null;
    /**
     * This overload casts the context to Activity, so it needs an activity context.
     */
    public static void startAction(Context mContext, String rebateId){
        Intent intent = new Intent(mContext,FlsqDetailActivity.class);
        intent.putExtra("rebateId", rebateId);
        ((Activity) mContext).startActivity(intent);
    }
    public static void startAction(Context mContext, String rebateId,String type){
        Intent intent = new Intent(mContext,FlsqDetailActivity.class);
        // NEW_TASK allows this overload to start from a non-activity context. CLEAR_TOP finishes
        // any activities above an existing instance of this screen in its task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("rebateId", rebateId);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.act_flsq_detail;
    }

    @Override
    public void initView() {
        // The content panel stays hidden until data arrives, and initData makes it visible.
        parentView.setVisibility(View.GONE);
        rebateId = getIntent().getStringExtra("rebateId");
        types=getIntent().getStringExtra("type");
        sweetHintView.setVisibility(View.VISIBLE);
        // Only type "1" makes a request here. onResume makes one for every launch.
        if ("1".equals(types)){
            mPresenter.getSubmitResult(rebateId);
        }

    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getSubmitResult(rebateId);
    }

    private void initData() {
        parentView.setVisibility(View.VISIBLE);

        if (rebateDetailInfo != null) {
            gameName.setText(rebateDetailInfo.getGame_name());
            applyAccount.setText(rebateDetailInfo.getGame_account());
            moneyText.setText(rebateDetailInfo.getRecharge_amount());
            gameQf.setText(rebateDetailInfo.getServer_name());
            gameJsName.setText(rebateDetailInfo.getRole_name());
            gameJsId.setText(rebateDetailInfo.getRole_id());
            noteText.setText(rebateDetailInfo.getRemark());
            try {
                // The times are strings holding seconds. Long.decode parses them and multiplying
                // by 1000 gives milliseconds, so "1600000000" becomes 1600000000000. An empty or
                // non-numeric value throws, which skips the rest of this block, including the gift
                // list.
                pay_time.setText(TimeUtil.formatData(TimeUtil.dateFormat, Long.decode(rebateDetailInfo.getRecharge_time()) * 1000));
                // applyTime is filled from the handle time field.
                applyTime.setText(TimeUtil.formatData(TimeUtil.dateFormat, Long.decode(rebateDetailInfo.getHandle_time()) * 1000));
                // With an empty or "0" handle time, the user's remark stays and the gift section
                // is left unchanged.
                if (StringUtil.isEmpty(rebateDetailInfo.getHandle_time()) || "0".equals(rebateDetailInfo.getHandle_time())) {

                } else {
                    if (!StringUtil.isEmpty(rebateDetailInfo.getHandle_remark())) {
                        // A non-empty handling remark replaces the user's remark set above.
                        noteText.setText(rebateDetailInfo.getHandle_remark());
                    }
                    if (rebateDetailInfo.getCodes() != null && rebateDetailInfo.getCodes().size() > 0) {
                        giftParent.setVisibility(View.VISIBLE);
                        FlsqGiftAdapter adapter = new FlsqGiftAdapter(mContext);
                        adapter.addAllData(rebateDetailInfo.getCodes());
                        giftListView.setAdapter(adapter);
                        // Called after setAdapter so the height is worked out from the rows just
                        // loaded.
                        StringUtil.setListViewHeightBasedOnChildren(giftListView);
                    } else {
                        giftParent.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
            }

            // An expired record always hides the resubmit button and leaves ll_status_one as it
            // was.
            if ("1".equals(rebateDetailInfo.getIs_expired())) {
                sqhs_btn1.setVisibility(View.GONE);
            } else {
                // A null status makes this string switch throw NullPointerException. A value not
                // listed below changes nothing.
                switch (rebateDetailInfo.getStatus()) {
                    case "0":
                        ll_status_one.setVisibility(View.GONE);
                        sqhs_btn1.setVisibility(View.GONE);
                        break;
                    case "1":
                        ll_status_one.setVisibility(View.VISIBLE);
                        sqhs_btn1.setVisibility(View.GONE);
                        break;
                    case "2":
                        ll_status_one.setVisibility(View.GONE);
                        sqhs_btn1.setVisibility(View.GONE);
                        break;
                    // Only status "-1" on a record that has not expired shows the resubmit button.
                    case "-1":
                        ll_status_one.setVisibility(View.GONE);
                        sqhs_btn1.setVisibility(View.VISIBLE);
                        break;

                }
            }

        }
    }

    @Override
    public void getSubmitResultSuccess(RebateDetailInfo rebateDetailInfo) {
        // Stored before initData because initData and the resubmit click both read this field.
        this.rebateDetailInfo = rebateDetailInfo;
        initData();
    }

    @Override
    public void submitSuccess(String rebateid) {

    }

    @Override
    public void submitFail() {

    }

    @Override
    public void getSubmitResultFail() {

    }


    @OnClick({R.id.sqhs_btn, R.id.sqhs_btn1, R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sqhs_btn:
                // Opens the service screen through the base class's startActivity overload that
                // takes a class.
                startActivity(ServiceActivity.class);
                break;
            case R.id.sqhs_btn1:
                // sqhs_btn1 becomes visible only from initData, so the record is loaded by the
                // time this runs. Its fields are copied in order, with an empty string as the
                // second argument.
                CanRebateInfo.CanRebateListBean canRebateListBean = new CanRebateInfo.CanRebateListBean(rebateDetailInfo.getGame_id(),
                        "", rebateDetailInfo.getGame_name(),
                        rebateDetailInfo.getServer_id(),rebateDetailInfo.getServer_name(),
                        rebateDetailInfo.getRecharge_time(),rebateDetailInfo.getRecharge_amount(),
                        rebateDetailInfo.getRole_id(),rebateDetailInfo.getRole_name(),
                        rebateDetailInfo.getRebate_id(),rebateDetailInfo.getRemark());
                FLSQSubmitActivity.startAction(mContext, canRebateListBean,true,1000);
                break;
            case R.id.rl_back:
                // Closes this screen, returning to the previous one in the back stack.
                finish();
                break;
        }
    }

    @Override
    public void getXHListSuccess(XHUserNameInfo xhUserNameInfo) {

    }
}
