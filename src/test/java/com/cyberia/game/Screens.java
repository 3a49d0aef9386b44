package com.cyberia.game;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Looks up what a screen shows: text anywhere in its windows' views, and popups (XPopup stand-in) over it. */
public final class Screens {
    private Screens() {
    }

    /** True when a shown TextView under root contains the text. */
    public static boolean shows(View root, String text) {
        if (root == null) return false;
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) return true;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) if (shows(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    public static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    /** Lays the view out at the phone's screen size now (the main looper's frames wait on its paused clock); returns it. */
    public static <T extends View> T laidOut(T v) {
        android.util.DisplayMetrics m = v.getResources().getDisplayMetrics();
        v.measure(View.MeasureSpec.makeMeasureSpec(m.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(m.heightPixels, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, m.widthPixels, m.heightPixels);
        return v;
    }

    /**
     * Lets the window run its frames for a second, as a phone does after a tap (a pager sliding to a tab's page): the
     * clock moves on and the window is laid out and drawn each frame, which moves scrolling views on. Returns it.
     */
    public static <T extends View> T settled(T root) {
        android.util.DisplayMetrics m = root.getResources().getDisplayMetrics();
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(m.widthPixels, m.heightPixels, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            laidOut(root).draw(frame);
        }
        return root;
    }

    /** The first view of the class in the activity's window (popups are added to the decor view). */
    public static <T extends View> T find(Activity a, Class<T> type) {
        return find(a.getWindow().getDecorView(), type);
    }

    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
