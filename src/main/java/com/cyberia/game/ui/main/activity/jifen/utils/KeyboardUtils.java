/*
 * Hides the soft keyboard raised for an EditText, through the input method service reached from
 * the field's own context and window token.
 */
package com.cyberia.game.ui.main.activity.jifen.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘
 */
public class KeyboardUtils {

    /**
     * 收起 editText 弹出的软键盘
     */
    public static void closeKeyboard(EditText editText) {
        // A null field is ignored, so callers need not check first.
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
