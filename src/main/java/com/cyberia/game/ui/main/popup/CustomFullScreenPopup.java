/*
 * Full-screen tag picker that, on construction, binds eleven tag TextViews plus a skip view and a
 * submit button to this click handler, then asks DataRequestUtil for the tag list and writes the
 * first eleven names into the views. A tag tap toggles both the view's selected state and the
 * matching list item's select flag, while selectedCount caps the choice at three. Submit joins the
 * selected ids and names, logs the names with age, sex, level and username from Constants as an
 * analytics event, then saves the ids through DataRequestUtil and closes once the save callback
 * fires. Tag taps are ignored until a list of at least eleven items has arrived.
 */
package com.cyberia.game.ui.main.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyberia.game.R;
import com.cyberia.game.bean.TypeSelectionInfo;
import com.cyberia.game.interfaces.FileCallBack;
import com.cyberia.game.interfaces.TypeSelecCallBack;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.ToastUtil;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//选择标签
public class CustomFullScreenPopup extends FullScreenPopupView implements View.OnClickListener {
    /**
     * These views are looked up in getdate, and tvN shows the tag at list index N-1.
     */
    TextView registerBtn, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tvTiaoguo;
    /**
     * Holds the number of tags currently chosen; the toggles keep it equal to the count of
     * selected views, so it stays between 0 and 3.
     */
    int selectedCount = 0;
    /**
     * Passed unchanged as the second argument of getsave, and nothing in this class assigns it.
     */
    private String oaid = "";

    /**
     * Views are wired and the tag request starts right away, so the list may still be empty when
     * the user first taps.
     */
    public CustomFullScreenPopup(Context context) {
        super(context);
        getdate();
    }

    /**
     * The request callback replaces this list as a whole; index i backs tv(i+1), and each item's
     * select flag is what submit reads.
     */
    List<TypeSelectionInfo> typeSelectionInfos = new ArrayList<>();

