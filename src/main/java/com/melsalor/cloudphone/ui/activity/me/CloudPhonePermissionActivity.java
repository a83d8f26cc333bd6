/*
 * Manages one permission type across the user's cloud phones: 10 for camera or 11 for microphone,
 * read from the "permissionType" intent extra. A global on/off switch per type is kept in
 * CloudPhoneApplication. Per-phone flags are kept there too, keyed by type and vmCode, and tapping
 * a row toggles its flag only while the switch for the current type is on. Whenever
 * updatePermissionBtn finds that switch off, rebootPermission clears every per-phone flag of that
 * type. Each phone's select flag mirrors its stored flag, and the adapter is refreshed after every
 * change.
 */
package com.melsalor.cloudphone.ui.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.bean.InfoCloudPhoneInfo;
import com.melsalor.cloudphone.ui.adapter.PermissionCloudPhoneListAdapter;
import com.melsalor.cloudphone.ui.wgt.ListViewInScrollView;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限管理
 */
public class CloudPhonePermissionActivity extends AppActivity {

    /**
     * 工具条
     */
    private ToolBar toolBar;
    /**
     * 相机权限
     */
    private LinearLayout ll_open_camera_access;
    /**
     * 麦克风按钮权限
     */
    private LinearLayout ll_microphone_access;

    private ListViewInScrollView lv_cloud_phone;
    /**
     * 相机权限 开关
     */
    private ImageView iv_open_open_camera_access;
    /**
     * 麦克风权限 开关
     */
    private ImageView iv_open_microphone_access;

    /**
     * 10 相机，11 麦克风
     */
    private int permissionType;

