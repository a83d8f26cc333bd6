/*
 * Streams one remote cloud phone full screen through the bgsSdk object and turns the user's taps
 * into SDK calls and HTTP requests. initView reads uuid, vmCode and serverToken from the launching
 * Intent and posts INIT_PHONE to a private HandlerThread, where initPhone passes the SDK its view,
 * screen size, stream settings and callback object. onInitSuccess then starts the phone with
 * serverToken, and onConnectSuccess hides the loading panel and lays out normal or pro mode.
 * Virtual keys, the floating menu, clipboard pushes, picture quality, reboot and token refresh all
 * read or write per-device settings keyed by vmCode through CloudPhoneApplication. onDestroy stops
 * the SDK and removes the clipboard listener, shake listener and both event-bus observers.
 */
package com.melsalor.cloudphone.personal.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.baidu.armvm.api.SdkView;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.base.DialogSmallWindow;
import com.melsalor.cloudphone.bean.CurrentRunningForegroundEvent;
import com.melsalor.cloudphone.bean.VideoPictureQuality;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttpPersonal;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.personal.bean.VLocationInfoPersonal;
import com.melsalor.cloudphone.personal.manager.VirtualLocationPersonalManager;
import com.melsalor.cloudphone.personal.ui.dialog.BaseMsgPersonalDialog;
import com.melsalor.cloudphone.ui.dialog.CommonMsgDialog2;
import com.melsalor.cloudphone.ui.dialog.ControlVideoSettingDialog;
import com.melsalor.cloudphone.utils.AppTool;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.jaeger.library.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.nortetec.base.bean.AVEncodeParamsBean;
import com.nortetec.commonplaysdk.BgsSdk;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * One instance serves one cloud phone: vmCode keys the stored settings, while mUuid and
 * serverToken are what the SDK connection is started with.
 */
public class VideoPlayActivity extends AppActivity {

    public final String TAG = "VideoPlayActivity_";

    /**
     * Message codes for mHandler on the background thread: INIT_PHONE runs initPhone and
     * STOPED_PHONE runs stopPhone.
     */
    private static final int INIT_PHONE = 1;
    private static final int STOPED_PHONE = 2;
    private static final int APP_ID = 6;
    private MyPlaySdkCallback myPlaySdkCallback;
    /**
     * Bound to mHandlerThread's looper, so initPhone and stopPhone run off the main thread.
     * stopPhone sets it to null, after which onStopped posts nothing more.
     */
    private Handler mHandler;
    private HandlerThread mHandlerThread;
    private BgsSdk bgsSdk;

    /**
     * Last orientation reported to onScreenRotation. A value of 1 puts the virtual keys on the
     * right-hand bar instead of the bottom one, and the floating menu reads it again when keys are
     * switched back on.
     */
    private int rotation;
    private TextView tv_get_device_video;
    private LinearLayout ll_getting_device;
    private LinearLayout ll_token;
    private LinearLayout ll_virtual_key;
    private ImageView iv_virtual_key_back;
    private ImageView iv_virtual_key_home;
    private ImageView iv_virtual_key_menu;
    private LinearLayout ll_right_virtual_key;
    private ImageView iv_right_virtual_key_back;
    private ImageView iv_right_virtual_key_home;
    private ImageView iv_right_virtual_key_menu;
    private LinearLayout ll_black_bg_top;
    private LinearLayout ll_black_bg_right;
    private TextView tv_high_definition;
    private TextView tv_shear_plate;
    private TextView tv_out_professional_version;
    private TextView tv_more;
    //退出
    private LinearLayout ll_device_exit;
    /**
     * Single dialog reused as the floating menu. Its switch states and pro-mode label are changed
     * in place, and its listeners are set again each time showCloudPhoneFloatFunctionDialog opens
     * it.
     */
    private BaseMsgPersonalDialog baseMsgDialog;

    //剪切板
    private ClipboardManager mClipboardManager;
    /**
     * Kept in a field so onDestroy can hand the same instance back to
     * removePrimaryClipChangedListener.
     */
    private ClipboardManager.OnPrimaryClipChangedListener mOnPrimaryClipChangedListener;
    /**
     * Time in milliseconds of the last clipboard change seen by the listener from
     * registerClipEvents, compared against the next change to spot ones less than 200 ms apart.
     */
    private long primaryTime;
    /**
     * Both observers are registered with observeForever, which is not tied to the lifecycle, so
     * they are kept here and removed explicitly in onDestroy.
     */
    private Observer<CurrentRunningForegroundEvent> mForegroundObserver;
    private Observer<VLocationInfoPersonal> mLocationObserver;
    /**
     * Last key code sent from a button. Each key handler writes it before calling exeBgsSdk.
     */
    private int keyCode;

    // 获取权限
    public static final int REQUEST_CAMERA_CODE = 5;
    /**
     * onRequestPermissionsResult matches these request codes to decide whether to open the camera
     * or the microphone.
     */
    public static final int REQUEST_MIC_CODE = 6;
    private static final String[] PERMISSION_CAMERA = {Manifest.permission.CAMERA};
    private static final String[] PERMISSION_MIC = {Manifest.permission.RECORD_AUDIO};

    //云手机token
    private String serverToken;
    /**
     * Passed to the SDK in initPhone as "uuid". vmCode is used only for stored settings, the
     * loading text and the server requests.
     */
    private String mUuid;
    private String vmCode;
    //云机连接成功
    private boolean onConnectSuccess = false;

    /**
     * Holds three quality entries built in initData. The select flags mark the stored choice, and
     * the quality dialog's click positions index straight into this list.
     */
    private List<VideoPictureQuality> videoPictureQualityList = new ArrayList<>();

    private ShakeUtils shakeUtils;

    private TextView tv_continue;
    /**
     * Set once bindNewCode has replaced the token. When the user exits, an empty string is then
     * posted on the token event.
     */
    private boolean isCloudPhoneToken = false;

