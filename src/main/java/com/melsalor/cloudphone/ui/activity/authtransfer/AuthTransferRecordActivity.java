/*
 * Shows a list of authorization or transfer records, chosen by the "type" intent extra. initData
 * reads that extra and, for "auth" with a non-empty user token, calls queryEmpowerList. The
 * request's success callback wraps the raw response in a Message with what = 1 and sends it to
 * handler. The handler parses that response into AuthRecord objects, reverses their order, and
 * either binds them to the RecyclerView or shows the empty-data layout. For "transfer" only the
 * title is set and no request is made.
 */
package com.melsalor.cloudphone.ui.activity.authtransfer;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.bean.AuthRecord;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.AppTool;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AuthTransferRecordActivity extends AppActivity {
    private ToolBar toolBar;
    /**
     * Holds the "type" intent extra. Only "auth" and "transfer" are recognised.
     */
    private String type;
    private RecyclerView recyclerView;
    private LinearLayout ll_not_data;

    private CommonAdapter<AuthRecord> authRecordCommonAdapter;
    /**
     * The Handler is bound to the looper of the thread that constructs the activity. The list and
     * view changes below therefore run there, whatever thread the network callback posts from.
     */
    private Handler handler = new Handler(msg -> {
        if (msg.what == 1) {
            // A null parse result skips the reverse, and an empty or null list falls through to
            // the empty view. Otherwise the list is reversed, so the response's last element is
            // shown first.
            List<AuthRecord> list = JSON.parseArray((String) msg.obj, AuthRecord.class);
            if (list != null) Collections.reverse(list);
            if (ValueUtils.isListNotEmpty(list)) {
                ll_not_data.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                // A new adapter is built for every response and replaces any earlier one on the
                // RecyclerView.
                authRecordCommonAdapter = new CommonAdapter<AuthRecord>(this, R.layout.layout_auth_transfer_record_list_item, list) {
                    @Override
                    protected void convert(ViewHolder holder, AuthRecord bean, int position) {
                        TextView tv_time, tv_status, tv_pod, tv_auth_time, tv_cancel_auth, tv_auth;
                        LinearLayout ll_cancel_auth;

                        tv_time = holder.getView(R.id.tv_time);
                        tv_status = holder.getView(R.id.tv_status);
                        tv_pod = holder.getView(R.id.tv_pod);
                        tv_auth_time = holder.getView(R.id.tv_auth_time);
                        ll_cancel_auth = holder.getView(R.id.ll_cancel_auth);
                        tv_cancel_auth = holder.getView(R.id.tv_cancel_auth);
                        tv_auth = holder.getView(R.id.tv_auth);


                        tv_time.setText(bean.getCreateTime());
                        // Type "2" means granted and "3" means cancelled. Any other value leaves
                        // the status text and the two visibilities exactly as this holder last had
                        // them.
                        if (bean.getType().equals("2")) {
                            tv_status.setText("已授权");
                            ll_cancel_auth.setVisibility(View.GONE);
                            tv_auth_time.setVisibility(View.VISIBLE);

                            // getTime is split into whole days and leftover hours. For example, 50
                            // gives "2天2小时", 48 gives "2天", 5 gives "5小时" and 0 gives "0小时".
                            int day = bean.getTime() / 24;
                            int hour = bean.getTime() % 24;
                            String str = "";
                            if (day == 0) {
                                str = hour + "小时";
                            } else {
                                if (hour == 0) {
                                    str = day + "天";
                                } else {
                                    str = day + "天" + hour + "小时";
                                }
                            }

                            tv_auth_time.setText("授权时长:" + str);

                        } else if (bean.getType().equals("3")) {
                            tv_status.setText("取消授权");
                            ll_cancel_auth.setVisibility(View.VISIBLE);
                            tv_cancel_auth.setText((AppTool.changPhoneNumber(bean.getCancelUserPhone())));
                            tv_auth_time.setVisibility(View.GONE);

                        }


                        tv_pod.setText("设备ID："+bean.getMobileId());
                        tv_auth.setText(AppTool.changPhoneNumber(bean.getToUserPhone()));
                    }

                };

                LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
                recyclerView.setLayoutManager(layoutManager1);
                recyclerView.setAdapter(authRecordCommonAdapter);

            } else {
                ll_not_data.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
        // Returning false lets Handler.handleMessage run after this callback as well.
        return false;
    });


    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool);
        recyclerView = findViewById(R.id.recyclerView);
        ll_not_data = findViewById(R.id.ll_not_data);
    }

    @Override
    protected void iniEvent() {
        toolBar.setLeftIvClick(v -> finish());
    }

    @Override
    protected void initData() {
        try {
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable ret) {
        }

        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
        // Applied after the translucent setup, so the status bar finishes white.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);

        type = getIntent().getStringExtra("type");
        if (ValueUtils.isStrNotEmpty(type)) {
            if ("auth".equals(type)) {

                // Without a token no request is sent, and the list area stays in its inflated
                // layout state.
                if (ValueUtils.isStrNotEmpty(CloudPhoneApplication.getUserToken())) {
                    queryEmpowerList();//授权记录
                }
                toolBar.setMidTxt("授权记录");
            } else if ("transfer".equals(type)) {
                toolBar.setMidTxt("转移记录");
            }
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_transfer_record;
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    private void queryEmpowerList() {

        // The current time in milliseconds is passed as the last request argument. Each callback
        // logs the long it receives as d.
        final long qrsCode = new Date().getTime();

        HashMap<String, Object> requestParams = new HashMap<>();
        // The map is empty, so the body is the JSON text "{}", sent along with a GET request.
        String str = new Gson().toJson(requestParams);
        LogUtils.e("查询授权记录 queryEmpowerList " + str);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, str);

        try {
            NewOkHttp.getOkHttp(AuthTransferRecordActivity.this).request(RequestType.GET, InsHttpApi.queryEmpowerList(), new ResDataListener() {
                @Override
                public void onStart(long d) {
                    LogUtils.e("queryEmpowerList =======qrsCode  " + d + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String response, int what, long d) {
                    // The dialog is hidden before the response is handed off. what = 1 is the only
                    // code the handler acts on.
                    LogUtils.e("queryEmpowerList =======qrsCode  " + d + " response " + response);
                    hideDialog();
                    Message message = new Message();
                    message.obj = response;
                    message.what = 1;
                    handler.sendMessage(message);
                }

                @Override
                public void onFailure(Message msg, int what, long d) {
                    // Failure only logs and hides the dialog; nothing is sent to the handler, so
                    // the list is left unchanged.
                    LogUtils.e("queryEmpowerList =======qrsCode  " + d + " onFailure " + msg.obj.toString());
                    hideDialog();
                }

                @Override
                public void onError(String e, int what, long d) {
                    LogUtils.e("queryEmpowerList =======qrsCode  " + d + " onError " + e);
                    hideDialog();
                    // Shows the error text behind a fixed code prefix after hiding the dialog.
                    showErrorToast("ERR:【" + 10008 + "】" + e);
                }
            }, requestBody, false, qrsCode);
        } catch (Throwable ret) {

        }
    }


    /**
     * Converts seconds into whole days plus leftover whole hours and drops any minutes. For
     * example, 90000 gives "1天1小时" (90000 / 86400 = 1, remainder 3600 = 1 hour), 86400 gives "1天",
     * and 3599 or any value of 0 or below gives an empty string.
     */
    private String getSaveTimeStr(Long second) {
        String saveTimeStr = "";

        if (second > 0) {
            long day = second / (24 * 60 * 60); //合计天
            long hour = (second % (24 * 60 * 60)) / (60 * 60); //合计小时

            if (day > 0) {
                saveTimeStr += day + "天";
            }

            if (hour > 0) {
                saveTimeStr += hour + "小时";
            }

        }

        LogUtils.e("getSaveTimeStr_: " + saveTimeStr);

        return saveTimeStr;
    }


}
