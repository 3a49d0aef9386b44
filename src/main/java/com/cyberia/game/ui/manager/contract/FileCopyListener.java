package com.cyberia.game.ui.manager.contract;

/**
 * Told when an asset file has been copied to its destination.
 */
public interface FileCopyListener {
    void completed();
}
