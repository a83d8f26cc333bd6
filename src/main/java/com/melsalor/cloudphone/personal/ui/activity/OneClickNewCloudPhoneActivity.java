/*
 * Submits a one-click new-machine request for one of the user's cloud phones. initData takes the
 * phones cached for the current user and chooses the phone passed as the cloudPhoneInfo extra.
 * Without one it takes the first cached phone, or an empty one if there are none, and shows its
 * vmCode; the selection dialog can replace that choice. Tapping submit rejects free-trial phones
 * and an empty reason, then posts the phone's codes and the reason as JSON to the getMachine
 * endpoint. A reply with a non-empty code posts a refresh event, shows a success toast and closes
 * the page 1200 ms later; any other outcome shows an error toast.
 */
package com.melsalor.cloudphone.personal.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.bean.UpdateCloudPhoneEvent;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttpPersonal;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.personal.bean.InfoCloudPhoneInfo;
import com.melsalor.cloudphone.personal.ui.dialog.SelectCloudPhonePersonalDialog;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

// 一键新机
public class OneClickNewCloudPhoneActivity extends AppActivity {

    // 工具栏
    private ToolBar toolBar;
    // 去提交
    private TextView tv_go;
    // 我的云手机
    private TextView tv_my_device;
    // 原因输入
    private EditText et_reason;
    // 选择设备
    private TextView tv_select_cloud_phone;
    // 云手机列表
    private List<InfoCloudPhoneInfo> infoCloudPhoneInfoList;
    // 当前的云手机
    private InfoCloudPhoneInfo cloudPhoneInfo;
    // 原因
    private String reason;

