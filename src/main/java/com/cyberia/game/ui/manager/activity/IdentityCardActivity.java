/*
 * Real-name verification screen: initView prefills the name and ID fields from the stored member
 * info. The confirm button validates both, submits them, posts EventBus event 1000, then refetches
 * the member info, saves it under sp_key_member_info and closes.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;

import de.greenrobot.event.EventBus;

/* 实名认证页面 */
public class IdentityCardActivity extends BaseActivity {

	@BindView(R.id.identity_card_edit)
	EditText identityCardEdit;
	@BindView(R.id.real_name_edit)
	EditText realNameEdit;

	@Override
	public int getLayoutId() {
		return R.layout.act_identity_card;
	}

	@Override
	public void initView() {
		showTitle(getString(R.string.yysmrz), new OnNoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View v) {
				finish();
			}
		});

		// Each field is prefilled only when its stored value is non-empty, with the cursor placed
		// at the end of the text.
		if (!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getIdentity_card())) {
			String identityCard = DataUtil.getMemberInfo(mContext).getIdentity_card();
			identityCardEdit.setText(identityCard);
			identityCardEdit.setSelection(identityCard.length());
		}

		if (!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getReal_name())) {
			String realName = DataUtil.getMemberInfo(mContext).getReal_name();
			realNameEdit.setText(realName);
			realNameEdit.setSelection(realName.length());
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

	@OnClick(R.id.btn_confirm)
	public void onViewClicked() {
		String realName = realNameEdit.getText().toString().trim();
		String identityCard = identityCardEdit.getText().toString().trim();

		if (StringUtil.isEmpty(realName)) {
			showShortToast(getString(R.string.yyzsxmbnwk));
			return;
		}
		// A name containing emoji is rejected before the ID card is checked.
		if (StringUtil.isEmoji(realName)) {
			showShortToast(getString(R.string.yyzsxmbn));
			return;
		}
		if (StringUtil.isEmpty(identityCard)) {
			showShortToast(getString(R.string.yysfzhbnwk));
			return;
		}
		// Only the length is checked here: 15 or 18 characters pass, so for example a 17-character
		// entry fails.
		if (identityCard.length() != 15 && identityCard.length() != 18) {
			showShortToast(getString(R.string.yysfzhmwx));
			return;
		}

		/* 编辑会员信息-身份证、真实姓名 */
		DataRequestUtil.getInstance(mContext).editMemberInfo(realName, identityCard, "", "", new MemberInfoCallBack() {
			@Override
			public void getCallBack(MemberInfo data) {
				// Integer 1000 is posted to EventBus after the edit succeeds. The screen closes
				// only after the refreshed member info has been fetched and saved.
				EventBus.getDefault().post(1000);
				showShortToast(getString(R.string.yysavecg));
				// 获取会员信息
				DataRequestUtil.getInstance(mContext).getMemberInfo(new MemberInfoCallBack() {
					@Override
					public void getCallBack(MemberInfo memberInfo) {
						SPUtils.setSharedObjectData(mContext, "sp_key_member_info", memberInfo);
						finish();
					}
				});
			}
		});
	}
}
