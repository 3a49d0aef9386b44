/*
 * Shows text cut to a set number of lines with an ellipsis and an optional tappable expand hint;
 * once expanded, it shows the full text with an optional tappable shrink hint. setText stores the
 * caller's text in mOrigText, and getNewTextByConfig builds the shown text from it, the current
 * state and the layout width. setTextInternal then hands that result to TextView without
 * overwriting mOrigText. onMeasure and toggle rerun the same build, so the cut follows width
 * changes and state flips. Taps reach toggle through the view's click listener or through the hint
 * span, and LinkTouchMovementMethod tracks the pressed span for its highlight.
 */
package com.cyberia.game.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.cyberia.game.R;

import java.lang.reflect.Field;

public class ExpandableTextView extends AppCompatTextView {

    /**
     * Values of mCurrState; they are also accepted from the etv_InitState attribute and from
     * updateForRecyclerView.
     */
    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;
    // config
    private static final boolean SHOW_TO_EXPAND_HINT = true;
    private static final boolean SHOW_TO_SHRINK_HINT = true;
    private static final boolean TOGGLE_ENABLE = true;
    private static final int TO_EXPAND_HINT_COLOR = 0xFF20BF7A;
    private static final int TO_SHRINK_HINT_COLOR = 0xFF20BF7A;
    private static final int TO_EXPAND_HINT_COLOR_BG_PRESSED = 0x55999999;
    private static final int TO_SHRINK_HINT_COLOR_BG_PRESSED = 0x55999999;
    private static final String ELLIPSIS_HINT = "..";
    private static final String GAP_TO_EXPAND_HINT = " ";
    private static final String GAP_TO_SHRINK_HINT = " ";
    /**
     * Default line limit in the shrunk state; text with this many lines or fewer is shown whole,
     * with no hint.
     */
    private static final int MAX_LINES_ON_SHRINK = 3;
    private static final String CLASS_NAME_LISTENER_INFO = "android.view.View$ListenerInfo";
    private static final String CLASS_NAME_VIEW = "android.view.View";
    private String mGapToExpandHint = GAP_TO_EXPAND_HINT;
    private String mGapToShrinkHint = GAP_TO_SHRINK_HINT;
    private String mEllipsisHint;
    private String mToExpandHint;
    private String mToShrinkHint;
    private TextPaint mTextPaint;
    private Layout mLayout;
    private boolean mToggleEnable = TOGGLE_ENABLE;
    private boolean mShowToExpandHint = SHOW_TO_EXPAND_HINT;
    private boolean mShowToShrinkHint = SHOW_TO_SHRINK_HINT;
    private int mMaxLinesOnShrink = MAX_LINES_ON_SHRINK;
    private int mToExpandHintColor = TO_EXPAND_HINT_COLOR;
    private int mToShrinkHintColor = TO_SHRINK_HINT_COLOR;
    private int mToExpandHintColorBgPressed = TO_EXPAND_HINT_COLOR_BG_PRESSED;
    private int mToShrinkHintColorBgPressed = TO_SHRINK_HINT_COLOR_BG_PRESSED;
    private int mCurrState = STATE_SHRINK;
    /**
     * Full text as last passed to setText; the text on screen may be a cut copy of it with hints
     * appended.
     */
    private CharSequence mOrigText;
    private TextView.BufferType mBufferType = TextView.BufferType.NORMAL;
    /**
     * Line count of the last DynamicLayout built in getNewTextByConfig; it is reset to -1 at the
     * start of each build.
     */
    private int mTextLineCount = -1;
    private OnExpandListener mOnExpandListener;
    private TouchableSpan mTouchableSpan;
    /**
     * Cached text width in pixels; once positive, it is replaced only by the width of an existing
     * layout.
     */
    private int mLayoutWidth = 0;
    /**
     * Width supplied through updateForRecyclerView for views not yet laid out; 0 means none was
     * given.
     */
    private int mFutureTextViewWidth = 0;
    private ExpandableClickListener mExpandableClickListener;
    /**
     * Starts true and is set false by every toggle; only setClickHint sets it back.
     */
    private boolean isClickHint = true;

