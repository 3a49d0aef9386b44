/*
 * Stand-in for dkplayer 3.2 (com.dueeeke.videoplayer.controller.IControlComponent), which no
 * registry serves: a part of the controls (prepare view, control bar, title...), told about the
 * player's states by its controller.
 */
package com.dueeeke.videoplayer.controller;

import android.view.View;
import android.view.animation.Animation;

public interface IControlComponent {

    void attach(ControlWrapper controlWrapper);

    /** The component's view, or null when it has none to add to the controller. */
    View getView();

    void onVisibilityChanged(boolean isVisible, Animation anim);

    /** One of VideoView.STATE_*. */
    void onPlayStateChanged(int playState);

    /** One of VideoView.PLAYER_*. */
    void onPlayerStateChanged(int playerState);

    void setProgress(int duration, int position);

    void onLockStateChanged(boolean isLocked);
}
