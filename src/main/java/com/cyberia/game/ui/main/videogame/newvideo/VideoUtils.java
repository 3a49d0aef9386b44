package com.cyberia.game.ui.main.videogame.newvideo;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Helpers of the video pages.
 */
public class VideoUtils {

    /**
     * Takes the view out of its parent, so it can be added to another page.
     */
    public static void removeViewFormParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
