/*
 * Lets the user manage cloud phone groups: list them, create, rename and delete a group, expand a
 * group, and move selected phones into another group. The group list loads when the screen opens.
 * The reply replaces cloudPhoneGroupInfoList on the UI thread, and a message to the handler then
 * rebuilds the adapter and attaches its click listeners. Create, rename, delete and move each post
 * a JSON body, show the reply text as a toast when it succeeds, and reload the list. Each reload
 * also clears the phone selection in vmList. Leaving by the toolbar or the back key posts an
 * UpdateCloudPhoneEvent(false) on LiveEventBus.
 */
package com.melsalor.cloudphone.personal.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.alibaba.fastjson.JSON;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.bean.UpdateCloudPhoneEvent;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttpPersonal;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.personal.bean.CloudPhoneGroupInfo;
import com.melsalor.cloudphone.personal.ui.adapter.GroupManagementAdapter;
import com.melsalor.cloudphone.personal.ui.dialog.SelectGroupPersonalDialog;
import com.melsalor.cloudphone.personal.ui.wgt.ListViewInScrollView;
import com.melsalor.cloudphone.ui.dialog.CommonMsgDialog2;
import com.melsalor.cloudphone.ui.dialog.DeviceNameDialog;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @Description: 个人中心 分组管理页面
 */
public class GroupManagementPersonalActivity extends AppActivity {

    private ToolBar toolBar;//头部
    private LinearLayout ll_not_data;//暂无数据
    private ListViewInScrollView lv_group;//分组列表
    private NestedScrollView nsv_list;//云手机列表
    private TextView tv_select_size;//已选择的云手机个数
    private TextView tv_change;//分组切换

    private LinearLayout ll_change;//总的移动分组UI

