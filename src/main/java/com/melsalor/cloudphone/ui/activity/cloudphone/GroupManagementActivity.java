/*
 * Shows the user's cloud-phone groups as an expandable list, each row holding a nested list of its
 * devices, and lets the user create, rename and delete groups and pick devices. With type "1" the
 * picked devices are moved to another group; with type "2" they are posted as an AuthTransfer and
 * the screen closes. Each network method sends its result to the handler with a code from 1 to 6:
 * code 1 rebuilds the adapters, codes 2 to 5 reload the data, and code 6 caches the group list and
 * may open the move dialog. The three selection lists stay parallel, and type must be set in
 * initData before any click or key handler reads it.
 */
package com.melsalor.cloudphone.ui.activity.cloudphone;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.bean.AuthTransfer;
import com.melsalor.cloudphone.bean.CloudPhoneGroup;
import com.melsalor.cloudphone.bean.Group;
import com.melsalor.cloudphone.bean.UpdateCloudPhoneEvent;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.ui.dialog.CommonMsgDialog2;
import com.melsalor.cloudphone.ui.dialog.DeviceNameDialog;
import com.melsalor.cloudphone.ui.dialog.SelectGroupDialog;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GroupManagementActivity extends AppActivity {
    private ToolBar toolBar;
    private RecyclerView group_recyclerView;
    private CommonAdapter<CloudPhoneGroup> mAdapter;
    private TextView tv_select_size, tv_change;
    /**
     * Pod ids of the selected devices. nameList and timeList hold the name and remaining time of
     * the same device at the same index, so every add or remove must touch all three lists
     * together.
     */
    private List<String> vmList = new ArrayList<>();
    private List<String> nameList = new ArrayList<>();
    private List<Long> timeList = new ArrayList<>();
    private LinearLayout ll_change;
    private String type;//1=更换分组   2=选择转让的设备
    /**
     * Group list from the last queryUserGroupById response; the position received in
     * initLiveEventBus is an index into this list.
     */
    private List<Group> groupList = new ArrayList<>();

    /**
     * The handler is created while the activity is constructed, which happens on the main thread,
     * so every response posted here is handled there and can touch views. The network callbacks
     * only forward the raw response string, tagged with a code in message.what.
     */
    private Handler handler =new Handler(message -> {
        switch (message.what){
            // Code 1 is the grouped device list from getUserGroud. It builds a new outer adapter
            // each time, so row state held by the old adapter is dropped.
            case 1:
                String response = (String) message.obj;
                List<CloudPhoneGroup> cloudPhoneGroups = JSON.parseArray(response, CloudPhoneGroup.class);
                // When the parsed list is null or empty, nothing below runs, and the old adapter,
                // its rows and the current selection stay on screen.
                if (ValueUtils.isListNotEmpty(cloudPhoneGroups)){
                    // The new data carries its own select flags, so the selection lists are
                    // emptied to match it. The ll_change bar is hidden along with them.
                    vmList.clear();
                    nameList.clear();
                    timeList.clear();
                    ll_change.setVisibility(View.GONE);
                    // The list passed in is the same one the click handlers below index by
                    // position, so toggling a child's select flag changes the data this adapter
                    // binds.
                    mAdapter = new CommonAdapter<CloudPhoneGroup>(this, R.layout.layout_cloud_phone_group_list_item, cloudPhoneGroups) {
                        @Override
                        public int getItemCount() {
                            // cloudPhoneGroups was checked non-empty above, so the else branch
                            // always runs here and the count is the size of the parsed list.
                            if (cloudPhoneGroups == null) {
                                return 0;
                            } else {
                                return cloudPhoneGroups.size();
                            }
                        }

                        // Binds one group row, its edit and delete actions, its expand toggle and
                        // a fresh child adapter for its devices. This runs again for every row on
                        // each notifyDataSetChanged.
                        @Override
                        protected void convert(ViewHolder holder, CloudPhoneGroup cloudPhoneGroup, int position) {
                            TextView tv_group_name = (TextView) holder.getView(R.id.tv_group_name);
                            TextView tv_cloud_phone_size = (TextView) holder.getView(R.id.tv_cloud_phone_size);
                            ImageView iv_update = (ImageView) holder.getView(R.id.iv_update);
                            ImageView iv_delete = (ImageView) holder.getView(R.id.iv_delete);
                            RecyclerView child_recyclerView = (RecyclerView) holder.getView(R.id.child_recyclerView);

                            // The two built-in groups, matched by exact name, cannot be renamed or
                            // deleted, so both icons are hidden; other rows must set them visible
                            // again because recycled holders keep old visibility.
                            if (cloudPhoneGroup.getName().equals("默认分组") || cloudPhoneGroup.getName().equals("被授权分组")){
                                iv_update.setVisibility(View.GONE);
                                iv_delete.setVisibility(View.GONE);
                            }else {
                                iv_update.setVisibility(View.VISIBLE);
                                iv_delete.setVisibility(View.VISIBLE);
                            }
                            tv_group_name.setText(cloudPhoneGroup.getName());
                            // The arrow follows the expand flag either way, but the device list is
                            // shown only when the group has devices and is expanded.
                            if (ValueUtils.isListNotEmpty(cloudPhoneGroup.getBatongMobileList())){
                                if (cloudPhoneGroup.getExpand()){
                                    tv_group_name.setCompoundDrawablesWithIntrinsicBounds(null, null,getDrawable(R.mipmap.icon_up), null);
                                    child_recyclerView.setVisibility(View.VISIBLE);
                                }else {
                                    tv_group_name.setCompoundDrawablesWithIntrinsicBounds(null, null,getDrawable(R.mipmap.icon_down), null);
                                    child_recyclerView.setVisibility(View.GONE);
                                }
                                // For example, a group with 3 devices shows "共3台"; a null or empty
                                // device list shows "共0台".
                                tv_cloud_phone_size.setText("共"+cloudPhoneGroup.getBatongMobileList().size()+"台");
                            }else {
                                if (cloudPhoneGroup.getExpand()){
                                    tv_group_name.setCompoundDrawablesWithIntrinsicBounds(null, null,getDrawable(R.mipmap.icon_up), null);
                                }else {
                                    tv_group_name.setCompoundDrawablesWithIntrinsicBounds(null, null,getDrawable(R.mipmap.icon_down), null);
                                }
                                child_recyclerView.setVisibility(View.GONE);
                                tv_cloud_phone_size.setText("共0台");

                            }
                            // Rename flow: on confirm it rejects a blank name and a name equal to
                            // the current one, and only then dismisses and sends the request.
                            iv_update.setOnClickListener(v -> {
                                DeviceNameDialog deviceNameDialog = new DeviceNameDialog(GroupManagementActivity.this);
                                deviceNameDialog.setTitleText("修改分组名");
                                deviceNameDialog.getEditTextDevice().setText(cloudPhoneGroup.getName());
                                // setMaxEms limits the field's width in ems; it does not cap how
                                // many characters can be typed.
                                deviceNameDialog.getEditTextDevice().setMaxEms(8);
                                deviceNameDialog.setCloseDialog(view1 -> deviceNameDialog.dismiss()).setOkOnClickListener(view1 ->{
                                    // The value is trimmed before each check and before sending,
                                    // so "  a  " is stored as "a" and a name of spaces only is
                                    // rejected.
                                    if (ValueUtils.isStrEmpty(deviceNameDialog.getEditTextDeviceName().trim())) {
                                        ToastIos.getInstance().show("请输入分组名称");
                                        return;
                                    }
                                    if (deviceNameDialog.getEditTextDeviceName().trim().equals(cloudPhoneGroup.getName())) {
                                        ToastIos.getInstance().show("不能与原名称相同");
                                        return;
                                    }
                                    deviceNameDialog.dismiss();
                                    // On success the handler's code 3 shows a toast and reloads
                                    // the whole list.
                                    userUpdateGroup(deviceNameDialog.getEditTextDeviceName().trim(),cloudPhoneGroup.getId());
                                });
                                deviceNameDialog.setCancelable(true);
                                deviceNameDialog.setCanceledOnTouchOutside(true);
                                deviceNameDialog.show();
                            });

                            // Delete asks for confirmation first; the request carries a list
                            // holding only this group's id.
                            iv_delete.setOnClickListener(v -> {
                                CommonMsgDialog2 dialog3 = new CommonMsgDialog2(GroupManagementActivity.this);
                                dialog3.setTitleText("删除分组").setVisibilityForRight(true).setVisibilityForLift(true)
                                        .setMsgText( "确认删除" +cloudPhoneGroup.getName()+ "分组？分组中的设备将会移入默认分组中")
                                        .setRightBtnText(getString(R.string.ok_str)).setLeftBtnText(getString(R.string.cancel_text))
                                        .setCloseDialog(view -> dialog3.dismiss())
                                        .setRightBtnOnClickListener(view -> {
                                            dialog3.dismiss();
                                            List<Long> ids = new ArrayList<>();
                                            ids.add(cloudPhoneGroup.getId());
                                            removeGroupById(ids);
                                        })
                                        .setLeftBtnOnClickListener(view -> dialog3.dismiss());
                                dialog3.setCancelable(true);
                                dialog3.setCanceledOnTouchOutside(true);
                                dialog3.show();
                            });
                            // The expand flag is kept on the group bean itself, so it survives
                            // rebinding but is replaced by whatever the next parsed response
                            // carries after a reload.
                            holder.getConvertView().setOnClickListener(v -> {
                                if (cloudPhoneGroup.getExpand()){
                                    cloudPhoneGroup.setExpand(false);
                                }else {
                                    cloudPhoneGroup.setExpand(true);
                                }
                                // This is the outer adapter's notify, which rebinds every group
                                // row and builds new child adapters for them.
                                notifyDataSetChanged();
                            });
                            // A new child adapter is made on every bind of the group row, so a
                            // child click only has to refresh this adapter for the change to show.
                            CommonAdapter childAdapter = new CommonAdapter<CloudPhoneGroup.BatongMobileListBean>(GroupManagementActivity.this, R.layout.layout_cloud_phone_group_child_list_item, cloudPhoneGroup.getBatongMobileList()) {
                                @Override
                                public int getItemCount() {
                                    // The count is 0 when the group's device list is null, and
                                    // otherwise the list's size.
                                    if (cloudPhoneGroup.getBatongMobileList() == null) {
                                        return 0;
                                    } else {
                                        return super.getItemCount();
                                    }
                                }
                                @Override
                                protected void convert(ViewHolder holder, CloudPhoneGroup.BatongMobileListBean bean, int childPosition) {
                                    TextView tv_cloud_phone_name = (TextView) holder.getView(R.id.tv_cloud_phone_name);
                                    TextView tv_auth_status = (TextView) holder.getView(R.id.tv_auth_status);
                                    TextView tv_time = (TextView) holder.getView(R.id.tv_time);
                                    ImageView iv_selected = (ImageView) holder.getView(R.id.iv_selected);
                                    // Here sqTime and remaining time only decide the "已授权" label;
                                    // when remaining time is nonzero the block below sets the
                                    // icon's visibility again and overrides this one.
                                    if (bean.getSqTime() != 0){
                                        if (bean.getRemainingTime() != 0){
                                            iv_selected.setVisibility(View.GONE);
                                            tv_auth_status.setVisibility(View.VISIBLE);
                                            tv_auth_status.setText("已授权");
                                        }else {
                                            iv_selected.setVisibility(View.VISIBLE);
                                            tv_auth_status.setVisibility(View.GONE);
                                            tv_auth_status.setText("");
                                        }
                                    }else {
                                        iv_selected.setVisibility(View.VISIBLE);
                                        tv_auth_status.setVisibility(View.GONE);
                                        tv_auth_status.setText("");
                                    }
                                    tv_cloud_phone_name.setText(bean.getGoodsTypeName());
                                    // Times are in seconds, as getSaveTimeStr divides by 60*60*24.
                                    // With no remaining time, the sqTime value is shown and the
                                    // device cannot be selected.
                                    if (bean.getRemainingTime() != 0){
                                        tv_time.setText("剩余："+getSaveTimeStr(bean.getRemainingTime()));
                                        // In transfer mode (type "2") a device can be selected
                                        // only with more than one day left (86400 = 60*60*24
                                        // seconds) and no sqTime. In type "1" any device with
                                        // remaining time shows the icon.
                                        if (type.equals("2")) {
                                            if (bean.getRemainingTime()<=86400){
                                                iv_selected.setVisibility(View.GONE);
                                            }else {
                                                if (bean.getSqTime() != 0){
                                                    iv_selected.setVisibility(View.GONE);
                                                }else {
                                                    iv_selected.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }else {
                                            iv_selected.setVisibility(View.VISIBLE);
                                        }
                                    }else {
                                        // sqTime is shown only when remaining time is 0; the icon
                                        // is hidden, which matches the click guard that ignores
                                        // such devices.
                                        tv_time.setText("剩余："+getSaveTimeStr(bean.getSqTime()));
                                        iv_selected.setVisibility(View.GONE);
                                    }
                                    // The icon image follows the bean's select flag, which the
                                    // click handler below toggles.
                                    if (bean.getSelect()) {
                                        iv_selected.setImageDrawable(getDrawable(R.mipmap.ic_home_select));
                                    } else {
                                        iv_selected.setImageDrawable(getDrawable(R.mipmap.ic_home_un_select));
                                    }
                                    // The guards below mirror the visibility rules above, so a tap
                                    // on a device that shows no icon does nothing.
                                    holder.getConvertView().setOnClickListener(view -> {
                                        // Any device with a nonzero sqTime is excluded in both
                                        // modes, even where type "1" leaves its icon visible.
                                        if (bean.getSqTime() != 0){
                                            return;
                                        }
                                        if (bean.getRemainingTime() == 0){
                                            return;
                                        }
                                        // For example, in type "2" a device with 86400 seconds
                                        // left is ignored and one with 86401 can be selected.
                                        if (type.equals("2")) {
                                            if (bean.getRemainingTime()<=86400){
                                                return;
                                            }
                                        }
                                        // position and childPosition were captured when these rows
                                        // were bound, so they point at the same bean that was
                                        // passed to convert.
                                        if (cloudPhoneGroups.get(position).getBatongMobileList().get(childPosition).getSelect()) {
                                            cloudPhoneGroups.get(position).getBatongMobileList().get(childPosition).setSelect(false);
                                            // The pod id is unique, so its index in vmList is this
                                            // device's entry in all three lists. Names and times may
                                            // repeat, so they are removed at that index.
                                            int index = vmList.indexOf(cloudPhoneGroups.get(position).getBatongMobileList().get(childPosition).getPodId());
                                            vmList.remove(index);
                                            nameList.remove(index);
                                            timeList.remove(index);
                                        } else {
                                            // Appending to all three lists at once keeps the same
                                            // index for the pod id, name and remaining time that
                                            // AuthTransfer receives.
                                            cloudPhoneGroups.get(position).getBatongMobileList().get(childPosition).setSelect(true);
                                            vmList.add(cloudPhoneGroups.get(position).getBatongMobileList().get(childPosition).getPodId());
                                            nameList.add(cloudPhoneGroups.get(position).getBatongMobileList().get(childPosition).getName());
                                            timeList.add(cloudPhoneGroups.get(position).getBatongMobileList().get(childPosition).getRemainingTime());
                                        }
                                        // The bottom bar appears once at least one device is
                                        // picked. For example, picking two devices shows
                                        // "已选择2台云手机"; dropping back to zero hides it.
                                        if (ValueUtils.isListNotEmpty(vmList)) {
                                            tv_select_size.setText("已选择" + vmList.size() + "台云手机");
                                            ll_change.setVisibility(View.VISIBLE);
                                        } else {
                                            ll_change.setVisibility(View.GONE);
                                        }
                                        // Rebinds only this group's child rows so the select icon
                                        // updates.
                                        notifyDataSetChanged();
                                    });

                                }

                            };
                            // Each bind also sets a new vertical layout manager on the nested list
                            // before attaching the new adapter.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(GroupManagementActivity.this);
                            layoutManager.setOrientation(RecyclerView.VERTICAL); //设置RecyclerView 布局的方向
                            child_recyclerView.setLayoutManager(layoutManager);
                            child_recyclerView.setAdapter(childAdapter);
                        }
                    };
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
                    mLayoutManager.setOrientation(RecyclerView.VERTICAL); //设置RecyclerView 布局的方向
                    group_recyclerView.setLayoutManager(mLayoutManager);
                    group_recyclerView.setAdapter(mAdapter);

                }
                break;
            // Codes 2 to 5 come from the add, rename, delete and move requests; each reloads the
            // full list through getUserGroud, which also clears the selection in code 1.
            case 2:
                String response2 = (String) message.obj;
                getUserGroud(null);
                break;
            case 3:
                String response3 = (String) message.obj;
                ToastIos.getInstance().show("修改成功");
                getUserGroud(null);
                break;
            // The delete response string is shown as a toast as-is, unlike the fixed success texts
            // of codes 3 and 5.
            case 4:
                String response4 = (String) message.obj;
                ToastIos.getInstance().show(response4);
                getUserGroud(null);
                break;
            case 5:
                String response5 = (String) message.obj;
                ToastIos.getInstance().show("移动成功");
                getUserGroud(null);
                break;
            // Code 6 carries the groups for the move picker; arg1 holds the value passed to
            // queryUserGroupById.
            case 6:
                String response6 = (String) message.obj;
                List<Group> list = JSON.parseArray(response6, Group.class);
                // The list is cleared before filling, so an empty or unparsable response leaves
                // groupList empty rather than stale.
                groupList.clear();
                if (ValueUtils.isListNotEmpty(list)){
                    groupList.addAll(list);
                }
                // initData passes 1, which only caches the groups; showSelectGroupDialog passes 2,
                // which also opens the picker.
                if (message.arg1 == 2){
                    // The tag "cloud_phone_move" matches the suffix of the LiveEventBus key
                    // observed in initLiveEventBus.
                    SelectGroupDialog dialog1 = new SelectGroupDialog(this,"cloud_phone_move",groupList);
                    dialog1
                            .setTitleText("选择一个分组")
                            .setVisibilityForRight(false)
                            .setVisibilityForLift(false)
                            .setCloseDialog(view -> dialog1.dismiss());
                    dialog1.updData(groupList);
                    dialog1.setCancelable(true);
                    dialog1.setCanceledOnTouchOutside(true);
                    dialog1.show();
                }
                break;
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing here
        // because it is not overridden.
        return false;
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_management;
    }

    /**
     * Views are looked up first because the bus observer and later handlers use them.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool);
        group_recyclerView = findViewById(R.id.group_recyclerView);
        tv_select_size = findViewById(R.id.tv_select_size);
        tv_change = findViewById(R.id.tv_change);
        ll_change = findViewById(R.id.ll_change);

        // The observer is bound to this activity's lifecycle, so it receives events only while the
        // activity is active.
        initLiveEventBus();
    }
    private void initLiveEventBus(){
        // The posted value is a position in groupList. The current vmList is sent as the pod ids,
        // and the move request goes to that group's id.
        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_GROUP_ITEM + "_cloud_phone_move", Integer.class).observe(this, position -> {
           // groupList must already hold the position, which the code 6 load before the picker
           // opens provides.
           if (ValueUtils.isNotEmpty(groupList.get(position))){
               getMobileByMove(groupList.get(position).getId(),vmList);
           }
        });
    }
    @Override
    protected void iniEvent() {
        // In type "1", leaving the screen posts UpdateCloudPhoneEvent(false); onKeyDown does the
        // same for the hardware back key, so both exits behave alike.
        toolBar.setLeftIvClick(view -> {
            if (type.equals("1")){
                LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE).post(new UpdateCloudPhoneEvent(false));
            }
            finish();
        });
        // New-group flow: a blank name is rejected, and the request is sent only while a user
        // token exists; otherwise the dialog closes without any request.
        toolBar.setRightTxtClick(view -> {
            DeviceNameDialog deviceNameDialog = new DeviceNameDialog(GroupManagementActivity.this);
            deviceNameDialog.setTitleText("新建分组");
            deviceNameDialog.getEditTextDevice().setHint("请输入分组名称");
            deviceNameDialog.getEditTextDevice().setMaxEms(8);
            deviceNameDialog.setCloseDialog(view1 -> deviceNameDialog.dismiss()).setOkOnClickListener(view1 ->{
                if (ValueUtils.isStrEmpty(deviceNameDialog.getEditTextDeviceName().trim())) {
                    ToastIos.getInstance().show("请输入分组名称");
                    return;
                }
                deviceNameDialog.dismiss();
                if (ValueUtils.isStrNotEmpty(CloudPhoneApplication.getUserToken())) {
                    userAddGroup(deviceNameDialog.getEditTextDeviceName().trim());
                }
            })
            ;
            deviceNameDialog.setCancelable(true);
            deviceNameDialog.setCanceledOnTouchOutside(true);
            deviceNameDialog.show();
        });

        // The button's action depends on type: "1" loads groups and opens the move picker, and "2"
        // hands the selection back and closes.
        tv_change.setOnClickListener(view -> {
            if (type.equals("1")){
                showSelectGroupDialog();
            }else if (type.equals("2")){
                // The three parallel lists are passed as they stand, so index i in each describes
                // the same device.
                LiveEventBus.get(Constants.AUTH_TRANSFER).post(new AuthTransfer(vmList,nameList,timeList));
                finish();

            }
        });

    }


    /**
     * Sets the mode and triggers the first loads; type is read here, so handlers that compare it
     * must not run before initData.
     */
    @Override
    protected void initData() {
        // Any failure to hide the keyboard is caught and ignored so setup continues.
        try {
            DeviceUtils.hideSoftKeyboard(this,toolBar);
        } catch (Throwable e) {

        }
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
        // A value other than "1" or "2" is kept as is and leaves the button text from the layout;
        // tv_change then does nothing.
        type = getIntent().getStringExtra("type");
        if (ValueUtils.isStrNotEmpty(type)){
            if (type.equals("1")){
                tv_change.setText("更换");
            }else if (type.equals("2")){
                tv_change.setText("确认");
            }
        }else {
            // With no extra, the mode falls back to group change, but the button text is not set
            // in this branch.
            type = "1";
        }
        // Both loads need a token; without one the list stays empty and no groups are cached for
        // the picker.
        if (ValueUtils.isStrNotEmpty(CloudPhoneApplication.getUserToken())) {
            queryUserGroupById(1);
            getUserGroud(null);
        }

    }

    /**
     * 获取用户分组和云机信息
     */
    private void getUserGroud(Long gruid) {
        // The current time in milliseconds serves as the request id that is passed to the
        // callbacks.
        long requestId = new Date().getTime();
        HashMap<String, Object> jsonParams = new HashMap<>();
        // No parameters are sent, so the body is the empty JSON object; the group id, here null
        // from every caller, goes into the URL builder.
        String jsonStr = new Gson().toJson(jsonParams);
        LogUtils.e("获取用户分组和云机信息 getUserGroud " + jsonStr);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        try {
            // Each request method follows the same pattern: onStart shows the loading dialog,
            // onSuccess hides it and posts the response to the handler, onFailure only hides it,
            // and onError hides it and shows a toast with a code unique to the method.
            NewOkHttp.getOkHttp(this).request(RequestType.GET, InsHttpApi.getUserGroud(gruid), new ResDataListener() {
                        @Override
                        public void onStart(long reqId) {
                            LogUtils.e("getUserGroud =======qrsCode  " + reqId + " onStart ");
                            showDialog();
                        }

                        @Override
                        public void onSuccess(String response, int code, long reqId) {
                            LogUtils.e("getUserGroud =======qrsCode  " + reqId + " response " + response);
                            hideDialog();
                            Message message = new Message();
                            message.what = 1;
                            message.obj = response;
                            // The response is handled on the handler's thread, where code 1
                            // rebuilds the list.
                            handler.sendMessage(message);

                        }

                        @Override
                        public void onFailure(Message result, int code, long reqId) {
                            // A failure shows no message to the user, and the previous list stays
                            // on screen.
                            LogUtils.e("getUserGroud =======qrsCode  " + reqId + " onFailure " + result.obj.toString());
                            hideDialog();

                        }

                        @Override
                        public void onError(String error, int code, long reqId) {
                            LogUtils.e("getUserGroud =======qrsCode  " + reqId + " onError " + error);
                            hideDialog();
                            // The bracketed code tells this request's errors apart from the other
                            // methods' codes.
                            showErrorToast("ERR:【10011】" + error);
                        }
                    }

                    , requestBody, false, requestId);
        } catch (Throwable e) {

        }

    }
    /**
     * 通过id删除用户云机分组表
     */
    private void removeGroupById(List<Long> ids) {
        // Any exception thrown while the request is started is caught and dropped, so no loading
        // dialog or toast appears in that case.
        long requestId = new Date().getTime();
        HashMap<String, Object> jsonParams = new HashMap<>();
        // Sends a body of the form {"ids":[id]}; the screen's only caller passes one id.
        jsonParams.put("ids",ids);
        String jsonStr = new Gson().toJson(jsonParams);
        LogUtils.e("通过id删除用户云机分组表 removeGroupById " + jsonStr);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        try {
            NewOkHttp.getOkHttp(this).request(RequestType.POST, InsHttpApi.removeGroupById(), new ResDataListener() {
                        @Override
                        public void onStart(long reqId) {
                            LogUtils.e("removeGroupById =======qrsCode  " + reqId + " onStart ");
                            showDialog();
                        }

                        @Override
                        public void onSuccess(String response, int code, long reqId) {
                            LogUtils.e("removeGroupById =======qrsCode  " + reqId + " response " + response);
                            hideDialog();
                            Message message = new Message();
                            message.what = 4;
                            message.obj = response;
                            handler.sendMessage(message);

                        }

                        @Override
                        public void onFailure(Message result, int code, long reqId) {
                            LogUtils.e("removeGroupById =======qrsCode  " + reqId + " onFailure " + result.obj.toString());
                            hideDialog();

                        }

                        @Override
                        public void onError(String error, int code, long reqId) {
                            LogUtils.e("removeGroupById =======qrsCode  " + reqId + " onError " + error);
                            hideDialog();
                            showErrorToast("ERR:【10012】" + error);
                        }
                    }

                    , requestBody, false, requestId);
        } catch (Throwable e) {

        }

    }

    /**
     * 修改用户云机分组表
     */
    private void userUpdateGroup(String name,long id) {
        // On success the handler's code 3 shows "修改成功" and reloads.
        long requestId = new Date().getTime();
        HashMap<String, Object> jsonParams = new HashMap<>();
        // The body holds the new trimmed name and the id of the group to rename.
        jsonParams.put("name",name);
        jsonParams.put("id",id);
        String jsonStr = new Gson().toJson(jsonParams);
        LogUtils.e("修改用户云机分组表 userUpdateGroup " + jsonStr);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        try {
            NewOkHttp.getOkHttp(this).request(RequestType.POST, InsHttpApi.userUpdateGroup(), new ResDataListener() {
                        @Override
                        public void onStart(long reqId) {
                            LogUtils.e("userUpdateGroup =======qrsCode  " + reqId + " onStart ");
                            showDialog();
                        }

                        @Override
                        public void onSuccess(String response, int code, long reqId) {
                            LogUtils.e("userUpdateGroup =======qrsCode  " + reqId + " response " + response);
                            hideDialog();
                            Message message = new Message();
                            message.what = 3;
                            message.obj = response;
                            handler.sendMessage(message);

                        }

                        @Override
                        public void onFailure(Message result, int code, long reqId) {
                            LogUtils.e("userUpdateGroup =======qrsCode  " + reqId + " onFailure " + result.obj.toString());
                            hideDialog();

                        }

                        @Override
                        public void onError(String error, int code, long reqId) {
                            LogUtils.e("userUpdateGroup =======qrsCode  " + reqId + " onError " + error);
                            hideDialog();
                            showErrorToast("ERR:【10013】" + error);
                        }
                    }

                    , requestBody, false, requestId);
        } catch (Throwable e) {

        }

    }
    /**
     * 新增用户云机分组表
     */
    private void userAddGroup(String name) {
        // The body holds only the trimmed name; on success, code 2 reloads the list so the new
        // group appears.
        long requestId = new Date().getTime();
        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("name",name);
        String jsonStr = new Gson().toJson(jsonParams);
        LogUtils.e("新增用户云机分组表 userAddGroup " + jsonStr);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        try {
            NewOkHttp.getOkHttp(this).request(RequestType.POST, InsHttpApi.userAddGroup(), new ResDataListener() {
                        @Override
                        public void onStart(long reqId) {
                            LogUtils.e("userAddGroup =======qrsCode  " + reqId + " onStart ");
                            showDialog();
                        }

                        @Override
                        public void onSuccess(String response, int code, long reqId) {
                            LogUtils.e("userSave =======qrsCode  " + reqId + " response " + response);
                            hideDialog();
                            Message message = new Message();
                            message.what = 2;
                            message.obj = response;
                            handler.sendMessage(message);

                        }

                        @Override
                        public void onFailure(Message result, int code, long reqId) {
                            LogUtils.e("userAddGroup =======qrsCode  " + reqId + " onFailure " + result.obj.toString());
                            hideDialog();

                        }

                        @Override
                        public void onError(String error, int code, long reqId) {
                            LogUtils.e("userAddGroup =======qrsCode  " + reqId + " onError " + error);
                            hideDialog();
                            showErrorToast("ERR:【10014】" + error);
                        }
                    }

                    , requestBody, false, requestId);
        } catch (Throwable e) {

        }

    }

    /**
     * 移动终端到新分组
     */
    private void getMobileByMove(Long gruid,List<String> podIds) {
        // Nothing is sent when the target group id is reported empty, and no toast appears.
        if (ValueUtils.isEmpty(gruid)){
            return;
        }
        long requestId = new Date().getTime();
        HashMap<String, Object> jsonParams = new HashMap<>();
        // The JSON key is spelled "groudId", and the pod ids are the current selection, serialized
        // when this call runs.
        jsonParams.put("groudId",gruid);
        jsonParams.put("podIds",podIds);
        String jsonStr = new Gson().toJson(jsonParams);
        LogUtils.e("修改用户云机分组表 getMobileByMove " + jsonStr);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        try {
            NewOkHttp.getOkHttp(this).request(RequestType.POST, InsHttpApi.getMobileByMove(), new ResDataListener() {
                        @Override
                        public void onStart(long reqId) {
                            LogUtils.e("getMobileByMove =======qrsCode  " + reqId + " onStart ");
                            showDialog();
                        }

                        @Override
                        public void onSuccess(String response, int code, long reqId) {
                            LogUtils.e("getMobileByMove =======qrsCode  " + reqId + " response " + response);
                            hideDialog();
                            Message message = new Message();
                            message.what = 5;
                            message.obj = response;
                            handler.sendMessage(message);

                        }

                        @Override
                        public void onFailure(Message result, int code, long reqId) {
                            LogUtils.e("getMobileByMove =======qrsCode  " + reqId + " onFailure " + result.obj.toString());
                            hideDialog();

                        }

                        @Override
                        public void onError(String error, int code, long reqId) {
                            LogUtils.e("getMobileByMove =======qrsCode  " + reqId + " onError " + error);
                            hideDialog();
                            showErrorToast("ERR:【10015】" + error);
                        }
                    }

                    , requestBody, false, requestId);
        } catch (Throwable e) {

        }

    }
    /**
     * 获取用户分组
     */
    private void queryUserGroupById(int type) {
        // The parameter shadows the type field; it is only copied into arg1 so the handler knows
        // whether to open the picker.
        long requestId = new Date().getTime();
        HashMap<String, Object> jsonParams = new HashMap<>();
        String jsonStr = new Gson().toJson(jsonParams);
        LogUtils.e("获取用户分组 queryUserGroupById " + jsonStr);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        try {
            NewOkHttp.getOkHttp(this).request(RequestType.POST, InsHttpApi.queryUserGroupById(), new ResDataListener() {
                        @Override
                        public void onStart(long reqId) {
                            LogUtils.e("queryUserGroupById =======qrsCode  " + reqId + " onStart ");
                            showDialog();
                        }

                        @Override
                        public void onSuccess(String response, int code, long reqId) {
                            LogUtils.e("queryUserGroupById =======qrsCode  " + reqId + " response " + response);
                            hideDialog();
                            Message message = new Message();
                            message.what = 6;
                            message.obj = response;
                            // arg1 tells the handler whether this load only caches groups (1) or
                            // also opens the move picker (2).
                            message.arg1 = type;
                            handler.sendMessage(message);

                        }

                        @Override
                        public void onFailure(Message result, int code, long reqId) {
                            LogUtils.e("queryUserGroupById =======qrsCode  " + reqId + " onFailure " + result.obj.toString());
                            hideDialog();

                        }

                        @Override
                        public void onError(String error, int code, long reqId) {
                            LogUtils.e("queryUserGroupById =======qrsCode  " + reqId + " onError " + error);
                            hideDialog();
                            showErrorToast("ERR:【10016】" + error);
                        }
                    }

                    , requestBody, false, requestId);
        } catch (Throwable e) {

        }

    }

    /**
     * Formats a count of seconds as days, hours and minutes, leaving out any zero part and
     * dropping leftover seconds.
     */
    private String getSaveTimeStr(Long time){
        String timeStr = "";
        // A value of 0 or less returns "", so the row shows "剩余：" with nothing after it; so does
        // any value under 60.
        if (time > 0){
            // Example: 90061 gives 90061/86400 = 1 day, (90061%86400)/3600 = 3661/3600 = 1 hour
            // and (90061%3600)/60 = 61/60 = 1 minute, so the result is "1天1小时1分钟". For 7200 it is
            // just "2小时".
            Long dayTime = time / (60 * 60 * 24);
            Long hourTime = time % (60 * 60 * 24) / (60 * 60);
            Long minuteTime = time % (60 * 60) / 60;
            if (dayTime > 0){
                timeStr += dayTime+"天";
            }
            if (hourTime > 0){
                timeStr += hourTime+"小时";
            }
            if (minuteTime > 0){
                timeStr += minuteTime+"分钟";
            }
        }


        LogUtils.e("getSaveTimeStr_: "+timeStr);
        return timeStr;
    }

    /**
     * The picker is not opened here; it opens when the code 6 response with arg1 2 arrives.
     */
    private void showSelectGroupDialog() {
      queryUserGroupById(2);
    }



    /**
     * In type "1", the back key posts the same update event as the toolbar's back icon, then
     * normal handling finishes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // type is never null here once initData has run, because it falls back to "1".
        if (type.equals("1")){
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE).post(new UpdateCloudPhoneEvent(false));
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns null, so this screen provides no TitleBar and uses its own ToolBar instead.
     */
    @Override
    public TitleBar getTitleBar() {
        return null;
    }
}
