/*
 * Checks and requests the external storage read and write runtime permissions for an activity:
 * isAllGranted reports whether both are already held, and requestPermisson asks the system for
 * both.
 */
package com.cyberia.game.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {

    /**
     * Stops at the first permission not granted, and an empty array returns true.
     */
    public static boolean checkPermissionAllGranted(String[] permissions , Activity context) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context,permission) !=  PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isAllGranted(Activity context){
        return checkPermissionAllGranted(new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, context);
    }
    public static void requestPermisson(Activity context){
        // Returns at once; the user's answer reaches the activity's onRequestPermissionsResult
        // with request code 999, so that callback has to test for this number.
        ActivityCompat.requestPermissions(context,new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        },999);
    }
}
