/*
 * Shows a popup anchored to another view that lists games to pick from. The constructor stores the
 * list, the selected id and the callback. onCreate, run by the popup when its content is built,
 * wires an adapter, fills it with a copy of the list led by a fixed header entry, and after a
 * layout pass narrows the ListView to its widest row. Tapping a row dismisses the popup and hands
 * the tapped bean to the callback, and the list is capped at 250 dp high.
 */
package com.cyberia.game.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.interfaces.GameInfoCallBack;
import com.cyberia.game.ui.main.adapter.SelfGameListAdapter;
import com.cyberia.game.util.UiUtils;
import com.lxj.xpopup.core.AttachPopupView;

import java.util.ArrayList;
import java.util.List;

//选择游戏列表的弹框
public class SelectGamelist extends AttachPopupView {
    private GameInfoCallBack commonCallBack;
    private String selectedId;
    private List<GameInfo.GameListBean> gameList;
    /**
     * gameList must be non-null by the time onCreate runs. It is copied there and never
     * modified.
     */
    public SelectGamelist(Context context, List<GameInfo.GameListBean> gameList,String selectedId, GameInfoCallBack commonCallBack) {
        super(context);
        this.selectedId=selectedId;
        this.commonCallBack=commonCallBack;
        this.gameList=gameList;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ListView listView=findViewById(R.id.lv_xhlist);

        // The adapter is built from the host activity and the stored selectedId.
        SelfGameListAdapter adapter=new SelfGameListAdapter(getActivity(),selectedId);
        adapter.setOnItemClickLitener(new SelfGameListAdapter.setOnItemClickListener() {
            @Override
            public void onItemClick(GameInfo.GameListBean info) {
                // The popup is dismissed before the callback receives the tapped bean.
                smartDismiss();
                commonCallBack.getCallBack(info);
            }
        });
        adapter.clearData();
        final List<GameInfo.GameListBean> data = new ArrayList<>();
        listView.setAdapter(adapter);
        data.addAll(gameList);
        // The header goes in at index 0, so row i shows gameList entry i - 1. For example, three
        // games give four rows.
        data.add(0,new GameInfo.GameListBean("请选择"));
        // The runnable is posted, so it runs after onCreate returns, which means after addData
        // below has filled the adapter. Measuring here directly would see no rows.
        listView.post(new Runnable() {
            @Override
            public void run() {
                adjustListViewWidth(listView);
            }
        });
        adapter.addData(data);
    }
    /**
     * Each row is measured with no width limit, and the ListView width becomes the widest result.
     * One view is reused as convertView across rows. With rows of 120, 180 and 90 px, the width
     * becomes 180. With no rows it becomes 0.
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
        // UiUtils.dip2px converts 250 dp into pixels for the current screen, so longer lists
        // scroll inside that height.
        return UiUtils.dip2px(250);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_popup_list;
    }
}
