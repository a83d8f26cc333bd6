/*
 * Lists the user's coupons, reloading them each time the screen resumes. queryCouponList POSTs an
 * empty JSON body, parses the reply into CouponInfo objects and refills couponInfoArrayList. It
 * then posts message 1 to a Handler, which pushes that list into the adapter. The network
 * callback, the adapter and the refresh step all share this one list, so it is cleared and
 * refilled in place and never reassigned. A progress dialog is shown when the request starts and
 * hidden on success, failure and error alike.
 */
package com.melsalor.cloudphone.ui.activity.me;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.bean.CouponInfo;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.ui.adapter.CouponListAdapter;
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

public class MyCouponActivity extends AppActivity {

    private ToolBar toolBar;

    private ListViewInScrollView lv_my_coupon;
    private CouponListAdapter couponListAdapter;

    /**
     * Created with the activity so that the adapter built in initView can hold this same instance.
     */
    private List<CouponInfo> couponInfoArrayList=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar =  findViewById(R.id.tool);
        lv_my_coupon =  findViewById(R.id.lv_my_coupon);
        // The adapter is bound to couponInfoArrayList itself, so later changes to the list appear
        // once notifyDataSetChanged runs.
        couponListAdapter=new CouponListAdapter(MyCouponActivity.this,couponInfoArrayList,R.layout.layout_my_coupon__list_item);

        lv_my_coupon.setAdapter(couponListAdapter);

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
            DeviceUtils.hideSoftKeyboard(MyCouponActivity.this, toolBar);
        } catch (Throwable e) {
        }
        StatusBarUtil.setTranslucentForImageView(MyCouponActivity.this, 0, toolBar);
        StatusBarUtil.setLightMode(this);

    }

    // 1: coupon list loaded, refresh the adapter
    Handler handler = new Handler() {

        // The no-argument Handler binds to the Looper of the thread that created the activity, so
        // updates posted from callbacks run there.
        @Override
        public void handleMessage(Message msg) {
            // Only what==1 is acted on. The 3 sent by onFailure and onError matches nothing, so
            // the last shown coupons stay on screen.
            if (msg.what==1){
                updateCouponInfoArrayList();

            }
        }
    };

    private void queryCouponList() throws Throwable{

        // The current time in milliseconds serves as the request code. It is passed to request and
        // handed back to each callback, where it only appears in log lines.
        long qrsCode = (new Date()).getTime();
        Map<String, Object> map = new HashMap<>();
        // Gson turns the empty map into {}, so the POST carries no parameters.
        String requJson = new Gson().toJson(map);
        LogTool.d("获取用户优惠券 queryCouponList "+ requJson);
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requJson);
        try {
            NewOkHttp.getOkHttp(MyCouponActivity.this).request(RequestType.POST, InsHttpApi.queryCouponList(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("queryCouponList =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String response, int time, long qrsCode) {

                    LogTool.d("queryCouponList =======qrsCode  " + qrsCode + " response " + response);
                    hideDialog();

                    // Each result replaces the previously loaded coupons; a null or empty result
                    // leaves the list empty.
                    List<CouponInfo> couponInfoList= JSON.parseArray(response, CouponInfo.class);
                    couponInfoArrayList.clear();
                    if (ValueUtils.isListNotEmpty(couponInfoList)){
                        couponInfoArrayList.addAll(couponInfoList);
                    }
                    // By this point the list already holds the new data; the message only triggers
                    // the adapter refresh.
                    handler.sendEmptyMessage(1);

                }

                @Override
                public void onFailure(Message msg, int time, long qrsCode) {
                    LogTool.d("queryCouponList =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                    hideDialog();
                    // On failure the dialog is still hidden, so it cannot stay open, and the
                    // previously loaded coupons are left untouched.
                    handler.sendEmptyMessage(3);
                }

                @Override
                public void onError(String errorMsg, int time, long qrsCode) {
                    LogTool.d("queryCouponList =======qrsCode  " + qrsCode + " onError " + errorMsg);
                    hideDialog();
                    handler.sendEmptyMessage(3);
                }
            }, jsonBody, false, qrsCode);

        } catch (Throwable e) {
        }


    }

    private void updateCouponInfoArrayList(){
        // Passes the same shared list back to the adapter and then notifies it, so rows are
        // redrawn from the current contents.
        couponListAdapter.setmDatas(couponInfoArrayList);
        couponListAdapter.notifyDataSetChanged();

    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Runs on every resume, so returning from another screen reloads the coupons. Errors
            // are swallowed so the screen stays open.
            queryCouponList();
        } catch (Throwable e) {
        }
    }


    @Override
    public TitleBar getTitleBar() {
        return null;
    }
}
