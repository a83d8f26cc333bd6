// Stand-in for the Volcengine cloud-phone SDK (com.volcengine.cloudphone.apiservice.IClipBoardServiceManager).
// Messages for the remote clipboard are accepted; no remote clipboard sends any back.
package com.volcengine.cloudphone.apiservice;

import android.content.ClipData;

public class IClipBoardServiceManager {

    private ClipBoardListener boardSyncClipListener;
    private ClipData lastSent;

    public void sendClipBoardMessage(ClipData clipData) {
        this.lastSent = clipData;
    }

    public void setBoardSyncClipListener(ClipBoardListener listener) {
        this.boardSyncClipListener = listener;
    }

    public interface ClipBoardListener {
        void onClipBoardMessageReceived(ClipData data);
    }
}
