/*
 * Renders the header block of a game detail page from a GameDetailInfo: icon, name, a discount or
 * edition badge, voucher and gift counts, the next server opening, and a flow of tappable category
 * tags. initView looks up the views and must run first, since refreshView writes to them.
 * refreshView rebuilds the tag list and its views on each call and registers most click listeners.
 * onClick dispatches by view id to detail lists, the login screen, the coupon request or the
 * server-opening dialog. getGift updates the shared mData after a successful claim, so later
 * clicks take the already-claimed path.
 */
package com.cyberia.game.ui.game.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.api.H5UrlConstants;
import com.cyberia.game.ui.base.BaseHolder;
import com.cyberia.game.ui.dialog.DialogUtils;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.game.CloudWebViewActivity;
import com.cyberia.game.ui.game.bean.CloudHangingUp;
import com.cyberia.game.ui.game.bean.GameClassify;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.game.callback.GetGiftCallBack;
import com.cyberia.game.ui.game.dialog.OpenServiceDialog;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.GameDetailsActivityListActivity;
import com.cyberia.game.ui.manager.activity.GameGiftBagListActivity;
import com.cyberia.game.ui.manager.activity.GameVoucherListActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.IntentUtils;
import com.cyberia.game.util.MathUtils;
import com.cyberia.game.util.TimeUtils;
import com.cyberia.game.util.ToastUtil;
import com.cyberia.game.util.UiUtils;
import com.cyberia.game.widget.XCFlowLayout;
import com.cyberia.game.xutils.x;

import java.util.ArrayList;
import java.util.List;

public class GameBaseHolder extends BaseHolder<GameDetailInfo> implements View.OnClickListener {
    /**
     * Built anew in each refreshView and shared by every tag view added to the flow layout: 7dp on
     * the right and top, none elsewhere.
     */
    ViewGroup.MarginLayoutParams lp;
    private ImageView gameIcon;
    private RelativeLayout discount_layout;
    private TextView discount;
    private TextView gameName;
    private TextView gameInfo;
    private TextView openSerTime;
    private TextView openSerName;
    private TextView giftNum;
    private TextView djqAll;
    private TextView getDjq648;
    private RelativeLayout layout_648;
    private LinearLayout djqLayout;
    private LinearLayout giftLayout;
    private LinearLayout openSerLayout;
    private LinearLayout jiaoyi_layout;
    private View jiaoyi_line;
    /**
     * Created on the first click on the server-opening row with the opening list held at that
     * moment, then reused on later clicks.
     */
    private OpenServiceDialog openServiceDialog;
    private TextView is_free_version;
    private LinearLayout premium_game_layout;  //是否是折扣游戏
    private TextView jjiaoiy_all;

    private TextView premium_game_discount;   //折扣

    private XCFlowLayout tag_flow;
    private ImageView isRandomOpen;// 动态开服标记


    /**
     * Tags shown in the flow layout, cleared and refilled on every refresh; tag click listeners
     * read it by index when clicked.
     */
    private List<GameClassify> list = new ArrayList<>();
    /**
     * Upper bound on shown tags: reset to 7 on each refresh and raised by one for each of the
     * first two category entries that qualifies.
     */
    private int maxShowNums;

    @Override
    public View initView() {
        View view = View.inflate(x.app(), R.layout.holder_game_detail_baseinfo, null);
        gameIcon = view.findViewById(R.id.game_icon);
        gameName = view.findViewById(R.id.game_name);
        jjiaoiy_all = view.findViewById(R.id.jjiaoiy_all);
        gameInfo = view.findViewById(R.id.game_info);
        openSerTime = view.findViewById(R.id.open_ser_time);
        isRandomOpen = view.findViewById(R.id.is_random_open);
        openSerName = view.findViewById(R.id.open_ser_name);
        giftNum = view.findViewById(R.id.gift_num);
        djqAll = view.findViewById(R.id.djq_all);
        getDjq648 = view.findViewById(R.id.get_djq_648);
        layout_648 = view.findViewById(R.id.layout_648);
        djqLayout = view.findViewById(R.id.djq_layout);
        giftLayout = view.findViewById(R.id.gift_layout);
        jiaoyi_line = view.findViewById(R.id.jiaoyi_line);
        jiaoyi_layout = view.findViewById(R.id.jiaoyi_layout);
        openSerLayout = view.findViewById(R.id.open_ser_layout);
        tag_flow = view.findViewById(R.id.tag_flow);

        // The trade row's listener is set once here; the other row listeners are set on every
        // refreshView.
        jiaoyi_layout.setOnClickListener(this);

        discount_layout = view.findViewById(R.id.discount_layout);
        discount = view.findViewById(R.id.discount);
        is_free_version = view.findViewById(R.id.is_free_version);
        premium_game_layout = view.findViewById(R.id.premium_game_layout);
        premium_game_discount = view.findViewById(R.id.premium_game_discount);
        return view;
    }

