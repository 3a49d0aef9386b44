package com.cyberia.common.commonutils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * 字符串、数字格式与列表高度工具
 */
public class StringUtil {
    private static final Pattern INTEGER = Pattern.compile("^[-+]?\\d+$");

    /**
     * True for null and "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 是否为整数
     */
    public static boolean isInteger(String str) {
        return str != null && INTEGER.matcher(str.trim()).matches();
    }

    /**
     * The number in str as a Float; 0 when str is empty or not a number.
     */
    public static Float getSingleDouble(String str) {
        try {
            return Float.parseFloat(str.trim());
        } catch (Exception e) {
            return 0f;
        }
    }

    /**
     * The number in str with at most two decimals and no trailing zeros (5.50 → "5.5",
     * 10.0 → "10"); "0" when str is not a number.
     */
    public static String getSingleDouble2(String str) {
        try {
            return new DecimalFormat("0.##").format(Double.parseDouble(str.trim()));
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * The number in str with exactly two decimals (12.3 → "12.30"); "0.00" when str is not a number.
     */
    public static String getSingleDouble3(String str) {
        try {
            return new DecimalFormat("0.00").format(Double.parseDouble(str.trim()));
        } catch (Exception e) {
            return "0.00";
        }
    }

    /**
     * 是否含有表情 (characters outside the Basic Multilingual Plane, or in the symbol and
     * pictograph blocks).
     */
    public static boolean isEmoji(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (Character.isSurrogate(c)
                    || (c >= 0x2600 && c <= 0x27BF)
                    || (c >= 0x2B00 && c <= 0x2BFF)
                    || c == 0x200D || c == 0xFE0F || c == 0x20E3) {
                return true;
            }
        }
        return false;
    }

    /**
     * 文件大小 as text: B, KB, MB or GB with two decimals.
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024d) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024d * 1024)) + "MB";
        } else {
            return df.format(size / (1024d * 1024 * 1024)) + "GB";
        }
    }

    /**
     * 复制到剪切板 and tells the user so.
     */
    public static void copyContent(Context context, String content) {
        copyContents(context, content, "复制成功");
    }

    /**
     * 复制到剪切板, then shows the given toast text.
     */
    public static void copyContents(Context context, String content, String toast) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", content));
        }
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets the list's height to the sum of its rows and dividers, for a ListView inside a
     * ScrollView.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    /**
     * Sets the grid's height to hold count items in rows of its column count, for a GridView
     * inside a ScrollView.
     */
    public static void setGridViewHeightBasedOnChildren(GridView gridView, int count) {
        setGridHeight(gridView, count, false);
    }

    /**
     * As {@link #setGridViewHeightBasedOnChildren(GridView, int)}, and the grid's top and bottom
     * padding are added to the height.
     */
    public static void setGridViewHeightBasedOnChildren2(GridView gridView, int count) {
        setGridHeight(gridView, count, true);
    }

    private static void setGridHeight(GridView gridView, int count, boolean withPadding) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int columns = gridView.getNumColumns() > 0 ? gridView.getNumColumns() : 1;
        int rows = (count + columns - 1) / columns;
        View item = adapter.getView(0, null, gridView);
        item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = item.getMeasuredHeight() * rows + gridView.getVerticalSpacing() * Math.max(rows - 1, 0);
        if (withPadding) {
            height += gridView.getPaddingTop() + gridView.getPaddingBottom();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = height;
        gridView.setLayoutParams(params);
    }
}
