// Stand-in for czy1121's LoadingLayout (ezy.ui.layout), which no registry serves: a FrameLayout
// that shows either its content (the children given in the layout XML), a loading view, an empty
// view (text and image settable) or an error view. The three state views are built in code the
// first time they are needed.
package ezy.ui.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadingLayout extends FrameLayout {
    private static final String DEFAULT_EMPTY_TEXT = "暂无数据";
    private static final String DEFAULT_ERROR_TEXT = "加载失败，请稍后重试";

    private View loadingView;
    private View emptyView;
    private TextView emptyTextView;
    private ImageView emptyImageView;
    private View errorView;

    private CharSequence emptyText = DEFAULT_EMPTY_TEXT;
    private int emptyImageRes;

    /** Content children hidden for a state view, with the visibility they had before. */
    private final Map<View, Integer> hiddenContent = new HashMap<>();

    public LoadingLayout(Context context) {
        super(context);
    }

    /**
     * The attributes go only to FrameLayout, so this stub reads none of the library's own XML
     * attributes, such as the empty text or image.
     */
    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        if (loadingView == null) {
            ProgressBar progressBar = new ProgressBar(getContext());
            FrameLayout frame = new FrameLayout(getContext());
            frame.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            loadingView = frame;
            addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        show(loadingView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            LinearLayout box = new LinearLayout(getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            emptyImageView = new ImageView(getContext());
            if (emptyImageRes != 0) {
                emptyImageView.setImageResource(emptyImageRes);
            } else {
                emptyImageView.setVisibility(GONE);
            }
            box.addView(emptyImageView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            emptyTextView = newStateText(emptyText);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textParams.topMargin = dp(12);
            box.addView(emptyTextView, textParams);
            emptyView = box;
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        show(emptyView);
    }

    /**
     * The error view is fixed text with no retry button, unlike the library's error page, whose
     * button calls the retry listener set on the layout.
     */
    public void showError() {
        if (errorView == null) {
            FrameLayout frame = new FrameLayout(getContext());
            frame.addView(newStateText(DEFAULT_ERROR_TEXT), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            errorView = frame;
            addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        show(errorView);
    }

    public void setEmptyText(String text) {
        emptyText = text;
        if (emptyTextView != null) {
            emptyTextView.setText(text);
        }
    }

    public void setEmptyImage(int resId) {
        emptyImageRes = resId;
        if (emptyImageView != null) {
            emptyImageView.setImageResource(resId);
            emptyImageView.setVisibility(VISIBLE);
        }
    }

    private TextView newStateText(CharSequence text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Shows the given state view and hides the others, or shows the content when it is null.
     * Content children get back the visibility they had when a state view replaced them.
     */
    private void show(View stateView) {
        List<View> stateViews = new ArrayList<>();
        if (loadingView != null) stateViews.add(loadingView);
        if (emptyView != null) stateViews.add(emptyView);
        if (errorView != null) stateViews.add(errorView);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (stateViews.contains(child)) {
                child.setVisibility(child == stateView ? VISIBLE : GONE);
            } else if (stateView == null) {
                Integer visibility = hiddenContent.remove(child);
                if (visibility != null) {
                    child.setVisibility(visibility);
                }
            } else if (!hiddenContent.containsKey(child)) {
                hiddenContent.put(child, child.getVisibility());
                child.setVisibility(GONE);
            }
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
