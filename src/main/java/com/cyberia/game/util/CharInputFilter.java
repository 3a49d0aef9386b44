package com.cyberia.game.util;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Input filter for names: lets through letters (Chinese characters included) and digits and drops
 * every other character (spaces, punctuation, symbols, emoji).
 */
public class CharInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        boolean allAllowed = true;
        SpannableStringBuilder kept = new SpannableStringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isAllowed(c)) {
                kept.append(c);
            } else {
                allAllowed = false;
            }
        }
        // null keeps the input as typed.
        return allAllowed ? null : kept;
    }

    private static boolean isAllowed(char c) {
        if (Character.isSurrogate(c)) {
            return false;
        }
        return Character.isLetterOrDigit(c);
    }
}