    @Override
    public void refreshView() {
        ImageLoaderUtils.displayCorners(mActivity, gameIcon, mData.getGame_info().getGame_image().getThumb(), R.mipmap.game_icon);
        gameName.setText(mData.getGame_info().getGame_name_main());
        // Premium is checked before free edition, so with both tag flags at 2 only the premium
        // badge shows; missing tags fall through to the plain discount branch.
        if (mData.getGame_info().getGame_tags() != null && mData.getGame_info().getGame_tags().getIs_premium_game() == 2) {
            discount_layout.setVisibility(View.GONE);
            premium_game_layout.setVisibility(View.VISIBLE);
            is_free_version.setVisibility(View.GONE);
            // A discount counts only when it is below 1 and not 0. Times ten it gives the tenths
            // shown before the 折 suffix, so 0.5 becomes "5.0" before MathUtils.getDouble1 formats
            // it.
            if (mData.getGame_info().getDiscount() < 1 && mData.getGame_info().getDiscount() != 0) {
                premium_game_discount.setText(MathUtils.getDouble1(mData.getGame_info().getDiscount() * 10 + "") + "折");
            } else {
                premium_game_discount.setVisibility(View.GONE);
            }

        } else if (mData.getGame_info().getGame_tags() != null && mData.getGame_info().getGame_tags().getIs_free_version() == 2) {
            discount_layout.setVisibility(View.GONE);
            premium_game_layout.setVisibility(View.GONE);
            is_free_version.setVisibility(View.VISIBLE);
        } else {
            premium_game_layout.setVisibility(View.GONE);
            is_free_version.setVisibility(View.GONE);
            // Same discount rule as the premium branch, but the value goes in the general badge
            // without a suffix, and the badge hides for 0 or values of 1 and up.
            if (mData.getGame_info().getDiscount() < 1 && mData.getGame_info().getDiscount() != 0) {
                discount_layout.setVisibility(View.VISIBLE);
                discount.setText(MathUtils.getDouble1(mData.getGame_info().getDiscount() * 10 + ""));
            } else {
                discount_layout.setVisibility(View.GONE);
            }

        }


        // is_have "1" offers the coupon to claim and "2" means it was claimed; any other value
        // hides the coupon row.
        if ("1".equals(mData.getGame_info().getGame_control_info().getIs_have())) {
            getDjq648.setText("领取");
        } else if ("2".equals(mData.getGame_info().getGame_control_info().getIs_have())) {
            getDjq648.setText("去使用");
        } else {
            layout_648.setVisibility(View.GONE);
        }

        // A null or empty activity total shows as 0.
        jjiaoiy_all.setText(TextUtils.isEmpty(mData.getGame_info().getGame_activity_total()) ? "0" : mData.getGame_info().getGame_activity_total());

        CloudHangingUp cloud_hanging_up = mData.getGame_info().getCloud_hanging_up();
        list.clear();
        maxShowNums = 7;

        // Only the first two category entries are filtered. Index 0 is kept when its
        // special-server flag is 2, and index 1 when its trial flag is 2; each kept one raises the
        // cap by one. Later entries are always kept, so five entries with both flags at 2 give a
        // cap of 9.
        if (mData.getGame_info().getGame_classify_name() != null && mData.getGame_info().getGame_classify_name().size() > 0) {
            for (int i = 0; i < mData.getGame_info().getGame_classify_name().size(); i++) {
                if (i == 0) {//专服
                    if (mData.getGame_info().getGame_classify_name() != null && mData.getGame_info().getGame_classify_name().get(i).getIs_special_server_game() == 2) {
                        list.add(mData.getGame_info().getGame_classify_name().get(i));
                        maxShowNums++;
                    }
                } else if (i == 1) {//试玩
                    if (mData.getGame_info().getGame_classify_name() != null && mData.getGame_info().getGame_classify_name().get(i).getIs_trial_game() == 2) {
                        list.add(mData.getGame_info().getGame_classify_name().get(i));
                        maxShowNums++;
                    }
                } else {
                    list.add(mData.getGame_info().getGame_classify_name().get(i));
                }
            }
        }

        // Cloud hang-up tags go after the category tags, so the cap cuts them first: five kept
        // categories plus six cloud tags make 11 items, of which 9 show.
        if (cloud_hanging_up != null) {
            list.addAll(mData.getGame_info().getCloud_hanging_up().getList());
        }


        lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        lp.leftMargin = 0;
        lp.rightMargin = DisplayUtil.dip2px(7);
        lp.topMargin = DisplayUtil.dip2px(7);
        lp.bottomMargin = 0;
        // Views from the previous refresh are removed so tags are not duplicated.
        tag_flow.removeAllViews();


        Log.e("TAG", "refreshView: " + list.size() + "\t\t" + maxShowNums);
        // Shows min(list.size(), maxShowNums) tags.
        for (int i = 0; i < (list.size() > maxShowNums ? maxShowNums : list.size()); i++) {


            TextView tv = new TextView(mActivity);
            tv.setTextSize(10);
            tv.setTextColor(Color.parseColor("#979797"));

            // The label prefers tagname and falls back to title, each followed by '>'.
            if (TextUtils.isEmpty(list.get(i).getTagname())) {
                tv.setText(list.get(i).getTitle() + ">");
            } else {
                tv.setText(list.get(i).getTagname() + ">");
            }

            tv.setBackgroundColor(Color.parseColor("#F8F7FC"));
            tv.setPadding(DisplayUtil.dip2px(5)

                    , DisplayUtil.dip2px(3),

                    DisplayUtil.dip2px(5),

                    DisplayUtil.dip2px(3));

            // Final copy of the index for the anonymous listener; the list is read when the tag is
            // clicked, not when it is built.
            int finalI = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tags named for special servers or rewarded trials open fixed pages; every
                    // other tag opens the generic tag page via startWeb.
                    if ("专服".equals(list.get(finalI).getTagname())) {
                        IntentUtils.startAty(mActivity, CloudWebViewActivity.class, "url", String.format(H5UrlConstants.game_tag_url, "0", 3 + "", "专服"), "title", "专服");
                    } else if ("有奖试玩".equals(list.get(finalI).getTagname())) {
                        AdWebViewActivity.startAction(mActivity, H5UrlConstants.PLAY_WIN, "有奖试玩");
                    } else {
                        startWeb(finalI);
                    }

                }
            });

            tag_flow.addView(tv, lp);


        }

        gameInfo.setText(TextUtils.isEmpty(mData.getGame_info().getGame_name_branch()) ? "" : mData.getGame_info().getGame_name_branch());
        // A concrete opening needs server info with a non-empty start time. Without one, or when
        // the server name contains the dynamic-opening text, the row shows the dynamic-opening
        // label and marker instead.
        if (mData.getGame_info().getGame_control_info().getServer_info() != null && !TextUtils.isEmpty(mData.getGame_info().getGame_control_info().getServer_info().getStarttime())) {
            String kaifuname = mData.getGame_info().getGame_control_info().getServer_info().getKaifuname();
            if (kaifuname.indexOf("动态开服") > -1) {
                openSerName.setVisibility(View.GONE);
                openSerTime.setText("动态开服中");
                isRandomOpen.setVisibility(View.VISIBLE);
            } else {
                isRandomOpen.setVisibility(View.GONE);
                // The start time is a string of seconds that Long.decode parses; the product is
                // milliseconds, so "100" becomes 100000.
                Long openTime = Long.decode(mData.getGame_info().getGame_control_info().getServer_info().getStarttime()) * 1000;
                openSerTime.setText(TimeUtils.getToday(openTime));
                openSerName.setText(mData.getGame_info().getGame_control_info().getServer_info().getKaifuname());
            }
        } else {
            openSerName.setVisibility(View.GONE);
            openSerTime.setText("动态开服中");
            isRandomOpen.setVisibility(View.VISIBLE);
        }

        // Repeats the coupon-row mapping above with different fallbacks: here only "0" hides the
        // row, and any value other than "2" gets the claim label.
        if (mData.getGame_info().getGame_control_info().getIs_have().equals("0")) {
            layout_648.setVisibility(View.GONE);
        } else if ("2".equals(mData.getGame_info().getGame_control_info().getIs_have())) {
            getDjq648.setText("去使用");
        } else {
            getDjq648.setText("领取");
        }

        // The gift count is the size of the gift list, and an empty voucher amount shows as 0.
        giftNum.setText(mData.getGame_info().getGift_bag_list().size() + "");
        djqAll.setText(TextUtils.isEmpty(mData.getVoucher_info().getAmount()) ? "0" : mData.getVoucher_info().getAmount());

        // These are registered on each refresh, replacing the previous ones with this same holder.
        djqLayout.setOnClickListener(this);
        giftLayout.setOnClickListener(this);
        getDjq648.setOnClickListener(this);
        openSerLayout.setOnClickListener(this);

        // The trade row is only hidden here; its visible state comes from the layout.
        if (!UiUtils.getJiaoYiState()) {
            jiaoyi_line.setVisibility(View.GONE);
            jiaoyi_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jiaoyi_layout:
                mActivity.startActivity(GameDetailsActivityListActivity.generateIntent(mActivity, mData));
                break;
            case R.id.get_djq_648:
                // A logged-out user goes to the login screen with request code 300. When logged
                // in, "1" requests the coupon and "2" shows the stored gift code, each also
                // reporting a coupon event; other values do nothing.
                if (DataUtil.isLogin(mActivity)) {
                    if ("1".equals(mData.getGame_info().getGame_control_info().getIs_have())) {

                        getGift();
                        UiUtils.onGameCoupon("coupon");

                    } else if ("2".equals(mData.getGame_info().getGame_control_info().getIs_have())) {
                        DialogUtils.showGetGiftTip(mActivity, mData.getGame_info().getGame_control_info().getGiftCode());
                        UiUtils.onGameCoupon("coupon");
                    }
                } else {
                    IntentUtils.startAtyForResult(mActivity, LoginDialogActivity.class, 300);
                }
                break;
            case R.id.djq_layout:
                mActivity.startActivity(GameVoucherListActivity.generateIntent(mActivity, mData));
                UiUtils.onGameCoupon("detail_coupon");

                break;
            case R.id.gift_layout:
                mActivity.startActivity(GameGiftBagListActivity.generateIntent(mActivity, mData.getGame_info()));
                UiUtils.onGameCoupon("detail_gift");
                break;
            case R.id.open_ser_layout:
                // With no opening entries, a toast replaces the dialog and the method returns
                // early.
                if (mData.getGame_info().getKaifu_info() == null || mData.getGame_info().getKaifu_info().size() <= 0) {
                    ToastUtil.showToast("动态开服中");
                    return;
                }
                if (openServiceDialog == null) {
                    openServiceDialog = new OpenServiceDialog(mActivity, mData.getGame_info().getKaifu_info());
                }
                openServiceDialog.showBottomView(true);

                break;
        }
    }

    /**
     * Fills game_tag_url with the tag's id, its type and the title from getTitle, which also
     * titles the opened screen.
     */
    private void startWeb(int i) {
        GameClassify gameClassify = list.get(i);
        IntentUtils.startAty(mActivity, CloudWebViewActivity.class, "url", String.format(H5UrlConstants.game_tag_url, gameClassify.getId(), list.get(i).getType(), getTitle(i)), "title", getTitle(i));
    }

    /**
     * Prefers title and falls back to tagname, the reverse of the order used for the tag's label
     * text.
     */
    private String getTitle(int i) {
        return TextUtils.isEmpty(list.get(i).getTitle()) ? list.get(i).getTagname() : list.get(i).getTitle();
    }

    /**
     * Requests the coupon by gift id. On success the button label, is_have and the gift code in
     * mData are updated, so the next click shows the code instead of requesting again. On failure
     * a fixed toast shows and the message is ignored.
     */
    private void getGift() {
        DataRequestUtil.getInstance(mActivity).getDjq(mData.getGame_info().getGame_control_info().getGift_id(), new GetGiftCallBack() {
            @Override
            public void getGiftSuccess(String giftCode) {
                getDjq648.setText("去使用");
                mData.getGame_info().getGame_control_info().setIs_have("2");
                mData.getGame_info().getGame_control_info().setGiftCode(giftCode);
                DialogUtils.showGetGiftTip(mActivity, giftCode);
            }

            @Override
            public void getGiftFaild(String msg) {
                ToastUtil.showToast("领取失败");
            }
        });
    }

}
