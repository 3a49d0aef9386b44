// Stand-in for XPopup 2.x (com.lxj.xpopup), which no registry serves: a ConfirmPopupView with an
// input line (XPopup.Builder.asInputConfirm). In a bound layout the input is the EditText with the
// id name et_input; confirm hands its trimmed text to the OnInputConfirmListener.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class InputConfirmPopupView extends ConfirmPopupView {
    /** Text the input starts with. */
    public CharSequence inputContent;
    private OnInputConfirmListener inputConfirmListener;

    /**
     * @param bindLayoutId the layout to use, or 0 for the plain built-in one
     */
    public InputConfirmPopupView(@NonNull Context context, int bindLayoutId) {
        super(context, bindLayoutId);
    }

    public void setListener(OnInputConfirmListener inputConfirmListener, OnCancelListener cancelListener) {
        this.inputConfirmListener = inputConfirmListener;
        this.cancelListener = cancelListener;
    }

    @Override
    boolean hasInput() {
        return true;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (et_input != null) {
            if (!TextUtils.isEmpty(hint)) {
                et_input.setHint(hint);
            }
            if (!TextUtils.isEmpty(inputContent)) {
                et_input.setText(inputContent);
                et_input.setSelection(inputContent.length());
            }
        }
    }

    @Override
    void onConfirmClick() {
        if (inputConfirmListener != null) {
            inputConfirmListener.onConfirm(et_input == null ? "" : et_input.getText().toString().trim());
        }
        if (popupInfo == null || popupInfo.autoDismiss) {
            dismiss();
        }
    }
}
