/*
 * Edits the member's QQ number in the same way NickNameActivity edits the nickname. initView fills
 * the field from the stored member info. The OK button checks the text and sends it through
 * DataRequestUtil.editMemberInfo. On the callback it posts the integer 1000 on the default
 * EventBus, shows a saved toast and finishes.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;

import de.greenrobot.event.EventBus;

public class QQActivity extends BaseActivity {
    @BindView(R.id.real_name_edit)
    EditText realNameEdit;

    @Override
    public int getLayoutId() {
        return R.layout.act_qq;
    }

    @Override
    public void initView() {
        showTitle(getString(R.string.yyxgqq), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                QQActivity.this.finish();
            }
        });
        // Only a non-empty stored value is shown, and the cursor is put at its end.
        if (!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getQq())) {
            String qq = DataUtil.getMemberInfo(mContext).getQq();
            realNameEdit.setText(qq);
            realNameEdit.setSelection(qq.length());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @OnClick(R.id.ok_button)
    public void onViewClicked() {
        // After trimming, only the empty and emoji checks apply; unlike the nickname, there is no
        // length limit.
        String qq = realNameEdit.getText().toString().trim();
        if (StringUtil.isEmpty(qq)) {
            showShortToast(getString(R.string.yyqqbnwk));
            return;
        }
        if (StringUtil.isEmoji(qq)) {
            showShortToast(getString(R.string.yyqqbnbhbq));
            return;
        }
        // The value goes in the fourth slot of editMemberInfo, with the first three left as empty
        // strings.
        DataRequestUtil.getInstance(mContext).editMemberInfo("", "", "", qq, new MemberInfoCallBack() {
            @Override
            public void getCallBack(MemberInfo memberInfo) {
                EventBus.getDefault().post(1000);
                showShortToast(getString(R.string.yysavecg));
                finish();
            }
        });
    }
}
