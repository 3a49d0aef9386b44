/*
 * Fills the header block of a game detail screen from a GameDetailInfo: icon, names, a discount or
 * premium/free badge, activity and trade counts, server-opening time, gift count and voucher
 * amount. initView inflates the layout and keeps the views; refreshView then reads mData and sets
 * texts and visibility on them. onClick sends taps to a server-list dialog or to the voucher,
 * gift, trade and rebate list screens. refreshView also rebuilds the list of GameClassify tags and
 * maxShowNums, and startWeb and getTitle read from that list by index.
 */
package com.cyberia.game.ui.game.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.api.H5UrlConstants;
import com.cyberia.game.ui.base.BaseHolder;
import com.cyberia.game.ui.game.CloudWebViewActivity;
import com.cyberia.game.ui.game.bean.CloudHangingUp;
import com.cyberia.game.ui.game.bean.GameClassify;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.game.dialog.OpenServiceDialog;
import com.cyberia.game.ui.home.bean.HomeListItemBean;
import com.cyberia.game.ui.manager.activity.GameDetailsActivityListActivity;
import com.cyberia.game.ui.manager.activity.GameDetailsJiaoYiActivity;
import com.cyberia.game.ui.manager.activity.GameGiftBagListActivity;
import com.cyberia.game.ui.manager.activity.GameVoucherListActivity;
import com.cyberia.game.util.IntentUtils;
import com.cyberia.game.util.MathUtils;
import com.cyberia.game.util.TimeUtils;
import com.cyberia.game.util.ToastUtil;
import com.cyberia.game.util.UiUtils;
import com.cyberia.game.xutils.x;

import java.util.ArrayList;
import java.util.List;

public class GameBaseHolderNew extends BaseHolder<GameDetailInfo> implements View.OnClickListener {
    private ImageView gameIcon;
    private TextView gameName;
    private TextView gameInfo;
    private TextView openSerTime;
    private TextView giftNum;
    private LinearLayout djqLayout;
    private LinearLayout giftLayout;
    private LinearLayout jiaoyi_layout;
    private LinearLayout fanli_layout;
    private TextView jjiaoiy_all;
    private TextView jiaoyi_num;
    /**
     * Built on the first tap of the server time and reused after that, so it keeps the kaifu list
     * it was built with.
     */
    private OpenServiceDialog openServiceDialog;
    private TextView djqAll;
    private RelativeLayout discount_layout;
    private TextView discount;
    private LinearLayout premium_game_layout;
    private TextView premium_game_discount;
    private TextView is_free_version;
    private View jiaoyi_line;

