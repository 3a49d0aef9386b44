/*
 * Stand-in for the swipe-menu ListView library (com.gnet.uc.swipe.listview), which no registry
 * serves: the menu of one row, filled by the SwipeMenuCreator.
 */
package com.gnet.uc.swipe.listview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    private final List<SwipeMenuItem> mItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
