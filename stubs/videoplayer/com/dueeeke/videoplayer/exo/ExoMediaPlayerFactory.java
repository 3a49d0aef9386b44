/*
 * Stand-in for dkplayer's ExoPlayer factory (com.dueeeke.videoplayer.exo), which no registry
 * serves. ExoPlayer is not in this build: the players it makes play through Android's
 * MediaPlayer.
 */
package com.dueeeke.videoplayer.exo;

import android.content.Context;

import com.dueeeke.videoplayer.player.AndroidMediaPlayer;
import com.dueeeke.videoplayer.player.PlayerFactory;

public class ExoMediaPlayerFactory extends PlayerFactory<AndroidMediaPlayer> {

    public static ExoMediaPlayerFactory create() {
        return new ExoMediaPlayerFactory();
    }

    @Override
    public AndroidMediaPlayer createPlayer(Context context) {
        return new AndroidMediaPlayer(context);
    }
}