    @Override
    public View initView() {
        // Inflated with the application context from x.app() and no parent.
        View view = View.inflate(x.app(), R.layout.holder_game_detail_baseinfo_new, null);
        gameIcon = view.findViewById(R.id.game_icon);
        gameName = view.findViewById(R.id.game_name);
        jjiaoiy_all = view.findViewById(R.id.jjiaoiy_all);
        jiaoyi_num = view.findViewById(R.id.jiaoyi_num);
        gameInfo = view.findViewById(R.id.game_info);
        openSerTime = view.findViewById(R.id.open_ser_time);
        giftNum = view.findViewById(R.id.gift_num);
        djqAll = view.findViewById(R.id.djq_all);
        djqLayout = view.findViewById(R.id.djq_layout);
        giftLayout = view.findViewById(R.id.gift_layout);
        jiaoyi_line = view.findViewById(R.id.jiaoyi_line);
        jiaoyi_layout = view.findViewById(R.id.jiaoyi_layout);
        fanli_layout = view.findViewById(R.id.fanli_layout);
        // Only these three views get listeners here; djqLayout and giftLayout get theirs in
        // refreshView.
        openSerTime.setOnClickListener(this);
        fanli_layout.setOnClickListener(this);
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
        // R.mipmap.game_icon is passed as the default image for the thumbnail.
        ImageLoaderUtils.displayCorners(mActivity, gameIcon, mData.getGame_info().getGame_image().getThumb(), R.mipmap.game_icon);
        gameName.setText(mData.getGame_info().getGame_name_main());
        // Badges follow a fixed order: a premium flag of 2 wins, then a free-version flag of 2,
        // and only otherwise the plain discount badge. The value 2 is the one taken as set.
        if (mData.getGame_info().getGame_tags() != null && mData.getGame_info().getGame_tags().getIs_premium_game() == 2) {
            discount_layout.setVisibility(View.GONE);
            premium_game_layout.setVisibility(View.VISIBLE);
            is_free_version.setVisibility(View.GONE);
            // Discount is a fraction shown only when below 1 and not 0; for example 0.75 becomes
            // "7.5" after times 10 and getDouble1, then gets the 折 suffix.
            if (mData.getGame_info().getDiscount() < 1 && mData.getGame_info().getDiscount() != 0) {
                premium_game_discount.setText(MathUtils.getDouble1("" + (mData.getGame_info().getDiscount() * 10)) + "折");
            } else {
                // Only the discount text is hidden; the premium badge itself stays visible.
                premium_game_discount.setVisibility(View.GONE);
            }
        } else if (mData.getGame_info().getGame_tags() != null && mData.getGame_info().getGame_tags().getIs_free_version() == 2) {
            discount_layout.setVisibility(View.GONE);
            premium_game_layout.setVisibility(View.GONE);
            is_free_version.setVisibility(View.VISIBLE);
        } else {
            premium_game_layout.setVisibility(View.GONE);
            is_free_version.setVisibility(View.GONE);
            if (mData.getGame_info().getDiscount() < 1 && mData.getGame_info().getDiscount() != 0) {
                discount_layout.setVisibility(View.VISIBLE);
                // Same times-10 value as the premium case, but with no suffix.
                discount.setText(MathUtils.getDouble1("" + (mData.getGame_info().getDiscount() * 10)));
            } else {
                discount_layout.setVisibility(View.GONE);
            }
        }
        // Null or empty counts are shown as "0".
        jjiaoiy_all.setText(TextUtils.isEmpty(mData.getGame_info().getGame_activity_total()) ? "0" : mData.getGame_info().getGame_activity_total());
        jiaoyi_num.setText(TextUtils.isEmpty(mData.getGame_info().getTrad_num()) ? "0" : mData.getGame_info().getTrad_num());
        CloudHangingUp cloud_hanging_up = mData.getGame_info().getCloud_hanging_up();
        // The list is cleared and maxShowNums is reset to 7 on every refresh, so repeated
        // refreshes don't stack tags or counts.
        list.clear();
        maxShowNums = 7;
        // Index 0 is kept only with a special-server flag of 2, and index 1 only with a trial flag
        // of 2; each one kept adds 1 to maxShowNums. Later entries are always added and don't
        // change it. For example, with 3 entries where only the first is flagged, the list holds
        // entries 0 and 2 and maxShowNums is 8.
        if (mData.getGame_info().getGame_classify_name() != null && mData.getGame_info().getGame_classify_name().size() > 0) {
            for (int i = 0; i < mData.getGame_info().getGame_classify_name().size(); i++) {
                if (i == 0) {
                    if (mData.getGame_info().getGame_classify_name() != null && mData.getGame_info().getGame_classify_name().get(i).getIs_special_server_game() == 2) {
                        list.add(mData.getGame_info().getGame_classify_name().get(i));
                        maxShowNums = maxShowNums + 1;
                    }
                } else if (i == 1) {
                    if (mData.getGame_info().getGame_classify_name() != null && mData.getGame_info().getGame_classify_name().get(i).getIs_trial_game() == 2) {

                        list.add(mData.getGame_info().getGame_classify_name().get(i));
                        maxShowNums = maxShowNums + 1;
                    }
                } else {
                    list.add(mData.getGame_info().getGame_classify_name().get(i));
                }
            }
        }
        // Cloud hanging-up tags go after the classify tags, so their indexes come after them in
        // startWeb.
        if (cloud_hanging_up != null) {
            list.addAll(mData.getGame_info().getCloud_hanging_up().getList());
        }

        gameInfo.setText(TextUtils.isEmpty(mData.getGame_info().getGame_name_branch()) ? "" : mData.getGame_info().getGame_name_branch());
        // A server time shows only when starttime is present and kaifuname doesn't contain "动态开服".
        // Otherwise, including when there is no server info, the fixed text is shown.
        if (mData.getGame_info().getGame_control_info().getServer_info() != null && !TextUtils.isEmpty(mData.getGame_info().getGame_control_info().getServer_info().getStarttime())) {
            if (mData.getGame_info().getGame_control_info().getServer_info().getKaifuname().indexOf("动态开服") > -1) {
                openSerTime.setText("动态开服中");
            } else {
                // starttime is in seconds and is multiplied into milliseconds for TimeUtils, so
                // "1700000000" becomes 1700000000000.
                Long openTime = Long.decode(mData.getGame_info().getGame_control_info().getServer_info().getStarttime()) * 1000;
                String openTimeText = TimeUtils.getToday(openTime);
                openSerTime.setText(openTimeText + "\t" + mData.getGame_info().getGame_control_info().getServer_info().getKaifuname());
            }
        } else {
            openSerTime.setText("动态开服中");
        }
        // Shows the size of the gift list, so that list has to be non-null.
        giftNum.setText("" + mData.getGame_info().getGift_bag_list().size());
        // An empty voucher amount falls back to "0".
        djqAll.setText(!TextUtils.isEmpty(mData.getVoucher_info().getAmount()) ? (mData.getVoucher_info().getAmount()) : "0");
        djqLayout.setOnClickListener(this);
        giftLayout.setOnClickListener(this);
        openSerTime.setOnClickListener(this);
        // The trade entry and its divider are hidden when the trade state is off. Nothing here
        // shows them again if the state turns back on.
        if (!UiUtils.getJiaoYiState()) {
            jiaoyi_line.setVisibility(View.GONE);
            jiaoyi_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.open_ser_time:
                // With no kaifu entries only a toast is shown and no dialog opens.
                if (mData.getGame_info().getKaifu_info() == null || mData.getGame_info().getKaifu_info().size() <= 0) {
                    ToastUtil.showToast("动态开服中");
                    return;
                } else {
                    if (openServiceDialog == null) {
                        openServiceDialog = new OpenServiceDialog(mActivity, mData.getGame_info().getKaifu_info());
                    }
                    openServiceDialog.showBottomView(true);
                }
                break;
            case R.id.djq_layout:
                mActivity.startActivity(GameVoucherListActivity.generateIntent(mActivity, mData));
                // Logs a usage event with a key for the voucher entry after the screen starts.
                UiUtils.onGameCoupon("detail_coupon");
                break;

            case R.id.gift_layout:
                mActivity.startActivity(GameGiftBagListActivity.generateIntent(mActivity, mData.getGame_info()));
                // Same event call as for vouchers, with a key for the gift entry.
                UiUtils.onGameCoupon("detail_gift");
                break;


            //交易
            case R.id.jiaoyi_layout:
                // Gets the whole GameDetailInfo, while the gift screen gets only the game info.
                mActivity.startActivity(GameDetailsJiaoYiActivity.generateIntent(mActivity, mData));
                break;
            //返利
            case R.id.fanli_layout:

                mActivity.startActivity(GameDetailsActivityListActivity.generateIntent(mActivity, mData));
                break;
        }
    }


    /**
     * Filled by refreshView; startWeb and getTitle use indexes into it, so they only make sense
     * after a refresh.
     */
    private List<GameClassify> list = new ArrayList<>();
    private int maxShowNums;
    ViewGroup.MarginLayoutParams lp;

    /**
     * Opens the tag page in CloudWebViewActivity. The URL is built from the tag id, its type and
     * its title, and the title is also passed as the page title. i must be within the list's size.
     */
    private void startWeb(int i) {
        GameClassify gameClassify = list.get(i);
        IntentUtils.startAty(mActivity, CloudWebViewActivity.class,
                "url", String.format(H5UrlConstants.game_tag_url, gameClassify.getId(), list.get(i).getType(), getTitle(i)),
                "title", getTitle(i));
    }


    /**
     * Uses the title when it is non-empty and otherwise falls back to the tag name.
     */
    private String getTitle(int index) {
        return TextUtils.isEmpty(list.get(index).getTitle()) ? list.get(index).getTagname() : list.get(index).getTitle();
    }

}
