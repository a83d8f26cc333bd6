/*
 * Hosts one streamed cloud phone session. initData reads the ids from the intent and hands the
 * container and this activity to PhoneManager, after which the engine calls back here for play
 * success, errors, stats, rotation and service readiness. A floating menu, opened by the back key
 * or the small floating window, drives key events, stream quality, screenshots, recording, file
 * upload, clipboard push, reboot and camera presets, saving per-pod toggles keyed by podId.
 * Portrait rotation starts a chained camera, audio and location permission flow that may end by
 * writing one device location to the pod over HTTP.
 */
package com.melsalor.cloudphone.ui.activity.cloudphone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;
import com.blankj.utilcode.util.PermissionUtils;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.base.BaseActivity;
import com.melsalor.cloudphone.base.BaseDialog;
import com.melsalor.cloudphone.base.DialogSmallWindow;
import com.melsalor.cloudphone.bean.CurrentRunningForegroundEvent;
import com.melsalor.cloudphone.bean.VLocationInfo;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.manager.FileDownloadManager;
import com.melsalor.cloudphone.manager.FileManager;
import com.melsalor.cloudphone.manager.PhoneManager;
import com.melsalor.cloudphone.manager.VirtualLocationManager;
import com.melsalor.cloudphone.ui.dialog.CommonMsgDialog2;
import com.melsalor.cloudphone.ui.dialog.FloatingFileUploadDialog;
import com.melsalor.cloudphone.ui.dialog.FloatingMenuDialog;
import com.melsalor.cloudphone.ui.dialog.WaitDialog;
import com.melsalor.cloudphone.utils.AppTool;
import com.melsalor.cloudphone.utils.CameraUtils;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.FilePathUtil;
import com.melsalor.cloudphone.utils.FileTool;
import com.melsalor.cloudphone.utils.GPS;
import com.melsalor.cloudphone.utils.GPSConverterUtils;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.SPTool;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.volcengine.androidcloud.common.model.StreamStats;
import com.volcengine.androidcloud.common.pod.Rotation;
import com.volcengine.cloudcore.common.mode.CameraId;
import com.volcengine.cloudcore.common.mode.LocalAudioStreamError;
import com.volcengine.cloudcore.common.mode.LocalAudioStreamState;
import com.volcengine.cloudcore.common.mode.LocalStreamStats;
import com.volcengine.cloudcore.common.mode.LocalVideoStreamDescription;
import com.volcengine.cloudphone.apiservice.AudioService;
import com.volcengine.cloudphone.apiservice.CameraManager;
import com.volcengine.cloudphone.apiservice.FileExchange;
import com.volcengine.cloudphone.apiservice.IClipBoardServiceManager;
import com.volcengine.cloudphone.apiservice.PodControlService;
import com.volcengine.cloudphone.apiservice.StreamProfileChangeCallBack;
import com.volcengine.cloudphone.apiservice.StreamProfileManager;
import com.volcengine.cloudphone.apiservice.VideoRenderModeManager;
import com.volcengine.cloudphone.apiservice.outinterface.IPlayerListener;
import com.volcengine.cloudphone.apiservice.outinterface.IStreamListener;
import com.volcengine.cloudphone.apiservice.outinterface.RemoteCameraRequestListener;
import com.volcengine.phone.VePhoneEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Acts as player listener, stream listener and location listener at once, so engine callbacks and
 * the one-shot location result all land on this instance's fields. floatingMenuDialog, podId and
 * the permission popups are shared across those callbacks and the menu handlers.
 */
public class PhoneActivity extends BaseActivity implements IPlayerListener, IStreamListener, AMapLocationListener {

    /**
     * Static, so each new instance overwrites it in initData and the value outlives the activity.
     * Every per-pod mark read through CloudPhoneApplication or PhoneManager and every property
     * request below is keyed by it, so it must be set before the menu or any request is used.
     */
    public static String podId = "";

    /**
     * Fetched once from the singleton accessor when the activity is constructed. Every key event,
     * service lookup, pause, resume and rotate call in this class goes through this reference.
     */
    public VePhoneEngine vePhoneEngine = VePhoneEngine.getInstance();

    private ViewGroup mContainer;

    private String appId;
    private String productId = "";
    private String roundId = "";
    private String userId = "";

    private AudioService mAudioService;
    private CameraManager mCameraManager;

    private FloatingMenuDialog floatingMenuDialog;

    /**
     * Only a default. initData replaces it with the pod's stored quality string parsed as an int
     * before passing it to initPhonePlayConfig, so "09103" becomes 9103.
     */
    private int videoStreamProfileId = 10105;

    private StreamProfileManager streamProfileManager;

    /**
     * Last storage-permission result, which getExternalStorage returns. Any grant, full or
     * partial, sets it true and a denial sets it false.
     */
    boolean externalStorage = false;

    /**
     * Storage explanation banner. The storage request callbacks dismiss it on grant or denial. The
     * audio, camera and location banners use separate fields so each request dismisses only its
     * own banner.
     */
    private PopupWindow popupWindow;

    /**
     * Passed into each new FloatingMenuDialog. The recording listener sets it back to false on
     * both success and error, so the menu's record item switches between start and stop.
     */
    private boolean isScreenRrecord = false;//是否正在录屏中

    /**
     * Set by getRecordAudioPermissions and returned from it. It is true after a full or partial
     * grant and false after a denial.
     */
    private boolean audioPermissions = false;//是否获取录音功能的权限

    private PopupWindow popupWindowAudio;


    /**
     * Set and returned by getCameraPermissions, with the same full-or-partial rule as the audio
     * flag.
     */
    private boolean cameraPermissions = false;//是否获取 相机摄像头 的权限

    private PopupWindow popupWindowCamera;

    /**
     * Set and returned by getLocationPermissions. Only a grant from a live request also triggers
     * queryPodProperty.
     */
    private boolean locationPermissions = false;//是否获取位置权限

    private PopupWindow popupWindowLocation;

    private TextView tv_get_device_video;

    private LinearLayout ll_getting_device;

    private LinearLayout ll_virtual_key;

    /**
     * Assigned only by showDialogSmallWindow and dismissed in onDestroy. The menu's
     * floating-window toggle dismisses through DialogSmallWindow.getInstance() instead.
     */
    private DialogSmallWindow dialogSmallWindow;

    /**
     * Created in initData. Both the screenshot download and the recording download use it, so
     * those paths rely on initData having completed.
     */
    private FileDownloadManager fileDownloadManager;

    /**
     * The two camera preset flags are cleared together when the countdown expires. Each toggle
     * clears the other flag, so at most one of them is true after any toggle.
     */
    private boolean isHighDefinition = false;//是否高清摄像头

    private boolean isBlueLight = false;//是否蓝光摄像头


    /**
     * Progress dialog for file pushes to the cloud phone. It is built once in initView and reused
     * for every upload.
     */
    private FloatingFileUploadDialog floatingFileUploadDialog;

    /**
     * Single lazily built wait dialog, shared by every request that calls showDialog.
     */
    private BaseDialog mDialog;

    /**
     * Number of showDialog calls not yet matched by hideDialog's delayed decrement. The wait
     * dialog is dismissed only when it reaches zero.
     */
    private int mDialogCount;

    /**
     * Local clipboard service, fetched in registerClipEvents during initData. The menu's clipboard
     * action reads the primary clip from it.
     */
    private ClipboardManager mClipboardManager;

    private ClipboardManager.OnPrimaryClipChangedListener mOnPrimaryClipChangedListener;

    private ImageView iv_virtual_key_back, iv_virtual_key_home, iv_virtual_key_menu;

    /**
     * Countdown length for a camera preset: 10 × 60 × 1000 = 600000 ms.
     */
    private static final long TOTAL_COUNTDOWN_TIME = 10 * 60 * 1000; // 总倒计时时间为10分钟，单位为毫秒

    private static final long COUNTDOWN_INTERVAL = 1000; // 倒计时间隔为1秒，单位为毫秒

    private static final int MSG_UPDATE_TIME = 1; // 更新时间的消息类型

    /**
     * Reset to TOTAL_COUNTDOWN_TIME whenever a camera preset is switched on. The handler subtracts
     * one interval per message.
     */
    private long remainingTime = TOTAL_COUNTDOWN_TIME;

