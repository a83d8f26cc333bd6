/*
 * Lets the user pick a usage-duration package for the cloud phone instances passed in through the
 * intent, shows the total price, and passes a filled PayOrderInfo to the pay order screen.
 * initData reads the instance and goods-class lists from the intent, then updateData takes the
 * device count and goods type from the first instance, finds the goods class with that type, and
 * loads its durations with the first one selected. If no goods classes arrived, a POST fetches
 * them and handler message 1 reruns the device and list updates. Item taps move the single
 * selection and recompute the price, and the go button copies the current selection into
 * payOrderInfo.
 */
package com.melsalor.cloudphone.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.bean.GoodsClassInfo;
import com.melsalor.cloudphone.bean.InfoCloudPhoneInfo;
import com.melsalor.cloudphone.bean.PayOrderInfo;
import com.melsalor.cloudphone.bean.UsageDuration;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.adapter.NewGoodsUsageDurationListAdapter;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ExceptionTool;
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
 * 云手机套餐选择
 */
public class CloudPhoneGoodsSelectActivity extends AppActivity {

    private ToolBar toolBar;
    private TextView tv_title;
    private ListView lv_usage_duration;
    private TextView tv_total_price;
    private TextView tv_go;
    private NewGoodsUsageDurationListAdapter usageDurationListAdapter;
    private List<UsageDuration> usageDurationList = new ArrayList<>();
    /**
     * Currently selected entry of usageDurationList; null until a list with entries has been
     * loaded.
     */
    private UsageDuration usageDuration; //选择的使用时长
    private List<GoodsClassInfo> goodsClassInfoLisDataList; // 套餐分类列表
    private List<InfoCloudPhoneInfo> cloudPhoneInfoList; //实例列表
    /**
     * Count of instances in cloudPhoneInfoList; it multiplies the unit price.
     */
    private int deviceSize; //选择的设备数量
    /**
     * Goods type of the first instance, used to pick the matching goods class.
     */
    private String goodsType; //套餐类型
    private GoodsClassInfo goodsVipTypeInfo;
    private PayOrderInfo payOrderInfo;
    /**
     * Unit price times deviceSize, recomputed by updateGoodsPriceBtn on every selection change.
     */
    private double orderPrice; //套餐原总价
    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_phone_goods_select;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool);
        tv_title = findViewById(R.id.tv_title);
        lv_usage_duration = findViewById(R.id.lv_usage_duration);
        tv_total_price = findViewById(R.id.tv_total_price);
        tv_go = findViewById(R.id.tv_go);
        usageDurationListAdapter = new NewGoodsUsageDurationListAdapter(CloudPhoneGoodsSelectActivity.this, usageDurationList, R.layout.layout_goods_usage_duration_list_item_new);
        lv_usage_duration.setAdapter(usageDurationListAdapter);
    }

    @Override
    protected void iniEvent() {
        tv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a selected usageDuration and a matched goodsVipTypeInfo; tapping before
                // the goods data loads does nothing.
                if (usageDuration == null || goodsVipTypeInfo == null) {
                    return;
                }
                // deviceSize is used both as device count and goods count, so three instances
                // order three units of the chosen duration.
                payOrderInfo.setDeviceNum(deviceSize);
                payOrderInfo.setGoodsNum(deviceSize);
                payOrderInfo.setGoodsName(usageDuration.getGoodsName());
                payOrderInfo.setGoodsSinglePrice(usageDuration.getGoodsPrice());
                payOrderInfo.setAutoPay(usageDuration.getAutoPay());
                payOrderInfo.setDurationId(usageDuration.getDurationId());
                payOrderInfo.setGoodsId(usageDuration.getGoodsId());
                // The same total goes into both order price and pay price.
                payOrderInfo.setOrderPrice(orderPrice);
                payOrderInfo.setPayPrice(orderPrice);
                // Only the first instance's vmCode is sent, even when several devices are being
                // paid for.
                payOrderInfo.setVmCode(cloudPhoneInfoList.get(0).getVmCode());
                payOrderInfo.setGoodsType(goodsVipTypeInfo.getGoodsType());
                // A count of 0 or less maps to pay goods type 1; any positive count maps to type
                // 2.
                if (deviceSize <= 0) {
                    payOrderInfo.setPayGoodsType(1);
                } else {
                    payOrderInfo.setPayGoodsType(2);
                }
                try {
                    ActivityOperateManager.getInstance().startPayOrderActivity(CloudPhoneGoodsSelectActivity.this, payOrderInfo);
                } catch (Throwable throwable) {
                    LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
                }
            }
        });
        toolBar.setLeftIvClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv_usage_duration.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes usageDurationList directly because that list is the adapter's
                // data.
                usageDuration = usageDurationList.get(position);
                // Clearing every flag first keeps exactly one entry marked as selected.
                for (UsageDuration duration : usageDurationList) {
                    duration.setSelected(false);
                }
                if (ValueUtils.isNotEmpty(usageDuration)) {
                    usageDuration.setSelected(true);
                }

                //更新UI
                usageDurationListAdapter.setmDatas(usageDurationList);
                usageDurationListAdapter.notifyDataSetChanged();

                //总价等相关信息更新
                updateGoodsPriceBtn();
            }
        });
    }

    @Override
    protected void initData() {
        try {
            DeviceUtils.hideSoftKeyboard(this, toolBar); //隐藏软件盘
        } catch (Throwable e) {
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
        }
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
        Intent intent = getIntent();
        cloudPhoneInfoList = (List<InfoCloudPhoneInfo>) intent.getSerializableExtra("cloudPhoneInfoList");
        goodsClassInfoLisDataList = (List<GoodsClassInfo>) intent.getSerializableExtra("goodsClassInfoLisDataList");
        updateData();
    }

    /**
     * 初始化套餐详情数据
     */
    private void updateData() {
        // The request is asynchronous, so the calls below run at once with an empty list; the
        // durations only appear after the response triggers handler message 1.
        if (ValueUtils.isListEmpty(goodsClassInfoLisDataList)) { //数据为空时从网络获取套餐模板
            getGoodsAspectList();
        }
        // payOrderInfo is created once here and filled on each go tap.
        payOrderInfo = new PayOrderInfo();
        updateMyDeviceData();
        updateUsageDurationListAdapter();
    }

    /**
     * 更新总价
     */
    private void updateGoodsPriceBtn() {
        if (ValueUtils.isNotEmpty(usageDuration)) {
            // The total uses only the original price; sale price and coupon amount are read but do
            // not enter the result.
            Double gPrice = usageDuration.getGoodsPrice(); //原价
            Double salePrice = usageDuration.getGoodsSalePrice(); //售价
            Double couponAmount = usageDuration.getCouponAmount();
            // Example: price 30.0 with 3 devices shows "90.0", since the double is joined to an
            // empty string.
            tv_total_price.setText("" + (gPrice * deviceSize));
            orderPrice = gPrice * deviceSize;
        }
    }

    /**
     * 更新套餐信息
     */
    private void updateUsageDurationListAdapter() {
        if (ValueUtils.isListNotEmpty(goodsClassInfoLisDataList)) {
            for (GoodsClassInfo goodsClassInfo : goodsClassInfoLisDataList) {
                // The first class whose type equals goodsType wins; if none matches,
                // goodsVipTypeInfo keeps its earlier value.
                if (goodsType.equals(goodsClassInfo.getGoodsType())) {
                    goodsVipTypeInfo = goodsClassInfo;
                    break;
                }
            }
        }
        if (ValueUtils.isNotEmpty(goodsVipTypeInfo)) {
            // The list object is cleared and refilled in place so the adapter, which holds this
            // same list, sees the new entries.
            usageDurationList.clear();
            usageDurationList.addAll(goodsVipTypeInfo.getUsageDurationList());
        }
        if (ValueUtils.isListNotEmpty(usageDurationList)) {
            for (UsageDuration duration : usageDurationList) {
                duration.setSelected(false);
            }
            // The first duration becomes the default choice, so the price shows without a tap.
            usageDuration = usageDurationList.get(0);
            usageDuration.setSelected(true);
        }
        //更新UI
        usageDurationListAdapter.setmDatas(usageDurationList);
        // The adapter gets the first instance's goods type.
        usageDurationListAdapter.setGoodsType(cloudPhoneInfoList.get(0).getGoodsType());
        usageDurationListAdapter.notifyDataSetChanged();
        updateGoodsPriceBtn();
    }

    /**
     * 更新我的设备信息
     */
    private void updateMyDeviceData() {
        // Reads get(0), so the intent list must hold at least one instance.
        deviceSize = cloudPhoneInfoList.size();
        goodsType = cloudPhoneInfoList.get(0).getGoodsType();
        // Several devices show the count plus a string resource; a single device shows its type,
        // label, number and vmCode in parentheses.
        if (deviceSize > 1) {
            tv_title.setText(deviceSize + getString(R.string.tower_str));
        } else {
            InfoCloudPhoneInfo infoCloudPhoneInfo = cloudPhoneInfoList.get(0);
            tv_title.setText(infoCloudPhoneInfo.getGoodsType() + getString(R.string.my_device_str) + infoCloudPhoneInfo.getNo() + "(" + infoCloudPhoneInfo.getVmCode() + ")");
        }
    }

    @Override
    public TitleBar getTitleBar() {
        // Returns null for the title bar; this screen uses its own ToolBar for the back action.
        return null;
    }

    // 获取套餐对应配置列表
    private void getGoodsAspectList(){
        // Current time in milliseconds serves as the request code that each callback echoes back
        // in its log line.
        long qrsCode = new Date().getTime();
        // No parameters are added, so the JSON body is an empty object.
        HashMap<String, Object> params = new HashMap<>();
        Gson gson = new Gson();
        String json_data = gson.toJson(params);
        LogTool.d("获取套餐对应配置列表 getGoodsAspectList " + json_data);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json_data);

        try {
            NewOkHttp.getOkHttp(CloudPhoneGoodsSelectActivity.this).request(RequestType.POST, InsHttpApi.getGoodsAspectList(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("getGoodsAspectList =======qrsCode  " + qrsCode + " onStart ");
                }

                @Override
                public void onSuccess(String response, int showCode, long qrsCode) {
                    LogTool.d("getGoodsAspectList =======qrsCode  " + qrsCode + " response " + response);
                    hideDialog();
                    // The response is parsed as a JSON array of goods classes; a null result
                    // leaves the list empty after the clear.
                    List<GoodsClassInfo> goodsClassInfoList = JSON.parseArray(response, GoodsClassInfo.class);
                    // The intent may not have carried a list at all, so one is created before
                    // filling.
                    if (goodsClassInfoLisDataList == null) {
                        goodsClassInfoLisDataList = new ArrayList<>();
                    }
                    goodsClassInfoLisDataList.clear();
                    if (goodsClassInfoList != null) {
                        goodsClassInfoLisDataList.addAll(goodsClassInfoList);
                    }
                    // The screen is rebuilt through the handler rather than directly inside this
                    // callback.
                    handler.sendEmptyMessage(1);
                }

                @Override
                public void onFailure(Message msg, int httpStatus, long qrsCode) {
                    // Assumes msg.obj is set when the request fails.
                    LogTool.d("getGoodsAspectList =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                    hideDialog();
                }

                @Override
                public void onError(String error, int errorNum, long qrsCode) {
                    LogTool.d("getGoodsAspectList =======qrsCode  " + qrsCode + " onError " + error);
                    hideDialog();
                }
            }, requestBody, false, qrsCode);
        } catch (Throwable e) {
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
        }
    }
    /**
     * Created with the no-argument constructor, so it runs messages on the looper of the thread
     * that builds the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1, sent after a successful goods fetch, is handled; it recomputes the
            // device data before matching goods, because the match reads goodsType.
            if (msg.what == 1) {
                updateMyDeviceData();
                updateUsageDurationListAdapter();
            }
        }
    };
}
