/*
 * Lets the user choose target cloud phones and then either a locally installed app or a
 * local-storage file explorer as the batch-upload source, posting the choice on LiveEventBus and
 * closing. The phone list comes from the launching intent. initData pre-selects its first entry,
 * and the selection dialog toggles entries, both keeping padCodeList in step with each item's
 * select flag. Two tabs swap between the installed-app grid (inside nestedScrollView) and the
 * local-storage row. Picking an app or opening storage passes padCodeList by reference in the
 * posted event and finishes the activity.
 */
package com.melsalor.cloudphone.personal.ui.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.bean.OpenFileExplorerEvent;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.personal.bean.FileBatchUpdateEvent;
import com.melsalor.cloudphone.personal.bean.InfoCloudPhoneInfo;
import com.melsalor.cloudphone.personal.ui.adapter.BatchFileUpLoadAdapter;
import com.melsalor.cloudphone.personal.ui.dialog.SelectCloudPhonePersonalDialog;
import com.melsalor.cloudphone.personal.ui.wgt.Grid_Item_View;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.AppTool;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jaeger.library.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/***
 * @desc: 批量文件上传
 */
public class BatchFileUpLoadPersonalActivity extends AppActivity {

    private ToolBar toolBar;

    private LinearLayout ll_application;

    private View view_application;

    private TextView tv_application;

    private LinearLayout ll_file;

    private View view_file;

    private TextView tv_file;

    private TextView tv_select_size;

    private TextView tv_select_list;

    private TextView tv_see;

    private LinearLayout ll_local_storage;

    private Grid_Item_View gv_local_app;

    private NestedScrollView nestedScrollView;

    /**
     * Filled from the "infoCloudPhoneInfoList" intent extra; dialog positions index straight into
     * this list, so the dialog must show it in the same order.
     */
    private List<InfoCloudPhoneInfo> infoCloudPhoneInfoList;

    /**
     * Last known storage-permission result; getExternalStorage returns this field, so it can lag
     * behind an in-flight request.
     */
    private boolean externalStorage = false;

