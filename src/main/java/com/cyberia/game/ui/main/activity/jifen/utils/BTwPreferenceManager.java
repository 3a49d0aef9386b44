/*
 * Stores a handful of app flags and counters in one private SharedPreferences file through a
 * process-wide singleton. getInstance builds the instance once, and the constructor fills the
 * static preference and editor fields that every getter and setter then uses. Each setter writes
 * through that one shared editor and commits at once. Getters fall back to fixed defaults when a
 * key was never written.
 */
package com.cyberia.game.ui.main.activity.jifen.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class BTwPreferenceManager {
    public static final String BTW_JIFEN="BTw_jifen_height";
    public static final String BTW_PTB="BTw_ptb";
    public static final String BTW_open_JIFEN="BTW_open_JIFEN_first_delete";
    public static final String BTW_is_DOWNLOAD="BTW_is_DOWNLOAD";
    public static final String ClIPMAX_FIRST_SHARE_RATE="clipmax_first_share_rate";
    public static final String UMENG_ULINK="umeng_unlink_test";

    public static final String PREFERENCE_NAME = "Btw_info";
    /**
     * Static and filled by the first constructor call, so every caller shares one preference
     * handle and one editor.
     */
    private static SharedPreferences mSharedPreferences;
    private static BTwPreferenceManager mPreferencemManager;
    private static SharedPreferences.Editor editor;

    private BTwPreferenceManager(Context cxt) {
        mSharedPreferences = cxt.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        editor = mSharedPreferences.edit();
    }

    /**
     * Synchronized so two threads cannot both see null and build two instances. Only the first
     * Context is used to open the file; the Context passed on later calls is ignored.
     */
    public static synchronized BTwPreferenceManager getInstance(Context cxt) {
        if (mPreferencemManager == null) {
            mPreferencemManager = new BTwPreferenceManager(cxt);
        }
        return mPreferencemManager;
    }

    public void setUmengULink(String value){
        editor.putString(UMENG_ULINK,value);
        // commit writes synchronously on the calling thread, so the value is saved before the
        // setter returns; every other setter does the same.
        editor.commit();
    }
    public String getUmengULink(){
        return mSharedPreferences.getString(UMENG_ULINK,"");
    }
    public void setFirstOpenBox(boolean value){
        editor.putBoolean(BTW_open_JIFEN,value);
        editor.commit();
    }
    public boolean getFirstOpenBox(){
        return mSharedPreferences.getBoolean(BTW_open_JIFEN,false);
    }

    public void setBtwJifen(String value){
        editor.putString(BTW_JIFEN,value);
        editor.commit();
    }
    public String getBtwJifen(){
        // Returns the string "0" rather than an empty string when nothing was stored; getPtb does
        // the same.
        return mSharedPreferences.getString(BTW_JIFEN,"0");
    }
    public void setPtb(String value){
        editor.putString(BTW_PTB,value);
        editor.commit();
    }
    public String getPtb(){
        return mSharedPreferences.getString(BTW_PTB,"0");
    }
    /**
     * The key is the prefix plus the given text, e.g. "abc" reads clipmax_first_share_rateabc, so
     * each distinct value keeps its own flag. A null argument becomes the text "null".
     */
    public boolean getDayShareRate(String mUserday){
        return mSharedPreferences.getBoolean(ClIPMAX_FIRST_SHARE_RATE+mUserday,false);
    }

    public void setDayShareRate(boolean shared,String mUserday) {
        editor.putBoolean(ClIPMAX_FIRST_SHARE_RATE+mUserday, shared);
        editor.commit();
    }

    public boolean getFirstShareRate() {
        return mSharedPreferences.getBoolean(ClIPMAX_FIRST_SHARE_RATE, false);
    }

    public void setFirstShareRate(boolean shared) {
        editor.putBoolean(ClIPMAX_FIRST_SHARE_RATE, shared);
        editor.commit();
    }

    public void setisDownload(int value){
        editor.putInt(BTW_is_DOWNLOAD,value);
        editor.commit();
    }
    public int getisDownload(){
        return mSharedPreferences.getInt(BTW_is_DOWNLOAD,0);
    }
    /**
     * Removes every key in the file, including all per-value share flags, not just the named
     * constants.
     */
    public void clearAllKey() {
        editor.clear();
        editor.commit();
    }
}
