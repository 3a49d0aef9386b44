package com.cyberia.game.ui.main.videogame.newvideo;

/**
 * Page events of ViewPagerLayoutManager.
 */
public interface OnViewPagerListener {

    /**
     * The first page is laid out.
     */
    void onInitComplete();

    /**
     * A page left the screen; isNext is true when the list moved on to a later page.
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * A page settled on the screen; isBottom is true for the last page.
     */
    void onPageSelected(int position, boolean isBottom);
}
