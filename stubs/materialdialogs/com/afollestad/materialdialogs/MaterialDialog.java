// Stand-in for material-dialogs 0.9.x (com.afollestad.materialdialogs), whose served artifact is
// built on the old support library: a plain android Dialog that shows the given custom layout,
// with the Builder calls util/DialogUtil.java makes.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ScrollView;

public class MaterialDialog extends Dialog {
    private final View customView;

    protected MaterialDialog(Builder builder) {
        // Uses the context's default dialog theme and shows only the custom view, with no title or
        // action buttons. The library instead applies its own dialog theme and layout.
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout frame = new FrameLayout(builder.context);
        customView = LayoutInflater.from(builder.context).inflate(builder.customViewRes, frame, false);
        frame.addView(customView);
        if (builder.wrapInScroll) {
            ScrollView scrollView = new ScrollView(builder.context);
            scrollView.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            setContentView(scrollView);
        } else {
            setContentView(frame);
        }
        setCancelable(builder.cancelable);
    }

    /**
     * The view inflated from the layout given to {@link Builder#customView(int, boolean)}.
     */
    public View getCustomView() {
        return customView;
    }

    public static class Builder {
        protected final Context context;
        protected int customViewRes;
        protected boolean wrapInScroll;
        protected boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customViewRes = layoutRes;
            this.wrapInScroll = wrapInScrollView;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
