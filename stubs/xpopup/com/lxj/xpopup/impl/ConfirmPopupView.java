// Stand-in for XPopup 2.x (com.lxj.xpopup), which no registry serves: a centred dialog with a
// title, a content text and cancel/confirm buttons (XPopup.Builder.asConfirm). With a bind layout
// id that layout is used, and its views are found by the id names XPopup's own confirm layout
// uses: tv_title, tv_content, tv_cancel, tv_confirm (looked up by name, since a library cannot see
// the app's R; a name the layout lacks just has no view). Without one, a plain layout with those
// four TextViews is built in code. The layout is made in the constructor, so its views can be
// looked up before show().
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    private final int bindLayoutId;
    OnConfirmListener confirmListener;
    OnCancelListener cancelListener;
    CharSequence title;
    CharSequence content;
    CharSequence hint;
    CharSequence cancelText;
    CharSequence confirmText;
    /** Hides the cancel button. */
    public boolean isHideCancel;

    TextView tv_title;
    TextView tv_content;
    TextView tv_cancel;
    TextView tv_confirm;
    EditText et_input;

    private final OnClickListener buttonListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == tv_cancel) {
                onCancelClick();
            } else if (v == tv_confirm) {
                onConfirmClick();
            }
        }
    };

    /**
     * @param bindLayoutId the layout to use, or 0 for the plain built-in one
     */
    public ConfirmPopupView(@NonNull Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        addInnerContent();
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected void addInnerContent() {
        if (getImplLayoutId() != 0) {
            super.addInnerContent();
            tv_title = findByName("tv_title");
            tv_content = findByName("tv_content");
            tv_cancel = findByName("tv_cancel");
            tv_confirm = findByName("tv_confirm");
            et_input = findByName("et_input");
        } else {
            ((ViewGroup) getPopupContentView()).addView(buildDefaultLayout());
        }
    }

    public void setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    public void setTitleContent(CharSequence title, CharSequence content, CharSequence hint) {
        this.title = title;
        this.content = content;
        this.hint = hint;
    }

    public void setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
    }

    /**
     * Puts the texts on the views: an empty title or content hides its view, an empty button text
     * keeps the layout's own.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        if (tv_title != null) {
            if (!TextUtils.isEmpty(title)) {
                tv_title.setText(title);
            } else {
                tv_title.setVisibility(GONE);
            }
        }
        if (tv_content != null) {
            if (!TextUtils.isEmpty(content)) {
                tv_content.setText(content);
            } else {
                tv_content.setVisibility(GONE);
            }
        }
        if (tv_cancel != null) {
            if (!TextUtils.isEmpty(cancelText)) {
                tv_cancel.setText(cancelText);
            }
            tv_cancel.setOnClickListener(buttonListener);
            if (isHideCancel) {
                tv_cancel.setVisibility(GONE);
            }
        }
        if (tv_confirm != null) {
            if (!TextUtils.isEmpty(confirmText)) {
                tv_confirm.setText(confirmText);
            }
            tv_confirm.setOnClickListener(buttonListener);
        }
    }

    void onCancelClick() {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        if (popupInfo == null || popupInfo.autoDismiss) {
            dismiss();
        }
    }

    void onConfirmClick() {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        if (popupInfo == null || popupInfo.autoDismiss) {
            dismiss();
        }
    }

    public TextView getTitleTextView() {
        return tv_title;
    }

    public TextView getContentTextView() {
        return tv_content;
    }

    public TextView getCancelTextView() {
        return tv_cancel;
    }

    public TextView getConfirmTextView() {
        return tv_confirm;
    }

    private <V extends View> V findByName(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        if (id == 0) {
            return null;
        }
        return findViewById(id);
    }

    /**
     * Whether the built-in layout gets an input line (InputConfirmPopupView).
     */
    boolean hasInput() {
        return false;
    }

    /**
     * The plain layout: a white card with title, content, (input,) and the two buttons at the
     * end of the last row. The views get the ids tv_title, ... where the app defines them.
     */
    private View buildDefaultLayout() {
        Context context = getContext();
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(dp(20), dp(20), dp(20), dp(8));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(getBorderRadius());
        card.setBackground(background);
        card.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextView titleView = newText(context, "tv_title", 18, Color.parseColor("#333333"));
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        card.addView(titleView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextView contentView = newText(context, "tv_content", 15, Color.parseColor("#666666"));
        contentView.setLineSpacing(dp(3), 1f);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = dp(12);
        card.addView(contentView, contentParams);

        if (hasInput()) {
            EditText input = new EditText(context);
            input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            input.setSingleLine(true);
            setIdByName(input, "et_input");
            et_input = input;
            LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            inputParams.topMargin = dp(12);
            card.addView(input, inputParams);
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        TextView cancelView = newText(context, "tv_cancel", 15, Color.parseColor("#666666"));
        cancelView.setText("取消");
        cancelView.setPadding(dp(12), dp(12), dp(12), dp(12));
        buttons.addView(cancelView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextView confirmView = newText(context, "tv_confirm", 15, Color.parseColor("#121212"));
        confirmView.setText("确定");
        confirmView.setPadding(dp(12), dp(12), dp(12), dp(12));
        buttons.addView(confirmView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        buttonsParams.topMargin = dp(8);
        card.addView(buttons, buttonsParams);

        tv_title = titleView;
        tv_content = contentView;
        tv_cancel = cancelView;
        tv_confirm = confirmView;
        return card;
    }

    private TextView newText(Context context, String idName, int sizeSp, int color) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(color);
        setIdByName(textView, idName);
        return textView;
    }

    private void setIdByName(View view, String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        if (id != 0) {
            view.setId(id);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
