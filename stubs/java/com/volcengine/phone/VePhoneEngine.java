// Stand-in for the Volcengine cloud-phone SDK (com.volcengine.phone.VePhoneEngine), which streams a
// remote phone from the vendor's cloud. No remote phone is reached: start() puts a plain placeholder
// (a View with a solid background) into the config's container and reports, on the main thread,
// a session that started through the listeners the app registered. The control calls are accepted.
package com.volcengine.phone;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.volcengine.cloudphone.apiservice.AudioService;
import com.volcengine.cloudphone.apiservice.CameraManager;
import com.volcengine.cloudphone.apiservice.FileExchange;
import com.volcengine.cloudphone.apiservice.IClipBoardServiceManager;
import com.volcengine.cloudphone.apiservice.PodControlService;
import com.volcengine.cloudphone.apiservice.StreamProfileManager;
import com.volcengine.cloudphone.apiservice.VideoRenderModeManager;
import com.volcengine.cloudphone.apiservice.outinterface.ICloudCoreManagerStatusListener;
import com.volcengine.cloudphone.apiservice.outinterface.IPlayerListener;
import com.volcengine.cloudphone.apiservice.outinterface.IStreamListener;

import java.util.ArrayList;
import java.util.List;

public class VePhoneEngine {

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_PREPARED = 1;
    public static final int STATUS_STARTED = 2;
    public static final int STATUS_PAUSED = 3;
    public static final int STATUS_STOPPED = 4;

    private static VePhoneEngine instance;
    private static boolean debug;

    private final List<ICloudCoreManagerStatusListener> coreListeners = new ArrayList<>();
    private final CameraManager cameraManager = new CameraManager();
    private final AudioService audioService = new AudioService();
    private final IClipBoardServiceManager clipBoardServiceManager = new IClipBoardServiceManager();
    private final PodControlService podControlService = new PodControlService();
    private final FileExchange fileExchange = new FileExchange();
    private final StreamProfileManager clarityService = new StreamProfileManager();
    private final VideoRenderModeManager videoRenderModeManager = new VideoRenderModeManager();

    private int status = STATUS_IDLE;
    private PhonePlayConfig config;
    private View screen;

    public static synchronized VePhoneEngine getInstance() {
        if (instance == null) {
            instance = new VePhoneEngine();
        }
        return instance;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public void prepare(Context context) {
        status = STATUS_PREPARED;
        post(() -> {
            for (ICloudCoreManagerStatusListener listener : new ArrayList<>(coreListeners)) {
                listener.onPrepared();
                listener.onInitialed();
            }
        });
    }

    public void addCloudCoreManagerListener(ICloudCoreManagerStatusListener listener) {
        coreListeners.add(listener);
    }

    public int getStatus() {
        return status;
    }

    public void start(PhonePlayConfig phonePlayConfig, IPlayerListener playerListener) {
        config = phonePlayConfig;
        status = STATUS_STARTED;
        videoRenderModeManager.init(phonePlayConfig.videoRenderMode, phonePlayConfig.videoRotationMode);
        podControlService.setAutoRecycleTime(phonePlayConfig.autoRecycleTime);
        post(() -> {
            // a stop or a newer start in between ends this one
            if (config != phonePlayConfig || status == STATUS_STOPPED) {
                return;
            }
            ViewGroup container = phonePlayConfig.container;
            if (container != null) {
                removeScreen();
                screen = new View(container.getContext());
                screen.setBackgroundColor(Color.BLACK);
                container.addView(screen, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            IStreamListener streamListener = phonePlayConfig.streamListener;
            if (playerListener != null) {
                playerListener.onServiceInit();
            }
            if (streamListener != null) {
                streamListener.onStreamStarted();
                streamListener.onFirstRemoteVideoFrame(phonePlayConfig.podId);
                // the remote phone stands upright
                streamListener.onRotation(0);
            }
            if (playerListener != null) {
                playerListener.onPlaySuccess(phonePlayConfig.roundId, phonePlayConfig.videoStreamProfileId);
            }
        });
    }

    public void pause() {
        if (status == STATUS_STARTED) {
            status = STATUS_PAUSED;
        }
    }

    public void resume() {
        if (status == STATUS_PAUSED) {
            status = STATUS_STARTED;
        }
    }

    public void stop() {
        status = STATUS_STOPPED;
        config = null;
        removeScreen();
    }

    public void rotate(int orientation) {
    }

    public void sendKeyEvent(int keyCode) {
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public AudioService getAudioService() {
        return audioService;
    }

    public IClipBoardServiceManager getClipBoardServiceManager() {
        return clipBoardServiceManager;
    }

    public PodControlService getPodControlService() {
        return podControlService;
    }

    public FileExchange getFileExchange() {
        return fileExchange;
    }

    public StreamProfileManager getClarityService() {
        return clarityService;
    }

    public VideoRenderModeManager getVideoRenderModeManager() {
        return videoRenderModeManager;
    }

    private void removeScreen() {
        if (screen != null && screen.getParent() instanceof ViewGroup) {
            ((ViewGroup) screen.getParent()).removeView(screen);
        }
        screen = null;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
