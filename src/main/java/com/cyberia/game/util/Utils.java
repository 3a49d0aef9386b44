/*
 * Small shared helpers: the box brand string from resources, a host comparison of two URL strings,
 * and an input filter that removes code points in emoji ranges from typed or pasted text.
 */
package com.cyberia.game.util;

import android.net.Uri;
import android.text.InputFilter;
import android.text.Spanned;

import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;

/**
 * 通用工具
 */
public class Utils {

    /**
     * 盒子品牌标识（R.string.boxid）
     */
    public static String getBrand() {
        return GameApplication.getAppContext().getString(R.string.boxid);
    }

    /**
     * target 与 base 的主机名是否相同（忽略大小写）；任一为 null 或 base 无主机名时为 false
     */
    public static boolean isSameHost(String base, String target) {
        if (base == null || target == null) {
            return false;
        }
        String baseHost = Uri.parse(base).getHost();
        // Only the hosts are compared, so scheme, port and path may differ; a target without a
        // host gives false because equalsIgnoreCase(null) is false.
        return baseHost != null && baseHost.equalsIgnoreCase(Uri.parse(target).getHost());
    }

    /**
     * 过滤输入中的表情符号
     */
    public static class EmojiFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The builder stays null until an emoji is found, so input without emoji allocates
            // nothing and returns null, which keeps it unchanged.
            StringBuilder builder = null;
            int i = start;
            while (i < end) {
                // Walking by code point means a surrogate pair above U+FFFF is tested and skipped
                // as one character, never split in half.
                int codePoint = Character.codePointAt(source, i);
                int count = Character.charCount(codePoint);
                if (isEmoji(codePoint)) {
                    if (builder == null) {
                        // At the first emoji, the kept prefix from start to i is copied once and
                        // later non-emoji code points are appended, so "a", "b", an emoji, "c"
                        // becomes "abc"; the result is a plain String, so styling spans in the
                        // source are not kept.
                        builder = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (builder != null) {
                    builder.appendCodePoint(codePoint);
                }
                i += count;
            }
            // null 表示保留原输入
            return builder == null ? null : builder.toString();
        }

        private static boolean isEmoji(int codePoint) {
            // A code point counts as emoji if it falls in any listed range; the joiner 0x200D and
            // selectors 0xFE00 to 0xFE0F are included so leftover pieces of combined emoji go too,
            // while Latin and CJK letters lie outside every range.
            return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                    || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                    || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                    || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                    || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                    || codePoint == 0x200D
                    || (codePoint >= 0xE000 && codePoint <= 0xF8FF);
        }
    }
}
