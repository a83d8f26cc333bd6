/*
 * Checks and requests runtime permissions for an Activity. The outcome of a request arrives later,
 * through the activity's onRequestPermissionsResult.
 */
package com.melsalor.cloudphone.vp53.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 运行时权限的检查和申请
 */
public class PermissionUtil {

    /**
     * 全部权限都已授予时返回 true
     */
    public static boolean isPermissionValid(Activity activity, String... permissions) {
        // Stops at the first permission that is not granted. With no permissions passed the loop
        // does not run and the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 申请权限，结果在 activity 的 onRequestPermissionsResult 中以 requestCode 返回
     */
    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
