/*
 * Builds and refreshes a game-detail section of up to three reward entries and handles their
 * clicks. initView inflates the layout and wires the click listeners, so it must run before
 * refreshView. refreshView reads switches from PreferUtils and fields of mData to decide which
 * entries show, then hides the parent row when none are visible. The trial-play and savings-card
 * entries open AdWebViewActivity pages. The claim button either shows a stored gift code or
 * requests one through DataRequestUtil; that callback updates both the button and mData, so a
 * later tap or refresh sees the claimed state, and its phone-binding or real-name failures lead
 * into showDialogTip.
 */
package com.cyberia.game.ui.game.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyberia.game.R;
import com.cyberia.game.api.H5UrlConstants;
import com.cyberia.game.ui.base.BaseHolder;
import com.cyberia.game.ui.dialog.DialogUtils;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.game.callback.GetGiftCallBack;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.BindPhoneActivity;
import com.cyberia.game.ui.manager.activity.IdentityCardActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.PreferUtils;
import com.cyberia.game.util.ToastUtil;
import com.cyberia.game.xutils.x;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * 特色福利
 */
public class UniqueRewardsHolderNew extends BaseHolder<GameDetailInfo> implements View.OnClickListener {

    /**
     * Entry rows whose visibility refreshView sets; sw opens the PLAY_WIN page and sqk the
     * SHENG_QIAN_KA page when clicked, and free_648 holds the claim button get_free_648.
     */
    private ConstraintLayout sw, sqk, free_648;
    private TextView get_free_648;
    private LinearLayout parent_lin;


    @Override
    public View initView() {
        View view = View.inflate(x.app(), R.layout.holder_game_detail_unique_rewards_new, null);
        parent_lin = view.findViewById(R.id.parent_lin);
        free_648 = view.findViewById(R.id.free_648);
        sw = view.findViewById(R.id.sw);
        sw.setOnClickListener(this);
        sqk = view.findViewById(R.id.sqk);
        sqk.setOnClickListener(this);
        get_free_648 = view.findViewById(R.id.get_free_648);
        get_free_648.setOnClickListener(this);
        return view;
    }

