/*
 * Inflates a panel with a traded-count text, a "more" area and a paging banner, filling the width
 * and wrapping its content height. setData does not add pages; it only sets the pager's page
 * margin, how many pages it keeps loaded and its scaling page transformer, sized from the account
 * list in the given TradeInfo.
 */
package com.cyberia.game.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.transformer.ScaleInTransformer;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.bean.TradeInfo;

import java.util.List;

public class HomeTradeView extends RelativeLayout {

    Context mContext;

    TextView tradeNum;

    LinearLayout moreTrade;

    ViewPagerFixed bannerViewPager;

    public HomeTradeView(Context context) {
        super(context);
        initView(context);
    }

    public HomeTradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeTradeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_home_trade, null);
        tradeNum = view.findViewById(R.id.traded_num);
        moreTrade = view.findViewById(R.id.more_trade);
        bannerViewPager = view.findViewById(R.id.banner_viewpager);
        // Full width, height from content, so the panel's height follows the inflated layout.
        this.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(TradeInfo tradeInfo) {
        // A null info or a null account list returns early and leaves the pager settings as they
        // were.
        if (tradeInfo == null) {
            return;
        }

        if (tradeInfo.getAccount_list() == null) {
            return;
        }
        List<TradeInfo.AccountListBean> tradeInfoList = tradeInfo.getAccount_list();

        bannerViewPager.setPageMargin(40);//给viewpager设置间距
        // One kept page per account on each side of the current page, e.g. 4 accounts keep up to 4
        // pages loaded on each side.
        bannerViewPager.setOffscreenPageLimit(tradeInfoList.size());//viewpager预加载页数

        bannerViewPager.setPageTransformer(true, new ScaleInTransformer());//viewpager动画效果
    }
}
