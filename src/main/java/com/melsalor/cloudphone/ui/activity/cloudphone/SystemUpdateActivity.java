/*
 * Shows the stable system images offered for one cloud phone and lets the user switch the phone to
 * one of them. initData reads the pod id from the intent and requests the image list. Each
 * request's success callback posts the raw response to handler, which does all view updates.
 * Message 1 fills the header card from the first image whose stable value is 2 and builds the list
 * adapter. Message 2 reports that the update started, broadcasts an event and closes the screen.
 * Update buttons in the header and in list rows both go through showSystemUpdate, whose confirm
 * button sends the image change request for podId.
 */
package com.melsalor.cloudphone.ui.activity.cloudphone;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.bean.StableImage;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.ui.dialog.CommonMsgDialog2;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DateTool;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SystemUpdateActivity extends AppActivity {

    private LinearLayout ll_system_update;
    private TextView tv_version_name, tv_version_time, tv_version_desc, tv_update;
    private RecyclerView recyclerView;
    private ToolBar toolBar;

    /**
     * Set in initData from the "podId" intent extra; updateMobileImage reads it, so it must be set
     * before any update is confirmed.
     */
    private String podId;
    private CommonAdapter<StableImage> stableImageCommonAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool);
        ll_system_update = findViewById(R.id.ll_system_update);
        tv_version_name = findViewById(R.id.tv_version_name);
        tv_version_time = findViewById(R.id.tv_version_time);
        tv_version_desc = findViewById(R.id.tv_version_desc);
        tv_update = findViewById(R.id.tv_update);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void iniEvent() {
        toolBar.setLeftIvClick(v -> finish());
    }

    @Override
    protected void initData() {

        // Any error from hiding the keyboard is swallowed so the status bar setup still runs.
        try {
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable throwable) {
        }
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);

        // getStringExtra returns null when the extra is missing, and that value is passed on to
        // both requests unchanged.
        podId = getIntent().getStringExtra("podId");

        getStableImage(podId);
    }

    private void getStableImage(String podId) {
        // The start time is captured before the request and handed to the request call along with
        // the listener.
        long startTime = new Date().getTime();

        HashMap<String, Object> retMap = new HashMap<>();

        Gson gson = new Gson();
        // The map is empty, so the body passed with this GET is the empty JSON object.
        String jsonStr = gson.toJson(retMap);
        LogUtils.e("获取云机稳定版镜像 getStableImage " + jsonStr);

        // This local named JSON is the okhttp MediaType and hides the fastjson JSON class only
        // within this method; the handler below uses the fastjson class.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, jsonStr);
        try {
            NewOkHttp.getOkHttp(this).request(RequestType.GET, InsHttpApi.getStableImage(podId), new ResDataListener() {
                @Override
                public void onStart(long mQrsCode) {
                    LogUtils.e("getStableImage =======qrsCode  " + mQrsCode + " onStart ");
                    // The loading dialog opens on start, and every one of the three result
                    // callbacks hides it again.
                    showDialog();
                }

                @Override
                public void onSuccess(String response, int responseCode, long mQrsCode) {
                    LogUtils.e("getStableImage =======qrsCode  " + mQrsCode + " response " + response);
                    hideDialog();

                    // The response goes to the handler with what = 1, so parsing and all view
                    // changes happen in the handler's callback rather than in this listener.
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = response;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailure(Message message, int errorCode, long mQrsCode) {
                    hideDialog();
                    // A failure only logs and hides the loading dialog; the screen keeps its
                    // layout defaults.
                    LogUtils.e("getStableImage =======qrsCode  " + mQrsCode + " onFailure " + message.obj.toString());
                }

                @Override
                public void onError(String msg, int errorCode, long mQrsCode) {
                    LogUtils.e("getStableImage =======qrsCode  " + mQrsCode + " onError " + msg);
                    hideDialog();
                    // The toast is tagged 10017 here and 10018 in updateMobileImage, so the two
                    // requests' errors can be told apart.
                    showErrorToast("ERR:【10017】" + msg);
                }
            }, body, false, startTime);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Sends a POST whose body holds podIdList, a list with just the current podId, and imageId,
     * the chosen image. On success the response reaches the handler as what = 2.
     */
    private void updateMobileImage(String imageId) {
        long startTime = new Date().getTime();

        HashMap<String, Object> retMap = new HashMap<>();
        List<String> podIdList = new ArrayList<>();
        podIdList.add(podId);
        retMap.put("podIdList", podIdList);
        retMap.put("imageId", imageId);

        Gson gson = new Gson();
        String jsonStr = gson.toJson(retMap);
        LogUtils.e("更换云机镜像 updateMobileImage " + jsonStr);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, jsonStr);
        try {
            NewOkHttp.getOkHttp(this).request(RequestType.POST, InsHttpApi.updateMobileImage(), new ResDataListener() {
                @Override
                public void onStart(long mQrsCode) {
                    LogUtils.e("updateMobileImage =======qrsCode  " + mQrsCode + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String response, int responseCode, long mQrsCode) {
                    LogUtils.e("updateMobileImage =======qrsCode  " + mQrsCode + " response " + response);
                    hideDialog();

                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = response;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailure(Message message, int errorCode, long mQrsCode) {
                    hideDialog();
                    LogUtils.e("updateMobileImage =======qrsCode  " + mQrsCode + " onFailure " + message.obj.toString());
                }

                @Override
                public void onError(String msg, int errorCode, long mQrsCode) {
                    LogUtils.e("updateMobileImage =======qrsCode  " + mQrsCode + " onError " + msg);
                    hideDialog();
                    showErrorToast("ERR:【10018】" + msg);
                }
            }, body, false, startTime);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Created with the callback constructor, so it runs messages on the looper of the thread that
     * constructs the activity. Returning false lets the Handler's own handleMessage run after the
     * callback.
     */
    private Handler handler = new Handler(message -> {
        switch (message.what) {
            case 1:
                // what 1 carries the raw image-list JSON from getStableImage.
                String response = ((String) message.obj);
                if (ValueUtils.isStrNotEmpty(response)) {
                    // Parsed with fastjson into StableImage objects. An empty response string, or
                    // a parsed list with no entries, shows the header card and hides the list.
                    List<StableImage> stableImageList = JSON.parseArray(response, StableImage.class);
                    if (ValueUtils.isListNotEmpty(stableImageList)) {
                        for (StableImage stableImage : stableImageList) {
                            // Only images with stable equal to 2 feed the header, and the break
                            // below stops at the first such image. For stable values 1, 2, 2 the
                            // second entry is used and the third is ignored.
                            if (stableImage.getStable() != 2) {
                                continue;
                            }
                            // An image whose selfImage is "Y" is treated as the one already on the
                            // phone, so the header hides its update button and shows the
                            // already-latest text.
                            if (stableImage.getSelfImage().equals("Y")) {
                                tv_update.setVisibility(View.GONE);
                                tv_version_name.setText("当前已是最新版本");
                            }

                            ll_system_update.setVisibility(View.VISIBLE);

                            // createAt is treated as seconds and multiplied by 1000L into
                            // milliseconds in long arithmetic; for example, 1,700,000,000 becomes
                            // 1,700,000,000,000 before formatting.
                            tv_version_time.setText(DateTool.getYearMonthDay(stableImage.getCreateAt() * 1000L));
                            tv_version_desc.setOnClickListener(v -> {
                                showVersionDesc(stableImage.getImageAnnotation());
                            });
                            tv_update.setOnClickListener(v -> {
                                showSystemUpdate(stableImage.getImageId());
                            });
                            break;
                        }

                        // The adapter lists every parsed image, not only those with stable equal
                        // to 2.
                        stableImageCommonAdapter = new CommonAdapter<StableImage>(this, R.layout.item_system_update, stableImageList) {
                            @Override
                            protected void convert(ViewHolder holder, StableImage stableImage, int position) {
                                // These locals shadow the activity fields of the same names and
                                // refer to views inside the row.
                                TextView tv_version_time = holder.getView(R.id.tv_version_time);
                                TextView tv_current_version = holder.getView(R.id.tv_current_version);
                                TextView tv_release_time = holder.getView(R.id.tv_release_time);
                                TextView tv_version_desc = holder.getView(R.id.tv_version_desc);
                                TextView tv_update_version = holder.getView(R.id.tv_update_version);
                                View view_line = (View) holder.getView(R.id.view_line);

                                // Each row shows either the current-version tag or the update
                                // button, never both, based on selfImage.
                                if (stableImage.getSelfImage().equals("Y")) {
                                    tv_current_version.setVisibility(View.VISIBLE);
                                    tv_update_version.setVisibility(View.GONE);
                                } else {
                                    tv_current_version.setVisibility(View.GONE);
                                    tv_update_version.setVisibility(View.VISIBLE);
                                }
                                tv_version_time.setText(DateTool.getYearMonthDay(stableImage.getCreateAt() * 1000L));

                                tv_release_time.setText("发布时间：" + DateTool.getYearSeconds(stableImage.getCreateAt() * 1000L));

                                tv_version_desc.setOnClickListener(v -> {
                                    showVersionDesc(stableImage.getImageAnnotation());
                                });
                                // The divider is hidden only on the last row; with three images,
                                // only position 2 has none.
                                if (position == stableImageList.size() - 1) {
                                    view_line.setVisibility(View.GONE);
                                } else {
                                    view_line.setVisibility(View.VISIBLE);
                                }

                                tv_update_version.setOnClickListener(v -> {
                                    showSystemUpdate(stableImage.getImageId());
                                });
                            }
                        };

                        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(stableImageCommonAdapter);
                    } else {
                        ll_system_update.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    ll_system_update.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                break;
            case 2:
                // what 2 means the image change request succeeded. The user is told the device is
                // upgrading, an empty payload is posted on the APP_DATA_SYSTEM_UPDATE channel for
                // any observers, and the screen closes.
                ToastIos.getInstance().show("设备正在升级中，请耐心等待3-5分钟！");
                LiveEventBus.get(Constants.APP_DATA_SYSTEM_UPDATE).post("");
                finish();
                break;
        }
        return false;
    });

    /**
     * Asks for confirmation before changing the image. Only the right button calls
     * updateMobileImage with the chosen id; the left button, the close control, back and outside
     * taps just dismiss.
     */
    private void showSystemUpdate(String imageId) {
        CommonMsgDialog2 dialog = new CommonMsgDialog2(SystemUpdateActivity.this);
        dialog.getTvMsg().setGravity(Gravity.CENTER);
        dialog.setTitleText("温馨提示")
                .setVisibilityForRight(true).setVisibilityForLift(true)
                .setMsgText("是否确认更新？")
                .setRightBtnText(getString(R.string.ok_str)).setLeftBtnText(getString(R.string.cancel_text))
                .setCloseDialog(c_v -> dialog.dismiss())
                .setRightBtnOnClickListener(c_v -> {
                    dialog.dismiss();
                    updateMobileImage(imageId);
                }).setLeftBtnOnClickListener(c_v -> dialog.dismiss());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Shows the image's annotation text with only the right button visible, since the left button
     * is hidden.
     */
    private void showVersionDesc(String annotation) {
        CommonMsgDialog2 dialog = new CommonMsgDialog2(SystemUpdateActivity.this);
        dialog.getTvMsg().setGravity(Gravity.CENTER);
        dialog.setTitleText("更新内容")
                .setVisibilityForRight(true).setVisibilityForLift(false)
                .setMsgText(annotation)
                .setRightBtnText("我知道了")
                .setCloseDialog(c_v -> dialog.dismiss())
                .setRightBtnOnClickListener(c_v -> {
                    dialog.dismiss();
                }).setLeftBtnOnClickListener(c_v -> dialog.dismiss());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_update;
    }

    @Override
    public TitleBar getTitleBar() {
        // Returns null; the ToolBar from the layout acts as the header.
        return null;
    }
}
