package com.cyberia.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

/** A user's taps and typing on a screen laid out at a phone's size (robolectric.properties: 360x640 dp). */
public final class Taps {
    private Taps() {
    }

    /**
     * Taps a view as a finger does: the window has run its frames, has the answers to its requests and is laid out,
     * the view is scrolled into sight, and it must be shown with a size of its own. ButterKnife's @OnClick listeners ignore a click until the main looper has run since the
     * last one (a user's second tap comes later); a test's looper may have been reset since.
     */
    public static void click(View v) {
        if (v != null) settled(v.getRootView());
        tap(v);
    }

    /** Taps without waiting for the app's work to end, as a user pauses a download that is under way. */
    public static void clickWhileWorking(View v) {
        if (v != null) Screens.settled(v.getRootView());
        tap(v);
    }

    /** The screen the finger comes to has finished moving, and its pages have their answers (a tab's first request). */
    private static void settled(View root) {
        Screens.settled(root);
        AppTest.workDone();
    }

    private static void tap(View v) {
        reach(v);
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (!v.performClick()) throw new AssertionError("no click listener on " + name(v));
    }

    public static void click(Activity a, int id) {
        click(a.getWindow().getDecorView().findViewById(id));
    }

    /** Taps row pos of a RecyclerView or a ListView/GridView on the row's own view, scrolled into sight. */
    public static void clickRow(View list, int pos) {
        settled(list.getRootView());
        if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            rv.scrollToPosition(pos);
            Screens.laidOut(list.getRootView());
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
            if (h == null) throw new AssertionError("row " + pos + " of " + name(list) + " is not laid out");
            click(h.itemView);
            return;
        }
        AdapterView<?> av = (AdapterView<?>) list;
        av.setSelection(pos);
        Screens.laidOut(list.getRootView());
        View row = av.getChildAt(pos - av.getFirstVisiblePosition());
        if (row == null) throw new AssertionError("row " + pos + " of " + name(list) + " is not laid out");
        reach(row);
        // an ExpandableListView answers with its group/child listener's own return value, which may be false
        if (!av.performItemClick(row, pos, av.getItemIdAtPosition(pos)) && !(av instanceof android.widget.ExpandableListView)) {
            throw new AssertionError("no row listener on " + name(list));
        }
    }

    /** Fails unless a finger can reach the view: shown, with a width and height, and in sight once scrolled to. */
    private static void reach(View v) {
        if (v == null) throw new AssertionError("no such view on the screen");
        Screens.laidOut(v.getRootView());
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        Screens.laidOut(v.getRootView());
        Rect r = new Rect();
        if (!v.isShown() || v.getWidth() <= 0 || v.getHeight() <= 0 || !v.getGlobalVisibleRect(r) || r.isEmpty()) {
            throw new AssertionError("a finger can't reach " + name(v) + ": " + v.getWidth() + "x" + v.getHeight()
                    + (v.isShown() ? " at " + r : ", not shown"));
        }
    }

    private static String name(View v) {
        return v.getId() == View.NO_ID ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId());
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The class name of the screen the activity started last, or null. */
    public static String started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }
}