    public ExpandableTextView(Context context) {
        super(context);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        init();
    }

    public void setClickHint(boolean clickHint) {
        isClickHint = clickHint;
    }

    public boolean getIsClickHint() {
        return isClickHint;
    }

    private void initAttr(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        // obtainStyledAttributes is balanced by the recycle call at the end. Only attributes that
        // are actually set appear in the index loop, so unset ones keep their field defaults.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        if (typedArray == null) {
            return;
        }

        // Each styleable index is matched to the field it sets. A state value other than 0 or 1
        // reaches the default branch of getNewTextByConfig and shows the text unchanged.
        final int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; ++i) {
            int idx = typedArray.getIndex(i);
            if (idx == R.styleable.ExpandableTextView_etv_MaxLinesOnShrink) {
                mMaxLinesOnShrink = typedArray.getInteger(idx, MAX_LINES_ON_SHRINK);
            } else if (idx == R.styleable.ExpandableTextView_etv_EllipsisHint) {
                mEllipsisHint = typedArray.getString(idx);
            } else if (idx == R.styleable.ExpandableTextView_etv_ToExpandHint) {
                mToExpandHint = typedArray.getString(idx);
            } else if (idx == R.styleable.ExpandableTextView_etv_ToShrinkHint) {
                mToShrinkHint = typedArray.getString(idx);
            } else if (idx == R.styleable.ExpandableTextView_etv_EnableToggle) {
                mToggleEnable = typedArray.getBoolean(idx, TOGGLE_ENABLE);
            } else if (idx == R.styleable.ExpandableTextView_etv_ToExpandHintShow) {
                mShowToExpandHint = typedArray.getBoolean(idx, SHOW_TO_EXPAND_HINT);
            } else if (idx == R.styleable.ExpandableTextView_etv_ToShrinkHintShow) {
                mShowToShrinkHint = typedArray.getBoolean(idx, SHOW_TO_SHRINK_HINT);
            } else if (idx == R.styleable.ExpandableTextView_etv_ToExpandHintColor) {
                mToExpandHintColor = typedArray.getInteger(idx, TO_EXPAND_HINT_COLOR);
            } else if (idx == R.styleable.ExpandableTextView_etv_ToShrinkHintColor) {
                mToShrinkHintColor = typedArray.getInteger(idx, TO_SHRINK_HINT_COLOR);
            } else if (idx == R.styleable.ExpandableTextView_etv_ToExpandHintColorBgPressed) {
                mToExpandHintColorBgPressed = typedArray.getInteger(idx, TO_EXPAND_HINT_COLOR_BG_PRESSED);
            } else if (idx == R.styleable.ExpandableTextView_etv_ToShrinkHintColorBgPressed) {
                mToShrinkHintColorBgPressed = typedArray.getInteger(idx, TO_SHRINK_HINT_COLOR_BG_PRESSED);
            } else if (idx == R.styleable.ExpandableTextView_etv_InitState) {
                mCurrState = typedArray.getInteger(idx, STATE_SHRINK);
            } else if (idx == R.styleable.ExpandableTextView_etv_GapToExpandHint) {
                mGapToExpandHint = typedArray.getString(idx);
            } else if (idx == R.styleable.ExpandableTextView_etv_GapToShrinkHint) {
                mGapToShrinkHint = typedArray.getString(idx);
            }
        }
        typedArray.recycle();
    }

    /**
     * Falls back to the built-in hints when the attributes left them empty. The click listener is
     * installed only when toggling is enabled; otherwise only the hint span's onClick toggles.
     */
    private void init() {
        mTouchableSpan = new TouchableSpan();
        // Needed for the hint span to receive touches; this custom method also drives the pressed
        // background.
        setMovementMethod(new LinkTouchMovementMethod());
        if (TextUtils.isEmpty(mEllipsisHint)) {
            mEllipsisHint = ELLIPSIS_HINT;
        }
        if (TextUtils.isEmpty(mToExpandHint)) {
            mToExpandHint = "\u66f4\u591a\ufe40";
        }
        if (TextUtils.isEmpty(mToShrinkHint)) {
            mToShrinkHint = "\u6536\u8d77\ufe3f";
        }
        if (mToggleEnable) {
            mExpandableClickListener = new ExpandableClickListener();
            setOnClickListener(mExpandableClickListener);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs after super so that getLayout reflects the measured width, then rebuilds the cut
        // text for that width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        CharSequence newText = getNewTextByConfig();
        // setTextInternal bypasses the overridden setText, which would replace mOrigText with the
        // cut text.
        setTextInternal(newText, mBufferType);
    }

    /**
     * in case of ExpandableTextView in recyclerView or listView
     *
     * @param text
     * @param futureTextViewWidth
     * @param expandState
     */
    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth, int expandState) {
        // The state is set before setText so the first build already uses it.
        mFutureTextViewWidth = futureTextViewWidth;
        mCurrState = expandState;
        setText(text);
    }

    /**
     * in case of ExpandableTextViewin recyclerView or listView
     *
     * @param text
     * @param type
     * @param futureTextViewWidth
     */
    public void updateForRecyclerView(CharSequence text, TextView.BufferType type,
                                      int futureTextViewWidth) {
        mFutureTextViewWidth = futureTextViewWidth;
        setText(text, type);
    }

    /**
     * in case of ExpandableTextView in recyclerView or listView
     *
     * @param text
     * @param futureTextViewWidth
     */
    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth) {
        mFutureTextViewWidth = futureTextViewWidth;
        setText(text);
    }

    public int getExpandState() {
        return mCurrState;
    }

    private CharSequence getNewTextByConfig() {
        // Null or empty text is returned as is, with no layout work.
        if (TextUtils.isEmpty(mOrigText)) {
            return mOrigText;
        }

        mLayout = getLayout();
        if (mLayout != null) {
            mLayoutWidth = mLayout.getWidth();
        }

        // Width fallback order: the existing layout width, then the measured view width minus
        // padding, then the future width minus padding; with none of these, the text is shown
        // uncut. For example, a future width of 720 with 16 px padding on each side gives 688.
        if (mLayoutWidth <= 0) {
            if (getWidth() == 0) {
                if (mFutureTextViewWidth == 0) {
                    return mOrigText;
                } else {
                    mLayoutWidth = mFutureTextViewWidth - getPaddingLeft() - getPaddingRight();
                }
            } else {
                mLayoutWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            }
        }

        mTextPaint = getPaint();
        mTextLineCount = -1;

        switch (mCurrState) {
            case STATE_SHRINK:
                // Lays out the full text at the computed width to count its lines, without
                // changing what the view shows.
                mLayout = new DynamicLayout(mOrigText, mTextPaint, mLayoutWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F,
                        0.0F, false);
                mTextLineCount = mLayout.getLineCount();

                if (mTextLineCount <= mMaxLinesOnShrink) { // less than max lines, no need to shrink
                    return mOrigText;
                } else {
                    // End and start offsets of the last line kept, at index mMaxLinesOnShrink - 1;
                    // with a limit of 3, that is the third line.
                    int indexEnd = getValidLayout().getLineEnd(mMaxLinesOnShrink - 1);
                    int indexStart = getValidLayout().getLineStart(mMaxLinesOnShrink - 1);
                    // Leaves room, counted in characters, for the ellipsis and, if shown, the gap
                    // and expand hint. For example, a last kept line ending at offset 60 with a
                    // 2-char ellipsis, a 1-char gap and a 4-char hint gives 53.
                    int indexEndTrimmed = indexEnd
                            - getLengthOfString(mEllipsisHint)
                            - (mShowToExpandHint ? (getLengthOfString(mToExpandHint) + getLengthOfString(mGapToExpandHint)) : 0);
                    float widthLeft = 0;
                    int trimLength = 0;

                    if (indexEndTrimmed <= 0) { // not enough space for ellipsis etc, just return the part without ellipsis etc
                        return mOrigText.subSequence(0, indexEnd);
                    }

                    try {
                        // Free pixels on the last kept line after the text up to indexEndTrimmed;
                        // adding 0.5 before the int cast rounds the measured width. If measuring
                        // throws, for example when indexEndTrimmed falls before indexStart, the
                        // whole line width counts as free.
                        widthLeft = getValidLayout().getWidth() - (int) (mTextPaint.measureText(mOrigText.subSequence(indexStart, indexEndTrimmed).toString()) + 0.5);
                    } catch (Exception e) {
                        widthLeft = getValidLayout().getWidth();
                    }

                    // Pixel width of everything appended after the cut; null hints count as empty.
                    float widthEllipsisEtc = mTextPaint.measureText(getContentOfString(mEllipsisHint)
                            + (mShowToExpandHint ? (getContentOfString(mToExpandHint) + getContentOfString(mGapToExpandHint)) : ""));

                    // Character counts only approximate widths, so the cut point is then moved in
                    // pixels: forward while more text still fits, or back until enough space is
                    // freed.
                    if (widthLeft > widthEllipsisEtc) {
                        int indexEndExtend = indexEndTrimmed;
                        int widthEndExtend = 0;
                        // Adds one character at a time and stops at the first count that no longer
                        // fits beside the appended hints, or when the text runs out. Subtracting
                        // one then keeps the last count that fit, which in the run-out case is
                        // exactly the end of the text.
                        do {
                            trimLength += 1;
                            indexEndExtend = indexEndTrimmed + trimLength;
                            if (indexEndExtend > mOrigText.length()) {
                                break;
                            }
                            widthEndExtend = (int) ((mTextPaint.measureText(mOrigText.subSequence(indexEndTrimmed, indexEndExtend).toString())) + 0.5);
                        } while (widthLeft > widthEndExtend + widthEllipsisEtc);
                        trimLength = trimLength - 1;
                    } else {
                        int indexEndCut;
                        int widthCut = 0;
                        // trimLength goes negative by one character per pass until the removed
                        // text's width covers the shortfall. It stops early once the cut would
                        // reach the start of the last kept line.
                        while (widthLeft + widthCut < widthEllipsisEtc) {
                            trimLength -= 1;
                            indexEndCut = indexEndTrimmed + trimLength;
                            if (indexEndCut <= indexStart) {
                                break;
                            }

                            widthCut = (int) ((mTextPaint.measureText(mOrigText.subSequence(indexEndCut, indexEndTrimmed)
                                    .toString())) + 0.5);
                        }
                    }

                    // Keeps the first indexEndTrimmed + trimLength characters, with their spans,
                    // then appends the ellipsis.
                    SpannableStringBuilder ssb = new SpannableStringBuilder(mOrigText, 0, indexEndTrimmed + trimLength)
                            .append(mEllipsisHint);
                    if (mShowToExpandHint) {
                        ssb.append(getContentOfString(mGapToExpandHint) + getContentOfString(mToExpandHint));
                        // The span covers only the hint's characters and not the gap, so only the
                        // hint reacts to touches and takes the hint colors.
                        ssb.setSpan(mTouchableSpan, ssb.length() - getLengthOfString(mToExpandHint),
                                ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    return ssb;
                }
            case STATE_EXPAND:
                // With the shrink hint hidden, the expanded text is the full text, unchanged.
                if (!mShowToShrinkHint) {
                    return mOrigText;
                }

                mLayout = new DynamicLayout(mOrigText, mTextPaint, mLayoutWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F,
                        0.0F, false);
                mTextLineCount = mLayout.getLineCount();
                // Text that fits within the shrink limit never needed cutting, so it gets no
                // shrink hint either.
                if (mTextLineCount <= mMaxLinesOnShrink) { // less than max lines, no need to shrink
                    return mOrigText;
                } else {
                    SpannableStringBuilder ssb;
                    // Appends the gap and shrink hint after the complete text; the span again
                    // covers only the hint.
                    ssb = new SpannableStringBuilder(mOrigText)
                            .append(mGapToShrinkHint)
                            .append(mToShrinkHint);
                    ssb.setSpan(mTouchableSpan, ssb.length() - getLengthOfString(mToShrinkHint), ssb.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    return ssb;

                }
            default:
                return mOrigText;
        }
    }

    public void setExpandListener(OnExpandListener onExpandListener) {
        mOnExpandListener = onExpandListener;
    }

    /**
     * Prefers the DynamicLayout built from the full text, because the view's own layout may hold
     * the cut text.
     */
    private Layout getValidLayout() {
        return mLayout != null ? mLayout : getLayout();
    }

    /**
     * Flips between the two states and notifies the listener before the text is rebuilt, so the
     * listener sees the new state while the old text is still shown. Any other state value is left
     * unchanged, but the text is still rebuilt.
     */
    private void toggle() {
        isClickHint = false;
        switch (mCurrState) {
            case STATE_SHRINK: {
                mCurrState = STATE_EXPAND;
                if (null != mOnExpandListener) {
                    mOnExpandListener.onExpand(this);
                }
                break;
            }
            case STATE_EXPAND: {
                mCurrState = STATE_SHRINK;
                if (null != mOnExpandListener) {
                    mOnExpandListener.onShrink(this);
                }
                break;
            }
            default:
                break;
        }
        CharSequence newText = getNewTextByConfig();
        setTextInternal(newText, mBufferType);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Every external text change lands here and becomes the new full text; the shown text is
        // derived from it.
        mOrigText = text;
        mBufferType = type;

        CharSequence newText = getNewTextByConfig();
        setTextInternal(newText, type);
    }

    private void setTextInternal(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }

    /**
     * Null counts as length 0, so the offset arithmetic still works when a hint or gap attribute
     * resolved to null.
     */
    private int getLengthOfString(String text) {
        if (null == text) {
            return 0;
        }

        return text.length();
    }

    /**
     * ExpandableTextView 可点击区域Span
     */
    private class TouchableSpan extends ClickableSpan {

        private boolean mIsPressed;

        public void setPressed(boolean isSelected) {
            mIsPressed = isSelected;
        }

        @Override
        public void onClick(View widget) {
            // Toggling here as well would flip the state twice on one tap whenever the view's
            // click listener also fires.
            if (hasOnClickListeners() && getOnClickListener(ExpandableTextView.this) instanceof
                    ExpandableClickListener) {
                // the view's own click listener already toggles
            } else {
                // if mExpandableClickListener is disabled, we should deal with click event about expand &
                // shrink
                toggle();
            }

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);

            // Colors the hint for the current state. The pressed background is used only while
            // LinkTouchMovementMethod marks the span pressed; otherwise a bgColor of 0 leaves no
            // background.
            switch (mCurrState) {
                case STATE_SHRINK: {
                    ds.setColor(mToExpandHintColor);
                    ds.bgColor = mIsPressed ? mToExpandHintColorBgPressed : 0;
                    break;
                }
                case STATE_EXPAND: {
                    ds.setColor(mToShrinkHintColor);
                    ds.bgColor = mIsPressed ? mToShrinkHintColorBgPressed : 0;
                    break;
                }
                default:
                    break;
            }
            ds.setUnderlineText(false);
        }
    }

    private class ExpandableClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            toggle();
        }
    }

    /**
     * Listener for expand and shrink events.
     */
    public interface OnExpandListener {
        /**
         * On expand.
         *
         * @param view the view
         */
        void onExpand(ExpandableTextView view);

        /**
         * On shrink.
         *
         * @param view the view
         */
        void onShrink(ExpandableTextView view);
    }

    /**
     * Reads the view's click listener by reflection, since the field holding it differs before and
     * after API 14. Returns null when the lookup fails.
     */
    public OnClickListener getOnClickListener(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return getOnClickListenerV14(view);
        } else {
            return getOnClickListenerV(view);
        }
    }

    private OnClickListener getOnClickListenerV(View view) {
        OnClickListener retrievedListener = null;
        Field field;
        try {
            field = Class.forName(CLASS_NAME_VIEW).getDeclaredField("mOnClickListener");
            field.setAccessible(true);
            retrievedListener = (View.OnClickListener) field.get(view);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return retrievedListener;
    }

    private OnClickListener getOnClickListenerV14(View view) {
        OnClickListener retrievedListener = null;
        Field field;
        Object listenerInfo;
        try {
            // From API 14 the listener is read from the object held in mListenerInfo; when that
            // field holds null, the result is null.
            field = Class.forName(CLASS_NAME_VIEW).getDeclaredField("mListenerInfo");
            if (field != null) {
                field.setAccessible(true);
                listenerInfo = field.get(view);
            } else {
                listenerInfo = null;
            }

            field = Class.forName(CLASS_NAME_LISTENER_INFO).getDeclaredField("mOnClickListener");

            if (field != null && listenerInfo != null) {
                field.setAccessible(true);
                retrievedListener = (OnClickListener) field.get(listenerInfo);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return retrievedListener;
    }

    /**
     * Null becomes empty so that string concatenation does not insert the text "null".
     */
    private String getContentOfString(String text) {
        if (null == text) {
            return "";
        }

        return text;
    }

    /**
     * Tracks which hint span is under the finger so it can be drawn pressed, and passes the click
     * to LinkMovementMethod only for a press that stayed on a span.
     */
    public class LinkTouchMovementMethod extends LinkMovementMethod {
        private TouchableSpan mPressedSpan;

        @Override
        public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The pressed flag makes updateDrawState paint the pressed background, and the
                // selection covers the span's range.
                mPressedSpan = getPressedSpan(textView, spannable, event);
                if (mPressedSpan != null) {
                    mPressedSpan.setPressed(true);
                    Selection.setSelection(spannable, spannable.getSpanStart(mPressedSpan),
                            spannable.getSpanEnd(mPressedSpan));
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                TouchableSpan touchableSpan = getPressedSpan(textView, spannable, event);
                // Sliding off the span cancels the press, so a later ACTION_UP is not delivered to
                // the span.
                if (mPressedSpan != null && touchableSpan != mPressedSpan) {
                    mPressedSpan.setPressed(false);
                    mPressedSpan = null;
                    Selection.removeSelection(spannable);
                }
            } else {
                // Up, cancel and any other action end the press. Only a press still active is
                // passed on, and LinkMovementMethod clicks the span on ACTION_UP.
                if (mPressedSpan != null) {
                    mPressedSpan.setPressed(false);
                    super.onTouchEvent(textView, spannable, event);
                }
                mPressedSpan = null;
                Selection.removeSelection(spannable);
            }
            // Returns true for every action, including touches outside any span.
            return true;
        }

        private TouchableSpan getPressedSpan(TextView textView, Spannable spannable, MotionEvent event) {

            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates by removing the padding and adding
            // the scroll offset.
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();

            x += textView.getScrollX();
            y += textView.getScrollY();

            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            // getOffsetForHorizontal returns the nearest character offset, so a touch past a
            // line's end maps to that line's end; the first span covering the offset wins.
            int off = layout.getOffsetForHorizontal(line, x);

            TouchableSpan[] touchedSpans = spannable.getSpans(off, off, TouchableSpan.class);
            TouchableSpan touchedSpan = null;
            if (touchedSpans.length > 0) {
                touchedSpan = touchedSpans[0];
            }
            return touchedSpan;
        }
    }
}
