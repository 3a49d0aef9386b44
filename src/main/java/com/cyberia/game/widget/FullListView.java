/*
 * Wraps a pull-to-refresh ListView, a "no data" panel and a "no network" panel in one inflated
 * layout, and switches which of them shows. The layout id comes from getListLayout, so a subclass
 * can supply a layout whose pull list holds another kind of list, as long as it has the same view
 * ids. Construction starts with pulling turned off and a 2-pixel divider, then adds the tree at
 * full size. A tap on the refresh text runs the callback set through setRefreshCallBack, if any.
 */
package com.cyberia.game.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.game.R;
import com.cyberia.game.interfaces.CommonCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class FullListView extends RelativeLayout {

    Context mContext;

    private PullToRefreshListView pullListView;

    private ListView listView;

    private LinearLayout noDataView;

    private ImageView noDataImage;

    private TextView noDataText;

    private LinearLayout noNetworkView;

    private CommonCallBack refreshCallBack;

    private TextView refreshText;

    public void setRefreshCallBack(CommonCallBack refreshCallBack) {
        this.refreshCallBack = refreshCallBack;
    }

    public FullListView(Context context) {
        super(context);
        initView(context);
    }

    public FullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FullListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // getListLayout runs during the superclass constructor, before a subclass's own fields are
        // set, so an override must return a fixed id without reading them.
        View view = LayoutInflater.from(context).inflate(getListLayout(), null);
        // Whatever layout getListLayout returns must hold views with each id looked up below; the
        // calls made on them here depend on it.
        pullListView = view.findViewById(R.id.refreshListView);
        pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView = pullListView.getRefreshableView();
        // Default 2-pixel divider; either setDividerColor method replaces it.
        listView.setDividerHeight(2);
        noDataView = view.findViewById(R.id.no_data_view);
        noNetworkView = view.findViewById(R.id.no_network_view);
        noDataImage = view.findViewById(R.id.no_data_image);
        noDataText = view.findViewById(R.id.no_data_text);
        refreshText = view.findViewById(R.id.refresh_text);
        refreshText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so the callback may be set after construction.
                if (refreshCallBack != null) {
                    refreshCallBack.getCallBack();
                }
            }
        });
        noDataImage.setImageResource(R.drawable.no_data_icon);
        this.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The layout holding the pull list and the empty views; a subclass may give one whose pull
     * list holds another kind of list.
     */
    protected int getListLayout() {
        return R.layout.full_list_view;
    }

    public void setRefreshMode(PullToRefreshBase.Mode mode) {
        pullListView.setMode(mode);
    }

    public PullToRefreshListView getPullListView() {
        return pullListView;
    }

    /**
     * Sets a caller-chosen image resource and text and hides the no-network panel; the list's
     * visibility is left untouched.
     */
    public void showNoDataView(int resId, String text) {
        noDataView.setVisibility(VISIBLE);
        noNetworkView.setVisibility(GONE);
        noDataImage.setImageResource(resId);
        noDataText.setText(text);
    }

    public void setNoDataHint(String hint) {
        noDataText.setText(hint);
    }

    public void showNoDataView() {
        noDataView.setVisibility(VISIBLE);
        noNetworkView.setVisibility(GONE);
    }

    /**
     * Both branches show the list and hide the no-network panel; only the empty panel follows
     * isShow.
     */
    public void showNoDataView(boolean isShow) {
        if (isShow) {
            noDataView.setVisibility(VISIBLE);
            noNetworkView.setVisibility(GONE);
            pullListView.setVisibility(VISIBLE);
        } else {
            noDataView.setVisibility(GONE);
            noNetworkView.setVisibility(GONE);
            pullListView.setVisibility(VISIBLE);
        }

    }

    /**
     * The hint is written only when showing; false keeps the previous text.
     */
    public void showNoDataView(boolean isShow, String noDataHint) {
        if (isShow) {
            noDataView.setVisibility(VISIBLE);
            noNetworkView.setVisibility(GONE);
            pullListView.setVisibility(VISIBLE);
            noDataText.setText(noDataHint);
        } else {
            noDataView.setVisibility(GONE);
            noNetworkView.setVisibility(GONE);
            pullListView.setVisibility(VISIBLE);
        }

    }

    public void hideNoDataView() {
        noDataView.setVisibility(GONE);
        noNetworkView.setVisibility(GONE);
        pullListView.setVisibility(VISIBLE);
    }

    public void showDataView() {
        pullListView.setVisibility(VISIBLE);
        noDataView.setVisibility(GONE);
        noNetworkView.setVisibility(GONE);
    }

    /**
     * The only method that hides the list itself.
     */
    public void showNoNetworkView() {
        pullListView.setVisibility(GONE);
        noDataView.setVisibility(GONE);
        noNetworkView.setVisibility(VISIBLE);
    }

    /**
     * The empty panel keeps whatever visibility it had before the network panel was shown.
     */
    public void hideNoNetworkView() {
        pullListView.setVisibility(VISIBLE);
        noNetworkView.setVisibility(GONE);
    }

    /**
     * Height is set after the divider, because ListView resets the divider height when a new
     * divider is set.
     */
    public void setDividerColor(int color, int height) {
        listView.setDivider(new ColorDrawable(color));
        listView.setDividerHeight(height);
    }

    public void setDividerColor(Drawable divider, int height) {
        listView.setDivider(divider);
        listView.setDividerHeight(height);
    }


}
