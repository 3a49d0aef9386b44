/*
 * Edits the member's nickname. initView fills the field from the stored member info. The OK button
 * checks the text and sends it through DataRequestUtil.editMemberInfo. On the callback it posts
 * the integer 1000 on the default EventBus for its subscribers, shows a toast and closes the
 * screen.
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

public class NickNameActivity extends BaseActivity {
    @BindView(R.id.real_name_edit)
    EditText realNameEdit;

    @Override
    public int getLayoutId() {
        return R.layout.act_nick_name;
    }

    @Override
    public void initView() {
        showTitle(getString(R.string.yynickname), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                NickNameActivity.this.finish();
            }
        });
        // Only a non-empty stored nickname is copied in, and the cursor is placed after its last
        // character.
        if (!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getNick_name())) {
            String nickName = DataUtil.getMemberInfo(mContext).getNick_name();
            realNameEdit.setText(nickName);
            realNameEdit.setSelection(nickName.length());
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
        // After trimming, the checks run in order: empty, then emoji, then length. The first
        // failure shows its toast and stops. For example, a 10-character name passes the first two
        // checks and is rejected by the limit of 9.
        String nickName = realNameEdit.getText().toString().trim();
        if (StringUtil.isEmpty(nickName)) {
            showShortToast(getString(R.string.yyncbnwk));
            return;
        }
        if (StringUtil.isEmoji(nickName)) {
            showShortToast(getString(R.string.yyncbnbhbq));
            return;
        }
        if (nickName.length() > 9) {
            showShortToast(getString(R.string.yyncnrbcg));
            return;
        }
        // The nickname goes in the third slot and the other three are empty strings; QQActivity
        // fills the fourth slot in the same way.
        DataRequestUtil.getInstance(mContext).editMemberInfo("", "", nickName, "", new MemberInfoCallBack() {
            @Override
            public void getCallBack(MemberInfo memberInfo) {
                EventBus.getDefault().post(1000);
                showShortToast("提交成功，后台审核中！");
                finish();
            }
        });
    }
}
