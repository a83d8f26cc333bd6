/*
 * Runs one cloud phone session inside this fragment's SdkView. getInstance stores the device uuid
 * and server token in the arguments, and onCreateView reads them back and calls initViews.
 * initViews starts a background handler thread and posts INIT_PHONE, so initPhone hands the view,
 * size and callback to BgsSdk on that thread. The SDK then reports through MyPlaySdkCallback: a
 * successful init starts the phone with the token, failures and disconnects show a dialog that
 * finishes the activity, a stop posts STOPED_PHONE to end the thread, and permission requests go
 * to checkPermission. onDestroyView cuts the callback's link back to the fragment and stops both
 * the SDK and the thread.
 */
package com.melsalor.cloudphone.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.baidu.armvm.api.SdkView;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.utils.AppTool;
import com.nortetec.commonplaysdk.BgsSdk;
import com.nortetec.commonplaysdk.BgsSdkCallback;

import java.util.HashMap;

/**
 * Shows a cloud phone in an SdkView. SDK setup, and teardown once the SDK reports a stop, run on a
 * background HandlerThread, and the SDK's callbacks are routed back to this fragment through
 * MyPlaySdkCallback.
 */
public class FragmentShowCloudPhone extends Fragment {


    //region util
    private String mUuid = null;

    /**
     * Sent to bgsSdk.startPhone only after the SDK reports a successful init; mUuid instead goes
     * into the init parameter map.
     */
    private String serverToken = null;

    /**
     * 初始化云手机
     * */
    private static final int INIT_PHONE = 1;
    /**
     * 停止
     * */
    private static final int STOPED_PHONE = 2;

    /**
     * bgs appid信息
     * */
    private static final int APP_ID = 6;

    /**
     * 麦克风权限
     * */
    public static final int REQUEST_MIC_CODE = 6;

