/*
 * Sets up a payment screen that shows a charge amount scaled by MaiyAppService.ttbrate. onCreate
 * copies the order details (role, server, amount, product texts, callback URL and attach) from the
 * host activity's intent into fields. onCreateView then inflates the layout by resource name,
 * shows the current ttb balance, prefills the amount field and wires the listeners.
 * init_btn_charge_color colours the pay button from the typed amount, and showDialog shows a
 * message that cannot be cancelled and whose button closes the host activity. ctx, contentView,
 * et_money and tv_pay come from BaseFragment, and ctx is set in onCreate, so onCreateView depends
 * on onCreate having run first.
 */
package com.cyberia.game.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyberia.game.R;
import com.cyberia.game.util.MResource;
import com.cyberia.game.util.MaiyAppService;

public class TTBFragment extends BaseFragment implements View.OnClickListener{

	private String roleid;
	private String serverid;
	private Dialog dialog;
	private TextView tv_refresh;
	/**
	 * Holds the intent extra "money", or 0 when it is absent; init_btn_charge_color later
	 * overwrites it with the typed value.
	 */
	private int charge_money;
	private String productname;
	private String productdesc;
	private String attach;
	private String fcallbackurl;
	private int count  = 1;
	private long lasttime;
	private TextView tv_ttb_rest;
	private TextView tv_ttb_tip;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Application context used for every later lookup of a resource by name; it outlives the
		// activity.
		ctx = getActivity().getApplicationContext();
		Intent intent = getActivity().getIntent();
		roleid = intent.getStringExtra("roleid");
		serverid = intent.getStringExtra("serverid");
		charge_money = intent.getIntExtra("money", 0);
		productname = intent.getStringExtra("productname");
		productdesc = intent.getStringExtra("productdesc");
		fcallbackurl = intent.getStringExtra("fcallbackurl");
		attach = intent.getStringExtra("attach");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views are found through MResource by their string names, so each name here must match a
		// resource name exactly.
		contentView = inflater.inflate(
				MResource.getIdByName(getActivity(), "layout", "maiy_ttb_pay"),
				null);
		et_money = (EditText) contentView.findViewById(MResource.getIdByName(ctx, "id", "et_money"));
		tv_pay = (TextView) contentView.findViewById(MResource.getIdByName(ctx, "id", "tv_pay"));
		tv_refresh = contentView.findViewById(MResource.getIdByName(ctx, "id", "tv_refresh"));
		tv_ttb_rest = contentView.findViewById(MResource.getIdByName(ctx, "id", "tv_ttb_rest"));
		tv_ttb_tip= contentView.findViewById(MResource.getIdByName(ctx, "id", "tv_ttb_tip"));
			
		tv_ttb_rest.setText(String.valueOf(MaiyAppService.ttb));
		
		// Prefills the amount as charge_money multiplied by ttbrate, turned into text by string
		// concatenation.
		et_money.setText(charge_money * MaiyAppService.ttbrate + "");
		// The tip text is the two string resources with the rate placed between them.
		tv_ttb_tip.setText(getString(R.string.gponeCNY)+MaiyAppService.ttbrate+getString(R.string.gpyoubi));
		
		et_money.setOnFocusChangeListener(fc_et_money);
		et_money.addTextChangedListener(tw_et_money);
		et_money.setOnClickListener(this);
		tv_pay.setOnClickListener(this);
		tv_refresh.setOnClickListener(this);
		return contentView;
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 判断et_money内容时候为数字，并且大于0
	 * 
	 * @param content
	 */
	private void init_btn_charge_color(String content) {
		boolean empty = TextUtils.isEmpty(content);
		// Only all-digit text counts, so signs, spaces or decimals such as "1.5" fall to the gray
		// branch; the empty string fails every one of these checks.
		if (!empty && !"".equals(content) && content.matches("[0-9]+")) {
			charge_money = Integer.parseInt(content);
			// The button is green only for a nonzero amount: "0" or "000" parse to 0 and give
			// gray, while "25" gives green.
			tv_pay.setBackgroundColor(ctx.getResources().getColor(
					MResource.getIdByName(ctx, "color", charge_money != 0 ? "btn_charge_green" : "btn_charge_gray")));
		} else {
			tv_pay.setBackgroundColor(ctx.getResources().getColor(
					MResource.getIdByName(ctx, "color", "btn_charge_gray")));
		}
	}

	private void showDialog(String tip) {
		// Each call builds a new Dialog and replaces the field, so the button handler acts on the
		// latest one.
		dialog = new Dialog(getActivity(), MResource.getIdByName(getActivity(), "style", "customDialog"));
		// Neither back nor a tap outside closes it, so btn_sure is the only way out.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		View contentView = LayoutInflater.from(getActivity()).inflate(MResource.getIdByName(getActivity(), "layout", "maiy_tell_service"), null);
		// Reuses a service-contact layout in which the tip, phone and order-id rows are hidden and
		// tv_qq carries the message.
		contentView.findViewById(MResource.getIdByName(getActivity(), "id","tv_tip")).setVisibility(View.GONE);
		TextView tv_qq = contentView.findViewById(MResource.getIdByName(getActivity(), "id", "tv_qq"));
		tv_qq.setText(tip);
		contentView.findViewById(MResource.getIdByName(getActivity(), "id","tv_tel")).setVisibility(View.GONE);
		contentView.findViewById(MResource.getIdByName(getActivity(), "id", "tv_orderid_title")).setVisibility(View.GONE);
		contentView.findViewById(MResource.getIdByName(getActivity(), "id", "tv_orderid_title1")).setVisibility(View.GONE);
		contentView.findViewById(MResource.getIdByName(getActivity(), "id", "btn_sure")).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (dialog.isShowing()) {
							dialog.dismiss();
						}
						// Dropping the reference and finishing the activity closes the whole
						// payment screen, not just the dialog.
						dialog = null;
						getActivity().finish();
					}
				});
		dialog.setContentView(contentView);
		dialog.show();
	}
	// 金额edittext焦点变化监听事件
	private View.OnFocusChangeListener fc_et_money = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
		}
	};

	private TextWatcher tw_et_money = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};
}
