/*
 * Shows the signed-in user's cloud phones grouped into four tiers, lets the user pick devices in
 * the chosen tier, and passes the picked devices plus a server-loaded goods list to the next
 * screen. initData builds the tiers from the application's device list, selects the first tier,
 * refreshes both adapters and then starts the goods request. After initData, myCloudPhoneInfoList
 * points at the list owned by the selected CloudPhoneType, so the selection flags on devices live
 * in those shared objects and survive tab switches. Tab taps, item taps and the select-all row
 * each change flags, then refresh the device adapter and the select-all label.
 */
package com.melsalor.cloudphone.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.bean.CloudPhoneType;
import com.melsalor.cloudphone.bean.GoodsClassInfo;
import com.melsalor.cloudphone.bean.InfoCloudPhoneInfo;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.adapter.CloudPhoneTypeListAdapter;
import com.melsalor.cloudphone.ui.adapter.MyCloudPhoneDeviceAdapter;
import com.melsalor.cloudphone.ui.wgt.HorizontalListView;
import com.melsalor.cloudphone.ui.wgt.ListViewInScrollView;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CloudPhoneRenewActivity extends AppActivity {
    private List<InfoCloudPhoneInfo> infoCloudPhoneInfoList; //cloud phone data
    private ToolBar toolBar;
    /**
     * Holds the four tier tabs shown in the horizontal list; each CloudPhoneType carries its own
     * device list.
     */
    private List<CloudPhoneType> goodsClassInfoList = new ArrayList<>();
    private CloudPhoneTypeListAdapter goodsVipTypeListAdapter;
    private HorizontalListView hlv_goods_vip_type;
    /**
     * Not a copy: after a tier is chosen this field is that tier's own list, so flags set through
     * it stay on the tier's devices.
     */
    private List<InfoCloudPhoneInfo> myCloudPhoneInfoList = new ArrayList<>();
    private MyCloudPhoneDeviceAdapter myCloudPhoneDeviceAdapter;
    private ListViewInScrollView lv_my_cloud_phone;
    private LinearLayout ll_not_device;
    private TextView tv_all_select;
    private ImageView iv_all_select;
    private LinearLayout ll_all_select;
    private TextView tv_go;
    /**
     * Starts empty and is only filled when getGoodsAspectList succeeds; the same list object is
     * handed to the next screen, so it is cleared and refilled rather than replaced.
     */
    private List<GoodsClassInfo> goodsClassInfoLisDataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_phone_renew;
    }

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

        // Both adapters start on the field lists; later changes reach them through setmDatas,
        // because myCloudPhoneInfoList is reassigned on a tab change.
        goodsVipTypeListAdapter = new CloudPhoneTypeListAdapter(this, goodsClassInfoList, R.layout.layout_cloud_phone_type_list_item);
        hlv_goods_vip_type.setAdapter(goodsVipTypeListAdapter);

        myCloudPhoneDeviceAdapter = new MyCloudPhoneDeviceAdapter(this, myCloudPhoneInfoList, R.layout.layout_my_cloud_phone_device_list_item);
        lv_my_cloud_phone.setAdapter(myCloudPhoneDeviceAdapter);
    }

    @Override
    protected void initData() {
        try {
            // A failure to hide the keyboard is only logged, so the screen still finishes its
            // setup.
            DeviceUtils.hideSoftKeyboard(CloudPhoneRenewActivity.this, toolBar);
        } catch (Throwable bt) {
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(bt));
        }
        // Makes the status bar fully transparent with the toolBar offset below it; setLightMode
        // then switches the status bar to dark icons.
        StatusBarUtil.setTranslucentForImageView(CloudPhoneRenewActivity.this, 0, toolBar);
        StatusBarUtil.setLightMode(CloudPhoneRenewActivity.this);

        // The tiers must be built before the two adapter refreshes, which read goodsClassInfoList
        // and myCloudPhoneInfoList.
        iniDeviceListData();
        updateGoodsVipTypeListAdapter();
        updateMyCloudPhoneDeviceAdapter();

        getGoodsAspectList();
    }

    @Override
    public TitleBar getTitleBar() {
        // No TitleBar is supplied; this screen's bar is the ToolBar, whose back icon is wired in
        // iniEvent.
        return null;
    }

    @Override
    protected void iniEvent() {
        tv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gathers every flagged device in the current tier; flags left in other tiers are
                // not included.
                List<InfoCloudPhoneInfo> infoCloudPhoneInfoSelectList = new ArrayList<>();
                for (InfoCloudPhoneInfo infoCloudPhoneInfo : myCloudPhoneInfoList) {
                    if (infoCloudPhoneInfo.isSelect()) {
                        infoCloudPhoneInfoSelectList.add(infoCloudPhoneInfo);
                    }
                }
                if (ValueUtils.isListNotEmpty(infoCloudPhoneInfoSelectList)) {
                    try {
                        // goodsClassInfoLisDataList may still be empty here if the goods request
                        // has not yet succeeded; a failure to start the next screen is only
                        // logged.
                        ActivityOperateManager.getInstance().startCloudPhoneGoodsSelectActivity(CloudPhoneRenewActivity.this, infoCloudPhoneInfoSelectList, goodsClassInfoLisDataList);
                    } catch (Throwable bt) {
                        LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(bt));
                    }
                } else {
                    ToastIos.getInstance().show(getString(R.string.please_select_a_device_str));
                }
            }
        });
        ll_all_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateAllSelect();
            }
        });
        toolBar.setLeftIvClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        hlv_goods_vip_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every tab flag, flags the tapped one and swaps in its device list;
                // isAllSelect then redraws the label, since that tier may still hold flags from an
                // earlier visit.
                CloudPhoneType cloudPhoneType = goodsClassInfoList.get(position);
                for (CloudPhoneType cp : goodsClassInfoList) {
                    cp.setSelect(false);
                }
                cloudPhoneType.setSelect(true);
                myCloudPhoneInfoList = cloudPhoneType.getCloudPhoneInfoList();
                updateGoodsVipTypeListAdapter();
                updateMyCloudPhoneDeviceAdapter();
                isAllSelect();
            }
        });
        lv_my_cloud_phone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped device is toggled first and the loop below then clears the rest, so
                // after a tap in the all-selected state the tapped device is toggled off and no
                // device stays selected.
                InfoCloudPhoneInfo infoCloudPhoneInfo = myCloudPhoneInfoList.get(position);
                if (infoCloudPhoneInfo.isSelect()) {
                    infoCloudPhoneInfo.setSelect(false);
                } else {
                    infoCloudPhoneInfo.setSelect(true);
                }

                // only one device stays selected after a tap
                for (int i = 0; i < myCloudPhoneInfoList.size(); i++) {
                    if (position != i) {
                        myCloudPhoneInfoList.get(i).setSelect(false);
                    }
                }
                updateMyCloudPhoneDeviceAdapter();
                isAllSelect();
            }
        });
    }

    /**
     * Toggles between all and none: if every device is flagged, all are cleared, otherwise all are
     * set; for example 1 of 3 flagged gives k = 1, not 3, so all three become selected and the
     * label shows the count 3.
     */
    private void updateAllSelect() {
        int k = 0;
        for (InfoCloudPhoneInfo infoCloudPhoneInfo : myCloudPhoneInfoList) {
            if (infoCloudPhoneInfo.isSelect()) {
                k++;
            }
        }
        boolean selectType;
        // An empty list gives k = 0 equal to size 0, so it takes the clear branch and shows the
        // unselected style.
        if (k == myCloudPhoneInfoList.size()) {
            selectType = true;
        } else {
            selectType = false;
        }
        if (selectType) {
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
     * An empty list shows the unselected style, so no "(0)" count appears.
     * This is reached from a tap on a list item and from a tab change.
     */
    private void isAllSelect() {
        boolean key = ValueUtils.isListNotEmpty(myCloudPhoneInfoList);
        for (InfoCloudPhoneInfo infoCloudPhoneInfo : myCloudPhoneInfoList) {
            if (!infoCloudPhoneInfo.isSelect()) {
                key = false;
                break;
            }
        }
        allSelectStyle(key);
    }

    /**
     * The selected style appends the current tier's device count, e.g. two devices give the label
     * text followed by "(2)"; the unselected style shows the bare label.
     */
    private void allSelectStyle(boolean val) {
        if (val) {
            iv_all_select.setImageDrawable(getDrawable(R.mipmap.radio2_sel));
            tv_all_select.setText(getString(R.string.all_select_str) + "(" + myCloudPhoneInfoList.size() + ")");
        } else {
            iv_all_select.setImageDrawable(getDrawable(R.mipmap.radio_nor));
            tv_all_select.setText(getString(R.string.all_select_str));
        }
    }

    /**
     * Shows either the device list or the empty placeholder, never both, then rebinds the adapter
     * to whatever list myCloudPhoneInfoList now points at.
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
     * Rebuilds the four tiers with no tab selected, then files each of the user's devices under
     * every tier whose goods type equals the device's goods type.
     */
    private void iniDeviceListData() {
        if (ValueUtils.isListNotEmpty(goodsClassInfoList)) {
            goodsClassInfoList.clear();
        }
        goodsClassInfoList.add(new CloudPhoneType("VIP", false));
        goodsClassInfoList.add(new CloudPhoneType("GVIP", false));
        goodsClassInfoList.add(new CloudPhoneType("SVIP", false));
        goodsClassInfoList.add(new CloudPhoneType("KING", false));

        // Device list comes from the application object for the current user name; when it is
        // empty every tier keeps an empty device list.
        infoCloudPhoneInfoList = CloudPhoneApplication.getApplication().getInfoCloudPhoneInfoList(CloudPhoneApplication.getApplication().getUserName());
        for (CloudPhoneType cloudPhoneType : goodsClassInfoList) {
            if (ValueUtils.isListNotEmpty(infoCloudPhoneInfoList)) {
                for (InfoCloudPhoneInfo infoCloudPhoneInfo : infoCloudPhoneInfoList) {
                    // Each device needs a non-null goods type, since equals is called on it.
                    if (infoCloudPhoneInfo.getGoodsType().equals(cloudPhoneType.getGoodsType())) {
                        cloudPhoneType.getCloudPhoneInfoList().add(infoCloudPhoneInfo);
                    }
                }
            }
        }
        if (ValueUtils.isListNotEmpty(goodsClassInfoList)) {
            // The first tier (VIP) starts selected, and its device list becomes the one shown.
            CloudPhoneType cloudPhoneType = goodsClassInfoList.get(0);
            cloudPhoneType.setSelect(true);
            myCloudPhoneInfoList = cloudPhoneType.getCloudPhoneInfoList();
        }
    }

    private void updateGoodsVipTypeListAdapter() {
        goodsVipTypeListAdapter.setmDatas(goodsClassInfoList);
        goodsVipTypeListAdapter.notifyDataSetChanged();
    }

    /**
     * Sends a POST with an empty JSON object body, which Gson writes as {}, and stores the parsed
     * goods list for the renew flow; every outcome hides the progress dialog.
     */
    private void getGoodsAspectList() {
        // The current time in milliseconds serves as the request code passed to the request and
        // echoed back to each callback.
        final long qrsCode = new Date().getTime();
        HashMap<String, String> map = new HashMap<String, String>();
        String body = new Gson().toJson(map);
        LogTool.d("获取套餐对应配置列表 getGoodsAspectList " + body);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        try {
            NewOkHttp.getOkHttp(this).request(RequestType.POST, InsHttpApi.getGoodsAspectList(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("getGoodsAspectList =======qrsCode  " + qrsCode + " onStart ");
                }

                @Override
                public void onSuccess(String response, int responseCode, long qrsCode) {
                    LogTool.d("getGoodsAspectList =======qrsCode  " + qrsCode + " response " + response);
                    CloudPhoneRenewActivity.this.hideDialog();

                    // Parsed with fastjson as a JSON array of GoodsClassInfo; this local shadows
                    // the field of the same name, so the tier list is untouched.
                    List<GoodsClassInfo> goodsClassInfoList = JSON.parseArray(response, GoodsClassInfo.class);

                    if (ValueUtils.isNotEmpty(goodsClassInfoLisDataList)) {
                        goodsClassInfoLisDataList.clear();
                    }
                    // A null parse result leaves goodsClassInfoLisDataList empty after the clear
                    // above.
                    if (goodsClassInfoList != null) {
                        goodsClassInfoLisDataList.addAll(goodsClassInfoList);
                    }
                }

                @Override
                public void onFailure(Message failureMsg, int responseCode, long qrsCode) {
                    LogTool.d("getGoodsAspectList =======qrsCode  " + qrsCode + " onFailure " + failureMsg.obj.toString());
                    // On failure or error the goods list keeps its earlier contents, which is
                    // empty if no request has succeeded.
                    CloudPhoneRenewActivity.this.hideDialog();
                }

                @Override
                public void onError(String errorMsg, int responseCode, long qrsCode) {
                    LogTool.d("getGoodsAspectList =======qrsCode  " + qrsCode + " onError " + errorMsg);
                    CloudPhoneRenewActivity.this.hideDialog();
                }
            }, requestBody, false, qrsCode);
        } catch (Throwable bt) {
            // Any exception thrown while sending the request is only logged; the goods list then
            // stays as it was.
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(bt));
        }
    }

}
