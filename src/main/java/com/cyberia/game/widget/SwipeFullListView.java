package com.cyberia.game.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.cyberia.game.R;
import com.gnet.uc.swipe.listview.SwipeMenuListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * FullListView whose pull list holds a SwipeMenuListView (rows with swipe buttons), the list the old
 * message screen (MessageActivity) casts getRefreshableView() to.
 */
public class SwipeFullListView extends FullListView {

    public SwipeFullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getListLayout() {
        return R.layout.full_list_view_swipe;
    }

    /** The pull-to-refresh list of full_list_view_swipe. */
    public static class SwipeMenuPullListView extends PullToRefreshListView {

        public SwipeMenuPullListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected ListView createListView(Context context, AttributeSet attrs) {
            return new SwipeMenuListView(context, attrs);
        }
    }
}
