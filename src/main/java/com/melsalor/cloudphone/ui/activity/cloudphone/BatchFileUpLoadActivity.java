/*
 * Lets the user pick one or more cloud phones and then an upload source, either an installed app's
 * APK or the local file browser, and hands that choice to other screens through LiveEventBus
 * before closing. The phone list arrives as a serializable intent extra in initData. The first
 * phone is preselected there and seeds a CloudPhoneProcessor, whose selectBatchCloudPhone map is
 * the payload of every outgoing event. The selection dialog posts item positions on a bus key
 * ending in "_batch_file". The observer toggles that phone, updates padCodeList and the summary
 * text, and recomputes the map. Installed apps load in an AsyncTask started from iniEvent, while
 * the file tab goes through a storage permission check first.
 */
package com.melsalor.cloudphone.ui.activity.cloudphone;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.bean.CloudPhoneGroup;
import com.melsalor.cloudphone.personal.bean.FileBatchUpdateByteEvent;
import com.melsalor.cloudphone.bean.MobileProductDto;
import com.melsalor.cloudphone.bean.OpenFileExplorerByteEvent;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.dialog.SelectCloudPhoneDialog;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.AppTool;
import com.melsalor.cloudphone.utils.CloudPhoneProcessor;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.SPTool;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.Utils;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jaeger.library.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BatchFileUpLoadActivity extends AppActivity {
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
    private RecyclerView gv_local_app;
    private SelectCloudPhoneDialog selectCloudPhoneDialog;
    /**
     * Replaced in initData by the intent extra; the bus observer, the dialog and the selection
     * flags all work on this same list object, so positions posted by the dialog index into it
     * directly.
     */
    private List<CloudPhoneGroup.BatongMobileListBean> infoCloudPhoneInfoList=new ArrayList<>();
    /**
     * Last result of the storage check, returned by getExternalStorage; the permission callbacks
     * also write it later, after the method has already returned.
     */
    private boolean externalStorage = false;
    /**
     * Pod ids of the selected phones in the order they were selected; drives the count text, the
     * ";"-joined summary and the empty-selection guard on app taps.
     */
    private List<String> padCodeList=new ArrayList<>();
    /**
     * Map from the processor for the most recently toggled phone; it is the payload of both the
     * APK upload event and the file explorer event.
     */
    private Map<String, List<String>> selectBatchCloudPhone;
    /**
     * Created only in initData, and only when the incoming list is non-empty.
     */
    private CloudPhoneProcessor cloudPhoneProcessor;
    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = (ToolBar) findViewById(R.id.tool);
        ll_application = (LinearLayout) findViewById(R.id.ll_application);
        view_application = (View) findViewById(R.id.view_application);
        tv_application = (TextView) findViewById(R.id.tv_application);
        ll_file = (LinearLayout) findViewById(R.id.ll_file);
        view_file = (View) findViewById(R.id.view_file);
        tv_file = (TextView) findViewById(R.id.tv_file);
        tv_select_size = (TextView) findViewById(R.id.tv_select_size);
        tv_select_list = (TextView) findViewById(R.id.tv_select_list);
        tv_see = (TextView) findViewById(R.id.tv_see);
        ll_local_storage = (LinearLayout) findViewById(R.id.ll_local_storage);
        gv_local_app = (RecyclerView) findViewById(R.id.gv_local_app);
        // Hidden at start so the application tab, with its grid, is what shows first.
        ll_local_storage.setVisibility(View.GONE);
        initLiveEventBus();
    }

    private void initLiveEventBus() {
        // The key suffix matches the "batch_file" tag given to SelectCloudPhoneDialog, so only
        // clicks from that dialog land here; the observer is bound to this activity's lifecycle.
        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_CLOUD_PHONE_ITEM+"_batch_file", Integer.class).observe(this, o -> {
            CloudPhoneGroup.BatongMobileListBean mobileListBean = infoCloudPhoneInfoList.get(o);
            if (ValueUtils.isNotEmpty(mobileListBean)){
                //切换该云手机的选中状态
                if (mobileListBean.getSelect()){
                    mobileListBean.setSelect(false);
                    infoCloudPhoneInfoList.get(o).setSelect(false);
                    // remove(Object) drops the first matching pod id, which undoes the single add
                    // made when the phone was selected.
                    padCodeList.remove(mobileListBean.getPodId());
                }else {
                    mobileListBean.setSelect(true);
                    infoCloudPhoneInfoList.get(o).setSelect(true);
                    padCodeList.add(mobileListBean.getPodId());
                }
                // With phones A and B selected, this shows a count of 2 and the list text "A;B;",
                // with a trailing separator.
                tv_select_size.setText("已选择云手机("+padCodeList.size()+")");
                StringBuilder stringBuilder=new StringBuilder();
                for (String str:padCodeList) {
                    stringBuilder.append(str).append(";");
                }
                tv_select_list.setText(stringBuilder.toString());
                // The processor gets only the phone just toggled, whether it was selected or
                // deselected, and its result replaces the previous map.
                selectBatchCloudPhone = cloudPhoneProcessor.selectBatchCloudPhone(new MobileProductDto(mobileListBean.getProductId(),mobileListBean.getPodId()));
                // Pushes the changed flags back to the dialog so its checked state redraws.
                selectCloudPhoneDialog.updData(infoCloudPhoneInfoList);
            }
        });
    }

    @Override
    protected void iniEvent() {
        toolBar.setLeftIvClick(view -> {
            finish();
        });
        toolBar.setRightTxtClick(view -> {
            ActivityOperateManager.getInstance().startActivity(this,FileUpLoadRecordActivity.class);
        });
        // The two tabs are mutually exclusive: each shows its own content and underline, hides the
        // other's and swaps the highlight colour between the labels.
        ll_application.setOnClickListener(view -> {
            ll_local_storage.setVisibility(View.GONE);
            gv_local_app.setVisibility(View.VISIBLE);
            view_application.setVisibility(View.VISIBLE);
            view_file.setVisibility(View.GONE);
            tv_application.setTextColor(Color.parseColor("#0176FE"));
            tv_file.setTextColor(getResources().getColor(R.color.black));
        });
        ll_file.setOnClickListener(view -> {
            ll_local_storage.setVisibility(View.VISIBLE);
            gv_local_app.setVisibility(View.GONE);
            view_application.setVisibility(View.GONE);
            view_file.setVisibility(View.VISIBLE);
            tv_application.setTextColor(getResources().getColor(R.color.black));
            tv_file.setTextColor(Color.parseColor("#0176FE"));
        });
        tv_see.setOnClickListener(view -> {
            showSelectBatchCloudPhoneDialog();
        });
        // Posts the explorer event and closes only if storage access is already granted; otherwise
        // getExternalStorage starts a request, and its grant callback posts the same event itself.
        ll_local_storage.setOnClickListener(view -> {
            if (getExternalStorage()) {
                LiveEventBus.get(Constants.SP_APP_DATA_EVENT_FILE_EXPLORER).post(new OpenFileExplorerByteEvent(selectBatchCloudPhone));
                finish();
            }
        });
        // Passing the application context means the background work does not use the activity as
        // its context.
        new LoadAppInfoTask().execute(getApplicationContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_batch_file_up_load;
    }

    @Override
    protected void initData() {
        // Errors from hiding the keyboard are swallowed so that they cannot stop the rest of the
        // setup.
        try {
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable e) {
        }
        //设置状态栏颜色
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        //设置应用的状态栏字体颜色
        StatusBarUtil.setLightMode(this);
        Serializable serializable = getIntent().getSerializableExtra("infoCloudPhoneInfoList");
        infoCloudPhoneInfoList= (List<CloudPhoneGroup.BatongMobileListBean>) serializable;
        if (ValueUtils.isListNotEmpty(infoCloudPhoneInfoList)){
            //1.判断是否有添加项，有则删除
            CloudPhoneGroup.BatongMobileListBean infoCloudPhoneInfo = infoCloudPhoneInfoList.get(infoCloudPhoneInfoList.size() - 1);
            if (Utils.strIsEmpty(infoCloudPhoneInfo.getPodId())){
                infoCloudPhoneInfoList.remove(infoCloudPhoneInfoList.size()-1);
            }
            // the first phone starts selected, as the processor is seeded with it below
            infoCloudPhoneInfoList.get(0).setSelect(true);
            padCodeList.add(infoCloudPhoneInfoList.get(0).getPodId());
            tv_select_size.setText("已选择云手机("+padCodeList.size()+")");
            StringBuilder stringBuilder=new StringBuilder();
            for (String str:padCodeList) {
                stringBuilder.append(str).append(";");
            }
            tv_select_list.setText(stringBuilder.toString());
            cloudPhoneProcessor = new CloudPhoneProcessor();
            // Seeding the map here gives the local-storage path a payload even if the user never
            // opens the dialog.
            selectBatchCloudPhone = cloudPhoneProcessor.selectBatchCloudPhone(new MobileProductDto(infoCloudPhoneInfoList.get(0).getProductId(), infoCloudPhoneInfoList.get(0).getPodId()));
        }
    }

    @Override
    public TitleBar getTitleBar() {
        // No TitleBar is supplied; the custom ToolBar handles the back and record actions.
        return null;
    }
    private void showSelectBatchCloudPhoneDialog(){
        // A new dialog is built on every tap; the field keeps the latest one so the bus observer
        // updates the dialog that is on screen.
        selectCloudPhoneDialog = new SelectCloudPhoneDialog(this, Constants.APP_DATA_SINGLE,"batch_file",infoCloudPhoneInfoList);
        selectCloudPhoneDialog.setTitleText(getResources().getString(R.string.select_cloud_phone_str))
                .setVisibilityForRight(false)
                .setVisibilityForLift(false)
                .setCloseDialog(view -> {
                    selectCloudPhoneDialog.dismiss();
                });
        selectCloudPhoneDialog.updData(infoCloudPhoneInfoList);
        selectCloudPhoneDialog.setCancelable(true);
        selectCloudPhoneDialog.setCanceledOnTouchOutside(true);
        selectCloudPhoneDialog.show();
    }

    /**
     * Reads the installed apps off the main thread, then builds the grid adapter on the main
     * thread in onPostExecute.
     */
    private class LoadAppInfoTask extends AsyncTask<Context, Void, List<ApplicationInfo>> {
        @Override
        protected List<ApplicationInfo> doInBackground(Context... params) {
            showDialog();
            return AppTool.getInstalledApps(params[0]);
        }

        @Override
        protected void onPostExecute(List<ApplicationInfo> appInfoList) {
            // Pairs with the showDialog call made at the start of doInBackground.
            hideDialog();
            CommonAdapter adapter = new CommonAdapter<ApplicationInfo>(BatchFileUpLoadActivity.this, R.layout.layout_local_app_gv_item, appInfoList) {
                @Override
                protected void convert(ViewHolder viewHolder, ApplicationInfo appInfo, int position) {
                    ImageView iv_logo = viewHolder.getView(R.id.iv_logo);
                    TextView tv_name = viewHolder.getView(R.id.tv_name);
                    TextView tv_size = viewHolder.getView(R.id.tv_size);
                    iv_logo.setImageDrawable(appInfo.loadIcon(getPackageManager()));
                    tv_name.setText(appInfo.loadLabel(getPackageManager()).toString());
                    String apkPath = appInfo.sourceDir; // 获取 apk 文件路径
                    File apkFile = new File(apkPath);
                    long fileSizeInBytes = apkFile.length(); // 获取文件大小
                    // The size is the byte length of the APK at sourceDir converted by
                    // AppTool.bytesToMB, shown with two decimals in the default locale, e.g. 1.5
                    // MB shows as "1.50MB".
                    String formattedSize = String.format("%.2f", AppTool.bytesToMB(fileSizeInBytes)) + "MB";
                    tv_size.setText(formattedSize);
                    viewHolder.getConvertView().setOnClickListener(view -> {
                        // At least one phone must be selected; otherwise a toast asks the user to
                        // select a cloud phone, and the screen stays open.
                        if (ValueUtils.isListEmpty(padCodeList)){
                            ToastIos.getInstance().show("请选择云手机");
                            return;
                        }
                        // Sends the APK path, the app label and the current selection map, then
                        // closes the screen.
                        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_BATCH_FILE_UPDATE).post(new FileBatchUpdateByteEvent(appInfo.sourceDir,appInfo.loadLabel(getPackageManager()).toString(),selectBatchCloudPhone));
                        finish();
                    });
                }
            };
            GridLayoutManager mLayoutManager;
            // Lays the apps out in a grid of five columns.
            mLayoutManager = new GridLayoutManager(BatchFileUpLoadActivity.this, 5);
            gv_local_app.setLayoutManager(mLayoutManager);
            gv_local_app.setAdapter(adapter);
        }
    }
    /**
     * Kept as a field so the permission callbacks can dismiss the explanation popup when the
     * request resolves.
     */
    private PopupWindow popupWindow;
    /**
     * Shows an explanation banner at the top of the screen while the system permission request is
     * open; the activity is dimmed and the dim is cleared on dismiss.
     */
    private void showPermissionPopupWindow(String title,String content) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.pop_permission, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_title.setText(title);
        tv_content.setText(content);
        // 设置 PopupWindow 的属性
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //不可触摸关闭
        popupWindow.setOutsideTouchable(false);
        // With touch disabled the popup takes no input, so it closes only through the dismiss
        // calls in the permission callbacks.
        popupWindow.setTouchable(false);
        popupWindow.setAnimationStyle(R.style.Animation);
        //把页面背景改变为半透明
        AppTool.applyDim(this);
        //当悬浮窗关闭时把半透明的背景也关闭
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppTool.clearDim(BatchFileUpLoadActivity.this);
            }
        });
        //显示PopupWindow
        popupWindow.showAtLocation(view, Gravity.TOP, 0, 0);
    }
    /**
     * Returns true at once if the storage group is already granted. Otherwise it starts an
     * asynchronous request and returns the current flag right away; the callbacks finish the flow
     * themselves.
     */
    public boolean getExternalStorage() {
        try {
            if (XXPermissions.isGranted(getActivity(), Permission.Group.STORAGE)) {
                externalStorage = true;
            } else {
                // This flag is set after a denial, so the explanation popup appears only until the
                // user has denied once, while the system request is still made on every call.
                boolean storage = SPTool.getInstance().get(Constants.APP_DATA_STORAGE, false);
                if (!storage){
                    // The user channel picks which app name appears in the text; both variants
                    // give the same reason, the file upload feature.
                    if (CloudPhoneApplication.getUserChannel().equals("jianshe")) {
                        showPermissionPopupWindow("需要存储权限","【存储权限申请】工程云手机需要获取您的存储权限，用于使用云手机的文件上传功能。");
                    }else {
                        showPermissionPopupWindow("需要存储权限","【存储权限申请】八通云手机需要获取您的存储权限，用于使用云手机的文件上传功能。");
                    }
                }
                XXPermissions.with(this)
                        .permission(Permission.Group.STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                if (popupWindow != null && popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                }
                                if (allGranted) {
                                    LogUtils.e("== XXPermissions 授权成功");
                                    externalStorage = true;
                                } else {
                                    externalStorage = true;
                                    LogUtils.e("== XXPermissions 获取部分权限成功，但部分权限未正常授予");
                                }
                                // Same outcome as the already-granted path in the local-storage
                                // click handler: open the file explorer with the selection map,
                                // then close.
                                LiveEventBus.get(Constants.SP_APP_DATA_EVENT_FILE_EXPLORER).post(new OpenFileExplorerByteEvent(selectBatchCloudPhone));
                                finish();
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                if (popupWindow != null && popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                }
                                externalStorage = false;
                                // Persists the denial so later calls skip the explanation popup.
                                SPTool.getInstance().set(Constants.APP_DATA_STORAGE, true);
                            }
                        });
            }
        }catch (Throwable e){
            // Any exception is logged, and the method falls through to return whatever
            // externalStorage last held.
            LogUtils.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(e));
        }
        return externalStorage;
    }
}
