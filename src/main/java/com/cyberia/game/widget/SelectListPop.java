/*
 * Shows a popup anchored to another view that lists plain strings to pick from. The constructor
 * stores the items, the current selection and the callback. onCreate fills an adapter with a copy
 * of the items and, after a layout pass, narrows the ListView to its widest row. Tapping a row
 * dismisses the popup and passes the tapped string to the callback, and the height is capped at
 * 250 dp.
 */
package com.cyberia.game.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cyberia.game.R;
import com.cyberia.game.interfaces.SelectedInfoCallBack;
import com.cyberia.game.ui.main.adapter.SelectListPopAdapter;
import com.cyberia.game.util.UiUtils;
import com.lxj.xpopup.core.AttachPopupView;

import java.util.ArrayList;
import java.util.List;

public class SelectListPop extends AttachPopupView {
    private SelectedInfoCallBack commonCallBack;
    private List<String> items;
    private String  selectedItem;
    /**
     * selectedItem must be non-null, because equals is called on it. When it equals the fixed
     * placeholder label, the adapter receives an empty string instead.
     */
    public SelectListPop(Context context, List<String> items, String selectedItem, SelectedInfoCallBack commonCallBack) {
        super(context);
        this.commonCallBack=commonCallBack;
        this.items=items;
        this.selectedItem=selectedItem.equals("选择")?"":selectedItem;

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ListView listView=findViewById(R.id.lv_xhlist);

        SelectListPopAdapter adapter=new SelectListPopAdapter(getActivity(),selectedItem);
        adapter.setOnItemClickLitener(new SelectListPopAdapter.setOnItemClickListener() {
            @Override
            public void onItemClick(String info) {
                // The popup is dismissed before the callback receives the tapped string.
                smartDismiss();
                commonCallBack.getCallBack(info);
            }
        });
        adapter.clearData();
        // A copy of the caller's list with no header row, so the rows match items one to
        // one.
        final List<String> data = new ArrayList<>();
        listView.setAdapter(adapter);
        data.addAll(items);
        // The measurement is deferred until after addData below has run, so the rows exist when
        // they are measured.
        listView.post(new Runnable() {
            @Override
            public void run() {
                adjustListViewWidth(listView);
            }
        });
        adapter.addData(data);
    }
    /**
     * Sets the ListView width to the widest row, measured without a width limit. An empty list
     * gets width 0.
     */
    private static void adjustListViewWidth(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            // Adapter not set, cannot adjust width
            return;
        }

        int maxWidth = 0;
        View view = null;
        int itemCount = adapter.getCount();
        for (int i = 0; i < itemCount; i++) {
            view = adapter.getView(i, view, listView);
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(widthMeasureSpec, widthMeasureSpec);
            int itemWidth = view.getMeasuredWidth();
            maxWidth = Math.max(maxWidth, itemWidth);
        }

        // Update the ListView width
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        layoutParams.width = maxWidth;
        listView.setLayoutParams(layoutParams);
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 250 dp converted to pixels, so longer lists scroll.
        return UiUtils.dip2px(250);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_popup_list;
    }
}
