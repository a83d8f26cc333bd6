/*
 * Builds the renewal screen: a fixed row of four package types above a list of the current user's
 * cloud phones, from which the user picks devices to renew. iniDeviceListData fills every type
 * with the same device objects and selects the first type, so switching types keeps each device's
 * selection flag. Taps on types, devices and the select-all row change the select flags and then
 * call the update methods to redraw. In parallel getGoodsAspectList fetches package
 * configurations, and the renew button passes the selected devices and that fetched list to the
 * goods selection screen.
 */
package com.melsalor.cloudphone.personal.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.bean.GoodsClassInfo;
import com.melsalor.cloudphone.http.NewOkHttpPersonal;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.personal.bean.CloudPhoneType;
import com.melsalor.cloudphone.personal.bean.InfoCloudPhoneInfo;
import com.melsalor.cloudphone.personal.manager.ActivityOperatePersonalManager;
import com.melsalor.cloudphone.personal.ui.adapter.CloudPhoneTypeListAdapter;
import com.melsalor.cloudphone.personal.ui.adapter.MyCloudPhoneDeviceAdapter;
import com.melsalor.cloudphone.personal.ui.wgt.HorizontalListView;
import com.melsalor.cloudphone.personal.ui.wgt.ListViewInScrollView;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.ToastIos;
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
 * 续费主界面
 */
public class CloudPhoneRenewPersonalActivity extends AppActivity {

    /**
     * 套餐类型
     */
    private HorizontalListView hlv_goods_vip_type;
    /**
     * 云手机列表
     */
    private ListViewInScrollView lv_my_cloud_phone;
    /**
     * 立刻续费
     */
    private TextView tv_go;
    /**
     * 标题
     */
    private ToolBar toolBar;
    /**
     * 没有设备
     */
    private LinearLayout ll_not_device;
    /**
     * 全选
     */
    private TextView tv_all_select;
    /**
     * Check icon of the select-all row; allSelectStyle swaps it between the selected and
     * unselected images.
     */
    private ImageView iv_all_select;
    /**
     * Tappable select-all row; a tap goes to updateAllSelect.
     */
    private LinearLayout ll_all_select;
    /**
     * 套餐类型
     */
    private List<CloudPhoneType> goodsClassInfoList = new ArrayList<>();
    /**
     * 套餐适配器
     */
    private CloudPhoneTypeListAdapter goodsVipTypeListAdapter;
    /**
     * 我的云手机设备
     */
    private List<InfoCloudPhoneInfo> myCloudPhoneInfoList = new ArrayList<>();
    /**
     * Adapter of the device list; it is handed myCloudPhoneInfoList again on every update because
     * that field is reassigned when the package type changes.
     */
    private MyCloudPhoneDeviceAdapter myCloudPhoneDeviceAdapter;
    /**
     * 所有设备
     */
    private List<InfoCloudPhoneInfo> infoCloudPhoneInfoList;

