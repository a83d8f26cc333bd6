// Stand-in for the Volcengine cloud-phone SDK (com.volcengine.cloudphone.apiservice.AudioService).
// No remote phone asks for the microphone by itself; the send calls are accepted.
// Test hooks: requestFromRemote plays the remote phone asking, isSending shows the answer.
package com.volcengine.cloudphone.apiservice;

import com.volcengine.cloudcore.common.mode.LocalAudioStreamError;
import com.volcengine.cloudcore.common.mode.LocalAudioStreamState;

public class AudioService {

    private AudioControlListener audioControlListener;
    private boolean sending;

    public void setAudioControlListener(AudioControlListener listener) {
        this.audioControlListener = listener;
    }

    /** Test hook: the remote phone asks for the local microphone; the app's listener hears it. */
    public void requestFromRemote() {
        if (audioControlListener != null) {
            audioControlListener.onRemoteAudioStartRequest();
        }
    }

    /** Test hook: whether the local microphone is being sent. */
    public boolean isSending() {
        return sending;
    }

    public void startSendAudioStream() {
        sending = true;
    }

    public void stopSendAudioStream() {
        sending = false;
    }

    public interface AudioControlListener {
        void onLocalAudioStateChanged(LocalAudioStreamState localAudioState, LocalAudioStreamError localAudioError);

        void onRemoteAudioStartRequest();

        void onRemoteAudioStopRequest();

        void onAudioPlaybackDeviceChanged(int device);

        void onRemoteAudioPlaybackVolumeChanged(int volume);
    }
}
