/*
 * Shows a row of single-character boxes driven by one transparent EditText laid over them, so the
 * keyboard edits a single string while the boxes only display it. The constructor reads styled
 * attributes and builds the boxes and the overlay in initViews. It then sets isInitialized so the
 * text watcher starts reacting. Each edit runs the watcher, which copies one character into each
 * box, highlights the next empty box through refreshItemBackground and calls the listener once the
 * string reaches inputNum characters. In auto-width mode onMeasure resizes every box so they split
 * the measured width evenly.
 */
package com.cyberia.game.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.game.R;

import java.util.ArrayList;
import java.util.List;

public class VerCodeInputView extends FrameLayout {

    /**
     * Boxes in left-to-right order; index j shows character j of the EditText string.
     */
    private List<TextView> textViewList;
    private EditText editText;
    /**
     * When true, onMeasure replaces inputWidth and inputHeight with values derived from the
     * measured width; set from the vciv_autoWidth attribute or by setAutoWidth.
     */
    private boolean isAutoWidth = false;
    private int inputNum;
    private int inputWidth;
    private int inputHeight;
    private int childPadding;
    private int textColor;
    private int normalBgRes;
    private int activeBgRes;
    /**
     * Stored in pixels; both the constructor and setTextSize convert from sp before storing it.
     */
    private int textSize;
    private int inputType;
    
    private static final int DEFAULT_INPUT_NUM = 6;
    private static final int DEFAULT_INPUT_WIDTH_DP = 35;
    private static final int DEFAULT_CHILD_PADDING_DP = 4;
    private static final int DEFAULT_TEXT_SIZE_SP = 24;
    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#333333");
    private static final int DEFAULT_INPUT_TYPE = InputType.TYPE_CLASS_NUMBER;

    private OnCompleteListener listener;
    /**
     * Stays false until the constructor has built every view, so the watcher cannot touch
     * textViewList or refresh backgrounds before they exist.
     */
    private boolean isInitialized = false;
    //内容改变监听
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // 确保初始化完成后再执行逻辑
            if (!isInitialized) {
                return;
            }
            
            // Example with inputNum 6 and text "123": boxes 0 to 2 get "1", "2" and "3", boxes 3
            // to 5 are cleared, and refreshItemBackground(3) highlights box 3 as the next to fill.
            String code = editText.getText() == null ? "" : editText.getText().toString();
            