    /**
     * Package configurations from getGoodsAspectList, passed unchanged to the goods selection
     * screen; it stays empty until a successful response has been stored.
     */
    private List<GoodsClassInfo> goodsClassInfoLisDataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_phone_renew_personal;
    }

    /**
     * Binds views and attaches both adapters to lists that are still empty; the data is filled and
     * pushed to them later in initData.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool);
        hlv_goods_vip_type = findViewById(R.id.hlv_goods_vip_type);
        lv_my_cloud_phone = findViewById(R.id.lv_my_cloud_phone);
        ll_not_device = findViewById(R.id.ll_not_device);
        tv_all_select = findViewById(R.id.tv_all_select);
        iv_all_select = findViewById(R.id.iv_all_select);
        ll_all_select = findViewById(R.id.ll_all_select);
        tv_go = findViewById(R.id.tv_go);

        goodsVipTypeListAdapter = new CloudPhoneTypeListAdapter(this, goodsClassInfoList, R.layout.layout_cloud_phone_type_list_item);
        hlv_goods_vip_type.setAdapter(goodsVipTypeListAdapter);

        myCloudPhoneDeviceAdapter = new MyCloudPhoneDeviceAdapter(this, myCloudPhoneInfoList, R.layout.layout_my_cloud_phone_device_list_item);
        lv_my_cloud_phone.setAdapter(myCloudPhoneDeviceAdapter);
    }

    @Override
    protected void initData() {
        try {
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable bt) {
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(bt));
        }
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);

        // Order matters: iniDeviceListData builds the types and points myCloudPhoneInfoList at the
        // first type's devices, and only then do the two update calls have data to show.
        iniDeviceListData();
        updateGoodsVipTypeListAdapter();
        updateMyCloudPhoneDeviceAdapter();

        // Started last and asynchronously, so the screen is usable before the response arrives.
        getGoodsAspectList();

    }

    @Override
    protected void iniEvent() {
        // Only devices flagged as selected in the current type's list are sent on; with none
        // selected a toast asks for a device and nothing is started.
        tv_go.setOnClickListener(v -> {
            //立刻续费
            List<InfoCloudPhoneInfo> phoneInfoList = new ArrayList<>();
            for (InfoCloudPhoneInfo infoCloudPhoneInfo : myCloudPhoneInfoList) {
                if(infoCloudPhoneInfo.isSelect()){
                    phoneInfoList.add(infoCloudPhoneInfo);
                }
            }

            if (ValueUtils.isListNotEmpty(phoneInfoList)) {
                try {
                    ActivityOperatePersonalManager.getInstance().startCloudPhoneGoodsSelectActivity(this,phoneInfoList,goodsClassInfoLisDataList);
                } catch (Throwable bt) {
                    LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(bt));
                }
            } else {
                ToastIos.getInstance().show(getString(R.string.please_select_a_device_str));
            }
        });

        ll_all_select.setOnClickListener(v -> {
            //全选

            updateAllSelect();
        });


        toolBar.setLeftIvClick(v -> {
            finish();
        });

        // Makes the tapped type the only selected one and shows its device list. Since every type
        // holds the same device objects, selections made under one type still show under another.
        hlv_goods_vip_type.setOnItemClickListener((parent, view, position, id) -> {
            //选择套餐类型

            CloudPhoneType cpt = goodsClassInfoList.get(position);

            for (CloudPhoneType cloudPhoneType : goodsClassInfoList) {
                cloudPhoneType.setSelect(false);
            }
            cpt.setSelect(true);

            myCloudPhoneInfoList = cpt.getCloudPhoneInfoList();

            updateGoodsVipTypeListAdapter();
            updateMyCloudPhoneDeviceAdapter();

        });

        // Toggles the tapped device and clears every other one, so after a tap at most one device
        // is selected; isAllSelect then refreshes the select-all row, which shows selected only
        // when every device is selected, for example the sole device of a one-item list.
        lv_my_cloud_phone.setOnItemClickListener((parent, view, position, id) -> {
            //选择设备
            InfoCloudPhoneInfo infoCloudPhoneInfo = myCloudPhoneInfoList.get(position);

            if (infoCloudPhoneInfo.isSelect()) {
                infoCloudPhoneInfo.setSelect(false);
            } else {
                infoCloudPhoneInfo.setSelect(true);
            }

            for (int i = 0; i < myCloudPhoneInfoList.size(); i++) {
                if (position != i) {
                    myCloudPhoneInfoList.get(i).setSelect(false);
                }
            }

            updateMyCloudPhoneDeviceAdapter();
            isAllSelect();
        });
    }

    /**
     * Toggles all devices at once: if every device is selected they are all cleared, otherwise all
     * are selected. Example: 3 devices with 1 selected gives 1 != 3, so all three become selected
     * and the label ends in "(3)". An empty list counts as fully selected (0 == 0), so a tap only
     * resets the style to unselected.
     */
    private void updateAllSelect() {

        int isSize = 0;
        for (InfoCloudPhoneInfo infoCloudPhoneInfo : myCloudPhoneInfoList) {
            if (infoCloudPhoneInfo.isSelect()) {
                isSize = isSize + 1;
            }
        }
        boolean isAllSelect = isSize == myCloudPhoneInfoList.size();

        if (isAllSelect) {
            for (InfoCloudPhoneInfo infoCloudPhoneInfo : myCloudPhoneInfoList) {
                infoCloudPhoneInfo.setSelect(false);
            }
            allSelectStyle(false);
        } else {
            for (InfoCloudPhoneInfo infoCloudPhoneInfo : myCloudPhoneInfoList) {
                infoCloudPhoneInfo.setSelect(true);
            }
            allSelectStyle(true);
        }

        updateMyCloudPhoneDeviceAdapter();

    }

    /**
     * Sets the select-all style from the current flags without changing them, stopping at the
     * first unselected device. An empty list gives true.
     */
    private void isAllSelect() {
        boolean isAllSelect = true;
        for (InfoCloudPhoneInfo infoCloudPhoneInfo : myCloudPhoneInfoList) {
            if (!infoCloudPhoneInfo.isSelect()) {
                isAllSelect = false;
                break;
            }
        }
        allSelectStyle(isAllSelect);
    }

    /**
     * In the selected style the label also carries the device count of the current list, e.g.
     * "(4)" for four devices.
     */
    private void allSelectStyle(boolean isAllSelect) {
        if (isAllSelect) {
            iv_all_select.setImageDrawable(getDrawable(R.mipmap.radio2_sel));
            tv_all_select.setText(getString(R.string.all_select_str) + "(" + myCloudPhoneInfoList.size() + ")");
        } else {
            iv_all_select.setImageDrawable(getDrawable(R.mipmap.radio_nor));
            tv_all_select.setText(getString(R.string.all_select_str));
        }
    }

    /**
     * Shows the list or the empty-device view depending on whether the current list has items,
     * then hands that list to the adapter before invalidating it.
     */
    private void updateMyCloudPhoneDeviceAdapter() {
        if (ValueUtils.isListNotEmpty(myCloudPhoneInfoList)) {
            lv_my_cloud_phone.setVisibility(View.VISIBLE);
            ll_not_device.setVisibility(View.GONE);
        } else {
            lv_my_cloud_phone.setVisibility(View.GONE);
            ll_not_device.setVisibility(View.VISIBLE);
        }
        myCloudPhoneDeviceAdapter.setmDatas(myCloudPhoneInfoList);
        myCloudPhoneDeviceAdapter.notifyDataSetInvalidated();
    }

    /**
     * Clears and rebuilds the four fixed types, each unselected, then appends every device of the
     * current user to each type's own device list. When the user has no devices the types keep
     * empty lists and the screen shows the empty view. The first type is then selected and its
     * list becomes the current one.
     */
    private void iniDeviceListData() {
        if (ValueUtils.isListNotEmpty(goodsClassInfoList)) {
            goodsClassInfoList.clear();
        }

        goodsClassInfoList.add(new CloudPhoneType("VIP", false));
        goodsClassInfoList.add(new CloudPhoneType("GVIP", false));
        goodsClassInfoList.add(new CloudPhoneType("SVIP", false));
        goodsClassInfoList.add(new CloudPhoneType("KING", false));
        infoCloudPhoneInfoList = CloudPhoneApplication.getApplication().getInfoCloudPhoneInfoList(CloudPhoneApplication.getUserName());

        for (CloudPhoneType cpt : goodsClassInfoList) {
            if (ValueUtils.isListNotEmpty(infoCloudPhoneInfoList)) {
                for (InfoCloudPhoneInfo infoCloudPhoneInfo : infoCloudPhoneInfoList) {
                    cpt.getCloudPhoneInfoList().add(infoCloudPhoneInfo);
                }
            }
        }

        if(ValueUtils.isListNotEmpty(goodsClassInfoList)){
            CloudPhoneType cpt = goodsClassInfoList.get(0);

            cpt.setSelect(true);

            myCloudPhoneInfoList = cpt.getCloudPhoneInfoList();
        }

    }

    /**
     * Re-sends the type list to the adapter and redraws it, picking up the changed selection
     * flags.
     */
    private void updateGoodsVipTypeListAdapter() {
        goodsVipTypeListAdapter.setmDatas(goodsClassInfoList);
        goodsVipTypeListAdapter.notifyDataSetChanged();
    }


    /**
     * 获取套餐对应配置列表
     */
    private void getGoodsAspectList() {

        // Current time in milliseconds, passed with the request as its index and echoed back in
        // the callback log lines.
        long qrsIndex = new Date().getTime();
        Map<String, Object> map = new HashMap<>();

        // The map is empty, so the POST body is the JSON object {}.
        String qrs_data = new Gson().toJson(map);

        LogTool.d("获取套餐对应配置列表 getGoodsAspectList " + qrs_data);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), qrs_data);

        try {
            NewOkHttpPersonal.getOkHttp(this).request(RequestType.POST, InsHttpApi.getGoodsAspectList(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("getGoodsAspectList =======qrsCode  " + qrsCode + " onStart ");
                }

                @Override
                public void onSuccess(String response, int qrsCode, long qrsIndex) {
                    LogTool.d("getGoodsAspectList =======qrsCode  " + qrsIndex + " response " + response);
                    hideDialog();

                    // The response body is parsed as a JSON array of GoodsClassInfo; when the
                    // guard below passes, the result replaces the contents of
                    // goodsClassInfoLisDataList while keeping the same list object.
                    List<GoodsClassInfo> goodsClassInfos = JSON.parseArray(response, GoodsClassInfo.class);

                    if (ValueUtils.isNotEmpty(goodsClassInfoLisDataList)) {
                        goodsClassInfoLisDataList.clear();
                        goodsClassInfoLisDataList.addAll(goodsClassInfos);
                    }

                }

                @Override
                public void onFailure(Message msg, int qrsCode, long qrsIndex) {
                    // Failure and error only log and hide the dialog; the stored configuration
                    // list stays as it was.
                    LogTool.d("getGoodsAspectList =======qrsCode  " + qrsIndex + " onFailure " + msg.obj.toString());
                    hideDialog();
                }

                @Override
                public void onError(String error, int qrsCode, long qrsIndex) {
                    LogTool.d("getGoodsAspectList =======qrsCode  " + qrsIndex + " onError " + error);
                    hideDialog();
                }
            }, requestBody, false, qrsIndex);

        } catch (Throwable bt) {

        }

    }


    @Override
    public TitleBar getTitleBar() {
        return null;
    }
}
