/*
 * Receives a page height, in pixels, through one callback method.
 */
package com.cyberia.game.interfaces;

public interface OnPageSizeReadyListener {
    void onPageHeightReady(int heightPx);
}
