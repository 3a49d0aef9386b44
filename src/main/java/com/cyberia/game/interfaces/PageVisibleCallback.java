/*
 * Single no-argument callback signalling that a page has become visible.
 */
package com.cyberia.game.interfaces;

public interface PageVisibleCallback {
    void onPageVisible();
}