    @Override
    protected int getLayoutId() {
        // Besides returning the layout, this makes the window full screen and registers the
        // event-bus observers.
        StatusBarUtil.setColor(this, getColor(R.color.transparent), 0);
        showFlagFullscreen();
        initLiveEventBus();
        // Full screen is applied again on every system UI visibility change, so bars that reappear
        // are hidden again.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                showFlagFullscreen();
            }
        });
        return R.layout.activity_video;
    }

    private SdkView mSdkView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        //判断预加载sdk失败
        if (!CloudPhoneApplication.sdkPreLoadSuccess) {
            // When the application-level preload flag is false, nothing else is set up: no views
            // are bound and bgsSdk is never created. The error dialog shows code 100001, and both
            // of its buttons finish the activity.
            createErrorDialog(this, 100001, "PreLoadFail", (dialog, which) -> {
                finish();
            });
            return;
        }
        try {
            // registerClipEvents also fills mClipboardManager. If it throws, mClipboardManager can
            // stay null, and the clipboard reads below then end in their catch blocks.
            registerClipEvents();
        } catch (Throwable throwable) {
            LogTool.e("Throwable = " + throwable.getMessage());
        }
        mSdkView = findViewById(R.id.sdk_view);
        tv_get_device_video = findViewById(R.id.tv_get_device_video);
        ll_getting_device = findViewById(R.id.ll_getting_device);
        ll_virtual_key = findViewById(R.id.ll_virtual_key);
        iv_virtual_key_back = findViewById(R.id.iv_virtual_key_back);
        iv_virtual_key_home = findViewById(R.id.iv_virtual_key_home);
        iv_virtual_key_menu = findViewById(R.id.iv_virtual_key_menu);
        ll_right_virtual_key = findViewById(R.id.ll_right_virtual_key);
        iv_right_virtual_key_back = findViewById(R.id.iv_right_virtual_key_back);
        iv_right_virtual_key_home = findViewById(R.id.iv_right_virtual_key_home);
        iv_right_virtual_key_menu = findViewById(R.id.iv_right_virtual_key_menu);
        ll_black_bg_top = findViewById(R.id.ll_black_bg_top);
        ll_black_bg_right = findViewById(R.id.ll_black_bg_right);
        tv_high_definition = findViewById(R.id.tv_high_definition);
        tv_shear_plate = findViewById(R.id.tv_shear_plate);
        tv_out_professional_version = findViewById(R.id.tv_out_professional_version);
        tv_more = findViewById(R.id.tv_more);
        ll_device_exit = findViewById(R.id.ll_device_exit);
        ll_token = findViewById(R.id.ll_token);
        tv_continue = findViewById(R.id.tv_continue);

        // Created on the UI thread, but its initPhone is called later from the handler thread.
        bgsSdk = new BgsSdk(VideoPlayActivity.this);
        try {
            // Missing extras leave these fields null, and the null values are passed on to the SDK
            // as they are.
            Intent intent = getIntent();
            mUuid = intent.getStringExtra("uuid");
            vmCode = intent.getStringExtra("vmCode");
            serverToken = intent.getStringExtra("serverToken");
        } catch (Throwable e) {
            LogTool.e("Throwable = " + e.getMessage());
        }

        // A dedicated looper thread for SDK setup and teardown. INIT_PHONE is posted at once, so
        // the SDK starts initialising while the rest of initView continues on the UI thread.
        mHandlerThread = new HandlerThread("NetworkRequestThread");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case INIT_PHONE:
                        initPhone();
                        break;
                    case STOPED_PHONE:
                        stopPhone();
                        break;
                }
            }
        };
        mHandler.sendEmptyMessage(INIT_PHONE);
        baseMsgDialog = new BaseMsgPersonalDialog(this);

        // A stored virtual-key value of 0 means off; any other value means on. The value sets both
        // the dialog's switch and the bottom key bar, and updateOpenVirtualKey then applies it to
        // the dialog.
        if (CloudPhoneApplication.getCloudPhoneVirtualKey(vmCode) == 0) {
            baseMsgDialog.setOpenVirtualKey(false);
            ll_virtual_key.setVisibility(View.GONE);
        } else {
            baseMsgDialog.setOpenVirtualKey(true);
            ll_virtual_key.setVisibility(View.VISIBLE);
        }
        baseMsgDialog.updateOpenVirtualKey();
        // Shows the last 8 characters of vmCode, so vmCode needs at least 8 characters here or
        // substring throws. For example "ABCDEFGH1234" gives substring(4, 12) = "EFGH1234".
        if (ValueUtils.isStrNotEmpty(vmCode))
            tv_get_device_video.setText(getString(R.string.get_device_str) + vmCode.substring(vmCode.length() - 8, vmCode.length()) + getString(R.string.video_2_str));

        if (ValueUtils.isStrNotEmpty(vmCode))
            tv_get_device_video.setText(getString(R.string.get_device_str) + vmCode.substring(vmCode.length() - 8, vmCode.length()) + getString(R.string.video_2_str));


        // Text already on the local clipboard is sent to the cloud phone as soon as the screen
        // opens. The local clip is left as it is.
        try {
            ClipData.Item clipDataItem = null;
            ClipData clipData = mClipboardManager.getPrimaryClip();
            if (ValueUtils.isNotEmpty(clipData) && clipData.getItemCount() > 0) {
                clipDataItem = clipData.getItemAt(0);
            }
            if (ValueUtils.isNotEmpty(clipDataItem) && ValueUtils.isNotEmpty(clipDataItem.getText())) {
                String data = clipDataItem.getText().toString();
                if (ValueUtils.isStrNotEmpty(data)) {
                    bgsSdk.copyToRemote(data.getBytes());
                }
            }
        } catch (Throwable e) {
            LogTool.e("Throwable = " + e.getMessage());
        }

        //获取中定时器
        CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Five seconds after start, if the loading panel is still visible, the token panel
                // with the continue button is shown so a fresh token can be requested.
                // onConnectSuccess hides the loading panel but does not hide this token panel once
                // it has appeared.
                if (ll_getting_device.getVisibility() == View.VISIBLE) {
                    ll_token.setVisibility(View.VISIBLE);
                }
            }
        };
        countDownTimer.start();

    }


    /**
     * Creates a WebView with JavaScript enabled and a default WebChromeClient. The home-key
     * handlers call this inside a try block, so any failure here does not stop the key from being
     * sent.
     */
    public void testGoHttp() {
        WebView webView = new WebView(VideoPlayActivity.this);
        WebChromeClient wvcc = new WebChromeClient();
        webView.setWebChromeClient(wvcc);
        WebSettings wSet = webView.getSettings();
        wSet.setJavaScriptEnabled(true);
    }


    /**
     * 初始化云机
     */
    private void initPhone() {
        // Runs on the handler thread. A new callback object is created on each call and kept in
        // myPlaySdkCallback, which onDestroy clears.
        myPlaySdkCallback = new MyPlaySdkCallback(VideoPlayActivity.this);

        //画面宽
        Point screenWidth = AppTool.getScreenWidth(getApplication());
        // The returned Point carries both dimensions: x is used as the width and y as the height.
        int width = screenWidth.x;
        //画面高
        int height = screenWidth.y;

        Map<String, Object> params = new HashMap<>();
        params.put("sdkView", mSdkView);
        params.put("uuid", mUuid);
        params.put("width", width);
        params.put("height", height);
        // Bitrate 8192 at 30 fps is the same pair that updateControlVideoSettingDialog uses for
        // quality code 4 (1080x1920).
        params.put("bitrate", 8192);
        params.put("fps", 30);
        params.put("sdkCallback", myPlaySdkCallback);
        // With both flags true the SDK captures the camera and microphone itself.
        // setUseSdkCollectVideo and setUseSdkCollectAudio can switch either to external data fed
        // through sendAVData.
        params.put("useSdkCollectVideo", true);
        params.put("useSdkCollectAudio", true);
        //启用自动切换硬解
        params.put("autoSwitchDecodeMode", true);
        bgsSdk.initPhone(params);
    }

    /**
     * 停止云机服务
     */
    private void stopPhone() {
        // Runs on the handler thread it tears down. It drops pending messages and clears mHandler
        // so onStopped stops posting, and quitSafely lets the looper finish before it ends. The
        // SDK itself is stopped only in onDestroy.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
            mHandlerThread = null;
        }
    }

    /**
     * 全屏方式
     */
    private void showFlagFullscreen() {
        // Called from getLayoutId, on every system UI change and when leaving pro mode. Each step
        // only overwrites window flags or attributes, so repeating it gives the same result.
        Window window = getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            View view = decorView;
            view.setBackgroundColor(Color.WHITE);
            final WindowManager.LayoutParams param = window.getAttributes();
            param.width = WindowManager.LayoutParams.MATCH_PARENT;    //设置窗口全屏
            param.height = WindowManager.LayoutParams.MATCH_PARENT;
            // From API 28 the content also extends into the display cutout, and the status and
            // navigation bars are hidden in sticky immersive mode. Older versions get only
            // FLAG_FULLSCREEN and the MATCH_PARENT size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(attributes);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
            window.setAttributes(param);
        }
    }

    @Override
    protected void iniEvent() {
        // The bottom and right key bars send the same codes: back 158, home 172 and menu 139. The
        // right bar is the one visible when rotation is 1.
        iv_virtual_key_back.setOnClickListener(v -> {
            keyCode = 158;
            exeBgsSdk(158);
        });
        iv_virtual_key_home.setOnClickListener(v -> {
            keyCode = 172;
            try {
                testGoHttp();
            } catch (Throwable throwable) {
            }
            exeBgsSdk(keyCode);
        });
        iv_virtual_key_menu.setOnClickListener(v -> {
            keyCode = 139;
            exeBgsSdk(139);
        });

        iv_right_virtual_key_back.setOnClickListener(v -> {
            keyCode = 158;
            exeBgsSdk(158);
        });
        iv_right_virtual_key_home.setOnClickListener(v -> {
            keyCode = 172;
            try {
                testGoHttp();
            } catch (Throwable throwable) {
            }
            exeBgsSdk(keyCode);

        });
        iv_right_virtual_key_menu.setOnClickListener(v -> {
            keyCode = 139;
            exeBgsSdk(139);
        });

        tv_high_definition.setOnClickListener(v -> {
            showControlVideoSettingDialog();
        });
        // Unlike the push in initView, this path goes through copyToRemote, which also blanks the
        // local clipboard after the text is read.
        tv_shear_plate.setOnClickListener(v -> {
            try {
                ClipData.Item clipDataItem = null;
                ClipData clipData = mClipboardManager.getPrimaryClip();
                if (ValueUtils.isNotEmpty(clipData) && clipData.getItemCount() > 0) {
                    clipDataItem = clipData.getItemAt(0);
                }
                if (ValueUtils.isNotEmpty(clipDataItem) && ValueUtils.isNotEmpty(clipDataItem.getText())) {
                    String data = clipDataItem.getText().toString();
                    if (ValueUtils.isStrNotEmpty(data)) {
                        copyToRemote(data.getBytes());
                    }
                }
            } catch (Throwable ignored) {
            }
        });
        // Repeats the exit-pro branch of the floating menu: full screen is restored, the black
        // bars are hidden, the bottom keys follow the stored setting, the floating window comes
        // back, and pro mode is stored as 0 for vmCode.
        tv_out_professional_version.setOnClickListener(v -> {
            showFlagFullscreen();

            ll_black_bg_top.setVisibility(View.GONE);
            if (CloudPhoneApplication.getCloudPhoneVirtualKey(vmCode) == 0) {
                baseMsgDialog.setOpenVirtualKey(false);
                ll_virtual_key.setVisibility(View.GONE);
            } else {
                baseMsgDialog.setOpenVirtualKey(true);
                ll_virtual_key.setVisibility(View.VISIBLE);
            }
            ll_black_bg_right.setVisibility(View.GONE);
            //悬浮球
            DialogSmallWindow.getInstance().initDialog(this, this::showCloudPhoneFloatFunctionDialog);
            // The label text doubles as the mode state. The floating menu compares against exactly
            // "专业版" and "退出专业版" to decide which way to switch.
            baseMsgDialog.setProfessionalVersionText("专业版");
            CloudPhoneApplication.setCloudPhoneProfessional(0, vmCode);
        });
        tv_more.setOnClickListener(v -> {
            showCloudPhoneFloatFunctionDialog();
        });

        // When this session is running on a refreshed token, an empty string is posted on the
        // token event before finishing. The flag is cleared first.
        ll_device_exit.setOnClickListener(v -> {
            if (isCloudPhoneToken) {
                isCloudPhoneToken = false;
                LiveEventBus.get(Constants.SP_APP_DATA_CLOUD_PHONE_TOKEN).post("");
            }
            finish();
        });
        // Requests a new token for vmCode. On success, bindNewCode starts the SDK again with that
        // token.
        tv_continue.setOnClickListener(v -> {
            bindNewCode(vmCode);
        });
    }

    @Override
    protected void initData() {
        // The order fixes list positions: video_hd_str (code 3) at 0, video_shd_str (code 4) at 1
        // and video_nhd_str (code 2) at 2. Only the first entry matching the stored code is
        // selected and shown on the button; if none matches, nothing is selected.
        videoPictureQualityList.add(new VideoPictureQuality(3, false, getString(R.string.video_hd_str)));
        videoPictureQualityList.add(new VideoPictureQuality(4, false, getString(R.string.video_shd_str)));
        videoPictureQualityList.add(new VideoPictureQuality(2, false, getString(R.string.video_nhd_str)));
        try {
            int cloudPhoneVideoQuality = CloudPhoneApplication.getCloudPhoneVideoQuality(vmCode);
            for (VideoPictureQuality videoPictureQuality : videoPictureQualityList) {
                if (videoPictureQuality.getVideoQuality() == cloudPhoneVideoQuality) {
                    videoPictureQuality.setSelect(true);
                    tv_high_definition.setText(videoPictureQuality.getName());
                    break;
                }
            }
        } catch (Throwable e) {
            LogTool.e("Throwable = " + e.getMessage());
        }

    }

    //---------------------------------------------------------------------------------------------------------
    //-------------------------------------begin SDK API-------------------------------------------------------
    //---------------------------------------------------------------------------------------------------------

    /**
     * 业务侧暂停或恢复播放声音和麦克风
     *
     * @param isPause true暂停 否则恢复录音和播放
     */
    public void audioPauseOrResume(boolean isPause) {
        // Every method in this section forwards straight to bgsSdk with no null check. They
        // therefore need initView to have got past the preload check and created bgsSdk.
        bgsSdk.audioPauseOrResume(isPause);
    }

    /**
     * 获取SDK的版本
     */
    public String getVersion() {
        return bgsSdk.getVersion();
    }

    /**
     * 打开相机
     */
    public void openCamera() {
        bgsSdk.openCamera();
    }

    /**
     * 打开麦克风
     */
    public void openMic() {
        bgsSdk.openMic();
    }

    /**
     * 设置是否使用SDK自身来采集音频数据
     *
     * @param isUse 传true SDK将自身采集音频数据
     *              <p>
     *              传false SDK不自采集音频数据，使用sendAVData方法外部传给sdk音频数据中转
     */
    public void setUseSdkCollectAudio(boolean isUse) {
        bgsSdk.setUseSdkCollectAudio(isUse);
    }


    /**
     * 设置音视频编码参数
     *
     * @param params
     */
    public void setAVEncodeParams(AVEncodeParamsBean params) {
        bgsSdk.setAVEncodeParams(params);
    }

    /**
     * 设置是否使用SDK自身来采集视频数据
     *
     * @param isUse 传true SDK将自身去采集视频数据
     *              <p>
     *              传false SDK不自采集视频数据，使用sendAVData方法外部传给sdk视频数据中转
     */
    public void setUseSdkCollectVideo(boolean isUse) {
        bgsSdk.setUseSdkCollectVideo(isUse);
    }

    /**
     * 返回云机编号
     *
     * @return 不为空可使用
     */
    public String getPadCode() {
        return bgsSdk.getPadCode();
    }


    /**
     * 传递字符串给云机键盘服务
     *
     * @param data
     */
    public void sendInputString(byte[] data) {
        bgsSdk.sendInputString(data);
    }

    /**
     * 获取系统粘贴板数据
     *
     * @return
     */
    public ClipData.Item getSysRemoteData() {
        // Uses its own ClipboardManager lookup instead of mClipboardManager, so it does not depend
        // on registerClipEvents. It returns null when the clipboard is empty or the read throws.
        ClipData.Item clipDataItem = null;
        try {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = clipboard.getPrimaryClip();
            if (ValueUtils.isNotEmpty(clipData) && clipData.getItemCount() > 0) {
                clipDataItem = clipData.getItemAt(0);
            }
        } catch (Throwable ignored) {

        }
        return clipDataItem;
    }

    /**
     * 发送剪贴板文件分发指令
     *
     * @param data
     */
    public void copyToRemote(byte[] data) {

        // The local clipboard is overwritten with an empty plain-text clip before sending, so
        // afterwards the text is no longer on the local clipboard. The change listener sees this
        // write like any other.
        if (mClipboardManager != null) {
            mClipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
        }
        bgsSdk.copyToRemote(data);
    }

    /**
     * 发送音视频数据给云机
     *
     * @param dataType 数据类型（0x0:视频 0x01:音频）
     * @param gop      GOP计数，应该累加，只在 dataType为视频的帧生效
     * @param data     byte 数据
     * @return 0:正常 >0:错误
     */
    public int sendAVData(int dataType, int gop, byte[] data) {
        return bgsSdk.sendAVData(dataType, gop, data);
    }

    /**
     * 设置附加数据
     *
     * @param dataType 数据类型
     * @param data     数据
     */
    public void setExtraData(int dataType, String data) {
        bgsSdk.setExtraData(dataType, data);
    }

    /**
     * 发送游戏手柄事件
     *
     * @param deviceType 设备类型
     * @param key        手柄按钮
     * @param x1         对应按钮
     * @param y1         对应按钮
     * @param x2         对应按钮
     * @param y2         对应按钮
     * @param x3         对应按钮
     * @return 0是正常 > 0错误
     */
    public int sendJoystickInput(int deviceType, int key, int x1, int y1, int x2, int y2, int x3) {
        return bgsSdk.sendJoystickInput(deviceType, key, x1, y1, x2, y2, x3);
    }

    /**
     * 发送通用透传服务
     *
     * @param channelId 通道ID（区分服务）
     * @param cmdId     请求命令ID
     * @param cmdData   请求包
     * @return 消息事务ID
     */
    public int sendTransparentMsgReq(int channelId, String cmdId, String cmdData) {
        return bgsSdk.sendTransparentMsgReq(channelId, cmdId, cmdData);
    }

    /**
     * 发送键盘事件
     *
     * @param deviceId 输入设备
     * @param keyCode  按键编码
     */
    public void sendKeyEvent(int deviceId, int keyCode) {
        bgsSdk.sendKeyEvent(deviceId, keyCode);
    }

    /**
     * 发送位置数据给虚拟定位服务
     *
     * @param longitude          经度
     * @param latitude           纬度
     * @param altitude           海拔 单位：m
     * @param floor              楼层
     * @param horizontalAccuracy 水平精度 单位：m
     * @param verticalAccuracy   垂直精度 单位：m
     * @param speed              速度
     * @param course             路线/方向
     * @param time               时间戳
     * @return 0为成功
     */
    public int sendLocationData(float longitude, float latitude, float altitude, float floor, float horizontalAccuracy, float verticalAccuracy, float speed, float course, String time) {
        // getVLocationInfoPersonal feeds this from location events on the bus once the connection
        // is up. Its caller treats a return value of 0 as success.
        return bgsSdk.sendLocationData(longitude, latitude, altitude, floor, horizontalAccuracy, verticalAccuracy, speed, course, time);
    }

    /**
     * 发送传感器数据给传感器服务
     *
     * @param dataType 传感器类型
     * @param data     X轴；Y轴；Z轴
     * @return 消息事务ID
     */
    public int sendSensorData(int dataType, float[] data) {
        return bgsSdk.sendSensorData(dataType, data);
    }

    /**
     * 设置视频流编码参数
     *
     * @param width   宽
     * @param height  高
     * @param bitrate 码率
     * @param fps     帧率
     */
    public void setStreamConfig(int width, int height, int bitrate, int fps) {
        // updateControlVideoSettingDialog calls this to apply a quality preset to the running
        // stream.
        bgsSdk.setStreamConfig(width, height, bitrate, fps);
    }
    //---------------------------------------------------------------------------------------------------------
    //-------------------------------------end SDK API-------------------------------------------------------
    //---------------------------------------------------------------------------------------------------------

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers the preload-failure path, which returns from initView before
        // bgsSdk exists.
        if (bgsSdk != null) {
            bgsSdk.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The stream is paused in onStop rather than onPause, so it keeps playing while the
        // activity is still visible but not in focus.
        if (bgsSdk != null) {
            bgsSdk.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each teardown step has its own try, so a failure in one still lets the following ones
        // run, including the removal of the observeForever observers at the end.
        try {
            DialogSmallWindow.getInstance().dismiss();
        } catch (Throwable ignored) {
        }
        try {
            if (bgsSdk != null) {
                bgsSdk.stopPhone();
            }
            VirtualLocationPersonalManager.getInstance().stopLocation();
            myPlaySdkCallback = null;
        } catch (Throwable ignored) {
        }
        try {
            unBindShakeListener();
        } catch (Throwable ignored) {
        }
        try {
            if (mClipboardManager != null && mOnPrimaryClipChangedListener != null) {
                mClipboardManager.removePrimaryClipChangedListener(mOnPrimaryClipChangedListener);
            }
        } catch (Throwable ignored) {
        }
        try {
            if (mForegroundObserver != null) {
                LiveEventBus.get(Constants.SP_VAPP_DATA__EVENT_RUNNING_FOREGROUND, CurrentRunningForegroundEvent.class).removeObserver(mForegroundObserver);
            }
            if (mLocationObserver != null) {
                LiveEventBus.get(Constants.SP_APP_DATA_EVENT_LOCATION_PERSONAL, VLocationInfoPersonal.class).removeObserver(mLocationObserver);
            }
        } catch (Throwable ignored) {
        }

    }


    /**
     * 云机服务断开连接数据
     *
     * @param code   错误码
     * @param errMsg 错误信息
     */
    public void onDisconnected(int code, String errMsg) {
        // Both buttons of the error dialog finish the activity, which leads to onDestroy stopping
        // the SDK.
        createErrorDialog(this, code, errMsg, (dialog, which) -> {
            finish();
        });
    }


    /**
     * 通知屏幕的旋转
     *
     * @param orientation 屏幕方向，1时显示右侧虚拟按键
     */
    public void onScreenRotation(int orientation) {
        LogTool.e("rotation = " + orientation);
        rotation = orientation;
        // The keys move only when the stored setting is 1; otherwise both bars keep their current
        // visibility. The orientation is recorded either way so the floating menu can place the
        // keys later.
        if (CloudPhoneApplication.getCloudPhoneVirtualKey(vmCode) == 1) {
            if (orientation == 1) {
                ll_virtual_key.setVisibility(View.GONE);
                ll_right_virtual_key.setVisibility(View.VISIBLE);
            } else {
                ll_virtual_key.setVisibility(View.VISIBLE);
                ll_right_virtual_key.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 云机服务通知控制视频
     *
     * @param event 事件
     * @param data  值
     */
    public void onControlVideo(int event, int data) {
        LogTool.d("onControlVideo " + event + " " + data);
    }

    /**
     * sdk初始化成功的时候调用
     */
    public void onInitSuccess() {
        // Starts the session with serverToken as read from the Intent, or with the refreshed token
        // if bindNewCode has already replaced it. An exception here is swallowed, so the user
        // stays on the loading panel.
        try {
            if (bgsSdk != null) {
                bgsSdk.startPhone(serverToken);
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * sdk初始化失败的时候调用
     *
     * @param code
     */
    public void onInitFail(int code, String errMsg) {
        createErrorDialog(this, code, errMsg, (dialog, which) -> {
            finish();
        });
    }

    /**
     * 连接成功回调
     */
    public void onConnectSuccess() {
        // Asks for microphone and camera permission first. Whatever the outcome, the layout for
        // the stored mode is then applied and the loading panel is hidden.
        getRecordAudioAndCameraPermissions();
        try {
            //重新初始化一下悬浮球
            if (CloudPhoneApplication.getCloudPhoneProfessional(vmCode) == 1) {
                // A stored pro value of 1 leaves full screen and shows the black top and right
                // bars. It also shows the bottom keys whatever the virtual-key setting says, and
                // it creates no floating window.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                //展示状态栏
                //以下是顶部的状态栏
                ll_black_bg_top.setVisibility(View.VISIBLE);
                // 底部横屏的时候虚拟按键
                ll_virtual_key.setVisibility(View.VISIBLE);
                //右部竖屏的时候状态栏
                ll_black_bg_right.setVisibility(View.VISIBLE);
                // The label is set to the exit text so the next tap in the floating menu takes the
                // leave-pro branch.
                baseMsgDialog.setProfessionalVersionText("退出专业版");
            } else {
                // The floating-menu setting is global and not stored per vmCode. The floating
                // window is created only when that setting is non-zero.
                if (CloudPhoneApplication.getCloudPhoneFloatingMenu() == 0) {
                    baseMsgDialog.setOpenFloatingMenu(false);
                } else {
                    baseMsgDialog.setOpenFloatingMenu(true);
                    //悬浮球
                    DialogSmallWindow.getInstance().initDialog(getActivity(), this::showCloudPhoneFloatFunctionDialog);
                }
                baseMsgDialog.updateOpenFloatingMenu();
            }

        } catch (Throwable ignored) {

        }
        // Hiding the loading panel keeps the 5-second timer from showing the token panel if it has
        // not fired yet. onConnectSuccess also opens location forwarding in
        // getVLocationInfoPersonal.
        ll_getting_device.setVisibility(View.GONE);
        onConnectSuccess = true;

        getShakeUtils();
    }


    private void getShakeUtils() {
        // The shake callback is empty, so binding only starts the sensor listening.
        // unBindShakeListener in onDestroy releases it.
        shakeUtils = new ShakeUtils(this);
        shakeUtils.bindShakeListener(() -> {
        });
    }

    private void unBindShakeListener() {
        // The null check lets onDestroy run this even when the connection never succeeded and no
        // ShakeUtils was created.
        if (ValueUtils.isNotEmpty(shakeUtils)) {
            shakeUtils.unBindShakeListener(() -> {
                LogTool.d(TAG, "销毁重力传感器监听");
            });
        }
    }

    /**
     * 云机服务停止
     */
    public void onStopped() {
        //停止服务
        if (mHandler != null) {
            // Posts STOPED_PHONE to the handler thread, which then tears down that same thread.
            // Once stopPhone has run, mHandler is null and later calls do nothing.
            mHandler.sendEmptyMessage(STOPED_PHONE);
        }
    }

    /**
     * 模拟按键发送
     *
     * @param keyCode
     */
    private void exeBgsSdk(int keyCode) {
        // Codes of 0 or below are dropped, and -1 is passed as the device id. For example, a back
        // tap becomes sendKeyEvent(-1, 158).
        if (keyCode > 0) {
            if (bgsSdk != null) {
                bgsSdk.sendKeyEvent(-1, keyCode);
            }
        }
    }

    //----------------------------------begin 提示----------------------------------------------
    private void createErrorDialog(Context context, int errorCode, String errorMsg, DialogInterface.OnClickListener sureOnClickListener) {
        // Posted to the UI thread so it can also be called from SDK callbacks or the handler
        // thread. Both buttons run the same listener, and every caller here passes one that
        // finishes the activity.
        runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("返回错误提示");
            builder.setMessage("CallBack返回了" + errorCode + " ; errMsg : " + errorMsg);
            builder.setNegativeButton("确定", sureOnClickListener);
            builder.setPositiveButton("取消", sureOnClickListener);
            AlertDialog alertDialog = builder.create();
            // Touches outside the dialog do not dismiss it, so the user has to press a button to
            // reach the listener.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        });

    }

    //----------------------------------end 提示----------------------------------------------


    //----------------------------------begin 权限申请----------------------------------------------
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the SDK camera or microphone according to which request code came back.
        if (requestCode == REQUEST_CAMERA_CODE) {
            if (bgsSdk != null)
                bgsSdk.openCamera();
        } else if (requestCode == REQUEST_MIC_CODE) {
            if (bgsSdk != null)
                bgsSdk.openMic();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

    }

    /**
     * 申请权限
     *
     * @param permission
     */
    public void onRequestPermission(String permission) {
        // A single permission string can match at most one branch. When it is already granted,
        // checkPermission returns true without requesting, so onRequestPermissionsResult is not
        // called for it.
        if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
            checkPermission(this, PERMISSION_MIC, REQUEST_MIC_CODE);
        }
        //申请摄像头
        if (Manifest.permission.CAMERA.equals(permission)) {
            checkPermission(this, PERMISSION_CAMERA, REQUEST_CAMERA_CODE);
        }
    }

    /**
     * 权限验证
     *
     * @param activity
     * @param permissions
     * @param requestCode
     * @return
     */
    public static boolean checkPermission(Activity activity, String[] permissions, int requestCode) {
        // Returns true only when every permission is already held. Otherwise it starts a system
        // request whose answer arrives in onRequestPermissionsResult with the given code.
        if (isPermissionGranted(activity, permissions)) {
            return true;
        } else {
            //如果没有，则动态请求权限
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
        return false;
    }


    /**
     * 判断权限是否都已授予
     *
     * @param activity
     * @param permissions
     * @return
     */
    public static boolean isPermissionGranted(Activity activity, String[] permissions) {
        //判断权限是否有了
        if (Build.VERSION.SDK_INT >= 23) { // 检测权限
            // Below API 23 the loop is skipped and the method returns true. An empty array also
            // returns true.
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
    //----------------------------------end 权限申请----------------------------------------------


    /**
     * 悬浮球显示的dialog
     * 完整版
     */
    private void showCloudPhoneFloatFunctionDialog() {
        // Sets the dialog's listeners again on each open and then shows it. It is reached from the
        // floating window, the more button and the back key.
        if (baseMsgDialog != null) {
            baseMsgDialog
                    .setVisibilityForRight(true)
                    .setVisibilityForLift(false)
                    .setSwitch(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The switch entry closes the menu and sends code 139, the same code
                            // as the menu key.
                            baseMsgDialog.dismiss();
                            keyCode = 139;
                            exeBgsSdk(keyCode);
                        }
                    })
                    .setDeviceHome(v -> {
                        baseMsgDialog.dismiss();
                        keyCode = 172;
                        try {
                            testGoHttp();
                        } catch (Throwable throwable) {
                        }
                        exeBgsSdk(keyCode);
                    })
                    .setOpenVirtualLocationOnClickListener(v -> {
                        // Virtual location is started through the manager with this activity.
                        // Updates then arrive on the bus and are forwarded by
                        // getVLocationInfoPersonal.
                        VirtualLocationPersonalManager.getInstance().privacyCompliance(getActivity());
                    })
                    .setOpenVirtualKEYOnClickListener(v -> {
                        // Toggles the stored per-device value between 0 and 1. Turning it on picks
                        // the bar from rotation (1 means the right bar), turning it off hides both
                        // bars, and the dialog stays open.
                        if (CloudPhoneApplication.getCloudPhoneVirtualKey(vmCode) == 0) {
                            baseMsgDialog.setOpenVirtualKey(true);
                            CloudPhoneApplication.setCloudPhoneVirtualKey(1, vmCode);
                            if (rotation == 1) {
                                ll_virtual_key.setVisibility(View.GONE);
                                ll_right_virtual_key.setVisibility(View.VISIBLE);
                            } else {
                                ll_virtual_key.setVisibility(View.VISIBLE);
                                ll_right_virtual_key.setVisibility(View.GONE);
                            }
                        } else {
                            baseMsgDialog.setOpenVirtualKey(false);
                            CloudPhoneApplication.setCloudPhoneVirtualKey(0, vmCode);
                            ll_virtual_key.setVisibility(View.GONE);
                            ll_right_virtual_key.setVisibility(View.GONE);
                        }
                        baseMsgDialog.updateOpenVirtualKey();
                    })
                    .setDeviceBack(v -> {
                        // Back from the menu sends 158 but leaves the dialog open, unlike home and
                        // switch, which close it first.
                        keyCode = 158;
                        exeBgsSdk(158);
                    })
                    .setDeviceExit(v -> {
                        // Same exit steps as ll_device_exit, after closing the menu.
                        baseMsgDialog.dismiss();
                        if (isCloudPhoneToken) {
                            isCloudPhoneToken = false;
                            LiveEventBus.get(Constants.SP_APP_DATA_CLOUD_PHONE_TOKEN).post("");
                        }
                        finish();
                    })
                    .setHighDefinition(v -> {
                        baseMsgDialog.dismiss();
                        showControlVideoSettingDialog();
                    })
                    .setShearPlate(v -> {
                        // Asks for consent before reading the clipboard. Only the agree button
                        // reads and sends the text, and the local clipboard is then blanked by
                        // copyToRemote.
                        CommonMsgDialog2 commonMsgDialog = new CommonMsgDialog2(this);
                        commonMsgDialog
                                .setTitleText("温馨提示")
                                .setVisibilityForRight(true)
                                .setVisibilityForLift(true)
                                .setMsgText("读取您剪贴板里的内容")
                                .setRightBtnText(getString(R.string.agreed_str))
                                .setLeftBtnText(getString(R.string.not_agreed_str))
                                .setRightBtnOnClickListener(v1 -> {
                                    // The consent dialog is closed before the read, so a failure
                                    // inside the try leaves no dialog behind.
                                    commonMsgDialog.dismiss();
                                    try {
                                        ClipData.Item clipDataItem = null;
                                        ClipData clipData = mClipboardManager.getPrimaryClip();
                                        if (ValueUtils.isNotEmpty(clipData) && clipData.getItemCount() > 0) {
                                            clipDataItem = clipData.getItemAt(0);

                                        }
                                        if (ValueUtils.isNotEmpty(clipDataItem) && ValueUtils.isNotEmpty(clipDataItem.getText())) {
                                            String data = clipDataItem.getText().toString();
                                            if (ValueUtils.isStrNotEmpty(data)) {
                                                copyToRemote(data.getBytes());
                                            }
                                        }
                                    } catch (Throwable ignored) {
                                    }
                                })
                                .setLeftBtnOnClickListener(v1 -> {
                                    commonMsgDialog.dismiss();
                                });

                        commonMsgDialog.setCancelable(true);
                        commonMsgDialog.setCanceledOnTouchOutside(true);
                        commonMsgDialog.show();

                    })
                    .setRebootOnClickListener(v -> {
                        // Passes the menu dialog along so a confirmed reboot can close both
                        // dialogs.
                        showRestartPhoneDialog(vmCode, baseMsgDialog);
                    })
                    .setProfessionalVersionOnClickListener(v -> {
                        //展示专业版
                        if (baseMsgDialog.getProfessionalVersionText().equals("专业版")) {
                            //清除全屏
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            //展示状态栏
                            //以下是顶部的状态栏
                            ll_black_bg_top.setVisibility(View.VISIBLE);
                            // 底部横屏的时候虚拟按键
                            ll_virtual_key.setVisibility(View.VISIBLE);
                            //右部竖屏的时候状态栏
                            ll_black_bg_right.setVisibility(View.VISIBLE);
                            //关闭悬浮球
                            DialogSmallWindow.getInstance().dismiss();

                            // Entering pro mode stores 1 for vmCode and swaps the label to the
                            // exit text. The floating window is dismissed because the black bars
                            // and keys take over its role. Any label text other than the two
                            // expected strings only closes the dialog.
                            baseMsgDialog.setProfessionalVersionText("退出专业版");
                            CloudPhoneApplication.setCloudPhoneProfessional(1, vmCode);
                        } else if (baseMsgDialog.getProfessionalVersionText().equals("退出专业版")) {
                            // Leaving pro mode reverses the steps above and restores the floating
                            // window, as the tv_out_professional_version handler does.
                            showFlagFullscreen();

                            ll_black_bg_top.setVisibility(View.GONE);
                            if (CloudPhoneApplication.getCloudPhoneVirtualKey(vmCode) == 0) {
                                baseMsgDialog.setOpenVirtualKey(false);
                                ll_virtual_key.setVisibility(View.GONE);
                            } else {
                                baseMsgDialog.setOpenVirtualKey(true);
                                ll_virtual_key.setVisibility(View.VISIBLE);
                            }
                            ll_black_bg_right.setVisibility(View.GONE);
                            //悬浮球
                            DialogSmallWindow.getInstance().initDialog(this, this::showCloudPhoneFloatFunctionDialog);
                            baseMsgDialog.setProfessionalVersionText("专业版");
                            CloudPhoneApplication.setCloudPhoneProfessional(0, vmCode);
                        }
                        // Runs after either branch, so the menu always closes after a pro-mode
                        // tap.
                        baseMsgDialog.dismiss();
                    })
                    .setFloatingMenuOnClickListener(v -> {
                        //记录一下悬浮球
                        if (CloudPhoneApplication.getCloudPhoneFloatingMenu() == 0) {
                            // The global floating-menu value flips between 0 and 1. The floating
                            // window is created or dismissed to match, and the dialog switch is
                            // refreshed.
                            baseMsgDialog.setOpenFloatingMenu(true);
                            CloudPhoneApplication.setCloudPhoneFloatingMenu(1);
                            //显示悬浮球
                            DialogSmallWindow.getInstance().initDialog(this, this::showCloudPhoneFloatFunctionDialog);

                        } else {
                            baseMsgDialog.setOpenFloatingMenu(false);
                            CloudPhoneApplication.setCloudPhoneFloatingMenu(0);
                            DialogSmallWindow.getInstance().dismiss();
                        }
                        baseMsgDialog.updateOpenFloatingMenu();
                    })
                    .setVolumeUpOnClickListener(v -> {
                        // Volume keys are sent as codes 115 (up) and 114 (down) and leave the menu
                        // open.
                        keyCode = 115;
                        exeBgsSdk(keyCode);
                    })
                    .setVolumeDownOnClickListener(v -> {
                        keyCode = 114;
                        exeBgsSdk(keyCode);
                    });

            baseMsgDialog.setCancelable(true);
            baseMsgDialog.setCanceledOnTouchOutside(true);

            try {
                // The stored quality's name is copied to the menu's quality label before it is
                // shown. A read failure only logs, and the label keeps its previous text.
                int cloudPhoneVideoQuality2 = CloudPhoneApplication.getCloudPhoneVideoQuality(vmCode);
                for (VideoPictureQuality videoPictureQuality : videoPictureQualityList) {
                    if (videoPictureQuality.getVideoQuality() == cloudPhoneVideoQuality2) {
                        videoPictureQuality.setSelect(true);
                        baseMsgDialog.setHighText(videoPictureQuality.getName());
                        break;
                    }
                }
            } catch (Throwable e) {
                LogTool.e("Throwable = " + e.getMessage());
            }
            baseMsgDialog.show();
        }
    }


    /**
     * 高清对话框
     */
    private void showControlVideoSettingDialog() {
        // Marks the stored quality as selected before the shared list is handed to the dialog, so
        // the dialog opens on the current choice.
        int cloudPhoneVideoQuality = CloudPhoneApplication.getCloudPhoneVideoQuality(vmCode);
        for (VideoPictureQuality videoPictureQuality : videoPictureQualityList) {
            if (videoPictureQuality.getVideoQuality() == cloudPhoneVideoQuality) {
                videoPictureQuality.setSelect(true);
            }
        }
        ControlVideoSettingDialog controlVideoSettingDialog = new ControlVideoSettingDialog(this);
        controlVideoSettingDialog
                .setVisibilityForRight(false)
                .setVisibilityForLift(false);
        controlVideoSettingDialog.setCancelable(true);
        controlVideoSettingDialog.setCanceledOnTouchOutside(true);
        controlVideoSettingDialog.updData(videoPictureQualityList);
        // A click clears all select flags and sets only the clicked entry, so exactly one entry is
        // selected after a choice.
        controlVideoSettingDialog.setOnItemClickListener((parent, view, position, id) -> {
            controlVideoSettingDialog.dismiss();
            // The local variable named videoPictureQualityList holds a single entry and shadows
            // the field, which is why the list itself is reached through this or
            // VideoPlayActivity.this. position must follow the same order as the field.
            VideoPictureQuality videoPictureQualityList = VideoPlayActivity.this.videoPictureQualityList.get(position);
            for (VideoPictureQuality videoPictureQuality : this.videoPictureQualityList) {
                videoPictureQuality.setSelect(false);
            }
            videoPictureQualityList.setSelect(true);
            // The choice is stored for vmCode before the stream changes. For example, tapping
            // position 1 (code 4) stores 4 and leads to setStreamConfig(1080, 1920, 8192, 30).
            CloudPhoneApplication.setCloudPhoneVideoQuality(videoPictureQualityList.getVideoQuality(), vmCode);
            controlVideoSettingDialog.getSelectCloudPhoneListAdapter().setmDatas(this.videoPictureQualityList);
            controlVideoSettingDialog.getSelectCloudPhoneListAdapter().notifyDataSetChanged();

            // The running stream is reconfigured immediately, and the success toast and button
            // label follow.
            updateControlVideoSettingDialog(videoPictureQualityList.getVideoQuality());

            showSuccessToast(getString(R.string.use_video_quality_toast_str) + videoPictureQualityList.getName());
            tv_high_definition.setText(videoPictureQualityList.getName());

        });
        controlVideoSettingDialog.show();

    }

    /**
     * 按画质设置视频流参数
     *
     * @param videoQuality
     */
    private void updateControlVideoSettingDialog(int videoQuality) {
        // Maps a quality code to width, height, bitrate and fps; any code other than 2, 3 or 4
        // leaves the stream as it is. For example, code 3 gives 720x1280, bitrate 6144 and 20 fps.
        if (videoQuality == 4) {
            setStreamConfig(1080, 1920, 8192, 30);
        } else if (videoQuality == 3) {
            setStreamConfig(720, 1280, 6144, 20);
        } else if (videoQuality == 2) {
            setStreamConfig(540, 960, 4096, 15);
        }

    }


    /**
     * 注册剪贴板
     *
     * @throws Throwable
     */
    private void registerClipEvents() throws Throwable {
        // The service is fetched only when it is not already held. A failure here propagates to
        // initView, which logs it.
        if (ValueUtils.isEmpty(mClipboardManager)) {
            mClipboardManager = (ClipboardManager) VideoPlayActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        // Records the time of each clipboard change in primaryTime and nothing else. It reads no
        // clip content.
        mOnPrimaryClipChangedListener = () -> {
            try {
                if (mClipboardManager.hasPrimaryClip()) {
                    if (mClipboardManager.getPrimaryClip().getItemCount() > 0) {
                        long current = System.currentTimeMillis();
                        // Changes less than 200 ms apart take the early return, and primaryTime
                        // moves forward in both paths. For example, changes at 1000 ms and 1150 ms
                        // differ by 150, so the second returns early with primaryTime set to 1150.
                        if (current - primaryTime < 200) {
                            primaryTime = current;
                            return;
                        }
                        primaryTime = current;

                    }
                }
            } catch (Throwable ignored) {

            }
        };
        mClipboardManager.removePrimaryClipChangedListener(mOnPrimaryClipChangedListener);
        mClipboardManager.addPrimaryClipChangedListener(mOnPrimaryClipChangedListener);


    }

    public void initLiveEventBus() {

        // Each observer body catches Throwable, so a failing event only logs and the observer
        // stays registered for the next one.
        LiveEventBus
                .get(Constants.SP_VAPP_DATA__EVENT_RUNNING_FOREGROUND, CurrentRunningForegroundEvent.class)
                .observeForever(mForegroundObserver = event -> {
                    try {
                        getCurrentRunningForegroundEvent(event);
                    } catch (Throwable e) {
                        LogTool.e("Vcut_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
                    }
                });

        LiveEventBus
                .get(Constants.SP_APP_DATA_EVENT_LOCATION_PERSONAL, VLocationInfoPersonal.class)
                .observeForever(mLocationObserver = locationInfo -> {
                    try {
                        getVLocationInfoPersonal(locationInfo);
                    } catch (Throwable e) {
                        LogTool.e("Vcut_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
                    }
                });


    }

    /**
     * 通知虚拟位置发生变化
     *
     * @param locationInfo
     */
    private void getVLocationInfoPersonal(VLocationInfoPersonal locationInfo) {
        LogTool.d("getVLocationInfoPersonal: " + locationInfo.toString());
        // Location events are dropped until onConnectSuccess has set the flag, which is never
        // cleared afterwards.
        if (onConnectSuccess) {
            //把传过来的经纬度截断到5位小数后再做固定偏移

            BigDecimal bg1 = new BigDecimal(String.valueOf(locationInfo.getLongitude()));
            // Going through String.valueOf makes the truncation work on the decimal text of the
            // float. ROUND_DOWN cuts toward zero at 5 places, so 10.1234567 becomes 10.12345 and
            // -10.1234567 becomes -10.12345.
            float longitude = (float) bg1.setScale(5, BigDecimal.ROUND_DOWN).doubleValue();

            BigDecimal bg2 = new BigDecimal(String.valueOf(locationInfo.getLatitude()));
            float latitude = (float) bg2.setScale(5, BigDecimal.ROUND_DOWN).doubleValue();

            BigDecimal bg3 = new BigDecimal(String.valueOf(locationInfo.getAltitude()));
            float altitude = (float) bg3.setScale(5, BigDecimal.ROUND_DOWN).doubleValue();


            // Fixed offsets are applied after truncation. For example, longitude 10.12345 becomes
            // about 10.117819 and latitude 20.76543 becomes about 20.768625, with float precision
            // limiting the last digits.
            longitude -= 0.005631f;
            latitude += 0.003195f;

            int result = sendLocationData(longitude, latitude, altitude, locationInfo.getFloor(), locationInfo.getHorizontalAccuracy(), locationInfo.getVerticalAccuracy(), locationInfo.getSpeed(), locationInfo.getDirection(), locationInfo.getTimestamp());

            // A result of 0 from the SDK means success; any other value is only logged.
            if (result == 0) {
                LogTool.d("getVLocationInfoPersonal: 位置发生成功");
            } else {
                LogTool.d("getVLocationInfoPersonal: 位置发生失败");
            }
        }

    }

    private void getCurrentRunningForegroundEvent(CurrentRunningForegroundEvent event) {
        // Fed by the foreground event on the bus. A background report finishes the activity, which
        // ends the SDK session in onDestroy.
        boolean currentRunningForeground = event.isCurrentRunningForeground();
        if (currentRunningForeground) {
            LogTool.d("getCurrentRunningForegroundEvent 前台运行");
        } else {
            LogTool.d("getCurrentRunningForegroundEvent 后台运行");
            finish();
        }

    }


    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    /**
     * Left empty so the system back action does not close the screen. onKeyDown turns back presses
     * into the floating menu instead.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the floating menu and is reported as handled. Other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showCloudPhoneFloatFunctionDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * These callback methods have empty bodies, so calling any of them has no effect on this
     * screen.
     */
    public void onCloudAppEvent(int result, int params) {

    }

    /**
     * This one-argument overload does nothing. The two-argument onDisconnected is the one that
     * shows the error dialog and finishes.
     */
    public void onDisconnected(int params) {
    }

    public void onReconnecting(int params) {
    }

    public void onCloudNotify(int result, String params) {
    }

    public void onPlayInfo(String video) {
    }

    public void onStreamingProtocol(int type) {
    }

    public void onDecodeVideoType(int type) {
    }

    public void onVideoSizeChanged(int width, int height) {
    }

    public void onRenderedFirstFrame(int width, int height) {
    }

    public void onSensorInput(int type, int x, String Y) {
    }

    public void onTransparentMsg(int channelId, String resCmdId, String resData) {
    }

    public void onGameScreenshots(String msgId, byte[] data) {
    }

    public void onGameVideo(String msgId, String data, int dataLen) {
    }

    public void onTelphoneCall(String data) {
    }

    public void onOutputClipper(String data) {
    }

    public void onOutputBright(float data) {
    }

    public void onScreenRotation() {
    }


    /**
     * Last known microphone and camera permission state, written by
     * getRecordAudioAndCameraPermissions and its request callbacks.
     */
    boolean recordAudioAndCameraPermissions = false;

    /**
     * 检查并申请麦克风和相机权限
     *
     * @return 是否已获得权限
     */
    public boolean getRecordAudioAndCameraPermissions() {
        // When both permissions are already held, this returns true at once. Otherwise it starts a
        // request and returns the field as it stands; the callbacks update it later.
        try {
            if (XXPermissions.isGranted(getActivity(), Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)) {
                recordAudioAndCameraPermissions = true;
            } else {
                XXPermissions.with(this)
                        // 申请麦克风和相机权限
                        .permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(@NonNull List<String> permissions, boolean all) {
                                if (all) {

                                    LogTool.d("== XXPermissions 授权成功");
                                    recordAudioAndCameraPermissions = true;
                                } else {
                                    // A partial grant also sets the field to true, the same as a
                                    // full grant.
                                    recordAudioAndCameraPermissions = true;
                                    LogTool.d("== XXPermissions 获取部分权限成功，但部分权限未正常授予");
                                }
                            }

                            @Override
                            public void onDenied(@NonNull List<String> permissions, boolean never) {
                                // A permanent denial sets the field to false and opens the app's
                                // permission settings page. An ordinary denial only sets it to
                                // false.
                                if (never) {
                                    recordAudioAndCameraPermissions = false;
                                    LogTool.d("== XXPermissions 被永久拒绝授权，请手动授予外部存储权限权限");
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(getActivity(), permissions);
                                } else {
                                    LogTool.d("== XXPermissions 获取外部存储权限失败");
                                    recordAudioAndCameraPermissions = false;
                                }
                            }
                        });
            }

        } catch (Throwable e) {
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
        }
        return recordAudioAndCameraPermissions;
    }


    /**
     * 刷新云手机token
     *
     * @param padCode
     */
    private void bindNewCode(String padCode) {

        // POSTs the code as JSON, so vmCode "X1" gives {"padCode":"X1"}. onFailure and onError
        // only hide the progress dialog, and onError also shows a retry toast.
        long timestamp = new Date().getTime();
        Map<String, Object> map = new HashMap();
        map.put("padCode", padCode);
        String json_mobile_fason = new Gson().toJson(map);
        LogTool.d("刷新云机token bindNewCode " + json_mobile_fason);

        // The JSON is sent with a UTF-8 JSON media type.
        RequestBody body_mobile_fason = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json_mobile_fason);
        try {
            NewOkHttpPersonal.getOkHttp(VideoPlayActivity.this).request(RequestType.POST, InsHttpApi.bindNewCode(), new ResDataListener() {
                @Override
                public void onStart(long requestId) {
                    LogTool.d("bindNewCode =======qrsCode  " + requestId + " onStart ");
                    showDialog();

                }

                @Override
                public void onSuccess(String responseString, int statusCode, long requestId) {
                    // 响应内容即新的云机token，不写入日志
                    LogTool.d("bindNewCode =======qrsCode  " + requestId + " res received");
                    hideDialog();
                    // The whole response body is taken as the new token and the SDK is started
                    // again with it. The flag makes exit post an empty token event later.
                    isCloudPhoneToken = true;
                    serverToken = responseString;
                    if (bgsSdk != null) {
                        bgsSdk.startPhone(serverToken);
                    }
                }

                @Override
                public void onFailure(Message msg, int statusCode, long requestId) {
                    LogTool.d("bindNewCode =======qrsCode  " + requestId + " onFailure " + msg.obj.toString());
                    hideDialog();
                }

                @Override
                public void onError(String msg, int statusCode, long requestId) {
                    LogTool.d("bindNewCode =======qrsCode  " + requestId + " onError " + msg);
                    hideDialog();
                    showErrorToast("请稍后重试");
                }
            }, body_mobile_fason, false, timestamp);
        } catch (Throwable bt) {
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(bt));
        }
    }

    /**
     * Created with no explicit looper, so it uses the looper of the thread constructing the
     * activity. It shows toasts built from the code in obj plus a fixed string. Returning false
     * lets the Handler's own handleMessage run as well.
     */
    Handler handler = new Handler(message -> {
        switch (message.what) {
            // getCloudPhoneReboot posts 66 with the phone code as obj; 77 appends
            // resume_factory_cloud_phone_str instead.
            case 66:
                String v1 = (String) message.obj;
                ToastIos.getInstance().show(v1 + getString(R.string.reboot_cloud_hopne_tag_str));
                break;

            case 77:
                String v2 = (String) message.obj;
                ToastIos.getInstance().show(v2 + getString(R.string.resume_factory_cloud_phone_str));
                break;
        }
        return false;
    });

    /**
     * 重启云手机确认对话框
     */
    private void showRestartPhoneDialog(String cloudPhoneCode, BaseMsgPersonalDialog baseMsgDialog) {
        // A confirmation step before rebooting. Close and cancel shut only this dialog.
        CommonMsgDialog2 commonMsgDialog2 = new CommonMsgDialog2(this);
        commonMsgDialog2
                .setTitleText(getString(R.string.tips_title_str))
                .setVisibilityForRight(true)
                .setVisibilityForLift(true)
                .setMsgText(getString(R.string.restart_phone_msg_str))
                .setRightBtnText(getString(R.string.ok_str))
                .setLeftBtnText(getString(R.string.cancel_text))
                .setCloseDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonMsgDialog2.dismiss();
                    }
                })
                .setRightBtnOnClickListener(v -> {
                    // Confirm closes both this dialog and the floating menu before the reboot
                    // request is sent.
                    commonMsgDialog2.dismiss();
                    baseMsgDialog.dismiss();
                    getCloudPhoneReboot(cloudPhoneCode);
                })
                .setLeftBtnOnClickListener(v -> {
                    commonMsgDialog2.dismiss();
                });
        commonMsgDialog2.setCancelable(true);
        commonMsgDialog2.setCanceledOnTouchOutside(true);
        commonMsgDialog2.show();
    }

    /**
     * 重启云手机
     *
     * @param cloudPhoneCode 云手机CODE
     */
    private void getCloudPhoneReboot(String cloudPhoneCode) {

        long timestamp = new Date().getTime();
        Map<String, Object> map = new HashMap();
        List<String> list = new ArrayList<>();
        // The single code is wrapped in a list, so "X1" gives {"padCodes":["X1"]}.
        list.add(cloudPhoneCode);
        map.put("padCodes", list);
        String json_mobile_fason = new Gson().toJson(map);
        LogTool.d("重启云手机实例 getCloudPhoneReboot " + json_mobile_fason);

        RequestBody body_mobile_fason = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json_mobile_fason);
        try {
            NewOkHttpPersonal.getOkHttp(VideoPlayActivity.this).request(RequestType.POST, InsHttpApi.getCloudPhoneReboot(), new ResDataListener() {
                @Override
                public void onStart(long requestId) {
                    LogTool.d("getCloudPhoneReboot =======qrsCode  " + requestId + " onStart ");
                    showDialog();

                }

                @Override
                public void onSuccess(String responseString, int statusCode, long requestId) {
                    LogTool.d("getCloudPhoneReboot =======qrsCode  " + requestId + " res " + responseString);
                    hideDialog();
                    // Success posts message 66 with the phone code to handler, which toasts the
                    // code plus the reboot text. Failure and error only hide the progress dialog.
                    Message message = new Message();
                    message.what = 66;
                    message.obj = cloudPhoneCode;
                    handler.sendMessage(message);
                }

                @Override
                public void onFailure(Message msg, int statusCode, long requestId) {
                    LogTool.d("getCloudPhoneReboot =======qrsCode  " + requestId + " onFailure " + msg.obj.toString());
                    hideDialog();
                }

                @Override
                public void onError(String msg, int statusCode, long requestId) {
                    LogTool.d("getCloudPhoneReboot =======qrsCode  " + requestId + " onError " + msg);
                    hideDialog();

                }
            }, body_mobile_fason, false, timestamp);
        } catch (Throwable bt) {
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(bt));
        }

    }


}
