/*
 * Starts and controls a Volcengine cloud phone stream through VePhoneEngine and stores camera and
 * quality choices for each product. init must run in the main process to prepare the engine.
 * initPhonePlayConfig fetches temporary credentials for the pod with getStsToken. On success a new
 * builder is filled, and playback then starts either at a locally saved resolution or after
 * getProductSet reads the size from the product settings. The builder and the built config are
 * fields shared by these two asynchronous steps, so getProductSet depends on the builder that
 * getStsToken just prepared.
 */
package com.melsalor.cloudphone.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ProcessUtils;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.bean.Product;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.SPTool;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.volcengine.cloudcore.common.mode.CameraId;
import com.volcengine.cloudphone.apiservice.outinterface.ICloudCoreManagerStatusListener;
import com.volcengine.cloudphone.apiservice.outinterface.IPlayerListener;
import com.volcengine.cloudphone.apiservice.outinterface.IStreamListener;
import com.volcengine.phone.PhonePlayConfig;
import com.volcengine.phone.VePhoneEngine;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneManager {

    private PhonePlayConfig mPhonePlayConfig;
    /**
     * Replaced with a fresh builder on each credential success; getProductSet later reads it to
     * add the window size and build.
     */
    private PhonePlayConfig.Builder mBuilder = new PhonePlayConfig.Builder();

    private static PhoneManager fileManager;

    /**
     * The first call creates the instance under the class lock, with a null check both before and
     * inside the lock; later calls return the same object.
     */
    public static PhoneManager getInstance() {
        if (fileManager == null) {
            synchronized (PhoneManager.class) {
                if (fileManager == null) {
                    fileManager = new PhoneManager();
                }
            }
        }
        return fileManager;
    }


    public void init(Context context) {
        // The engine is prepared only in the main process; in any other process a long toast asks
        // for main-process initialisation and nothing is prepared.
        if (ProcessUtils.isMainProcess()) {
            VePhoneEngine.getInstance().prepare(context);
            // Debug mode is switched on every time init runs in the main process.
            VePhoneEngine.setDebug(true);
            VePhoneEngine.getInstance().addCloudCoreManagerListener(new ICloudCoreManagerStatusListener() {
                @Override
                public void onPrepared() {

                }

                @Override
                public void onInitialed() {
                    // Only logs the engine status; nothing here waits on this callback, and
                    // onPrepared does nothing.
                    LogUtils.e("onInitialed :" + VePhoneEngine.getInstance().getStatus());
                }
            });
        } else {
            Toast.makeText(context, "请在主进程进行初始化!", Toast.LENGTH_LONG).show();
        }
    }

    /***
     * 初始化VePhone
     * container        视频容器
     * podId            podId
     * productId        productId
     * roundId          roundId
     * userId           userId
     * iStreamListener  码流监听
     * iPlayerListener  播放监听
     */
    public void initPhonePlayConfig(Activity activity, ViewGroup mContainer, String podId, String productId, String roundId, String userId, int videoStreamProfileId, String appId, IStreamListener iStreamListener, IPlayerListener iPlayerListener) {
        //1. 获取AK，SK，TOKEN
        getStsToken(activity, mContainer, podId, productId, roundId, userId, videoStreamProfileId, appId, iStreamListener, iPlayerListener);
    }

    private void getStsToken(Activity activity, ViewGroup mContainer, String podId, String productId, String roundId, String userId, int videoStreamProfileId, String appId, IStreamListener iStreamListener, IPlayerListener iPlayerListener) {
        final long startTime = new Date().getTime();
        HashMap<String, Object> params = new HashMap<>();
        params.put("podId", podId);
        // The body carries the pod id and a fixed userChannel of flow, serialised by Gson into
        // JSON.
        params.put("userChannel", "flow");
        Gson gson = new Gson();
        String jsonStr = gson.toJson(params);
        LogUtils.e("获取AK，SK，TOKEN getStsToken " + jsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        try {
            NewOkHttp.getOkHttp(activity).request(RequestType.POST, InsHttpApi.getStsToken(), new ResDataListener() {
                @Override
                public void onStart(long requestTime) {
                    LogUtils.e("getStsToken =======qrsCode  " + requestTime + " onStart ");
                }

                @Override
                public void onSuccess(String data, int requestCode, long requestTime) {
                    // the response carries credentials, so only the time is logged
                    LogUtils.e("getStsToken =======onSuccess  " + requestTime + " onSuccess ");
                    // getString throws on any missing key, and the JSONException is rethrown
                    // unchecked, so a response that lacks ak, sk, token or accountId never reaches
                    // playback.
                    String ak, sk, token, accountId;
                    try {
                        JSONObject jsonObject1 = new JSONObject(data);
                        ak = jsonObject1.getString("ak");
                        sk = jsonObject1.getString("sk");
                        token = jsonObject1.getString("token");
                        accountId = jsonObject1.getString("accountId");
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    int videoRenderMode;
                    // A stored full-screen value of 0 for this pod selects render mode 0; any
                    // other value, such as 1 or 2, selects 1.
                    videoRenderMode = CloudPhoneApplication.getCloudPhoneFull(podId) == 0 ? 0 : 1;


                    // A fresh builder on each success keeps settings from an earlier pod, such as
                    // a window size, from carrying into this one.
                    mBuilder = new PhonePlayConfig.Builder();
                    // autoRecycleTime is 3600 * 24 = 86400; the stream listener goes into the
                    // config, while the player listener is passed separately to start.
                    mBuilder.userId(userId).ak(ak).sk(sk).accountId(accountId).token(token)
                            .container(mContainer).roundId(roundId).videoStreamProfileId(videoStreamProfileId)
                            .podId(podId).productId(productId).enableVibrator(true)
                            .enableLocationService(false).enableLocalKeyboard(true).videoRotationMode(0)
                            .videoRenderMode(videoRenderMode).locationStrategy("NMEA")
                            .autoRecycleTime(3600 * 24).appId(appId)
                            .streamListener(iStreamListener);

                    // The saved resolution is keyed by the pod id appended straight to the
                    // constant with no separator, and it defaults to empty.
                    String resolutionRatio = SPTool.getInstance().get(Constants.SP_APP_CLOUD_PHONE_RESOLUTION_RATIO + podId, "");
                    // An empty value or exactly 720,1280 counts as nothing saved and falls through
                    // to the product settings; any other value must be two integers joined by a
                    // comma, so 1080,1920 gives remoteWindowSize(1080, 1920), and a value of any
                    // other shape makes parseInt or the index throw.
                    if (!ValueUtils.isStrEmpty(resolutionRatio) && !resolutionRatio.equals("720,1280")) {
                        // 本地有保存的分辨率
                        String[] split_resolutionRatio = resolutionRatio.split(",");
                        mBuilder.remoteWindowSize(Integer.parseInt(split_resolutionRatio[0]), Integer.parseInt(split_resolutionRatio[1]));
                        mPhonePlayConfig = mBuilder.build();
                        //播放
                        VePhoneEngine.getInstance().start(mPhonePlayConfig, iPlayerListener);
                    } else {
                        // In this branch the config is built and playback started inside
                        // getProductSet, whichever way its request ends.
                        getProductSet(activity, productId, iPlayerListener);
                    }
                }

                @Override
                public void onFailure(Message data, int requestCode, long requestTime) {
                    // Credential failures and errors are only logged: no config is built, playback
                    // never starts and iPlayerListener is not called.
                    LogUtils.e("getStsToken =======qrsCode  " + requestTime + " onFailure ");
                }

                @Override
                public void onError(String data, int requestCode, long requestTime) {
                    LogUtils.e("getStsToken =======qrsCode  " + requestTime + " onError ");
                }
            }, body, false, startTime);

        } catch (Throwable throwable) {
            // Exceptions thrown while sending the request are only printed.
            throwable.printStackTrace();
        }
    }


    private void getProductSet(Activity activity, String productId, IPlayerListener iPlayerListener) {
        final long startTime = new Date().getTime();
        HashMap<String, Object> params = new HashMap<>();
        Gson gson = new Gson();
        // The params map stays empty, so the body is the JSON text {}; the product id is passed to
        // InsHttpApi.getProductSet instead.
        String jsonStr = gson.toJson(params);
        LogUtils.e("获取业务配置信息 getProductSet " + jsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        try {
            NewOkHttp.getOkHttp(activity).request(RequestType.GET, InsHttpApi.getProductSet(productId), new ResDataListener() {
                @Override
                public void onStart(long requestTime) {
                    LogUtils.e("getProductSet =======qrsCode  " + requestTime + " onStart ");
                }

                @Override
                public void onSuccess(String data, int requestCode, long requestTime) {
                    LogUtils.e("getProductSet =======onSuccess  " + data + " onSuccess ");
                    // fastjson maps the response to Product; only the first row is used, and its
                    // getWeigh and getHigh strings are parsed as width and height.
                    Product product = JSON.parseObject(data, Product.class);
                    if (ValueUtils.isNotEmpty(product)) {
                        List<Product.RowsBean> rowsBeans = product.getRows();
                        if (ValueUtils.isListNotEmpty(rowsBeans)) {
                            Product.RowsBean rowsBean = rowsBeans.get(0);
                            mBuilder.remoteWindowSize(Integer.parseInt(rowsBean.getWeigh()), Integer.parseInt(rowsBean.getHigh()));
                        }
                        // With no rows the builder is built without a remote window size, just as
                        // when the product itself is empty.
                        mPhonePlayConfig = mBuilder.build();
                        //播放
                        VePhoneEngine.getInstance().start(mPhonePlayConfig, iPlayerListener);
                    } else {
                        mPhonePlayConfig = mBuilder.build();
                        //播放
                        VePhoneEngine.getInstance().start(mPhonePlayConfig, iPlayerListener);
                    }

                }

                @Override
                public void onFailure(Message data, int requestCode, long requestTime) {
                    LogUtils.e("getProductSet =======qrsCode  " + requestTime + " onFailure ");
                    // Without product settings, playback starts without a remote window size.
                    mPhonePlayConfig = mBuilder.build();
                    VePhoneEngine.getInstance().start(mPhonePlayConfig, iPlayerListener);
                }

                @Override
                public void onError(String data, int requestCode, long requestTime) {
                    LogUtils.e("getProductSet =======qrsCode  " + requestTime + " onError ");
                    // Without product settings, playback starts without a remote window size.
                    mPhonePlayConfig = mBuilder.build();
                    VePhoneEngine.getInstance().start(mPhonePlayConfig, iPlayerListener);
                }
            }, body, false, startTime);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /***
     * 暂停
     */
    public void pauseVePhone() {
        // pause, resume and stop go straight to the engine singleton; this class does not track
        // whether a stream is playing.
        VePhoneEngine.getInstance().pause();
    }

    /***
     * 继续
     */
    public void resumeVePhone() {
        VePhoneEngine.getInstance().resume();
    }

    /***
     * 停止
     */
    public void stopVePhone() {
        VePhoneEngine.getInstance().stop();
    }

    /***
     * 切换前后置摄像头
     * CameraId  摄像头 枚举
     * */
    public void switchCameraVePhone(CameraId cameraId) {
        VePhoneEngine.getInstance().getCameraManager().switchCamera(cameraId);
    }

    /***
     * 获取云机视频摄像头
     * */
    public int getCloudPhoneVideoCamera(String productId) {
        // Camera and quality choices are keyed per product with an underscore separator, unlike
        // the resolution key, which is per pod; the camera default is 1.
        return SPTool.getInstance().get(Constants.SP_APP_CLOUD_PHONE_VIDEO_CAMERA + "_" + productId, 1);
    }

    /***
     * 设置云机视频摄像头
     * */
    public void setCloudPhoneVideoCamera(int cameraType, String productId) {
        SPTool.getInstance().set(Constants.SP_APP_CLOUD_PHONE_VIDEO_CAMERA + "_" + productId, cameraType);
    }

    /***
     * 获取云机视频质量
     * */
    public String getCloudPhoneVideoQuality(String productId) {
        // When nothing is saved for the product, the quality string 10107 is returned.
        return SPTool.getInstance().get(Constants.SP_APP_CLOUD_PHONE_VIDEO_QUALITY + "_" + productId, "10107");
    }


    /***
     * 设置云机视频质量
     * */
    public void setCloudPhoneVideoQuality(String quality, String productId) {
        SPTool.getInstance().set(Constants.SP_APP_CLOUD_PHONE_VIDEO_QUALITY + "_" + productId, quality);
    }

}
