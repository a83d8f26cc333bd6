/*
 * Lets the user grant chosen cloud phones to another account for a set number of hours. Device
 * ids, names and remaining seconds arrive as an AuthTransfer event through LiveEventBus and fill
 * the device list. The duration picker is bounded by the shortest remaining time. Tapping
 * authorise runs a chain of checks, then a confirm dialog, then a JSON POST. The selection,
 * duration, wheel positions and agreement flag are shared fields: the event observer, the picker
 * and the success callback each reset or set them, and initView registers the observer that
 * onDestroyView removes.
 */
package com.melsalor.cloudphone.ui.fragment.authtransfer;

import android.graphics.Color;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.zhouwei.library.CustomPopWindow;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppFragment;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.bean.AuthTransfer;
import com.melsalor.cloudphone.bean.Mobile;
import com.melsalor.cloudphone.bean.UpdateCloudPhoneEvent;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.dialog.AuthTransferDialog;
import com.melsalor.cloudphone.utils.AppTool;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 云手机授权
 */
public class AuthFragment extends AppFragment {
    private LinearLayout ll_auth_devices;//选择授权云手机
    private TextView tv_auth_devices;//已选择多少台设备
    private LinearLayout ll_no_devices;//未选择设备时的布局
    private RecyclerView recyclerView;//已选择的设备列表
    private EditText et_phone;
    private ImageView iv_phone_clear;//清除手机号
    private LinearLayout ll_time;//授权时长布局
    private TextView tv_time;//授权时长
    private ImageView iv_agree;
    private TextView tv_agreement;
    private TextView tv_auth;//授权
    /**
     * Replaced wholesale by each AUTH_TRANSFER event; the adapter reads a name by the same index
     * as the id, so vmList and nameList must line up position by position.
     */
    private List<String> vmList = new ArrayList<>();//设备列表
    private List<String> nameList = new ArrayList<>();//设备名称列表
    /**
     * Only its smallest value matters: the picker derives the day and hour limits from it.
     */
    private List<Long> timeList = new ArrayList<>();//设备剩余时长列表（秒）
    private CommonAdapter<String> adapter;
    /**
     * Set each time the picker opens, and read by the picker's OK handler to cap the chosen total.
     */
    private long minTime;//最小时间
    /**
     * Total hours, set to dayPosition * 24 + hourPosition on OK; 0 means no duration yet and
     * blocks the grant.
     */
    private int hour;//授权时长/小时
    private CustomPopWindow mCustomModePopWindow;
    /**
     * Held in a field because observeForever is not tied to a lifecycle, so onDestroyView needs
     * this exact instance to unregister it.
     */
    private Observer<AuthTransfer> authTransferObserver;
    /**
     * Stays from one opening of the picker to the next, and is set back to 0 after a
     * successful grant or a new device selection.
     */
    private int dayPosition;
    /**
     * Index into the 0–24 hour wheel, which equals the number of hours because that list starts at
     * 0.
     */
    private int hourPosition;
    private boolean isAgree = false;//是否同意授权协议

    public static AuthFragment newInstance() {
        return new AuthFragment();
    }

    @Override
    protected void initView() {
        ll_auth_devices = (LinearLayout) findViewById(R.id.ll_auth_devices);
        tv_auth_devices = (TextView) findViewById(R.id.tv_auth_devices);
        tv_auth_devices.setText("暂未选择设备");
        ll_no_devices = (LinearLayout) findViewById(R.id.ll_no_devices);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        et_phone = (EditText) findViewById(R.id.et_phone);
        iv_phone_clear = (ImageView) findViewById(R.id.iv_phone_clear);
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_time.setText("未设置");
        iv_agree = (ImageView) findViewById(R.id.iv_agree);
        tv_agreement = (TextView) findViewById(R.id.tv_agreement);
        tv_auth = (TextView) findViewById(R.id.tv_auth);
        // The "jianshe" channel gets its own agreement title here and its own reminder toast in
        // the authorise handler.
        if (CloudPhoneApplication.getUserChannel().equals("jianshe")) {
            tv_agreement.setText("《工程云手机授权协议》");
        }
        initLiveEventBus();

    }

