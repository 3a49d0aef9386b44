/*
 * Lists the ExceptionModel records kept in the local database, in the reverse of the order the
 * query returns them. Each row can be swiped open to show a delete button. Deleting removes the
 * record from both the database and the adapter, and tapping a row opens a game or news detail
 * page chosen by the record's type. Pull to refresh is switched off, so the list is loaded once
 * while the view is set up.
 */
package com.cyberia.game.ui.manager.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;

import com.gnet.uc.swipe.listview.SwipeMenu;
import com.gnet.uc.swipe.listview.SwipeMenuCreator;
import com.gnet.uc.swipe.listview.SwipeMenuItem;
import com.gnet.uc.swipe.listview.SwipeMenuListView;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.ExceptionModel;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.manager.adapter.MessageAdapter;
import com.cyberia.game.util.greendao.ExceptionDaoUtils;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Collections;
import java.util.List;

public class MessageActivity extends BaseActivity
        implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {

    @BindView(R.id.refreshListView)
    FullListView fullListView;
    PullToRefreshListView refreshListView;
    SwipeMenuListView messageListView;
    MessageAdapter messageAdapter;


    @Override
    public void initView() {

        showTitle(getString(R.string.yymynews), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // The pull-to-refresh wrapper comes from the bound FullListView. Its inner list view is
        // cast to SwipeMenuListView, so the layout must place that class inside, or the cast
        // throws.
        refreshListView = fullListView.getPullListView();

        // With the mode DISABLED, pulling does nothing, so the empty refresh callbacks below are
        // never reached from a pull gesture.
        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        messageListView = (SwipeMenuListView) refreshListView.getRefreshableView();
        messageListView.setDividerHeight(DisplayUtil.dip2px(20));
        initSwipeMenuListView();
        messageAdapter = new MessageAdapter(mContext);
        messageListView.setAdapter(messageAdapter);
        messageListView.setOnItemClickListener(this);

        loadData();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    private void loadData() {
        // The DAO result is reversed in place and then given to the adapter; an empty result shows
        // the no-data view instead.
        List<ExceptionModel> allList = ExceptionDaoUtils.getInstance(mContext).queryAllExceptionModel();
        Collections.reverse(allList);
        if (allList != null && allList.size() > 0) {
            fullListView.showNoDataView(false);
            messageAdapter.addAllData(allList);
        } else {
            fullListView.showNoDataView(true);
        }
    }


    private void initSwipeMenuListView() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // A single red delete button, 71dp wide and as tall as the row, is the only menu
                // item, so it always has index 0.
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.red)));
                deleteItem.setWidth(DisplayUtil.dip2px(71));
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setTitle(getString(R.string.yydelete));
                deleteItem.setTitleSize(15);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        messageListView.setMenuCreator(creator);

        messageListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener1() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Delete
                if (index == 0) {
                    // The model is read from the adapter at this position before removeItem,
                    // because after removal that position holds a different row.
                    ExceptionDaoUtils.getInstance(mContext).deleteExceptionModel((ExceptionModel)messageAdapter.getItem(position));
                    messageAdapter.removeItem(position);
                }
                return false;
            }

        });

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The adapter is read at i - 1, one less than the list position, so tapping position 1
        // opens adapter item 0. Both game and local open the game detail page, news opens the news
        // detail page with empty strings and false flags, and any other type does nothing.
        ExceptionModel exceptionModel = (ExceptionModel) messageAdapter.getItem(i - 1);
        if ("game".equals(exceptionModel.getType())) {
            GameDetailActivityNew.startAction(mContext, exceptionModel.getModel_id(), "");
        } else if ("news".equals(exceptionModel.getType())) {
            NewsDetailActivity.startAction(mContext, exceptionModel.getModel_id(), "","", false, false);
        } else if ("local".equals(exceptionModel.getType())) {
            GameDetailActivityNew.startAction(mContext, exceptionModel.getModel_id(), "");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_message_old;
    }



}
