/*
 * Stand-in for dkplayer 3.2 (com.dueeeke.videoplayer.player.AndroidMediaPlayerFactory), which no
 * registry serves: the default decoder, Android's MediaPlayer.
 */
package com.dueeeke.videoplayer.player;

import android.content.Context;

public class AndroidMediaPlayerFactory extends PlayerFactory<AndroidMediaPlayer> {

    public static AndroidMediaPlayerFactory create() {
        return new AndroidMediaPlayerFactory();
    }

    @Override
    public AndroidMediaPlayer createPlayer(Context context) {
        return new AndroidMediaPlayer(context);
    }
}
