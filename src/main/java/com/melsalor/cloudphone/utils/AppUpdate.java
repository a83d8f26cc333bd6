/*
 * Checks whether a package is installed by asking the package manager for it, and opens a URL by
 * sending a view intent to whichever app handles it.
 */
package com.melsalor.cloudphone.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

public class AppUpdate {

    public static boolean checkAppInstalled(Context context, String pkgName) {
        if (pkgName == null || pkgName.isEmpty()) {
            return false;
        }
        PackageInfo pkgInfo = null;
        // A failed lookup, such as an unknown package, is swallowed, so the method returns false.
        try {
            pkgInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (Throwable ignored) {
        }
        return pkgInfo != null;
    }

    public static void openUrl(Activity activity, String url) throws Throwable {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Throws if no activity can handle the intent.
        activity.startActivity(intent);
    }
}