    /**
     * Request codes given to ActivityCompat.requestPermissions, so the activity's permission
     * result can tell the camera request from the microphone one.
     */
    public static final int REQUEST_CAMERA_CODE = 5;
    /**
     * 相机
     * */
    private static final String[] PERMISSION_CAMERA = {
            Manifest.permission.CAMERA
    };
    /**
     * 麦克风
     * */
    private  static final String[] PERMISSION_MIC = {
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * initPhone, and stopPhone after an SDK stop, run on this thread's looper, not on the main thread.
     */
    private HandlerThread mHandlerThread;
    /**
     * Set to null by stopPhone, after which onStopped posts nothing.
     */
    private Handler mHandler;
    private int keyCode = -1;
    //endregion
    //region view
    protected View contentView;
    /**
     * Render target handed to the SDK under the "sdkView" key in initPhone.
     */
    private SdkView mSdkView;
    //endregion
    //region data
    private BgsSdk bgsSdk;
    //endregion

    //region android fragment life
    public static Fragment getInstance(Bundle bundle, String mUuid, String serverToken) {
        // The uuid and token are set as fields and also kept in the fragment arguments with the bundle.
        FragmentShowCloudPhone fragmentShowCloudPhone = new FragmentShowCloudPhone();
        fragmentShowCloudPhone.mUuid = mUuid;
        fragmentShowCloudPhone.serverToken = serverToken;
        // Copying the caller's bundle keeps the two puts below from changing it.
        Bundle args = bundle != null ? new Bundle(bundle) : new Bundle();
        args.putString("FragmentShowCloudPhone.uuid", mUuid);
        args.putString("FragmentShowCloudPhone.serverToken", serverToken);
        fragmentShowCloudPhone.setArguments(args);
        return fragmentShowCloudPhone;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the system recreates the fragment through its no-argument constructor the fields
        // start null, so both values are read back from the arguments; each falls back to the
        // current field value if its key is absent.
        Bundle args = getArguments();
        if (args != null) {
            mUuid = args.getString("FragmentShowCloudPhone.uuid", mUuid);
            serverToken = args.getString("FragmentShowCloudPhone.serverToken", serverToken);
        }
        contentView = inflater.inflate(R.layout.fragment_show_cloud_phone, container, false);
        initViews();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The SDK may not report a stop before the view goes, so the session and thread end here;
        // a new view starts both again.
        if (myPlaySdkCallback != null) {
            // With the back-reference cleared, every forwarding method in MyPlaySdkCallback skips
            // its call, so late SDK events cannot reach this fragment.
            myPlaySdkCallback.fragmentShowCloudPhone = null;
        }
        bgsSdk.stopPhone();
        stopPhone();
    }
    //endregion
    //region view
    public void initViews() {

        mSdkView = contentView.findViewById(R.id.sdk_view);
        // Each call to initViews, and so each new view, builds a fresh SDK instance bound to the
        // host activity.
        bgsSdk = new BgsSdk(getActivity());
        mHandlerThread = new HandlerThread("NetworkRequestThread");
        mHandlerThread.start();
        // Bound to the background looper, so handleMessage and the initPhone and stopPhone calls
        // it makes run on that thread.
        mHandler = new Handler(mHandlerThread.getLooper()){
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
        // Queues the SDK setup; initViews returns before initPhone runs.
        mHandler.sendEmptyMessage(INIT_PHONE);

    }

    /**
     * Reached from MyPlaySdkCallback.onConnectSuccess; nothing is done on a successful connection.
     */
    public void onConnectSuccess() {

    }

    /**
     * 停止
     * */
    private void stopPhone() {

        if (mHandler != null) {
            // Dropping pending messages discards a queued INIT_PHONE or STOPED_PHONE so neither
            // runs after the stop, and nulling the handler makes onStopped a no-op.
            mHandler.removeCallbacksAndMessages(null);
            mHandler =null;
        }
        if (mHandlerThread != null) {
            // quitSafely lets a message already running (such as initPhone) finish before the
            // looper ends.
            mHandlerThread.quitSafely();
            mHandlerThread = null;
        }


    }

    private MyPlaySdkCallback myPlaySdkCallback;
    /**
     * 初始化云手机
     * */
    private void initPhone( ) {
        // A new callback per init; its fragment field is the one onDestroyView clears.
        myPlaySdkCallback = new MyPlaySdkCallback(this);

        // The returned Point's x and y are sent as the stream width and height.
        Point point = AppTool.getScreenWidth( getActivity().getApplication());
        int width = point.x;
        int height = point.y;
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("sdkView", mSdkView);
        parameter.put("uuid", mUuid);
        parameter.put("width", width  );
        parameter.put("height", height);
        // 8 * 1024 evaluates to 8192.
        parameter.put("bitrate", 8 * 1024);
        parameter.put("fps", 30);
        parameter.put("sdkCallback", myPlaySdkCallback);
        parameter.put("useSdkCollectVideo", true);
        parameter.put("useSdkCollectAudio", true);
        // The outcome comes back through myPlaySdkCallback's onInitSuccess or onInitFail, which
        // forward to the methods below.
        bgsSdk.initPhone(parameter);

    }

    /**
     * Starting needs the token, so it happens only after init succeeds; the null check covers a
     * call before initViews has created the SDK.
     */
    public void onInitSuccess() {
        if (bgsSdk != null) {
            bgsSdk.startPhone(serverToken);
        }
    }

    public void onInitFail(int errCode, String errMsg) {
        // Init failure shows the error dialog, and either of its buttons finishes the host
        // activity.
        createErrorDialog(getActivity(), errCode, errMsg, (dialog, which) -> getActivity().finish());
    }

    /**
     * 云机停止
     * */
    public void onStopped() {
        // The stop is handed to the background thread, where the handler calls stopPhone; if the
        // thread is already gone nothing is posted.
        if (mHandler != null) {
            mHandler.sendEmptyMessage(STOPED_PHONE);
        }
    }

    /**
     * Non-static inner class that checks its fragment field for null before forwarding an SDK
     * event to that fragment; the play-info, first-frame and video-size events are only logged.
     */
    class MyPlaySdkCallback extends BgsSdkCallback {

        private final static String TAG = "MyPlaySdkCallback";
        public FragmentShowCloudPhone fragmentShowCloudPhone;
        public MyPlaySdkCallback(FragmentShowCloudPhone fragmentShowCloudPhone) {
            this.fragmentShowCloudPhone = fragmentShowCloudPhone;
        }
        @Override
        public void onInitSuccess() {
            if (fragmentShowCloudPhone != null) {
                fragmentShowCloudPhone.onInitSuccess();
            }
        }

        @Override
        public void onInitFail(int errCode, String errMsg) {
            if (fragmentShowCloudPhone != null) {
                fragmentShowCloudPhone.onInitFail(errCode, errMsg);
            }
        }

        @Override
        public void onConnectSuccess() {
            if (fragmentShowCloudPhone != null) fragmentShowCloudPhone.onConnectSuccess();
        }

        @Override
        public void onConnectFail(int errCode, String errMsg) {
            // A failed connection is reported the same way as a disconnect, by the finishing error
            // dialog.
            if (fragmentShowCloudPhone != null) fragmentShowCloudPhone.onDisconnected(errCode,errMsg);

        }

        @Override
        public void onStopped() {
            if (fragmentShowCloudPhone != null) fragmentShowCloudPhone.onStopped();
        }

        @Override
        public void onDisconnected(int i) {
            Log.d(TAG, "onDisconnected i = " + i);
            // The disconnect code is shown with the fixed message "onDisconnected", since this
            // callback passes no text.
            if (fragmentShowCloudPhone != null) fragmentShowCloudPhone.onDisconnected(i,"onDisconnected");
        }

        @Override
        public void onPlayInfo(String s) {
            Log.d(TAG, "onPlayInfo s = " + s);
        }

        @Override
        public void onRenderedFirstFrame(int videoFd, int width) {
            Log.d(TAG, "onRenderedFirstFrame i = " + videoFd + ", i1 = " + width);
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            Log.d(TAG, "onVideoSizeChanged i = " + width + ", i1 = " + height);
        }

        @Override
        public void onRequestPermission(String permission) {
            if (fragmentShowCloudPhone != null) {
                fragmentShowCloudPhone.onRequestPermission(permission);
         }
        }
     }

    /**
     * 授权
     * */
    public void onRequestPermission(String permission) {
        // Only RECORD_AUDIO and CAMERA are handled; any other permission name matches neither test
        // and is ignored, and the boolean from checkPermission is not used.
        if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
            checkPermission(getActivity(),PERMISSION_MIC, REQUEST_MIC_CODE);
        }
        if (Manifest.permission.CAMERA.equals(permission)) {
            checkPermission(getActivity(),PERMISSION_CAMERA, REQUEST_CAMERA_CODE);
        }

    }

    /**
     * 检查权限
     * */
    public static  boolean checkPermission(Activity context, String[] permission, int requestCode){
        // Returns true at once when all are granted; otherwise it starts the system request and
        // returns false without waiting for the answer.
        if(isPermissionGranted(context,permission)== true){
            return true;
        } else {
            ActivityCompat.requestPermissions( context, permission, requestCode);
            return  false;
        }

    }

    public static boolean isPermissionGranted(Activity context, String[] permission){
        // Before API 23 permissions are granted at install, so the loop is skipped and true is
        // returned; an empty array also yields true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //动态申请权限
            for (int i = 0; i < permission.length; i++) {
                // The first permission not granted ends the check with false.
                if (ContextCompat.checkSelfPermission(context,permission[i]) != PackageManager.PERMISSION_GRANTED) {

                    return false;
                }
            }

        }

        return true;

    }

    /**
     * 断开链接
     * */
    public void onDisconnected(int errCode,String errMsg) {
        createErrorDialog(getActivity(), errCode, errMsg, (dialog, which) -> getActivity().finish());
    }

    /**
     * 返回错误提示
     * */
    private void createErrorDialog(Context context, int errCode, String errMsg, DialogInterface.OnClickListener onClickListener) {
        // The dialog is built from the context argument, but the fragment's activity decides
        // whether to show it; a detached fragment shows nothing.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // SDK callbacks may arrive off the main thread, and a dialog must be built and shown on
        // it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("返回错误提示");
                builder.setMessage("CallBack返回了"+ errCode + " ; errMsg : " + errMsg);
                // Both buttons share one listener, so for the callers here either button finishes
                // the activity.
                builder.setNegativeButton("确定",onClickListener);
                builder.setPositiveButton("取消",onClickListener);
                AlertDialog dialog = builder.create();
                // Outside taps do not dismiss the dialog; the back key can still cancel it without
                // calling the listener.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });

    }

    //endregion


}
