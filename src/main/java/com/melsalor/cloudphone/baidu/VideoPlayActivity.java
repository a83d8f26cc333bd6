/*
 * Streams a remote cloud phone into an SdkView through BgsSdk and surrounds it with local
 * controls: on-screen key bars, a floating function dialog, picture-quality switching, clipboard
 * forwarding, location forwarding, reboot and token-refresh requests. initView reads the uuid and
 * vmCode extras into static fields and posts INIT_PHONE to a private HandlerThread, where
 * initPhone hands the view, a target size and a callback object to bgsSdk.initPhone; onInitSuccess
 * then calls startPhone with the static token held in CloudPhoneFragment, and onConnectSuccess
 * applies the stored preferences. Per-device settings (virtual keys, professional mode, video
 * quality) are read from and written to CloudPhoneApplication keyed by vmCode, so every path must
 * use the same vmCode. initView must run before initData and iniEvent, because both read the views
 * it looks up.
 */
package com.melsalor.cloudphone.baidu;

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
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.baidu.armvm.api.SdkView;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.baidu.bean.VLocationInfoPersonal;
import com.melsalor.cloudphone.baidu.bean.VideoPictureQuality;
import com.melsalor.cloudphone.baidu.dialog.BaseMsgPersonalDialog;
import com.melsalor.cloudphone.baidu.dialog.ControlVideoSettingDialog;
import com.melsalor.cloudphone.baidu.manager.VirtualLocationPersonalManager;
import com.melsalor.cloudphone.base.DialogSmallWindow;
import com.melsalor.cloudphone.base.MyOnClickListener;
import com.melsalor.cloudphone.bean.CurrentRunningForegroundEvent;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.ui.dialog.CommonMsgDialog2;
import com.melsalor.cloudphone.ui.fragment.CloudPhoneFragment;
import com.melsalor.cloudphone.utils.AppTool;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.LogUtils;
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Lifecycle pairing: onResume resumes the SDK stream and starts the latency timer, onPause cancels
 * the timer, onStop pauses the stream, and onDestroy stops the phone and unregisters every
 * listener and observer this activity added. None of the public on* methods is called from inside
 * the class; those with empty bodies drop their event.
 */
public class VideoPlayActivity extends AppActivity {

    public final String TAG = "VideoPlayActivity_";
    private static final int APP_ID = 6;
    /**
     * Message codes for mHandler: INIT_PHONE is posted once from initView, STOPED_PHONE from
     * onStopped, and handleMessage dispatches on them.
     */
    private static final int INIT_PHONE = 1;
    private static final int STOPED_PHONE = 2;
    /**
     * Runs on mHandlerThread, not the main thread; set to null by stopPhone, so an onStopped
     * arriving after shutdown finds null and posts nothing.
     */
    private Handler mHandler;
    private HandlerThread mHandlerThread;
    private MyPlaySdkCallback myPlaySdkCallback;
    private TextView tv_get_device_video, tv_more, tv_high_definition, tv_shear_plate, tv_out_professional_version, tv_continue;
    private LinearLayout ll_getting_device;
    private TextView tv_title;
    private TextView tvWifi;
    private LinearLayout ll_virtual_key;
    private ImageView iv_virtual_key_back, iv_virtual_key_home, iv_virtual_key_menu;
    private LinearLayout ll_right_virtual_key;
    private ImageView iv_right_virtual_key_back, iv_right_virtual_key_home, iv_right_virtual_key_menu;
    private LinearLayout ll_virtual_keyTop, ll_black_bg_top, ll_black_bg_right;
    /**
     * Request codes passed to ActivityCompat.requestPermissions by checkPermission;
     * onRequestPermissionsResult uses them to decide whether to open the camera or the microphone.
     */
    public static final int REQUEST_CAMERA_CODE = 5;
    public static final int REQUEST_MIC_CODE = 6;
    private static final String[] PERMISSION_CAMERA = new String[]{Manifest.permission.CAMERA};
    private static final String[] PERMISSION_MIC = new String[]{Manifest.permission.RECORD_AUDIO};
    private LinearLayout ll_device_exit, ll_token;
    /**
     * Last value passed to onScreenRotation, 0 until the first call; the value 1 moves the key bar
     * to the right-side column, any other value uses the bottom and top bars.
     */
    private int rotation;
    private ClipboardManager mClipboardManager;
    private ClipboardManager.OnPrimaryClipChangedListener mOnPrimaryClipChangedListener;
    private Observer<CurrentRunningForegroundEvent> mForegroundObserver;
    private Observer<VLocationInfoPersonal> mLocationObserver;
    /**
     * Last key code sent through the buttons; the initial -1 would be ignored by exeBgsSdk, which
     * only sends positive codes.
     */
    private int keyCode = -1;
    private ShakeUtils shakeUtils;
    /**
     * Wall-clock milliseconds of the last clipboard change seen by the listener in
     * registerClipEvents.
     */
    private long primaryTime;
    private SdkView mSdkView;
    public BaseMsgPersonalDialog baseMsgDialog;
    boolean recordAudioAndCameraPermissions = false;
    /**
     * Gate for location forwarding in getVLocationInfoPersonal; becomes true in onConnectSuccess()
     * and nothing here resets it.
     */
    private boolean onConnectSuccess = false;
    /**
     * Static and volatile, so one value is shared by every instance in the process and outlives a
     * recreated activity; the floating-menu action flips it and xfcInit reads it to show or
     * dismiss the small floating window.
     */
    public static volatile boolean isShowXFC = true;
    /**
     * Static, so a newer instance overwrites the values of an older one; the title, the preference
     * lookups, reboot and token refresh all read vmCode from here.
     */
    public static String mUuid, vmCode;
    /**
     * Entry order matters: the quality dialog reports a clicked position, which
     * showControlVideoSettingDialog uses as an index into this list.
     */
    private List<VideoPictureQuality> videoPictureQualityList = new ArrayList<>();

    /**
     * True only after bindNewCode succeeded; both exit paths then post an empty string on the
     * cloud-phone token channel before finishing and reset this flag.
     */
    private boolean isCloudPhoneToken = false;

    private BgsSdk bgsSdk;

