package com.cyberia.game.ui.main.adapter;

import android.app.Activity;

/**
 * Game list of the BT / H5 / discount pages of the game hall. Same rows and download handling as
 * GameAdapter (addData, clearData, setRank, updateData), so it only names it for those pages.
 */
public class GameSAdapter extends GameAdapter {

    public GameSAdapter(Activity context) {
        super(context);
    }
}