            int size = textViewList.size();
            for (int j = 0; j < size; j++) {
                TextView item = textViewList.get(j);
                if (j < code.length()) {
                    item.setText(String.valueOf(code.charAt(j)));
                } else {
                    item.setText("");
                }
            }
            // 刷新item背景
            refreshItemBackground(code.length());
            // The EditText's LengthFilter caps the text at inputNum, so this fires when the string
            // is exactly full, and again on any later edit that leaves it full.
            if (listener != null && code.length() >= inputNum) {
                listener.onComplete(code);
            }
            // 有输入时隐藏光标并禁用长按
            if (editText != null) {
                boolean hasInput = code.length() > 0;
                // Once a character is typed, the cursor is hidden and long-press is turned off,
                // and both come back when the text is empty again; cursor visibility is only
                // changed on API 29 (Q) and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    editText.setCursorVisible(!hasInput);
                }
                editText.setLongClickable(!hasInput);
            }
        }
    };

    public VerCodeInputView(Context context) {
        this(context, null);
    }

    public VerCodeInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerCodeInputView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = null;
        try {
            // Values come from the layout XML or defStyleAttr; a missing inputHeight defaults to
            // the already resolved inputWidth, giving square boxes.
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerCodeInputView, defStyleAttr, 0);
            inputNum = typedArray.getInteger(R.styleable.VerCodeInputView_vciv_inputNum, DEFAULT_INPUT_NUM);
            inputWidth = typedArray.getDimensionPixelSize(R.styleable.VerCodeInputView_vciv_inputWidth, dp2px(context, DEFAULT_INPUT_WIDTH_DP));
            inputHeight = typedArray.getDimensionPixelSize(R.styleable.VerCodeInputView_vciv_inputHeight, inputWidth);
            childPadding = typedArray.getDimensionPixelSize(R.styleable.VerCodeInputView_vciv_childPadding, dp2px(context, DEFAULT_CHILD_PADDING_DP));
            textColor = typedArray.getColor(R.styleable.VerCodeInputView_vciv_textColor, DEFAULT_TEXT_COLOR);
            textSize = typedArray.getDimensionPixelSize(R.styleable.VerCodeInputView_vciv_textSize, sp2px(context, DEFAULT_TEXT_SIZE_SP));
            normalBgRes = typedArray.getResourceId(R.styleable.VerCodeInputView_vciv_inputBgNormal, R.drawable.bg_edit_vercode);
            activeBgRes = typedArray.getResourceId(R.styleable.VerCodeInputView_vciv_inputBgFocus, R.drawable.bg_edit_vercode);
            inputType = typedArray.getInteger(R.styleable.VerCodeInputView_vciv_inputType, DEFAULT_INPUT_TYPE);
            isAutoWidth = typedArray.getBoolean(R.styleable.VerCodeInputView_vciv_autoWidth, false); // 读取宽度模式
            
            // 如果资源ID为0,使用默认背景
            if (normalBgRes == 0) {
                normalBgRes = R.drawable.bg_edit_vercode;
            }
            if (activeBgRes == 0) {
                activeBgRes = R.drawable.bg_edit_vercode;
            }
        } catch (Exception e) {
            // 如果获取自定义属性失败,使用默认值
            inputNum = DEFAULT_INPUT_NUM;
            inputWidth = dp2px(context, DEFAULT_INPUT_WIDTH_DP);
            inputHeight = inputWidth;
            childPadding = dp2px(context, DEFAULT_CHILD_PADDING_DP);
            textColor = DEFAULT_TEXT_COLOR;
            textSize = sp2px(context, DEFAULT_TEXT_SIZE_SP);
            normalBgRes = R.drawable.bg_edit_vercode;
            activeBgRes = R.drawable.bg_edit_vercode;
            inputType = DEFAULT_INPUT_TYPE;
        } finally {
            if (typedArray != null) {
                // The TypedArray is recycled on both paths, including after an exception.
                typedArray.recycle();
            }
        }
        // initViews must run before the flag is set; the watcher it registers stays inert until
        // then.
        initViews(context);
        isInitialized = true;
    }

    private void initViews(Context context) {
        // The LinearLayout of boxes is added first and the EditText second, so in this FrameLayout
        // the EditText is drawn on top and receives touches over the row.
        textViewList = new ArrayList<>(this.inputNum);
        //添加itemtextView父控件
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(linearLayout);

        TextView inputItem;
        //添加itemtextView
        for (int i = 0; i < this.inputNum; i++) {
            inputItem = new TextView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(inputWidth, inputHeight);
            // Only the gaps between boxes get childPadding, so the row is inputNum × inputWidth +
            // (inputNum − 1) × childPadding wide, for example 6 × 70 + 5 × 8 = 460 px.
            if (i != this.inputNum - 1) {
                //为每个inputItem设置通用的样式
                layoutParams.rightMargin = childPadding;
            }
            layoutParams.gravity = Gravity.CENTER;
            inputItem.setLayoutParams(layoutParams);

            inputItem.setTextColor(textColor);
            inputItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            inputItem.setGravity(Gravity.CENTER);
            // The boxes never receive keyboard input themselves; the one-character filter and
            // input type only constrain text set on them.
            inputItem.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            inputItem.setInputType(inputType);
            //安全地设置背景资源
            try {
                inputItem.setBackgroundResource(normalBgRes);
            } catch (Exception e) {
                // 如果设置背景失败,使用默认背景
                inputItem.setBackgroundColor(Color.TRANSPARENT);
                inputItem.setBackgroundDrawable(createDefaultBorder());
            }
            // Ids run from 0 to inputNum − 1, by box position.
            inputItem.setId(i);
            linearLayout.addView(inputItem);
            textViewList.add(inputItem);
        }
        
        // 添加不可见的EditText覆盖在输入框上
        editText = new EditText(context);
        // Full row width and one box height, so the overlay covers every box.
        FrameLayout.LayoutParams editLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, inputHeight);
        editText.setLayoutParams(editLayoutParams);
        // 设置极小字号
        editText.setTextSize(0.01f);
        try {
            editText.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            // 如果设置透明背景失败,忽略
        }
        // Limits the string to inputNum characters, which keeps the watcher's box loop and
        // completion check in step with the number of boxes.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputNum)});
        editText.setInputType(inputType);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackgroundColor(Color.TRANSPARENT);
        // Clears any background so the overlay draws nothing over the boxes' own backgrounds.
        editText.setBackground(null);
        editText.setPadding(0, 0, 0, 0);
        editText.addTextChangedListener(textWatcher);
        addView(editText);
        
        // 点击时让EditText获得焦点
        setOnClickListener(v -> {
            if (editText != null) {
                editText.requestFocus();
                // 显示键盘
                if (getActivityContext() != null) {
                    InputMethodManager imm = (InputMethodManager) getActivityContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(editText, 0);
                    }
                }
            }
        });
        
        // 初始化输入框背景,第一个为激活状态
        refreshItemBackground(0);
    }
    
    /**
     * Fallback border with a transparent fill, a 2-pixel stroke and 4 dp corners; used only when
     * setting a box's background resource throws.
     */
    private Drawable createDefaultBorder() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.TRANSPARENT);
        drawable.setStroke(2, Color.parseColor("#DDDDDD"));
        drawable.setCornerRadius(dp2px(getContext(), 4));
        return drawable;
    }

    /**
     * index is the current text length, which is the position of the next empty box, and only that
     * box gets activeBgRes. When the text is full, index equals inputNum, no box matches and all
     * of them show normalBgRes.
     */
    private void refreshItemBackground(int index) {
        for (int i = 0; i < textViewList.size(); i++) {
            TextView item = textViewList.get(i);
            if (i == index && index < inputNum) {
                // 当前输入框获得焦点
                item.setBackgroundResource(activeBgRes);
            } else {
                // 其他输入框或已填满的输入框
                item.setBackgroundResource(normalBgRes);
            }
        }
    }

    /**
     * 设置为自动宽度(平分容器宽度)
     */
    public void setAutoWidth() {
        // requestLayout leads to onMeasure, where the even split is applied.
        this.isAutoWidth = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass supplies the container width that the calculation below needs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //只在自动宽度模式下,且不在编辑模式中,才需要调整大小
        if (isAutoWidth && !isInEditMode()) {
            int width = getMeasuredWidth();
            // Until the container has a width, the boxes keep their current sizes.
            if (width == 0) return;

            //计算输入输入框的宽高、间距
            inputWidth = (width - (childPadding * (inputNum - 1))) / inputNum;
            inputHeight = inputWidth;
            //设置每个输入框的宽高、间距
            int size = textViewList.size();
            for (int j = 0; j < size; j++) {
                View v = textViewList.get(j);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
                params.width = inputWidth;
                params.height = inputHeight;
                v.setLayoutParams(params);
            }
            // 更新EditText的高度
            if (editText != null) {
                FrameLayout.LayoutParams editParams = (FrameLayout.LayoutParams) editText.getLayoutParams();
                editParams.height = inputHeight;
                editText.setLayoutParams(editParams);
            }

            //重新测量并缓存数据
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 获取输入的内容
     */
    public String getEditContent() {
        // Returns the EditText text as it is, which can be shorter than inputNum.
        if (editText != null && editText.getText() != null) {
            return editText.getText().toString();
        }
        return "";
    }

    /**
     * 清空内容
     */
    public void clearText() {
        if (editText != null) {
            // Setting empty text fires the watcher, which clears the boxes and marks box 0 active
            // again.
            editText.setText("");
        }
        if (textViewList != null) {
            for (TextView item : textViewList) {
                item.setText("");
            }
        }
    }

    /**
     * 设置完成监听
     */
    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * 完成监听接口
     */
    public interface OnCompleteListener {
        void onComplete(String content);
    }

    /**
     * dp转px
     */
    private int dp2px(Context context, float dpVal) {
        // Rounds to the nearest pixel: for example, 4 dp at density 2.625 gives 10.5 + 0.5,
        // truncated to 11.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * sp转px
     */
    private int sp2px(Context context, float spVal) {
        // Same rounding, with the user's font scale included: 24 sp at scaledDensity 3.0 gives
        // 72.5, truncated to 72.
        return (int) (spVal * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
    
    /**
     * 获取Activity Context
     */
    private Context getActivityContext() {
        // Walks the base contexts until an Activity is found; returns null if the chain reaches a
        // context that is not a wrapper first.
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 设置输入类型
     */
    public void setInputType(int inputType) {
        this.inputType = inputType;
        if (editText != null) {
            // The EditText's input type decides which keyboard appears; the boxes only keep the
            // same value.
            editText.setInputType(inputType);
        }
        if (textViewList != null) {
            for (TextView item : textViewList) {
                item.setInputType(inputType);
            }
        }
    }

    /**
     * 设置文字大小
     */
    public void setTextSize(int textSizeSp) {
        // The argument is in sp and is stored in pixels, matching the unit that initViews uses.
        this.textSize = sp2px(getContext(), textSizeSp);
        if (textViewList != null) {
            for (TextView item : textViewList) {
                item.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
            }
        }
    }

    /**
     * 设置文字颜色
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        if (textViewList != null) {
            for (TextView item : textViewList) {
                // Changes only the boxes; the hidden EditText keeps its transparent text.
                item.setTextColor(this.textColor);
            }
        }
    }
}
