/*
 * Hosts four fragments in a pager with matching bottom navigation items, and receives bus events
 * for tab switches, update prompts, uploads to cloud phones and avatar capture. An upload runs in
 * stages: an event sets the targets and maybe a name, a path arrives from the picker or from the
 * event, fileUpload saves a record, fetches a token and sends the file through Qiniu's
 * UploadManager, and then autoInstallApp asks the server to push the file to the targets. Every
 * stage writes its outcome into the same record. selectBatchCloudPhone and batchFileName carry
 * state between the stages.
 */
package com.melsalor.cloudphone.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;

import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.AppFragment;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.base.FragmentPagerAdapter;
import com.melsalor.cloudphone.bean.AppUpdateEvent;
import com.melsalor.cloudphone.bean.FileUploadRecord;
import com.melsalor.cloudphone.bean.OpenFileExplorerByteEvent;
import com.melsalor.cloudphone.bean.UpdateCloudPhoneEvent;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.databinding.ActivityMainBinding;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.manager.FileManager;
import com.melsalor.cloudphone.personal.bean.FileBatchUpdateByteEvent;
import com.melsalor.cloudphone.ui.dialog.AppUpdateMsgDialog;
import com.melsalor.cloudphone.ui.dialog.FloatingFileUploadDialog;
import com.melsalor.cloudphone.ui.fragment.CloudPhoneFragment;
import com.melsalor.cloudphone.ui.fragment.GoodsFragment;
import com.melsalor.cloudphone.ui.fragment.MeFragment;
import com.melsalor.cloudphone.ui.fragment.StrategyFragment;
import com.melsalor.cloudphone.utils.FilePathUtil;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 首页：商品、攻略、云手机、我的 四个页面，并处理各页面发来的全局事件
 */
public class MainActivity extends AppActivity {
    /** 启动页先放入一个实例，onCreate 后为当前页面 */
    public static MainActivity mainActivity;
    /** 启动页提前创建的云手机页面，DialogUtils 也会直接调用它 */
    public static CloudPhoneFragment cloudPhoneFragment;

    /**
     * Request codes for the camera and the gallery. They differ from the picker's 1000, so
     * onActivityResult can tell all three results apart.
     */
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_PHOTO = 1002;

