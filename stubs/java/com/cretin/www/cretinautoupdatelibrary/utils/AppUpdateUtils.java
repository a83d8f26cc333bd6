// Stand-in for com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils (MZCretin's
// CretinAutoUpdateLibrary, jitpack-only). checkUpdate opens the configured update screen
// (UpdateType7Activity unless another is set) with the DownloadInfo.
package com.cretin.www.cretinautoupdatelibrary.utils;

import android.app.Application;
import android.content.Intent;

import com.cretin.www.cretinautoupdatelibrary.activity.UpdateType7Activity;
import com.cretin.www.cretinautoupdatelibrary.interfaces.AppDownloadListener;
import com.cretin.www.cretinautoupdatelibrary.interfaces.AppUpdateInfoListener;
import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;

public class AppUpdateUtils {

    private static final AppUpdateUtils INSTANCE = new AppUpdateUtils();

    private Application mContext;
    private UpdateConfig mUpdateConfig = new UpdateConfig();

    private AppUpdateUtils() {
    }

    public static void init(Application context, UpdateConfig config) {
        INSTANCE.mContext = context;
        INSTANCE.mUpdateConfig = config;
    }

    public static AppUpdateUtils getInstance() {
        return INSTANCE;
    }

    public UpdateConfig getUpdateConfig() {
        return mUpdateConfig;
    }

    /** The stand-in downloads nothing itself, so these listeners are not called. */
    public AppUpdateUtils addAppUpdateInfoListener(AppUpdateInfoListener listener) {
        return this;
    }

    public AppUpdateUtils addAppDownloadListener(AppDownloadListener listener) {
        return this;
    }

    public void checkUpdate(DownloadInfo info) {
        Class<?> activityClass = mUpdateConfig.getCustomActivityClass() != null
                ? mUpdateConfig.getCustomActivityClass() : UpdateType7Activity.class;
        Intent intent = new Intent(mContext, activityClass);
        intent.putExtra(UpdateType7Activity.EXTRA_INFO, info);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
