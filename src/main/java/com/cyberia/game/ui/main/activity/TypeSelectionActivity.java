/*
 * Shows a screen of eleven option labels whose texts come from the presenter, lets the user toggle
 * up to three of them, and then either skips or submits. initView asks the presenter for data, and
 * getDataSuccess stores the list and fills the labels; until then, option clicks are ignored. Each
 * toggle updates three things together: the label's selected state, the matching entry's select
 * flag and selectedCount. Submitting joins the ids of flagged entries into one string for
 * DataRequestUtil.getsave. Only the save callback records the first-open flag and moves on to
 * MainActivity, while skipping moves on without saving anything.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseCActivity;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.R;
import com.cyberia.game.bean.TypeSelectionInfo;
import com.cyberia.game.interfaces.FileCallBack;
import com.cyberia.game.ui.main.contract.TypeSelectionContract;
import com.cyberia.game.ui.main.presenter.TypeSelectionPresenter;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of TypeSelectionContract; mPresenter comes from BaseCActivity and reports
 * back through getDataSuccess and getDataFail.
 */
public class TypeSelectionActivity extends BaseCActivity<TypeSelectionPresenter> implements TypeSelectionContract.View {


    @BindView(R.id.register_btn)
    TextView registerBtn;
    @BindView(R.id.tv_tiaoguo)
    TextView tvTiaoguo;
    /**
     * tv1 to tv11 map in order to list indexes 0 to 10, both when labels are filled and when
     * clicks flip an entry's select flag.
     */
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.tv_6)
    TextView tv6;
    @BindView(R.id.tv_7)
    TextView tv7;
    @BindView(R.id.tv_8)
    TextView tv8;
    @BindView(R.id.tv_9)
    TextView tv9;
    @BindView(R.id.tv_10)
    TextView tv10;
    @BindView(R.id.tv_11)
    TextView tv11;
    /**
     * Number of labels currently selected, kept between 0 and 3 by onViewClicked: it rises only
     * when a label is turned on with the count at 2 or less, and falls only when a selected label
     * is turned off.
     */
    int selectedCount = 0;

    /**
     * Passed unchanged as the second argument of getsave when the user submits.
     */
    private String oaid = "";


    @Override
    public int getLayoutId() {
        return R.layout.act_type_selection;
    }

    /**
     * Empty until getDataSuccess replaces it. Option clicks index into it by position, so they
     * are ignored until the data has arrived.
     */
    List<TypeSelectionInfo> typeSelectionInfos = new ArrayList<>();

    @Override
    public void initView() {
        // Starts the load; the presenter answers through getDataSuccess or getDataFail, and the
        // labels show only their layout text until then.
        mPresenter.getData();
    }

    @Override
    public void getDataSuccess(List<TypeSelectionInfo> typeSelectionInfos) {
        // Replaces the empty placeholder list, which also lifts the guard at the top of
        // onViewClicked so option clicks start to count.
        this.typeSelectionInfos = typeSelectionInfos;
        // Indexes 0 to 10 are read directly, so the list must hold at least eleven entries;
        // entries past index 10 get no label but are still scanned on submit.
        tv1.setText(typeSelectionInfos.get(0).getName());
        tv2.setText(this.typeSelectionInfos.get(1).getName());
        tv3.setText(this.typeSelectionInfos.get(2).getName());
        tv4.setText(this.typeSelectionInfos.get(3).getName());
        tv5.setText(this.typeSelectionInfos.get(4).getName());
        tv6.setText(this.typeSelectionInfos.get(5).getName());
        tv7.setText(this.typeSelectionInfos.get(6).getName());
        tv8.setText(this.typeSelectionInfos.get(7).getName());
        tv9.setText(this.typeSelectionInfos.get(8).getName());
        tv10.setText(this.typeSelectionInfos.get(9).getName());
        tv11.setText(this.typeSelectionInfos.get(10).getName());

    }

    @Override
    public void getDataFail() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @OnClick({R.id.tv_2, R.id.tv_1, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_7, R.id.tv_8, R.id.tv_9, R.id.tv_10, R.id.tv_11, R.id.tv_tiaoguo, R.id.register_btn})
    public void onViewClicked(View view) {
        // Skip and submit stay usable with no data; any other click returns here, because the
        // option cases below call get on the list by position.
        if (typeSelectionInfos.isEmpty() && view.getId() != R.id.tv_tiaoguo && view.getId() != R.id.register_btn) {
            return;
        }
        switch (view.getId()) {
            // Every option case follows the same pattern with its own label and index: a selected
            // label is always turned off, while an unselected one is turned on only if fewer than
            // three are already selected.
            case R.id.tv_1:
                if (tv1.isSelected()) {
                    tv1.setSelected(!tv1.isSelected());
                    selectedCount--;
                    typeSelectionInfos.get(0).setSelect(false);
                } else {

                    // The check runs before the increment, so counts 0, 1 and 2 pass; with two
                    // chosen, the third click makes the count 3, and a fourth label then fails
                    // here.
                    if (selectedCount <= 2) {
                        tv1.setSelected(!tv1.isSelected());
                        selectedCount++;
                        typeSelectionInfos.get(0).setSelect(true);
                    } else {
                        // Nothing changes on this branch: the label, the entry's flag and the
                        // count stay as they were, and only a toast is shown.
                        ToastUtil.showToast("最多可选三个选项");
                    }

                }

                break;
            case R.id.tv_2:
                if (tv2.isSelected()) {
                    tv2.setSelected(!tv2.isSelected());
                    typeSelectionInfos.get(1).setSelect(false);
                    selectedCount--;
                } else {
                    if (selectedCount <= 2) {
                        tv2.setSelected(!tv2.isSelected());
                        typeSelectionInfos.get(1).setSelect(true);
                        selectedCount++;
                    } else {
                        ToastUtil.showToast("最多可选三个选项");
                    }
                }
                break;
            case R.id.tv_3:
                if (tv3.isSelected()) {
                    tv3.setSelected(!tv3.isSelected());
                    selectedCount--;
                    typeSelectionInfos.get(2).setSelect(false);
                } else {
                    if (selectedCount <= 2) {


                        tv3.setSelected(!tv3.isSelected());
                        selectedCount++;
                        typeSelectionInfos.get(2).setSelect(true);
                    } else {
                        ToastUtil.showToast("最多可选三个选项");
                    }
                }
                break;
            case R.id.tv_4:
                if (tv4.isSelected()) {
                    tv4.setSelected(!tv4.isSelected());
                    selectedCount--;
                    typeSelectionInfos.get(3).setSelect(false);
                } else {
                    if (selectedCount <= 2) {


                        tv4.setSelected(!tv4.isSelected());
                        selectedCount++;
                        typeSelectionInfos.get(3).setSelect(true);
                    } else {
                        ToastUtil.showToast("最多可选三个选项");
                    }
                }
                break;
            case R.id.tv_5:
                if (tv5.isSelected()) {
                    tv5.setSelected(!tv5.isSelected());
                    selectedCount--;
                    typeSelectionInfos.get(4).setSelect(false);
                } else {
                    if (selectedCount <= 2) {


                        tv5.setSelected(!tv5.isSelected());
                        selectedCount++;
                        typeSelectionInfos.get(4).setSelect(true);
                    } else {
                        ToastUtil.showToast("最多可选三个选项");
                    }
                }
                break;
            case R.id.tv_6:
                if (tv6.isSelected()) {
                    tv6.setSelected(!tv6.isSelected());
                    selectedCount--;
                    typeSelectionInfos.get(5).setSelect(false);
                } else {
                    if (selectedCount <= 2) {

                        tv6.setSelected(!tv6.isSelected());
                        selectedCount++;
                        typeSelectionInfos.get(5).setSelect(true);
                    } else {
                        ToastUtil.showToast("最多可选三个选项");
                    }
                }
                break;
            case R.id.tv_7:
                if (tv7.isSelected()) {
                    tv7.setSelected(!tv7.isSelected());
                    selectedCount--;
                    typeSelectionInfos.get(6).setSelect(false);

                } else {
                    if (selectedCount <= 2) {

                        tv7.setSelected(!tv7.isSelected());
                        selectedCount++;
                        typeSelectionInfos.get(6).setSelect(true);
                    } else {
                        ToastUtil.showToast("最多可选三个选项");
                    }
                }
                break;
            case R.id.tv_8:
                if (tv8.isSelected()) {
                    tv8.setSelected(!tv8.isSelected());
                    selectedCount--;
                    typeSelectionInfos.get(7).setSelect(false);
                } else {
                    if (selectedCount <= 2) {
                        tv8.setSelected(!tv8.isSelected());
                        selectedCount++;
                        typeSelectionInfos.get(7).setSelect(true);
                    } else {
                        ToastUtil.showToast("最多可选三个选项");
                    }

                }
                break;
            case R.id.tv_9:
                if (tv9.isSelected()) {
                    tv9.setSelected(!tv9.isSelected());
                    selectedCount--;
                    typeSelectionInfos.get(8).setSelect(false);
                } else {
                    if (selectedCount <= 2) {
                        tv9.setSelected(!tv9.isSelected());
                        selectedCount++;
                        typeSelectionInfos.get(8).setSelect(true);
                    } else {
                        ToastUtil.showToast("最多可选三个选项");
                    }
                }
                break;
            case R.id.tv_10:
                if (tv10.isSelected()) {
                    tv10.setSelected(!tv10.isSelected());
                    selectedCount--;
                    typeSelectionInfos.get(9).setSelect(false);
                } else {
                    if (selectedCount <= 2) {

                        tv10.setSelected(!tv10.isSelected());
                        selectedCount++;
                        typeSelectionInfos.get(9).setSelect(true);
                    } else {
                        ToastUtil.showToast("最多可选三个选项");
                    }
                }
                break;
            case R.id.tv_11:
                if (tv11.isSelected()) {
                    tv11.setSelected(!tv11.isSelected());
                    selectedCount--;
                    typeSelectionInfos.get(10).setSelect(false);
                } else {
                    if (selectedCount <= 2) {

                        tv11.setSelected(!tv11.isSelected());
                        selectedCount++;
                        typeSelectionInfos.get(10).setSelect(true);
                    } else {
                        ToastUtil.showToast("最多可选三个选项");
                    }
                }
                break;
            // Skipping leaves without saving or setting the first-open flag, and finish removes
            // this screen so pressing back does not return to it.
            case R.id.tv_tiaoguo:
                startActivity(new Intent(TypeSelectionActivity.this, MainActivity.class));
                finish();
                break;
            case R.id.register_btn:

                // Collects the id of each flagged entry followed by a comma, so entries with ids 4
                // and 7 selected give "4,7,", and no selection gives an empty string, which is
                // still sent.
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < typeSelectionInfos.size(); i++) {
                    if (typeSelectionInfos.get(i).isSelect()) {
                        stringBuffer.append(typeSelectionInfos.get(i).getId() + ",");
                    }
                }
                // The screen stays open until getsave calls back; the callback's filePath argument
                // is not used.
                DataRequestUtil.getInstance(mContext).getsave(stringBuffer.toString(), oaid, new FileCallBack() {
                    @Override
                    public void getCallBack(String filePath) {
                        // Stores true under this key through SPUtils before leaving; the skip path
                        // never writes it.
                        SPUtils.setSharedBooleanData(TypeSelectionActivity.this, "sp_key_is_get_mission_first_open", true);
                        startActivity(new Intent(TypeSelectionActivity.this, MainActivity.class));
                        // Closes this screen once MainActivity has been started, so back does not
                        // return here.
                        finish();

                    }
                });

                break;
        }
    }
}