    private ActivityMainBinding binding;
    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;
    /**
     * Navigation items in pager order. An item's index is the page index that toTabPageEvent and
     * the SHOW_TAB event use.
     */
    private View[] navItems;
    private FloatingFileUploadDialog floatingFileUploadDialog;
    /**
     * Targets for the next upload, set by either upload event. If ValueUtils.isEmpty reports it
     * empty, fileUpload returns before saving anything.
     */
    private Map<String, List<String>> selectBatchCloudPhone;
    /**
     * Display name for the uploaded file. The picker path clears it, so that the chosen file's own
     * name is used.
     */
    private String batchFileName;
    /**
     * Where the last camera capture was written. onActivityResult reads it back and ignores the
     * returned intent for the camera.
     */
    private File cameraFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mainActivity = this;
        // Binds to the view already set as the content, rather than inflating a second copy.
        binding = ActivityMainBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        floatingFileUploadDialog = new FloatingFileUploadDialog(this);
        // A fragment lives in one screen: the splash screen's instance is taken while unused, else
        // this screen makes its own (an earlier main screen may still hold the last one).
        if (cloudPhoneFragment == null || cloudPhoneFragment.getLifecycle().getCurrentState() != Lifecycle.State.INITIALIZED) {
            cloudPhoneFragment = CloudPhoneFragment.newInstance();
        }
        // 页面顺序：0 商品，1 攻略，2 云手机，3 我的（支付等页面发送的 2 即云手机列表）
        navItems = new View[]{binding.llGoods, binding.llStrategy, binding.llCloudPhone, binding.llMe};
        // The pay item is hidden and left out of navItems, so toTabPageEvent never selects it.
        binding.llPay.setVisibility(View.GONE);
        // The observers use this activity as their lifecycle owner, so they stop with it.
        initLiveEventBus();
    }

    @Override
    protected void iniEvent() {
        for (int i = 0; i < navItems.length; i++) {
            // Copied to a final local so that each click lambda keeps its own index.
            final int index = i;
            navItems[i].setOnClickListener(v -> toTabPageEvent(index));
        }
    }

    @Override
    protected void initData() {
        StatusBarUtil.setTranslucentForImageView(this, 0, binding.tool);
        StatusBarUtil.setLightMode(this);
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        mPagerAdapter.addFragment(GoodsFragment.newInstance());
        mPagerAdapter.addFragment(StrategyFragment.newInstance());
        // Reuses the fragment chosen in initView, so page 2 is the same object held in the static
        // field.
        mPagerAdapter.addFragment(cloudPhoneFragment);
        mPagerAdapter.addFragment(MeFragment.newInstance());
        // A limit equal to the page count keeps every page loaded while another page is shown.
        binding.vpHomePager.setOffscreenPageLimit(navItems.length);
        binding.vpHomePager.setAdapter(mPagerAdapter);
        // Opens on the cloud phone page, which also posts that page's refresh event.
        toTabPageEvent(2);
    }

    /**
     * @param tabPosition 需要切换的页面
     */
    private void toTabPageEvent(int tabPosition) {
        // Ignores indexes outside 0 to 3; a SHOW_TAB event carrying 4 or -1 does nothing.
        if (tabPosition < 0 || tabPosition >= navItems.length) {
            return;
        }
        // Entering the cloud phone page posts UpdateCloudPhoneEvent with false. The other pages
        // get no such event.
        if (tabPosition == 2) {
            LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE).post(new UpdateCloudPhoneEvent(false));
        }
        // false switches pages without the scroll animation.
        binding.vpHomePager.setCurrentItem(tabPosition, false);
        // Exactly one navigation item ends up selected: the one that matches the page.
        for (int i = 0; i < navItems.length; i++) {
            navItems[i].setSelected(i == tabPosition);
        }
    }

    /**
     * 注册 LiveEventBus 事件
     */
    private void initLiveEventBus() {
        //切换底部导航
        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_SHOW_TAB, Integer.class).observe(this, this::toTabPageEvent);
        //版本更新
        LiveEventBus.get(Constants.SP_APP_UPDATE_EVENT, AppUpdateEvent.class).observe(this, data -> {
            // Events flagged isSetting are skipped here, so only the other events open the dialog.
            if (ValueUtils.isNotEmpty(data) && !data.isSetting()) {
                showAppUpdate(data);
            }
        });
        //选择文件上传到云机
        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_FILE_EXPLORER, OpenFileExplorerByteEvent.class).observe(this, v -> {
            // Picker path: store the targets, clear any name left from an earlier upload, then
            // open the picker. The upload begins in onActivityResult.
            selectBatchCloudPhone = v.getSelectBatchCloudPhone();
            batchFileName = null;
            FileManager.getInstance().getSystemFiles(MainActivity.this);
        });
        //已安装应用上传到云机
        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_BATCH_FILE_UPDATE, FileBatchUpdateByteEvent.class).observe(this, v -> {
            // This path already has a file path, so the upload starts at once, using the event's
            // file name.
            selectBatchCloudPhone = v.getSelectBatchCloudPhone();
            batchFileName = v.getFileName();
            fileUpload(v.getFilePath());
        });
        //头像：拍照 / 相册
        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_OPEN_CAMERA, String.class).observe(this, v -> openCamera());
        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_OPEN_PHOTO, String.class).observe(this, v -> {
            // The chosen image comes back under REQUEST_PHOTO.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_PHOTO);
        });
        //云机设置弹框关闭后恢复状态栏
        LiveEventBus.get(Constants.CLOUD_PHONE_SETTING_DIALOG, String.class).observe(this, v -> StatusBarUtil.setLightMode(this));
    }

    private void openCamera() {
        try {
            // image/ under the cache dir is a path of the file provider (res/xml/file_paths)
            File dir = new File(getExternalCacheDir(), "image");
            dir.mkdirs();
            // The timestamp in the name gives each capture its own file.
            cameraFile = new File(dir, "avatar_" + System.currentTimeMillis() + ".jpg");
            // The authority must match a provider declared for this package with the .fileProvider
            // suffix, or getUriForFile throws, and the catch below handles it.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", cameraFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Lets the camera app write into the content URI.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Throwable e) {
            // Any failure, including no app able to take the intent, ends in a toast instead of a
            // crash.
            showErrorToast("无法打开相机");
        }
    }

    /**
     * 版本更新弹框
     */
    private void showAppUpdate(AppUpdateEvent data) {
        AppUpdateMsgDialog dialog = new AppUpdateMsgDialog(this);
        // Turns each # in the release notes into a line break, so "Fixes#Speed" shows as two
        // lines.
        String info = ValueUtils.isStrNotEmpty(data.getNewVersionInfo()) ? data.getNewVersionInfo().replace("#", "\n") : "";
        // Only a value of exactly 1 forces the update; any other value leaves the dialog
        // dismissable.
        boolean force = ValueUtils.isNotEmpty(data.getIsForceUpdate()) && data.getIsForceUpdate() == 1;
        dialog.setTitleText(getString(R.string.app_name) + " " + data.getNewVersion())
                .setMsgText(info)
                .setVisibilityForLift(!force)
                .setVisibilityForClosure(!force)
                .setLeftBtnOnClickListener(v -> dialog.dismiss())
                .setClosureBtnOnClickListener(v -> dialog.dismiss())
                .setRightBtnOnClickListener(v -> {
                    // The download passed to AppUpdateUtils reuses the dialog's notes and force
                    // flag, so a forced update stays forced there as well.
                    dialog.dismiss();
                    DownloadInfo downloadInfo = new DownloadInfo().setApkUrl(data.getUpdateUrl())
                            .setFileSize(data.getNewVersionSize()).setProdVersionName(data.getNewVersion())
                            .setForceUpdateFlag(force ? 1 : 0).setUpdateLog(info);
                    AppUpdateUtils.getInstance().checkUpdate(downloadInfo);
                });
        // A forced update can't be cancelled, and its left and close buttons are also hidden, so
        // the right button is the only way out.
        dialog.setCancelable(!force);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped for all three request codes.
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            // The picker and gallery branches skip a null intent, since the URI comes from it. The
            // camera branch relies on cameraFile instead.
            if (requestCode == FileManager.REQUEST_CODE_SYSTEM_FILES && data != null) {
                String filePath = FilePathUtil.getFileAbsolutePath(getApplication(), data.getData());
                LogTool.e("选择了文件", "文件路径：" + filePath);
                // No upload starts unless a non-empty path came back.
                if (ValueUtils.isStrNotEmpty(filePath)) {
                    fileUpload(filePath);
                }
            } else if (requestCode == REQUEST_PHOTO && data != null) {
                String filePath = FilePathUtil.getFileAbsolutePath(getApplication(), data.getData());
                if (ValueUtils.isStrNotEmpty(filePath)) {
                    LiveEventBus.get(Constants.SP_APP_DATA_EVENT_USER_AVATAR).post(filePath);
                }
            } else if (requestCode == REQUEST_CAMERA && cameraFile != null) {
                LiveEventBus.get(Constants.SP_APP_DATA_EVENT_USER_AVATAR).post(cameraFile.getAbsolutePath());
            }
        } catch (Throwable e) {
            // Any exception while resolving paths or posting is logged, and that result is lost.
            LogTool.e("onActivityResult " + e);
        }
    }

    /**
     * 获取七牛凭证，上传文件后通知所选云机下载安装
     */
    private void fileUpload(String filePath) {
        // Checked first, so without targets no record is saved and no request is sent.
        if (ValueUtils.isEmpty(selectBatchCloudPhone)) {
            return;
        }
        File f = new File(filePath);
        // Prefers batchFileName when it is set; otherwise uses the name on disk, so /sdcard/a.apk
        // gives a.apk.
        String fileName = ValueUtils.isStrNotEmpty(batchFileName) ? batchFileName : f.getName();
        FileUploadRecord fileUploadRecord = new FileUploadRecord();
        fileUploadRecord.setFileName(fileName);
        fileUploadRecord.setFilePath(filePath);
        // The targets are stored in JSON form in the record's vmCode field.
        fileUploadRecord.setVmCode(new Gson().toJson(selectBatchCloudPhone));
        fileUploadRecord.setUploadStatus("上传中");
        // Saved before any network call, so every attempt leaves a row even if the token request
        // fails. Later steps update this same object.
        CloudPhoneApplication.getDaoSession().getFileUploadRecordDao().save(fileUploadRecord);
        // Captured in a local so that later callbacks send to this upload's targets, even if a new
        // event replaces the field in the meantime.
        Map<String, List<String>> target = selectBatchCloudPhone;
        try {
            NewOkHttp.getOkHttp(this).request(RequestType.GET, InsHttpApi.getQiniuToken(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    showDialog();
                }

                @Override
                public void onSuccess(String response, int statusCode, long qrsCode) {
                    hideDialog();
                    try {
                        // The response must be JSON with a qiniutoken string. Otherwise getString
                        // throws, and the catch below marks the record failed.
                        String token = new JSONObject(response).getString("qiniutoken");
                        // The millisecond prefix keeps keys apart when the same file is sent
                        // twice, as in 123_a.apk.
                        String key = System.currentTimeMillis() + "_" + f.getName();
                        // Both the completion and the progress callbacks switch to the UI thread
                        // before they touch the dialog or the record.
                        new UploadManager().put(f, "gameaaa/" + key, token, (k, info, res) -> runOnUiThread(() -> {
                            floatingFileUploadDialog.dismiss();
                            // On success, the object is downloaded from a fixed host joined with
                            // the same key, and that address goes to the targets.
                            if (info.isOK()) {
                                autoInstallApp("https://files.example/gameaaa/" + key, key, target, fileUploadRecord);
                            } else {
                                updateRecord(fileUploadRecord, "上传失败");
                                showErrorToast("文件上传失败");
                            }
                        }), new UploadOptions(null, null, false, (k, percent) -> runOnUiThread(() -> {
                            // The progress dialog appears on the first progress report, and the
                            // completion callback dismisses it whether the upload succeeded or
                            // not.
                            if (!floatingFileUploadDialog.isShowing()) {
                                floatingFileUploadDialog.show();
                            }
                            // percent is a fraction, so 0.42 shows as 42.
                            floatingFileUploadDialog.setProgress((int) (percent * 100));
                        }), null));
                    } catch (Throwable e) {
                        // Covers a bad token response or a failure while starting the upload.
                        updateRecord(fileUploadRecord, "上传失败");
                        showErrorToast("文件上传失败");
                    }
                }

                @Override
                public void onFailure(Message msg, int statusCode, long qrsCode) {
                    // Each failure path hides the loading dialog and marks the record failed
                    // before showing the toast.
                    hideDialog();
                    updateRecord(fileUploadRecord, "上传失败");
                    showErrorToast("文件上传失败");
                }

                @Override
                public void onError(String error, int statusCode, long qrsCode) {
                    hideDialog();
                    updateRecord(fileUploadRecord, "上传失败");
                    // Shows the server's own error text rather than a fixed message.
                    showErrorToast(error);
                }
            }, null, false, new Date().getTime());
        } catch (Throwable e) {
            // If the request can't be issued, only a log line is written, and the record keeps its
            // initial uploading status.
            LogTool.e("fileUpload " + e);
        }
    }

    /**
     * 通知云机下载文件，apk 自动安装
     */
    private void autoInstallApp(String downloadPath, String key, Map<String, List<String>> target, FileUploadRecord fileUploadRecord) {
        Map<String, Object> map = new HashMap<>();
        // The targets go unchanged under mobileProductDtoList, so the server receives the same map
        // shape that the upload event supplied.
        map.put("mobileProductDtoList", target);
        map.put("downloadPath", downloadPath);
        // The name sent is the storage key, timestamp prefix included, not the display name.
        map.put("fileName", key);
        // Install is requested only when the key ends in apk: 123_game.apk gives 1 and
        // 123_notes.txt gives 0. The match is case-sensitive and does not require a dot.
        map.put("autoInstall", key.endsWith("apk") ? 1 : 0);
        // Sent as a JSON body that Gson builds from the map.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        try {
            NewOkHttp.getOkHttp(this).request(RequestType.POST, InsHttpApi.autoInstallApp(), new ResDataListener() {
                // No loading dialog for this step, because the upload dialog has already been
                // dismissed.
                @Override
                public void onStart(long qrsCode) {
                }

                @Override
                public void onSuccess(String response, int statusCode, long qrsCode) {
                    // Only this callback marks the record successful, so a row reads as success
                    // only after the server accepts the install request.
                    updateRecord(fileUploadRecord, "上传成功");
                    showSuccessToast("文件上传成功" + getString(R.string.please_see_str));
                }

                @Override
                public void onFailure(Message msg, int statusCode, long qrsCode) {
                    updateRecord(fileUploadRecord, "上传失败");
                    showErrorToast("文件上传失败");
                }

                @Override
                public void onError(String error, int statusCode, long qrsCode) {
                    updateRecord(fileUploadRecord, "上传失败");
                    showErrorToast(error);
                }
            }, requestBody, false, new Date().getTime());
        } catch (Throwable e) {
            // Only logged; the record is not updated on this path.
            LogTool.e("autoInstallApp " + e);
        }
    }

    /**
     * Writes the status into the record object saved at the start of fileUpload, then updates its
     * stored row.
     */
    private void updateRecord(FileUploadRecord fileUploadRecord, String status) {
        fileUploadRecord.setUploadStatus(status);
        CloudPhoneApplication.getDaoSession().getFileUploadRecordDao().update(fileUploadRecord);
    }
}
