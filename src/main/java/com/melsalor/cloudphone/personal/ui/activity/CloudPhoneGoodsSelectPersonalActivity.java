/*
 * Lets the user pick a usage-duration plan for one or more cloud phones passed in the intent,
 * shows the total price, and hands the filled order to the pay-order screen. initData reads the
 * device list and goods classes from the intent, renders them right away, and starts two requests:
 * one stores the new-activity-user flag, the other fetches goods classes from the server. When the
 * goods response arrives, it replaces the intent classes and posts message 1 to the handler, which
 * rebuilds the title and duration list on the main thread. Each selection, including the default
 * first row, recomputes orderPrice, which the go button copies into the order.
 */
package com.melsalor.cloudphone.personal.ui.activity;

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
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.bean.GoodsClassInfo;
import com.melsalor.cloudphone.bean.UsageDuration;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttpPersonal;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.personal.bean.InfoCloudPhoneInfo;
import com.melsalor.cloudphone.personal.manager.ActivityOperatePersonalManager;
import com.melsalor.cloudphone.personal.ui.adapter.NewGoodsUsageDurationListAdapter;
import com.melsalor.cloudphone.personal.ui.adapter.PayOrderPersonalInfo;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.SPTool;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CloudPhoneGoodsSelectPersonalActivity extends AppActivity {

    private ListView lv_usage_duration;
    private NewGoodsUsageDurationListAdapter usageDurationListAdapter;
    /**
     * The adapter holds this same list object, so the list is cleared and refilled in place rather
     * than replaced. Once filled, exactly one entry is marked selected.
     */
    private List<UsageDuration> usageDurationList = new ArrayList<>();
    private List<GoodsClassInfo> goodsClassInfoLisDataList;
    private ToolBar toolBar;
    private TextView tv_go;
    private TextView tv_title;
    /**
     * Number of devices from the intent. It multiplies the unit price and sets both the device and
     * goods counts on the order.
     */
    private int deviceSize;

    /**
     * The goods class whose goods type matches the first device's goods name. Its duration list
     * feeds usageDurationList.
     */
    private GoodsClassInfo goodsVipTypeInfo;
    /**
     * Currently selected duration. It stays null until a non-empty list has been loaded, and the
     * go button and price update depend on it.
     */
    private UsageDuration usageDuration;
    private PayOrderPersonalInfo payOrderInfo;

    /**
     * Unit price times deviceSize, recomputed on each selection and used as both the order price
     * and the pay price.
     */
    private double orderPrice;
    private List<InfoCloudPhoneInfo> cloudPhoneInfoList;
    private TextView tv_total_price;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_phone_goods_select_personal;
    }

    @Override
    public TitleBar getTitleBar() {
        // No TitleBar comes from the base class; the custom ToolBar provides back navigation.
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = (ToolBar)this.findViewById(R.id.tool);
        tv_title = (TextView) this.findViewById(R.id.tv_title);

        lv_usage_duration = (ListView) this.findViewById(R.id.lv_usage_duration);
        tv_total_price = (TextView) this.findViewById(R.id.tv_total_price);

        tv_go = (TextView) this.findViewById(R.id.tv_go);
        // The adapter is built on the still-empty list; data arrives later from initData and the
        // handler.
        usageDurationListAdapter = new NewGoodsUsageDurationListAdapter(this, usageDurationList, R.layout.layout_goods_usage_duration_personal_list_item_new);
        lv_usage_duration.setAdapter(usageDurationListAdapter);

    }

    @Override
    protected void iniEvent() {
        // Builds the order from the current selection. If nothing is selected yet or the device
        // list is empty, the resulting exception is only logged and no screen opens.
        tv_go.setOnClickListener(view -> {
            try{
                payOrderInfo.setDeviceNum(deviceSize);
                payOrderInfo.setGoodsNum(deviceSize);
                payOrderInfo.setGoodsName(usageDuration.getGoodsName());
                payOrderInfo.setGoodsSinglePrice(usageDuration.getGoodsPrice());
                payOrderInfo.setAutoPay(usageDuration.getAutoPay());


                payOrderInfo.setDurationId(usageDuration.getDurationId());
                payOrderInfo.setGoodsId(usageDuration.getGoodsId());
                payOrderInfo.setOrderPrice(orderPrice);
                payOrderInfo.setPayPrice(orderPrice);
                // The order carries only the first device's VM code, even when several devices are
                // passed in.
                payOrderInfo.setVmCode(cloudPhoneInfoList.get(0).getVmCode());
                payOrderInfo.setGoodsType(goodsVipTypeInfo.getGoodsType());

                // payGoodsType is 1 when there are no devices and 2 otherwise; deviceSize is the
                // size of the device list.
                if (deviceSize<=0){
                    payOrderInfo.setPayGoodsType(1);
                }else {
                    payOrderInfo.setPayGoodsType(2);
                }
                try {
                    ActivityOperatePersonalManager.getInstance().startPayOrderActivity(this,payOrderInfo);
                }catch (Throwable t){
                    LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(t));
                }
            }catch (Throwable e){
                LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(e));
            }
        });

        toolBar.setLeftIvClick(view -> finish());
        // Clears every selected flag first so only the clicked row stays highlighted, then
        // refreshes the list and the total.
        lv_usage_duration.setOnItemClickListener((AdapterView<?> adapterView, View view, int position, long l)-> {
                usageDuration = usageDurationList.get(position);
                for (UsageDuration duration : usageDurationList) {
                    duration.setSelected(false);
                }
                if (ValueUtils.isNotEmpty(usageDuration)) {
                    usageDuration.setSelected(true);
                }
                usageDurationListAdapter.setmDatas(usageDurationList);
                usageDurationListAdapter.notifyDataSetChanged();
                updateGoodsPriceBtn();
        });
    }
    @Override
    protected void initData() {
        try{
            DeviceUtils.hideSoftKeyboard(this,toolBar);
        }catch (Throwable t){
            LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(t));
        }

        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        //白底陈灰色字
        StatusBarUtil.setLightMode(this);
        Intent intent= getIntent();
        // Runs asynchronously. Its result sets the new-user flag that the goods response filter
        // reads, and nothing orders the two requests against each other.
        queryActivityUserNew();
        // Both extras must be read before updateData, which indexes cloudPhoneInfoList at 0 and so
        // needs at least one device.
        cloudPhoneInfoList = (List<InfoCloudPhoneInfo>) intent.getSerializableExtra("cloudPhoneInfoList");
        goodsClassInfoLisDataList = (List<GoodsClassInfo>) intent.getSerializableExtra("goodsClassInfoLisDataList");

        updateData();
    }
    /**
     * The goods request is only started here. The next two calls render the intent data right
     * away, and the handler repeats them when the server response lands. payOrderInfo is created
     * fresh, so earlier order fields are dropped.
     */
    private void updateData(){
        getGoodsAspectList();
        payOrderInfo = new PayOrderPersonalInfo();
        updateMyDeviceData();
        updateUsageDurationListAdapter();
    }

    /**
     * Example: a price of 10.0 with three devices shows "30.0" and sets orderPrice to 30.0.
     * Without a selection, the text and orderPrice keep their previous values.
     */
    private void updateGoodsPriceBtn(){
        if (ValueUtils.isNotEmpty(usageDuration)) {
            Double goodsPrice = usageDuration.getGoodsPrice();
            Double goodsSalePrice = usageDuration.getGoodsSalePrice();
            Double couponAmount = usageDuration.getCouponAmount();
            tv_total_price.setText(goodsPrice * deviceSize+"");
            orderPrice = goodsPrice * deviceSize;
        }
    }

    /**
     * Picks the first class whose goods type equals the goodsType field, so updateMyDeviceData
     * must run first to set it. If no class matches, the previous list and selection are kept;
     * otherwise the first duration becomes the default selection.
     */
    private void updateUsageDurationListAdapter (){

        if (ValueUtils.isListNotEmpty(goodsClassInfoLisDataList)) {
            for (GoodsClassInfo classInfo : goodsClassInfoLisDataList) {
                if (goodsType.equals(classInfo.getGoodsType())){
                    goodsVipTypeInfo = classInfo;
                    break;
                }
            }
        }

        if (ValueUtils.isNotEmpty(goodsVipTypeInfo)) {
            usageDurationList.clear();
            usageDurationList.addAll(goodsVipTypeInfo.getUsageDurationList());
        }
        if (ValueUtils.isListNotEmpty(usageDurationList)) {
            for (UsageDuration duration : usageDurationList) {
                duration.setSelected(false);
            }
            usageDuration = usageDurationList.get(0);
            usageDuration.setSelected(true);
        }
        usageDurationListAdapter.setmDatas(usageDurationList);
        // The adapter receives the first device's goods type, while the class match above uses its
        // goods name.
        usageDurationListAdapter.setGoodsType(cloudPhoneInfoList.get(0).getGoodsType());
        usageDurationListAdapter.notifyDataSetChanged();
        updateGoodsPriceBtn();
    }

    private String goodsType;
    /**
     * Builds the title. With three devices it shows "3" followed by the tower string; with one
     * device it shows the goods type, the my-device string, the device number and the VM code in
     * parentheses.
     */
    private void updateMyDeviceData(){
        deviceSize = cloudPhoneInfoList.size();
        goodsType = cloudPhoneInfoList.get(0).getGoodsName();

        if (deviceSize > 1) {
            tv_title.setText(deviceSize+getString(R.string.tower_str));
        }else {
            InfoCloudPhoneInfo info = cloudPhoneInfoList.get(0);
            tv_title.setText(info.getGoodsType()+getString(R.string.my_device_str)+info.getNo()+"("+info.getVmCode()+")");
        }
    }

    /**
     * Created while the activity is constructed, so it runs on the main thread; network callbacks
     * post here so that views are touched only on that thread. Returning false lets Handler's own
     * handleMessage run as well.
     */
    Handler handler = new Handler(msg -> {
        if (msg.what == 1) {
            updateMyDeviceData();
            updateUsageDurationListAdapter();
        }
        return false;
    });

    private void getGoodsAspectList() {
        long qrsCode = new Date().getTime();
        HashMap<String, Object> params = new HashMap<>();
        // The empty map serializes to "{}", so the request carries no parameters.
        String bodyData = new Gson().toJson(params);
        LogTool.d("获取套餐对应配置列表 getGoodsAspectList " + bodyData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyData);
        try {
            NewOkHttpPersonal okHttpPersonal = NewOkHttpPersonal.getOkHttp(this);
            okHttpPersonal.request(RequestType.POST, InsHttpApi.getGoodsAspectList(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("getGoodsAspectList =======qrsCode  " + qrsCode + " onStart ");
                }

                @Override
                public void onSuccess(String response, int code, long qrsCode) {
                    LogTool.d("getGoodsAspectList =======qrsCode  " + qrsCode + " response " + response);
                    hideDialog();
                    List<GoodsClassInfo> responseList = JSON.parseArray(response, GoodsClassInfo.class);
                    // The server classes replace the contents of the list from the intent; a new
                    // list is created when the intent supplied none.
                    if (goodsClassInfoLisDataList == null) {
                        goodsClassInfoLisDataList = new ArrayList<>();
                    }
                    // An empty or null response keeps the intent's classes. The list check below
                    // then skips filtering, but message 1 is still sent.
                    if (ValueUtils.isNotEmpty(responseList)) {
                        goodsClassInfoLisDataList.clear();
                        goodsClassInfoLisDataList.addAll(responseList);
                    }
                    if (ValueUtils.isListNotEmpty(responseList)){
                        // Filtering touches only the first class's durations: entries whose
                        // activity is "2" are removed when the stored new-user flag is "0". These
                        // are the same objects held by goodsClassInfoLisDataList, so a later match
                        // on that class sees the pruned list.
                        List<UsageDuration> usageDurationList1 = goodsClassInfoLisDataList.get(0).getUsageDurationList();
                        Iterator<UsageDuration> it = usageDurationList1.iterator();
                        while(it.hasNext()){
                            UsageDuration x = it.next();
                            if(x.getActivity().equals("2") && CloudPhoneApplication.getApplication().activityNewUser.equals("0")){
                                // Removal goes through the iterator, because removing from the
                                // list inside a for-each loop would throw
                                // ConcurrentModificationException.
                                it.remove();
                            }
                        }
                    }
                    // Hands the rebuild to the main-thread handler. It is sent even when no
                    // classes were received.
                    handler.sendEmptyMessage(1);
                }

                @Override
                public void onFailure(Message message, int code, long qrsCode) {
                    LogTool.d("getGoodsAspectList =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                    hideDialog();

                }

                @Override
                public void onError(String error, int errorCode, long qrsCode) {
                    LogTool.d("getGoodsAspectList =======qrsCode  " + qrsCode + " onError " + error);
                    hideDialog();

                }
            }, body, false, qrsCode);
        } catch (Throwable e) {

        }
    }

    private void queryActivityUserNew() {
        long qrsCode = new Date().getTime();
        HashMap<String, Object> params = new HashMap<>();
        String bodyData = new Gson().toJson(params);
        LogTool.d("是否活动新用户 queryActivityUserNew " + bodyData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyData);
        try {
            NewOkHttpPersonal okHttpPersonal = NewOkHttpPersonal.getOkHttp(this);
            okHttpPersonal.request(RequestType.GET, InsHttpApi.queryActivityUserNew(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("queryActivityUserNew =======qrsCode  " + qrsCode + " onStart ");
                    // Only this request shows the progress dialog, and whichever callback of
                    // either request fires first hides it.
                    showDialog();
                }

                @Override
                public void onSuccess(String response, int code, long qrsCode) {
                    LogTool.d("queryActivityUserNew =======qrsCode  " + qrsCode + " response " + response);
                    hideDialog();
                    // The raw response text is kept both in the application field read by the
                    // goods filter and in SPTool under the new-user key.
                    CloudPhoneApplication.getApplication().activityNewUser = response;
                    SPTool.getInstance().set(response, Constants.APP_IS_ACTIVITY_NEW_USER);
                }

                @Override
                public void onFailure(Message message, int code, long qrsCode) {
                    LogTool.d("queryActivityUserNew =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                    hideDialog();

                }

                @Override
                public void onError(String error, int errorCode, long qrsCode) {
                    LogTool.d("queryActivityUserNew =======qrsCode  " + qrsCode + " onError " + error);
                    hideDialog();
                    // Only this error path shows a toast; the goods request reports failures only
                    // through logging.
                    showErrorToast(error);
                }
            }, body, false, qrsCode);
        } catch (Throwable e) {

        }
    }

}
