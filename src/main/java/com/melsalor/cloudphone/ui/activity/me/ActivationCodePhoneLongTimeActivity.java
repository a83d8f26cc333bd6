/*
 * Lets the user redeem an activation code against one of their cloud phones. initData copies from
 * the application's cached phone list only the entries whose goods type equals
 * Constants.SP_GOODS_TYPE_NEW_ADD, then preselects the first one. The picker dialog can change the
 * selection, which is stored as that phone's vmCode in cloudPhoneCode and shown on screen. The
 * activate button checks that a code was typed and a phone is selected, then posts both as JSON.
 * On success the activity broadcasts a refresh event through LiveEventBus and stays open.
 */
package com.melsalor.cloudphone.ui.activity.me;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.dialog.SelectCloudPhoneDialog;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.melsalor.cloudphone.vp53.WebViewActivity;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ActivationCodePhoneLongTimeActivity extends AppActivity {

    /**
     * 工具条
     */
    private ToolBar toolBar;
    private EditText et_activation_code;
    /**
     * 激活
     */
    private TextView tv_activation_code;
    /**
     * 云手机名字
     */
    private TextView tv_cloud_phnoe;

    /**
     * Holds only the filtered phones. Positions from the picker dialog index into this list, so it
     * must be the same list that is handed to updData.
     */
    private List<InfoCloudPhoneInfo> infoCloudPhoneInfoList = new ArrayList<InfoCloudPhoneInfo>();
    /**
     * 选择虚拟机
     */
    private LinearLayout ll_select_phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activation_code_phone_long_time;
    }

    /**
     * Re-read from the input field on every activate click, so the value sent is always what is
     * typed at that moment.
     */
    private String activationCode = "";
    /**
     * The vmCode of the selected phone. It stays empty until initData preselects a phone or the
     * user picks one, and while it is empty activation is refused.
     */
    private String cloudPhoneCode = "";

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool);
        et_activation_code = findViewById(R.id.et_activation_code);
        tv_activation_code = findViewById(R.id.tv_activation_code);
        tv_cloud_phnoe = findViewById(R.id.tv_cloud_phnoe);
        ll_select_phone = findViewById(R.id.ll_select_phone);
    }

    @Override
    protected void iniEvent() {
        toolBar.setLeftIvClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The right-hand toolbar text opens WebViewActivity. Any exception thrown while starting
        // it is caught and dropped, so the tap then does nothing.
        toolBar.setRightTxtClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ActivityOperateManager.getInstance().startActivity(ActivationCodePhoneLongTimeActivity.this, WebViewActivity.class);
                } catch (Throwable ignored) {

                }
            }
        });

        tv_activation_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes whitespace-only input count as empty, so the next check rejects
                // it.
                activationCode = et_activation_code.getText().toString().trim();
                if (ValueUtils.isStrEmpty(activationCode)) {
                    ToastIos.getInstance().show(getString(R.string.activation_code_not_null_str));
                    return;
                }
                // Checked after the code, so a user with both fields empty sees the missing-code
                // message first.
                if (ValueUtils.isStrEmpty(cloudPhoneCode)) {
                    ToastIos.getInstance().show("请选选择云手机！");
                    return;
                }

                activationWorkingLongTime(activationCode, cloudPhoneCode);
            }
        });

        ll_select_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes 0 as the index argument to updData, whatever phone is currently selected.
                showSelectCloudPhoneDialog(0);
            }
        });


    }

    @Override
    protected void initData() {
        try {
            DeviceUtils.hideSoftKeyboard(ActivationCodePhoneLongTimeActivity.this, toolBar);
        } catch (Throwable ignored) {
        }
        StatusBarUtil.setTranslucentForImageView(ActivationCodePhoneLongTimeActivity.this, 0, toolBar);
        StatusBarUtil.setLightMode(this);

        // This local list shadows the field. Only matching entries are copied into the field, so a
        // cache of three phones with one matching goods type leaves one phone in the field list.
        List<InfoCloudPhoneInfo> infoCloudPhoneInfoList = CloudPhoneApplication.getApplication().getInfoCloudPhoneInfoList(CloudPhoneApplication.getUserName());
        if (ValueUtils.isListNotEmpty(infoCloudPhoneInfoList)) {
            for (InfoCloudPhoneInfo cloudInfoItem : infoCloudPhoneInfoList) {
                if (cloudInfoItem.getGoodsType().equals(Constants.SP_GOODS_TYPE_NEW_ADD)) {
                    this.infoCloudPhoneInfoList.add(cloudInfoItem);
                }
            }
        }
        // Preselecting the first matching phone lets the user activate without opening the picker.
        // If no phone matched, cloudPhoneCode stays empty and the label is left unchanged.
        if (ValueUtils.isListNotEmpty(this.infoCloudPhoneInfoList)) {
            InfoCloudPhoneInfo cloudPhoneInfo = this.infoCloudPhoneInfoList.get(0);
            if (ValueUtils.isNotEmpty(cloudPhoneInfo)) {
                cloudPhoneInfo.setSelect(true);
                cloudPhoneCode = cloudPhoneInfo.getVmCode();
                tv_cloud_phnoe.setText(cloudPhoneCode);
            }
        }
    }

    /**
     * 选择虚拟机
     */
    private void showSelectCloudPhoneDialog(int index) {
        SelectCloudPhoneDialog selectCloudPhoneDialog = new SelectCloudPhoneDialog(ActivationCodePhoneLongTimeActivity.this);
        selectCloudPhoneDialog.setTitleText(getResources().getString(R.string.select_new_type_cloud_phone_str))
                .setVisibilityForRight(false)
                .setVisibilityForLift(false)
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Every flag is cleared before one is set, so exactly one phone is marked
                        // selected after a pick.
                        selectCloudPhoneDialog.dismiss();
                        for (InfoCloudPhoneInfo item : infoCloudPhoneInfoList) {
                            item.setSelect(false);
                        }
                        // The clicked position is read as an index into the field list, the same
                        // list passed to updData below.
                        InfoCloudPhoneInfo cloudPhoneInfo = infoCloudPhoneInfoList.get(position);
                        if (ValueUtils.isNotEmpty(cloudPhoneInfo)) {
                            cloudPhoneInfo.setSelect(true);
                            cloudPhoneCode = cloudPhoneInfo.getVmCode();
                            tv_cloud_phnoe.setText(cloudPhoneCode);
                        }
                    }
                }).setCloseDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCloudPhoneDialog.dismiss();
            }
        });
        // The list and index are handed to the dialog before show(), so it opens already filled.
        selectCloudPhoneDialog.updData(infoCloudPhoneInfoList, index);
        selectCloudPhoneDialog.setCancelable(true);
        selectCloudPhoneDialog.setCanceledOnTouchOutside(true);
        selectCloudPhoneDialog.show();
    }


    /**
     * 激活码激活云手机
     */
    private void activationWorkingLongTime(String qrsCode, String instanceCode) {
        // This timestamp is passed as the request time and comes back as requestTime in each
        // callback, which ties the log lines of one request together.
        long currentTime = new Date().getTime();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("activationCode", qrsCode);
        paramsMap.put("instanceCode", instanceCode);
        // For code "ABC" and phone "VM1" this gives a JSON object with keys activationCode and
        // instanceCode. HashMap does not fix the order of the keys.
        String params = new Gson().toJson(paramsMap);
        LogTool.d("激活码激活新增云手机 activationWorking " + params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        try {
            NewOkHttp.getOkHttp(this).request(RequestType.POST, InsHttpApi.activationWorking(), new ResDataListener() {
                @Override
                public void onStart(long requestTime) {
                    LogTool.d("activationWorking =======qrsCode  " + requestTime + " onStart ");
                    // The progress dialog shown here is hidden again in each of the three outcome
                    // callbacks.
                    showDialog();
                }

                @Override
                public void onSuccess(String data, int code, long requestTime) {
                    LogTool.d("activationWorking =======qrsCode  " + requestTime + " response " + data);
                    hideDialog();
                    // The server's response text is put in front of the success message from
                    // resources.
                    showSuccessToast(data + "," + getResources().getString(R.string.activation_successful_long_time_str));
                    // Posts UpdateCloudPhoneEvent(true) so observers of this key can reload the
                    // phone list.
                    LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE).post(new UpdateCloudPhoneEvent(true));
                }

                @Override
                public void onFailure(Message message, int code, long requestTime) {
                    LogTool.d("activationWorking =======qrsCode  " + requestTime + " onFailure " + message.obj.toString());
                    hideDialog();
                    // A failure shows a fixed message, while onError below shows the error string
                    // it receives.
                    showErrorToast("激活失败");
                }

                @Override
                public void onError(String error, int code, long requestTime) {
                    LogTool.d("activationWorking =======qrsCode  " + requestTime + " onError " + error);
                    hideDialog();
                    showErrorToast(error);
                }
            }, requestBody, false, currentTime);
        } catch (Throwable ignored) {
        }
    }
}
