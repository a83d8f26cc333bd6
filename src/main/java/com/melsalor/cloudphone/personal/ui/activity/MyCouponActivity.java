/*
 * Loads the user's coupons and shows them in a list. initView binds an adapter to
 * couponInfoArrayList, and initData styles the status bar and then posts an empty JSON object to
 * the coupon-list endpoint. A successful reply is parsed into CouponInfo objects and appended to
 * that same list, and message 1 then tells the handler to refresh the adapter. On failure or error
 * the progress dialog is hidden and message 3 is sent; the handler's switch has no case for 3, so
 * the list stays as it was.
 */
package com.melsalor.cloudphone.personal.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.http.NewOkHttpPersonal;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.bean.CouponInfo;
import com.melsalor.cloudphone.personal.ui.adapter.CouponListAdapter;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 我的优惠券
 */
public class MyCouponActivity extends AppActivity {

    // 工具栏
    private ToolBar toolBar;
    private ListViewInScrollView lv_my_coupon;
    private CouponListAdapter couponListAdapter;

    /**
     * Both the adapter and the network callback use this list. Results are appended and the shown
     * code never clears it, so running the query twice would list each coupon twice.
     */
    private List<CouponInfo> couponInfoArrayList = new ArrayList<>();

    /**
     * Uses the Handler(Callback) form, so it runs on the looper of the thread that creates the
     * activity. Returning false lets Handler.handleMessage run as well.
     */
    Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case 1:
                // 更新优惠劵列表信息
                updateCouponInfoArrayList();
                break;
        }
        return false;
    });

    @Override
    protected void initView(Bundle bundle) {
        toolBar = findViewById(R.id.tool);
        lv_my_coupon = findViewById(R.id.lv_my_coupon);
        // The adapter is given couponInfoArrayList itself, and updateCouponInfoArrayList later
        // passes that same list again before notifying.
        couponListAdapter = new CouponListAdapter(MyCouponActivity.this, couponInfoArrayList, R.layout.layout_my_coupon__list_item);
        lv_my_coupon.setAdapter(couponListAdapter);
    }

    @Override
    protected void iniEvent() {
        toolBar.setLeftIvClick(v -> finish());
    }

    @Override
    protected void initData() {
        try {
            // Any failure while hiding the keyboard is ignored, so the rest of the setup still
            // runs.
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable e) {
        }
        // Makes the status bar translucent over the toolbar, switches it to dark icons, then
        // paints it white with alpha 0.
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        // 获取用户优惠券
        queryCouponList();
    }

    private void queryCouponList(){
        // The current time in milliseconds, passed as the request's last argument.
        long count = new Date().getTime();
        // 封装查询参数
        HashMap<String, Object> query = new HashMap<>();
        // With no parameters the map serializes to {}, so the body is an empty JSON object.
        String json = new Gson().toJson(query);
        LogTool.d("获取用户优惠券 queryCouponList " + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Anything thrown while issuing the request is caught and dropped without a log.
        try {
            NewOkHttpPersonal.getOkHttp(this).request(RequestType.POST, InsHttpApi.queryCouponList(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("queryCouponList =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String response, int resultCode, long qrsCode) {
                    LogTool.d("queryCouponList =======qrsCode  " + qrsCode + " response " + response);
                    hideDialog();
                    // 转换
                    List<CouponInfo> couponInfos = JSON.parseArray(response, CouponInfo.class);
                    // 更新
                    if (ValueUtils.isListNotEmpty(couponInfos)) {
                        // Only a non-empty result is appended, but message 1 is sent either way,
                        // so the refresh runs even when nothing new arrived.
                        couponInfoArrayList.addAll(couponInfos);
                    }
                    // Sending through the handler moves the adapter update onto the handler's
                    // looper thread.
                    handler.sendEmptyMessage(1);
                }

                @Override
                public void onFailure(Message msg, int errorCode, long qrsCode) {
                    LogTool.d("queryCouponList =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                    hideDialog();
                    handler.sendEmptyMessage(3);
                }

                @Override
                public void onError(String msg, int errorCode, long qrsCode) {
                    LogTool.d("queryCouponList =======qrsCode  " + qrsCode + " onError " + msg);
                    hideDialog();
                    handler.sendEmptyMessage(3);
                }
            }, body, false, count);
        } catch (Throwable tr) {
        }
    }

    /**
     * 更新优惠劵列表信息
     */
    private void updateCouponInfoArrayList(){
        // Sets the adapter's data to the shared list again, then asks the ListView to redraw.
        couponListAdapter.setmDatas(couponInfoArrayList);
        couponListAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    public TitleBar getTitleBar() {
        // Returns no TitleBar; navigation uses the ToolBar bound in initView.
        return null;
    }
}
