/*
 * Lets the user edit a real name. initView pre-fills the field from the member info stored through
 * DataUtil. Save sends the trimmed name through DataRequestUtil.editMemberInfo and closes the
 * screen once the callback returns.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.Button;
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

/**
 * describe  实名认证
 */
public class RealNameActivity extends BaseActivity {


    @BindView(R.id.real_name_edit)
    EditText realNameEdit;
    @BindView(R.id.save_btn)
    Button saveBtn;

    @Override
    public int getLayoutId() {
        return R.layout.act_real_name;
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
        showTitle(getString(R.string.yyrealname), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // The field is pre-filled only when the stored real name is not empty. The cursor is then
        // placed after the last character.
        if (!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getReal_name())) {
            String name = DataUtil.getMemberInfo(mContext).getReal_name();
            realNameEdit.setText(name);
            realNameEdit.setSelection(name.length());
        }
    }

    @OnClick(R.id.save_btn)
    public void onViewClicked() {
        // Trimming makes whitespace-only input count as empty, so it gets the empty-name toast and
        // no request is sent.
        String name = realNameEdit.getText().toString().trim();
        if (StringUtil.isEmpty(name)) {
            showShortToast(getString(R.string.yyzsxmbnwk));
            return;
        }
        // The three other fields go as empty strings. The toast and finish happen only inside the
        // callback, so the screen stays open until it fires.
        DataRequestUtil.getInstance(mContext).editMemberInfo(name, "", "", "", new MemberInfoCallBack() {
            @Override
            public void getCallBack(MemberInfo memberInfo) {
                showShortToast(getString(R.string.yysavecg));
                finish();
            }
        });
    }
}