    /**
     * Message 1 closes the page; it is sent with a delay after a successful submission.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case 1:
                finish();
                break;
        }
        return false;
    });

    @Override
    protected void initView(Bundle bundle) {
        toolBar = findViewById(R.id.tool);
        tv_go = findViewById(R.id.tv_go);
        tv_my_device = findViewById(R.id.tv_my_device);
        et_reason = findViewById(R.id.et_reason);
        tv_select_cloud_phone = findViewById(R.id.tv_select_cloud_phone);
    }

    @Override
    protected void iniEvent() {
        toolBar.setLeftIvClick(v -> finish());

        // The 1 is passed on to the dialog's updData as the cloud phone type.
        tv_select_cloud_phone.setOnClickListener(view -> showSelectCloudPhoneDialog(1));

        tv_go.setOnClickListener(view -> {
            // 申请新机
            if ("free".equals(cloudPhoneInfo.getGoodsType())) {
                ToastIos.getInstance().show("该云手机为免费试用，暂无法一键新机");
                return;
            }
            // The reason is trimmed first, so a reason made only of spaces is checked as an empty
            // string.
            reason = et_reason.getText().toString().trim();
            if (ValueUtils.isStrEmpty(reason)){
                ToastIos.getInstance().show("原因不能为空");
                return;
            }
            // The phone's vmCode is sent as padCode, its goods type as vip, and the reason as msg.
            getMachine(cloudPhoneInfo.getVmCode(), cloudPhoneInfo.getGoodsType(), cloudPhoneInfo.getUserId(), reason);

        });

    }

    @Override
    protected void initData() {
        try {
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable e) {
        }
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);

        // The user's phones come from the application-wide cache, keyed by the current user name.
        infoCloudPhoneInfoList = CloudPhoneApplication.getApplication().getInfoCloudPhoneInfoList(CloudPhoneApplication.getUserName());

        cloudPhoneInfo = (InfoCloudPhoneInfo) getIntent().getSerializableExtra("cloudPhoneInfo");

        // When a phone was passed in, every cached entry is unselected and each entry with the
        // same vmCode is marked, so the dialog opens with that phone selected. cloudPhoneInfo
        // remains the object read from the intent, not the list entry.
        if (ValueUtils.isNotEmpty(cloudPhoneInfo)) {
            for (InfoCloudPhoneInfo infoCloudPhoneInfo : infoCloudPhoneInfoList) {
                infoCloudPhoneInfo.setSelect(false);
                if (cloudPhoneInfo.getVmCode().equals(infoCloudPhoneInfo.getVmCode())) {
                    infoCloudPhoneInfo.setSelect(true);
                }
            }
        } else {
            if (ValueUtils.isListNotEmpty(infoCloudPhoneInfoList)) {
                // 未选择
                cloudPhoneInfo = infoCloudPhoneInfoList.get(0);
            } else {
                // If there are no phones at all, a new empty InfoCloudPhoneInfo is used so the
                // getters below have an object to call.
                cloudPhoneInfo = new InfoCloudPhoneInfo();
            }
        }
        tv_my_device.setText(cloudPhoneInfo.getVmCode());
    }


    /**
     * 申请新机
     */
    private void getMachine(String padCode, String vip, String userId, String msg) {
        long count = new Date().getTime();
        // 封装查询参数
        HashMap<String, Object> query = new HashMap<>();
        query.put("padCode", padCode);
        query.put("vip", vip);
        query.put("userId", userId);
        query.put("msg", msg);
        // Gson leaves out null map values by default, so a null userId, for example, gives a body
        // with no userId key.
        String json = new Gson().toJson(query);
        LogTool.d("一键新机 getMachine " + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        try {
            NewOkHttpPersonal.getOkHttp(getActivity()).request(RequestType.POST, InsHttpApi.getMachine(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("getMachine =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String response, int resultCode, long qrsCode) {
                    LogTool.d("getMachine =======qrsCode  " + qrsCode + " response " + response);
                    hideDialog();
                    // Success needs a non-empty body that parses as a JSON object with a non-empty
                    // code, and only the code's presence is checked. So {"code":0} is read as "0"
                    // and counts as success, while {"code":""} or a body with no code ends in the
                    // error toast.
                    if (ValueUtils.isStrNotEmpty(response)) {
                        try {
                            JSONObject json = new JSONObject(response);
                            if (ValueUtils.isStrNotEmpty(json.getString("code"))) {
                                // Tells subscribers of this event key that the personal cloud
                                // phone list should be refreshed.
                                LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE_PERSONAL).post(new UpdateCloudPhoneEvent(false));
                                showSuccessToast("一键新机提交成功，请稍后刷新首页列表");
                                // Waits 1200 ms before message 1 finishes the page, so the success
                                // toast is shown first.
                                handler.sendEmptyMessageDelayed(1, 1200);
                            } else {
                                showErrorToast(getString(R.string.update_cloud_phone_error_str));
                            }
                        } catch (JSONException e) {
                            showErrorToast(getString(R.string.update_cloud_phone_error_str));
                        }
                    } else {
                        showErrorToast(getString(R.string.update_cloud_phone_error_str));
                    }
                }

                @Override
                public void onFailure(Message msg, int errorCode, long qrsCode) {
                    LogTool.d("getMachine =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                    hideDialog();
                    showErrorToast(getString(R.string.update_cloud_phone_error_str));
                }

                @Override
                public void onError(String msg, int errorCode, long qrsCode) {
                    LogTool.d("getMachine =======qrsCode  " + qrsCode + " onError " + msg);
                    hideDialog();
                    // Unlike the failure path, this error toast has the server's message appended.
                    showErrorToast(getString(R.string.update_cloud_phone_error_str) + msg);
                }
            }, body, false, count);
        } catch (Throwable tr) {
        }
    }

    /**
     * 选择云手机
     */
    private void showSelectCloudPhoneDialog(int cloudPhoneType) {
        // A new dialog is built on every tap, in single-selection mode.
        SelectCloudPhonePersonalDialog mSelectCloudPhoneDialog = new SelectCloudPhonePersonalDialog(this, Constants.APP_DATA_SINGLE);
        mSelectCloudPhoneDialog.setTitleText(getResources().getString(R.string.select_cloud_phone_str)).setVisibilityForRight(false)
                .setVisibilityForLift(false).setOnItemClickListener((parent, view, position, id) -> {
                    // The dialog closes before the checks, so picking a free-trial phone shows the
                    // toast and keeps the earlier selection.
                    mSelectCloudPhoneDialog.dismiss();
                    // 申请新机
                    if (infoCloudPhoneInfoList.get(position).getGoodsType().equals("free")) {
                        ToastIos.getInstance().show("该云手机为免费试用，暂无法一键新机");
                        return;
                    }
                    // All flags are cleared and then the picked phone is marked, so only one entry
                    // stays selected.
                    for (InfoCloudPhoneInfo infoCloudPhoneInfo : infoCloudPhoneInfoList) {
                        infoCloudPhoneInfo.setSelect(false);
                    }
                    InfoCloudPhoneInfo cloudPhoneInfo = infoCloudPhoneInfoList.get(position);
                    if (ValueUtils.isNotEmpty(cloudPhoneInfo)) {
                        cloudPhoneInfo.setSelect(true);
                        // The local variable shadows the field, so the this. prefix is needed to
                        // change the phone that submission uses.
                        this.cloudPhoneInfo = cloudPhoneInfo;
                        tv_my_device.setText(cloudPhoneInfo.getVmCode());
                    }
                }).setCloseDialog(view -> {
                    mSelectCloudPhoneDialog.dismiss();
                });
        // The dialog is filled with the same list whose flags were set in initData or by an
        // earlier pick.
        mSelectCloudPhoneDialog.updData(infoCloudPhoneInfoList, cloudPhoneType);
        mSelectCloudPhoneDialog.setCancelable(true);
        // Both the back key and a tap outside close the dialog.
        mSelectCloudPhoneDialog.setCanceledOnTouchOutside(true);
        mSelectCloudPhoneDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_click_new_cloud_phone;
    }

    @Override
    public TitleBar getTitleBar() {
        // Returns no TitleBar; the ToolBar bound in initView is used instead.
        return null;
    }
}