    /**
     * Starts empty so the adapter can be built in initView. initData replaces it with the
     * application's list, which is why updateCloudPhoneListAdapter hands the list to the adapter
     * again.
     */
    private List<InfoCloudPhoneInfo> infoCloudPhoneInfoList = new ArrayList<InfoCloudPhoneInfo>();
    private PermissionCloudPhoneListAdapter cloudPhoneListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_phone_permission;
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool);
        ll_open_camera_access = findViewById(R.id.ll_open_camera_access);
        ll_microphone_access = findViewById(R.id.ll_microphone_access);
        lv_cloud_phone = findViewById(R.id.lv_cloud_phone);
        iv_open_open_camera_access = findViewById(R.id.iv_open_open_camera_access);
        iv_open_microphone_access = findViewById(R.id.iv_open_microphone_access);

        cloudPhoneListAdapter = new PermissionCloudPhoneListAdapter(this, infoCloudPhoneInfoList, R.layout.layout_permission_cloud_phone_list_item);
        lv_cloud_phone.setAdapter(cloudPhoneListAdapter);

    }

    @Override
    protected void iniEvent() {
        toolBar.setLeftIvClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Flips the stored camera switch. updatePermissionBtn then redraws the icon and, if the
        // switch is now off and this page is for camera, clears the per-phone flags.
        iv_open_open_camera_access.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CloudPhoneApplication.getApplication().isCameraAccess()) {
                    CloudPhoneApplication.getApplication().updateCameraAccess(false);
                } else {
                    CloudPhoneApplication.getApplication().updateCameraAccess(true);
                }
                updatePermissionBtn();
            }
        });

        iv_open_microphone_access.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CloudPhoneApplication.getApplication().isMicrophoneAccess()) {
                    CloudPhoneApplication.getApplication().updateMicrophoneAccess(false);
                } else {
                    CloudPhoneApplication.getApplication().updateMicrophoneAccess(true);
                }
                updatePermissionBtn();
            }
        });

        lv_cloud_phone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the field list, the same list last given to the adapter
                // through setmDatas.
                InfoCloudPhoneInfo cloudPhoneInfo = infoCloudPhoneInfoList.get(position);
                boolean isOpenPermission = false;
                if (permissionType == 10) {
                    isOpenPermission = CloudPhoneApplication.getApplication().isCameraAccess();
                } else if (permissionType == 11) {
                    isOpenPermission = CloudPhoneApplication.getApplication().isMicrophoneAccess();
                }
                // Rows toggle only while the global switch for this type is on; otherwise the tap
                // just refreshes the list. Example: type 10 with camera on and a phone whose flag
                // is false leads to the flag being stored as true and the row selected.
                if (ValueUtils.isNotEmpty(cloudPhoneInfo) && isOpenPermission) {
                    if (CloudPhoneApplication.getApplication().isOpenCloudPhonePermission(permissionType, cloudPhoneInfo.getVmCode())) {
                        CloudPhoneApplication.getApplication().updateOpenCloudPhonePermission(permissionType, cloudPhoneInfo.getVmCode(), false);
                        cloudPhoneInfo.setSelect(false);
                    } else {
                        cloudPhoneInfo.setSelect(true);
                        CloudPhoneApplication.getApplication().updateOpenCloudPhonePermission(permissionType, cloudPhoneInfo.getVmCode(), true);
                    }
                }
                updateCloudPhoneListAdapter();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both switches are read again each time the page comes to the front, so values stored
        // elsewhere show up and any cleanup runs.
        updatePermissionBtn();
    }

    private void updatePermissionBtn() {
        boolean microphoneAccess = CloudPhoneApplication.getApplication().isMicrophoneAccess();
        boolean cameraAccess = CloudPhoneApplication.getApplication().isCameraAccess();
        // The switch matching the current permissionType being off calls rebootPermission, which
        // clears the flags of that permissionType.
        if (cameraAccess) {
            iv_open_open_camera_access.setImageDrawable(getDrawable(R.mipmap.open_item));
        } else {
            iv_open_open_camera_access.setImageDrawable(getDrawable(R.mipmap.off_item));
            if (permissionType == 10) {
                rebootPermission();
            }
        }
        if (microphoneAccess) {
            iv_open_microphone_access.setImageDrawable(getDrawable(R.mipmap.open_item));
        } else {
            iv_open_microphone_access.setImageDrawable(getDrawable(R.mipmap.off_item));
            if (permissionType == 11) {
                rebootPermission();
            }
        }
    }

    /**
     * Stores false for every phone under the current type and clears their select flags. With an
     * empty list it only refreshes the adapter.
     */
    private void rebootPermission() {
        if (ValueUtils.isListNotEmpty(infoCloudPhoneInfoList)) {
            for (InfoCloudPhoneInfo item : infoCloudPhoneInfoList) {
                if (ValueUtils.isNotEmpty(item)) {
                    CloudPhoneApplication.getApplication().updateOpenCloudPhonePermission(permissionType, item.getVmCode(), false);
                    item.setSelect(false);
                }
            }
        }
        updateCloudPhoneListAdapter();
    }

    @Override
    protected void initData() {
        try {
            DeviceUtils.hideSoftKeyboard(CloudPhonePermissionActivity.this, toolBar);
        } catch (Throwable ignored) {
        }
        StatusBarUtil.setTranslucentForImageView(CloudPhonePermissionActivity.this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
        // Defaults to 0 when the extra is absent. Then neither section is set up, and row taps
        // change nothing because isOpenPermission stays false.
        permissionType = getIntent().getIntExtra("permissionType", 0);

        // Swaps in the application's list. The adapter keeps the old list until
        // updateCloudPhoneListAdapter passes the new one.
        infoCloudPhoneInfoList = CloudPhoneApplication.getApplication().getInfoCloudPhoneInfoList(CloudPhoneApplication.getUserName());
        updateDataView();
    }

    private void updateDataView() {
        // Only 10 and 11 set a title and choose a section. Any other value leaves both sections as
        // the layout inflated them.
        if (permissionType == 10) {
            toolBar.setMidTxt(getString(R.string.camera_access_str));
            ll_open_camera_access.setVisibility(View.VISIBLE);
            ll_microphone_access.setVisibility(View.GONE);
        } else if (permissionType == 11) {
            toolBar.setMidTxt(getString(R.string.microphone_access_str));
            ll_open_camera_access.setVisibility(View.GONE);
            ll_microphone_access.setVisibility(View.VISIBLE);
        }

        if (ValueUtils.isListNotEmpty(infoCloudPhoneInfoList)) {
            for (InfoCloudPhoneInfo item : infoCloudPhoneInfoList) {
                if (ValueUtils.isNotEmpty(item)) {
                    // Brings each row's select flag in line with the stored per-phone flag for
                    // this type.
                    if (CloudPhoneApplication.getApplication().isOpenCloudPhonePermission(permissionType, item.getVmCode())) {
                        item.setSelect(true);
                    } else {
                        item.setSelect(false);
                    }
                }
            }
        }
        updateCloudPhoneListAdapter();
    }

    /**
     * Used after every flag change. It passes the current list again because the field can have
     * been replaced since the adapter was built.
     */
    public void updateCloudPhoneListAdapter() {
        cloudPhoneListAdapter.setmDatas(infoCloudPhoneInfoList);
        cloudPhoneListAdapter.notifyDataSetChanged();
    }
}
