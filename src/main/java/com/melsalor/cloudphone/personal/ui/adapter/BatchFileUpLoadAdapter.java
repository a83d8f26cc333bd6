/*
 * Fills one list row per PackageInfo with the app's icon and label, both loaded through the host
 * activity's PackageManager, and with the size of its APK file shown in megabytes.
 */
package com.melsalor.cloudphone.personal.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.ui.adapter.MyBaseAdapter;
import com.melsalor.cloudphone.utils.AppTool;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.io.File;
import java.util.List;

public class BatchFileUpLoadAdapter extends MyBaseAdapter<PackageInfo> {
    public BatchFileUpLoadAdapter(Activity activityContext, List<PackageInfo> list, int redId) {
        super(activityContext, list, redId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(ViewHolder holder, PackageInfo packageInfo) throws Throwable {
        ImageView logo = holder.getView(R.id.iv_logo);
        TextView name = holder.getView(R.id.tv_name);
        TextView size = holder.getView(R.id.tv_size);
        logo.setImageDrawable(packageInfo.applicationInfo.loadIcon(mActivityContext.getPackageManager()));
        name.setText(packageInfo.applicationInfo.loadLabel(mActivityContext.getPackageManager()).toString());
        // sourceDir is the path of the package's APK. File.length returns 0 if that file cannot be
        // read.
        String path = packageInfo.applicationInfo.sourceDir;
        double tempSize = AppTool.bytesToMB(new File(path).length());
        // The value is formatted to two decimal places in the default locale, so 12.5 becomes
        // "12.50MB", or "12,50MB" where the comma is the decimal separator.
        String fnt = String.format("%.2f", tempSize) + "MB";
        size.setText(fnt);
    }
}
