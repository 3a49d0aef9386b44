/*
 * Stores and reads one user login record through a content provider at a fixed authority, using
 * the user table columns _id, user_id, username, phone, token and isAuth. insertSdk is the write
 * entry point: it reads the current record with queryGameAll and then either updates or inserts,
 * both with _id 1. deleteProvider clears the table. Every call goes through the app's
 * ContentResolver. Query failures are swallowed and yield an empty LoginProviderInfo.
 */
package com.cyberia.game.ui.user.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.cyberia.common.commonutils.LogUtils;
import com.cyberia.game.ui.user.provider.info.LoginProviderInfo;

public class LoginProviderUtils {

    /*********************************************
     * 功能描述：插入用户登录信息
     *********************************************/
    private static void insert(Context mContext, LoginProviderInfo person) {
        Uri uri = Uri.parse("content://com.aoyou.xty005.provider/user");
        ContentValues values = new ContentValues();
        // _id is fixed at 1 so that this insert and a later update address the same row.
        values.put("_id",1);
        values.put("user_id", person.getUser_id());
        values.put("username", person.getUserName());
        values.put("phone", person.getPhone());
        values.put("token", person.getToken());
        values.put("isAuth", person.getIsAuth());
        mContext.getContentResolver().insert(uri, values);
    }

    /*********************************************
     * 功能描述：查询用户
     *********************************************/
    public static LoginProviderInfo queryGameAll(Context mContext) {
        Uri uri = Uri.parse("content://com.aoyou.xty005.provider/user");


        LoginProviderInfo loginProviderInfo = new LoginProviderInfo();
        Cursor cursor = null;
        try {
            LogUtils.loge("BuildConfig.APPLICATION_ID==com.aoyou.xty005");
            // Any exception here, including one from a null cursor or a missing column, is caught
            // below and leaves the fields at their defaults.
            cursor = mContext.getContentResolver().query(uri, null, null, null, null);
            // Every row overwrites the same object, so with several rows the last one wins; with
            // no rows the returned object keeps its defaults.
            while (cursor.moveToNext()) {
                LogUtils.loge("query11111 username:"+cursor.getString(cursor.getColumnIndex("username")));
                LogUtils.loge("query11111 user_id:"+cursor.getString(cursor.getColumnIndex("user_id")));
                LogUtils.loge("query11111 phone:"+cursor.getString(cursor.getColumnIndex("phone")));

                loginProviderInfo._id = cursor.getInt(cursor.getColumnIndex("_id"));
                loginProviderInfo.user_id = cursor.getString(cursor.getColumnIndex("user_id"));
                loginProviderInfo.userName = cursor.getString(cursor.getColumnIndex("username"));
                loginProviderInfo.phone = cursor.getString(cursor.getColumnIndex("phone"));
                loginProviderInfo.token =cursor.getString(cursor.getColumnIndex("token"));
                loginProviderInfo.isAuth = cursor.getInt(cursor.getColumnIndex("isAuth"));
            }
        } catch (Exception e) {
            // 查询失败时返回空的用户信息
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return loginProviderInfo;
    }

    /*********************************************
     * 功能描述：添加用户或修改用户
     *********************************************/
    public static void insertSdk(Context mContext,LoginProviderInfo mLoginProviderInfo) {
        // queryGameAll never returns null, so the choice rests on token alone: a stored record
        // with a token leads to an update, otherwise a new row is inserted.
        LoginProviderInfo dbPerson = queryGameAll(mContext);
        if (dbPerson != null && dbPerson.token != null) {
            updataBoomoji(mContext,mLoginProviderInfo);
        } else {
            insert(mContext,mLoginProviderInfo);
        }
    }

    /*********************************************
     * 功能描述：修改用户
     *********************************************/
    private static void updataBoomoji(Context mContext,LoginProviderInfo loginInfo) {
        LogUtils.loge("query11111 updataBoomoji:");
        String where = "";
        String[] selectionArgs = new String[] {};
        Uri uri = Uri.parse("content://com.aoyou.xty005.provider/user");
        ContentResolver contentResolver = mContext.getContentResolver();
        // This query only checks that the provider answers with a cursor; the cursor is closed
        // right away and none of its rows are read.
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.close();
            ContentValues up = new ContentValues();

            // An empty or null token skips the update entirely, so a stored record is never
            // replaced by one without a token.
            if (!TextUtils.isEmpty(loginInfo.getToken())) {
                up.put("_id", 1);
                up.put("user_id", loginInfo.getUser_id());
                up.put("username", loginInfo.getUserName());
                up.put("phone", loginInfo.getPhone());
                up.put("token", loginInfo.getToken());
                up.put("isAuth", loginInfo.getIsAuth());
                // The empty selection and empty argument array leave it to the provider to decide
                // which rows change.
                contentResolver.update(uri, up, where, selectionArgs);
            }
        }
    }

    /*********************************************
     * 功能描述：删除provider
     *********************************************/
    public static void deleteProvider(Context mContext) {
        LogUtils.loge("query11111 deleteProvider:");
        Uri uri = Uri.parse("content://com.aoyou.xty005.provider/user");
        // An empty selection with null arguments lets the provider decide how many rows go; the
        // returned count is only logged.
        int delete = mContext.getContentResolver().delete(uri, "", null);
        Log.e("deleteProvider", "delete uri=" + delete);
    }

}
