/*
 * Lists the user's cloud devices for renewal and hands the chosen one to the package selection
 * screen. initData requests all devices, but only when a login token exists. The success callback
 * posts the raw JSON to the main-thread handler, which either fills renewCloudPhoneList and builds
 * the adapter or shows the empty-state view. Tapping a row leaves only that device selected and
 * swaps the page background to its image. tv_go gathers the selected devices and opens the goods
 * selection screen, or shows a toast when none is selected.
 */
package com.melsalor.cloudphone.ui.activity.cloudphone;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.bean.RenewCloudPhone;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.GlideUtils;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 续费整个页面
 */
public class CloudPhoneRenewActivity extends AppActivity {
    private ToolBar toolBar;
    private View view_bg;
    private RecyclerView recyclerView_cloud_phone;
    private CommonAdapter<RenewCloudPhone> cloudPhoneDeviceAdapter;
    /**
     * Backing list for the device adapter, refilled in place on each load; each item's select flag
     * records the user's choice and is what tv_go reads.
     */
    private List<RenewCloudPhone> renewCloudPhoneList = new ArrayList<>();
    /**
     * Empty-state view, shown instead of the list when the response holds no devices.
     */
    private LinearLayout ll_not_device;
    private TextView tv_go;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_phone_renew;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool);
        view_bg = findViewById(R.id.view_bg);
        recyclerView_cloud_phone=findViewById(R.id.recyclerView_cloud_phone);
        ll_not_device=findViewById(R.id.ll_not_device);
        tv_go=findViewById(R.id.tv_go);
    }

    @Override
    protected void initData() {
        try {
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable err) {
            LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(err));
        }
        StatusBarUtil.setTranslucentForImageView(CloudPhoneRenewActivity.this, 0, toolBar);
        StatusBarUtil.setLightMode(CloudPhoneRenewActivity.this);

        // Without a login token nothing is requested, and the list and empty-state view keep their
        // layout defaults.
        if(ValueUtils.isStrNotEmpty(CloudPhoneApplication.getUserToken())){
            getAllMobile();
        }
    }

    @Override
    protected void iniEvent() {
        tv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects every flagged device rather than assuming exactly one; the flags start
                // as parsed from the response, and the goods screen uses only the first entry it
                // receives.
                List<RenewCloudPhone> selectRenewCloudPhoneList = new ArrayList<>();
                for (RenewCloudPhone item : renewCloudPhoneList) {
                    if(item.getSelect()){
                        selectRenewCloudPhoneList.add(item);
                    }
                }
                if (ValueUtils.isListNotEmpty(selectRenewCloudPhoneList)){
                    ActivityOperateManager.getInstance().startCloudPhoneGoodsSelectActivity(CloudPhoneRenewActivity.this,selectRenewCloudPhoneList);
                }else{
                    // With no device flagged, the user only gets a toast and stays on this screen.
                    ToastIos.getInstance().show(getString(R.string.please_select_a_device_str));
                }
            }
        });
        toolBar.setLeftIvClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                // A null or empty parse result switches to the empty-state view; a non-empty one
                // replaces the list contents and shows the list.
                List<RenewCloudPhone>  tempCloudPhoneList = JSON.parseArray((String) msg.obj, RenewCloudPhone.class);
                if (ValueUtils.isListNotEmpty(tempCloudPhoneList)) {
                    renewCloudPhoneList.clear();
                    renewCloudPhoneList.addAll(tempCloudPhoneList);
                    recyclerView_cloud_phone.setVisibility(View.VISIBLE);
                    ll_not_device.setVisibility(View.GONE);
                    // The background starts as the first device's image, before any row is tapped;
                    // the empty onLoadCleared keeps the last image in place.
                    Glide.with(CloudPhoneRenewActivity.this).load(renewCloudPhoneList.get(0).getBackageImage()).into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            view_bg.setBackground(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
                    // A new adapter is built on each successful load, over the same
                    // renewCloudPhoneList.
                    cloudPhoneDeviceAdapter = new CommonAdapter<RenewCloudPhone>(CloudPhoneRenewActivity.this, R.layout.layout_my_cloud_phone_device_list_item, renewCloudPhoneList) {
                        @Override
                        protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, RenewCloudPhone cloudPhone, int position) {
                            ImageView iv_select=holder.getView(R.id.iv_select);
                            ImageView iv_type_logo=holder.getView(R.id.iv_type_logo);
                            GlideUtils.showImage(CloudPhoneRenewActivity.this,iv_type_logo,cloudPhone.getImagePath());
                                // Remaining time goes through getSaveTimeStr, which reads getTime
                                // as seconds; the device ID line prefixes the pod ID with a fixed
                                // label.
                                holder.setText(R.id.tv_residue_time,getSaveTimeStr(cloudPhone.getTime()))
                                        .setText(R.id.tv_vm_code,"设备ID："+cloudPhone.getPodId())
                                        .setText(R.id.tv_name,cloudPhone.getGoodsTypeName())
                                        .setText(R.id.tv_android_name,cloudPhone.getAndroidName());
                            // The check icon is derived only from the select flag, so a rebind is
                            // enough to update it.
                            if (cloudPhone.getSelect()) {
                                iv_select.setImageDrawable(getDrawable(R.mipmap.ic_home_select));
                            }else{
                                iv_select.setImageDrawable(getDrawable(R.mipmap.ic_home_un_select));
                            }
                            // Rebound on every bind, so position stays current after
                            // notifyDataSetChanged.
                            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Clears all flags, then sets the tapped one, giving a single
                                    // selection. The background switches to the tapped device's
                                    // image, and every row is redrawn so the icons update.
                                    renewCloudPhoneList.forEach(list -> list.setSelect(false));
                                    renewCloudPhoneList.get(position).setSelect(true);
                                    Glide.with(CloudPhoneRenewActivity.this).load(cloudPhone.getBackageImage()).into(new CustomTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            view_bg.setBackground(resource);
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {
                                        }
                                    });
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    };
                    LinearLayoutManager linearLayoutManagerCloudPhone = new LinearLayoutManager(CloudPhoneRenewActivity.this);
                    recyclerView_cloud_phone.setLayoutManager(linearLayoutManagerCloudPhone);
                    recyclerView_cloud_phone.setAdapter(cloudPhoneDeviceAdapter);

                }else{
                    recyclerView_cloud_phone.setVisibility(View.GONE);
                    ll_not_device.setVisibility(View.VISIBLE);
                }
            }
            // Returning false lets the Handler's own handleMessage run after this callback as
            // well.
            return false;
        }
    });

    /**
     * 剩余时间（秒）转为 天/小时/分钟 文本
     */
    private String getSaveTimeStr(Long remainTime) {
        // Splits a count of seconds into whole days, hours and minutes and appends only the
        // non-zero parts, dropping leftover seconds. For 90061 seconds: 1 day, remainder 3661
        // gives 1 hour, remainder 61 gives 1 minute, so the text is "1天1小时1分钟". Exactly 3600 gives
        // "1小时", while zero, negatives and anything under 60 seconds return an empty string.
        String saveTimeStr = "";
        if (remainTime > 0) {
            long remainDays = TimeUnit.SECONDS.toDays(remainTime);
            remainTime %= 86400; //用(24*60*60)求余86400
            long remainHour = remainTime / 3600;
            remainTime %= 3600;  //求余后的结果再用(60*60)求余3600
            long remainMinute = remainTime / 60;
            if (remainDays > 0) {
                saveTimeStr += remainDays + "天";
            }
            if (remainHour > 0) {
                saveTimeStr += remainHour + "小时";
            }
            if (remainMinute > 0) {
                saveTimeStr += remainMinute + "分钟";
            }
        }
        LogUtils.e("getSaveTimeStr_: " + saveTimeStr);
        return saveTimeStr;
    }


    /**
     * 获取所有云机
     */
    private void getAllMobile() {
        // Built the same way as the goods request: an empty JSON object body with a GET, and the
        // start time passed to the helper.
        long currentStart = new Date().getTime();
        Map<String, Object> params = new HashMap<>();
        String requestUrl = InsHttpApi.getAllMobile();
        String jsonStr = new Gson().toJson(params);
        LogUtils.e("获取所有云机 getAllMobile " + jsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        try {
            NewOkHttp.getOkHttp(this).request(RequestType.GET, requestUrl, new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    String msg = "getAllMobile =======qrsCode  " + qrsCode + " onStart ";
                    LogUtils.e(msg);
                    showDialog();
                }

                // Success only closes the dialog and forwards the raw response as message 1, so
                // the handler parses it and updates views on the main thread.
                @Override
                public void onSuccess(String response, int qrsCode, long qrsData) {
                    String msg = "getAllMobile =======qrsCode  " + qrsData+ " response "+response;
                    LogUtils.e(msg);

                    hideDialog();
                    Message message = new Message();
                    message.what = 1;
                    message.obj = response;
                    handler.sendMessage(message);
                }

                // Failure only logs and closes the dialog, leaving the current list as it is;
                // onError also shows a toast tagged with its own fixed code.
                @Override
                public void onFailure(Message msg, int qrsCode, long qrsData) {
                    String toastMsg = "getAllMobile =======qrsCode  " + qrsData + " onFailure " + msg.obj.toString();
                    LogUtils.e(toastMsg);
                    hideDialog();

                }

                @Override
                public void onError(String msg, int qrsCode, long qrsData) {
                    String toastMsg = "getAllMobile =======qrsCode  " + qrsData + " onError " + msg;
                    LogUtils.e(toastMsg);
                    hideDialog();
                    showErrorToast("ERR:【10010】" + msg);
                }
            }, body, false,currentStart);
        } catch (Throwable err) {

        }


    }
}
