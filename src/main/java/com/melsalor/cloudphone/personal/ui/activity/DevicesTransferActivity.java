/*
 * Runs the device transfer screen: the user chooses which of their cloud phones to hand over,
 * enters the receiver's phone number and their own password, accepts the transfer agreement and
 * submits. padCodeList holds the vmCode of each chosen device and is kept in step with the select
 * flags on infoCloudPhoneInfoList by the selection dialog. The transfer button validates in a
 * fixed order and then calls changeMobileByPhone, whose success closes every screen except the
 * main one and posts events that switch to the first tab and refresh the phone list.
 */
package com.melsalor.cloudphone.personal.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.base.ActivityManager;
import com.melsalor.cloudphone.bean.UpdateCloudPhoneEvent;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttpPersonal;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.personal.MainPersonalActivity;
import com.melsalor.cloudphone.personal.bean.InfoCloudPhoneInfo;
import com.melsalor.cloudphone.personal.bean.ShowIndexTabEvent;
import com.melsalor.cloudphone.personal.manager.ActivityOperatePersonalManager;
import com.melsalor.cloudphone.personal.ui.dialog.SelectCloudPhonePersonalDialog;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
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

/**
 * 设备转移
 */
public class DevicesTransferActivity extends AppActivity {

    /**
     * 标题
     */
    private ToolBar toolBar;
    /**
     * 已选择云手机
     */
    private TextView tv_select_size;
    /**
     * 查看已选
     */
    private TextView tv_see;
    /**
     * 接收方手机号
     */
    private EditText et_phone;
    /**
     * 账号密码
     */
    private EditText et_password;
    /**
     * Eye icon beside the password field; its image follows isPwd.
     */
    private ImageView iv_show_pwd;
    /**
     * True while the password is masked; starts masked and flips on each tap of iv_show_pwd.
     */
    private boolean isPwd = true;
    /**
     * 协议-icon
     */
    private ImageView iv_agree;
    /**
     * 协议-内容
     */
    private TextView tv_agreement;
    /**
     * 确定转移
     */
    private TextView tv_transfer;
    /**
     * 协议
     */
    private boolean isAgree = false;
    /**
     * 所有设备
     */
    private List<InfoCloudPhoneInfo> infoCloudPhoneInfoList;
    /**
     * 选中设备
     */
    private List<String> padCodeList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_devices_transfer;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool);
        tv_select_size = findViewById(R.id.tv_select_size);
        tv_see = findViewById(R.id.tv_see);
        et_phone = findViewById(R.id.et_phone);
        et_password = findViewById(R.id.et_password);
        iv_show_pwd = findViewById(R.id.iv_show_pwd);
        iv_agree = findViewById(R.id.iv_agree);
        tv_agreement = findViewById(R.id.tv_agreement);
        tv_transfer = findViewById(R.id.tv_transfer);
    }

    @Override
    protected void initData() {
        try {
            DeviceUtils.hideSoftKeyboard(DevicesTransferActivity.this, toolBar);
        } catch (Throwable bt) {

        }
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);

        // Preselects the first device so a transfer can be submitted without opening the dialog;
        // its vmCode goes into padCodeList and the label shows a count of 1. With no devices the
        // list stays empty and the label keeps its layout text.
        infoCloudPhoneInfoList = CloudPhoneApplication.getApplication().getInfoCloudPhoneInfoList(CloudPhoneApplication.getUserName());
        if (ValueUtils.isListNotEmpty(infoCloudPhoneInfoList)) {
            infoCloudPhoneInfoList.get(0).setSelect(true);
            padCodeList.add(infoCloudPhoneInfoList.get(0).getVmCode());
            tv_select_size.setText("已选择云手机(" + padCodeList.size() + ")");
        }

        // Applies the starting states: password masked and agreement not accepted.
        showIsPwd(isPwd);
        updateIvAgree(isAgree);

    }

    @Override
    protected void iniEvent() {

        toolBar.setLeftIvClick(v -> {
            finish();
        });

        // The toolbar's right text opens the transfer record screen.
        toolBar.setRightTxtClick(v -> {
            //转移记录
            try {
                ActivityOperatePersonalManager.getInstance().startActivity(this, DevicesTransferRecordActivity.class);
            } catch (Throwable bt) {
                LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(bt));
            }
        });

        // The argument 1 is passed through to the dialog's updData calls as its type.
        tv_see.setOnClickListener(v -> {
            //查看已选
            showSelectBatchCloudPhoneDialog(1);
        });

        iv_show_pwd.setOnClickListener(v -> {
            //显示隐藏账号密码
            if (isPwd) {
                isPwd = false;
            } else {
                isPwd = true;
            }
            showIsPwd(isPwd);
        });

        iv_agree.setOnClickListener(v -> {
            //协议
            if (isAgree) {
                isAgree = false;
            } else {
                isAgree = true;
            }
            updateIvAgree(isAgree);
        });

        tv_agreement.setOnClickListener(v -> {
            //协议内容
            try {
                // Opens the agreement page in the in-app web screen under the agreement's title.
                ActivityOperateManager.getInstance().startWebUrlActivity(this, Constants.AUTO_PAY_TRANSFER_PROTOCOL_URL, "示例应用转移协议");
            } catch (Throwable bt) {
                LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(bt));
            }
        });

        // Checks run in this order, and the first failure shows its toast and stops: agreement, at
        // least one device, non-blank phone, non-blank password. Phone and password are only
        // trimmed and checked for being non-empty here.
        tv_transfer.setOnClickListener(v -> {
            //确定转移
            if (!isAgree) {
                ToastIos.getInstance().show("请认真阅读并同意《示例应用转移协议》");
                return;
            }

            if (!ValueUtils.isListNotEmpty(padCodeList)) {
                ToastIos.getInstance().show("请选择要转移的设备");
                return;
            }

            if (!ValueUtils.isStrNotEmpty(et_phone.getText().toString().trim())) {
                ToastIos.getInstance().show("请输入接收方手机号");
                return;
            }

            if (!ValueUtils.isStrNotEmpty(et_password.getText().toString().trim())) {
                ToastIos.getInstance().show("请输入本账号密码");
                return;
            }

            changeMobileByPhone();

        });

    }

    /**
     * 选择云手机
     */
    private void showSelectBatchCloudPhoneDialog(int type) {
        // Builds the selection dialog over the full device list each time it is opened, with the
        // right and left buttons hidden and the select-all control visible.
        SelectCloudPhonePersonalDialog selectCloudPhonePersonalDialog = new SelectCloudPhonePersonalDialog(this, Constants.APP_DATA_BATCH);
        selectCloudPhonePersonalDialog.setTitleText(getResources().getString(R.string.select_batch_cloud_phone_str)).setVisibilityForRight(false).setVisibilityForLift(false).setAllVisibility(View.VISIBLE)
                .setOnItemClickListener((parent, view, position, id) -> {
                    // Toggles the tapped device and adds or removes its vmCode so padCodeList
                    // matches the select flags; the count label is not changed here, only by OK or
                    // select-all.
                    InfoCloudPhoneInfo infoCloudPhoneInfo = infoCloudPhoneInfoList.get(position);
                    if (ValueUtils.isNotEmpty(infoCloudPhoneInfo)) {
                        //选择云手机点击
                        if (infoCloudPhoneInfo.isSelect()) {
                            infoCloudPhoneInfo.setSelect(false);

                            padCodeList.remove(infoCloudPhoneInfo.getVmCode());
                        } else {
                            infoCloudPhoneInfo.setSelect(true);

                            padCodeList.add(infoCloudPhoneInfo.getVmCode());
                        }
                        selectCloudPhonePersonalDialog.updData(infoCloudPhoneInfoList, type);
                    }
                })
                .setCloseDialog(v -> {
                    //关闭弹窗
                    selectCloudPhonePersonalDialog.dismiss();
                })
                .setOkDialog(v -> {
                    //确定
                    selectCloudPhonePersonalDialog.dismiss();
                    tv_select_size.setText("已选择云手机(" + padCodeList.size() + ")");
                })
                .setOnAllClickListener(v -> {
                    //全选
                    selectCloudPhonePersonalDialog.dismiss();
                    // Cleared first so codes already selected are not added twice; afterwards
                    // padCodeList holds every device's code in list order.
                    padCodeList.clear();
                    for (InfoCloudPhoneInfo infoCloudPhoneInfo : infoCloudPhoneInfoList) {
                        infoCloudPhoneInfo.setSelect(true);
                        padCodeList.add(infoCloudPhoneInfo.getVmCode());
                    }
                    selectCloudPhonePersonalDialog.updData(infoCloudPhoneInfoList, type);
                    tv_select_size.setText("已选择云手机(" + padCodeList.size() + ")");
                });
        selectCloudPhonePersonalDialog.updData(infoCloudPhoneInfoList, type);
        selectCloudPhonePersonalDialog.setCancelable(true);
        selectCloudPhonePersonalDialog.setCanceledOnTouchOutside(true);
        selectCloudPhonePersonalDialog.show();
    }

    /**
     * Masked uses the text class with the password variation; unmasked uses the plain text class,
     * so the characters appear.
     */
    private void showIsPwd(boolean isPwd) {
        if (isPwd) {
            et_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            iv_show_pwd.setImageDrawable(getResources().getDrawable(R.mipmap.icon_user_login_pwd));
        } else {
            et_password.setInputType(InputType.TYPE_CLASS_TEXT);
            iv_show_pwd.setImageDrawable(getResources().getDrawable(R.mipmap.icon_on_see));
        }
    }

    /**
     * 更新是否同意协议
     */
    private void updateIvAgree(boolean isAgree) {
        // Only the icon changes; the flag itself lives in isAgree and is checked when
        // transferring.
        if (isAgree) {
            iv_agree.setImageResource(R.mipmap.ld_charge_selected);
        } else {
            iv_agree.setImageResource(R.mipmap.ld_charge_select_default);
        }
    }


    /**
     * 转移
     */
    private void changeMobileByPhone() {

        // Current time in milliseconds, used as this request's index and echoed in the callback
        // logs.
        long qrsIndex = new Date().getTime();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", et_phone.getText().toString().trim());
        map.put("loginPassword", et_password.getText().toString().trim());
        // When every device is selected, vmCodes is put as null instead of the code list;
        // otherwise the chosen codes are sent. Example: 5 devices with 5 selected puts null, 3 of
        // 5 selected sends those 3 codes. The comparison is by size only.
        if (padCodeList.size() == infoCloudPhoneInfoList.size()) {
            map.put("vmCodes", null);
        } else {
            map.put("vmCodes", padCodeList);
        }

        String qrs_data = new Gson().toJson(map);

        LogTool.d("设备转移 changeMobileByPhone");

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), qrs_data);

        try {
            NewOkHttpPersonal.getOkHttp(this).request(RequestType.POST, InsHttpApi.changeMobileByPhone(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("changeMobileByPhone =======qrsCode  " + qrsCode + " onStart ");
                    // A progress dialog is shown when the request starts; each of the three result
                    // callbacks hides it.
                    showDialog();
                }

                @Override
                public void onSuccess(String response, int qrsCode, long qrsIndex) {
                    LogTool.d("changeMobileByPhone =======qrsCode  " + qrsIndex + " response " + response);
                    hideDialog();

                    // On success this screen closes, every other screen except the main one is
                    // finished, and two events ask the main screen to show tab 0 and to refresh
                    // the cloud phones.
                    finish();
                    ActivityManager.getInstance().finishAllExcept(MainPersonalActivity.class.getName());
                    //显示切页
                    LiveEventBus.get(Constants.SP_APP_DATA_EVENT_SHOW_TAB_PERSONAL).post(new ShowIndexTabEvent(0));
                    LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE_PERSONAL).post(new UpdateCloudPhoneEvent(true));

                }

                @Override
                public void onFailure(Message msg, int qrsCode, long qrsIndex) {
                    LogTool.d("changeMobileByPhone =======qrsCode  " + qrsIndex + " onFailure " + msg.obj.toString());
                    hideDialog();
                }

                // Only an error shows a toast with its text; a failure just logs and hides the
                // dialog.
                @Override
                public void onError(String error, int qrsCode, long qrsIndex) {
                    LogTool.d("changeMobileByPhone =======qrsCode  " + qrsIndex + " onError " + error);
                    hideDialog();
                    showErrorToast(error);
                }
            }, requestBody, false, qrsIndex);

        } catch (Throwable bt) {

        }

    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }
}
