/*
 * Fetches a list of device transfer records from the server once, when data is initialised, and
 * shows them in a list, or shows an empty-data panel instead. The request callbacks show and hide
 * a progress dialog. A successful response is posted as a message to a Handler, which parses the
 * JSON array, appends the records to the shared list and attaches a fresh adapter. initView must
 * run before the other hooks, because they use the views it looks up.
 */
package com.melsalor.cloudphone.personal.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.alibaba.fastjson.JSONObject;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.http.NewOkHttpPersonal;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.personal.bean.DevicesTransferRecord;
import com.melsalor.cloudphone.personal.ui.adapter.DevicesTransferRecordListAdapter;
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

public class DevicesTransferRecordActivity extends AppActivity {

    private ToolBar toolBar;
    private ListViewInScrollView lv_devices_transfer_record;
    private DevicesTransferRecordListAdapter devicesTransferRecordListAdapter;
    private LinearLayout ll_not_data;
    private NestedScrollView nsv_list;


    /**
     * Backing list for the adapter; the handler only ever appends parsed records to it, so it
     * never shrinks while the activity lives.
     */
    private List<DevicesTransferRecord> devicesTransferRecordList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_devices_transfer_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool);
        lv_devices_transfer_record = findViewById(R.id.lv_devices_transfer_record);
        ll_not_data = findViewById(R.id.ll_not_data);
        nsv_list = findViewById(R.id.nsv_list);
    }

    @Override
    protected void iniEvent() {
        // The back arrow closes the screen; toolBar is null until initView has run.
        toolBar.setLeftIvClick(view -> {
            finish();
        });

    }


    @Override
    protected void initData() {

        // Hiding the keyboard may throw; the error is swallowed so that status bar setup and the
        // query still run.
        try {
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable err) {

        }
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);

        // The transfer record query is started only here, so the list is loaded once per initData
        // call.
        querychangeMobileList();


    }

    /**
     * 设备转移记录
     */
    private void querychangeMobileList(){
        // Current epoch milliseconds, passed with the request and echoed back to each callback,
        // where it only tags the log lines.
        long qrsCode = new Date().getTime();
        Map<String, String> map = new HashMap<>();
        // The map is empty, so Gson serialises it to {} and that text is the body handed over with
        // the GET request.
        String jsonData = new Gson().toJson(map);
        LogTool.d("设备转移记录 changeMobileByPhone " + jsonData);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonData);
        try {
            // onStart shows the progress dialog and every other callback hides it; only onSuccess
            // passes data on, and only onError shows a toast.
            NewOkHttpPersonal.getOkHttp(DevicesTransferRecordActivity.this).request(RequestType.GET, InsHttpApi.querychangeMobileList(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("querychangeMobileList =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String response, int isSocketServer, long qrsCode) {
                    LogTool.d("querychangeMobileList =======qrsCode  " + qrsCode + " response " + response);
                    hideDialog();
                    // The raw response travels through the handler as what=1 instead of touching
                    // views here, so parsing and view changes run on the handler's looper.
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = response;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailure(Message msg, int isSocketServer, long qrsCode) {
                    LogTool.d("querychangeMobileList =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                    hideDialog();
                }

                @Override
                public void onError(String failMsg, int isSocketServer, long qrsCode) {
                    LogTool.d("querychangeMobileList =======qrsCode  " + qrsCode + " onError " + failMsg);
                    hideDialog();
                    showErrorToast(failMsg);
                }
            }, requestBody, false, qrsCode);
        }catch (Throwable err){

        }

    }

    /**
     * Built with the Callback-only constructor, so it binds to the looper of the thread that
     * constructs the activity. Only what=1 is handled; an empty response string leaves both panels
     * as the layout set them.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what==1){
                String data = (String) msg.obj;
                if (ValueUtils.isStrNotEmpty(data)){
                    // fastjson reads the body as a JSON array: for example, a body of [] gives an
                    // empty list and shows the empty-data panel, while an array of two objects
                    // gives two rows.
                    List<DevicesTransferRecord> devicesTransferRecordListTemp = JSONObject.parseArray(data,DevicesTransferRecord.class);
                    if (ValueUtils.isListNotEmpty(devicesTransferRecordListTemp)){
                        ll_not_data.setVisibility(View.GONE);
                        nsv_list.setVisibility(View.VISIBLE);
                        devicesTransferRecordList.addAll(devicesTransferRecordListTemp);
                        // A new adapter over the accumulated list replaces any earlier one rather
                        // than notifying it.
                        devicesTransferRecordListAdapter = new DevicesTransferRecordListAdapter(DevicesTransferRecordActivity.this,devicesTransferRecordList,R.layout.layout_devices_transfer_record_list_item);
                        lv_devices_transfer_record.setAdapter(devicesTransferRecordListAdapter);
                    }else {
                        ll_not_data.setVisibility(View.VISIBLE);
                        nsv_list.setVisibility(View.GONE);
                    }
                }
            }
            // Returning false marks the message as not handled, so the Handler's own handleMessage
            // is called as well.
            return false;
        }
    });


    @Override
    public TitleBar getTitleBar() {
        // No TitleBar is returned; the screen's header is the ToolBar looked up in initView.
        return null;
    }
}
