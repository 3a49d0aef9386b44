/*
 * Form screen for a rebate application about a single CanRebateListBean that the launching intent
 * passes in. initView reads that bean, fills the read-only fields from it, and asks
 * DataRequestUtil for the server and role list, which the callback stores in selectQufuBean. The
 * server and role fields open pickers built from that list; the role picker depends on the server
 * text chosen first. Submit checks three fields, asks for confirmation, and only then calls the
 * presenter. The presenter reports back through the RebateSubmitContract.View methods; on success
 * the screen logs analytics, opens the success screen and finishes.
 */
package com.cyberia.game.ui.manager.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.CanRebateInfo;
import com.cyberia.game.bean.RebateDetailInfo;
import com.cyberia.game.bean.SelectQufuBean;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.QuFuCallBack;
import com.cyberia.game.interfaces.StringCallBack;
import com.cyberia.game.interfaces.XHUserNameCallBack;
import com.cyberia.game.ui.manager.contract.RebateSubmitContract;
import com.cyberia.game.ui.manager.presenter.RebateSubmitPresenter;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.widget.ClearableEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FLSQSubmitActivity extends BaseActivity<RebateSubmitPresenter> implements RebateSubmitContract.View {

    @BindView(R.id.game_name_edit)
    TextView gameNameEdit;
    @BindView(R.id.account_edit)
    TextView accountEdit;
    @BindView(R.id.charge_time_text)
    TextView chargeTimeText;
    @BindView(R.id.charge_money_edit)
    TextView chargeMoneyEdit;
    @BindView(R.id.game_js_edit)
    TextView gameJsEdit;
    @BindView(R.id.game_jsid_edit)
    TextView gameJsidEdit;
    @BindView(R.id.game_note_edit)
    ClearableEditText gameNoteEdit;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.game_qufu_edit)
    TextView gameQufuEdit;
    @BindView(R.id.max_money_text)
    TextView maxMoneyText;
    @BindView(R.id.tv_xiaohao)
    TextView tvXiaohao;

    /**
     * Set once in initView from the "info" extra; initData, the role query and submit all
     * dereference it without a null check.
     */
    CanRebateInfo.CanRebateListBean canRebateInfo;
    /**
     * Filled only by getXHListSuccess; until then the list is empty and tapping tv_xiaohao does
     * nothing.
     */
    List<XHUserNameInfo.XhListBean> xhList = new ArrayList<>();
    /**
     * Replaced wholesale by the seacherRoleInfo callback; before that it is an empty list, so the
     * pickers receive no entries.
     */
    List<SelectQufuBean> selectQufuBean = new ArrayList<>();//如果有需要储存下来

    /**
     * Set from the server entry whose zonename matches the server field; otherwise it keeps the
     * roles found last time.
     */
    List<SelectQufuBean.RoinfoBean> roinfoBeans = new ArrayList<>();//储存下来


    /**
     * The context is cast to Activity to start for a result, so callers must pass an Activity; the
     * requestCode goes back to that caller's onActivityResult.
     */
    public static void startAction(Context mContext, CanRebateInfo.CanRebateListBean info, boolean isBaoHui, int requestCode) {
        Intent intent = new Intent(mContext, FLSQSubmitActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("info", info);
        intent.putExtra("isBaoHui", isBaoHui);
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_flsq_submit;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void initView() {
        // This has to come before initData and seacherRoleInfo, because both read from
        // canRebateInfo.
        canRebateInfo = (CanRebateInfo.CanRebateListBean) getIntent().getSerializableExtra("info");
        initData();
        showTitle("申请返利", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        DataRequestUtil.getInstance(this).seacherRoleInfo(canRebateInfo.getGame_id(),
                new QuFuCallBack() {
                    @Override
                    public void getCallBack(List<SelectQufuBean> qufuList) {
                        selectQufuBean = qufuList;
                    }
                });
    }


    private void initData() {
        gameNameEdit.setText(canRebateInfo.getGame_name());
        accountEdit.setText(DataUtil.getMemberInfo(mContext).getMember_name());
        // The last recharge time is parsed as whole seconds and multiplied into milliseconds, so
        // "60" becomes 60000; Long.decode also accepts hex and octal prefixes and throws
        // NumberFormatException on text that is not a number.
        chargeTimeText.setText(TimeUtil.formatData(TimeUtil.dateFormat,
                Long.decode(canRebateInfo.getLast_recharge_time()) * 1000));
        chargeMoneyEdit.setText(canRebateInfo.getCan_rebate_amount());

        // Each optional field is filled only when the bean has a value, so otherwise the layout's
        // default text stays visible.
        if (!StringUtil.isEmpty(canRebateInfo.getRole_name())) {
            gameJsEdit.setText(canRebateInfo.getRole_name());
        }
        if (!StringUtil.isEmpty(canRebateInfo.getRole_id())) {
            gameJsidEdit.setText(canRebateInfo.getRole_id());
        }
        if (!StringUtil.isEmpty(canRebateInfo.getServer_name())) {
            gameQufuEdit.setText(canRebateInfo.getServer_name());
        }
        if (!StringUtil.isEmpty(canRebateInfo.getRemark())) {
            gameNoteEdit.setText(canRebateInfo.getRemark());
        }
    }

    @OnClick({R.id.submit_btn, R.id.tv_xiaohao, R.id.game_js_edit, R.id.game_qufu_edit,
            R.id.charge_time_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.charge_time_text:
                break;
            case R.id.game_qufu_edit:
                if (selectQufuBean != null) {
                    DialogUtil.showSelectQufuDialogView(mContext, selectQufuBean, new StringCallBack() {
                        @Override
                        public void getCallBack(String string) {
                            gameQufuEdit.setText(string);
                        }
                    });
                }
                break;
            case R.id.game_js_edit:
                if (selectQufuBean != null) {
                    String qufumingcheng = gameQufuEdit.getText().toString();

                    // The role list depends on the server text, so a server must be chosen first;
                    // if several entries share the zonename, the last one wins.
                    if (!TextUtils.isEmpty(qufumingcheng)) {
                        for (int i = 0; i < selectQufuBean.size(); i++) {
                            if (qufumingcheng.equals(selectQufuBean.get(i).getZonename())) {
                                roinfoBeans = selectQufuBean.get(i).getRoinfo();
                            }
                        }
                        DialogUtil.showSelectJiaoSeDialogView(mContext,
                                roinfoBeans, new StringCallBack() {
                                    @Override
                                    public void getCallBack(String string) {
                                        gameJsEdit.setText(string);
                                    }
                                });
                    } else {
                        showShortToast("请先选择游戏区服");
                    }
                }
                break;
            case R.id.submit_btn:
                String qufu = gameQufuEdit.getText().toString();
                String jsName = gameJsEdit.getText().toString();
                String jsID = gameJsidEdit.getText().toString();
                String note = gameNoteEdit.getText().toString();

                // Checks run in order server, role name, role id; the first empty one shows its
                // toast and stops, and the note is optional.
                if (StringUtil.isEmpty(qufu)) {
                    showShortToast(getString(R.string.yyyxqfbnwk));
                    return;
                }
                if (StringUtil.isEmpty(jsName)) {
                    showShortToast(getString(R.string.yyjxbnwk));
                    return;
                }
                if (StringUtil.isEmpty(jsID)) {
                    showShortToast(getString(R.string.yyjsidbnwk));
                    return;
                }
                // The presenter runs only after the user confirms; the account name is read again
                // at that moment, while the server id comes from the bean and the server name from
                // the field.
                DialogUtil.showFlsqSubmitView(mContext, new CommonCallBack() {
                    @Override
                    public void getCallBack() {
                        String accountStr = DataUtil.getMemberInfo(mContext).getMember_name();
                        mPresenter.submitRebate(canRebateInfo.getGame_id(),
                                canRebateInfo.getServer_id(), qufu,
                                accountStr, canRebateInfo.getLast_recharge_time(), canRebateInfo.getCan_rebate_amount(),
                                jsName, jsID, note, getIntent().getBooleanExtra("isBaoHui", false),
                                canRebateInfo.getRebate_id());
                    }
                });
                break;
            case R.id.tv_xiaohao:
                showXHUserNameListData();
                break;
            default:
                break;
        }
    }

    //显示小号用户名列表
    private void showXHUserNameListData() {
        // The dialog opens only once getXHListSuccess has supplied a non-empty list; choosing an
        // entry shows its alias and turns the text black.
        if (xhList != null && xhList.size() > 0) {
            DialogUtil.showSelectXHListDialogView(mContext,
                    xhList, new XHUserNameCallBack() {
                        @Override
                        public void getCallBack(XHUserNameInfo.XhListBean xhListInfo) {
                            tvXiaohao.setText(xhListInfo.getXh_alias());
                            tvXiaohao.setTextColor(getResources().getColor(R.color.black));
                        }
                    });
        }
    }

    /**
     * Writes the picked date as year, month and day with no separators, padding month and day to
     * two digits; for example, monthOfYear 2 and day 7 append "03" and "07" after the year.
     */
    public void showDatePickerDialog(Activity activity, final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based
                int month = monthOfYear + 1;
                StringBuffer dateStr = new StringBuffer();
                dateStr.append("" + year);
                if (month < 10) {
                    dateStr.append("0" + month);
                } else {
                    dateStr.append("" + month);
                }
                if (dayOfMonth < 10) {
                    dateStr.append("0" + dayOfMonth);
                } else {
                    dateStr.append("" + dayOfMonth);
                }
                textView.setText(dateStr.toString());
            }
        },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    @Override
    public void submitFail() {

    }

    @Override
    public void submitSuccess(String rebateid) {
        // Unlike the download screen's event, this one also sends the username.
        Map<String, Object> map = new HashMap<>();
        map.put("age1", String.valueOf(Constants.age));
        map.put("sex", Constants.sex);
        map.put("level", Constants.level);
        map.put("username", Constants.username);
        MobclickAgent.onEventObject(this, "SubmitRebates", map);
        // Opens the success screen with the returned rebate id, then closes this form so the back
        // button skips it.
        FlsqSuccessActivity.startAction(mContext, rebateid, true, "1");
        finish();
    }

    @Override
    public void getSubmitResultSuccess(RebateDetailInfo info) {

    }

    @Override
    public void getSubmitResultFail() {

    }

    @Override
    public void getXHListSuccess(XHUserNameInfo info) {
        // Replaces the stored list, which is what enables the tv_xiaohao picker.
        xhList = info.getXh_list();
    }
}
