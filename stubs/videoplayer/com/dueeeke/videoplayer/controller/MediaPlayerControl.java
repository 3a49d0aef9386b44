/*
 * Stand-in for dkplayer 3.2 (com.dueeeke.videoplayer.controller.MediaPlayerControl), which no
 * registry serves: what a controller may ask of the player (VideoView).
 */
package com.dueeeke.videoplayer.controller;

public interface MediaPlayerControl {

    void start();

    void pause();

    long getDuration();

    long getCurrentPosition();

    void seekTo(long pos);

    boolean isPlaying();

    int getBufferedPercentage();

    void startFullScreen();

    void stopFullScreen();

    boolean isFullScreen();

    void setMute(boolean isMute);

    boolean isMute();

    void replay(boolean resetPosition);

    int[] getVideoSize();
}
