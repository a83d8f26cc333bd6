/*
 * A screen for asking the server to swap one of the user's cloud phones for a new machine, with a
 * reason the user types in. initData loads the current user's device list from the application
 * object and picks a device: the one passed in the intent, or else the first entry. The picker
 * dialog can change that choice, updating both cloudPhoneInfo and the device label. Tapping go
 * posts the chosen device's fields and the reason as JSON. When the response carries a non-empty
 * "code", it broadcasts an update event, shows a success toast and closes the screen 1.2 seconds
 * later through the handler.
 */
package com.melsalor.cloudphone.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.bean.InfoCloudPhoneInfo;
import com.melsalor.cloudphone.bean.UpdateCloudPhoneEvent;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.ui.dialog.SelectCloudPhoneDialog;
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
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 终端更换
 */

public class OneClickNewCloudPhoneActivity extends AppActivity {
    private ToolBar toolBar;
    private TextView tv_go;
    private TextView tv_my_device;
    private EditText et_reason;
    private String reason;
    /**
     * The device the request is sent for. It is set in initData and replaced on each dialog pick,
     * and getMachine reads it, so it must be non-null before go is tapped.
     */
    private InfoCloudPhoneInfo cloudPhoneInfo;
    private TextView tv_select_cloud_phone;
    /**
     * The list object comes from the application, and its select flags are changed in place here.
     */
    private List<InfoCloudPhoneInfo> infoCloudPhoneInfoList;