    /**
     * The adapter and both dialogs index into this same list, so click positions refer to its
     * current order; it is refilled in place, not reassigned.
     */
    private List<CloudPhoneGroupInfo> cloudPhoneGroupInfoList = new ArrayList<>();//云手机分组数据
    /**
     * Holds one vmCode per selected phone, in the order they were picked, and is sent as-is when
     * moving; every list reload empties it, so a selection never survives a refresh.
     */
    private List<String> vmList = new ArrayList<>();//移动分组选中的云手机vmCode
    /**
     * A new instance is built on every reload, so any state kept only in the adapter is lost each
     * time.
     */
    private GroupManagementAdapter groupManagementAdapter;//分组管理列表自定义适配器

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_management_personal;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool);
        ll_not_data = findViewById(R.id.ll_not_data);
        lv_group = findViewById(R.id.lv_group);
        nsv_list = findViewById(R.id.nsv_list);
        tv_select_size = findViewById(R.id.tv_select_size);
        tv_change = findViewById(R.id.tv_change);
        ll_change = findViewById(R.id.ll_change);
    }

    @Override
    protected void iniEvent() {
        toolBar.setLeftIvClick(v -> {
            // Tells other screens listening on this key that groups may have changed before this
            // screen closes; the back key path in onKeyDown posts the same event.
            LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE_PERSONAL).post(new UpdateCloudPhoneEvent(false));
            finish();
        });

        //新建分组
        toolBar.setRightTxtClick(v -> {
            DeviceNameDialog deviceNameDialog = new DeviceNameDialog(this);
            deviceNameDialog.setTitleText("新建分组");
            deviceNameDialog.getEditTextDevice().setHint("请输入分组名称");
            // setMaxEms limits the width of the field in ems; it does not cap how many characters
            // can be typed.
            deviceNameDialog.getEditTextDevice().setMaxEms(8);
            deviceNameDialog.setCloseDialog(v1 -> {
                deviceNameDialog.dismiss();
            }).setOkOnClickListener(v1 -> {

                // A name of only spaces counts as empty here, and the dialog stays open so the
                // user can correct it.
                if (ValueUtils.isStrEmpty(deviceNameDialog.getEditTextDeviceName().trim())) {
                    ToastIos.getInstance().show("请输入分组名称");
                    return;
                }
                deviceNameDialog.dismiss();

                // The name is trimmed again, so "  Work  " is sent as "Work".
                createMobileGroup(deviceNameDialog.getEditTextDeviceName().trim());
            });
            deviceNameDialog.setCancelable(true);// 可取消
            deviceNameDialog.setCanceledOnTouchOutside(true);// 点击外部可取消
            deviceNameDialog.show();

        });

        //分组切换
        tv_change.setOnClickListener(v -> {
            showSelectGroupDialog();
        });
    }

    @Override
    protected void initData() {
        try {
            // Any failure while hiding the keyboard is ignored so that styling the status bar and
            // loading the list still run.
            DeviceUtils.hideSoftKeyboard(GroupManagementPersonalActivity.this, toolBar);
        } catch (Throwable ignored) {
        }
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);

        // The first list load is the only one started here; later loads are started by the success
        // callbacks of create, update and delete.
        getBuyGoodsGroupList();
    }


    /**
     * 获取分组列表数据
     */
    private void getBuyGoodsGroupList() {
        // The current time in milliseconds is passed as the request's last argument; the callbacks
        // log their qrsCode next to each event.
        long requestCode = new Date().getTime();

        HashMap<String, Object> hashMap = new HashMap<>();

        // The map is empty, so the body sent is the JSON object {}.
        String json = new Gson().toJson(hashMap);

        LogTool.d("获取分组列表 getBuyGoodsGroupList " + json);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        try {
            NewOkHttpPersonal.getOkHttp(this).request(RequestType.POST, InsHttpApi.getBuyGoodsGroupList(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("getBuyGoodsGroupList =======qrsCode  " + qrsCode + " onStart ");

                    showDialog();
                }

                @Override
                public void onSuccess(String res, int id, long qrsCode) {

                    LogTool.d("getBuyGoodsGroupList =======qrsCode  " + qrsCode + " response " + res);

                    hideDialog();

                    // fastjson parses the reply as a JSON array of group objects; the parse
                    // happens before the switch to the UI thread.
                    List<CloudPhoneGroupInfo> arrayList_ = JSON.parseArray(res, CloudPhoneGroupInfo.class);

                    // The lists and the move bar are shared with the views, so they are only
                    // changed on the UI thread.
                    runOnUiThread(() -> {
                        vmList.clear();

                        ll_change.setVisibility(View.GONE);

                        // A null result leaves the previous groups in place; any other result,
                        // including an empty one, replaces them.
                        if (arrayList_ != null) {
                            cloudPhoneGroupInfoList.clear();

                            cloudPhoneGroupInfoList.addAll(arrayList_);
                        }
                        // The adapter is rebuilt by the handler's message 1 and not here, so every
                        // view change happens in one place after the list is refilled.
                        handler.sendEmptyMessage(1);
                    });
                }

                @Override
                public void onFailure(Message message, int id, long qrsCode) {
                    // A failure only closes the progress dialog: the user sees no toast and the
                    // old list stays on screen.
                    LogTool.d("getBuyGoodsGroupList =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                    hideDialog();
                }

                @Override
                public void onError(String error, int id, long qrsCode) {
                    LogTool.d("getBuyGoodsGroupList =======qrsCode  " + qrsCode + " onError " + error);
                    hideDialog();

                    // Unlike onFailure, an error is shown to the user through showErrorToast.
                    showErrorToast(error);

                }
            }, requestBody, false, requestCode);
        } catch (Throwable ignored) {
        }


    }

    /**
     * Switches between the empty placeholder and the scrolling list: a list with zero groups shows
     * ll_not_data and hides nsv_list.
     */
    private void isShowListData() {
        if (ValueUtils.isListNotEmpty(cloudPhoneGroupInfoList)) {
            ll_not_data.setVisibility(View.GONE);
            nsv_list.setVisibility(View.VISIBLE);
        } else {
            ll_not_data.setVisibility(View.VISIBLE);
            nsv_list.setVisibility(View.GONE);
        }
    }

    /**
     * Built with the Handler(Callback) constructor, so messages run on the looper of the thread
     * that creates the activity. Only what == 1 is handled, and returning false leaves the message
     * unconsumed.
     */
    private Handler handler = new Handler(msg -> {
        if (msg.what == 1) {
            isShowListData();

            // A fresh adapter is built over the shared list each time, and every listener below
            // has to be attached to it again.
            groupManagementAdapter = new GroupManagementAdapter(GroupManagementPersonalActivity.this, cloudPhoneGroupInfoList, R.layout.layout_cloud_phone_group_list_item_personal);
            lv_group.setAdapter(groupManagementAdapter);
            //重命名
            groupManagementAdapter.setOnClickUpdateListener(positon -> {
                DeviceNameDialog deviceNameDialog = new DeviceNameDialog(GroupManagementPersonalActivity.this);
                deviceNameDialog.setTitleText("修改分组名");
                // The field is filled with the current name so the user edits it and does not
                // start from blank.
                deviceNameDialog.getEditTextDevice().setText(cloudPhoneGroupInfoList.get(positon).getGroupName());
                deviceNameDialog.getEditTextDevice().setMaxEms(8);
                deviceNameDialog.setCloseDialog(v -> {
                    deviceNameDialog.dismiss();
                }).setOkOnClickListener(v -> {
                    if (ValueUtils.isStrEmpty(deviceNameDialog.getEditTextDeviceName().trim())) {
                        ToastIos.getInstance().show("请输入分组名称");
                        return;
                    }

                    // The trimmed input is compared with the stored name, so "Work " for a group
                    // named "Work" is rejected as unchanged.
                    if (deviceNameDialog.getEditTextDeviceName().trim().equals(cloudPhoneGroupInfoList.get(positon).getGroupName())) {
                        ToastIos.getInstance().show("不能与原名称相同");
                        return;
                    }
                    deviceNameDialog.dismiss();

                    // Passing null for the phone list means only the name and groupId go into the
                    // body.
                    updateMobileGroup(deviceNameDialog.getEditTextDeviceName().trim(), cloudPhoneGroupInfoList.get(positon).getGroupId(), null);
                });
                deviceNameDialog.setCancelable(true);// 可取消
                deviceNameDialog.setCanceledOnTouchOutside(true);// 点击外部可取消
                deviceNameDialog.show();
            });
            //删除
            groupManagementAdapter.setOnClickDeleteListener(positon -> {

                CommonMsgDialog2 commonMsgDialog = new CommonMsgDialog2(GroupManagementPersonalActivity.this);
                commonMsgDialog.setTitleText("删除分组").setVisibilityForRight(true)
                        .setVisibilityForLift(true).setMsgText("确认删除" + cloudPhoneGroupInfoList.get(positon).getGroupName() + "分组？分组中的设备将会移入默认分组中").setRightBtnText(getString(R.string.ok_str)).setLeftBtnText(getString(R.string.cancel_text)).setCloseDialog(v -> {
                    commonMsgDialog.dismiss();

                }).setRightBtnOnClickListener(v -> {
                    commonMsgDialog.dismiss();

                    // The group is read by position when the user confirms, not when the dialog
                    // opens, so a reload in between could point at a different group.
                    deleteMobileGroup(cloudPhoneGroupInfoList.get(positon).getGroupId());
                }).setLeftBtnOnClickListener(v -> {

                    commonMsgDialog.dismiss();
                });
                commonMsgDialog.setCancelable(true);// 可取消
                commonMsgDialog.setCanceledOnTouchOutside(true);// 点击外部可取消
                commonMsgDialog.show();

            });
            //分组展开
            groupManagementAdapter.setOnClickItemListener(positon -> {
                // Flips the flag stored on the group itself; since each reload replaces the list
                // with parsed objects, expanded groups fold back after any change.
                if (cloudPhoneGroupInfoList.get(positon).isExpand()) {
                    cloudPhoneGroupInfoList.get(positon).setExpand(false);
                } else {
                    cloudPhoneGroupInfoList.get(positon).setExpand(true);
                }
                groupManagementAdapter.notifyDataSetChanged();
            });
            //移动分组
            groupManagementAdapter.setOnClickMoveListener((position, childPosition) -> {

                // The selected flag lives on the phone entry and vmList mirrors it: selecting adds
                // the vmCode, deselecting removes it, so the two must change together.
                if (cloudPhoneGroupInfoList.get(position).getGoodsDTOList().get(childPosition).isSelect()) {
                    cloudPhoneGroupInfoList.get(position).getGoodsDTOList().get(childPosition).setSelect(false);
                    vmList.remove(cloudPhoneGroupInfoList.get(position).getGoodsDTOList().get(childPosition).getVmCode());
                } else {
                    cloudPhoneGroupInfoList.get(position).getGoodsDTOList().get(childPosition).setSelect(true);
                    vmList.add(cloudPhoneGroupInfoList.get(position).getGoodsDTOList().get(childPosition).getVmCode());
                }

                // For example, picking two phones shows "已选择2台云手机" with the move bar; deselecting
                // both hides the bar again.
                if (ValueUtils.isListNotEmpty(vmList)) {
                    tv_select_size.setText("已选择" + vmList.size() + "台云手机");
                    ll_change.setVisibility(View.VISIBLE);
                } else {
                    ll_change.setVisibility(View.GONE);
                }
                // Redraws the rows so the checked state of the tapped phone is shown.
                groupManagementAdapter.notifyDataSetChanged();
            });
        }


        // Returning false lets the Handler go on to its own handleMessage after this callback.
        return false;
    });

    /**
     * 创建分组
     */
    private void createMobileGroup(String name) {
        long requestCode = new Date().getTime();

        HashMap<String, Object> hashMap = new HashMap<>();
        // The only field sent is the trimmed name; any duplicate name is left for the server to
        // judge.
        hashMap.put("name", name);

        String json = new Gson().toJson(hashMap);

        LogTool.d("创建分组 createMobileGroup " + json);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        try {
            NewOkHttpPersonal.getOkHttp(this).request(RequestType.POST, InsHttpApi.createMobileGroup(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("createMobileGroup =======qrsCode  " + qrsCode + " onStart ");

                    showDialog();
                }

                @Override
                public void onSuccess(String res, int id, long qrsCode) {

                    LogTool.d("createMobileGroup =======qrsCode  " + qrsCode + " response " + res);

                    hideDialog();

                    // The raw reply string is shown as the toast text, so what the user reads is
                    // whatever the server returns.
                    runOnUiThread(() -> ToastIos.getInstance().show(res));

                    // Reloading rebuilds the adapter, which puts the new group on screen and
                    // empties any phone selection.
                    getBuyGoodsGroupList();
                }

                @Override
                public void onFailure(Message message, int id, long qrsCode) {
                    LogTool.d("createMobileGroup =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                    hideDialog();
                }

                @Override
                public void onError(String error, int id, long qrsCode) {
                    LogTool.d("createMobileGroup =======qrsCode  " + qrsCode + " onError " + error);
                    hideDialog();

                    showErrorToast(error);

                }
            }, requestBody, false, requestCode);
        } catch (Throwable ignored) {
        }

    }

    /**
     * 修改分组
     * <p>
     * groupId 分组ID
     * name 分组新名称(不修改分组名称则不用传)
     * vmList 修改的云手机列表(不修改列表则不用传)  如果传值，name可不传
     */
    private void updateMobileGroup(String name, int groupId, List<String> vmList) {
        long requestCode = new Date().getTime();

        HashMap<String, Object> hashMap = new HashMap<>();
        if (ValueUtils.isStrNotEmpty(name)) {
            hashMap.put("name", name);
        }

        // A groupId of 0 is never sent, so a group whose id is 0 cannot be targeted here.
        if (groupId != 0) {
            hashMap.put("groupId", groupId);
        }

        if (ValueUtils.isListNotEmpty(vmList)) {
            hashMap.put("vmList", vmList);
        }

        String json = new Gson().toJson(hashMap);

        LogTool.d("修改分组 updateMobileGroup " + json);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        try {
            NewOkHttpPersonal.getOkHttp(this).request(RequestType.POST, InsHttpApi.updateMobileGroup(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("updateMobileGroup =======qrsCode  " + qrsCode + " onStart ");

                    showDialog();
                }

                @Override
                public void onSuccess(String res, int id, long qrsCode) {

                    LogTool.d("updateMobileGroup =======qrsCode  " + qrsCode + " response " + res);

                    hideDialog();

                    runOnUiThread(() -> ToastIos.getInstance().show(res));

                    // The reload after success clears vmList and hides the move bar, which ends a
                    // move once it has been accepted.
                    getBuyGoodsGroupList();
                }

                @Override
                public void onFailure(Message message, int id, long qrsCode) {
                    LogTool.d("updateMobileGroup =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                    hideDialog();
                }

                @Override
                public void onError(String error, int id, long qrsCode) {
                    LogTool.d("updateMobileGroup =======qrsCode  " + qrsCode + " onError " + error);
                    hideDialog();

                    showErrorToast(error);

                }
            }, requestBody, false, requestCode);
        } catch (Throwable ignored) {
        }

    }

    /**
     * 删除分组
     */
    private void deleteMobileGroup(int groupId) {
        long requestCode = new Date().getTime();

        HashMap<String, Object> hashMap = new HashMap<>();
        // Only the id is sent; per the confirmation text, the server moves the group's devices
        // into the default group.
        hashMap.put("groupId", groupId);

        String json = new Gson().toJson(hashMap);

        LogTool.d("删除分组 deleteMobileGroup " + json);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        try {
            NewOkHttpPersonal.getOkHttp(this).request(RequestType.POST, InsHttpApi.deleteMobileGroup(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("deleteMobileGroup =======qrsCode  " + qrsCode + " onStart ");

                    showDialog();
                }

                @Override
                public void onSuccess(String res, int id, long qrsCode) {

                    LogTool.d("deleteMobileGroup =======qrsCode  " + qrsCode + " response " + res);

                    hideDialog();

                    runOnUiThread(() -> ToastIos.getInstance().show(res));

                    // Reloading removes the deleted group from the list and from the adapter
                    // positions that the other listeners use.
                    getBuyGoodsGroupList();
                }

                @Override
                public void onFailure(Message message, int id, long qrsCode) {
                    LogTool.d("deleteMobileGroup =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                    hideDialog();
                }

                @Override
                public void onError(String error, int id, long qrsCode) {
                    LogTool.d("deleteMobileGroup =======qrsCode  " + qrsCode + " onError " + error);
                    hideDialog();

                    showErrorToast(error);

                }
            }, requestBody, false, requestCode);
        } catch (Throwable ignored) {
        }

    }

    /**
     * Opens a picker over the same group list; the picker position i indexes
     * cloudPhoneGroupInfoList directly, so the picker must show that list in the same order.
     */
    private void showSelectGroupDialog() {
        SelectGroupPersonalDialog selectGroupDialog = new SelectGroupPersonalDialog(this);
        selectGroupDialog.setTitleText("选择一个分组").setVisibilityForRight(false)
                .setVisibilityForLift(false)
                .setOnItemClickListener((adapterView, view, i, l) -> {
                    selectGroupDialog.dismiss();

                    CloudPhoneGroupInfo bean_ = cloudPhoneGroupInfoList.get(i);
                    if (ValueUtils.isNotEmpty(bean_)) {
                        // Sends the chosen group's id with every selected vmCode; the name is
                        // passed as "" so that only the move is requested.
                        updateMobileGroup("", bean_.getGroupId(), vmList);
                    }

                }).setCloseDialog(v -> {
                    selectGroupDialog.dismiss();
                });

        // The picker gets the live list, not a copy, so a reload while it is open changes what its
        // positions refer to.
        selectGroupDialog.updData(cloudPhoneGroupInfoList);

        selectGroupDialog.setCancelable(true);// 可取消

        selectGroupDialog.setCanceledOnTouchOutside(true);// 点击外部可取消

        selectGroupDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only posts the event; super.onKeyDown still handles the back key itself, so the
            // screen closes as usual.
            LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE_PERSONAL).post(new UpdateCloudPhoneEvent(false));
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public TitleBar getTitleBar() {
        // Returns null because this screen uses its own ToolBar for the header.
        return null;
    }
}
