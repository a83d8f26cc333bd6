/*
 * Lets the user redeem an activation code for a new cloud phone. Tapping the submit text trims the
 * entered code and rejects an empty one with a toast; otherwise activationWorking POSTs it as JSON
 * to InsHttpApi.activationWorking(). A progress dialog is shown in onStart and hidden in each of
 * the three outcome callbacks. On success an UpdateCloudPhoneEvent(true) is posted on LiveEventBus
 * under Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE for any observer of that key. The
 * toolbar's right text opens WebViewActivity and its left icon closes the screen.
 */
package com.melsalor.cloudphone.ui.activity.me;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.bean.UpdateCloudPhoneEvent;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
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

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ActivationCodeNewPhoneActivity extends AppActivity {

    private ToolBar toolBar;

    private EditText et_activation_code;
    private TextView tv_activation_code;
    /**
     * Holds the last trimmed input; it starts empty and is overwritten on every submit tap.
     */
    private String activationCode = "";

    @Override
    protected int getLayoutId() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        return R.layout.activity_activation_cod_new_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = (ToolBar) findViewById(R.id.tool);
        et_activation_code = (EditText) findViewById(R.id.et_activation_code);
        tv_activation_code = (TextView) findViewById(R.id.tv_activation_code);
    }

    @Override
    protected void iniEvent() {
        toolBar.setRightTxtClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Errors while starting WebViewActivity are swallowed, so a failed launch does
                // nothing visible.
                try {

                    ActivityOperateManager.getInstance().startActivity(ActivationCodeNewPhoneActivity.this, WebViewActivity.class);
                } catch (Throwable bt) {

                }
            }
        });
        toolBar.setLeftIvClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_activation_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming sends "  AB12 " as "AB12"; input of only spaces counts as empty and
                // stops here with a toast.
                activationCode = et_activation_code.getText().toString().trim();
                if (ValueUtils.isStrEmpty(activationCode)) {
                    ToastIos.getInstance().show(getString(R.string.activation_code_not_null_str));
                    return;
                }
                activationWorking(activationCode);

            }
        });
    }

    @Override
    protected void initData() {

        try {
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable bt) {

        }
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        //状态栏字体颜色变深，多用于浅色背景
        StatusBarUtil.setLightMode(this);

    }


    /**
     * 激活新增云手机
     */
    private void activationWorking(String activationCode) {
        // Current time in milliseconds, passed as the request call's last argument.
        long tempTs = new Date().getTime();
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("activationCode", activationCode);
        // Gson builds the body from the map, so code "AB12" gives {"activationCode":"AB12"}, which
        // is sent as UTF-8 JSON.
        String paramsStr = new Gson().toJson(objectMap);

        LogTool.d("激活码激活新增云手机 activationWorking " + paramsStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsStr);
        // Any exception while building or sending the request is swallowed, so the progress dialog
        // appears only if onStart is reached.
        try {
            NewOkHttp.getOkHttp(this).request(RequestType.POST, InsHttpApi.activationWorking(),
                    new ResDataListener() {
                        @Override
                        public void onStart(long qrsCode) {
                            LogTool.d("activationWorking =======qrsCode  " + qrsCode + " onStart ");
                            showDialog();
                        }

                        @Override
                        public void onSuccess(String response, int code, long qrsCode) {
                            LogTool.d("activationWorking =======qrsCode  " + qrsCode + " response " + response);
                            hideDialog();
                            showSuccessToast(getResources().getString(R.string.activation_successful_str));
                            LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE).post(new UpdateCloudPhoneEvent(true));
                        }

                        @Override
                        public void onFailure(Message msg, int code, long qrsCode) {
                            LogTool.d("activationWorking =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                            hideDialog();
                            showErrorToast("激活失败");

                        }

                        @Override
                        public void onError(String error, int code, long qrsCode) {
                            LogTool.d("activationWorking =======qrsCode  " + qrsCode + " onError " + error);
                            hideDialog();
                            showErrorToast(error);
                        }
                    }, body, false, tempTs);
        } catch (Throwable bt) {

        }


    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }
}