    @Override
    public void refreshView() {
        // The savings-card entry shows only when the stored "saving_card" switch is on and the
        // game's is_support_flb equals 1; any other value, or the switch being off, hides it.
        if (PreferUtils.getBoolean("saving_card", false)) {
            if (mData.getGame_info().getIs_support_flb() == 1) {
                sqk.setVisibility(View.VISIBLE);
            } else {
                sqk.setVisibility(View.GONE);
            }
        } else {
            sqk.setVisibility(View.GONE);
        }

        if (PreferUtils.getBoolean("trial_task", false)) {
            // Becomes true if any classify tag has exactly the trial tag name and is_trial_game 2.
            // For example, tags [("有奖试玩", 1), ("有奖试玩", 2)] give true. A null or empty tag list
            // leaves it false, so the entry stays hidden.
            boolean is_have_jl = false;
            if (mData.getGame_info().getGame_classify_name() != null && mData.getGame_info().getGame_classify_name().size() > 0) {
                for (int i = 0; i < mData.getGame_info().getGame_classify_name().size(); i++) {
                    if (mData.getGame_info().getGame_classify_name().get(i).getTagname().equals("有奖试玩") && mData.getGame_info().getGame_classify_name().get(i).getIs_trial_game() == 2) {
                        is_have_jl = true;
                    }
                }
            }
            if (is_have_jl) {
                sw.setVisibility(View.VISIBLE);
            } else {
                sw.setVisibility(View.GONE);
            }
        } else {
            sw.setVisibility(View.GONE);
        }

        // The claim row depends on a non-empty gift_id. is_have "2" marks the gift as already
        // claimed, so the button switches to the claimed text and the uncollect background.
        if (mData.getGame_info() != null
                && mData.getGame_info().getGame_control_info() != null
                && !TextUtils.isEmpty(mData.getGame_info().getGame_control_info().getGift_id())) {
            if ("2".equals(mData.getGame_info().getGame_control_info().getIs_have())) {
                get_free_648.setText("已领取");
                get_free_648.setBackgroundResource(R.drawable.back_uncollect);
            } else {
                get_free_648.setText("领取");
                get_free_648.setBackgroundResource(R.drawable.back_f34902_23dp);
                free_648.setVisibility(View.VISIBLE);
            }
        } else {
            free_648.setVisibility(View.GONE);
        }


        // Must come after the three checks above because it reads the visibilities they just set;
        // the whole section collapses only when all three entries are GONE.
        if (sw.getVisibility() == View.GONE && sqk.getVisibility() == View.GONE && free_648.getVisibility() == View.GONE) {
            parent_lin.setVisibility(View.GONE);
        } else {
            parent_lin.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sw:
                AdWebViewActivity.startAction(mActivity, H5UrlConstants.PLAY_WIN, "有奖试玩");
                break;
            case R.id.sqk://省钱月卡
                AdWebViewActivity.startAction(mActivity, H5UrlConstants.SHENG_QIAN_KA, "省钱月卡");
                break;
            case R.id.game_sign_in://每日签到
                AdWebViewActivity.startAction(mActivity, H5UrlConstants.GAME_SIGN_IN + mData.getGame_info().getMaiyou_gameid(), "每日签到");
                break;
            case R.id.get_free_648:
                //判断用户是否登录
                if (!DataUtil.isLogin(mActivity)) {
                    // When the user is not logged in, opens the login dialog for a result with
                    // request code 550 and returns, so no claim request is sent.
                    mActivity.startActivityForResult(new Intent(mActivity, LoginDialogActivity.class), 550);
                    return;
                }
                // is_have "2" means the gift was claimed before, so the stored code is shown again
                // instead of making a new request.
                if ("2".equals(mData.getGame_info().getGame_control_info().getIs_have())) {
                    if (mData != null
                            && mData.getGame_info() != null
                            && mData.getGame_info().getGame_control_info() != null
                            && mData.getGame_info().getGame_control_info().getGiftCode() != null) {
                        DialogUtils.showGetGiftTipNew(mActivity, mData.getGame_info().getGame_control_info().getGiftCode());
                    } else {
                        ToastUtil.showToast("获取648信息失败，请重新打开当前页面后重试");
                    }
                } else {
                    if (mData != null
                            && mData.getGame_info() != null
                            && mData.getGame_info().getGame_control_info() != null
                            && mData.getGame_info().getGame_control_info().getGift_id() != null) {
                        // Asynchronous request by gift_id; the callback reports either the granted
                        // code or a failure message.
                        DataRequestUtil.getInstance(mActivity).getDjq(mData.getGame_info().getGame_control_info().getGift_id(), new GetGiftCallBack() {
                            @Override
                            public void getGiftSuccess(String code) {
                                get_free_648.setText("已领取");
                                get_free_648.setBackgroundResource(R.drawable.back_uncollect);
                                // Writes the claimed state and code back into mData, so the next
                                // tap takes the already-claimed branch and a later refreshView
                                // keeps the claimed button.
                                mData.getGame_info().getGame_control_info().setIs_have("2");
                                mData.getGame_info().getGame_control_info().setGiftCode(code);
                                DialogUtils.showGetGiftTipNew(mActivity, code);
                            }

                            @Override
                            public void getGiftFaild(String msg) {
                                // Compares against exact server message strings. The phone-binding
                                // and real-name messages open a confirm dialog, and any other
                                // message is shown as a toast.
                                if ("请先绑定手机号码".equals(msg)) {
                                    showDialogTip("没有绑定手机号，现在去绑定？");
                                } else if ("请先实名认证".equals(msg)) {
                                    showDialogTip("实名认证通过的账号才能领取礼包");
                                } else {
                                    ToastUtil.showToast(msg);
                                }
                            }
                        });
                    } else {
                        ToastUtil.showToast("获取648信息失败，请重新打开当前页面后重试");
                    }
                }
                break;
        }
    }

    /**
     * Kept in a field so the onCreated callback can reach the popup; that callback relies on this
     * assignment from the builder chain having happened before it runs.
     */
    private ConfirmPopupView gamePop;

    /**
     * Shows a cancel/confirm dialog with the given content and keeps it after dismiss. On confirm,
     * the content text picks the target: the exact phone-binding prompt opens BindPhoneActivity,
     * and any other text opens IdentityCardActivity. Callers must therefore pass that prompt
     * string unchanged.
     */
    private void showDialogTip(String content) {
        gamePop = (ConfirmPopupView) new XPopup.Builder(mActivity)
                .isDestroyOnDismiss(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onCreated(BasePopupView popupView) {
                        // Recolours the body and confirm texts once the popup's views exist.
                        gamePop.getContentTextView().setTextColor(mActivity.getResources().getColor(R.color.color_28));
                        gamePop.getConfirmTextView().setTextColor(mActivity.getResources().getColor(R.color.color_f34902));
                    }

                    @Override
                    public void onShow(BasePopupView popupView) {

                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {

                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {

                    }
                })
                .asConfirm("温馨提示", content, "取消", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                if ("没有绑定手机号，现在去绑定？".equals(content)) {
                                    mActivity.startActivity(new Intent(mActivity, BindPhoneActivity.class));
                                } else {
                                    mActivity.startActivity(new Intent(mActivity, IdentityCardActivity.class));
                                }
                            }
                        }, null, false)
                .show();
    }

}
