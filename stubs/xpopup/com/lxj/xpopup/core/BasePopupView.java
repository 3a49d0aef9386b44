// Stand-in for XPopup 2.x (com.lxj.xpopup), which no registry serves: the base of every popup.
// A BasePopupView is a full-screen FrameLayout that is added on top of the Activity's decor view
// when shown. It holds one content box (getPopupContentView()) into which getImplLayoutId() is
// inflated; each kind of popup places that box (centre, bottom, at a view, ...). Around the box it
// draws the shadow and takes taps outside and the back key. It runs onCreate/beforeShow/onShow/
// beforeDismiss/onDismiss and the XPopupCallback methods as the popup goes through its life.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.interfaces.XPopupCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePopupView extends FrameLayout {
    private static final int STATUS_DISMISS = 0;
    private static final int STATUS_SHOWING = 1;
    private static final int STATUS_SHOW = 2;
    private static final int STATUS_DISMISSING = 3;

    /** Set by XPopup.Builder; null again after a popup built with isDestroyOnDismiss(true) is dismissed. */
    public PopupInfo popupInfo;

    private final ContentBox contentBox;
    private int popupStatus = STATUS_DISMISS;
    private boolean isCreated;
    private boolean touchDownInContent;
    private int keyboardHeight;
    private final Paint shadowPaint = new Paint();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable showTask = new Runnable() {
        @Override
        public void run() {
            doShow();
        }
    };
    private final OnKeyListener backKeyListener = new OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP && popupStatus == STATUS_SHOW) {
                XPopupCallback callback = callback();
                boolean intercepted = callback != null && callback.onBackPressed(BasePopupView.this);
                if (!intercepted && popupInfo != null && popupInfo.isDismissOnBackPressed) {
                    smartDismiss();
                }
            }
            return true;
        }
    };
    private final ViewTreeObserver.OnGlobalLayoutListener keyboardWatcher = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Activity activity = getActivity();
            if (activity == null || popupStatus != STATUS_SHOW) {
                return;
            }
            View decor = activity.getWindow().getDecorView();
            Rect visible = new Rect();
            decor.getWindowVisibleDisplayFrame(visible);
            int hidden = decor.getHeight() - visible.bottom;
            // System bars alone never hide a fifth of the window; more than that is the keyboard.
            int height = hidden > decor.getHeight() / 5 ? hidden : 0;
            if (height != keyboardHeight) {
                keyboardHeight = height;
                XPopupCallback callback = callback();
                if (callback != null) {
                    callback.onKeyBoardStateChanged(BasePopupView.this, height);
                }
            }
        }
    };

    public BasePopupView(@NonNull Context context) {
        super(context);
        contentBox = new ContentBox(context);
        addView(contentBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * The layout inflated into the content box.
     */
    protected int getImplLayoutId() {
        return 0;
    }

    /**
     * Inflates getImplLayoutId() into the content box.
     */
    protected void addInnerContent() {
        View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentBox, false);
        contentBox.addView(content);
    }

    /**
     * Runs once, before onCreate: fills the content box unless that has been done already.
     */
    protected void initPopupContent() {
        if (contentBox.getChildCount() == 0) {
            addInnerContent();
        }
    }

    /**
     * Runs once, the first time the popup is shown; the content views exist by then.
     */
    protected void onCreate() {
    }

    protected void beforeShow() {
    }

    protected void onShow() {
    }

    protected void beforeDismiss() {
    }

    protected void onDismiss() {
    }

    /**
     * Largest width of the content box in px; 0 means no limit.
     */
    protected int getMaxWidth() {
        return 0;
    }

    /**
     * Largest height of the content box in px; 0 means no limit.
     */
    protected int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    /**
     * Fixed width of the content box in px; 0 lets the content decide.
     */
    protected int getPopupWidth() {
        return 0;
    }

    /**
     * Top of the shadow in this view's coordinates; the shadow covers everything below it.
     */
    protected int getShadowTop() {
        return 0;
    }

    /**
     * The box that holds the popup's content.
     */
    public View getPopupContentView() {
        return contentBox;
    }

    /**
     * The Activity the popup's context belongs to, or null.
     */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * True from show() until the popup is gone again.
     */
    public boolean isShow() {
        return popupStatus != STATUS_DISMISS;
    }

    /**
     * Shows the popup over its Activity. The popup is put on screen and created in the next
     * message of the main thread, so code right after show() runs first.
     */
    public BasePopupView show() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()
                || popupStatus == STATUS_SHOWING || popupStatus == STATUS_SHOW) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        popupStatus = STATUS_SHOWING;
        handler.post(showTask);
        return this;
    }

    private void doShow() {
        if (popupStatus != STATUS_SHOWING) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            popupStatus = STATUS_DISMISS;
            return;
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        XPopupCallback callback = callback();
        if (!isCreated) {
            isCreated = true;
            initPopupContent();
            onCreate();
            if (callback != null) {
                callback.onCreated(this);
            }
        }
        contentBox.setTranslationY(0);
        beforeShow();
        if (callback != null) {
            callback.beforeShow(this);
        }
        popupStatus = STATUS_SHOW;
        focusAndProcessBackPress();
        keyboardHeight = 0;
        decor.getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);
        onShow();
        if (callback != null) {
            callback.onShow(this);
        }
    }

    /**
     * Takes the focus so the back key comes here, also from the popup's inputs, and opens the
     * keyboard on the first input when autoOpenSoftInput is set.
     */
    private void focusAndProcessBackPress() {
        setFocusableInTouchMode(true);
        requestFocus();
        setOnKeyListener(backKeyListener);
        List<EditText> inputs = new ArrayList<>();
        collectInputs(contentBox, inputs);
        for (EditText input : inputs) {
            input.setOnKeyListener(backKeyListener);
        }
        if (popupInfo.autoOpenSoftInput && !inputs.isEmpty()) {
            EditText first = inputs.get(0);
            first.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(first, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    private static void collectInputs(View view, List<EditText> inputs) {
        if (view instanceof EditText) {
            inputs.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectInputs(group.getChildAt(i), inputs);
            }
        }
    }

    /**
     * Closes the popup: beforeDismiss, off the screen, onDismiss.
     */
    public void dismiss() {
        if (popupStatus == STATUS_DISMISS || popupStatus == STATUS_DISMISSING) {
            return;
        }
        popupStatus = STATUS_DISMISSING;
        handler.removeCallbacks(showTask);
        XPopupCallback callback = callback();
        if (callback != null) {
            callback.beforeDismiss(this);
        }
        beforeDismiss();
        hideSoftInput();
        Activity activity = getActivity();
        if (activity != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardWatcher);
        }
        clearFocus();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        popupStatus = STATUS_DISMISS;
        onDismiss();
        if (callback != null) {
            callback.onDismiss(this);
        }
        if (popupInfo != null && popupInfo.isDestroyOnDismiss) {
            popupInfo.atView = null;
            popupInfo.xPopupCallback = null;
            popupInfo = null;
        }
    }

    /**
     * Closes the keyboard if it is open, otherwise dismisses the popup.
     */
    public void smartDismiss() {
        if (keyboardHeight > 0) {
            hideSoftInput();
        } else {
            dismiss();
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    private XPopupCallback callback() {
        return popupInfo == null ? null : popupInfo.xPopupCallback;
    }

    /**
     * Whether the point (in this view's coordinates) lies on the content box.
     */
    boolean isInContent(float x, float y) {
        return x >= contentBox.getLeft() + contentBox.getTranslationX()
                && x < contentBox.getRight() + contentBox.getTranslationX()
                && y >= contentBox.getTop() + contentBox.getTranslationY()
                && y < contentBox.getBottom() + contentBox.getTranslationY();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownInContent = isInContent(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (!touchDownInContent && !isInContent(event.getX(), event.getY()) && popupStatus == STATUS_SHOW) {
                    XPopupCallback callback = callback();
                    if (callback != null) {
                        callback.onClickOutside(this);
                    }
                    if (popupInfo != null && popupInfo.isDismissOnTouchOutside) {
                        dismiss();
                    }
                }
                break;
            default:
                break;
        }
        // The popup covers the screen: nothing under it gets the touch.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (popupInfo != null && popupInfo.hasShadowBg) {
            shadowPaint.setColor(popupInfo.shadowBgColor);
            canvas.drawRect(0, getShadowTop(), getWidth(), getHeight(), shadowPaint);
        }
        super.dispatchDraw(canvas);
    }

    /**
     * Corner radius for backgrounds the popup draws itself (Builder.borderRadius, default 15dp).
     */
    protected float getBorderRadius() {
        if (popupInfo != null && popupInfo.borderRadius >= 0) {
            return popupInfo.borderRadius;
        }
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
    }

    /**
     * The content box: a FrameLayout that keeps its size within getPopupWidth(), getMaxWidth()
     * and getMaxHeight().
     */
    private class ContentBox extends FrameLayout {
        ContentBox(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int popupWidth = getPopupWidth();
            if (popupWidth > 0) {
                int size = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                        ? popupWidth : Math.min(popupWidth, MeasureSpec.getSize(widthMeasureSpec));
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
            }
            widthMeasureSpec = limit(widthMeasureSpec, getMaxWidth());
            heightMeasureSpec = limit(heightMeasureSpec, getMaxHeight());
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        private int limit(int measureSpec, int max) {
            if (max <= 0) {
                return measureSpec;
            }
            int mode = MeasureSpec.getMode(measureSpec);
            if (mode == MeasureSpec.UNSPECIFIED) {
                return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            }
            return MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(measureSpec), max), mode);
        }
    }
}
