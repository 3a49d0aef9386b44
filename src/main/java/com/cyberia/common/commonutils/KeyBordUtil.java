/*
 * Hides the soft keyboard for the window that holds the field, using the field's own context and
 * window token. A null field or a missing input service does nothing.
 */
package com.cyberia.common.commonutils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具
 */
public class KeyBordUtil {

    /**
     * 隐藏软键盘 of the window the field is in.
     */
    public static void hideSoftKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
