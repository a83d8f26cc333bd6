/*
 * Shows the user's cloud-phone purchase records and switches between a scrolling list and an
 * empty-state panel. initData requests the records once with an empty JSON POST. A successful
 * reply is parsed into CloudPhonePayLog items and copied into the list the adapter shares, and a
 * Handler message then drives the view update. isShowListData chooses visibility from that list
 * alone. It is called right after the adapter is attached, so the empty panel shows before any
 * data arrives, and again after every response.
 */
package com.melsalor.cloudphone.ui.activity.me;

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
import com.melsalor.cloudphone.bean.CloudPhonePayLog;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.ui.adapter.CloudPhonePayLogListAdapter;
import com.melsalor.cloudphone.ui.wgt.ListViewInScrollView;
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

public class PurchaseRecordActivity extends AppActivity {

    private ToolBar toolBar;

    private NestedScrollView nsv_list;
    private LinearLayout ll_not_data;
    private ListViewInScrollView lv_pay_log;

    private CloudPhonePayLogListAdapter cloudPhonePayLogListAdapter;

    /**
     * This is the single instance handed to the adapter in initView; loads refill it in place and
     * never reassign it.
     */
    private List<CloudPhonePayLog> cloudPhonePayLogList=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        return R.layout.activity_purchase_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar =  findViewById(R.id.tool);
        lv_pay_log =  findViewById(R.id.lv_pay_log);
        ll_not_data =  findViewById(R.id.ll_not_data);
        nsv_list =  findViewById(R.id.nsv_list);

        cloudPhonePayLogListAdapter=new CloudPhonePayLogListAdapter(PurchaseRecordActivity.this,cloudPhonePayLogList,R.layout.layout_cloud_phone_pay_log_list_item);
        lv_pay_log.setAdapter(cloudPhonePayLogListAdapter);

        // The list is still empty here, so this first call shows ll_not_data and hides nsv_list
        // until a load brings records.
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
        try {
            DeviceUtils.hideSoftKeyboard(PurchaseRecordActivity.this, toolBar);
        } catch (Throwable e) {
        }
        StatusBarUtil.setTranslucentForImageView(PurchaseRecordActivity.this, 0, toolBar);
        StatusBarUtil.setLightMode(this);

        // The records are loaded only once, when the screen is set up; resuming the screen does
        // not request them again.
        getPayList();

    }

    // 1: list loaded, refresh adapter; 2/3: only toggle the empty view
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Case 1 sets visibility before refreshing rows, so the panel and list switch
            // together. Cases 2 and 3 only re-check visibility and leave the adapter's rows as
            // they are.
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
        }
    };

    private void getPayList(){
        // The current time in milliseconds serves as the request code; the callbacks receive it
        // back and only log it.
        long qrsCode = (new Date()).getTime();
        Map<String, Object> map = new HashMap<>();
        // Gson turns the empty map into {}, so the request sends no filters.
        String requJson = new Gson().toJson(map);
        LogTool.d("购买记录列表 getPayList "+ requJson);
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requJson);
        try {
            NewOkHttp.getOkHttp(PurchaseRecordActivity.this).request(RequestType.POST, InsHttpApi.getPayList(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("getPayList =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String response, int time, long qrsCode) {

                    LogTool.d("getPayList =======qrsCode  " + qrsCode + " response " + response);
                    hideDialog();
                    List<CloudPhonePayLog> cloudPhonePayLogList1= JSON.parseArray(response, CloudPhonePayLog.class);
                    // Only a non-empty reply replaces the records. A null or empty reply keeps
                    // whatever was loaded before, so the list is not cleared by an empty answer.
                    if (ValueUtils.isListNotEmpty(cloudPhonePayLogList1)){
                        cloudPhonePayLogList.clear();
                        cloudPhonePayLogList.addAll(cloudPhonePayLogList1);
                    }
                    handler.sendEmptyMessage(1);

                }

                @Override
                public void onFailure(Message msg, int time, long qrsCode) {
                    LogTool.d("getPayList =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                    hideDialog();
                    // Failure and error both send 3, which re-checks visibility against the
                    // unchanged list. On a first load this leaves the empty panel showing.
                    handler.sendEmptyMessage(3);
                }

                @Override
                public void onError(String errorMsg, int time, long qrsCode) {
                    LogTool.d("getPayList =======qrsCode  " + qrsCode + " onError " + errorMsg);
                    hideDialog();
                    handler.sendEmptyMessage(3);
                }
            }, jsonBody, false, qrsCode);

        } catch (Throwable e) {
        }
    }


    private void isShowListData(){
        // Exactly one of the two views is visible at any time. If isListNotEmpty accepts the
        // shared list, the scroll view shows; otherwise the empty panel does.
        if (ValueUtils.isListNotEmpty(cloudPhonePayLogList)){
            ll_not_data.setVisibility(View.GONE);
            nsv_list.setVisibility(View.VISIBLE);
        }else {
            ll_not_data.setVisibility(View.VISIBLE);
            nsv_list.setVisibility(View.GONE);
        }

    }
    private void updateCloudPhonePayLogListAdapter(){
        // Gives the adapter the shared list again and notifies it, so the rows are rebuilt from
        // the list's current contents.
        cloudPhonePayLogListAdapter.setmDatas(cloudPhonePayLogList);
        cloudPhonePayLogListAdapter.notifyDataSetChanged();
    }


    @Override
    public TitleBar getTitleBar() {
        // Returns null; the screen's bar is the ToolBar found in initView.
        return null;
    }
}
