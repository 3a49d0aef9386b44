/*
 * Backs a swipeable banner pager in which each page shows an ad image and its name.
 * instantiateItem inflates a new page, adds it to the container and returns that view as the
 * page's key, isViewFromObject matches keys by identity, and destroyItem removes the same view. A
 * tap is routed by the item's link route: an in-app web page (when logged in; otherwise the login
 * dialog), an external VIEW intent, a game detail screen or a news detail screen. The page count
 * always follows whatever list setList last received.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameBannerInfo;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.util.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class BannerPageAdapter extends PagerAdapter {

    /**
     * Page data; getCount and instantiateItem read it directly, so it must not be null.
     */
    private List<GameBannerInfo.AdListBean> list ;
    Context mContext;
    public BannerPageAdapter(Context context) {
        mContext = context;
        // Starting with an empty list makes getCount return 0 before setList is ever called.
        list = new ArrayList<>();
    }


    /**
     * The adapter keeps the caller's list itself, not a copy, so later edits to it show up here.
     * clear() runs on the previously held list, unless the same list is passed again, and empties it for anyone still holding it. Passing
     * null makes getCount throw.
     */
    public void setList(List<GameBannerInfo.AdListBean> date){
        if (list != date) {
            list.clear();
        }
        list = date;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return list.size();
    }

    /**
     *销毁view
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so the cast holds and removal
        // detaches exactly that page.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final GameBannerInfo.AdListBean item = list.get(position);
        // Pages are not recycled: every call inflates a new layout and binds it from scratch.
        Holder holder = new Holder();
        View view  = LayoutInflater.from(mContext).inflate(R.layout.item_wall_view,null);
        holder.initView(view);
        holder.game_intro.setText(item.getAd_name());
        ImageLoaderUtils.displayCorners(mContext,holder.ad_icon,item.getAd_image().getThumb(),R.mipmap.banner_photo);

        holder.wall_parent.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                String link_route = item.getLink_info().getLink_route();
                // A switch on a null String throws NullPointerException, and a route that matches
                // no case leaves the tap with no effect.
                switch (link_route){
                    case "inner_web":
                        // The in-app web page needs a logged-in user; otherwise the login dialog
                        // is opened instead.
                        if (DataUtil.isLogin(mContext)) {
                            AdWebViewActivity.startAction(mContext, item.getLink_info().getLink_value());
                        } else {
                            LoginDialogActivity.startAction(mContext);
                        }
                        break;
                    case "outer_web":
                        // Opens the link with the standard VIEW action; startActivity throws
                        // ActivityNotFoundException if no app can handle the URI.
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri url = Uri.parse(item.getLink_info().getLink_value());
                        intent.setData(url);
                        mContext.startActivity(intent);
                        break;
                    case "game_info":
                        GameDetailActivityNew.startAction(mContext,item.getLink_info().getLink_value(),item.getAd_name());
                        break;
                    case "news_info":
                        // Concatenating an empty string turns the value into a String, so a null
                        // value becomes the text null.
                        NewsDetailActivity.startAction(mContext, item.getLink_info().getLink_value()+"", "", "", true,false);
                        break;
                }
            }
        });

        // The page must be added to the container before it is returned, because the pager expects
        // the key's view to be attached.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view==object;
    }

    class Holder{
        private ImageView ad_icon;
        private TextView game_intro;
        private RelativeLayout wall_parent;

        void initView(View v) {
            wall_parent = v.findViewById(R.id.wall_parent);
            game_intro = v.findViewById(R.id.game_intro);
            ad_icon = v.findViewById(R.id.ad_icon);
        }
    }
}