    private void initLiveEventBus() {
        // Every new selection clears the duration, because the old limit came from the previous
        // devices' shortest remaining time.
        authTransferObserver = authTransfer -> {
            vmList = authTransfer.getVmList();
            nameList = authTransfer.getNameList();
            timeList = authTransfer.getTimeList();
            hour = 0;
            dayPosition = 0;
            hourPosition = 0;
            tv_time.setText("未设置");
            if (ValueUtils.isListNotEmpty(vmList)) {
                tv_auth_devices.setText("已选择" + vmList.size() + "台设备");
                ll_no_devices.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                tv_auth_devices.setText("暂未选择设备");
                ll_no_devices.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            // A fresh adapter is built per event, over that event's id list; convert labels each
            // row as name(id), taking the name at the same position.
            adapter = new CommonAdapter<String>(getAttachActivity(), R.layout.item_auth_transfer, authTransfer.getVmList()) {
                @Override
                protected void convert(ViewHolder holder, String content, int position) {
                    TextView tv_devices = holder.getView(R.id.tv_devices);
                    tv_devices.setText(authTransfer.getNameList().get(position) + "(" + content + ")");
                }
            };
            LinearLayoutManager layoutManager = new LinearLayoutManager(getAttachActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        };
        // Registered with observeForever, so it keeps receiving events until removed in
        // onDestroyView.
        LiveEventBus.get(Constants.AUTH_TRANSFER, AuthTransfer.class).observeForever(authTransferObserver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a second onDestroyView call a no-op.
        if (authTransferObserver != null) {
            LiveEventBus.get(Constants.AUTH_TRANSFER, AuthTransfer.class).removeObserver(authTransferObserver);
            authTransferObserver = null;
        }
    }

    @Override
    protected void initEvent() {
        //选择授权云手机
        ll_auth_devices.setOnClickListener(v -> ActivityOperateManager.getInstance().startGroupManagementActivity(getAttachActivity(), "2"));
        iv_phone_clear.setOnClickListener(v -> {
            et_phone.setText("");
        });
        ll_time.setOnClickListener(v -> {
            // A failure to hide the keyboard is only logged, so the picker still opens.
            try {
                DeviceUtils.hideSoftKeyboard(getAttachActivity(), ll_time);
            } catch (Throwable bt_Throwable) {
                LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(bt_Throwable));
            }
            if (ValueUtils.isListNotEmpty(timeList)) {
                // Worked example: a shortest time of 100000 s gives s = 100000 / 86400 = 1 day and
                // a remainder of 13600 s, so h = 3. The day wheel then shows 0天 and 1天.
                minTime = Collections.min(timeList);
                long second = minTime % (24 * 3600);
                long h = second / 3600;
                long s = minTime / (24 * 3600);
                List<String> listDay = new ArrayList<>();
                List<String> listHour = new ArrayList<>();
                List<String> listAllHour = new ArrayList<>();
                // Inclusive bound, so the day wheel offers 0 up to s full days.
                for (int i = 0; i <= s; i++) {
                    listDay.add(i + "天");
                }
                for (int i = 0; i <= h; i++) {
                    listHour.add(i + "小时");
                }
                // The hour wheel always shows 0 to 24 hours, whatever h is. The OK handler checks
                // the chosen total against the shortest remaining time.
                for (int i = 0; i <= 24; i++) {
                    listAllHour.add(i + "小时");
                }
                showDevicesTimeSelectDialog(listDay, listHour, listAllHour);
            } else {
                ToastIos.getInstance().show("暂未选择设备");
            }
        });
        //是否同意授权协议
        iv_agree.setOnClickListener(v -> {
            // Flips the flag and redraws the check icon; the authorise handler reads only the
            // flag.
            if (isAgree) {
                isAgree = false;
            } else {
                isAgree = true;
            }
            selectAgreement();
        });
        //查看《云手机授权协议》
        tv_agreement.setOnClickListener(v -> ActivityOperateManager.getInstance().startWebUrlActivity(getAttachActivity(), Constants.AUTH_AGREEMENT_URL, "授权协议"));
        //授权
        tv_auth.setOnClickListener(v -> {
            // Checks run in a fixed order and the first failure shows its toast and stops:
            // devices, phone present, phone format, duration, agreement.
            if (ValueUtils.isListEmpty(vmList)) {
                ToastIos.getInstance().show("暂未选择设备");
                return;
            }
            if (ValueUtils.isStrEmpty(et_phone.getText().toString().trim())) {
                ToastIos.getInstance().show("请输入被授权用户手机号码");
                return;
            }
            // The trimmed number must be exactly 11 characters before the pattern check in AppTool
            // runs; any other length gets the same format toast.
            if (et_phone.getText().toString().trim().length() == 11) {
                if (!AppTool.validatePhoneNumber(et_phone.getText().toString().trim())) {
                    ToastIos.getInstance().show(getString(R.string.incorrect_phone_number_format));
                    return;
                }
            } else {
                ToastIos.getInstance().show(getString(R.string.incorrect_phone_number_format));
                return;
            }
            // The picker's OK refuses a 0-day, 0-hour total, so hour is 0 only while no duration
            // has been confirmed for the current selection.
            if (hour == 0) {
                ToastIos.getInstance().show("请设置授权时长");
                return;
            }

            if (!isAgree) {
                if (CloudPhoneApplication.getUserChannel().equals("jianshe")) {
                    ToastIos.getInstance().show("请阅读并同意工程云手机授权协议");
                } else {
                    ToastIos.getInstance().show("请阅读并同意八通云手机授权协议");
                }
                return;
            }
            // Only the OK button sends the request; cancel, back and an outside touch just close
            // the dialog.
            AuthTransferDialog dialog = new AuthTransferDialog(getAttachActivity());
            dialog.setTitleText("温馨提示")
                    .setMsgText("确定授权云手机？")
                    .setOkText(getString(R.string.ok_str))
                    .setCancelText(getString(R.string.cancel_text))
                    .setOkOnClickListener(v1 -> {
                        dialog.dismiss();
                        empowerMobile();
                    }).setCancelOnClickListener(v1 -> dialog.dismiss());
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        });
    }

    @Override
    protected void initData() {
        // Syncs the check icon with isAgree, which starts false.
        selectAgreement();
    }

    /**
     * 选择授权时长
     */
    private void showDevicesTimeSelectDialog(List<String> dayList, List<String> hourList, List<String> allHourList) {
        // Inflated with no parent because the view becomes the popup's content below.
        View popupWindow_view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_auth_transfer_time_dialog, null, false);
        ImageView iv_close = popupWindow_view.findViewById(R.id.iv_close);
        WheelView wv_day = popupWindow_view.findViewById(R.id.day_wheelview);
        WheelView wv_hour = popupWindow_view.findViewById(R.id.hour_wheelview);
        TextView tv_cancel = popupWindow_view.findViewById(R.id.tv_cancel);
        TextView tv_ok = popupWindow_view.findViewById(R.id.tv_ok);
        wv_day.setWheelAdapter(new ArrayWheelAdapter(getAttachActivity())); // 文本数据源
        wv_day.setSkin(WheelView.Skin.None); // 无皮肤
        // One style object is shared by both wheels, so a change here restyles both.
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextSize = 20;
        style.textSize = 16;
        style.textColor = Color.parseColor("#A3C2FF");
        style.selectedTextColor = Color.parseColor("#0176FE");
        wv_day.setStyle(style); // 设置WheelView单独的样式（如果不设置，则以全局样式为主）
        wv_day.setWheelData(dayList);  // 数据集合
        // The index equals the day count because dayList starts at 0天.
        wv_day.setOnWheelItemSelectedListener((WheelView.OnWheelItemSelectedListener<String>) (p, o) -> {
            dayPosition = p;
        });

        wv_hour.setWheelAdapter(new ArrayWheelAdapter(getAttachActivity())); // 文本数据源
        wv_hour.setSkin(WheelView.Skin.None); // 无皮肤
        wv_hour.setStyle(style); // 设置WheelView单独的样式（如果不设置，则以全局样式为主）
        wv_hour.setWheelData(allHourList);  // 数据集合
        wv_hour.setOnWheelItemSelectedListener((WheelView.OnWheelItemSelectedListener<String>) (p, o) -> {
            hourPosition = p;
        });

        iv_close.setOnClickListener(v -> mCustomModePopWindow.dissmiss());
        tv_cancel.setOnClickListener(v -> mCustomModePopWindow.dissmiss());
        tv_ok.setOnClickListener(v -> {
            // A total above the shortest remaining time is refused. With 1 day and h = 3 left,
            // picking 1天5小时 gives 29 > 27, so the toast shows and nothing is saved.
            if (dayPosition * 24L + hourPosition > minTime / 3600) {
                ToastIos.getInstance().show("授权时长不能大于剩余云手机时长");
                return;
            }
            // A zero total is refused as well, which keeps hour at 0 and the grant blocked.
            if (dayPosition == 0 && hourPosition == 0) {
                ToastIos.getInstance().show("请选择正确的授权时长");
                return;
            }
            mCustomModePopWindow.dissmiss();
            // Label is the two wheel texts joined, e.g. "1天3小时"; in that case hour becomes 27.
            tv_time.setText(dayList.get(dayPosition) + allHourList.get(hourPosition));
            this.hour = dayPosition * 24 + hourPosition;
        });
        // The click listeners above read mCustomModePopWindow only when tapped, and by then this
        // assignment has run.
        mCustomModePopWindow = new CustomPopWindow.PopupWindowBuilder(getAttachActivity())
                .setView(popupWindow_view)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f) // 控制亮度
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(popupWindow_view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows the selected or unselected icon to match isAgree; called on start, on each toggle and
     * after a successful grant.
     */
    private void selectAgreement() {
        if (isAgree) {
            iv_agree.setImageDrawable(getDrawable(R.mipmap.ic_home_select));
        } else {
            iv_agree.setImageDrawable(getDrawable(R.mipmap.ic_home_un_select));
        }
    }

    /**
     * 时长授权
     */
    private void empowerMobile() {
        // Current time in milliseconds, passed with the request and handed back to the callbacks,
        // which log it.
        long requestId = new Date().getTime();
        Map<String, Object> maps = new HashMap<>();
        // The body carries three keys: hourTime in hours, mobileList with one Mobile per selected
        // id, and toUserPhone.
        maps.put("hourTime", hour);//授权时长/小时
        List<Mobile> mobileList = new ArrayList<>();
        for (String number : vmList) {
            Mobile mobile = new Mobile();
            mobile.setMobile(number);
            mobileList.add(mobile);
        }
        // The list is converted with fastjson's JSON.toJSON, then the whole map is serialised with
        // Gson.
        maps.put("mobileList", JSON.toJSON(mobileList));
        maps.put("toUserPhone", et_phone.getText().toString().trim());//被授权用户手机号码
        Gson gson = new Gson();
        String strEntity = gson.toJson(maps);
        LogUtils.e("云手机授权 empowerMobile " + strEntity);
        // mediatype 可以用字符串，也可以用静态变量。
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        try {
            NewOkHttp.getOkHttp(getAttachActivity()).request(RequestType.POST, InsHttpApi.empowerMobile(), new ResDataListener() {

                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("empowerMobile =======qrsCode  " + qrsCode + " onStart ");
                    // The loading dialog shown here is hidden in each end callback: success,
                    // failure and error.
                    showDialog();
                }

                @Override
                public void onSuccess(String responseJson, int qrsCode, long requestId) {
                    LogUtils.e("empowerMobile =======qrsCode  " + requestId + " response " + responseJson);
                    hideDialog();
                    // UI resets are posted to the UI thread through runOnUiThread.
                    getAttachActivity().runOnUiThread(() -> {
                        // Everything goes back to its initial state, so the next grant needs a new
                        // selection, phone, duration and agreement.
                        vmList.clear();
                        nameList.clear();
                        timeList.clear();
                        tv_auth_devices.setText("暂未选择设备");
                        ll_no_devices.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        et_phone.setText("");
                        tv_time.setText("未设置");
                        hour=0;
                        dayPosition=0;
                        hourPosition=0;
                        isAgree=false;
                        selectAgreement();
                        // Posts an UpdateCloudPhoneEvent(true) on the cloud phone update channel
                        // so its observers can refresh device data after the grant.
                        LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE).post(new UpdateCloudPhoneEvent(true));
                        ToastIos.getInstance().show("授权成功");
                    });
                }

                @Override
                public void onFailure(Message msg, int qrsCode, long requestId) {
                    // Logs msg.obj, then shows a generic failure toast without the server detail.
                    LogUtils.e("empowerMobile =======qrsCode  " + requestId + " onFailure " + msg.obj.toString());
                    hideDialog();
                    showErrorToast("授权失败");
                }

                @Override
                public void onError(String msg, int qrsCode, long requestId) {
                    LogUtils.e("empowerMobile =======qrsCode  " + requestId + " onError " + msg);
                    hideDialog();
                    // Unlike onFailure, the error text is shown to the user after the fixed code
                    // 10047.
                    showErrorToast("ERR:【10047】" + msg);
                }
            }, body, false, requestId);
        } catch (Throwable mobileRenewal_Throwable) {
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout holding all the views looked up in initView.
        return R.layout.fragment_auth;
    }


}
