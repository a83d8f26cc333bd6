// Stand-in for com.cretin.www.cretinautoupdatelibrary.interfaces.AppDownloadListener (MZCretin's
// CretinAutoUpdateLibrary, jitpack-only).
package com.cretin.www.cretinautoupdatelibrary.interfaces;

public interface AppDownloadListener {
    void downloading(int progress);

    void downloadFail(String msg);

    void downloadComplete(String path);

    void pause();

    void reDownload();

    void downloadStart();
}
