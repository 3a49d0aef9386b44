/*
 * Stand-in for dkplayer 3.2 (com.dueeeke.videoplayer.controller.IVideoController), which no
 * registry serves: what a control component may ask of the controller.
 */
package com.dueeeke.videoplayer.controller;

public interface IVideoController {

    /** Hides the controls after the dismiss timeout. */
    void startFadeOut();

    void stopFadeOut();

    boolean isShowing();

    void setLocked(boolean locked);

    boolean isLocked();

    /** Reports the position to the components about once a second while playing. */
    void startProgress();

    void stopProgress();

    void hide();

    void show();

    boolean hasCutout();

    int getCutoutHeight();
}
