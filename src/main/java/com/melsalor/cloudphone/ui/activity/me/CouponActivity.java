/*
 * Lists the user's coupons for one goods id and, when opened with type "1", lets the user pick an
 * unused coupon. initData reads the "type" and "goodsId" extras and sends a GET through NewOkHttp,
 * but only when a user token exists. The success callback passes the raw JSON to handler as
 * message 1. The handler parses it into Coupon objects, builds a CommonAdapter over that list, and
 * shows either the RecyclerView or the empty-state layout. A picked coupon is posted on the
 * LiveEventBus SELECT_COUPON channel and the screen closes.
 */
package com.melsalor.cloudphone.ui.activity.me;

import android.graphics.Color;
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
import com.melsalor.cloudphone.bean.Coupon;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 选择优惠券
 */
public class CouponActivity extends AppActivity {

    private ToolBar toolBar;
    private RecyclerView recyclerView;
    private LinearLayout ll_not_data;
    private CommonAdapter<Coupon> adapter;
    /**
     * Holds the "type" intent extra; only "1" makes rows selectable. It is assigned in initData,
     * and the row click handlers read it when tapped.
     */
    private String type;
    private String goodsId;

    /**
     * The Handler is created during construction on the main thread, so it binds to that thread's
     * Looper. This is how the network callback's JSON reaches the views safely for UI updates.
     */
    private Handler handler = new Handler(message -> {
        if (message.what == 1) {
            // message.obj is the response string from onSuccess. It must be a JSON array, whose
            // objects fastjson maps onto Coupon fields.
            List<Coupon> couponList = JSON.parseArray(message.obj.toString(), Coupon.class);
            // A null or empty list goes to the else branch, which hides the list and shows
            // ll_not_data.
            if (ValueUtils.isListNotEmpty(couponList)) {
                ll_not_data.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // Every successful response builds a new adapter and layout manager rather than
                // updating an existing adapter.
                adapter = new CommonAdapter<Coupon>(CouponActivity.this, R.layout.layout_coupon_item, couponList) {
                    @Override
                    protected void convert(ViewHolder holder, Coupon showCoupon, int position) {
                        TextView tv_expirationTimeStr = (TextView) holder.getView(R.id.tv_expirationTimeStr);
                        TextView tv_usedState = (TextView) holder.getView(R.id.tv_usedState);
                        TextView tv_coupon_name = (TextView) holder.getView(R.id.tv_coupon_name);
                        TextView tv_couponAmount = (TextView) holder.getView(R.id.tv_couponAmount);
                        TextView tv_coupon_code = (TextView) holder.getView(R.id.tv_coupon_code);
                        tv_expirationTimeStr.setText(showCoupon.getExpirationTime());
                        // 状态：0:未使用,1:已使用,2:已过期,3:使用中
                        if (showCoupon.getUsedState().equals("0")) {
                            // Only unused coupons get the green colour. Used, expired and in-use
                            // coupons all share the gray resource.
                            tv_usedState.setText("未使用");
                            tv_usedState.setTextColor(Color.parseColor("#27b634"));
                        } else if (showCoupon.getUsedState().equals("1")) {
                            tv_usedState.setText("已使用");
                            tv_usedState.setTextColor(getColor(R.color.gray));
                        } else if (showCoupon.getUsedState().equals("2")) {
                            tv_usedState.setText("已过期");
                            tv_usedState.setTextColor(getColor(R.color.gray));
                        } else if (showCoupon.getUsedState().equals("3")) {
                            tv_usedState.setText("使用中");
                            tv_usedState.setTextColor(getColor(R.color.gray));
                        }
                        tv_coupon_name.setText(showCoupon.getCouponName());
                        // Concatenating with "" makes the amount a String, so setText treats it as
                        // text rather than, for an int, as a resource id.
                        tv_couponAmount.setText(showCoupon.getCouponAmount() + "");
                        tv_coupon_code.setText(showCoupon.getCouponCode());
                        // A tap does something only when type is "1" and the coupon's state is
                        // "0". It then posts the coupon at this position in couponList and
                        // finishes, so used, expired or in-use coupons cannot be chosen.
                        holder.getConvertView().setOnClickListener(view -> {
                            //抛出优惠券实体
                            if (type.equals("1")) {
                                if (showCoupon.getUsedState().equals("0")) {
                                    //1:选择优惠券
                                    LiveEventBus.get(Constants.SELECT_COUPON).post(couponList.get(position));
                                    finish();
                                }
                            }
                        });
                    }
                };
                // The layout manager is set before the adapter so the list can lay out as soon as
                // it has data.
                LinearLayoutManager cloudPhone_LinearLayout = new LinearLayoutManager(CouponActivity.this);
                recyclerView.setLayoutManager(cloudPhone_LinearLayout);
                recyclerView.setAdapter(adapter);
            } else {
                ll_not_data.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
        // Returning false lets the Handler go on to its own handleMessage. That method does
        // nothing here, because the Handler is not subclassed.
        return false;
    });

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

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
            DeviceUtils.hideSoftKeyboard(CouponActivity.this, toolBar);
        } catch (Throwable e) {
            // Keyboard errors are logged rather than rethrown, so status bar styling and the
            // coupon query still run.
            LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
        }
        StatusBarUtil.setTranslucentForImageView(CouponActivity.this, 0, toolBar);
        StatusBarUtil.setLightMode(CouponActivity.this);
        StatusBarUtil.setColor(CouponActivity.this, getColor(R.color.white), 0);
        type = getIntent().getStringExtra("type");//1:选择优惠券
        goodsId = getIntent().getStringExtra("goodsId");
        // Without a token no request is sent. Both the list and the empty-state view then keep the
        // visibility set in the layout.
        if (ValueUtils.isStrNotEmpty(CloudPhoneApplication.getUserToken())) {
            queryCouponList();
        }
    }

    /**
     * 查询优惠券列表
     */
    private void queryCouponList() {
        // The current time in milliseconds serves as the request code. NewOkHttp passes it back to
        // each callback, which uses it only in log lines.
        long qrsCode = new Date().getTime();
        HashMap<String, Object> params = new HashMap<>();
        // The params map stays empty, so Gson produces "{}" as the body given to the GET request.
        // goodsId is sent only through the URL built by InsHttpApi.
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        try {
            NewOkHttp.getOkHttp(getActivity()).request(RequestType.GET, InsHttpApi.queryCouponList(goodsId), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("queryUserCoupon =======qrsCode  " + qrsCode + " onStart ");
                }

                @Override
                public void onSuccess(String response, int type, long qrsCode) {
                    LogUtils.e("queryUserCoupon =======qrsCode  " + qrsCode + " response " + response);
                    Message message = new Message();
                    message.obj = response;
                    message.what = 1;
                    handler.sendMessage(message);
                }

                @Override
                public void onFailure(Message message, int type, long qrsCode) {
                    // Failures and errors are only logged. Neither the list nor the empty state is
                    // shown in those cases.
                    LogUtils.e("queryUserCoupon =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                }

                @Override
                public void onError(String e, int type, long qrsCode) {
                    LogUtils.e("queryUserCoupon =======qrsCode  " + qrsCode + " onError " + e);
                }
            }, body, false, qrsCode);
        } catch (Throwable e) {
        }
    }
}