    /**
     * Runs the camera preset countdown on the thread that constructed the activity, which is the
     * main thread. The first message is sent at once and subtracts 1000 ms immediately, so the
     * 600th message arrives about 599 s after the start. That message brings remainingTime to 0,
     * drops the camera to the 640×480 description and clears both flags. No message is rescheduled
     * at that point, so the chain ends.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            remainingTime -= COUNTDOWN_INTERVAL;
            if (remainingTime > 0) {
                // 更新剩余时间
                handler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, COUNTDOWN_INTERVAL);
            } else {
                //切换为普通画质
                List<LocalVideoStreamDescription> videoStreamDescriptionList = new ArrayList<>();
                videoStreamDescriptionList.add(new LocalVideoStreamDescription(640, 480, 10, 800, 800));
                // mCameraManager is set only in initCameraAudioEvent. Before the engine service is
                // ready, the encoder change is skipped but the flags are still cleared.
                if (mCameraManager != null) {
                    mCameraManager.setVideoEncoderConfig(videoStreamDescriptionList);
                }
                isHighDefinition = false;
                isBlueLight = false;
            }
            // Returning false lets Handler fall through to its own handleMessage, which does
            // nothing for a plain Handler.
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        // The window flags are applied from getLayoutId, so they are set whenever the base class
        // asks for the layout id.
        showFlagFullscreen();
        return R.layout.activity_phone;
    }

    /**
     * 注册位置变化及前后台切换事件
     */
    public void initLiveEventBus() {
        // Tied to this screen: events arrive while it is behind another screen, and stop once it is destroyed.
        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_LOCATION, VLocationInfo.class)
                .observe(this, this::getVLocationInfo);
        // Foreground and background changes reach getCurrentRunningForegroundEvent, which pauses
        // or resumes the stream.
        LiveEventBus.get(Constants.SP_VAPP_DATA__EVENT_RUNNING_FOREGROUND, CurrentRunningForegroundEvent.class)
                .observe(this, this::getCurrentRunningForegroundEvent);
    }

    /**
     * 地理位置变化
     */
    private void getVLocationInfo(VLocationInfo latitudeAndLongitude) {
        LogUtils.e("getVLocationInfo: " + latitudeAndLongitude.toString());
        // Type "0" returns here. Only the other types mark this pod's location service as on and
        // push coordinates.
        if (latitudeAndLongitude.getType().equals("0")) {
            //手动
            return;
        }
        //启动定位监听服务
        CloudPhoneApplication.setCloudPhoneLocationServices(1, podId);
        // Latitude is passed in first. The converted lon and lat are then read back and handed
        // over in lon, lat order.
        GPS gps = GPSConverterUtils.gcj_To_Gps84(latitudeAndLongitude.getLatitude(), latitudeAndLongitude.getLongitude());
        updateListPodProperty(gps.getLon(), gps.getLat());
    }

    /**
     * 修改云机地理位置
     *
     * @param lon
     * @param lat
     */
    private void updateListPodProperty(double lon, double lat) {
        long tt = new Date().getTime();
        HashMap<Object, Object> code = new HashMap<>();
        code.put("podId", podId);
        code.put("settingsName", "gps_inject_info");
        code.put("settingsType", "global");
        // Six comma-separated fields: longitude, latitude, then four zeros. With lon 116.4 and lat
        // 39.9 the value is "116.4,39.9,0,0,0,0", and the doubles print in Java's default string
        // form.
        code.put("settingsValue", lon + "," + lat + "," + 0 + "," + 0 + "," + 0 + "," + 0);
        code.put("settingsValueType", "string");

        // The second setting in the same request turns the pod's GPS setting support on, so the
        // injected value and its switch are sent together.
        HashMap<Object, Object> switch2 = new HashMap<>();
        switch2.put("podId", podId);
        switch2.put("settingsName", "gps_settings_support");
        switch2.put("settingsType", "global");
        switch2.put("settingsValue", "on");//取值为 on 和 off:
        switch2.put("settingsValueType", "string");

        List<HashMap<Object, Object>> prod = new ArrayList<>();
        prod.add(code);
        prod.add(switch2);

        // Gson writes the list as a JSON array of two objects. updatePodNavigationBarProperty, by
        // contrast, sends a single object.
        String json = new Gson().toJson(prod);
        LogUtils.e("修改云机属性 updateListPodProperty " + json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        try {
            // The wait dialog goes up in onStart and comes down in each terminal callback. This
            // keeps showDialog and hideDialog paired for the shared counter.
            NewOkHttp.getOkHttp(this).request(RequestType.POST, InsHttpApi.updateListPodProperty(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("updateListPodProperty =======qrsCode  " + qrsCode + " onStart ");
                    PhoneActivity.this.showDialog();
                }

                @Override
                public void onSuccess(String data, int qrsCode, long timeCode) {
                    LogUtils.e("updateListPodProperty =======qrsCode  " + timeCode + " response " + data);
                    PhoneActivity.this.hideDialog();

                }

                @Override
                public void onFailure(Message msg, int qrsCode, long timeCode) {
                    LogUtils.e("updateListPodProperty =======qrsCode  " + timeCode + " onFailure " + msg.obj.toString());
                    PhoneActivity.this.hideDialog();
                }

                @Override
                public void onError(String msg, int qrsCode, long timeCode) {
                    LogUtils.e("updateListPodProperty =======qrsCode  " + timeCode + " onError " + msg);
                    PhoneActivity.this.hideDialog();
                }
            }, requestBody, false, tt);

        } catch (Throwable t) {
            LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(t));
        }
    }

    /**
     * 在前台运行事件
     *
     * @param event
     */
    private void getCurrentRunningForegroundEvent(CurrentRunningForegroundEvent event) {
        // Resumes on foreground. On background the stream pauses unless isFileUpload is set, which
        // covers both the system file picker started from the menu and the push that follows it.
        if (event.isCurrentRunningForeground()) {
            // 当前处于前台
            LogUtils.e("getCurrentRunningForegroundEvent 前台运行");
            vePhoneEngine.resume();
        } else {
            // 当前处于后台
            LogUtils.e("getCurrentRunningForegroundEvent 后台运行");
            if (!isFileUpload) {

                vePhoneEngine.pause();
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binds the views only. initData passes mContainer to initPhonePlayConfig, so this binding
        // has to happen first.
        mContainer = findViewById(R.id.container);
        tv_get_device_video = findViewById(R.id.tv_get_device_video);
        ll_getting_device = findViewById(R.id.ll_getting_device);
        ll_virtual_key = findViewById(R.id.ll_virtual_key);
        iv_virtual_key_back = findViewById(R.id.iv_virtual_key_back);
        iv_virtual_key_home = findViewById(R.id.iv_virtual_key_home);
        iv_virtual_key_menu = findViewById(R.id.iv_virtual_key_menu);
        // Built once and reused for every upload. fileUpload shows it on the first progress
        // callback.
        floatingFileUploadDialog = new FloatingFileUploadDialog(PhoneActivity.this);
    }

    @Override
    protected void iniEvent() {
        // These on-screen keys send back, home and recent-apps key codes to the cloud phone, not
        // to this device. Their bar's visibility follows the per-pod virtual key mark.
        iv_virtual_key_back.setOnClickListener((v) -> {
            vePhoneEngine.sendKeyEvent(KeyEvent.KEYCODE_BACK);
        });
        iv_virtual_key_home.setOnClickListener((v) -> {
            vePhoneEngine.sendKeyEvent(KeyEvent.KEYCODE_HOME);
        });
        iv_virtual_key_menu.setOnClickListener((v) -> {
            vePhoneEngine.sendKeyEvent(KeyEvent.KEYCODE_APP_SWITCH);
        });
        // Event observers are registered only after the click handlers are set, with this activity
        // as lifecycle owner.
        initLiveEventBus();
    }

    @Override
    protected void initData() {
        // One try block covers the whole setup. A failure at any step, such as a stored quality
        // that is not a number, skips every later step, including engine configuration and menu
        // creation, and is only logged.
        try {
            Intent intent = getIntent();
            // podId is read first because the quality lookup, the menu marks and the title below
            // are all keyed by it.
            podId = intent.getStringExtra("podId");
            productId = intent.getStringExtra("productId");
            roundId = intent.getStringExtra("roundId");
            userId = intent.getStringExtra("userId");
            appId = intent.getStringExtra("appId");
            // Converts the stored quality string to the profile id. "11107" becomes 11107, and a
            // leading zero is dropped, so "09103" becomes 9103.
            videoStreamProfileId = Integer.parseInt(PhoneManager.getInstance().getCloudPhoneVideoQuality(podId));
            // Hands the container, ids, profile and this activity to PhoneManager. The stream's
            // callbacks, such as onPlaySuccess and onServiceInit, come back to this class.
            PhoneManager.getInstance().initPhonePlayConfig(this, mContainer, podId, productId, roundId, userId, videoStreamProfileId, appId, this, this);

            fileDownloadManager = new FileDownloadManager();

            // The title names the pod only when podId is non-empty, and otherwise keeps its layout
            // text.
            if (ValueUtils.isStrNotEmpty(podId)) {
                tv_get_device_video.setText(getString(R.string.get_device_str) + podId + getString(R.string.video_2_str));
            }
            /**
             * 修改云机属性
             * 隐藏底部导航栏
             */
            updatePodNavigationBarProperty();
            /**
             * 剪切板监听
             */
            IClipBoardServiceManager clipBoardService = vePhoneEngine.getClipBoardServiceManager();
            // Cloud-to-local clipboard sync. When the cloud phone's clipboard changes, the first
            // item's text is copied to this device and a toast reports the result. A missing
            // service, an empty clip or an item without text is ignored.
            if (ValueUtils.isNotEmpty(clipBoardService)) {
                clipBoardService.setBoardSyncClipListener(data -> {
                    if (ValueUtils.isNotEmpty(data)) {
                        if (data.getItemCount() > 0) {
                            ClipData.Item item = data.getItemAt(0);
                            if (ValueUtils.isNotEmpty(item) && item.getText() != null) {
                                String content = item.getText().toString();
                                try {
                                    AppTool.copy(PhoneActivity.this.getApplication(), content);
                                    ToastIos.getInstance().show("复制成功");
                                } catch (Throwable t) {
                                    ToastIos.getInstance().show("复制失败 ");
                                }
                            }
                        }
                    }
                });
            }
            // Fetches the local clipboard service that the menu's clipboard action reads later.
            registerClipEvents();
            // The menu is built in portrait mode 0. onRotation rebuilds it with mode 0 or 1 when
            // the pod rotates.
            floatingMenuDialog = new FloatingMenuDialog(getActivity(), isScreenRrecord, 0);
            // Mark 1 restores the small floating window for this pod. Any other value keeps it
            // dismissed and the menu item unchecked.
            int floatingMenuMark = CloudPhoneApplication.getCloudPhoneFloatingMenu(podId);
            if (floatingMenuMark == 1) {
                floatingMenuDialog.setOpenFloatingMenu(true);
                showDialogSmallWindow();
            } else {
                floatingMenuDialog.setOpenFloatingMenu(false);
                DialogSmallWindow.getInstance().dismiss();
            }

        } catch (Throwable t) {
            LogUtils.e("Throwable = " + t.getMessage());
        }

    }

    /**
     * 剪切板监听：监听器只记录变化时间，随后被移除，不做主动监听
     */
    private void registerClipEvents() {
        // The clipboard service is fetched once and kept in mClipboardManager for later calls.
        if (ValueUtils.isEmpty(mClipboardManager)) {
            mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        }
        mOnPrimaryClipChangedListener = () -> {
            try {
                if (!mClipboardManager.hasPrimaryClip()) {
                    return;
                }
                if (ValueUtils.isEmpty(mClipboardManager.getPrimaryClip())) {
                    return;
                }
                if (mClipboardManager.getPrimaryClip().getItemCount() <= 0) {
                    return;
                }
                long current = System.currentTimeMillis();
                // A change within 200 ms of the last one returns early but still moves primaryTime
                // forward. Changes 150 ms apart therefore keep extending the window.
                if (current - primaryTime < 200) {
                    primaryTime = current;
                    return;
                }
                primaryTime = current;
            } catch (Throwable t) {

            }
        };
        mClipboardManager.removePrimaryClipChangedListener(mOnPrimaryClipChangedListener);
    }

    /**
     * 初始化服务
     */
    private void initFeatures() {
        // Called from the no-argument onServiceInit, once the engine's services can be fetched.
        initCameraAudioEvent();
    }

    /**
     * 相机&Audio注册
     */
    private void initCameraAudioEvent() {
        // 设置相机服务
        mCameraManager = vePhoneEngine.getCameraManager();

        // getCameraManager may return null. In that case remote camera requests are not wired, and
        // the preset toggles skip their encoder change.
        if (mCameraManager != null) {
            // The preview size's height goes in the first position and its width in the second, so
            // a 1920×1080 preview is described as 1080, 1920. Without a preview size, the fixed
            // 1920, 1080 description is used instead.
            Camera.Size previewsize = CameraUtils.getPreviewsize();
            if (ValueUtils.isNotEmpty(previewsize)) {
                mCameraManager.setVideoEncoderConfig(
                        Collections.singletonList(
                                new LocalVideoStreamDescription(
                                        previewsize.height,
                                        previewsize.width,
                                        30,
                                        5000,
                                        4000)));
            } else {
                mCameraManager.setVideoEncoderConfig(
                        Collections.singletonList(
                                new LocalVideoStreamDescription(
                                        1920,
                                        1080,
                                        30,
                                        5000,
                                        4000)));
            }

            // A remote start request goes through a runtime camera permission check before
            // streaming. A remote stop request stops the stream at once.
            mCameraManager.setRemoteRequestListener(new RemoteCameraRequestListener() {
                @Override
                public void onVideoStreamStartRequested(CameraId cameraId) {
                    LogUtils.e("[onVideoStreamStartRequested] cameraId: " + cameraId);
                    requestPermissionAndStartSendVideo(cameraId);
                }

                @Override
                public void onVideoStreamStopRequested() {
                    LogUtils.e("[onVideoStreamStopRequested]");
                    mCameraManager.stopVideoStream();
                }

            });
        }
        // 设置音频服务
        mAudioService = vePhoneEngine.getAudioService();
        // Audio mirrors the camera. A remote start asks for microphone permission, a remote stop
        // halts sending, and the other callbacks are left empty.
        if (mAudioService != null) {
            mAudioService.setAudioControlListener(new AudioService.AudioControlListener() {
                @Override
                public void onLocalAudioStateChanged(LocalAudioStreamState localAudioState, LocalAudioStreamError localAudioError) {

                }

                @Override
                public void onRemoteAudioStartRequest() {
                    requestPermissionAndStartSendAudio();
                }

                @Override
                public void onRemoteAudioStopRequest() {
                    mAudioService.stopSendAudioStream();
                }

                @Override
                public void onAudioPlaybackDeviceChanged(int i) {

                }

                @Override
                public void onRemoteAudioPlaybackVolumeChanged(int i) {

                }
            });
        }
    }

    /**
     * 摄像头权限申请及启用
     *
     * @param cameraId
     */
    private void requestPermissionAndStartSendVideo(CameraId cameraId) {
        // On grant, starts streaming the requested camera and stores its value for this pod. The
        // menu's switch-camera action reads that value to pick the other camera.
        PermissionUtils.permission("android.permission.CAMERA").callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                // 开启本地摄像头推流
                mCameraManager.startVideoStream(cameraId);
                PhoneManager.getInstance().setCloudPhoneVideoCamera(cameraId.value, podId);
            }

            @Override
            public void onDenied() {
                ToastIos.getInstance().show("无相机权限");
            }
        }).request();


    }

    /**
     * 声音录制权限申请及启用
     */
    private void requestPermissionAndStartSendAudio() {
        // On denial only a toast is shown, and nothing is started.
        PermissionUtils.permission("android.permission.RECORD_AUDIO").callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                mAudioService.startSendAudioStream();
            }

            @Override
            public void onDenied() {
                ToastIos.getInstance().show("无录音权限");
            }
        }).request();
    }


    //----------------------- UI、回调api相关 -----------------------//


    /**
     * 文件存储权限使用说明
     */

    private void showPermissionPopupWindow(String title, String content) {
        // Shows an explanation banner at the top of the screen while the storage request is
        // pending. The activity is dimmed, and the dismiss listener removes the dim.
        @SuppressLint("InflateParams") View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_permission, null);
        TextView tv_title = popupView.findViewById(R.id.tv_title);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_content = popupView.findViewById(R.id.tv_content);
        tv_title.setText(title);
        tv_content.setText(content);
        // 设置PopupWindow可获得焦点
        popupWindow.setFocusable(true);
        // 设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置PopupWindow是否能响应外部触摸事件
        popupWindow.setOutsideTouchable(false);
        // With setTouchable(false), the popup passes touches to the window behind it. The banner
        // only informs and cannot be tapped away.
        popupWindow.setTouchable(false);
        popupWindow.setAnimationStyle(R.style.Animation);
        AppTool.applyDim(this);

        popupWindow.setOnDismissListener(() -> {
            AppTool.clearDim(PhoneActivity.this);
        });

        popupWindow.showAtLocation(popupView, Gravity.TOP, 0, 0);
    }

    /**
     * 录音权限使用说明
     */
    private void showAudioPermissionPopupWindow(String title, String content) {
        // Same banner layout as the storage one, but kept in popupWindowAudio so only the audio
        // request callbacks dismiss it.
        @SuppressLint("InflateParams") View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_permission, null);
        popupWindowAudio = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_title = popupView.findViewById(R.id.tv_title);
        TextView tv_content = popupView.findViewById(R.id.tv_content);
        tv_title.setText(title);
        tv_content.setText(content);
        // 设置PopupWindow可获得焦点
        popupWindowAudio.setFocusable(true);
        // 设置PopupWindow的背景
        popupWindowAudio.setBackgroundDrawable(new BitmapDrawable());
        // 设置PopupWindow是否能响应外部触摸事件
        popupWindowAudio.setOutsideTouchable(false);
        popupWindowAudio.setTouchable(false);
        popupWindowAudio.setAnimationStyle(R.style.Animation);

        AppTool.applyDim(this);

        popupWindowAudio.setOnDismissListener(() -> {
            AppTool.clearDim(PhoneActivity.this);
        });

        popupWindowAudio.showAtLocation(popupView, Gravity.TOP, 0, 0);
    }

    /**
     * 位置权限使用说明
     */
    private void showLocationPermissionPopupWindow(String title, String content) {
        // Location banner, kept in popupWindowLocation for the location request callbacks to
        // dismiss.
        @SuppressLint("InflateParams") View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_permission, null);
        popupWindowLocation = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_title = popupView.findViewById(R.id.tv_title);
        TextView tv_content = popupView.findViewById(R.id.tv_content);
        tv_title.setText(title);
        tv_content.setText(content);
        // 设置PopupWindow可获得焦点
        popupWindowLocation.setFocusable(true);
        // 设置PopupWindow的背景
        popupWindowLocation.setBackgroundDrawable(new BitmapDrawable());
        // 设置PopupWindow是否能响应外部触摸事件
        popupWindowLocation.setOutsideTouchable(false);
        popupWindowLocation.setTouchable(false);
        popupWindowLocation.setAnimationStyle(R.style.Animation);

        AppTool.applyDim(this);

        popupWindowLocation.setOnDismissListener(() -> {
            AppTool.clearDim(PhoneActivity.this);
        });

        popupWindowLocation.showAtLocation(popupView, Gravity.TOP, 0, 0);
    }

    /**
     * 摄像头权限使用说明
     */
    private void showCameraPermissionPopupWindow(String title, String content) {
        // Camera banner, kept in popupWindowCamera for the camera request callbacks to dismiss.
        @SuppressLint("InflateParams") View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_permission, null);
        popupWindowCamera = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_title = popupView.findViewById(R.id.tv_title);
        TextView tv_content = popupView.findViewById(R.id.tv_content);
        tv_title.setText(title);
        tv_content.setText(content);
        // 设置PopupWindow可获得焦点
        popupWindowCamera.setFocusable(true);
        // 设置PopupWindow的背景
        popupWindowCamera.setBackgroundDrawable(new BitmapDrawable());
        // 设置PopupWindow是否能响应外部触摸事件
        popupWindowCamera.setOutsideTouchable(false);
        popupWindowCamera.setTouchable(false);
        popupWindowCamera.setAnimationStyle(R.style.Animation);

        AppTool.applyDim(this);

        popupWindowCamera.setOnDismissListener(() -> {
            AppTool.clearDim(PhoneActivity.this);
        });

        popupWindowCamera.showAtLocation(popupView, Gravity.TOP, 0, 0);
    }


    /**
     * 开始播放成功回调
     */
    @Override
    public void onPlaySuccess(String playId, int playIndex) {
        // Swaps the loading layout for the video container once play succeeds.
        ll_getting_device.setVisibility(View.GONE);
        mContainer.setVisibility(View.VISIBLE);
        /**
         * 多账号互踢时间
         */
        PodControlService podControlService = vePhoneEngine.getPodControlService();
        podControlService.setAutoRecycleTime(600);
        // Restores this pod's virtual key bar: mark 1 shows it and checks the menu item, and any
        // other value hides it. This relies on initData having created floatingMenuDialog.
        int virtualKeyMark = CloudPhoneApplication.getCloudPhoneByteVirtualKey(podId);
        if (virtualKeyMark == 1) {
            floatingMenuDialog.setOpenVirtualKey(true);
            ll_virtual_key.setVisibility(View.VISIBLE);
        } else {
            floatingMenuDialog.setOpenVirtualKey(false);
            ll_virtual_key.setVisibility(View.GONE);
        }
        floatingMenuDialog.updateOpenVirtualKey();
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        LogUtils.e("onError:" + errorCode + ", " + errorMessage);
        // Only these two codes close the activity. Every other error is just logged.
        if (errorCode == 40007 || errorCode == 11012) {
            finish();
        }
    }

    @Override
    public void onWarning(int warningCode, String warningMessage) {
        LogUtils.e("warn: code " + warningCode + ", msg" + warningMessage);
    }

    @Override
    public void onServiceInit() {

        // The engine's services exist only from this point, so camera and audio wiring is deferred
        // to here rather than done in initData.
        initFeatures();
    }

    private void showDialogSmallWindow() {
        try {
            dialogSmallWindow = DialogSmallWindow.getInstance();
            // A click on the small window opens the floating menu. Exceptions during setup are
            // swallowed, leaving no small window.
            dialogSmallWindow.initDialog(getActivity(), this::showCloudPhoneFloatFunctionDialog);//悬浮窗点击事件
        } catch (Exception e) {

        }
    }

    @Override
    public void onStreamPaused() {
        // Stream pause and resume reported by the engine are forwarded to PhoneManager.
        PhoneManager.getInstance().pauseVePhone();
    }

    @Override
    public void onStreamResumed() {
        PhoneManager.getInstance().resumeVePhone();
    }

    private long delay = 0;

    @Override
    public void onStreamStats(StreamStats streamStats) {
        // Keeps the latest end-to-end delay so the menu can show it when reopened. It also updates
        // the menu's label at once when a menu exists.
        delay = streamStats.getE2eDelay();
        if (ValueUtils.isNotEmpty(floatingMenuDialog)) {
            floatingMenuDialog.getTv_network_time().setText(delay + "ms");
        }
    }

    @Override
    public void onLocalStreamStats(LocalStreamStats localStreamStats) {
        LogUtils.e("LocalStreamStats" + localStreamStats);

    }

    @Override
    public void onRotation(int rotation) {
        LogUtils.e("rotation = " + rotation);
        // 0 and 180 unlock orientation and rebuild the menu in mode 0. 90 and 270 force sensor
        // landscape and rebuild it in mode 1. Any other value keeps the current orientation and
        // menu. Rebuilding drops the old dialog's listeners, which
        // showCloudPhoneFloatFunctionDialog reattaches each time it opens.
        if (rotation == 0 || rotation == 180) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            floatingMenuDialog = new FloatingMenuDialog(getActivity(), isScreenRrecord, 0);
        } else if (rotation == 270 || rotation == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            floatingMenuDialog = new FloatingMenuDialog(getActivity(), isScreenRrecord, 1);
        }
        // The engine is rotated for every value, not only the four handled above.
        vePhoneEngine.rotate(Rotation.from(rotation).orientation);
        // Each portrait rotation reruns the camera, audio and location permission chain. Steps
        // that are already granted pass straight through to the next.
        if (rotation == 0 || rotation == 180) {
            getCameraPermissions();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        VideoRenderModeManager videoRenderModeManager = vePhoneEngine.getVideoRenderModeManager();
        // Render mode 1 is what the menu's full-screen toggle sets. While it is active, the new
        // orientation is not forwarded to the engine.
        boolean showFullscreen = videoRenderModeManager != null && videoRenderModeManager.getVideoRotationMode() == 1 ? true : false;
        if (showFullscreen) {
            return;
        }
        vePhoneEngine.rotate(newConfig.orientation);
    }

    @Override
    public void onPodExit(int reasonCode, String msg) {
        LogUtils.e("onPodExit" + reasonCode + " ,msg:" + msg);
        // As with onError, only these two exit reasons finish the activity, and the others are
        // logged.
        if (reasonCode == 40004 || reasonCode == 40011) {
            finish();
        }
    }

    /**
     * 显示悬浮控制窗
     */
    private void showCloudPhoneFloatFunctionDialog() {
        // Syncs every toggle from the stored per-pod marks before showing. The dialog may have
        // just been rebuilt by onRotation, and the marks may have changed through other entry
        // points.
        try {
            int virtualKeyMark = CloudPhoneApplication.getCloudPhoneByteVirtualKey(podId);
            if (virtualKeyMark == 1) {
                floatingMenuDialog.setOpenVirtualKey(true);
            } else {
                floatingMenuDialog.setOpenVirtualKey(false);
            }
            floatingMenuDialog.updateOpenVirtualKey();

            int floatingMenuMark = CloudPhoneApplication.getCloudPhoneFloatingMenu(podId);
            if (floatingMenuMark == 1) {
                floatingMenuDialog.setOpenFloatingMenu(true);
            } else {
                floatingMenuDialog.setOpenFloatingMenu(false);
            }
            floatingMenuDialog.updateOpenFloatingMenu();

            int fullMark = CloudPhoneApplication.getCloudPhoneFull(podId);
            if (fullMark == 1) {
                floatingMenuDialog.setOpenFull(true);
            } else {
                floatingMenuDialog.setOpenFull(false);
            }
            floatingMenuDialog.updateOpenFull();
            // The location highlight follows the mark that getVLocationInfo sets to 1 when a
            // non-manual location event arrives.
            int locationServicesMark = CloudPhoneApplication.getCloudPhoneLocationServices(podId);
            if (locationServicesMark == 1) {
                floatingMenuDialog.getIvLocation().setBackgroundResource(R.mipmap.icon_menu_select_location);
                floatingMenuDialog.getTvLocation().setTextColor(Color.parseColor("#2FEC6C"));
            } else {
                floatingMenuDialog.getIvLocation().setBackgroundResource(R.mipmap.icon_menu_location);
                floatingMenuDialog.getTvLocation().setTextColor(getColor(R.color.white));
            }

            // The menu always opens on its main page. The More button switches to the second page.
            floatingMenuDialog.getFloating_menu_layout().setVisibility(View.VISIBLE);

            floatingMenuDialog.getFloating_menu_more_layout().setVisibility(View.GONE);

            // Exactly one of the four quality buttons is highlighted. An unknown stored value
            // falls back to the first, the same as "10105".
            String videoQuality = PhoneManager.getInstance().getCloudPhoneVideoQuality(podId);

            if (videoQuality.equals("10105")) {
                floatingMenuDialog.getCommon().setBackground(getDrawable(R.drawable.definition_shpe));
                floatingMenuDialog.getHighDefinition().setBackground(null);
                floatingMenuDialog.getSuperDefinition().setBackground(null);
                floatingMenuDialog.getBlueLight().setBackground(null);
            } else if (videoQuality.equals("09103")) {
                floatingMenuDialog.getCommon().setBackground(null);
                floatingMenuDialog.getHighDefinition().setBackground(getDrawable(R.drawable.definition_shpe));
                floatingMenuDialog.getSuperDefinition().setBackground(null);
                floatingMenuDialog.getBlueLight().setBackground(null);
            } else if (videoQuality.equals("11107")) {
                floatingMenuDialog.getCommon().setBackground(null);
                floatingMenuDialog.getHighDefinition().setBackground(null);
                floatingMenuDialog.getSuperDefinition().setBackground(getDrawable(R.drawable.definition_shpe));
                floatingMenuDialog.getBlueLight().setBackground(null);
            } else if (videoQuality.equals("15107")) {
                floatingMenuDialog.getCommon().setBackground(null);
                floatingMenuDialog.getHighDefinition().setBackground(null);
                floatingMenuDialog.getSuperDefinition().setBackground(null);
                floatingMenuDialog.getBlueLight().setBackground(getDrawable(R.drawable.definition_shpe));
            } else {
                floatingMenuDialog.getCommon().setBackground(getDrawable(R.drawable.definition_shpe));
                floatingMenuDialog.getHighDefinition().setBackground(null);
                floatingMenuDialog.getSuperDefinition().setBackground(null);
                floatingMenuDialog.getBlueLight().setBackground(null);
            }

            // Camera preset labels follow the flags, which the countdown may have cleared while
            // the menu was closed.
            if (isHighDefinition) {
                floatingMenuDialog.getHighDefinitionCamera().setText("关闭高清摄像头");
            } else {
                floatingMenuDialog.getHighDefinitionCamera().setText("开启高清摄像头");

            }

            if (isBlueLight) {
                floatingMenuDialog.getBlueLightCamera().setText("关闭蓝光摄像头");
            } else {
                floatingMenuDialog.getBlueLightCamera().setText("开启蓝光摄像头");

            }
            floatingMenuDialog.getTv_network_time().setText(delay + "ms");
            // The listener setters are chained, and the whole set is attached again each time the
            // menu opens.
            floatingMenuDialog.setSwitchOnClickListener((v) -> {
                floatingMenuDialog.dismiss();
                vePhoneEngine.sendKeyEvent(KeyEvent.KEYCODE_APP_SWITCH);
            }).setHomeOnClickListener((v) -> {
                floatingMenuDialog.dismiss();
                vePhoneEngine.sendKeyEvent(KeyEvent.KEYCODE_HOME);
            }).setBackOnClickListener((v) -> {
                // Back is sent without closing the menu, so it can be pressed repeatedly.
                vePhoneEngine.sendKeyEvent(KeyEvent.KEYCODE_BACK);
            }).setLocationOnClickListener((v) -> {
                floatingMenuDialog.dismiss();
                //启动定位监听服务
                VirtualLocationManager.getInstance().privacyCompliance(getActivity());
            }).setExitOnClickListener((v -> {
                floatingMenuDialog.dismiss();
                // The exit item is the way to leave this screen, since onKeyDown consumes the back
                // key.
                finish();
            })).setCommonOnClickListener((v -> {
                // Each quality button first re-reads the stored value and does nothing if it is
                // already selected. Otherwise it moves the highlight, stores the new value for
                // this pod and asks the engine to switch. The stored value is written before the
                // switch result arrives.
                String videoQuality1 = PhoneManager.getInstance().getCloudPhoneVideoQuality(podId);
                if (videoQuality1.equals("10105")) {
                    return;
                }
                floatingMenuDialog.getCommon().setBackground(getDrawable(R.drawable.definition_shpe));
                floatingMenuDialog.getHighDefinition().setBackground(null);
                floatingMenuDialog.getSuperDefinition().setBackground(null);
                floatingMenuDialog.getBlueLight().setBackground(null);
                PhoneManager.getInstance().setCloudPhoneVideoQuality("10105", podId);
                setControlPhoneVideoQuality("自适应", "10105");
            })).setHighDefinitionOnClickListener((v -> {
                String videoQuality1 = PhoneManager.getInstance().getCloudPhoneVideoQuality(podId);
                if (videoQuality1.equals("09103")) {
                    return;
                }
                floatingMenuDialog.getCommon().setBackground(null);
                floatingMenuDialog.getHighDefinition().setBackground(getDrawable(R.drawable.definition_shpe));
                floatingMenuDialog.getSuperDefinition().setBackground(null);
                floatingMenuDialog.getBlueLight().setBackground(null);
                PhoneManager.getInstance().setCloudPhoneVideoQuality("09103", podId);
                setControlPhoneVideoQuality("极速", "09103");
            })).setSuperDefinitionOnClickListener((v -> {
                String videoQuality1 = PhoneManager.getInstance().getCloudPhoneVideoQuality(podId);
                if (videoQuality1.equals("11107")) {
                    return;
                }
                floatingMenuDialog.getCommon().setBackground(null);
                floatingMenuDialog.getHighDefinition().setBackground(null);
                floatingMenuDialog.getSuperDefinition().setBackground(getDrawable(R.drawable.definition_shpe));
                floatingMenuDialog.getBlueLight().setBackground(null);
                PhoneManager.getInstance().setCloudPhoneVideoQuality("11107", podId);
                setControlPhoneVideoQuality("超清", "11107");
            })).setBlueLightOnClickListener((v) -> {
                String videoQuality1 = PhoneManager.getInstance().getCloudPhoneVideoQuality(podId);
                if (videoQuality1.equals("15107")) {
                    return;
                }
                floatingMenuDialog.getCommon().setBackground(null);
                floatingMenuDialog.getHighDefinition().setBackground(null);
                floatingMenuDialog.getSuperDefinition().setBackground(null);
                floatingMenuDialog.getBlueLight().setBackground(getDrawable(R.drawable.definition_shpe));
                PhoneManager.getInstance().setCloudPhoneVideoQuality("15107", podId);
                setControlPhoneVideoQuality("蓝光", "15107");
            }).setRestartOnClickListener((v) -> {
                showRestartPhoneDialog(floatingMenuDialog);
            }).setScreenshotOnClickListener((v) -> {
                floatingMenuDialog.dismiss();
                // This local shadows the field. If storage is already granted, the screenshot runs
                // here. Otherwise the grant callback inside getExternalStorage runs it.
                boolean externalStorage = getExternalStorage(1, "");//截屏时申请权限

                if (externalStorage) {
                    screenshot();
                }
            }).setScreenOnClickListener((v) -> {
                floatingMenuDialog.dismiss();
                // Starts recording when none is active. Otherwise it asks the pod to stop, and the
                // listener set in screenRrecord handles the result.
                if (!isScreenRrecord) {
                    screenRrecord();
                } else {
                    PodControlService podControlService = vePhoneEngine.getPodControlService();
                    if (podControlService != null) {
                        podControlService.stopRecording();
                    }
                }
            }).setFileUploadOnClickListener((v) -> {
                floatingMenuDialog.dismiss();

                boolean externalStorage = getExternalStorage(3, "");//文件上传申请权限
                if (externalStorage) {
                    // The flag is set before leaving for the picker, so the background event does
                    // not pause the stream. onActivityResult clears it.
                    isFileUpload = true;
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    // 设置可以读取文件
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    // The request code must match the check in onActivityResult.
                    startActivityForResult(intent, FileManager.REQUEST_CODE_SYSTEM_FILES);
                }
            }).setSwitchCameraOnClickListener((v) -> {
                // Toggles by the stored camera: stored BACK switches to FRONT, and any other
                // stored value switches to BACK. The new value is then saved for this pod.
                if (PhoneManager.getInstance().getCloudPhoneVideoCamera(podId) == CameraId.BACK.value) {
                    PhoneManager.getInstance().switchCameraVePhone(CameraId.FRONT);
                    PhoneManager.getInstance().setCloudPhoneVideoCamera(CameraId.FRONT.value, podId);
                } else {
                    PhoneManager.getInstance().switchCameraVePhone(CameraId.BACK);
                    PhoneManager.getInstance().setCloudPhoneVideoCamera(CameraId.BACK.value, podId);
                }
            }).setHighDefinitionCameraOnClickListener((v) -> {
                List<LocalVideoStreamDescription> videoStreamDescriptionList;
                // Turning on sets the 1280×720 description and restarts the countdown. Pending
                // messages are removed first to keep a single tick chain; two chains would each
                // subtract 1000 ms per second and end the preset after about 300 s. Turning off
                // sets the 640×480 description and stops the countdown. In both cases the
                // blue-light flag is cleared.
                if (!isHighDefinition) {
                    isHighDefinition = true;
                    //开启自定义30帧
                    videoStreamDescriptionList = new ArrayList<>();
                    // 主流高分辨率
                    videoStreamDescriptionList.add(new LocalVideoStreamDescription(1280,
                            720, 30, 3420, 3420));
                    floatingMenuDialog.getHighDefinitionCamera().setText("关闭高清摄像头");
                    remainingTime = TOTAL_COUNTDOWN_TIME;
                    handler.removeMessages(MSG_UPDATE_TIME);
                    handler.sendEmptyMessage(MSG_UPDATE_TIME);
                } else {
                    isHighDefinition = false;
                    //切换为普通画质
                    videoStreamDescriptionList = new ArrayList<>();
                    videoStreamDescriptionList.add(new LocalVideoStreamDescription(640, 480, 10, 800, 800));
                    floatingMenuDialog.getHighDefinitionCamera().setText("开启高清摄像头");
                    handler.removeMessages(MSG_UPDATE_TIME);
                }
                isBlueLight = false;
                floatingMenuDialog.getBlueLightCamera().setText("关闭蓝光摄像头");
                if (mCameraManager != null) {
                    mCameraManager.setVideoEncoderConfig(videoStreamDescriptionList);
                }
                floatingMenuDialog.dismiss();
            }).setBlueLightCameraOnClickListener((v) -> {
                List<LocalVideoStreamDescription> videoStreamDescriptionList;
                // Mirrors the high-definition toggle with the 1920×1080 description and clears the
                // high-definition flag instead. Both toggles share the same countdown handler and
                // remainingTime.
                if (!isBlueLight) {
                    isBlueLight = true;
                    //开启自定义30帧
                    videoStreamDescriptionList = new ArrayList<>();
                    // 主流高分辨率
                    videoStreamDescriptionList.add(new LocalVideoStreamDescription(1920,
                            1080, 30, 6300, 6300));
                    floatingMenuDialog.getBlueLightCamera().setText("关闭蓝光摄像头");
                    remainingTime = TOTAL_COUNTDOWN_TIME;
                    handler.removeMessages(MSG_UPDATE_TIME);
                    handler.sendEmptyMessage(MSG_UPDATE_TIME);
                } else {
                    isBlueLight = false;
                    //切换为普通画质
                    videoStreamDescriptionList = new ArrayList<>();
                    videoStreamDescriptionList.add(new LocalVideoStreamDescription(640, 480, 10, 800, 800));
                    floatingMenuDialog.getBlueLightCamera().setText("开启蓝光摄像头");
                    handler.removeMessages(MSG_UPDATE_TIME);
                }
                isHighDefinition = false;
                floatingMenuDialog.getHighDefinitionCamera().setText("关闭高清摄像头");
                if (mCameraManager != null) {
                    mCameraManager.setVideoEncoderConfig(videoStreamDescriptionList);
                }
                floatingMenuDialog.dismiss();
            }).setVirtualKeyOnClickListener((v) -> {
                // Mark 0 turns the bar on and stores 1. Any other stored value turns it off and
                // stores 0.
                int virtualKeyMark1 = CloudPhoneApplication.getCloudPhoneByteVirtualKey(podId);
                if (virtualKeyMark1 == 0) {
                    floatingMenuDialog.setOpenVirtualKey(true);
                    CloudPhoneApplication.setCloudPhoneByteVirtualKey(1, podId);
                    ll_virtual_key.setVisibility(View.VISIBLE);
                } else {
                    floatingMenuDialog.setOpenVirtualKey(false);
                    CloudPhoneApplication.setCloudPhoneByteVirtualKey(0, podId);
                    ll_virtual_key.setVisibility(View.GONE);
                }
                floatingMenuDialog.updateOpenVirtualKey();
                floatingMenuDialog.dismiss();
            }).setShearPlateOnClickListener(v -> {
                //剪切板api
                IClipBoardServiceManager clipBoardServiceManager = vePhoneEngine.getClipBoardServiceManager();
                // Local-to-cloud clipboard push. Nothing is read until the user agrees in the
                // dialog. Then the whole primary clip from mClipboardManager is sent if it has at
                // least one item, and errors while reading are swallowed.
                if (ValueUtils.isNotEmpty(clipBoardServiceManager)) {
                    CommonMsgDialog2 dialog1 = new CommonMsgDialog2(PhoneActivity.this);
                    dialog1.setTitleText("温馨提示")
                            .setVisibilityForRight(true)
                            .setVisibilityForLift(true)
                            .setMsgText("读取您剪贴板里的内容")
                            .setRightBtnText(getString(R.string.agreed_str))
                            .setLeftBtnText(getString(R.string.not_agreed_str))
                            .setRightBtnOnClickListener(clickView -> {
                                dialog1.dismiss();
                                floatingMenuDialog.dismiss();
                                try {
                                    ClipData primaryClip = mClipboardManager.getPrimaryClip();
                                    if (ValueUtils.isNotEmpty(primaryClip)) {
                                        if (primaryClip.getItemCount() > 0) {
                                            //api调用
                                            clipBoardServiceManager.sendClipBoardMessage(primaryClip);
                                        }
                                    }
                                } catch (Throwable throwable) {
                                }
                            })
                            .setLeftBtnOnClickListener(clickView -> {
                                dialog1.dismiss();
                            });
                    dialog1.setCancelable(true);
                    dialog1.setCanceledOnTouchOutside(true);
                    dialog1.show();
                }
            }).setFloatingMenuOnClickListener(v -> {
                // Mark 0 turns the small floating window on and stores 1. Otherwise the window is
                // dismissed and 0 is stored.
                int floatingMenuMark1 = CloudPhoneApplication.getCloudPhoneFloatingMenu(podId);
                if (floatingMenuMark1 == 0) {
                    floatingMenuDialog.setOpenFloatingMenu(true);
                    CloudPhoneApplication.setCloudPhoneFloatingMenu(1, podId);
                    showDialogSmallWindow();
                } else {
                    floatingMenuDialog.setOpenFloatingMenu(false);
                    CloudPhoneApplication.setCloudPhoneFloatingMenu(0, podId);
                    DialogSmallWindow.getInstance().dismiss();
                }
                floatingMenuDialog.updateOpenFloatingMenu();
                floatingMenuDialog.dismiss();
            }).setFullOnClickListener((v) -> {
                // Stores the mark and switches the render mode between 1 and 0.
                // onConfigurationChanged skips rotation while mode 1 is active.
                int fullMark2 = CloudPhoneApplication.getCloudPhoneFull(podId);
                if (fullMark2 == 0) {
                    floatingMenuDialog.setOpenFull(true);
                    CloudPhoneApplication.setCloudPhoneFull(1, podId);
                    vePhoneEngine.getVideoRenderModeManager().updateVideoRenderMode(1);
                } else {
                    floatingMenuDialog.setOpenFull(false);
                    CloudPhoneApplication.setCloudPhoneFull(0, podId);
                    vePhoneEngine.getVideoRenderModeManager().updateVideoRenderMode(0);
                }
                floatingMenuDialog.updateOpenFull();
                floatingMenuDialog.dismiss();
            }).setMoreOnClickListener((v -> {
                // Switches pages inside the same dialog without dismissing it.
                floatingMenuDialog.getFloating_menu_layout().setVisibility(View.GONE);
                floatingMenuDialog.getFloating_menu_more_layout().setVisibility(View.VISIBLE);
            }));

            // Touching outside or pressing back cancels the menu without any action.
            floatingMenuDialog.setCancelable(true);
            floatingMenuDialog.setCanceledOnTouchOutside(true);
            floatingMenuDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改云机属性
     * 隐藏底部导航栏
     */
    private void updatePodNavigationBarProperty() {
        // Sends one object, not a list, to updatePodProperty, setting the pod's navigation bar
        // switch to off in the secure table. No wait dialog is shown, and the results are only
        // logged.
        long tt = new Date().getTime();
        HashMap<Object, Object> code = new HashMap<>();
        code.put("podId", podId);
        code.put("settingsName", "navigationbar_switch");
        code.put("settingsType", "secure");
        code.put("settingsValue", "off");
        code.put("settingsValueType", "string");
        String json = new Gson().toJson(code);
        LogUtils.e("修改云机属性 updatePodProperty " + json);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        try {
            NewOkHttp.getOkHttp(this).request(RequestType.POST, InsHttpApi.updatePodProperty(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("updatePodProperty =======qrsCode  " + qrsCode + " onStart ");
                }

                @Override
                public void onSuccess(String data, int qrsCode, long timeCode) {
                    LogUtils.e("updatePodProperty =======qrsCode  " + timeCode + " response " + data);

                }

                @Override
                public void onFailure(Message msg, int qrsCode, long timeCode) {
                    LogUtils.e("updatePodProperty =======qrsCode  " + timeCode + " onFailure " + msg.obj.toString());
                }

                @Override
                public void onError(String msg, int qrsCode, long timeCode) {
                    LogUtils.e("updatePodProperty =======qrsCode  " + timeCode + " onError " + msg);
                }
            }, requestBody, false, tt);

        } catch (Throwable t) {
            LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(t));
        }
    }

    /**
     * 重启云机
     */
    private void showRestartPhoneDialog(FloatingMenuDialog floatingMenuDialog) {
        // Takes the menu as a parameter so that confirming closes both dialogs before the reboot
        // request. Cancel and the close button only dismiss the confirmation.
        String str = getString(R.string.restart_phone_msg_str);
        CommonMsgDialog2 dialog1 = new CommonMsgDialog2(PhoneActivity.this);
        dialog1.setTitleText(getString(R.string.tips_title_str))
                .setVisibilityForRight(true)
                .setVisibilityForLift(true)
                .setMsgText(str)
                .setRightBtnText(getString(R.string.ok_str))
                .setLeftBtnText(getString(R.string.cancel_text))
                .setCloseDialog(view -> dialog1.dismiss())
                .setRightBtnOnClickListener(view -> {
                    dialog1.dismiss();
                    floatingMenuDialog.dismiss();
                    getCloudPhoneReboot();
                })
                .setLeftBtnOnClickListener(view -> {
                    dialog1.dismiss();
                });
        dialog1.setCancelable(true);
        dialog1.setCanceledOnTouchOutside(true);
        dialog1.show();
    }

    /**
     * 重启云机实例
     */
    private void getCloudPhoneReboot() {
        long tt = new Date().getTime();

        try {
            // The body is {"podIdList":[podId]}, a one-element list for the current pod.
            // Exceptions here are discarded without logging.
            List<String> params = new ArrayList<>();
            params.add(podId);
            HashMap<Object, Object> code = new HashMap<>();
            code.put("podIdList", params);
            String json = new Gson().toJson(code);
            LogUtils.e("重启云机实例 rebootPod " + json);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            NewOkHttp.getOkHttp(getActivity()).request(RequestType.POST, InsHttpApi.rebootPod(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("rebootPod =======qrsCode  " + qrsCode + " onStart ");
                    PhoneActivity.this.showDialog();
                }

                @Override
                public void onSuccess(String data, int qrsCode, long timeCode) {
                    LogUtils.e("rebootPod =======qrsCode  " + timeCode + " response " + data);
                    PhoneActivity.this.hideDialog();
                    ToastIos.getInstance().show("重启成功");

                }

                @Override
                public void onFailure(Message msg, int qrsCode, long timeCode) {
                    LogUtils.e("rebootPod =======qrsCode  " + timeCode + " onFailure " + msg.obj.toString());
                    PhoneActivity.this.hideDialog();
                }

                @Override
                public void onError(String msg, int qrsCode, long timeCode) {
                    LogUtils.e("rebootPod =======qrsCode  " + timeCode + " onError " + msg);
                    PhoneActivity.this.hideDialog();
                }
            }, requestBody, false, tt);

        } catch (Throwable t) {

        }
    }

    /**
     * 截屏
     */
    private void screenshot() {
        // Triggers a capture and then sets the listener. Code 0 carries a file URL, which is
        // downloaded into Constants.ROOT_PATH under the current millisecond count plus the URL's
        // extension, such as 1234567890123.png. Any other code shows a failure toast and logs the
        // message. Nothing happens when the service is null.
        PodControlService podControlService = vePhoneEngine.getPodControlService();
        if (podControlService != null) {
            podControlService.screenShot();
            podControlService.setScreenShotListener((code, screenShot, fileUrl, errorMessage) -> {
                if (code == 0) {
                    //截图成功，下载截图文件
                    String screenshotName = System.currentTimeMillis() + "." + FileTool.getFileExtensionFromUrl(fileUrl);
                    fileDownloadManager.downloadFile(fileUrl, Constants.ROOT_PATH, screenshotName, new FileDownloadManager.DownloadCallback() {
                        @Override
                        public void onSuccess(String filePath) {
                            ToastIos.getInstance().show("文件保存成功");
                        }

                        @Override
                        public void onFailure(String message) {
                            ToastIos.getInstance().show("文件下载失败");
                            LogUtils.e("文件下载失败 = " + message);
                        }

                        @Override
                        public void onProgress(int progress) {

                        }
                    });
                } else {
                    //错误事件响应
                    ToastIos.getInstance().show("截图失败");
                    LogUtils.e("截图失败 = " + errorMessage);
                }
            });
        }
    }


    /**
     * 录屏
     */
    private void screenRrecord() {
        // Marks recording active and relabels the menu before starting with 600. The listener
        // resets both on any result. On code 0 it routes the URL through getExternalStorage type
        // 2, so a grant that arrives later can still download it.
        PodControlService podControlService = vePhoneEngine.getPodControlService();
        if (podControlService != null) {
            isScreenRrecord = true;
            floatingMenuDialog.setScreenRecord(getString(R.string.stop_screen_record));
            podControlService.startRecording(600);
            //结束录屏
            podControlService.setScreenRecordListener((code, screenShot, fileUrl, errorMessage) -> {
                LogUtils.e("screenRrecord = status = " + code + ",msg = " + errorMessage);
                if (code == 0) {
                    //录屏成功，下载录屏文件
                    floatingMenuDialog.setScreenRecord(getString(R.string.screen_record));
                    isScreenRrecord = false;
                    boolean externalStorage = getExternalStorage(2, fileUrl);//下载录屏文件时申请权限
                    if (externalStorage) {
                        screenRrecordFileUpload(fileUrl);
                    }
                } else {
                    //错误事件响应
                    floatingMenuDialog.setScreenRecord(getString(R.string.screen_record));
                    isScreenRrecord = false;
                    ToastIos.getInstance().show(errorMessage);
                }
            });
        }
    }


    /**
     * 下载录屏文件到本地
     */
    private void screenRrecordFileUpload(String fileUrl) {
        // Uses the same naming as screenshots: millisecond count, a dot, then the extension from
        // the URL. Progress is ignored.
        String screenRecordName = System.currentTimeMillis() + "." + FileTool.getFileExtensionFromUrl(fileUrl);
        fileDownloadManager.downloadFile(fileUrl, Constants.ROOT_PATH, screenRecordName, new FileDownloadManager.DownloadCallback() {
            @Override
            public void onSuccess(String filePath) {
                ToastIos.getInstance().show("文件保存成功");
            }

            @Override
            public void onFailure(String message) {
                ToastIos.getInstance().show("文件下载失败");
                LogUtils.e("文件下载失败 = " + message);
            }

            @Override
            public void onProgress(int progress) {

            }
        });

    }

    /**
     * 设置流档位切换
     */
    private void setControlPhoneVideoQuality(String str, String stateOrLevelId) {
        // 流档位服务
        streamProfileManager = vePhoneEngine.getClarityService();
        // The id string is parsed back to an int, so "09103" is requested as 9103. The change
        // listener is replaced on each call, so its toast names the quality from the latest click.
        if (streamProfileManager != null) {
            streamProfileManager.switchVideoStreamProfileId(Integer.parseInt(stateOrLevelId));//切换档位
        }
        // 档位切换结果回调
        if (streamProfileManager != null) {
            streamProfileManager.setStreamProfileChangeListener(new StreamProfileChangeCallBack() {
                @Override
                public void onVideoStreamProfileChange(boolean succ, int profileId, int originId) {
                    // The toast is delayed 300 ms and names the label passed in by the clicked
                    // button.
                    postDelayed(() -> {
                        try {
                            ToastIos.getInstance().show(PhoneActivity.this.getString(R.string.use_video_quality_toast_str) + str);
                        } catch (Throwable t) {
                        }
                    }, 300);
                }

                @Override
                public void onError(int code, String msg) {
                    LogUtils.e("画质切换失败" + msg);
                    ToastIos.getInstance().show("画质切换失败");
                }
            });
        }

    }

    /**
     * Hides the status bar and sizes the window to the full screen. On API 28 and above it also
     * lays out into display cutouts on the short edges and hides the navigation bar in sticky
     * immersive mode.
     */
    private void showFlagFullscreen() {
        //设置一个全屏的模式 没有顶部状态栏
        Window window = getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.getDecorView().setPadding(0, 0, 0, 0);//适配异形手机
            window.getDecorView().setBackgroundColor(Color.WHITE);//设置窗口背景为白色
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.width = WindowManager.LayoutParams.MATCH_PARENT;
            attr.height = WindowManager.LayoutParams.MATCH_PARENT;
            if (Build.VERSION.SDK_INT >= 28) {
                WindowManager.LayoutParams attr1 = window.getAttributes();
                attr1.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(attr1);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
            // This final setAttributes applies the MATCH_PARENT size on every API level.
            window.setAttributes(attr);
        }
    }

    /**
     * 判断是否有存储权限
     */
    public boolean getExternalStorage(int type, String downloadUrl) {
        // type selects the follow-up action: 1 takes a screenshot, 2 downloads downloadUrl and 3
        // opens the file picker. If storage is already granted, the method returns true and the
        // caller acts. Otherwise the banner is shown unless an earlier denial set
        // APP_DATA_STORAGE, and the request's onGranted runs the follow-up itself. The return
        // value is read before that request answers, so it is the field's earlier value.
        try {
            if (XXPermissions.isGranted(getActivity(), Permission.Group.STORAGE)) {
                externalStorage = true;//有存储权限;
            } else {

                /*
                 * 工程云手机：【存储权限申请】：工程云手机需要获取您的存储权限，用于使用云手机的截图功能。
                 * 八通云手机：【存储权限申请】：八通云手机需要获取您的存储权限，用于使用云手机的截图功能。
                 * */

                String str = null;
                boolean isAvailable = SPTool.getInstance().get(Constants.APP_DATA_STORAGE, false);
                if (!isAvailable) {

                    // The channel "jianshe" picks one app name for the banner and every other
                    // channel picks the other. The three texts differ only in the feature they
                    // name, and a type outside 1 to 3 leaves str null.
                    if (CloudPhoneApplication.getUserChannel().equals("jianshe")) {
                        if (type == 1) {
                            str = "【存储权限申请】工程云手机需要获取您的存储权限，用于使用云手机的截图功能。";
                        } else if (type == 2) {
                            str = "【存储权限申请】工程云手机需要获取您的存储权限，用于使用云手机的录屏功能。";
                        } else if (type == 3) {
                            str = "【存储权限申请】工程云手机需要获取您的存储权限，用于使用云手机的文件上传功能。";
                        }


                        showPermissionPopupWindow("需要存储权限", str);
                    } else {
                        if (type == 1) {
                            str = "【存储权限申请】八通云手机需要获取您的存储权限，用于使用云手机的截图功能。";
                        } else if (type == 2) {
                            str = "【存储权限申请】八通云手机需要获取您的存储权限，用于使用云手机的录屏功能。";
                        } else if (type == 3) {
                            str = "【存储权限申请】八通云手机需要获取您的存储权限，用于使用云手机的文件上传功能。";
                        }


                        showPermissionPopupWindow("需要存储权限", str);
                    }

                }


                XXPermissions.with(PhoneActivity.this)
                        .permission(Permission.Group.STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (ValueUtils.isNotEmpty(popupWindow)) {
                                    popupWindow.dismiss();
                                }
                                if (all) {
                                    LogUtils.e("== XXPermissions 授权成功");
                                    externalStorage = true;
                                } else {
                                    externalStorage = true;
                                    LogUtils.e("== XXPermissions 获取部分权限成功，但部分权限未正常授予");
                                }

                                if (type == 1) {
                                    screenshot();
                                } else if (type == 2) {
                                    screenRrecordFileUpload(downloadUrl);
                                } else if (type == 3) {
                                    isFileUpload = true;
                                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                    // 设置可以读取文件
                                    intent.setType("*/*");
                                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                                    startActivityForResult(intent, FileManager.REQUEST_CODE_SYSTEM_FILES);
                                }

                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (ValueUtils.isNotEmpty(popupWindow)) {
                                    popupWindow.dismiss();
                                }
                                //已不再询问
                                externalStorage = false;
                                // A denial stores APP_DATA_STORAGE, so later calls skip the banner
                                // but still ask the system.
                                SPTool.getInstance().set(Constants.APP_DATA_STORAGE, true);
                            }
                        });
            }
        } catch (Throwable t) {
            LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(t));
        }
        return externalStorage;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker started with REQUEST_CODE_SYSTEM_FILES is handled here. A path that cannot be
        // resolved is logged, and nothing is uploaded.
        if (requestCode == FileManager.REQUEST_CODE_SYSTEM_FILES) {
            // Cleared for any result from the picker, including cancel, so moving to the
            // background pauses the stream again.
            isFileUpload = false;
        }
        if (resultCode == Activity.RESULT_OK && requestCode == FileManager.REQUEST_CODE_SYSTEM_FILES) {
            try {
                Uri uri = data.getData();
                // The content URI is turned into an absolute path because fileUpload builds a File
                // from it.
                String filePath = FilePathUtil.getFileAbsolutePath(PhoneActivity.this.getApplication(), uri);
                LogUtils.e("选择了文件,文件路径：" + filePath);
                if (ValueUtils.isStrNotEmpty(filePath)) {
                    fileUpload(filePath);
                } else {
                    LogUtils.e("选择了文件,失败：" + filePath);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 上传选中的文件到云机
     *
     * @param filePath
     */
    private void fileUpload(String filePath) {
        // Pushes the file into Constants.FILE_UPLOAD_PATH on the cloud phone, keeping isFileUpload
        // true until complete, cancel or error. Dialog changes go through runOnUiThread so they
        // happen on the main thread whichever thread calls back.
        FileExchange fileExchange = vePhoneEngine.getFileExchange();
        if (fileExchange != null) {
            isFileUpload = true;
            fileExchange.startPushFile(new File(filePath), new File(Constants.FILE_UPLOAD_PATH), new FileExchange.IPushFileListener() {
                @Override
                public void onStart(File file) {
                    LogUtils.e("fileExchange onStart");
                }

                @Override
                public void onProgress(File file, int progress) {
                    LogUtils.e("fileExchange onProgress = " + progress);
                    // The dialog appears on the first progress callback, not in onStart, and is
                    // updated on each later one.
                    runOnUiThread(() -> {
                        if (floatingFileUploadDialog != null) {
                            if (!floatingFileUploadDialog.isShowing()) {
                                floatingFileUploadDialog.show();
                            }
                            floatingFileUploadDialog.setProgress(progress);
                        }
                    });

                }

                @Override
                public void onComplete(File file) {
                    LogUtils.e("fileExchange onComplete = " + file.getAbsolutePath());
                    isFileUpload = false;
                    runOnUiThread(() -> {
                        if (floatingFileUploadDialog != null) {

                            floatingFileUploadDialog.dismiss();
                        }
                    });
                    ToastIos.getInstance().show("文件上传成功" + getResources().getString(R.string.please_see_str));
                }

                @Override
                public void onCancel(File file) {
                    LogUtils.e("fileExchange onCancel = " + file.getAbsolutePath());
                    isFileUpload = false;
                    runOnUiThread(() -> {
                        if (floatingFileUploadDialog != null) {
                            floatingFileUploadDialog.dismiss();
                        }
                    });
                    ToastIos.getInstance().show("文件上传失败");

                }

                @Override
                public void onError(File file, int errorCode) {
                    LogUtils.e("fileExchange onError = " + file.getAbsolutePath() + ",err = " + errorCode);
                    isFileUpload = false;
                    runOnUiThread(() -> {
                        if (floatingFileUploadDialog != null) {
                            floatingFileUploadDialog.dismiss();
                        }
                    });
                    ToastIos.getInstance().show("文件上传失败");
                }
            });
        }
    }

    /**
     * 判断是否有录音权限
     */
    public boolean getRecordAudioPermissions() {
        // Second link of the permission chain: granted or not, it moves on to
        // getLocationPermissions, either at once or from the request callback. Its banner shows
        // only until one denial sets APP_DATA_AUDIO. The return value is read before any pending
        // request answers.
        try {
            if (XXPermissions.isGranted(getActivity(), Permission.RECORD_AUDIO)) {
                audioPermissions = true;//有录音权限
                getLocationPermissions();
            } else {
                /*
                 * 工程云手机：【录音权限申请】工程云手机需要获取您的录音权限，用于使用云手机的相机拍摄功能。
                 * 八通云手机：【录音权限申请】八通云手机需要获取您的录音权限，用于使用云手机的相机拍摄功能。
                 * */
                String str;
                boolean audioBoo = SPTool.getInstance().get(Constants.APP_DATA_AUDIO, false);
                if (!audioBoo) {
                    if (CloudPhoneApplication.getUserChannel().equals("jianshe")) {
                        str = "【录音权限申请】工程云手机需要获取您的录音权限，用于使用云手机的相机拍摄功能。";

                        showAudioPermissionPopupWindow("需要录音权限", str);
                    } else {
                        str = "【录音权限申请】八通云手机需要获取您的录音权限，用于使用云手机的相机拍摄功能。";
                        showAudioPermissionPopupWindow("需要录音权限", str);
                    }
                }


                XXPermissions.with(PhoneActivity.this)
                        .permission(Permission.RECORD_AUDIO)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (ValueUtils.isNotEmpty(popupWindowAudio)) {
                                    popupWindowAudio.dismiss();
                                }

                                getLocationPermissions();

                                if (all) {
                                    LogUtils.e("== XXPermissions 授权成功");
                                    audioPermissions = true;
                                } else {
                                    audioPermissions = true;
                                    LogUtils.e("== XXPermissions 获取部分权限成功，但部分权限未正常授予");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (ValueUtils.isNotEmpty(popupWindowAudio)) {
                                    popupWindowAudio.dismiss();
                                }
                                audioPermissions = false;
                                //已不再询问
                                SPTool.getInstance().set(Constants.APP_DATA_AUDIO, true);

                                getLocationPermissions();
                            }
                        });
            }
        } catch (Throwable t) {
            LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(t));
        }
        return audioPermissions;
    }

    /**
     * 判断是否有相机权限
     */
    public boolean getCameraPermissions() {
        // First link of the chain, called on portrait rotation. Whether the camera is already
        // granted, granted now or denied, it continues to getRecordAudioPermissions, so the
        // prompts appear one after another rather than together.
        try {
            if (XXPermissions.isGranted(getActivity(), Permission.CAMERA)) {
                cameraPermissions = true;//有相机权限
                getRecordAudioPermissions();
            } else {
                /*
                 * 工程云手机：【相机权限申请】工程云手机需要获取您的相机权限，用于使用云手机的相机功能。
                 * 八通云手机：【相机权限申请】八通云手机需要获取您的相机权限，用于使用云手机的相机功能。
                 * */
                String str;
                boolean cameraBoo = SPTool.getInstance().get(Constants.APP_DATA_CAMERA, false);
                if (!cameraBoo) {
                    if (CloudPhoneApplication.getUserChannel().equals("jianshe")) {
                        str = "【相机权限申请】工程云手机需要获取您的相机权限，用于使用云手机的相机功能。";

                        showCameraPermissionPopupWindow("需要相机权限", str);
                    } else {
                        str = "【相机权限申请】八通云手机需要获取您的相机权限，用于使用云手机的相机功能。";
                        showCameraPermissionPopupWindow("需要相机权限", str);
                    }
                }


                XXPermissions.with(PhoneActivity.this)
                        .permission(Permission.CAMERA)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (ValueUtils.isNotEmpty(popupWindowCamera)) {
                                    popupWindowCamera.dismiss();
                                }
                                getRecordAudioPermissions();
                                if (all) {
                                    LogUtils.e("== XXPermissions 授权成功");
                                    cameraPermissions = true;
                                } else {
                                    cameraPermissions = true;
                                    LogUtils.e("== XXPermissions 获取部分权限成功，但部分权限未正常授予");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (ValueUtils.isNotEmpty(popupWindowCamera)) {
                                    popupWindowCamera.dismiss();
                                }
                                cameraPermissions = false;
                                //已不再询问
                                SPTool.getInstance().set(Constants.APP_DATA_CAMERA, true);

                                getRecordAudioPermissions();
                            }
                        });
            }
        } catch (Throwable t) {
            LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(t));
        }
        return cameraPermissions;
    }

    /**
     * 判断是否有位置权限
     */
    public boolean getLocationPermissions() {
        // Last link of the chain. Only a grant from this request calls queryPodProperty; if
        // location was already granted, the method just sets the flag and returns true.
        try {
            if (XXPermissions.isGranted(getActivity(), Permission.ACCESS_FINE_LOCATION)) {
                locationPermissions = true;//有位置权限
            } else {
                /*
                 * 工程云手机：【位置权限申请】工程云手机需要获取您的位置权限，用于云手机位置服务功能。
                 * 八通云手机：【位置权限申请】八通云手机需要获取您的位置权限，用于云手机位置服务功能。
                 * */
                String str;
                boolean locationBoo = SPTool.getInstance().get(Constants.APP_DATA_LOCATION, false);
                if (!locationBoo) {
                    if (CloudPhoneApplication.getUserChannel().equals("jianshe")) {
                        str = "【位置权限申请】工程云手机需要获取您的位置权限，用于云手机位置服务功能。";

                        showLocationPermissionPopupWindow("需要位置权限", str);
                    } else {
                        str = "【位置权限申请】八通云手机需要获取您的位置权限，用于云手机位置服务功能。";
                        showLocationPermissionPopupWindow("需要位置权限", str);
                    }
                }

                XXPermissions.with(PhoneActivity.this)
                        // 申请单个权限
                        .permission(Permission.ACCESS_FINE_LOCATION)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (ValueUtils.isNotEmpty(popupWindowLocation)) {
                                    popupWindowLocation.dismiss();
                                }
                                queryPodProperty();
                                if (all) {
                                    LogUtils.e("== XXPermissions 授权成功");
                                    locationPermissions = true;
                                } else {
                                    locationPermissions = true;
                                    LogUtils.e("== XXPermissions 获取部分权限成功，但部分权限未正常授予");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (ValueUtils.isNotEmpty(popupWindowLocation)) {
                                    popupWindowLocation.dismiss();
                                }
                                locationPermissions = false;
                                //已不再询问
                                SPTool.getInstance().set(Constants.APP_DATA_LOCATION, true);
                            }
                        });
            }
        } catch (Throwable t) {
            LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(t));
        }
        return locationPermissions;
    }

    /**
     * 查询云机属性
     * 定位数据
     */
    private void queryPodProperty() {
        // Reads this pod's gps_inject_info global setting to decide whether a device location
        // should be pushed.
        long tt = new Date().getTime();
        HashMap<Object, Object> code = new HashMap<>();
        code.put("podId", podId);
        code.put("settingsName", "gps_inject_info");
        code.put("settingsType", "global");
        String json = new Gson().toJson(code);
        LogUtils.e("查询实例属性 queryPodProperty " + json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        try {
            NewOkHttp.getOkHttp(this).request(RequestType.POST, InsHttpApi.queryPodProperty(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("queryPodProperty =======qrsCode  " + qrsCode + " onStart ");
                }

                @Override
                public void onSuccess(String data, int qrsCode, long timeCode) {
                    LogUtils.e("queryPodProperty =======qrsCode  " + timeCode + " res " + data);
                    try {
                        // Expects SettingGlobalList to be an object holding gps_inject_info as a
                        // string. A missing key or a different type throws and is caught below,
                        // and location is left untouched.
                        JSONObject jsonObject = new JSONObject(data);
                        JSONObject SettingGlobalList = (JSONObject) jsonObject.get("SettingGlobalList");
                        String settingsValue = (String) SettingGlobalList.get("gps_inject_info");
                        if (ValueUtils.isStrEmpty(settingsValue)) {//未设置位置时启动定位
                            // The privacy call is made before the location client is created, and
                            // initLocation is posted to the UI thread from this response callback.
                            MapsInitializer.updatePrivacyShow(PhoneActivity.this, true, true);
                            PhoneActivity.this.runOnUiThread(() -> {
                                initLocation();
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onFailure(Message msg, int qrsCode, long timeCode) {
                    LogUtils.e("queryPodProperty =======qrsCode  " + timeCode + " onFailure " + msg.obj.toString());
                }

                @Override
                public void onError(String msg, int qrsCode, long timeCode) {
                    LogUtils.e("queryPodProperty =======qrsCode  " + timeCode + " onError " + msg);
                }
            }, requestBody, false, tt);

        } catch (Throwable t) {
            LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(t));
        }
    }

    /**
     * 定位客户端及参数
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Starts one high-accuracy, single-shot fix with this activity as listener, so the result goes
     * through onLocationChanged to updateListPodProperty. The client is kept in mlocationClient so
     * onDestroy can release it.
     */
    private void initLocation() {
        try {
            //初始化定位
            mlocationClient = new AMapLocationClient(this);
            //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            //设置高精度定位，单次定位
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setOnceLocation(true);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            MapsInitializer.updatePrivacyAgree(this, true);
            mlocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 高德地图定位回调
     *
     * @param location
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            // Error code 0 means success: the coordinates are converted and written to the pod
            // behind the wait dialog. Other codes are only logged.
            if (location.getErrorCode() == 0) {
                LogUtils.e("getLatitude:" + location.getLatitude() + ", getLongitude:" + location.getLongitude());
                GPS gps = GPSConverterUtils.gcj_To_Gps84(location.getLatitude(), location.getLongitude());
                updateListPodProperty(gps.getLon(), gps.getLat());

            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                LogUtils.e("location Error, ErrCode:"
                        + location.getErrorCode() + ", errInfo:"
                        + location.getErrorInfo());
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never leaves the screen directly. It opens the menu, whose exit item calls finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 点击手机上的返回键，显示悬浮控制窗
            showCloudPhoneFloatFunctionDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private long primaryTime;

    @Override
    protected void onDestroy() {
        // Stops the engine first, then dismisses the small window and cancels the preset countdown
        // so no encoder change fires after teardown. It then releases the location client before
        // the base class tears down.
        PhoneManager.getInstance().stopVePhone();
        if (dialogSmallWindow != null) {
            dialogSmallWindow.dismiss();
        }
        if (handler != null) {
            handler.removeMessages(MSG_UPDATE_TIME);
        }
        if (ValueUtils.isNotEmpty(mlocationClient)) {
            mlocationClient.onDestroy();
        }
        super.onDestroy();
    }


    /**
     * Set while the picker is open and while a push runs. getCurrentRunningForegroundEvent skips
     * pausing while it is true.
     */
    private boolean isFileUpload = false;//是否上传文件中
    private boolean isListenLocal = false;

    /**
     * True only while the wait dialog exists and is on screen.
     */
    public boolean isShowDialog() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * Counts the request at once but shows the dialog 50 ms later, and only if the count is still
     * positive and the activity alive. The dialog is built lazily and cannot be cancelled. Calls
     * made while finishing are not counted.
     */
    public void showDialog() {
        try {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            mDialogCount++;
            postDelayed(() -> {
                try {
                    if (mDialogCount <= 0) {
                        return;
                    }
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    if (mDialog == null) {
                        mDialog = new WaitDialog.Builder(PhoneActivity.this)
                                .setCancelable(false)
                                .create();
                    }
                    if (!mDialog.isShowing()) {
                        mDialog.show();
                    }
                } catch (Throwable ignored) {
                }
            }, 50);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Shows the toast 1000 ms after the call; showSuccessToast below waits 300 ms. Throwables from
     * showing are swallowed.
     */
    public void showErrorToast(String msg) {
        postDelayed(() -> {
            try {
                ToastIos.getInstance().show(msg);
            } catch (Throwable th) {
            }
        }, 1000);
    }

    public void showSuccessToast(String msg) {
        postDelayed(() -> {
            try {
                ToastIos.getInstance().show(msg);
            } catch (Throwable th) {
            }
        }, 300);
    }

    /**
     * Decrements 500 ms later and dismisses only at zero, and the count never drops below 0. With
     * two requests, count 2: the first finish leaves 1 and the dialog stays; the second leaves 0
     * and it closes. Because show waits 50 ms and hide 500 ms, a request that ends at once still
     * keeps the dialog up for about 450 ms.
     */
    public void hideDialog() {

        try {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            postDelayed(() -> {
                try {
                    if (mDialogCount > 0) {
                        mDialogCount--;
                    }
                    if (mDialogCount == 0) {
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    }
                } catch (Throwable ignored) {
                }
            }, 500);
        } catch (Throwable ignored) {
        }
    }

    /**
     * The remaining callbacks are required by the listener interfaces and are left empty.
     */
    @Override
    public void onDetectDelay(long delayTime) {

    }

    @Override
    public void onFirstAudioFrame(String uid) {

    }

    @Override
    public void onFirstRemoteVideoFrame(String uid) {

    }

    @Override
    public void onNetworkChanged(int type) {

    }

    @Override
    public void onNetworkQuality(int quality) {

    }

    /**
     * This overload with extras is empty. Camera and audio setup happens in the no-argument
     * onServiceInit.
     */
    @Override
    public void onServiceInit(Map<String, Object> extras) {

    }

    @Override
    public void onStreamConnectionStateChanged(int state) {

    }

    @Override
    public void onStreamStarted() {

    }

}
