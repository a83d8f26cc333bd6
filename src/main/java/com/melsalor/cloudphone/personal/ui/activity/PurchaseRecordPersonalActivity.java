/*
 * Shows the user's purchase records by sending an empty JSON POST through NewOkHttpPersonal and
 * parsing the response into CloudPhonePayLog objects. The network callbacks never touch views
 * directly: they fill cloudPhonePayLogList and post a code to the handler, which then switches
 * between the list and the empty-state layout and refreshes the adapter. cloudPhonePayLogList is
 * the same list the adapter was built with, so the callbacks and the adapter share it. The handler
 * reads views and the adapter set in initView, so initView must have run before any response
 * arrives.
 */
package com.melsalor.cloudphone.personal.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.alibaba.fastjson.JSON;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.http.NewOkHttpPersonal;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.personal.bean.CloudPhonePayLog;
import com.melsalor.cloudphone.personal.ui.adapter.CloudPhonePayLogListAdapter;
import com.melsalor.cloudphone.personal.ui.wgt.ListViewInScrollView;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 购买记录
 */
public class PurchaseRecordPersonalActivity extends AppActivity {
    private ToolBar toolBar;

    private ListViewInScrollView lv_pay_log;
    private CloudPhonePayLogListAdapter cloudPhonePayLogListAdapter;
    /**
     * Backing list handed to the adapter; it is replaced only when a response parses to a
     * non-empty list, so an empty, failed or errored request leaves earlier entries in place.
     */
    private List<CloudPhonePayLog> cloudPhonePayLogList = new ArrayList<>();

    private LinearLayout ll_not_data;
    private NestedScrollView nsv_list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_record_personal;
    }

    @Override
    public TitleBar getTitleBar() {
        // No TitleBar is supplied; the layout's own ToolBar handles the title and back button.
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool);

        lv_pay_log = findViewById(R.id.lv_pay_log);

        ll_not_data = findViewById(R.id.ll_not_data);
        nsv_list = findViewById(R.id.nsv_list);

        cloudPhonePayLogListAdapter = new CloudPhonePayLogListAdapter(PurchaseRecordPersonalActivity.this, cloudPhonePayLogList, R.layout.layout_cloud_phone_pay_log_list_item);
        lv_pay_log.setAdapter(cloudPhonePayLogListAdapter);

        // The list is still empty here, so the empty-state layout shows until a successful
        // response is handled.
        isShowListData();
    }

    @Override
    protected void iniEvent() {
        toolBar.setLeftIvClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Any error from hiding the keyboard is swallowed so that the status bar setup and the
        // list request below still run.
        try {
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable e) {
        }

        StatusBarUtil.setTranslucentForImageView(PurchaseRecordPersonalActivity.this, 0, toolBar);
        StatusBarUtil.setLightMode(PurchaseRecordPersonalActivity.this);
        StatusBarUtil.setColor(PurchaseRecordPersonalActivity.this, getResources().getColor(R.color.white), 0);

        getPayList();
    }

    ////////////////其他业务///////////////////////////

    private void getPayList() {
        // Millisecond timestamp passed with the request and echoed back into every callback, where
        // it tags the log lines of this one request.
        long qrsCode = new Date().getTime();
        // An empty map serializes to "{}", so the request carries no filter fields.
        Map<String, Object> map = new HashMap<String, Object>();
        Gson gsonRq = new Gson();
        String contentRq = gsonRq.toJson(map);
        LogTool.d("购买记录列表 getPayList " +  contentRq);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), contentRq);
        try {
            NewOkHttpPersonal.getOkHttp(this).request(RequestType.POST, InsHttpApi.getPayList(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("getPayList =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String response, int requestCode, long qrsCode) {
                    LogTool.d("getPayList =======qrsCode  " + qrsCode + " response " + response);
                    hideDialog();

                    // The body must be a JSON array of records; an empty or null result skips the
                    // replace but still sends code 1, so visibility and the adapter are refreshed
                    // with whatever the list already holds.
                    List<CloudPhonePayLog> list = JSON.parseArray(response, CloudPhonePayLog.class);
                    if(ValueUtils.isListNotEmpty(list)){
                        cloudPhonePayLogList.clear();
                        cloudPhonePayLogList.addAll(list);
                    }
                    handler.sendEmptyMessage(1);
                }

                @Override
                public void onFailure(Message message, int requestCode, long qrsCode) {
                    // Failure and error both send code 3, which only re-evaluates visibility and
                    // leaves the adapter untouched.
                    LogTool.d("getPayList =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                    hideDialog();
                    handler.sendEmptyMessage(3);
                }

                @Override
                public void onError(String response, int requestCode, long qrsCode) {
                    LogTool.d("getPayList =======qrsCode  " + qrsCode + " onError " + response);
                    hideDialog();
                    handler.sendEmptyMessage(3);
                }
            }, requestBody, false, qrsCode);
        } catch (Throwable e) {
        }
    }

    /**
     * Shows the scroll view when the list has entries, otherwise the empty-state layout; the two
     * are always toggled together so exactly one is visible.
     */
    private void isShowListData(){
        if(ValueUtils.isListNotEmpty(cloudPhonePayLogList)){
            ll_not_data.setVisibility(View.GONE);
            nsv_list.setVisibility(View.VISIBLE);
        }else{
            ll_not_data.setVisibility(View.VISIBLE);
            nsv_list.setVisibility(View.GONE);
        }
    }

    private void updateCloudPhonePayLogListAdapter(){
        // Passes the same list object the adapter already holds, then notifies it so the rows are
        // redrawn.
        cloudPhonePayLogListAdapter.setmDatas(cloudPhonePayLogList);
        cloudPhonePayLogListAdapter.notifyDataSetChanged();
    }

    /**
     * Created during activity construction, so messages are handled on that thread's looper; code
     * 1 refreshes visibility and rows, codes 2 and 3 refresh visibility only, and other codes are
     * ignored.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    isShowListData();
                    updateCloudPhonePayLogListAdapter();
                    break;
                case 2:
                case 3:
                    isShowListData();
                    break;
            }
            return false;
        }
    });

}
