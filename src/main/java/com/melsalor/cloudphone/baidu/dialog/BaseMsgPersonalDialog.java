/*
 * A centered, cancelable in-session menu dialog that exposes device actions as chainable setters
 * for click listeners and labels. It also holds three toggle flags (virtual location, virtual key,
 * floating menu). Their switch icons change only when the caller first calls the matching setOpenX
 * and then updateOpenX; the dialog never flips a flag itself. One row, ll_volume_test, is wired up
 * internally: it posts a fixed script to the server through executeScript, using the static vmCode
 * and mUuid read from VideoPlayActivity when it is clicked.
 */
package com.melsalor.cloudphone.baidu.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.baidu.VideoPlayActivity;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.ToastIos;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaseMsgPersonalDialog extends Dialog {
    TextView tv_title, tv_msg, tv_left_btn, tv_right_btn;
    private ImageView iv_virtual_location, iv_floating_menu,iv_virtual_key;
    private LinearLayout ll_switch,ll_device_home,ll_device_back,ll_device_exit,ll_reboot,ll_volume_up,ll_volume_down;

    private LinearLayout ll_volume_test;

    private TextView  tv_professional_version,tv_high_definition,tv_shear_plate;
    View view;
    /**
     * These are the default flag values: location and key off, floating menu on. initView does not
     * call the update methods, so until they are called the icons show whatever the layout
     * defines.
     */
    private boolean openVirtualLocation = false;
    private boolean openVirtualKey = false;
    private boolean openFloatingMenu = true;

    public boolean isOpenVirtualLocation() {
        return openVirtualLocation;
    }

    public void setOpenVirtualLocation(boolean openVirtualLocation) {
        this.openVirtualLocation = openVirtualLocation;
    }

    public boolean isOpenVirtualKey() {
        return openVirtualKey;
    }

    public void setOpenVirtualKey(boolean openVirtualKey) {
        this.openVirtualKey = openVirtualKey;
    }

    public boolean isOpenFloatingMenu() {
        return openFloatingMenu;
    }

    public void setOpenFloatingMenu(boolean openFloatingMenu) {
        this.openFloatingMenu = openFloatingMenu;
    }

    /**
     * An Activity is required because it is used both to inflate the layout and to load the switch
     * drawables through getDrawable.
     */
    Activity mContext;

    /**
     * initView runs here, so every widget field is set before any setter can be called.
     */
    public BaseMsgPersonalDialog(Activity context) {
        super(context, R.style.UpdateDialog2);
        mContext = context;
        initView();
    }

    public BaseMsgPersonalDialog setTitleText(String str) {
        tv_title.setText(str);
        return this;
    }

    public BaseMsgPersonalDialog setLeftBtnOnClickListener(View.OnClickListener l) {
        tv_left_btn.setOnClickListener(l);
        return this;
    }

    public BaseMsgPersonalDialog setOpenVirtualLocationOnClickListener(View.OnClickListener l) {
        iv_virtual_location.setOnClickListener(l);
        return this;
    }

    /**
     * 刷新虚拟定位开关
     */
    public void updateOpenVirtualLocation() {
        // Shows open_item when the flag is true and off_item otherwise. The flag must be set first
        // with setOpenVirtualLocation, otherwise the icon keeps showing the old state.
        if (openVirtualLocation) {
            iv_virtual_location.setImageDrawable(mContext.getDrawable(R.mipmap.open_item));
        }else {
            iv_virtual_location.setImageDrawable(mContext.getDrawable(R.mipmap.off_item));
        }
    }

    public BaseMsgPersonalDialog setOpenVirtualKEYOnClickListener(View.OnClickListener l) {
        iv_virtual_key.setOnClickListener(l);
        return this;
    }

    /**
     * 虚拟按键开关
     */
    public void updateOpenVirtualKey() {
        // This works the same way as the location switch, but reads openVirtualKey, which
        // setOpenVirtualKey sets.
        if(openVirtualKey){
            iv_virtual_key.setImageDrawable(mContext.getDrawable(R.mipmap.open_item));
        }else {
            iv_virtual_key.setImageDrawable(mContext.getDrawable(R.mipmap.off_item));
        }
    }

    public BaseMsgPersonalDialog setFloatingMenuOnClickListener(View.OnClickListener l) {
        iv_floating_menu.setOnClickListener(l);

        return this;
    }
    /**
     * 悬浮菜单开关
     */
    public void updateOpenFloatingMenu(){
        // The same open/off icon choice, driven by openFloatingMenu, whose value starts as true.
        if(openFloatingMenu){
            iv_floating_menu.setImageDrawable(mContext.getDrawable(R.mipmap.open_item));
        }else {
            iv_floating_menu.setImageDrawable(mContext.getDrawable(R.mipmap.off_item));
        }
    }

    public BaseMsgPersonalDialog setRightBtnOnClickListener(View.OnClickListener l) {
        tv_right_btn.setOnClickListener(l);
        return this;
    }

    public BaseMsgPersonalDialog setSwitch(View.OnClickListener l) {
        ll_switch.setOnClickListener(l);
        return this;
    }

    public BaseMsgPersonalDialog setDeviceHome(View.OnClickListener l) {
        ll_device_home.setOnClickListener(l);
        return this;
    }

    public BaseMsgPersonalDialog setHighDefinition(View.OnClickListener l) {
        tv_high_definition.setOnClickListener(l);
        return this;
    }

    public BaseMsgPersonalDialog setShearPlate(View.OnClickListener l) {
        tv_shear_plate.setOnClickListener(l);
        return this;
    }

    public BaseMsgPersonalDialog setDeviceBack(View.OnClickListener l) {
        ll_device_back.setOnClickListener(l);
        return this;
    }
    public BaseMsgPersonalDialog setDeviceExit(View.OnClickListener l) {
        ll_device_exit.setOnClickListener(l);
        return this;
    }
    public BaseMsgPersonalDialog setRebootOnClickListener(View.OnClickListener l) {
        ll_reboot.setOnClickListener(l);
        return this;
    }
    public BaseMsgPersonalDialog setProfessionalVersionOnClickListener(View.OnClickListener l) {
        tv_professional_version.setOnClickListener(l);
        return this;
    }

    public BaseMsgPersonalDialog setProfessionalVersionText(String str) {
        tv_professional_version.setText(str);
        return this;
    }

    /**
     * Returns the label as currently shown, with leading and trailing whitespace trimmed, so
     * padding in the text passed to setProfessionalVersionText does not affect comparisons.
     */
    public String getProfessionalVersionText() {
        return tv_professional_version.getText().toString().trim();
    }

    public BaseMsgPersonalDialog setMsgText(String str) {
        tv_msg.setText(str);
        return this;
    }


    public BaseMsgPersonalDialog setHighText(String str) {
        tv_high_definition.setText(str);
        return this;
    }

    public BaseMsgPersonalDialog setLeftBtnText(String str) {
        tv_left_btn.setText(str);
        return this;
    }

    public BaseMsgPersonalDialog setRightBtnText(String str) {
        tv_right_btn.setText(str);
        return this;
    }


    public BaseMsgPersonalDialog setDialogBackground(Drawable dra) {
        return this;
    }

    public BaseMsgPersonalDialog setVisibilityForRight(boolean isVis) {
        if (isVis)
            tv_right_btn.setVisibility(View.VISIBLE);
        else
            tv_right_btn.setVisibility(View.GONE);
        return this;
    }

    public BaseMsgPersonalDialog setVisibilityForLift(boolean isVis) {
        if (isVis)
            tv_left_btn.setVisibility(View.VISIBLE);
        else
            tv_left_btn.setVisibility(View.GONE);
        return this;
    }

    public BaseMsgPersonalDialog setVolumeUpOnClickListener(View.OnClickListener l) {
        ll_volume_up.setOnClickListener(l);
        return this;
    }

    public BaseMsgPersonalDialog setVolumeDownOnClickListener(View.OnClickListener l) {
        ll_volume_down.setOnClickListener(l);
        return this;
    }

    private void initView() {
        // The layout is inflated only when no view is cached. A repeated call would look up
        // widgets again in the same tree instead of creating a new one.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_common_msg_personal_dialog, null);
        }

        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        tv_shear_plate = (TextView) view.findViewById(R.id.tv_shear_plate);
        tv_left_btn = (TextView) view.findViewById(R.id.tv_left_btn);
        tv_right_btn = (TextView) view.findViewById(R.id.tv_right_btn);
        ll_switch = view.findViewById(R.id.ll_switch);
        ll_device_home = view.findViewById(R.id.ll_device_home);
        ll_device_back = view.findViewById(R.id.ll_device_back);
        ll_device_exit = view.findViewById(R.id.ll_device_exit);
        iv_virtual_location = view.findViewById(R.id.iv_virtual_location);
        iv_virtual_key = view.findViewById(R.id.iv_virtual_key);
        ll_volume_test = view.findViewById(R.id.ll_volume_test);
        iv_floating_menu = view.findViewById(R.id.iv_floating_menu);

        ll_reboot = view.findViewById(R.id.ll_reboot);
        tv_high_definition = view.findViewById(R.id.tv_high_definition);
        tv_professional_version = view.findViewById(R.id.tv_professional_version);

        ll_volume_up = view.findViewById(R.id.ll_volume_up);
        ll_volume_down = view.findViewById(R.id.ll_volume_down);




        // Unlike the other rows, this one has no public setter: its listener is fixed here and
        // always sends the same script string.
        ll_volume_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                executeScript("dg av write -v /sdcard/test.mp4 -c 1");
            }
        });

        // Both cancel flags are true, so the back key or a tap outside the dialog dismisses it.
        setContentView(view);
        //设置dialog点外部是否可以取消
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The window is centered and sized to its content in both directions.
        Window win = getWindow();
        win.setGravity(Gravity.CENTER);
        win.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 执行脚本
     */
    private void executeScript(String script) {
        // The timestamp is taken before the body is built and is passed as the last argument to
        // request.
        long requestTime = new Date().getTime();
        HashMap<String, Object> parms = new HashMap<String, Object>();
        // The padCodes field always holds a single entry: the vmCode value at the moment of the
        // click. The map is then serialized by Gson into the JSON body with keys padCodes,
        // scriptContent and userId.
        List<String> list = new ArrayList<>();
        list.add(VideoPlayActivity.vmCode);
        parms.put("padCodes", JSON.toJSON(list));
        parms.put("scriptContent", script);
        parms.put("userId", VideoPlayActivity.mUuid);
        String json = new Gson().toJson(parms);
        LogTool.d("命令配置属性-定位 executeScript " + json);
        // The body is sent as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        try {
            // Posts the body to InsHttpApi.executeScript(). Each of the four callbacks logs with
            // the elapsed milliseconds it receives.
            NewOkHttp.getOkHttp(this.getContext()).request(RequestType.POST, InsHttpApi.executeScript(), new ResDataListener() {
                @Override
                public void onStart(long milliseconds) {
                    LogTool.d("executeScript =======qrsCode  " + milliseconds + " onStart ");
                }

                @Override
                public void onSuccess(String data, int code, long milliseconds) {
                    LogTool.d("executeScript =======qrsCode  " + milliseconds + " res " + data);

                    // A success toast is shown whatever the response data contains; the data is
                    // only logged.
                    ToastIos.getInstance().show("修改完成");
                }

                @Override
                public void onFailure(Message msg, int code, long milliseconds) {
                    LogTool.d("executeScript =======qrsCode  " + milliseconds + " onFailure " + msg.obj.toString());

                    // The failure toast puts the code first, so a code of 500 shows "500 操作失败".
                    ToastIos.getInstance().show(code+" 操作失败");
                }

                @Override
                public void onError(String error, int code, long milliseconds) {
                    LogTool.d("executeScript =======qrsCode  " + milliseconds + " onError " + error);
                    // An error with code 0 gets the same completion toast as onSuccess. Any other
                    // code is shown in front of the failure text, so 404 shows "404 修改失败".
                    if(code==0){
                        ToastIos.getInstance().show("修改完成");
                    }else {

                        ToastIos.getInstance().show(code+" 修改失败");
                    }
                }
            }, body, false, requestTime);
        } catch (Throwable e) {
            // Anything thrown while issuing the request is only logged with its full detail and
            // not rethrown, so the click handler does not crash and the user sees no toast.
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
        }
    }


}