    private void getdate() {
        tvTiaoguo = findViewById(R.id.tv_tiaoguo);
        registerBtn = findViewById(R.id.register_btn);
        tv1 = findViewById(R.id.tv_1);
        tv2 = findViewById(R.id.tv_2);
        tv3 = findViewById(R.id.tv_3);
        tv4 = findViewById(R.id.tv_4);
        tv5 = findViewById(R.id.tv_5);
        tv6 = findViewById(R.id.tv_6);
        tv7 = findViewById(R.id.tv_7);
        tv8 = findViewById(R.id.tv_8);
        tv9 = findViewById(R.id.tv_9);
        tv10 = findViewById(R.id.tv_10);
        tv11 = findViewById(R.id.tv_11);
        tvTiaoguo.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        tv5.setOnClickListener(this);
        tv6.setOnClickListener(this);
        tv7.setOnClickListener(this);
        tv8.setOnClickListener(this);
        tv9.setOnClickListener(this);
        tv10.setOnClickListener(this);
        tv11.setOnClickListener(this);
        DataRequestUtil.getInstance(getContext()).getData(new TypeSelecCallBack() {
            @Override
            public void getCallBack(List<TypeSelectionInfo> typeSelectionInfo) {
                // The returned list is kept even when it has fewer than eleven items; in that case
                // the labels keep their layout text and the size guard in every tag case blocks
                // the tap.
                typeSelectionInfos = typeSelectionInfo;

                // Labels are set only when at least eleven tags exist; items past index 10 get no
                // view, yet submit still scans the whole list.
                if (typeSelectionInfos.size() >= 11) {
                    tv1.setText(typeSelectionInfos.get(0).getName());
                    tv2.setText(typeSelectionInfos.get(1).getName());
                    tv3.setText(typeSelectionInfos.get(2).getName());
                    tv4.setText(typeSelectionInfos.get(3).getName());
                    tv5.setText(typeSelectionInfos.get(4).getName());
                    tv6.setText(typeSelectionInfos.get(5).getName());
                    tv7.setText(typeSelectionInfos.get(6).getName());
                    tv8.setText(typeSelectionInfos.get(7).getName());
                    tv9.setText(typeSelectionInfos.get(8).getName());
                    tv10.setText(typeSelectionInfos.get(9).getName());
                    tv11.setText(typeSelectionInfos.get(10).getName());
                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        // Every tag case follows one pattern: ignore the tap until the list has eleven items,
        // deselect freely, and select only while fewer than three are chosen.
        switch (v.getId()) {
            case R.id.tv_1:
                if (typeSelectionInfos.size() < 11) {
                    return;
                }
                // Deselecting never meets the cap: the view flips off, the count drops and the
                // list flag clears, keeping view, count and flag in step.
                if (tv1.isSelected()) {
                    tv1.setSelected(!tv1.isSelected());
                    selectedCount -= 1;
                    typeSelectionInfos.get(0).setSelect(false);
                } else {
                    // The test selectedCount <= 2 admits a third pick: with 2 chosen the tap
                    // succeeds and the count becomes 3; with 3 chosen the toast saying at most
                    // three options appears and nothing changes.
                    if (selectedCount <= 2) {
                        tv1.setSelected(!tv1.isSelected());
                        selectedCount += 1;
                        typeSelectionInfos.get(0).setSelect(true);
                    } else {
                        ToastUtil.showToast("最多可选三个选项");
                    }
                }
                break;
            // This is the same toggle as tv_1 for index 1; the flag and count are updated in the
            // other order, which has the same effect.
            case R.id.tv_2:
                if (typeSelectionInfos.size() < 11) {
                    return;
                }
                if (tv2.isSelected()) {
                    tv2.setSelected(!tv2.isSelected());
                    typeSelectionInfos.get(1).setSelect(false);
                    selectedCount -= 1;
                } else {
                    if (selectedCount <= 2) {
                        tv2.setSelected(!tv2.isSelected());
                        typeSelectionInfos.get(1).setSelect(true);
                        selectedCount += 1;
                    } else {
                        ToastUtil.showToast("最多可选三个选项");
                    }
                }
                break;
            // Index 2 follows the tv_1 rules.
            case R.id.tv_3:
                if (typeSelectionInfos.size() < 11) {
                    return;
                }
                if (tv3.isSelected()) {
                    tv3.setSelected(!tv3.isSelected());
                    selectedCount -= 1;
                    typeSelectionInfos.get(2).setSelect(false);
                } else {
                    if (selectedCount <= 2) {
                        tv3.setSelected(!tv3.isSelected());
                        selectedCount += 1;
                        typeSelectionInfos.get(2).setSelect(true);
                    } else {
                        ToastUtil.showToast("最多可选三个选项");
                    }
                }
                break;
            // Index 3 follows the tv_1 rules, with the same eleven-item guard and three-pick cap.
            case R.id.tv_4:
                if (typeSelectionInfos.size() < 11) {
                    return;
                }
                if (tv4.isSelected()) {
                    tv4.setSelected(!tv4.isSelected());
                    selectedCount -= 1;
                    typeSelectionInfos.get(3).setSelect(false);
                } else {
                    if (selectedCount <= 2) {
                        tv4.setSelected(!tv4.isSelected());
                        selectedCount += 1;
                        typeSelectionInfos.get(3).setSelect(true);
                    } else {
                        ToastUtil.showToast("最多可选三个选项");
                    }
                }
                break;
            case R.id.tv_5:
                if (typeSelectionInfos.size() < 11) {
                    return;
                }
                if (tv5.isSelected()) {
                    tv5.setSelected(!tv5.isSelected());
                    selectedCount -= 1;
                    typeSelectionInfos.get(4).setSelect(false);
                } else {
                    if (selectedCount <= 2) {
                        tv5.setSelected(!tv5.isSelected());
                        selectedCount += 1;
                        typeSelectionInfos.get(4).setSelect(true);
                    } else {
                        ToastUtil.showToast("最多可选三个选项");
                    }
                }
                break;
            // Index 5 uses the same toggle; each case reads only its own view, so a wrong index
            // here would desync view and flag.
            case R.id.tv_6:
                if (typeSelectionInfos.size() < 11) {
                    return;
                }
                if (tv6.isSelected()) {
                    tv6.setSelected(!tv6.isSelected());
                    selectedCount -= 1;
                    typeSelectionInfos.get(5).setSelect(false);
                } else {
                    if (selectedCount <= 2) {
                        tv6.setSelected(!tv6.isSelected());
                        selectedCount += 1;
                        typeSelectionInfos.get(5).setSelect(true);
                    } else {
                        ToastUtil.showToast("最多可选三个选项");
                    }
                }
                break;
            case R.id.tv_7:
                if (typeSelectionInfos.size() < 11) {
                    return;
                }
                if (tv7.isSelected()) {
                    tv7.setSelected(!tv7.isSelected());
                    selectedCount -= 1;
                    typeSelectionInfos.get(6).setSelect(false);
                } else {
                    if (selectedCount <= 2) {
                        tv7.setSelected(!tv7.isSelected());
                        selectedCount += 1;
                        typeSelectionInfos.get(6).setSelect(true);
                    } else {
                        ToastUtil.showToast("最多可选三个选项");
                    }
                }
                break;
            // Index 7 uses the same toggle.
            case R.id.tv_8:
                if (typeSelectionInfos.size() < 11) {
                    return;
                }
                if (tv8.isSelected()) {
                    tv8.setSelected(!tv8.isSelected());
                    selectedCount -= 1;
                    typeSelectionInfos.get(7).setSelect(false);
                } else {
                    if (selectedCount <= 2) {
                        tv8.setSelected(!tv8.isSelected());
                        selectedCount += 1;
                        typeSelectionInfos.get(7).setSelect(true);
                    } else {
                        ToastUtil.showToast("最多可选三个选项");
                    }
                }
                break;
            case R.id.tv_9:
                if (typeSelectionInfos.size() < 11) {
                    return;
                }
                if (tv9.isSelected()) {
                    tv9.setSelected(!tv9.isSelected());
                    selectedCount -= 1;
                    typeSelectionInfos.get(8).setSelect(false);
                } else {
                    if (selectedCount <= 2) {
                        tv9.setSelected(!tv9.isSelected());
                        selectedCount += 1;
                        typeSelectionInfos.get(8).setSelect(true);
                    } else {
                        ToastUtil.showToast("最多可选三个选项");
                    }
                }
                break;
            // Index 9 uses the same toggle.
            case R.id.tv_10:
                if (typeSelectionInfos.size() < 11) {
                    return;
                }
                if (tv10.isSelected()) {
                    tv10.setSelected(!tv10.isSelected());
                    selectedCount -= 1;
                    typeSelectionInfos.get(9).setSelect(false);
                } else {
                    if (selectedCount <= 2) {
                        tv10.setSelected(!tv10.isSelected());
                        selectedCount += 1;
                        typeSelectionInfos.get(9).setSelect(true);
                    } else {
                        ToastUtil.showToast("最多可选三个选项");
                    }
                }
                break;
            // Index 10 is the last tag with a view.
            case R.id.tv_11:
                if (typeSelectionInfos.size() < 11) {
                    return;
                }
                if (tv11.isSelected()) {
                    tv11.setSelected(!tv11.isSelected());
                    selectedCount -= 1;
                    typeSelectionInfos.get(10).setSelect(false);
                } else {
                    if (selectedCount <= 2) {
                        tv11.setSelected(!tv11.isSelected());
                        selectedCount += 1;
                        typeSelectionInfos.get(10).setSelect(true);
                    } else {
                        ToastUtil.showToast("最多可选三个选项");
                    }
                }

                break;
            // Skip closes the popup without saving or logging anything.
            case R.id.tv_tiaoguo:
                dismiss();
                break;
            case R.id.register_btn:
                // buffer collects ids for the save request and buffer1 collects names for the
                // analytics event, each entry ending in a comma: picking ids 4 and 9 named A and B
                // gives "4,9," and "A,B,".
                StringBuffer buffer = new StringBuffer();
                StringBuffer buffer1 = new StringBuffer();
                // The whole list is scanned by select flag rather than by view state, so the flags
                // set in the tag cases decide what is submitted.
                for (int i = 0; i < typeSelectionInfos.size(); i++) {
                    if (typeSelectionInfos.get(i).isSelect()) {
                        buffer.append(typeSelectionInfos.get(i).getId() + ",");
                        buffer1.append(typeSelectionInfos.get(i).getName() + ",");
                    }
                }
                // An empty id buffer means no item is flagged; the toast asks for at least one
                // pick and the popup stays open.
                if (TextUtils.isEmpty(buffer)) {
                    ToastUtil.showToast("请至少选择一项");
                } else {
                    // Event attributes: age is sent as a string, the other Constants values as
                    // they are, and tag is the comma-terminated name list.
                    Map<String, Object> map = new HashMap<>();
                    map.put("age1", String.valueOf(Constants.age));
                    map.put("sex", Constants.sex);
                    map.put("level", Constants.level);
                    map.put("username", Constants.username);
                    map.put("tag", buffer1.toString());

                    //友盟统计
                    MobclickAgent.onEventObject(getContext(), "SelectTheTypeTag", map);


                    // The trailing-comma id string is saved together with oaid; the popup is
                    // dismissed only inside the callback, and its filePath argument is not used.
                    DataRequestUtil.getInstance(getContext()).getsave(buffer.toString(),

                            oaid,
                            new FileCallBack() {

                                @Override
                                public void getCallBack(String filePath) {
                                    // The qualified this is needed because a plain this inside the
                                    // anonymous FileCallBack would refer to the callback.
                                    CustomFullScreenPopup.this.dismiss();
                                }


                            });
                }
        }
    }


    /**
     * This layout is the popup's content, and it must contain every id looked up in getdate.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.act_type_selection;
    }

}
