/*
 * Stand-in for the swipe-menu ListView library (com.gnet.uc.swipe.listview), which no registry
 * serves: fills the menu of a row.
 */
package com.gnet.uc.swipe.listview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