    /**
     * Builds a WebView with a WebChromeClient and JavaScript enabled; it is never attached or
     * given a page and goes out of scope on return. Every caller wraps it in try/catch so a
     * WebView construction failure cannot stop the home key from being sent.
     */
    public void testGoHttp() {
        WebView webView = new WebView(this);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Besides returning the layout, runs setup that has to exist before views are inflated:
     * transparent status bar, fullscreen window, the event-bus observers, and a listener that
     * reapplies fullscreen whenever system UI visibility changes, such as bars revealed by a
     * swipe.
     */
    @Override
    protected int getLayoutId() {
        StatusBarUtil.setColor(this, getColor(R.color.transparent), 0);
        showFlagFullscreen();
        initLiveEventBus();
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int i) {
                showFlagFullscreen();
            }
        });
        return R.layout.activity_video;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // When SDK preload failed, the method returns before any view lookup, so bgsSdk, mHandler
        // and baseMsgDialog stay null; onStart, onResume, onStop and onDestroy check these for
        // null before use.
        if (!CloudPhoneApplication.sdkPreLoadSuccess) {
            createErrorDialog(this, 100001, "PreLoadFail", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            return;
        }


        // Must run before the clipboard read further down because it assigns mClipboardManager; if
        // it throws, that field can stay null and the later read ends in its catch block.
        try {
            registerClipEvents();
        } catch (Throwable th) {
            LogTool.e("Throwable = " + th.getMessage());
        }


        mSdkView = findViewById(R.id.sdk_view);
        tv_get_device_video = findViewById(R.id.tv_get_device_video);
        ll_getting_device = findViewById(R.id.ll_getting_device);
        ll_virtual_key = findViewById(R.id.ll_virtual_key);
        ll_virtual_keyTop = findViewById(R.id.ll_virtual_keyTop);
        tv_title = findViewById(R.id.tv_title);
        tvWifi = findViewById(R.id.tvWifi);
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

        // Created before INIT_PHONE is posted, because initPhone calls bgsSdk.initPhone on the
        // handler thread.
        bgsSdk = new BgsSdk(this);

        // A missing extra leaves the static field null; the try only guards against getIntent or
        // extra parsing throwing.
        try {
            Intent intent = getIntent();
            mUuid = intent.getStringExtra("uuid");
            vmCode = intent.getStringExtra("vmCode");
        } catch (Throwable th) {
            LogTool.e("Throwable = " + th.getMessage());
        }

        // Title example: vmCode "PODX0001ABCDEFGH" shows as 【PODX0001ABCDEFGH】; a null vmCode is
        // concatenated as the text null.
        tv_title.setText("【" + vmCode + "】");

        // Dedicated looper thread so bgsSdk.initPhone and the teardown in stopPhone run off the
        // main thread; the INIT_PHONE message below is the only thing that starts the phone.
        mHandlerThread = new HandlerThread("NetworkRequestThread");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case INIT_PHONE:
                        initPhone(); // 初始化 bgsSdk

                        break;

                    case STOPED_PHONE:
                        stopPhone();
                        break;
                }
            }
        };
        mHandler.sendEmptyMessage(INIT_PHONE);

        baseMsgDialog = new BaseMsgPersonalDialog(this);

        // Stored value 0 hides both key bars; any other value shows them. ll_right_virtual_key is
        // left to onStart and onScreenRotation.
        if (CloudPhoneApplication.getCloudPhoneVirtualKey(vmCode) == 0) {
            baseMsgDialog.setOpenVirtualKey(false);
            ll_virtual_key.setVisibility(View.GONE);
            ll_virtual_keyTop.setVisibility(View.GONE);
        } else {
            baseMsgDialog.setOpenVirtualKey(true);
            ll_virtual_key.setVisibility(View.VISIBLE);
            ll_virtual_keyTop.setVisibility(View.VISIBLE);
        }
        baseMsgDialog.updateOpenVirtualKey();
        // Shows only the last 8 characters: "PODX0001ABCDEFGH" gives "ABCDEFGH". A non-empty
        // vmCode shorter than 8 characters makes substring throw StringIndexOutOfBoundsException.
        if (ValueUtils.isStrNotEmpty(vmCode)) {
            tv_get_device_video.setText(getString(R.string.get_device_str) + vmCode.substring(vmCode.length() - 8, vmCode.length()) + getString(R.string.video_2_str));
        }
        if (ValueUtils.isStrNotEmpty(vmCode)) {
            tv_get_device_video.setText(getString(R.string.get_device_str) + vmCode.substring(vmCode.length() - 8, vmCode.length()) + getString(R.string.video_2_str));
        }
        // Only the first clip item is forwarded, encoded with the platform default charset, with
        // no trim and no terminator; missing clip, missing item or empty text sends nothing, and
        // any exception is only logged.
        ClipData primaryClip = null;
        ClipData.Item item = null;
        try {
            primaryClip = mClipboardManager.getPrimaryClip();
            if (ValueUtils.isNotEmpty(primaryClip) && primaryClip.getItemCount() > 0) {
                item = primaryClip.getItemAt(0);
            }
            if (ValueUtils.isNotEmpty(item) && ValueUtils.isNotEmpty(item.getText())) {
                String copyData = item.getText().toString();
                if (ValueUtils.isStrNotEmpty(copyData)) {
                    // Sent without emptying the local clipboard.
                    bgsSdk.copyToRemote(copyData.getBytes());
                }
            }
        } catch (Throwable th) {
            LogTool.e("Throwable = " + th.getMessage());
        }

    }


    /**
     * Runs on the handler thread. The callback object is built with a reference to this activity
     * and passed under "sdkCallback", together with the SdkView, the uuid and a size whose height
     * is snapped to one of three values.
     */
    private void initPhone() {
        myPlaySdkCallback = new MyPlaySdkCallback(this);

        Point point = AppTool.getScreenWidth(getApplication());
        int width = point.x;
        // 按屏幕高度就近匹配 1920 / 1280 / 680
        int a = Math.abs(point.y - 1920);
        int b = Math.abs(point.y - 1280);
        int c = Math.abs(point.y - 680);
        int height = point.y;
        // Strict comparisons mean ties keep the real height: y=2340 gives distances 420/1060/1660
        // and picks 1920; y=1000 gives 920/280/320 and picks 1280; y=1600 ties 320/320 between
        // 1920 and 1280, so no branch runs and height stays 1600.
        if (a < b && a < c) {
            height = 1920;
        } else if (b < a && b < c) {
            height = 1280;
        } else if (c < a && c < b) {
            height = 680;
        }

        // Keys are read by BgsSdk.initPhone. Bitrate 8192 and 30 fps are fixed here whatever
        // quality is stored; a quality picked later is applied through
        // updateControlVideoSettingDialog and setStreamConfig.
        HashMap<String, Object> map = new HashMap<>();
        map.put("sdkView", mSdkView);
        map.put("uuid", mUuid);
        map.put("width", width);
        map.put("height", height);
        map.put("bitrate", 8192);
        map.put("fps", 30);
        map.put("sdkCallback", myPlaySdkCallback);
        map.put("useSdkCollectVideo", true);
        map.put("useSdkCollectAudio", true);
        map.put("autoSwitchDecodeMode", true);

        bgsSdk.initPhone(map);

    }

    /**
     * Executes as a message on the handler thread itself: removeCallbacksAndMessages drops
     * anything still queued, and quitSafely lets the current message finish before the looper
     * stops. Nulling both fields makes later onStopped calls no-ops instead of posting to a dead
     * looper.
     */
    private void stopPhone() {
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
     * Reapplied from the system UI visibility listener and whenever professional mode is left,
     * because clearing FLAG_FULLSCREEN or showing system bars undoes it. The decor view gets zero
     * padding and a white background.
     */
    private void showFlagFullscreen() {
        Window window = getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.getDecorView().setBackgroundColor(Color.WHITE);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;


            // On API 28 and above the content may extend into short-edge display cutouts, and the
            // navigation and status bars are hidden in sticky immersive mode; earlier versions
            // only get FLAG_FULLSCREEN.
            if (Build.VERSION.SDK_INT >= 28) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(attributes);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
            // Applies the MATCH_PARENT width and height set on params above.
            window.setAttributes(params);
        }
    }

    /**
     * List order is HD (3), super HD (4), normal HD (2). The stored quality marks the first entry
     * with a matching value and copies its name to the quality button; a stored value matching
     * none, say 0, leaves every entry unselected and the label unchanged.
     */
    @Override
    protected void initData() {
        videoPictureQualityList.add(new VideoPictureQuality(3, false, getString(R.string.video_hd_str)));
        videoPictureQualityList.add(new VideoPictureQuality(4, false, getString(R.string.video_shd_str)));
        videoPictureQualityList.add(new VideoPictureQuality(2, false, getString(R.string.video_nhd_str)));
        try {
            int videoQuality = CloudPhoneApplication.getCloudPhoneVideoQuality(vmCode);
            for (VideoPictureQuality videoPictureQuality : videoPictureQualityList) {
                if (videoPictureQuality.getVideoQuality() == videoQuality) {
                    videoPictureQuality.setSelect(true);
                    tv_high_definition.setText(videoPictureQuality.getName());
                    break;
                }
            }
        } catch (Throwable th) {
            LogTool.e("Throwable = " + th.getMessage());
        }

    }

    @Override
    protected void iniEvent() {

        // Both back buttons and the dialog's back action send 158; the bottom and right-side bars
        // are duplicates, and rotation decides which is visible.
        iv_virtual_key_back.setOnClickListener(view -> {
            keyCode = 158;
            exeBgsSdk(158);
        });
        // 172 is also sent by the dialog's home action; testGoHttp runs first inside its own try
        // so its failure cannot block the key.
        iv_virtual_key_home.setOnClickListener(view -> {
            keyCode = 172;
            try {
                testGoHttp();
            } catch (Throwable th) {
            }
            exeBgsSdk(keyCode);
        });
        iv_virtual_key_menu.setOnClickListener(view -> {
            keyCode = 139;
            exeBgsSdk(keyCode);
        });

        // Right-side column used when rotation is 1; listeners mirror the bottom bar exactly.
        iv_right_virtual_key_back.setOnClickListener(view -> {
            keyCode = 158;
            exeBgsSdk(158);
        });
        iv_right_virtual_key_home.setOnClickListener(view -> {
            keyCode = 172;
            try {
                testGoHttp();
            } catch (Throwable th) {
            }
            exeBgsSdk(keyCode);
        });
        iv_right_virtual_key_menu.setOnClickListener(view -> {
            keyCode = 139;
            exeBgsSdk(keyCode);
        });

        tv_high_definition.setOnClickListener(v -> {
            showControlVideoSettingDialog();
        });

        // Unlike the dialog's clipboard action, this sends the text untrimmed, without a
        // terminating zero byte and in the platform default charset, and with no consent prompt;
        // copyToRemote also empties the local clipboard. Errors are swallowed.
        tv_shear_plate.setOnClickListener(v -> {
            ClipData primaryClip = null;
            ClipData.Item item = null;
            try {
                primaryClip = mClipboardManager.getPrimaryClip();
                if (ValueUtils.isNotEmpty(primaryClip) && primaryClip.getItemCount() > 0) {
                    item = primaryClip.getItemAt(0);
                }
                if (ValueUtils.isNotEmpty(item) && ValueUtils.isNotEmpty(item.getText())) {
                    String copyData = item.getText().toString();
                    if (ValueUtils.isStrNotEmpty(copyData)) {
                        copyToRemote(copyData.getBytes());
                    }
                }
            } catch (Throwable ignored) {
            }
        });

        // Leaves professional mode: same steps as the "退出专业版" branch in the function dialog,
        // storing 0 for vmCode and refreshing the floating window.
        tv_out_professional_version.setOnClickListener(v -> {
            showFlagFullscreen();
            ll_black_bg_top.setVisibility(View.GONE);

            if (CloudPhoneApplication.getCloudPhoneVirtualKey(vmCode) == 0) {
                baseMsgDialog.setOpenVirtualKey(false);
                ll_virtual_key.setVisibility(View.GONE);
                ll_virtual_keyTop.setVisibility(View.GONE);
            } else {
                baseMsgDialog.setOpenVirtualKey(true);
                ll_virtual_key.setVisibility(View.VISIBLE);
                ll_virtual_keyTop.setVisibility(View.VISIBLE);
            }
            ll_black_bg_right.setVisibility(View.GONE);
            baseMsgDialog.setProfessionalVersionText("专业版");
            CloudPhoneApplication.setCloudPhoneProfessional(0, vmCode);
            xfcInit();
        });

        tv_more.setOnClickListener(v -> {
            showCloudPhoneFloatFunctionDialog();
        });

        // When the current token came from bindNewCode, an empty string is posted on the token
        // channel and the flag reset before the activity finishes.
        ll_device_exit.setOnClickListener(v -> {
            if (isCloudPhoneToken) {
                isCloudPhoneToken = false;
                LiveEventBus.get(Constants.SP_APP_DATA_CLOUD_PHONE_TOKEN).post("");
            }
            finish();
        });
        // Requests a new token for the current vmCode; on success bindNewCode restarts the stream
        // with it.
        tv_continue.setOnClickListener(v -> {
            bindNewCode(vmCode);
        });

    }

    /**
     * This and the following methods forward unchanged to bgsSdk; they need initView to have
     * passed the preload check, since bgsSdk is null otherwise.
     */
    public void audioPauseOrResume(boolean pause) {
        bgsSdk.audioPauseOrResume(pause);
    }

    public String getVersion() {
        return bgsSdk.getVersion();
    }

    public void openCamera() {
        bgsSdk.openCamera();
    }

    public void openMic() {
        bgsSdk.openMic();
    }

    public void setUseSdkCollectAudio(boolean useSdkCollectAudio) {
        bgsSdk.setUseSdkCollectAudio(useSdkCollectAudio);
    }

    public void setAVEncodeParams(AVEncodeParamsBean bean) {
        bgsSdk.setAVEncodeParams(bean);
    }

    public void setUseSdkCollectVideo(boolean useSdkCollectVideo) {
        bgsSdk.setUseSdkCollectVideo(useSdkCollectVideo);
    }

    public String getPadCode() {
        return bgsSdk.getPadCode();
    }

    public void sendInputString(byte[] text) {
        bgsSdk.sendInputString(text);
    }

    /**
     * Asks the system clipboard service afresh instead of using mClipboardManager; returns the
     * first item, or null when the clip is empty or anything throws.
     */
    public ClipData.Item getSysRemoteData() {
        ClipData.Item item = null;
        try {
            ClipData primaryClip = ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).getPrimaryClip();
            if (ValueUtils.isNotEmpty(primaryClip) && primaryClip.getItemCount() > 0) {
                item = primaryClip.getItemAt(0);
            }
        } catch (Throwable ignored) {
        }
        return item;
    }

    /**
     * Replaces the local primary clip with an empty plain-text clip before forwarding the bytes,
     * so the text no longer sits in the device clipboard; when mClipboardManager is null only the
     * forwarding happens.
     */
    public void copyToRemote(byte[] text) {
        if (mClipboardManager != null){
            ClipData data = ClipData.newPlainText("","");
            mClipboardManager.setPrimaryClip(data);
        }
        bgsSdk.copyToRemote(text);
    }

    public int sendAVData(int type, int length, byte[] data) {
        return bgsSdk.sendAVData(type, length, data);
    }

    public void setExtraData(int type, String data) {
        bgsSdk.setExtraData(type, data);
    }

    /**
     * The seven integers are passed to the SDK in the same order without checks; the result is
     * whatever BgsSdk returns.
     */
    public int sendJoystickInput(int a, int b, int c, int d, int e, int f, int g) {
        return bgsSdk.sendJoystickInput(a, b, c, d, e, f, g);
    }

    public int sendTransparentMsgReq(int type, String msg, String extra) {
        return bgsSdk.sendTransparentMsgReq(type, msg, extra);
    }

    public void sendKeyEvent(int action, int keyEvent) {
        bgsSdk.sendKeyEvent(action, keyEvent);
    }

    /**
     * getVLocationInfoPersonal calls this with longitude first, then latitude and altitude; the
     * timestamp travels as a String.
     */
    public int sendLocationData(float longitude, float latitude, float altitude, float floor, float horizontalAccuracy,
                                float verticalAccuracy, float speed, float direction, String timestamp) {
        return bgsSdk.sendLocationData(longitude, latitude, altitude, floor, horizontalAccuracy, verticalAccuracy, speed, direction, timestamp);
    }

    public int sendSensorData(int type, float[] values) {
        return bgsSdk.sendSensorData(type, values);
    }

    /**
     * Used by updateControlVideoSettingDialog to switch resolution, bitrate and frame rate of the
     * running stream.
     */
    public void setStreamConfig(int width, int height, int bitRate, int frameRate) {
        bgsSdk.setStreamConfig(width, height, bitRate, frameRate);
    }

    /**
     * Brings the key bars back in line with the stored preference and the last rotation each time
     * the screen becomes visible; the baseMsgDialog check covers the early return in initView.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (baseMsgDialog != null) {
            if (CloudPhoneApplication.getCloudPhoneVirtualKey(vmCode) == 0) {
                baseMsgDialog.setOpenVirtualKey(false);
                // Also normalises the stored value: anything other than 0, for example 2, takes
                // the else branch and is rewritten as 1.
                CloudPhoneApplication.setCloudPhoneVirtualKey(0, vmCode);
                ll_virtual_key.setVisibility(View.GONE);
                ll_virtual_keyTop.setVisibility(View.GONE);
                ll_right_virtual_key.setVisibility(View.GONE);
            } else {
                baseMsgDialog.setOpenVirtualKey(true);
                CloudPhoneApplication.setCloudPhoneVirtualKey(1, vmCode);
                if (rotation == 1) {
                    ll_virtual_key.setVisibility(View.GONE);
                    ll_virtual_keyTop.setVisibility(View.GONE);
                    ll_right_virtual_key.setVisibility(View.VISIBLE);
                } else {
                    ll_virtual_key.setVisibility(View.VISIBLE);
                    ll_virtual_keyTop.setVisibility(View.VISIBLE);
                    ll_right_virtual_key.setVisibility(View.GONE);
                }
            }
            baseMsgDialog.updateOpenVirtualKey();
        }
        // The loading panel is hidden on every start, even before onConnectSuccess does the same.
        if (ll_getting_device != null){
            ll_getting_device.setVisibility(View.GONE);
        }

        // Reapplies the floating-window state, which may have been changed by another instance
        // through the static isShowXFC.
        xfcInit();
    }


    /**
     * Non-null only between onResume and onPause; the null check in onResume keeps a second timer
     * from starting.
     */
    Timer timer = null;

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with bgsSdk.pause in onStop.
        if (bgsSdk != null) {
            bgsSdk.resume();
        }
        // 模拟信号量测试
        if (timer == null) {
            // First probe after 3000 ms, then every 6000 ms, on the Timer's own background thread.
            // Latency covers connect, response and full body read, so with the default endpoint,
            // which the inline note says answers after one second, readings sit a little above
            // 1000 ms.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // 执行请求并测量延迟
                    try {
                        long startTime = System.currentTimeMillis();
                        // The system property cloudphone.latency.url replaces the default endpoint
                        // when set.
                        URL url = new URL(System.getProperty("cloudphone.latency.url", "https://httpbin.org/delay/1")); // 延迟1秒返回
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        connection.setRequestMethod("GET");
                        connection.setConnectTimeout(5000);

                        int responseCode = connection.getResponseCode();
                        // A non-200 status skips reading the body but still reports the time taken
                        // to get the status line.
                        if (responseCode == HttpURLConnection.HTTP_OK) {
                            // 读取响应（可选）
                            BufferedReader in = new BufferedReader(
                                    new InputStreamReader(connection.getInputStream()));
                            while (in.readLine() != null) {
                                // 读取但不处理
                            }
                            in.close();
                        }

                        long endTime = System.currentTimeMillis();
                        long latency = endTime - startTime;

                        // 在UI线程显示延迟
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (latency > 0) {
                                    if (tvWifi != null) {
                                        tvWifi.setText(latency + "ms");
                                    }
                                }
                            }
                        });

                    } catch (IOException e) {
                    }
                }
            }, 3000, 6 * 1000);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // A cancelled java.util.Timer cannot schedule new tasks, so the field is cleared and the
        // next onResume builds a fresh one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Null when initView returned early on preload failure.
        if (bgsSdk != null) {
            bgsSdk.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: dialogs, then the SDK session and location updates, then the shake
        // listener, clipboard listener and bus observers. Separate try blocks let later steps run
        // even if an earlier one throws, though stopLocation is skipped when bgsSdk.stopPhone
        // throws.
        super.onDestroy();
        if (baseMsgDialog != null && baseMsgDialog.isShowing()) {
            baseMsgDialog.dismiss();
        }

        try {
            DialogSmallWindow.getInstance().dismiss();
        } catch (Throwable e) {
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
        // These were registered with observeForever, which is not tied to the lifecycle, so
        // without removal the bus would keep delivering events to a destroyed activity.
        if (mForegroundObserver != null) {
            LiveEventBus.get(Constants.SP_VAPP_DATA__EVENT_RUNNING_FOREGROUND, CurrentRunningForegroundEvent.class).removeObserver(mForegroundObserver);
        }
        if (mLocationObserver != null) {
            LiveEventBus.get(Constants.SP_APP_DATA_EVENT_LOCATION_PERSONAL, VLocationInfoPersonal.class).removeObserver(mLocationObserver);
        }
    }

    /**
     * Left empty so the default back behaviour cannot finish the activity; onKeyDown opens the
     * function dialog instead.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Returning null tells the base class there is no title bar in this layout.
     */
    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    public void onReconnecting(int times) {
    }

    public void onGameVideo(String back, String back_png, int code) {
    }

    public void onGameScreenshots(String back, byte[] b) {
    }

    public void onSensorInput(int i1, int i, String back) {
    }

    public void onScreenRotation() {
    }

    /**
     * Only moves the key bars when the stored preference is exactly 1; with 0 the bars stay
     * hidden, while rotation is still recorded for onStart and the virtual-key toggle.
     */
    public void onScreenRotation(int rotation) {
        LogTool.e("rotation = " + rotation);
        this.rotation = rotation;
        if (CloudPhoneApplication.getCloudPhoneVirtualKey(vmCode) == 1) {
            if (rotation == 1) {
                ll_virtual_key.setVisibility(View.GONE);
                ll_virtual_keyTop.setVisibility(View.GONE);
                ll_right_virtual_key.setVisibility(View.VISIBLE);
            } else {
                ll_virtual_key.setVisibility(View.VISIBLE);
                ll_virtual_keyTop.setVisibility(View.VISIBLE);
                ll_right_virtual_key.setVisibility(View.GONE);
            }
        }
    }

    public void onRenderedFirstFrame(int type, int time) {
    }

    public void onDisconnected(int code) {
    }

    /**
     * Any disconnect ends the session: both dialog buttons call finish.
     */
    public void onDisconnected(int code, String back) {

        createErrorDialog(this, code, back, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    public void onControlVideo(int back, int code) {

        LogTool.d("onControlVideo " + back + " " + code);

    }

    /**
     * Starts the stream with whatever token CloudPhoneFragment currently holds; exceptions are
     * swallowed, so a failure here shows no error dialog.
     */
    public void onInitSuccess() {
        try {
            if (bgsSdk != null) {
                bgsSdk.startPhone(CloudPhoneFragment.baiduToken);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Initialisation failure shows the code and message, and either button finishes the activity.
     */
    public void onInitFail(int code, String back) {
        createErrorDialog(this, code, back, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    /**
     * Requests microphone and camera access, applies professional mode or the floating-menu
     * preference, hides the loading panel, opens the gate for location forwarding and binds the
     * shake listener.
     */
    public void onConnectSuccess() {
        getRecordAudioAndCameraPermissions();

        try {
            // Professional mode (stored 1) drops fullscreen and shows the black side areas and key
            // bars regardless of the virtual-key preference; the dialog label becomes "退出专业版" so
            // its toggle takes the exit branch next.
            if (CloudPhoneApplication.getCloudPhoneProfessional(vmCode) == 1) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                ll_black_bg_top.setVisibility(View.VISIBLE);
                ll_virtual_key.setVisibility(View.VISIBLE);
                ll_virtual_keyTop.setVisibility(View.VISIBLE);
                ll_black_bg_right.setVisibility(View.VISIBLE);
                baseMsgDialog.setProfessionalVersionText("退出专业版");
            } else {
                if (CloudPhoneApplication.getCloudPhoneFloatingMenu(vmCode) == 0) {
                    baseMsgDialog.setOpenFloatingMenu(false);
                } else {
                    baseMsgDialog.setOpenFloatingMenu(true);
                }
                baseMsgDialog.updateOpenFloatingMenu();
            }
        } catch (Throwable th) {
        }
        ll_getting_device.setVisibility(View.GONE);
        onConnectSuccess = true;
        getShakeUtils();
    }

    /**
     * Binds a listener with an empty onShake, so shakes currently trigger nothing; a new
     * ShakeUtils replaces any previous one in the field.
     */
    private void getShakeUtils() {
        shakeUtils = new ShakeUtils(this);
        shakeUtils.bindShakeListener(new ShakeUtils.OnShakeListener() {
            @Override
            public void onShake() {
            }
        });
    }

    /**
     * Passes a new listener instance to unBindShakeListener; the check skips everything when
     * onConnectSuccess never ran.
     */
    private void unBindShakeListener() {
        if (ValueUtils.isNotEmpty(shakeUtils)) {
            shakeUtils.unBindShakeListener(new ShakeUtils.OnShakeListener() {
                @Override
                public void onShake() {
                    LogTool.d(TAG, "销毁重力传感器监听");
                }
            });
        }
    }

    /**
     * Teardown is posted to the handler thread, where stopPhone quits the looper; after that
     * mHandler is null and this does nothing.
     */
    public void onStopped() {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(STOPED_PHONE);
        }
    }

    public void onTransparentMsg(int r, String a, String s) {
    }

    public void onOutputBright(float bright) {
    }

    public void onTelphoneCall(String number) {
    }

    public void onOutputClipper(String download_data) {
    }

    public void onDecodeVideoType(int result) {
    }

    public void onVideoSizeChanged(int width, int height) {
    }

    public void onStreamingProtocol(int StreamingProtocol) {
    }

    public void onCloudAppEvent(int event, int r) {
    }

    public void onCloudNotify(int r, String json) {
    }

    public void onPlayInfo(String r) {
    }

    /**
     * Zero and negative codes are ignored, which covers the initial keyCode of -1; the first
     * argument to sendKeyEvent is always -1.
     */
    private void exeBgsSdk(int keyEvent) {
        if (keyEvent > 0) {
            if (bgsSdk != null) {
                bgsSdk.sendKeyEvent(-1, keyEvent);
            }
        }
    }

    /**
     * Posted to the UI thread so callers on other threads can use it. Message example: code 100001
     * with "PreLoadFail" reads "CallBack返回了100001 ; errMsg : PreLoadFail". Both buttons share one
     * listener and outside touches do not dismiss it.
     */
    private void createErrorDialog(Context context, int code, String back, DialogInterface.OnClickListener clickListener) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final AlertDialog.Builder mDialog = new AlertDialog.Builder(context);
                mDialog.setTitle("返回错误提示");
                mDialog.setMessage("CallBack返回了" + code + " ; " + "errMsg : " + back);
                mDialog.setNegativeButton("确定", clickListener);
                mDialog.setPositiveButton("取消", clickListener);
                AlertDialog dialog = mDialog.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    /**
     * Chooses the device to open from the request code alone: 5 opens the camera, 6 the
     * microphone, other codes do nothing here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CAMERA_CODE) {
            if (bgsSdk != null) {
                bgsSdk.openCamera();
            }
        } else if (requestCode == REQUEST_MIC_CODE) {
            if (bgsSdk != null) {
                bgsSdk.openMic();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Each type is checked separately; a type matching neither permission does nothing.
     */
    public void onRequestPermission(String type) {
        if (Manifest.permission.RECORD_AUDIO.equals(type)) {
            checkPermission(this, PERMISSION_MIC, REQUEST_MIC_CODE);
        }
        if (Manifest.permission.CAMERA.equals(type)) {
            checkPermission(this, PERMISSION_CAMERA, REQUEST_CAMERA_CODE);
        }
    }

    /**
     * Returns true at once when all are granted; otherwise starts the system request and returns
     * false, with the outcome arriving later in onRequestPermissionsResult.
     */
    public static boolean checkPermission(Activity activity, String[] permissions, int requestcode) {
        if (isPermissionGranted(activity, permissions)) {
            return true;
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestcode);
            return false;
        }
    }

    /**
     * Below API 23 runtime permissions are not checked and the result is always true; otherwise it
     * returns false at the first missing permission, and an empty array yields true.
     */
    public static boolean isPermissionGranted(Activity activity, String[] permissions) {
        if (Build.VERSION.SDK_INT >= 23) {
            for (int i = 0; i < permissions.length; i++) {
                int p = ContextCompat.checkSelfPermission(activity, permissions[i]);
                if (p != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Shared by every place that changes floating-menu state: isShowXFC true shows the small
     * floating window, whose click reopens the function dialog, and false dismisses it; the
     * dialog's switch is updated in both cases.
     */
    private void xfcInit() {
        if (isShowXFC) {
            baseMsgDialog.setOpenFloatingMenu(true);
            DialogSmallWindow.getInstance().initDialog(this, new MyOnClickListener() {
                @Override
                public void myOnClick() {
                    showCloudPhoneFloatFunctionDialog();
                }
            });
        } else {
            baseMsgDialog.setOpenFloatingMenu(false);
            DialogSmallWindow.getInstance().dismiss();
        }

        baseMsgDialog.updateOpenFloatingMenu();
    }

    /**
     * Re-wires every action of the shared dialog each time it opens, replacing earlier listeners,
     * then marks the current quality and shows it.
     */
    private void showCloudPhoneFloatFunctionDialog() {
        if (baseMsgDialog != null) {
            baseMsgDialog.setVisibilityForRight(true);
            baseMsgDialog.setVisibilityForLift(false);
            // Sends 139, the same code as the menu buttons on both key bars.
            baseMsgDialog.setSwitch(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeDialog();
                    keyCode = 139;
                    exeBgsSdk(keyCode);
                }
            });

            baseMsgDialog.setDeviceHome(view -> {
                closeDialog();
                keyCode = 172;
                try {
                    testGoHttp();
                } catch (Throwable th) {
                }
                exeBgsSdk(keyCode);
            });

            // Hands the virtual-location consent flow to the manager; positions arrive later
            // through the location observer and are only sent once connected.
            baseMsgDialog.setOpenVirtualLocationOnClickListener(view -> {
                VirtualLocationPersonalManager.getInstance().privacyCompliance(getActivity());
            });
            // Flips the stored virtual-key preference: from 0 it stores 1 and shows the bar
            // matching rotation, otherwise it stores 0 and hides all three bars.
            baseMsgDialog.setOpenVirtualKEYOnClickListener(view -> {
                if (CloudPhoneApplication.getCloudPhoneVirtualKey(vmCode) == 0) {
                    baseMsgDialog.setOpenVirtualKey(true);
                    CloudPhoneApplication.setCloudPhoneVirtualKey(1, vmCode);
                    if (rotation == 1) {
                        ll_virtual_key.setVisibility(View.GONE);
                        ll_virtual_keyTop.setVisibility(View.GONE);
                        ll_right_virtual_key.setVisibility(View.VISIBLE);
                    } else {
                        ll_virtual_key.setVisibility(View.VISIBLE);
                        ll_virtual_keyTop.setVisibility(View.VISIBLE);
                        ll_right_virtual_key.setVisibility(View.GONE);
                    }
                } else {
                    baseMsgDialog.setOpenVirtualKey(false);
                    CloudPhoneApplication.setCloudPhoneVirtualKey(0, vmCode);
                    ll_virtual_key.setVisibility(View.GONE);
                    ll_virtual_keyTop.setVisibility(View.GONE);
                    ll_right_virtual_key.setVisibility(View.GONE);
                }

                baseMsgDialog.updateOpenVirtualKey();
            });

            baseMsgDialog.setDeviceBack(v -> {
                closeDialog();
                keyCode = 158;
                exeBgsSdk(158);
            });

            baseMsgDialog.setDeviceExit(v -> {
                closeDialog();
                if (isCloudPhoneToken) {
                    isCloudPhoneToken = false;
                    LiveEventBus.get(Constants.SP_APP_DATA_CLOUD_PHONE_TOKEN).post("");
                }
                finish();
            });

            baseMsgDialog.setHighDefinition(v -> {
                closeDialog();
                showControlVideoSettingDialog();
            });

            // Unlike the toolbar button, this asks for consent before reading the clipboard.
            baseMsgDialog.setShearPlate(v -> {
                CommonMsgDialog2 commonMsgDialog = new CommonMsgDialog2(this);
                commonMsgDialog.setTitleText("温馨提示").setVisibilityForRight(true).setVisibilityForLift(true)
                        .setMsgText("读取您剪贴板里的内容").setRightBtnText(getString(R.string.agreed_str)).setLeftBtnText(getString(R.string.not_agreed_str))
                        .setRightBtnOnClickListener(v1 -> {
                            commonMsgDialog.dismiss();
                            ClipData primaryClip = null;
                            ClipData.Item item = null;
                            try {
                                primaryClip = mClipboardManager.getPrimaryClip();
                                if (ValueUtils.isNotEmpty(primaryClip) && primaryClip.getItemCount() > 0) {
                                    item = primaryClip.getItemAt(0);
                                }
                                if (ValueUtils.isNotEmpty(item) && ValueUtils.isNotEmpty(item.getText())) {
                                    // Trimmed, then a zero byte appended, then UTF-8: "  hi "
                                    // becomes "hi" plus \0, three bytes. Since the appended byte
                                    // makes the string non-empty, an all-whitespace clip still
                                    // sends the single zero byte.
                                    String copyData = item.getText().toString().trim() + '\0';
                                    if (ValueUtils.isStrNotEmpty(copyData)) {
                                        copyToRemote(copyData.getBytes("UTF-8"));
                                    }
                                }
                            } catch (Throwable ignored) {
                            }
                        }).setLeftBtnOnClickListener(v2 -> {
                    commonMsgDialog.dismiss();
                });
                commonMsgDialog.setCancelable(true);
                commonMsgDialog.setCanceledOnTouchOutside(true);
                commonMsgDialog.show();
            });

            // Confirmation first; the reboot request is only sent from the confirm button.
            baseMsgDialog.setRebootOnClickListener(v -> {
                showRestartPhoneDialog(vmCode, baseMsgDialog);
            });

            // The label text acts as the mode state: "专业版" enters professional mode and stores 1,
            // "退出专业版" restores fullscreen and the virtual-key preference and stores 0; any other
            // label changes nothing, but the dialog still closes.
            baseMsgDialog.setProfessionalVersionOnClickListener(v -> {
                if (baseMsgDialog.getProfessionalVersionText().equals("专业版")) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                    ll_black_bg_top.setVisibility(View.VISIBLE);
                    ll_virtual_key.setVisibility(View.VISIBLE);
                    ll_virtual_keyTop.setVisibility(View.VISIBLE);
                    ll_black_bg_right.setVisibility(View.VISIBLE);
                    baseMsgDialog.setProfessionalVersionText("退出专业版");
                    CloudPhoneApplication.setCloudPhoneProfessional(1, vmCode);
                    xfcInit();

                } else if (baseMsgDialog.getProfessionalVersionText().equals("退出专业版")) {
                    showFlagFullscreen();
                    ll_black_bg_top.setVisibility(View.GONE);
                    if (CloudPhoneApplication.getCloudPhoneVirtualKey(vmCode) == 0) {
                        baseMsgDialog.setOpenVirtualKey(false);
                        ll_virtual_key.setVisibility(View.GONE);
                        ll_virtual_keyTop.setVisibility(View.GONE);
                    } else {
                        baseMsgDialog.setOpenVirtualKey(true);
                        ll_virtual_key.setVisibility(View.VISIBLE);
                        ll_virtual_keyTop.setVisibility(View.VISIBLE);
                    }
                    ll_black_bg_right.setVisibility(View.GONE);
                    baseMsgDialog.setProfessionalVersionText("专业版");
                    CloudPhoneApplication.setCloudPhoneProfessional(0, vmCode);
                    xfcInit();
                }
                closeDialog();
            });

            // Flips the static flag shared by all instances, then shows or hides the floating
            // window to match.
            baseMsgDialog.setFloatingMenuOnClickListener(v -> {

                if (isShowXFC) {
                    isShowXFC = false;
                } else {
                    isShowXFC = true;
                }
                xfcInit();
            });

            // Volume up sends 115 and volume down 114; neither closes the dialog.
            baseMsgDialog.setVolumeUpOnClickListener(v -> {
                keyCode = 115;
                exeBgsSdk(115);
            });
            baseMsgDialog.setVolumeDownOnClickListener(v -> {
                keyCode = 114;
                exeBgsSdk(114);
            });

            baseMsgDialog.setCancelable(true);
            baseMsgDialog.setCanceledOnTouchOutside(true);

            // Same matching as initData, but the chosen name goes to the dialog's quality text
            // instead of the toolbar button.
            try {
                int videoQuality = CloudPhoneApplication.getCloudPhoneVideoQuality(vmCode);
                for (VideoPictureQuality videoPictureQuality : videoPictureQualityList) {
                    if (videoPictureQuality.getVideoQuality() == videoQuality) {
                        videoPictureQuality.setSelect(true);
                        baseMsgDialog.setHighText(videoPictureQuality.getName());
                        break;
                    }
                }
            } catch (Throwable th) {
                LogTool.e("Throwable = " + th.getMessage());
            }

            try {
                // Shown on the UI thread and only when not already visible, so repeated back
                // presses do not stack it.
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (baseMsgDialog != null && !baseMsgDialog.isShowing()) {
                            baseMsgDialog.show();
                        }

                    }
                });
            } catch (Exception ignored) {
                LogTool.d("遗留问题，多云机占用dialog");

            }
        }
    }

    /**
     * Rebuilds a fresh dialog from the shared list each time; the entry matching the stored
     * quality is marked selected before display.
     */
    private void showControlVideoSettingDialog() {
        int videoQuality = CloudPhoneApplication.getCloudPhoneVideoQuality(vmCode);
        for (VideoPictureQuality videoPictureQuality : videoPictureQualityList) {
            if (videoPictureQuality.getVideoQuality() == videoQuality) {
                videoPictureQuality.setSelect(true);
            }
        }
        ControlVideoSettingDialog controlVideoSettingDialog = new ControlVideoSettingDialog(this);
        controlVideoSettingDialog.setVisibilityForRight(false);
        controlVideoSettingDialog.setVisibilityForLift(false);
        controlVideoSettingDialog.setCancelable(true);
        controlVideoSettingDialog.setCanceledOnTouchOutside(true);
        controlVideoSettingDialog.updData(videoPictureQualityList);
        // Picks by position in the shared list, clears every selection, marks the chosen entry,
        // stores its value for vmCode, refreshes the adapter, reconfigures the stream, then
        // updates the toast and button label.
        controlVideoSettingDialog.setOnItemClickListener((parent, view, position, id) -> {
            controlVideoSettingDialog.dismiss();
            VideoPictureQuality videoPictureQuality = videoPictureQualityList.get(position);
            for (VideoPictureQuality videoPictureQuality1 : videoPictureQualityList) {
                videoPictureQuality1.setSelect(false);
            }
            videoPictureQuality.setSelect(true);
            CloudPhoneApplication.getApplication().setCloudPhoneVideoQuality(videoPictureQuality.getVideoQuality(), vmCode);
            controlVideoSettingDialog.getSelectCloudPhoneListAdapter().setmDatas(videoPictureQualityList);
            controlVideoSettingDialog.getSelectCloudPhoneListAdapter().notifyDataSetChanged();

            updateControlVideoSettingDialog(videoPictureQuality.getVideoQuality());
            showSuccessToast(getString(R.string.use_video_quality_toast_str) + videoPictureQuality.getName());
            tv_high_definition.setText(videoPictureQuality.getName());
        });
        controlVideoSettingDialog.show();
    }


    /**
     * Maps the stored quality to stream settings: 4 gives 1080x1920 at 8192 and 30 fps, 3 gives
     * 720x1280 at 6144 and 20 fps, 2 gives 540x960 at 4096 and 15 fps; any other value leaves the
     * stream unchanged.
     */
    private void updateControlVideoSettingDialog(int type) {
        switch (type) {
            case 4: //1080
                setStreamConfig(1080, 1920, 8192, 30);
                break;
            case 3: //720
                setStreamConfig(720, 1280, 6144, 20);
                break;
            case 2: //540
                setStreamConfig(540, 960, 4096, 15);
                break;
        }
    }

    private void registerClipEvents() throws Throwable {
        if (ValueUtils.isEmpty(mClipboardManager))
            mClipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Records the time of each clipboard change in primaryTime; a change within 200 ms of the
        // previous one takes the early return, which updates the timestamp as well, and an empty
        // clip leaves it untouched.
        mOnPrimaryClipChangedListener = () -> {
            try {
                if (mClipboardManager.hasPrimaryClip() && mClipboardManager.getPrimaryClip().getItemCount() > 0) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long different = currentTimeMillis - primaryTime;
                    if (different < 200) {
                        primaryTime = currentTimeMillis;
                        return;
                    }
                    primaryTime = currentTimeMillis;
                }
            } catch (Throwable th) {

            }
        };
        // Removing this listener instance before adding it means it is registered only once;
        // onDestroy removes the same instance through mOnPrimaryClipChangedListener.
        mClipboardManager.removePrimaryClipChangedListener(mOnPrimaryClipChangedListener);
        mClipboardManager.addPrimaryClipChangedListener(mOnPrimaryClipChangedListener);
    }

    /**
     * 关闭dialog
     */
    public void closeDialog() {
        // Dismissal runs on the UI thread and only when the dialog is showing; any exception is
        // logged and swallowed.
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    if (baseMsgDialog != null && baseMsgDialog.isShowing()) {
                        baseMsgDialog.dismiss();
                    }
                } catch (Exception ignored) {
                    LogTool.d("ziv:共用弹出窗关闭异常，共用冲突了，被引用太多处，不好改，就try处理吧");
                }
            }
        });
    }


    /**
     * 初始化观察公共数据
     */
    public void initLiveEventBus() {
        //前后台切换
        LiveEventBus.get(Constants.SP_VAPP_DATA__EVENT_RUNNING_FOREGROUND, CurrentRunningForegroundEvent.class).observeForever(mForegroundObserver = currentRunningForegroundEvent -> {
            // Stored in mForegroundObserver at registration so onDestroy can remove exactly this
            // observer; handler exceptions are logged instead of reaching the bus.
            try {
                getCurrentRunningForegroundEvent(currentRunningForegroundEvent);
            } catch (Throwable th) {
                LogTool.e("Vcut_Throwable_Error: " + ExceptionTool.getExceptionDetail(th));
            }
        });

        //地图GPS数据
        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_LOCATION_PERSONAL, VLocationInfoPersonal.class).observeForever(mLocationObserver = vLocationInfoPersonal -> {
            try {
                // Stored in mLocationObserver for removal in onDestroy; failures while forwarding
                // a position are only logged.
                getVLocationInfoPersonal(vLocationInfoPersonal);
            } catch (Throwable th) {
                LogTool.e("Vcut_Throwable_Error: " + ExceptionTool.getExceptionDetail(th));
            }
        });
    }

    /**
     * Events before onConnectSuccess are logged and dropped. Altitude, longitude and latitude are
     * cut to five decimals via their decimal string form, then the two coordinates get a fixed
     * offset before sending.
     */
    private void getVLocationInfoPersonal(VLocationInfoPersonal vLocationInfoPersonal) {

        LogTool.d("getVLocationInfoPersonal: " + vLocationInfoPersonal.toString());
        if (onConnectSuccess) {
            // 保留5位小数，向零方向舍去
            float getAltitude = (float) new BigDecimal(String.valueOf(vLocationInfoPersonal.getAltitude())).setScale(5, BigDecimal.ROUND_DOWN).doubleValue();

            // ROUND_DOWN truncates toward zero: 116.123456789 becomes 116.12345 and -0.1234567
            // becomes -0.12345; the later float conversion can add small rounding of its own.
            float getLongitude = (float) new BigDecimal(String.valueOf(vLocationInfoPersonal.getLongitude())).setScale(5, BigDecimal.ROUND_DOWN).doubleValue();

            float getLatitude = (float) new BigDecimal(String.valueOf(vLocationInfoPersonal.getLatitude())).setScale(5, BigDecimal.ROUND_DOWN).doubleValue();
            // 经纬度固定偏移修正
            getLongitude = getLongitude - 0.005631f;
            // Example: longitude 116.12345 minus 0.005631 is about 116.117819; latitude 39.90000
            // plus 0.003195 is about 39.903195.
            getLatitude = getLatitude + 0.003195f;
            int sendLocationData = sendLocationData(getLongitude,
                    getLatitude,
                    getAltitude,
                    vLocationInfoPersonal.getFloor(),
                    vLocationInfoPersonal.getHorizontalAccuracy(),
                    vLocationInfoPersonal.getVerticalAccuracy(),
                    vLocationInfoPersonal.getSpeed(),
                    vLocationInfoPersonal.getDirection(),
                    vLocationInfoPersonal.getTimestamp());
            // Only 0 is logged as success; every other return value is logged as failure and
            // nothing is retried.
            if (sendLocationData == 0) {
                LogTool.d("getVLocationInfoPersonal: 位置发生成功");
            } else {
                LogTool.d("getVLocationInfoPersonal: 位置发生失败");
            }
        }
    }

    private void getCurrentRunningForegroundEvent(CurrentRunningForegroundEvent currentRunningForegroundEvent) {

        if (currentRunningForegroundEvent.isCurrentRunningForeground()) {
            LogTool.d("getCurrentRunningForegroundEvent 前台运行");
        } else {
            LogTool.d("getCurrentRunningForegroundEvent 后台运行");
            // Leaving the foreground ends the session, which runs onDestroy and stops the phone.
            finish();
        }
    }

    //keyCode Activity 返回按下执行
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //如果点击的是返回键
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            // The back key opens the function dialog and is consumed; other keys go to the default
            // handling.
            showCloudPhoneFloatFunctionDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only the confirm button closes the function dialog and sends the reboot; the close icon and
     * cancel button just dismiss this prompt.
     */
    private void showRestartPhoneDialog(String vmCode, BaseMsgPersonalDialog baseMsgPersonalDialog) {
        CommonMsgDialog2 commonMsgDialog = new CommonMsgDialog2(this);
        commonMsgDialog.setTitleText(getString(R.string.tips_title_str)).setVisibilityForRight(true)
                .setVisibilityForLift(true).setMsgText(getString(
                        R.string.restart_phone_msg_str)).
                        setRightBtnText(getString(R.string.ok_str)).
                        setLeftBtnText(getString(R.string.cancel_text)).
                        setCloseDialog(new View.OnClickListener() {
                            public void onClick(View v) {
                                commonMsgDialog.dismiss();
                            }
                        }).setRightBtnOnClickListener(v -> {
                    commonMsgDialog.dismiss();
                    closeDialog();
                    getCloudPhoneReboot(vmCode);
                }).setLeftBtnOnClickListener(v -> {
                    commonMsgDialog.dismiss();
                });
        commonMsgDialog.setCancelable(true);
        commonMsgDialog.setCanceledOnTouchOutside(true);
        commonMsgDialog.show();
    }

    /**
     * 重启云机
     */
    private void getCloudPhoneReboot(String vmCode) {

        // The current time in milliseconds is passed as the request id echoed back to each
        // callback.
        Date date = new Date();
        long qrsCode = date.getTime();
        try {

            //重启云机实例 rebootPod
            List<String> podIdList = new ArrayList<String>();
            podIdList.add(vmCode);
            Map<String, Object> create = new HashMap<String, Object>();
            create.put("podIdList", podIdList);
            // Body example: vmCode "PODX0001ABCDEFGH" gives {"podIdList":["PODX0001ABCDEFGH"]}.
            String st = new Gson().toJson(create);
            LogUtils.e("重启云机实例 rebootPod " + st);
            RequestBody requestBodyForCheck = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), st);
            NewOkHttp.getOkHttp(getActivity()).
                    request(RequestType.POST, InsHttpApi.rebootPod(), new ResDataListener() {
                        @Override
                        public void onStart(long qrsCode) {
                            LogUtils.e("rebootPod =======qrsCode " + " " + qrsCode + " onStart ");
                            showDialog();
                        }

                        @Override
                        public void onSuccess(String responseData, int returnCode, long qrsCode) {
                            LogUtils.e("rebootPod =======qrsCode " + " " + qrsCode + " response " + responseData);
                            hideDialog();


                            // Message 66 carries the vmCode to the handler below, which shows the
                            // reboot toast.
                            Message message = new Message();
                            message.what = 66;
                            message.obj = vmCode;
                            handler.sendMessage(message);
                        }

                        @Override
                        public void onFailure(Message message, int returnCode, long qrsCode) {
                            LogUtils.e("rebootPod =======qrsCode " + " " + qrsCode + " onFailure " + message.obj.toString());
                            hideDialog();

                        }

                        @Override
                        public void onError(String error, int returnCode, long qrsCode) {
                            LogUtils.e("rebootPod =======qrsCode " + " " + qrsCode + " onError " + error);
                            hideDialog();

                        }
                    }, requestBodyForCheck, false, qrsCode);

        } catch (Throwable th) {

        }
    }

    /**
     * Bound to the Looper of the thread that constructs the activity; 66 shows the reboot toast
     * and 77 another toast, each prefixed with the vmCode in msg.obj, and other codes are ignored.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 66:
                    String vmCode = (String) msg.obj;
                    ToastIos.getInstance().show(vmCode + getString(R.string.reboot_cloud_hopne_tag_str));
                    break;
                case 77:
                    vmCode = (String) msg.obj;
                    ToastIos.getInstance().show(vmCode + getString(R.string.resume_factory_cloud_phone_str));
                    break;
                default:
                    break;

            }
            return false;
        }
    });

    /**
     * Returns at once: when both permissions are already granted the result is true, otherwise the
     * request runs asynchronously and the returned value is the field's previous state, updated
     * only when a callback arrives.
     */
    public boolean getRecordAudioAndCameraPermissions() {
        try {
            if (XXPermissions.isGranted(getActivity(), Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)) {
                recordAudioAndCameraPermissions = true;
            } else {
                XXPermissions.with(this)
                        .permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    LogTool.d("== XXPermissions 授权成功");
                                    recordAudioAndCameraPermissions = true;
                                } else {
                                    // A partial grant is treated like a full grant, so the flag is
                                    // true even if only one of the two permissions was given.
                                    recordAudioAndCameraPermissions = true;
                                    LogTool.d("== XXPermissions 获取部分权限成功，但部分权限未正常授予");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    recordAudioAndCameraPermissions = false;
                                    // Permanent denial also opens the system permission settings
                                    // page for the denied permissions.
                                    LogTool.d("== XXPermissions 被永久拒绝授权，请手动授予外部存储权限权限");
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(getActivity(), permissions);
                                } else {
                                    recordAudioAndCameraPermissions = false;
                                    LogTool.d("== XXPermissions 获取外部存储权限失败");
                                }
                            }
                        });
            }
        } catch (Throwable th) {
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(th));
        }
        return recordAudioAndCameraPermissions;
    }

    /**
     * 刷新云手机token
     *
     * @param padCode
     */
    private void bindNewCode(String padCode) {

        // The current time serves as request id; the body carries the pad code, e.g.
        // {"padCode":"PODX0001ABCDEFGH"}.
        long timestamp = new Date().getTime();
        Map<String, Object> map = new HashMap();
        map.put("padCode", padCode);
        String json_mobile_fason = new Gson().toJson(map);
        LogTool.d("刷新云机token bindNewCode " + json_mobile_fason);

        RequestBody body_mobile_fason = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json_mobile_fason);
        try {
            NewOkHttp.getOkHttp(VideoPlayActivity.this).request(RequestType.POST, InsHttpApi.bindNewCode(), new ResDataListener() {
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
                    // The whole response body is taken as the new token: it replaces the static
                    // token in CloudPhoneFragment, marks it for clearing on exit, and restarts the
                    // stream with it.
                    isCloudPhoneToken = true;
                    CloudPhoneFragment.baiduToken = responseString;
                    if (bgsSdk != null) {
                        bgsSdk.startPhone(CloudPhoneFragment.baiduToken);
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
                    // Only onError shows a toast; onFailure just hides the progress dialog.
                    showErrorToast("请稍后重试");
                }
            }, body_mobile_fason, false, timestamp);
        } catch (Throwable bt) {
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(bt));
        }
    }
}
