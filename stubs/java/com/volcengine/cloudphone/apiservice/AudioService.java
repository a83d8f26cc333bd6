// Stand-in for the Volcengine cloud-phone SDK (com.volcengine.cloudphone.apiservice.AudioService).
// No remote phone asks for the microphone; the send calls are accepted.
package com.volcengine.cloudphone.apiservice;

import com.volcengine.cloudcore.common.mode.LocalAudioStreamError;
import com.volcengine.cloudcore.common.mode.LocalAudioStreamState;

public class AudioService {

    private AudioControlListener audioControlListener;
    private boolean sending;

    public void setAudioControlListener(AudioControlListener listener) {
        this.audioControlListener = listener;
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