    /**
     * Codes of the currently selected phones, shared by the summary text, the selection dialog and
     * every posted upload event.
     */
    private List<String> padCodeList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_batch_file_up_load_personal;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool);
        ll_application = findViewById(R.id.ll_application);
        view_application = findViewById(R.id.view_application);
        tv_application = findViewById(R.id.tv_application);
        ll_file = findViewById(R.id.ll_file);
        view_file = findViewById(R.id.view_file);
        tv_file = findViewById(R.id.tv_file);
        tv_select_size = findViewById(R.id.tv_select_size);
        tv_select_list = findViewById(R.id.tv_select_list);
        tv_see = findViewById(R.id.tv_see);
        ll_local_storage = findViewById(R.id.ll_local_storage);
        gv_local_app = findViewById(R.id.gv_local_app);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        // Starts on the application tab: the app grid is visible and the storage row is hidden,
        // matching the ll_application click handler.
        ll_local_storage.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void iniEvent() {
        toolBar.setLeftIvClick(view -> finish());

        // Opens the upload-record screen; any failure while starting it is swallowed so the
        // toolbar click never crashes the page.
        toolBar.setRightTxtClick(view -> {
            try {
                ActivityOperateManager.getInstance().startActivity(BatchFileUpLoadPersonalActivity.this, FileUpLoadRecordPersonalActivity.class);
            } catch (Throwable ignore) {

            }
        });

        ll_application.setOnClickListener(view -> {
            ll_local_storage.setVisibility(View.GONE);
            nestedScrollView.setVisibility(View.VISIBLE);
            view_application.setVisibility(View.VISIBLE);
            view_file.setVisibility(View.GONE);
            // The selected tab gets the orange text colour and the other tab black; the indicator
            // views follow the same pattern.
            tv_application.setTextColor(Color.parseColor("#FF6100"));
            tv_file.setTextColor(getResources().getColor(R.color.black));
        });

        ll_file.setOnClickListener(view -> {
            ll_local_storage.setVisibility(View.VISIBLE);
            nestedScrollView.setVisibility(View.GONE);
            view_application.setVisibility(View.GONE);
            view_file.setVisibility(View.VISIBLE);
            tv_application.setTextColor(getResources().getColor(R.color.black));
            tv_file.setTextColor(Color.parseColor("#FF6100"));
        });

        tv_see.setOnClickListener(view -> {
            // Show type 1 is passed to every updData call for this dialog.
            showSelectBatchCloudPhoneDialog(1);
        });

        ll_local_storage.setOnClickListener(view -> {
            // Only posts here when permission was already granted. If a request has to be made,
            // the call returns false and the permission callback posts and finishes instead.
            if (getExternalStorage()) {
                LiveEventBus.get(Constants.SP_APP_DATA_EVENT_FILE_EXPLORER_PERSONAL).post(
                        new OpenFileExplorerEvent(padCodeList, "", Constants.APP_DATA_BATCH));
                finish();
            }
        });

        // 加载并显示本地应用程序信息
        new LoadAppInfoTask().execute(getApplicationContext());
    }

    @Override
    protected void initData() {

        //隐藏软键盘
        try {
            DeviceUtils.hideSoftKeyboard(BatchFileUpLoadPersonalActivity.this, toolBar);
        } catch (Throwable ignored) {

        }

        //系統狀態欄
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);

        //组装数据
        infoCloudPhoneInfoList = (List<InfoCloudPhoneInfo>) getIntent().getSerializableExtra("infoCloudPhoneInfoList");
        // The list must contain at least three entries so that one remains after trimming. For
        // example, 5 entries leave 3; entry 0 is selected, padCodeList becomes [code0], the size
        // label reads "(1)" and the list text reads "code0;".
        if (ValueUtils.isListNotEmpty(infoCloudPhoneInfoList)) {
            //剔除列表末尾的两项
            infoCloudPhoneInfoList.remove(infoCloudPhoneInfoList.size() - 1);
            infoCloudPhoneInfoList.remove(infoCloudPhoneInfoList.size() - 1);
            infoCloudPhoneInfoList.get(0).setSelect(true);
            padCodeList.add(infoCloudPhoneInfoList.get(0).getVmCode());
            tv_select_size.setText("已选择云手机(" + padCodeList.size() + ")");
            // Each code is followed by ";", so two codes A and B show as "A;B;".
            StringBuilder sb = new StringBuilder();
            for (String code : padCodeList) {
                sb.append(code).append(";");
            }
            tv_select_list.setText(sb.toString());
        }
    }

    //显示云手机选择弹框
    private void showSelectBatchCloudPhoneDialog(int showType) {
        SelectCloudPhonePersonalDialog dialog = new SelectCloudPhonePersonalDialog(BatchFileUpLoadPersonalActivity.this, Constants.APP_DATA_BATCH);
        dialog.setTitleText(this.getResources().getString(R.string.select_batch_cloud_phone_str))
                .setVisibilityForRight(false)
                .setVisibilityForLift(false)
                .setOnItemClickListener((parent, view, position, id) -> {
                    // Tapping toggles the item: it flips the select flag and adds or removes its
                    // code so padCodeList mirrors the flags. remove(Object) drops the first
                    // matching code string.
                    InfoCloudPhoneInfo infoCloudPhoneInfo = infoCloudPhoneInfoList.get(position);
                    if (ValueUtils.isNotEmpty(infoCloudPhoneInfo)) {
                        if (infoCloudPhoneInfo.isSelect()) {
                            infoCloudPhoneInfo.setSelect(false);
                            padCodeList.remove(infoCloudPhoneInfo.getVmCode());//更新到集合中
                        } else {
                            infoCloudPhoneInfo.setSelect(true);
                            padCodeList.add(infoCloudPhoneInfo.getVmCode());//更新到集合中
                        }
                        // Redraws the dialog so the toggled check state shows immediately.
                        dialog.updData(infoCloudPhoneInfoList, showType);
                    }
                }).setCloseDialog(view -> dialog.dismiss())
                .setOkDialog(view -> {
                    // OK refreshes the count label and the semicolon-joined code list from
                    // padCodeList.
                    dialog.dismiss();
                    tv_select_size.setText("已选择云手机(" + padCodeList.size() + ")");
                    StringBuilder sb = new StringBuilder();
                    for (String code : padCodeList) {
                        sb.append(code).append(";");
                    }
                    tv_select_list.setText(sb.toString());
                });
        // Fills the dialog with the current list and selection flags before it is shown.
        dialog.updData(infoCloudPhoneInfoList, showType);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    //检查并申请外部存储权限
    public boolean getExternalStorage() {
        // Returns synchronously, but a permission request completes later. The first call without
        // permission therefore returns the stored value (initially false), and the outcome is
        // handled entirely in the callback.
        try {
            // 检查是否已经授予了外部存储权限
            if (XXPermissions.isGranted(getActivity(), Permission.Group.STORAGE)) {
                externalStorage = true;
            } else {
                XXPermissions.with(this)
                        .permission(Permission.Group.STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                // Both full and partial grants set the flag to true and go on to
                                // open the file explorer.
                                if (allGranted) {
                                    LogTool.d("== XXPermissions 授权成功");
                                    externalStorage = true;
                                } else {
                                    externalStorage = true;
                                    LogTool.d("== XXPermissions 获取部分权限成功，但部分权限未正常授予");
                                }
                                // Posts the same event as the storage row click, then closes this
                                // screen.
                                LiveEventBus.get(Constants.SP_APP_DATA_EVENT_FILE_EXPLORER_PERSONAL).post(new OpenFileExplorerEvent(padCodeList, "", Constants.APP_DATA_BATCH));
                                finish();
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                // Permanent denial sends the user to the system permission
                                // settings page; both denial paths show an error toast and leave
                                // the flag false.
                                if (doNotAskAgain) {
                                    externalStorage = false;
                                    LogTool.d("== XXPermissions 被永久拒绝授权，请手动授予外部存储权限权限");
                                    // 如果是被永久拒绝授权，则跳转到应用权限设置页面让用户去授权
                                    XXPermissions.startPermissionActivity(getActivity(), permissions);
                                    showErrorToast(getResources().getString(R.string.get_permissions_flag_02));
                                } else {
                                    LogTool.d("== XXPermissions 获取外部存储权限失败");
                                    showErrorToast(getResources().getString(R.string.get_permissions_flag_01));
                                    externalStorage = false;
                                }
                            }
                        });
            }
        } catch (Throwable tableable) {
            // Any exception is logged and the method falls through to return the current flag
            // value.
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(tableable));
        }
        return externalStorage;
    }

    @Override
    public TitleBar getTitleBar() {
        // No TitleBar is supplied; this screen uses the custom ToolBar instead.
        return null;
    }

    /**
     * Loads installed packages off the main thread and binds them to the app grid. It is started
     * at the end of iniEvent with the application context.
     */
    private class LoadAppInfoTask extends AsyncTask<Context, Void, List<PackageInfo>> {

        @Override
        protected List<PackageInfo> doInBackground(Context... contexts) {
            // A loading dialog is shown before the package query; onPostExecute hides it.
            showDialog();
            // Only the first context argument is used.
            return AppTool.getInstalledPackages(contexts[0]);
        }

        @Override
        protected void onPostExecute(final List<PackageInfo> list) {
            hideDialog();
            // 创建适配器
            BatchFileUpLoadAdapter adapter = new BatchFileUpLoadAdapter(BatchFileUpLoadPersonalActivity.this, list, R.layout.layout_local_app_gv_item);
            gv_local_app.setAdapter(adapter);

            gv_local_app.setOnItemClickListener((parent, view, position, id) -> {
                // The event carries the chosen app's APK path (applicationInfo.sourceDir), its
                // display label and the selected codes; the activity then finishes.
                LiveEventBus.get(Constants.SP_APP_DATA_EVENT_BATCH_FILE_UPDATE_PERSONAL).post(
                        new FileBatchUpdateEvent(list.get(position).applicationInfo.sourceDir,
                                list.get(position).applicationInfo.loadLabel(getPackageManager()).toString(), padCodeList, Constants.APP_DATA_BATCH));
                finish();
            });
        }
    }
}
