/*
 * Static helpers that read resources through the application context from x.app(), build simple
 * drawables, and convert dp and byte sizes into display values. Other helpers size a TextView to
 * its text within the screen width. A process-wide flag is read and written by the JiaoYi state
 * methods, and a separate overload checks an agent against AppConstant.douyiChannel. None of the
 * helpers keep state apart from that flag.
 */
package com.cyberia.game.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.game.app.AppConstant;
import com.cyberia.game.xutils.x;

import org.json.JSONException;
import org.json.JSONObject;

public class UiUtils {
    private static final String TAG = "UiUtils";

/**
     * 获取上下文.
     *
     * @return the context
 */
public static Context getContext() {
        // Every resource and inflate helper here goes through this application context, so results
        // follow the app-level configuration rather than any Activity theme.
        return x.app();
    }
    public static void onBaiduGameAddiction(String shijianName) {
        Log.d(TAG, "onBaiduGameAddiction() called with: shijianName = [" + shijianName + "]");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("origin_event", shijianName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public static void onNotifyDownload(String shijianName) {
    }

    public static void onGameCoupon(String shijianName) {
    }

    public static void onGameAddiction(String shijianName) {
    }

    /**
     * 获取字符串
     */
    public static String getString(int id) {
        return getContext().getResources().getString(id);
    }

    /**
     * 获取字符串数组
     */
    public static String[] getStringArray(int id) {
        return getContext().getResources().getStringArray(id);
    }


    /**
     * 获取图片
     */
    public static Drawable getDrawable(int id) {
        Drawable drawable = getContext().getResources().getDrawable(id);
        //必须设置图片大小,否则不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * 获取颜色
     */
    public static int getColor(int id) {
        return getContext().getResources().getColor(id);
    }

    /**
     * 获取颜色选择器
     */
    public static ColorStateList getColorStateList(int id) {
        return getContext().getResources().getColorStateList(id);
    }

    /**
     * 获取xml里面设置的dimen值
     */
    public static int getDimen(int id) {
        return getContext().getResources().getDimensionPixelSize(id);
    }

    /**
     * dp值转px值
     */
    public static int dip2px(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding .5 before the int cast rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + .5 = 28.
        return (int) (dip * density + .5);
    }

    /**
     * 特定布局文件转换成view
     */
    public static View inflateView(int resId) {
        // With no parent passed, the layout_ attributes on the XML root are not applied until the
        // view is added to a parent.
        return View.inflate(x.app(), resId, null);
    }

    public static GradientDrawable getGradientDrawable(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        // The radius is in pixels and applies to all four corners.
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    public static StateListDrawable getStateListDrawable(Drawable pressedDrawable, Drawable normalDrawable) {
        StateListDrawable drawable = new StateListDrawable();
        // A StateListDrawable uses the first state set that matches. The empty set matches
        // everything, so it must be added after the pressed entry or pressed would never show.
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        drawable.addState(new int[]{}, normalDrawable);//默认状态
        return drawable;
    }

    public static String getPackageSize(String packageSize) {

        // A null or non-numeric string throws NumberFormatException.
        long size = Long.parseLong(packageSize);

        // The comparisons are strict, so exactly 1048576 bytes gives "1024K", not "1M".
        if (size<= 0) {
            return "0M";
        }
        if (size> 1024 * 1024 * 1024) {
            return MathUtils.getDoubleStr(Double.valueOf(Double.parseDouble(packageSize) / (1024 * 1024 * 1024)))+"G";
        } else if (size> 1024 * 1024) {
            // The M and K branches use integer division and truncate, so 5,500,000 bytes gives
            // "5M". Only the G branch keeps a fraction, formatted by MathUtils.
            return size/ (1024 * 1024)+"M";
        } else if (size> 1024) {
            return size/ (1024)+"K";
        }else{
            // Sizes of 1024 bytes or less return the input string unchanged with "B" added.
            return packageSize+"B";
        }
    }

    public static int getTvWidth(int jianWidth, String name, int fu) {
        // The available width is the screen width minus jianWidth dp converted to pixels.
        int width = (int) (ScreenUtils.getPhoneWidth(x.app()) - ScreenUtils.dpToPx(x.app(), jianWidth));
        // The text width is estimated as 14 dp per character, and the method returns the smaller
        // of that and width minus fu. For example, with width 1000, fu 100 and 10 characters at 42
        // px each, it returns 420.
        int length = (int) (name.length() * ScreenUtils.dpToPx(x.app(), 14f));
        if (length > width - fu) {
            return width - fu;
        } else {
            return length;
        }
    }

    public static void setTvWidth(TextView tvGameName, int width) {
        // The cast assumes the TextView's parent is a LinearLayout. Any other parent's params
        // throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvGameName.getLayoutParams();
        layoutParams.width = width;
        tvGameName.setLayoutParams(layoutParams);
    }

    /**
     * The flag defaults to true, lives only in memory, and is shared by every caller in the
     * process.
     */
    private static boolean isshowJiaoYi = true;

    public static void setJiaoYiState(boolean show) {
        isshowJiaoYi = show;
    }

    public static boolean getJiaoYiState() {

        return  isshowJiaoYi;
    }

    /**
     * Returns false when agent equals any entry of AppConstant.douyiChannel and true otherwise,
     * whatever isshowJiaoYi holds. A null agent throws when the array is not empty.
     */
    public static boolean getJiaoYiState(String agent) {
        boolean show=true;
        for (int i = 0; i < AppConstant.douyiChannel.length; i++) {
            if(agent.equals(AppConstant.douyiChannel[i])){
                show=false;
                break;
            }
        }
        return show;
    }
}
