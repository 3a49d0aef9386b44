package com.cyberia.game.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cyberia.game.R;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.interfaces.XHUserNameCallBack;
import com.cyberia.game.ui.main.adapter.SelfXhListAdapter;
import com.cyberia.game.util.UiUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.core.AttachPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * Anchored popup listing the user's sub-accounts (小号) of a game, with a "请选择" row first. The
 * tapped row goes to the callback after smartDismiss; the "请选择" row lets the caller reset its
 * choice.
 */
public class SelectXhlist extends AttachPopupView {
    private XHUserNameCallBack commonCallBack;
    private List<XHUserNameInfo.XhListBean> xhList;
    private String selectedId;

    /**
     * selectedId is the xh_username of the current choice; empty ticks the "请选择" row.
     */
    public SelectXhlist(Context context, List<XHUserNameInfo.XhListBean> xhList, String selectedId, XHUserNameCallBack commonCallBack) {
        super(context);
        this.xhList = xhList;
        this.selectedId = selectedId;
        this.commonCallBack = commonCallBack;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        final ListView listView = findViewById(R.id.lv_xhlist);

        SelfXhListAdapter adapter = new SelfXhListAdapter(getActivity(), selectedId);
        adapter.setOnItemClickLitener(new SelfXhListAdapter.setOnItemClickListener() {
            @Override
            public void onItemClick(XHUserNameInfo.XhListBean item) {
                smartDismiss();
                commonCallBack.getCallBack(item);
            }
        });
        adapter.clearData();
        // A copy, so adding the header row leaves the caller's list as it is.
        final List<XHUserNameInfo.XhListBean> data = new ArrayList<>();
        listView.setAdapter(adapter);
        data.addAll(xhList);
        // The header row is built the way the server's rows are read (Gson, server field names).
        data.add(0, new Gson().fromJson("{\"xh_alias\":\"请选择\",\"xh_username\":\"\"}", XHUserNameInfo.XhListBean.class));
        // Posted so the width is measured after addData below has filled the adapter.
        listView.post(new Runnable() {
            @Override
            public void run() {
                adjustListViewWidth(listView);
            }
        });
        adapter.addData(data);
    }

    /**
     * Sets the list width to its widest row, measured without constraint.
     */
    private static void adjustListViewWidth(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int maxWidth = 0;
        View view = null;
        int itemCount = adapter.getCount();
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < itemCount; i++) {
            view = adapter.getView(i, view, listView);
            view.measure(widthMeasureSpec, widthMeasureSpec);
            maxWidth = Math.max(maxWidth, view.getMeasuredWidth());
        }
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        layoutParams.width = maxWidth;
        listView.setLayoutParams(layoutParams);
    }

    @Override
    protected int getMaxHeight() {
        return UiUtils.dip2px(250);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_popup_list;
    }
}
