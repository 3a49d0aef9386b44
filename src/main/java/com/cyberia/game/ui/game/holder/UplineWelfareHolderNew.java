/*
 * Renders the game's welfare entries and a row of clickable tags for the detail screen, and lets
 * the welfare list collapse and expand. refreshView rebuilds both parts from mData: it splits the
 * first feature's text into tag/content rows, then fills the shared list field with tags, turning
 * each into a TextView in tag_flow. Tag clicks read that list when clicked and either open a popup
 * or start a web activity. setNormalLayoutHeight must run after layout and before the first
 * toggle, since it records the measured height that setZhanKaiLayoutHeight reuses.
 */
package com.cyberia.game.ui.game.holder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.game.R;
import com.cyberia.game.api.H5UrlConstants;
import com.cyberia.game.ui.base.BaseHolder;
import com.cyberia.game.ui.game.CloudWebViewActivity;
import com.cyberia.game.ui.game.bean.CloudHangingUp;
import com.cyberia.game.ui.game.bean.GameClassify;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.game.dialog.CenterHasConfirmBtnPop;
import com.cyberia.game.ui.game.dialog.GameDetailsBottomOfYXJJPop;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.util.IntentUtils;
import com.cyberia.game.util.ScreenUtils;
import com.cyberia.game.widget.XCFlowLayout;
import com.cyberia.game.xutils.x;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

public class UplineWelfareHolderNew extends BaseHolder<GameDetailInfo.GameInfoBean> implements View.OnClickListener {

    private LinearLayout welfareLayout;
    private LinearLayout zhankai;
    private ImageView zhankai_img;
    private TextView zhankai_tv;
    private XCFlowLayout tag_flow;
    private RelativeLayout welfare_layout_rl;
    /**
     * One params object is built per refresh and passed to every tag view added in that refresh.
     */
    ViewGroup.MarginLayoutParams lp;

    /**
     * Tracks whether the welfare list is currently expanded; onClick toggles between the two
     * height methods by it.
     */
    private boolean isZhankai = false;
    int normalHeight;
    /**
     * Both are set only by setNormalLayoutHeight; until it runs they stay 0, so
     * setZhanKaiLayoutHeight would take its else branch and set the height to 0.
     */
    int height;

    /**
     * Cleared and rebuilt on each refresh, so tag click handlers always see the entries of the
     * latest refresh.
     */
    private List<GameClassify> list = new ArrayList<>();


    @Override
    public View initView() {
        View view = View.inflate(x.app(), R.layout.holder_game_detail_welfare_new, null);
        welfareLayout = view.findViewById(R.id.welfare_layout);
        welfare_layout_rl = view.findViewById(R.id.welfare_layout_rl);
        zhankai = view.findViewById(R.id.zhankai);
        zhankai_img = view.findViewById(R.id.zhankai_img);
        zhankai_tv = view.findViewById(R.id.zhankai_tv);
        tag_flow = view.findViewById(R.id.tag_flow);
        zhankai.setOnClickListener(this);
        return view;
    }

