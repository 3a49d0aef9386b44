// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), which no registry serves:
// only the load-more listener interface the app implements.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
