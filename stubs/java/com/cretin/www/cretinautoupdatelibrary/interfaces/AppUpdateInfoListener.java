// Stand-in for com.cretin.www.cretinautoupdatelibrary.interfaces.AppUpdateInfoListener (MZCretin's
// CretinAutoUpdateLibrary, jitpack-only).
package com.cretin.www.cretinautoupdatelibrary.interfaces;

public interface AppUpdateInfoListener {
    void isLatestVersion(boolean isLatest);
}
