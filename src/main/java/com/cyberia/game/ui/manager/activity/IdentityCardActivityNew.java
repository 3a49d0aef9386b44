/*
 * Collects a real name and an identity-card number, pre-fills both from the cached member info,
 * and submits them through DataRequestUtil. The save button, wired by the companion binding class,
 * runs a chain of checks, and only input that passes them is sent. On success the activity fetches
 * member info again, stores it in shared preferences and closes. The root layout slides up by the
 * bottom window inset so the fields stay above the keyboard.
 */
package com.cyberia.game.ui.manager.activity;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseNoTitleActivity;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;

import de.greenrobot.event.EventBus;

public class IdentityCardActivityNew extends BaseNoTitleActivity {


    @BindView(R.id.real_name_edit)
    EditText realNameEdit;
    @BindView(R.id.identity_card_edit)
    EditText identityCardEdit;
    @BindView(R.id.finish)
    ImageView finish;

    @Override
    public void initView() {

        View root_layout = findViewById(R.id.root_layout);
        // Shift the layout up by the keyboard height
        root_layout.setOnApplyWindowInsetsListener((v, insets) -> {
            // The bottom inset grows while the soft keyboard is open and shrinks again when it
            // closes, so the translation below brings the layout back down by itself.
            int keyboardHeight = insets.getSystemWindowInsetBottom();
            Log.e(TAG, "keyboardHeight: " + keyboardHeight);
            v.animate().translationY(-keyboardHeight)
                    .setDuration(300)
                    .start();
            return insets;
        });

        //实名认证
        if (!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getIdentity_card())) {
            // Each field is filled only when its cached value is non-empty, and the cursor is put
            // at the end so typing continues after the stored text.
            String idCard = DataUtil.getMemberInfo(mContext).getIdentity_card();
            identityCardEdit.setText(idCard);
            identityCardEdit.setSelection(idCard.length());
        }

        if (!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getReal_name())) {
            String realName = DataUtil.getMemberInfo(mContext).getReal_name();
            realNameEdit.setText(realName);
            realNameEdit.setSelection(realName.length());
        }

        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }






    @OnClick(R.id.save_btn)
    public void onViewClicked() {
        // Checks run in order and stop at the first failure: empty name, emoji in the name, empty
        // number, then length. Only a trimmed number of exactly 15 or 18 characters is sent; a
        // 17-character entry, for example, skips the request and shows the final toast. The
        // characters themselves are not checked here.
        String realName = realNameEdit.getText().toString().trim();
        String identityCard = identityCardEdit.getText().toString().trim();
        if (StringUtil.isEmpty(realName)) {
            showShortToast(getString(R.string.yyzsxmbnwk));
        } else if (StringUtil.isEmoji(realName)) {
            showShortToast(getString(R.string.yyzsxmbn));
        } else if (StringUtil.isEmpty(identityCard)) {
            showShortToast(getString(R.string.yysfzhbnwk));
        } else if (identityCard.length() == 15 || identityCard.length() == 18) {


            // The two trailing arguments are passed as empty strings, so this screen supplies only
            // the name and the number.
            DataRequestUtil.getInstance(mContext).editMemberInfo(realName, identityCard, "", "", new MemberInfoCallBack() {
                @Override
                public void getCallBack(MemberInfo memberInfo) {
                    // Posts the integer 1000 on the default EventBus before the follow-up request,
                    // so subscribers are told of the change whether or not that second request
                    // ever calls back.
                    EventBus.getDefault().post(1000);
                    showShortToast(getString(R.string.yysavecg));
                    // The refreshed member info is written to shared preferences under
                    // sp_key_member_info before finish(), so the activity closes only after this
                    // second request answers.
                    DataRequestUtil.getInstance(mContext).getMemberInfo(new MemberInfoCallBack() {
                        @Override
                        public void getCallBack(MemberInfo memberInfo) {
                            SPUtils.setSharedObjectData(mContext, "sp_key_member_info", memberInfo);
                            finish();
                        }
                    });

                }
            });

        } else {
            showShortToast(getString(R.string.yysfzhmwx));
        }
    }






    @Override
    public int getLayoutId() {
        return R.layout.act_identity_card_new;
    }


}
