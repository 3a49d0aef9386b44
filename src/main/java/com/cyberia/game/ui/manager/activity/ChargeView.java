/*
 * Builds the payment panel: a list of channels from the shared MaiyAppService.channels, next to a
 * vertical pager with one fragment for each recognised channel. Tapping a row moves the pager to
 * that index. Each page change updates the selected index in the list adapter, moves the slider
 * view and sets the window's soft-input mode. A background thread posts a message every 250 ms,
 * and the handler then rotates the notice text in tv_add by one character. The host activity
 * supplies the click listener for the back and menu buttons through setBackOnlist, and calls
 * setRealPosition to refresh the list.
 */
package com.cyberia.game.ui.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cyberia.game.R;
import com.cyberia.game.ui.fragment.AlipayFragment;
import com.cyberia.game.ui.fragment.SFTAlipayFragment;
import com.cyberia.game.ui.fragment.TTBFragment;
import com.cyberia.game.ui.fragment.WFTAliPayFragment;
import com.cyberia.game.ui.fragment.WFTWXPayFragment;
import com.cyberia.game.ui.fragment.WeChatFragment;
import com.cyberia.game.ui.manager.contract.ChannelMessage;
import com.cyberia.game.ui.manager.contract.OnChargerListener;
import com.cyberia.game.util.BaseView;
import com.cyberia.game.util.MResource;
import com.cyberia.game.util.MaiyAppService;
import com.cyberia.game.util.VerticalPagerAdapter;
import com.cyberia.game.util.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeView extends BaseView {

    private ListView lv_pay;

    private VerticalViewPager dv_chargeContent;

    private ChannelAdapter payAdapter;

    private View v_slider;

    /**
     * Index of the current pager page, 0 until the first page change; it is given to the adapter
     * to choose which icons are highlighted.
     */
    private int selectPosition = 0;

    /**
     * Static flag read by ChargeActivity when the last view closes; while it is false, closing
     * reports a failure.
     */
    public static boolean ischarge = false;
    private TextView tv_back, tv_add;
    private ImageView iv_ingame;
    private ImageView ivTitlePay;

    /**
     * Text rotated in tv_add; a single space by default.
     */
    private String notice = " ";


    /**
     * Read once at construction; the soft-input and notice rules differ by orientation.
     */
    private boolean isPortrait;

    private InputMethodManager im;
    private Context ctx;
    private Activity hostActivity;


    public ChargeView(FragmentActivity activity, OnChargerListener listener) {
        im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        hostActivity = activity;
        ctx = activity.getApplicationContext();
        isPortrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        content_view = inflater.inflate(MResource.getIdByName(ctx, "layout", "maiy_charge"), null);

        lv_pay = content_view.findViewById(MResource.getIdByName(ctx, "id", "lv_pay"));
        payAdapter = new ChannelAdapter();
        lv_pay.setAdapter(payAdapter);

        lv_pay.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (id < 0) {
                    return;
                }
                // A row's id equals its position (see ChannelAdapter.getItemId), so it is used
                // directly as the page index. Rows and pages line up only when every channel id
                // has a fragment in getFragmentList, because an unknown id adds a row but no page.
                realPosition = (int) id;
                // In landscape, pages 0 and 5 switch to ADJUST_NOTHING and other pages keep the
                // current mode; in portrait, page 5 gets ADJUST_NOTHING and every other page gets
                // ADJUST_RESIZE.
                if (!isPortrait) {
                    if (realPosition == 5 || realPosition == 0) {
                        hostActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                    }
                } else {
                    hostActivity.getWindow().setSoftInputMode(realPosition == 5 ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                }
                // dv_chargeContent is assigned later in the constructor; row clicks arrive only
                // after construction has finished.
                dv_chargeContent.setCurrentItem(realPosition);
            }

        });

        dv_chargeContent = content_view.findViewById(MResource.getIdByName(ctx, "id", "dv_chargeContent"));
        v_slider = content_view.findViewById(MResource.getIdByName(ctx, "id", "v_slider"));
        tv_back = content_view.findViewById(MResource.getIdByName(ctx, "id", "tv_back"));


        iv_ingame = content_view.findViewById(MResource.getIdByName(ctx, "id", "iv_ingame"));
        ivTitlePay = content_view.findViewById(MResource.getIdByName(ctx, "id", "ivTitlePay"));

        tv_add = content_view.findViewById(MResource.getIdByName(ctx, "id", "tv_add"));
        tv_add.setText(ctx.getString(R.string.yyhycz));

        showAdd();

        // Fragments are built from the channels in list order and given to the pager through the
        // activity's fragment manager.
        oneListFragments = getFragmentList();
        dv_chargeContent.setAdapter(new VerticalPagerAdapter(activity.getSupportFragmentManager(), oneListFragments));
        dv_chargeContent.setOnPageChangeListener(new ChargeOnPageChangeListenner());

        // Marks index 0 as selected and triggers the first adapter refresh.
        payAdapter.setIndex(selectPosition);

    }


    /**
     * Maps each channel id to a fragment in list order: 1 to TTBFragment; 2 to AlipayNewFragment
     * when channelExt is empty, otherwise AlipayFragment; 6 to WeChatFragment; 7 to
     * WFTWXPayFragment; 8 to WFTAliPayFragment; 9 and 10 to SFTAlipayFragment with payType 1 or 2;
     * 11 to DGAlipayFragment. Other ids are skipped. For example, channels [2 with empty ext, 7]
     * give [AlipayNewFragment, WFTWXPayFragment], and a null list gives an empty one.
     */
    public List<Fragment> getFragmentList() {
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        if (MaiyAppService.channels != null) {
            int size = MaiyAppService.channels.size();
            for (ChannelMessage mes : MaiyAppService.channels) {
                if (mes.channelId == 1) {
                    fragmentList.add(new TTBFragment());
                } else if (mes.channelId == 2) {
                    if (TextUtils.isEmpty(mes.channelExt)) {
                        fragmentList.add(new AlipayNewFragment());
                    } else {
                        fragmentList.add(new AlipayFragment());
                    }
                } else if (mes.channelId == 6) {
                    fragmentList.add(new WeChatFragment());
                } else if (mes.channelId == 7) {
                    fragmentList.add(new WFTWXPayFragment());
                } else if (mes.channelId == 8) {
                    fragmentList.add(new WFTAliPayFragment());
                } else if (mes.channelId == 9) {
                    // channelExt is parsed as a JSON object, and optString turns missing keys into
                    // empty strings. If parsing fails, the bundle holds only payType, and the
                    // fragment is still added.
                    Bundle bundle = new Bundle();
                    bundle.putInt("payType", 1);
                    try {
                        JSONObject jsonObj = new JSONObject(mes.channelExt);
                        String senderId = jsonObj.optString("senderId");
                        String merchantKey = jsonObj.optString("merchantKey");
                        String showUrl = jsonObj.optString("showUrl");
                        String callback = jsonObj.optString("callbackUrl");
                        bundle.putString("senderId", senderId);
                        bundle.putString("merchantKey", merchantKey);
                        bundle.putString("showUrl", showUrl);
                        bundle.putString("callbackUrl", callback);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SFTAlipayFragment sftWeChatFragment = new SFTAlipayFragment();
                    sftWeChatFragment.setArguments(bundle);
                    fragmentList.add(sftWeChatFragment);
                } else if (mes.channelId == 10) {
                    // Same as id 9 except that payType is 2.
                    Bundle bundle = new Bundle();
                    bundle.putInt("payType", 2);
                    try {
                        JSONObject jsonObj = new JSONObject(mes.channelExt);
                        String senderId = jsonObj.optString("senderId");
                        String merchantKey = jsonObj.optString("merchantKey");
                        String showUrl = jsonObj.optString("showUrl");
                        String callback = jsonObj.optString("callbackUrl");
                        bundle.putString("senderId", senderId);
                        bundle.putString("merchantKey", merchantKey);
                        bundle.putString("showUrl", showUrl);
                        bundle.putString("callbackUrl", callback);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SFTAlipayFragment sftZfbAlipayFragment = new SFTAlipayFragment();
                    sftZfbAlipayFragment.setArguments(bundle);
                    fragmentList.add(sftZfbAlipayFragment);

                } else if (mes.channelId == 11) {
                    fragmentList.add(new DGAlipayFragment());
                }
            }
        }
        return fragmentList;
    }

    /**
     * Both buttons share one listener, which tells them apart by view id.
     */
    public void setBackOnlist(View.OnClickListener onclick) {
        tv_back.setOnClickListener(onclick);
        iv_ingame.setOnClickListener(onclick);
    }

    private class ChannelAdapter extends BaseAdapter {
        private int index;

        @Override
        public int getCount() {
            // The row count follows the shared channel list and is 0 when that list is null.
            if (MaiyAppService.channels != null) {
                return MaiyAppService.channels.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return MaiyAppService.channels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            ChannelMessage channel = MaiyAppService.channels.get(position);
            if (convertView == null) {
                convertView = inflater.inflate(MResource.getIdByName(ctx, "layout", "maiy_charge_list"), null);
                holder = new ViewHolder();
                holder.tv_paymethod = convertView.findViewById(MResource.getIdByName(ctx, "id", "tv_paymethod"));
                holder.iv_icon = convertView.findViewById(MResource.getIdByName(ctx, "id", "iv_icon"));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            // Each group of ids shows its highlighted icon only when index equals a fixed page
            // number: 0 for ids 2, 8 and 9; 1 for id 1; 2 for ids 6, 7 and 10. For example, with
            // index 1 a row with id 1 is highlighted and the others show normal icons. Any other
            // id leaves the icon untouched.
            if (channel.channelId == 2 || channel.channelId == 8 || channel.channelId == 9) {
                holder.tv_paymethod.setTextColor(Color.BLACK);
                holder.iv_icon.setImageDrawable(index == 0 ? ctx.getResources().getDrawable(MResource.getIdByName(ctx, "drawable", "alipay_icon")) :
                        ctx.getResources().getDrawable(MResource.getIdByName(ctx, "drawable", "alipay_icon_normol")));
            } else if (channel.channelId == 1) {
                holder.tv_paymethod.setTextColor(Color.BLACK);
                holder.iv_icon.setImageDrawable(index == 1 ? ctx.getResources().getDrawable(MResource.getIdByName(ctx, "drawable", "maiy_pay_icon")) :
                        ctx.getResources().getDrawable(MResource.getIdByName(ctx, "drawable", "maiy_pay_icon_normol")));
            } else if (channel.channelId == 6 || channel.channelId == 7 || channel.channelId == 10) {
                holder.tv_paymethod.setTextColor(Color.BLACK);
                holder.iv_icon.setImageDrawable(index == 2 ? ctx.getResources().getDrawable(MResource.getIdByName(ctx, "drawable", "wechat_icon")) :
                        ctx.getResources().getDrawable(MResource.getIdByName(ctx, "drawable", "wechat_icon_normal")));
            }
            // Appending "" turns a null description into the text "null".
            holder.tv_paymethod.setText(channel.channelDes + "");
            return convertView;
        }


        /**
         * Storing the index and calling notifyDataSetChanged makes getView redraw every row with
         * the new highlight.
         */
        public void setIndex(int index) {
            this.index = index;
            this.notifyDataSetChanged();
        }

    }

    @Override
    public View getContentView() {

        return content_view;
    }

    @Override
    public void onClick(View v) {

        // Only the view with id tv_moblieCard gets ADJUST_NOTHING; any other clicked view gets
        // ADJUST_RESIZE.
        hostActivity.getWindow().setSoftInputMode(v.getId() == MResource.getIdByName(ctx, "id", "tv_moblieCard") ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Re-applies the last selected page index; ChargeActivity calls it from onResume.
     */
    public void setRealPosition() {
        payAdapter.setIndex(selectPosition);
    }

    public void showAdd() {
        // The loop only posts messages from its background thread, so tv_add is changed on the
        // handler's thread; a 250 ms sleep gives four ticks a second.
        new Thread() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler_str.sendEmptyMessage(0);
                }
            }
        }.start();
    }


    /**
     * Created without an explicit looper, so it runs on the thread that constructed the view.
     */
    private Handler handler_str = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The text is rebuilt on every tick from notice plus a trailing space. In landscape, a
            // notice that is not empty and is shorter than 600 characters is padded with runs of
            // spaces on both sides, so it scrolls in and out of view.
            String text = notice + " ";
            if (!isPortrait) {
                if (!"".equals(notice) && notice.length() < 600) {
                    text = "                                             " + text + "                                 ";
                }
            }

            if (msg.what == 0) {
                // scroll the notice by rotating the text one character at a time
                scrollOffset = scrollOffset == text.length() ? 0 : ++scrollOffset;
                tv_add.setText(text.substring(scrollOffset, text.length())
                        + text.substring(0, scrollOffset));
            }
        }
    };
    /**
     * Kept between ticks so the rotation carries on from where it stopped.
     */
    private int scrollOffset = 0;
    int realPosition;

    private class ChargeOnPageChangeListenner implements VerticalViewPager.OnPageChangeListener {


        @Override
        public void onPageSelected(int position) {
            // Page 0 shows the normal title image, and any other page shows the active one.
            ivTitlePay.setImageResource(position == 0 ? MResource.getIdByName(ctx, "drawable", "title_pay_normol") : MResource.getIdByName(ctx, "drawable", "title_pay"));
            // Stores the page and refreshes the list, so the icon highlight follows swipes as well
            // as taps.
            selectPosition = position;
            payAdapter.setIndex(selectPosition);
            initTextColor();
            // Same soft-input rules as the row click, so swiping and tapping leave the window in
            // the same mode.
            if (!isPortrait) {
                if (position == 5 || position == 0) {
                    hostActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                }
            } else {
                hostActivity.getWindow().setSoftInputMode(position == 5 ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }

        @Override
        public void onPageScrolled(int position, float positonoffset, int positionOffsetPixels) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v_slider.getLayoutParams();
            // Moves the marker by whole rows plus the scroll fraction. For example, with a slider
            // whose height and layout height are both 60 px, position 1 and offset 0.5 give a top
            // margin of 60 + 30 = 90 px.
            layoutParams.topMargin = (int) (position * v_slider.getHeight() + layoutParams.height * positonoffset);
            v_slider.setLayoutParams(layoutParams);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

            // Every change of scroll state hides the keyboard, so it does not stay open over the
            // next payment page.
            im.hideSoftInputFromWindow(content_view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        }

    }


    public void initTextColor() {

    }

    /**
     * Pages given to the pager, in the order of the recognised channels.
     */
    private List<Fragment> oneListFragments;


    static class ViewHolder {
        TextView tv_paymethod;
        ImageView iv_icon;
    }

}
