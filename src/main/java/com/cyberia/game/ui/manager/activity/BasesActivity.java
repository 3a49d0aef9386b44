package com.cyberia.game.ui.manager.activity;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.Stack;

/**
 * Activity whose pages are plain views kept on a stack (the pay screen: channel list, order
 * search, service, explanation ...). The view on top of the stack is the content; popping the
 * last one closes the screen.
 */
public abstract class BasesActivity extends FragmentActivity {
    private final Stack<View> viewStack = new Stack<View>();

    /**
     * Shows the view and puts it on top of the stack.
     */
    public void pushView2Stack(View view) {
        viewStack.push(view);
        setContentView(view);
    }

    /**
     * Drops the top view and shows the one below it; with no view left the activity finishes.
     */
    public void popViewFromStack() {
        if (viewStack.size() > 1) {
            viewStack.pop();
            setContentView(viewStack.peek());
        } else {
            viewStack.clear();
            finish();
        }
    }

    /**
     * True when the view shown is the first page (nothing below it on the stack).
     */
    public boolean isTop() {
        return viewStack.size() <= 1;
    }
}
