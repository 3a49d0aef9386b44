/*
 * Stand-in for dkplayer 3.2 (com.dueeeke.videoplayer.player.PlayerFactory), which no registry
 * serves: makes the decoder of a VideoView.
 */
package com.dueeeke.videoplayer.player;

import android.content.Context;

public abstract class PlayerFactory<P extends AbstractPlayer> {

    public abstract P createPlayer(Context context);
}
