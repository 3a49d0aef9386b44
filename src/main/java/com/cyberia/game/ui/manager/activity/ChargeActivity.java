/*
 * Runs the payment screen. onCreate reads the requested amount, makes sure the shared channel list
 * has entries, builds a ChargeView and pushes its content view onto the activity's view stack. The
 * back key and the shared onclick listener pop that stack. When the last view closes while
 * ChargeView.ischarge is false, they report a failure to the static paymentListener. Payment
 * outcomes come back through onNewIntent or onActivityResult, which report success with the stored
 * amount; paymentListener is called on these paths without a null check.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyberia.game.R;
import com.cyberia.game.ui.manager.contract.ChannelMessage;
import com.cyberia.game.ui.manager.contract.OnChargerListener;
import com.cyberia.game.ui.manager.contract.OnPaymentListener;
import com.cyberia.game.util.ChargeExplainView;
import com.cyberia.game.util.DimensionUtil;
import com.cyberia.game.util.MResource;
import com.cyberia.game.util.MaiyAppService;
import com.cyberia.game.util.OrderSearchView;
import com.cyberia.game.util.PaymentCallbackInfo;
import com.cyberia.game.util.PaymentErrorMsg;
import com.cyberia.game.util.kefuView;

import java.util.ArrayList;
import java.util.List;

public class ChargeActivity extends BasesActivity {

    /**
     * Built once in getPayList during onCreate, so it is set before onResume uses it.
     */
    ChargeView charge;
    private PopupWindow popupWindow;
    private ChargeMenuSelectAdapter adapter;
    private List<String> menus = new ArrayList<String>();
    /**
     * Static, so the caller assigns it before launching; it receives success from the result paths
     * and the error from back navigation.
     */
    public static OnPaymentListener paymentListener;
    /**
     * Taken from the "money" extra, 0 when absent, and copied into every success callback.
     */
    private int charge_money;
    /**
     * Passed unchanged into the ChargeView built in getPayList.
     */
    public static OnChargerListener Chargerlistener;
    private InputMethodManager im;

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        charge_money = getIntent().getIntExtra("money",0);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getPayList();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-sends the selected page index to the channel list adapter, so the icons are redrawn
        // each time the activity comes back to the front.
        charge.setRealPosition();
    }

    /**
     * 获取支付渠道列表信息
     */
    private void getPayList() {
        // A non-empty channel list is used as it is; otherwise two default entries are appended,
        // so the view never starts with no rows.
        if (MaiyAppService.channels != null && MaiyAppService.channels.size() > 0) {
            charge = new ChargeView(this, Chargerlistener);
            charge.setBackOnlist(onclick);
            pushView2Stack(charge.getContentView());
        } else {
            // Default entries: id 2 with empty extra data maps to AlipayNewFragment in
            // ChargeView.getFragmentList, and id 7 maps to WFTWXPayFragment, giving two rows and
            // two pages.
            ChannelMessage alipay = new ChannelMessage(2, getString(R.string.yyalipay), getString(R.string.yyalipay), "");
            ChannelMessage wxpay = new ChannelMessage(7, getString(R.string.yywxpay), getString(R.string.yywxpay), "");

            // The list is shared static state, so it is created only when absent, and the defaults
            // stay in it for later launches.
            if (MaiyAppService.channels == null) {
                MaiyAppService.channels = new ArrayList<ChannelMessage>();
            }

            MaiyAppService.channels.add(alipay);
            MaiyAppService.channels.add(wxpay);

            charge = new ChargeView(ChargeActivity.this, Chargerlistener);
            charge.setBackOnlist(onclick);
            pushView2Stack(charge.getContentView());
        }
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String payType = intent.getStringExtra("payType");
        // -3 marks a missing extra, so only an explicit 0 counts as success.
        int payResult = intent.getIntExtra("payResult", -3);
        // Only the "wx" pay type with result 0 reports success and closes the screen; any other
        // intent is ignored.
        if (payType != null && payType.equals("wx") && payResult == 0) {
            PaymentCallbackInfo obj = new PaymentCallbackInfo();
            obj.money = charge_money;
            obj.msg = getString(R.string.yyzfcg);
            paymentListener.paymentSuccess(obj);
            finish();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 300 with result 400 carries its own payResult extra; the screen finishes whether
        // or not that payment succeeded.
        if (requestCode == 300 && resultCode == 400) {
            int payResult = data != null ? data.getIntExtra("payResult", -3) : -3;
            if (payResult == 0) {
                PaymentCallbackInfo obj = new PaymentCallbackInfo();
                obj.money = charge_money;
                obj.msg = getString(R.string.yyzfcg);
                paymentListener.paymentSuccess(obj);
            }
            finish();
        }

        if (data == null) {
            return;
        }

        // Checked for any request code, independently of the 300/400 branch: a "resultCode" extra
        // equal to "success", in any letter case, also reports success.
        String str = data.getStringExtra("resultCode");

        if ((str != null) && (!str.isEmpty()) && (str.equalsIgnoreCase("success"))) {
            PaymentCallbackInfo obj = new PaymentCallbackInfo();
            obj.money = charge_money;
            obj.msg = getString(R.string.yyzfcg);
            paymentListener.paymentSuccess(obj);
        }
    }

    @Override
    public void onBackPressed() {
        // Both branches pop the current view; only when it was the top one is the failure callback
        // considered.
        if (!isTop()) {
            popViewFromStack();

        } else {
            popViewFromStack();
            if (!ChargeView.ischarge) {
                //支付失败返回
                PaymentErrorMsg error = new PaymentErrorMsg();
                // Code 2 with money 0.00 reports that the user left without paying; it is sent
                // only while ChargeView.ischarge is false.
                error.code = 2;
                error.msg = getString(R.string.yyzffh);
                error.money = 0.00;
                paymentListener.paymentError(error);
            }
        }

    }

    /**
     * Shared by ChargeView and the views opened from the menu; it tells buttons apart by ids
     * resolved by name at runtime.
     */
    private View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == MResource.getIdByName(ChargeActivity.this, "id", "tv_back")) {
                if (!isTop()) {
                    popViewFromStack();
                } else {
                    popViewFromStack();
                    if (!ChargeView.ischarge) {
                        //支付失败返回
                        PaymentErrorMsg error = new PaymentErrorMsg();
                        error.code = 2;
                        error.msg = getString(R.string.yyzffh);
                        error.money = 0.00;
                        paymentListener.paymentError(error);
                    }
                }

            } else if (v.getId() == MResource.getIdByName(ChargeActivity.this, "id", "iv_ingame")) {
                // Filled on the first menu tap only, so repeated taps don't add the same entries
                // again.
                if (menus.size() <= 0) {
                    menus.add(getString(R.string.yyczjl));
                    menus.add(getString(R.string.yylxkf));
                    menus.add(getString(R.string.yyczsm));
                }
                showPopupWindow(v);
            }
        }
    };

    private void showPopupWindow(View view) {

        if (adapter == null) {
            adapter = new ChargeMenuSelectAdapter();
        }
        View context = getLayoutInflater().inflate(MResource.getIdByName(this, "layout", "maiy_menu_list"), null);
        ListView menuList = context.findViewById(MResource.getIdByName(this, "id", "lv_menu"));

        // Made focusable and outside-touchable, so a tap anywhere else closes it.
        popupWindow = new PopupWindow(context, DimensionUtil.dip2px(this, 100), WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // Drawable对象必须有，要不然无法控制关闭
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Shifts the popup left by its width minus 10dp. For example, if dip2px returns 200 and
        // 20, the offset is -180 px, and the popup ends 20 px to the right of the anchor's left
        // edge.
        int xpos = -popupWindow.getWidth() + DimensionUtil.dip2px(this, 10);
        menuList.setCacheColorHint(0);
        menuList.setAdapter(adapter);
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The tapped label is compared with the same string resources that filled menus,
                // so the order of the entries does not matter.
                String text = menus.get(position);
                popupWindow.dismiss();
                if (getString(R.string.yyczjl).equals(text)) {
                    OrderSearchView charge = new OrderSearchView(ChargeActivity.this);
                    pushView2Stack(charge.getContentView());
                    // The new view gets the shared listener, so its clicks go through the same
                    // handler as the charge screen's back and menu buttons.
                    charge.setBackOnlist(onclick);

                } else if (getString(R.string.yylxkf).equals(text)) {
                    kefuView kefu = new kefuView(ChargeActivity.this);
                    pushView2Stack(kefu.getContentView());
                    kefu.setBackOnclik(onclick);
                } else if (getString(R.string.yyczsm).equals(text)) {
                    ChargeExplainView chargeExplain = new ChargeExplainView(ChargeActivity.this);
                    pushView2Stack(chargeExplain.getContentView());
                    chargeExplain.setBackOnclik(onclick);
                }
            }

        });

        // 设置pop的位置
        popupWindow.showAsDropDown(view, xpos, 0);
    }

    /**
     * Adapter over menus; item views are reused through a holder kept in the view tag.
     */
    private class ChargeMenuSelectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return menus.size();
        }

        @Override
        public Object getItem(int position) {
            return menus.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHodler {
            TextView tvTextView;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHodler holder = null;
            if (convertView == null) {
                holder = new ViewHodler();
                convertView = getLayoutInflater().inflate(MResource.getIdByName(ChargeActivity.this, "layout", "maiy_menu_list_item"), null);
                holder.tvTextView = convertView.findViewById(MResource.getIdByName(ChargeActivity.this, "id", "tv_menuname"));
                // Tints the label while pressed and sets it back to white on release; returning
                // false leaves the touch unused, so the list still gets the item click.
                holder.tvTextView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ((TextView) v).setTextColor(Color.parseColor("#e47c76"));
                                break;
                            case MotionEvent.ACTION_UP:
                                ((TextView) v).setTextColor(Color.parseColor("#ffffff"));
                                break;
                        }
                        return false;
                    }

                });
                convertView.setTag(holder);
            } else {
                holder = (ViewHodler) convertView.getTag();
            }

            holder.tvTextView.setText(menus.get(position));
            return convertView;
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

}
