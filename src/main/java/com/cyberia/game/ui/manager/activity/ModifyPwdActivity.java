/*
 * Lets the logged-in user change their password. There are three password fields, each with a
 * show/hide toggle. Save validates the input locally and then calls the presenter. On success, the
 * new password is rewritten into the local SQLite t_person table for the current member, and the
 * number column is updated. The screen then posts an event, clears stored login data, opens the
 * login dialog and finishes. The database is opened in initView and closed in onDestroy, so
 * modifySuccess depends on initView having run.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.app.DBHelper;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.manager.contract.ModifyPwdContract;
import com.cyberia.game.ui.manager.presenter.ModifyPwdPresenter;
import com.cyberia.game.util.DataUtil;

import de.greenrobot.event.EventBus;

public class ModifyPwdActivity extends BaseActivity<ModifyPwdPresenter> implements ModifyPwdContract.View{
    @BindView(R.id.login_phone_edit)
    EditText loginPhoneEdit;
    @BindView(R.id.old_pwd_edit)
    EditText oldPwdEdit;
    @BindView(R.id.new_pwd_edit)
    EditText newPwdEdit;
    /**
     * Kept as a field because modifySuccess, which the presenter calls later, stores it. It holds
     * the value from the most recent save click.
     */
    String ensureNewPwd;
    @BindView(R.id.ensure_new_pwd_edit)
    EditText ensureNewPwdEdit;
    @BindView(R.id.rl_see_list1)
    LinearLayout rlSeeList1;
    @BindView(R.id.tv_see1)
    TextView tvSee1;
    @BindView(R.id.rl_see_list2)
    LinearLayout rlSeeList2;
    @BindView(R.id.tv_see2)
    TextView tvSee2;
    @BindView(R.id.rl_see_list3)
    LinearLayout rlSeeList3;
    @BindView(R.id.tv_see3)
    TextView tvSee3;
    /**
     * Created in initView and closed in onDestroy; mDatabase is the writable handle from this
     * helper.
     */
    private DBHelper mHelper;
    private SQLiteDatabase mDatabase;

    @Override
    public int getLayoutId() {
        return R.layout.act_modify_pwd;
    }

    @Override
    public void modifyFail() {

    }

    @Override
    public void initView() {
        showTitle(getString(R.string.yychangepwd), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        mHelper = new DBHelper(this);
        mDatabase = mHelper.getWritableDatabase();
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
    protected void onDestroy() {
        super.onDestroy();
        if (mHelper != null) {
            mHelper.close();
        }
    }

    /**
     * The three toggles and the save button all share this one handler.
     */
    @OnClick({R.id.rl_see_list1, R.id.rl_see_list2, R.id.rl_see_list3, R.id.save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_see_list1:
                // Each toggle's selected state records whether that password is shown: selected
                // shows plain text, unselected masks it again.
                if (tvSee1.isSelected()) {
                    tvSee1.setSelected(false);
                    oldPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    tvSee1.setSelected(true);
                    oldPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.rl_see_list2:
                if (tvSee2.isSelected()) {
                    tvSee2.setSelected(false);
                    newPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    tvSee2.setSelected(true);
                    newPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.rl_see_list3:
                if (tvSee3.isSelected()) {
                    tvSee3.setSelected(false);
                    ensureNewPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    tvSee3.setSelected(true);
                    ensureNewPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.save_btn:
                // Values are trimmed, so whitespace-only input counts as empty and surrounding
                // spaces are never sent.
                String oldPwd = oldPwdEdit.getText().toString().trim();
                String newPwd = newPwdEdit.getText().toString().trim();
                ensureNewPwd = ensureNewPwdEdit.getText().toString().trim();

                // Checks run in order, and the first failure shows its toast and stops. For
                // example, old "abc" and new "abc" fail on equality before the confirmation is
                // compared.
                if (StringUtil.isEmpty(oldPwd)) {
                    showShortToast(getString(R.string.yyjmmbnwk));
                    return;
                } else if (StringUtil.isEmpty(newPwd)) {
                    showShortToast(getString(R.string.yyxmmbnwk));
                    return;
                } else if (StringUtil.isEmpty(ensureNewPwd)) {
                    showShortToast(getString(R.string.yyqrmmbnwk));
                    return;
                } else if (oldPwd.equals(newPwd)){
                    showShortToast(getString(R.string.yyxmmhjmm));
                    return;
                }else if (!newPwd.equals(ensureNewPwd)){
                    showShortToast(getString(R.string.yymmbyz));
                    return;
                }

                // The result comes back through modifySuccess or modifyFail.
                mPresenter.modifyPwd(oldPwd, newPwd);
                break;
        }
    }

    @Override
    public void modifySuccess(LoginInfo loginInfo) {
        // Deleting and then inserting leaves exactly one row for this username, holding the new
        // password with number 3.
        deleteData(DataUtil.getMemberInfo(GameApplication.getAppContext()).getMember_name());
        ContentValues contentValues = new ContentValues();
        contentValues.put("username", DataUtil.getMemberInfo(GameApplication.getAppContext()).getMember_name());
        contentValues.put("password", ensureNewPwd);
        contentValues.put("number", 3);
        mDatabase.insert("t_person", null, contentValues);

        // This then sets number to 1 for this user and 2 for every other row, so the 3 just
        // inserted is overwritten.
        updateData(1, 2, DataUtil.getMemberInfo(GameApplication.getAppContext()).getMember_name());
        showShortToast(getString(R.string.yymmxgcg));
        // The event is posted before login data is cleared and the user is sent to log in again.
        EventBus.getDefault().post("finishSelfView");
        DataUtil.clearData(mContext);
        startActivity(LoginDialogActivity.class);
        finish();
    }

    /**
     * Removes every row whose username matches.
     */
    private void deleteData(String name) {
        mDatabase.delete("t_person", "username = ?", new String[]{name});
    }

    /**
     * Runs two updates: rows that match name get num, and all other rows get numTwo.
     */
    private void updateData( int num, int numTwo, String name) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("number", num);
        mDatabase.update("t_person", contentValues, "username = ?", new String[]{String.valueOf(name)});
        ContentValues contentValuesTwo = new ContentValues();
        contentValuesTwo.put("number", numTwo);
        mDatabase.update("t_person", contentValuesTwo, "username != ?", new String[]{String.valueOf(name)});
    }
}
