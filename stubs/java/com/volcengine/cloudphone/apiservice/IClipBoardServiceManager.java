// Stand-in for the Volcengine cloud-phone SDK (com.volcengine.cloudphone.apiservice.IClipBoardServiceManager).
// Messages for the remote clipboard are accepted; no remote clipboard sends any back by itself.
// Test hooks: receiveFromRemote plays the remote phone copying, lastSent shows what reached it.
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

    /** Test hook: the remote phone's clipboard changed; the app's listener hears it. */
    public void receiveFromRemote(ClipData data) {
        if (boardSyncClipListener != null) {
            boardSyncClipListener.onClipBoardMessageReceived(data);
        }
    }

    /** Test hook: the last clip sent to the remote phone. */
    public ClipData lastSent() {
        return lastSent;
    }

    public interface ClipBoardListener {
        void onClipBoardMessageReceived(ClipData data);
    }
}