    /**
     * 定义 handler
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 1 is only sent after a successful request, so the screen closes once the
                // success toast has had time to show.
                case 1:
                    finish();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        // Sets the status bar colour to white as a side step before returning the layout id.
        StatusBarUtil.setColor(this,getResources().getColor(R.color.white),0);
        return R.layout.activity_one_click_new_cloud_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.toolBar = (ToolBar) this.findViewById(R.id.tool);
        this.
                tv_go = this.findViewById(R.id.tv_go);
        this.tv_my_device = this.findViewById(R.id.tv_my_device);
        this.et_reason = this.findViewById(R.id.et_reason);
        this.tv_select_cloud_phone = this.findViewById(R.id.tv_select_cloud_phone);
    }

    @Override
    protected void iniEvent() {
        this.toolBar.setLeftIvClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        this.tv_select_cloud_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value 1 is handed unchanged to the dialog's updData.
                showSelectCloudPhoneDialog(1);
            }
        });
        this.tv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes input that is only whitespace count as empty, so no request is
                // sent for it.
                reason = et_reason.getText().toString().trim();
                if (ValueUtils.isStrEmpty(reason)) {
                    ToastIos.getInstance().show("原因不能为空");
                } else {
                    // The device's vmCode goes out as padCode and its goodsType as vip.
                    getMachine(cloudPhoneInfo.getVmCode(), cloudPhoneInfo.getGoodsType(), cloudPhoneInfo.getUserId(), reason);
                }
            }
        });

    }

    @Override
    protected void initData() {
        try {
            // Any error from hiding the keyboard is ignored so the rest of setup still runs.
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable ex) {

        }
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
        // The list is looked up by the current user name.
        infoCloudPhoneInfoList = CloudPhoneApplication.getApplication().getInfoCloudPhoneInfoList(CloudPhoneApplication.getUserName());
        cloudPhoneInfo = (InfoCloudPhoneInfo) getIntent().getSerializableExtra("cloudPhoneInfo");
        // For a device passed in, every flag is cleared and only entries whose vmCode matches are
        // flagged. For example, a passed "A2" against a list A1, A2 leaves only A2 selected.
        // cloudPhoneInfo stays the intent's own object, not the list entry.
        if (ValueUtils.isNotEmpty(cloudPhoneInfo)) {
            for (InfoCloudPhoneInfo cloudPhoneInfo : infoCloudPhoneInfoList) {
                cloudPhoneInfo.setSelect(false);
                if (this.cloudPhoneInfo.getVmCode().equals(cloudPhoneInfo.getVmCode())) {
                    cloudPhoneInfo.setSelect(true);
                }
            }
        } else {
            // Without an intent device, the first entry is used, which relies on the list holding
            // at least one entry.
            cloudPhoneInfo = infoCloudPhoneInfoList.get(0);
        }

        this.tv_my_device.setText(cloudPhoneInfo.getVmCode());

    }

    private void getMachine(String padCode, String vip, String userId, String msg) {
        // The current time in milliseconds is the request id handed to request as its last
        // argument.
        long id = new Date().getTime();

        Map<String, String> map = new HashMap<>();
        map.put("padCode", padCode);
        map.put("vip", vip);
        map.put("userId", userId);
        map.put("msg", msg);
        // Gson turns the map into one flat JSON object of four string fields. HashMap gives no
        // fixed key order.
        String postJson = new Gson().toJson(map);
        LogTool.d("一键新机 getMachine " + postJson);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postJson);
        try {
            NewOkHttp.getOkHttp(getActivity()).request(RequestType.POST,
                    InsHttpApi.getMachine(),
                    new ResDataListener() {
                        @Override
                        public void onStart(long qrsCode) {
                            LogTool.d("getMachine =======qrsCode  " + qrsCode + " onStart ");
                            // The loading dialog opened here is hidden again in each of the three
                            // result callbacks.
                            showDialog();
                        }

                        @Override
                        public void onSuccess(String response, int code, long qrsCode) {
                            LogTool.d("getMachine =======qrsCode  " + qrsCode + " response " + response);
                            hideDialog();
                            if (ValueUtils.isStrNotEmpty(response)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // Success is judged only by "code" being a non-empty string,
                                    // whatever its value. If the key is missing, getString throws
                                    // JSONException, which ends in the same error toast.
                                    if (ValueUtils.isStrNotEmpty(jsonObject.getString("code"))) {
                                        // Posting UpdateCloudPhoneEvent(false) on this
                                        // LiveEventBus key tells subscribers that the device data
                                        // has changed.
                                        LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE)
                                                .post(new UpdateCloudPhoneEvent(false));
                                        showSuccessToast(getResources().getString(R.string.replacement_new_cloud_phone_success_str) + "，" + getResources().getString(R.string.activation_successful_long_time_str));
                                        // The 1200 ms delay keeps the screen open long enough for
                                        // the toast to be read before handler case 1 calls finish.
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
                        public void onFailure(Message msg, int code, long qrsCode) {
                            // The failure message text is taken from msg.obj.
                            LogTool.d("getMachine =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                            hideDialog();
                            showErrorToast(getString(R.string.update_cloud_phone_error_str));

                        }

                        @Override
                        public void onError(String exception, int code, long qrsCode) {
                            LogTool.d("getMachine =======qrsCode  " + qrsCode + " onError " + exception);
                            hideDialog();
                            // The raw exception text is appended to the error message.
                            showErrorToast(getString(R.string.update_cloud_phone_error_str) + exception);
                        }
                    }, body, false, id);
        } catch (Throwable e) {

        }
    }

    private void showSelectCloudPhoneDialog(int msg) {

        final SelectCloudPhoneDialog selectCloudPhoneDialog = new SelectCloudPhoneDialog(this);
        selectCloudPhoneDialog.setTitleText(getResources().getString(R.string.select_cloud_phone_str))
                .setVisibilityForRight(false)//设置隐藏右边文字键
                .setVisibilityForLift(false)//隐藏左边文字
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // All flags are cleared before the tapped position is flagged, which
                        // leaves exactly one entry selected in the list.
                        selectCloudPhoneDialog.dismiss();
                        for (InfoCloudPhoneInfo cloudPhoneInfo : infoCloudPhoneInfoList) {
                            cloudPhoneInfo.setSelect(false);
                        }
                        InfoCloudPhoneInfo cloudPhoneInfo = infoCloudPhoneInfoList.get(position);
                        // The field and the label change only for a non-empty entry. Otherwise the
                        // earlier choice stays in effect.
                        if (ValueUtils.isNotEmpty(cloudPhoneInfo)) {
                            cloudPhoneInfo.setSelect(true);
                            OneClickNewCloudPhoneActivity.this.cloudPhoneInfo = cloudPhoneInfo;
                            tv_my_device.setText(OneClickNewCloudPhoneActivity.this.cloudPhoneInfo.getVmCode());
                        }
                    }
                }).setCloseDialog(new View.OnClickListener() {
            @Override
            public void onClick(View response) {
                selectCloudPhoneDialog.dismiss();
            }
        });

        // The data is passed after the listeners are set, and the dialog can be closed with back
        // or by touching outside it.
        selectCloudPhoneDialog.updData(infoCloudPhoneInfoList, msg);
        selectCloudPhoneDialog.setCancelable(true);
        selectCloudPhoneDialog.setCanceledOnTouchOutside(true);
        selectCloudPhoneDialog.show();
    }

    @Override
    public TitleBar getTitleBar() {
        // Returns null, so this screen supplies no TitleBar, and its own ToolBar handles back
        // navigation.
        return null;
    }
}
