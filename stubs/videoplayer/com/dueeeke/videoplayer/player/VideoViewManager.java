/*
 * Stand-in for dkplayer 3.2 (com.dueeeke.videoplayer.player.VideoViewManager), which no registry
 * serves: the player's global setting whether to play on a mobile network (default yes).
 */
package com.dueeeke.videoplayer.player;

public class VideoViewManager {

    private static final VideoViewManager INSTANCE = new VideoViewManager();

    private boolean mPlayOnMobileNetwork = true;

    private VideoViewManager() {
    }

    public static VideoViewManager instance() {
        return INSTANCE;
    }

    public boolean playOnMobileNetwork() {
        return mPlayOnMobileNetwork;
    }

    public void setPlayOnMobileNetwork(boolean playOnMobileNetwork) {
        mPlayOnMobileNetwork = playOnMobileNetwork;
    }
}