    @Override
    public void refreshView() {
        // Assumes the feature list has at least one entry; each item after the first starts at a
        // line break followed by ★, which the split removes.
        String[] split = mData.getGame_feature_list().get(0).getContent().split("\r\n★");//福利总数组
        welfareLayout.removeAllViews();

        for (int i = 0; i < split.length; i++) {
            View view = View.inflate(mActivity, R.layout.game_detail_welfare_item_new, null);
            TextView tagImg = view.findViewById(R.id.tag_img);
            TextView welfareContent = view.findViewById(R.id.welfare_content);


            // The first piece keeps its leading ★ because no line break precedes it, so any
            // remaining ★ is stripped here.
            if (split[i].contains("★")) {
                split[i] = split[i].replace("★", "");
            }

            // Only the first full-width colon separates the parts; for example "【首充】：送VIP3" gives
            // the tag "首充" once the brackets are removed, and the content "送VIP3".
            if (split[i].indexOf("：") != -1) {
                //按第一个"："拆分为标签和内容
                String[] tagAndContent = {split[i].substring(0, split[i].indexOf("：")), split[i].substring(split[i].indexOf("：") + 1)};
                tagImg.setText(tagAndContent[0].replace("【", "").replaceAll("】", ""));
                welfareContent.setText(tagAndContent[1]);

            } else {
                // Without a colon the whole line becomes the tag, and the empty content view is
                // hidden.
                tagImg.setText(split[i]);
                welfareContent.setVisibility(View.GONE);
            }

            //向界面中添加数据
            welfareLayout.addView(view);
        }

        CloudHangingUp cloud_hanging_up = mData.getCloud_hanging_up();

        list.clear();

        // The dual-end tag is added only when double_ended is exactly "1"; null or empty values
        // skip it.
        if (mData.getGame_control_info() != null) {
            if (!TextUtils.isEmpty(mData.getGame_control_info().getDouble_ended())) {
                if ("1".equals(mData.getGame_control_info().getDouble_ended())) {

                    list.add(new GameClassify("双端互通"));
                }
            }
        }

        // This tag is always present, so the flow layout is never empty.
        list.add(new GameClassify("游戏简介"));

        // Index 0 is kept only when is_special_server_game is 2, index 1 is always skipped, and
        // every index from 2 on is added unchanged.
        if (mData.getGame_classify_name() != null && mData.getGame_classify_name().size() > 0) {
            for (int i = 0; i < mData.getGame_classify_name().size(); i++) {
                if (i == 0) {
                    if (mData.getGame_classify_name() != null && mData.getGame_classify_name().get(i).getIs_special_server_game() == 2) {
                        list.add(mData.getGame_classify_name().get(i));
                    }
                } else {
                    if (i == 1)
                        continue;
                    list.add(mData.getGame_classify_name().get(i));
                }
            }
        }

        if (cloud_hanging_up != null) {
            list.addAll(mData.getCloud_hanging_up().getList());
        }


        lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 0;  //向右偏移的距离，相对于父控件
        lp.rightMargin = DisplayUtil.dip2px(7);
        lp.topMargin = DisplayUtil.dip2px(7);  //向下偏移距离， 相对于父控件
        lp.bottomMargin = 0;
        tag_flow.removeAllViews();


        for (int i = 0; i < list.size(); i++) {

            TextView textView = new TextView(mActivity);
            textView.setTextSize(10);
            textView.setTextColor(Color.parseColor("#979797"));

            textView.setBackgroundColor(Color.parseColor("#F8F7FC"));
            textView.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(3), DisplayUtil.dip2px(5), DisplayUtil.dip2px(3));

            // The label prefers tagname and falls back to title, which is the reverse of getTitle.
            String prefix = TextUtils.isEmpty(list.get(i).getTagname()) ? list.get(i).getTitle() : list.get(i).getTagname();
            String prefixBlank = prefix + " ";
            SpannableString spannableString = new SpannableString(prefixBlank);
            Drawable drawable = mActivity.getResources().getDrawable(R.mipmap.right_back_icon);

            int iconSize = DisplayUtil.dip2px(7);
            drawable.setBounds(0, 0, iconSize, iconSize);
            // The trailing space is the one character the span covers, so the 7dp icon replaces it
            // and shows after the label.
            spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_CENTER), prefixBlank.length() - 1, prefixBlank.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);

            textView.setBackgroundColor(Color.parseColor("#F8F7FC"));
            textView.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(3), DisplayUtil.dip2px(5), DisplayUtil.dip2px(3));

            tag_flow.addView(textView, lp);

            // The index is captured and the entry is looked up at click time, so the handler acts
            // on whatever list holds at that position then.
            int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dispatch matches tagname only, so entries that have just a title fall
                    // through to startWeb.
                    if ("双端互通".equals(list.get(finalI).getTagname())) {
                        new XPopup.Builder(mActivity)
                                .asCustom(
                                        new CenterHasConfirmBtnPop(mActivity, "双端互通说明", "双端互通就是游戏的数据在安卓端和苹果端都能进行角色互通共享的游戏")
                                ).show();
                    } else if ("游戏简介".equals(list.get(finalI).getTagname())) {
                        new XPopup
                                .Builder(mActivity)
                                .asCustom(new GameDetailsBottomOfYXJJPop(mActivity, "游戏简介", mData.getGame_introduce())).show();

                    } else if ("专服".equals(list.get(finalI).getTagname())) {
                        IntentUtils.startAty(mActivity, CloudWebViewActivity.class, "url", String.format(H5UrlConstants.game_tag_url, "0", "3", "专服"), "title", "专服");
                    } else if ("有奖试玩".equals(list.get(finalI).getTagname())) {
                        AdWebViewActivity.startAction(mActivity, H5UrlConstants.PLAY_WIN, "有奖试玩");
                    } else {
                        startWeb(finalI);
                    }
                }
            });

        }


    }


    /**
     * Reads the current rendered height, so it returns 0 before layout; for a 200dp list the
     * height is clamped to 140dp and the toggle is shown, while lists of 140dp or less keep their
     * height and hide it.
     */
    public void setNormalLayoutHeight() {
        isZhankai = false;
        ViewGroup.LayoutParams layoutParams = welfareLayout.getLayoutParams();
        height = welfareLayout.getHeight();
        normalHeight = ScreenUtils.dpToPxInt(mActivity, 140);
        if (height > normalHeight) {
            layoutParams.height = normalHeight;
            welfareLayout.setLayoutParams(layoutParams);
            zhankai.setVisibility(View.VISIBLE);

            zhankai_img.setImageResource(R.mipmap.bottom);
            zhankai_tv.setText("展开");
        } else {
            layoutParams.height = height;
            welfareLayout.setLayoutParams(layoutParams);
            zhankai.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the full height recorded by the last setNormalLayoutHeight rather than measuring
     * again, because the view is clamped at that point.
     */
    public void setZhanKaiLayoutHeight() {
        isZhankai = true;
        ViewGroup.LayoutParams layoutParams = welfareLayout.getLayoutParams();
        if (height > normalHeight) {
            layoutParams.height = height;
            welfareLayout.setLayoutParams(layoutParams);
            zhankai.setVisibility(View.VISIBLE);

            zhankai_img.setImageResource(R.mipmap.top);
            zhankai_tv.setText("收起");
        } else {
            layoutParams.height = height;
            welfareLayout.setLayoutParams(layoutParams);
            zhankai.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.zhankai) {
            if (isZhankai) {
                setNormalLayoutHeight();
            } else {
                setZhanKaiLayoutHeight();
            }
        }
    }


    /**
     * Builds the tag page URL from the entry's id, type and title, and uses the same title for the
     * page.
     */
    private void startWeb(int p) {
        GameClassify gameClassify = list.get(p);

        IntentUtils.startAty(mActivity, CloudWebViewActivity.class,
                "url", String.format(H5UrlConstants.game_tag_url, gameClassify.getId(), list.get(p).getType(), getTitle(p)),
                "title", getTitle(p));
    }

    /**
     * Prefers title and falls back to tagname when title is null or empty.
     */
    private String getTitle(int p) {
        return TextUtils.isEmpty(list.get(p).getTitle()) ? list.get(p).getTagname() : list.get(p).getTitle();
    }
}
