/*
 * Runs the personal-mode main screen: a ViewPager of two or three tab pages driven by a bottom
 * navigation list, with file-upload, app-update, notice and promotional-popup flows layered on
 * top. initView builds the navigation items and subscribes to LiveEventBus channels. initData then
 * builds the matching pages, selects the first tab and fires the startup network requests. An
 * upload passes from a picker or batch event through the system file chooser, onActivityResult, a
 * file-update event, fileUpload and finally uploadForUrl; uploadType, padCode, padCodeList and
 * batchFileName carry state between those asynchronous steps. Tab changes from intents, saved
 * state, events and taps all end in mViewPager.setCurrentItem.
 */
package com.melsalor.cloudphone.personal;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.cretin.www.cretinautoupdatelibrary.interfaces.AppDownloadListener;
import com.cretin.www.cretinautoupdatelibrary.interfaces.AppUpdateInfoListener;
import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.AppFragment;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.base.ActivityManager;
import com.melsalor.cloudphone.base.FragmentPagerAdapter;
import com.melsalor.cloudphone.bean.CurrentRunningForegroundEvent;
import com.melsalor.cloudphone.bean.FileUpdateEvent;
import com.melsalor.cloudphone.bean.FileUploadRecord;
import com.melsalor.cloudphone.bean.FileUploadRecordDao;
import com.melsalor.cloudphone.bean.GoodsClassInfo;
import com.melsalor.cloudphone.bean.OpenFileExplorerEvent;
import com.melsalor.cloudphone.bean.UpdateCloudPhoneEvent;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttpPersonal;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.bean.AppUpdateEvent;
import com.melsalor.cloudphone.bean.AppVersion;
import com.melsalor.cloudphone.personal.bean.FileBatchUpdateEvent;
import com.melsalor.cloudphone.personal.bean.IndexAdsImage;
import com.melsalor.cloudphone.personal.bean.ListModel;
import com.melsalor.cloudphone.personal.bean.Notice;
import com.melsalor.cloudphone.personal.bean.ShowIndexTabEvent;
import com.melsalor.cloudphone.personal.manager.FileManager;
import com.melsalor.cloudphone.ui.dialog.ActivityDialog;
import com.melsalor.cloudphone.ui.dialog.AppUpdateMsgDialog;
import com.melsalor.cloudphone.personal.ui.fragment.FondFragment;
import com.melsalor.cloudphone.personal.ui.fragment.HomePersonalFragment;
import com.melsalor.cloudphone.personal.ui.fragment.MePersonalFragment;
import com.melsalor.cloudphone.ui.activity.MainActivity;
import com.melsalor.cloudphone.ui.adapter.NavigationAdapter;
import com.melsalor.cloudphone.ui.dialog.CommonMsgDialog2;
import com.melsalor.cloudphone.ui.dialog.FloatingFileUploadDialog;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.FilePathUtil;
import com.melsalor.cloudphone.utils.ImageLoader;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.SPTool;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心页面
 */
public class MainPersonalActivity extends AppActivity implements NavigationAdapter.OnNavigationListener {
    /**
     * Intent extra holding the fragment Class to open; onNewIntent maps it to a page index through
     * mPagerAdapter.getFragmentIndex.
     */
    private static final String INTENT_KEY_IN_FRAGMENT_CLASS = "fragmentClass";
    /**
     * Bundle key for the current page index, written in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private static final String INTENT_KEY_IN_FRAGMENT_INDEX = "fragmentIndex";
    /**
     * Also the view handed to hideSoftKeyboard and to StatusBarUtil when the translucent status
     * bar is set up in initData.
     */
    private ToolBar toolBar;
    /**
     * Background strip whose color or drawable is swapped in onPageSelected to match the visible
     * page.
     */
    private View v_ToolBar;
    private ViewPager mViewPager;
    private RecyclerView mNavigationView;
    private NavigationAdapter mNavigationAdapter;
    /**
     * Holds the pages in the same order as the navigation items, so a navigation position is also
     * a page index.
     */
    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;
    /**
     * Update settings rebuilt on every update event in getAppUpdateEvent and passed into
     * updateVersion.
     */
    private ListModel listModel;
    /**
     * Target device codes for a batch upload; uploadForUrl sends one request per entry.
     */
    private List<String> padCodeList;
    /**
     * Either Constants.APP_DATA_BATCH or another value for a single-device upload; it must be set
     * by an explorer or batch event before fileUpload runs, and the asynchronous upload callbacks
     * read it again later.
     */
    private String uploadType;
    /**
     * Target device code for a single upload; stored on the upload record and sent by
     * uploadForUrl.
     */
    private String padCode;
    /**
     * Progress dialog shown and updated from the upload progress callback and dismissed when the
     * upload completes.
     */
    private FloatingFileUploadDialog floatingFileUploadDialog;
    private String userChannel;
    /**
     * Display name from a batch event; when non-empty it replaces the real file name in the upload
     * record and in the lookup of an older record.
     */
    private String batchFileName;
    private AppUpdateMsgDialog appUpdateMsgDialog;
    private boolean isShowCommonMsgDialog = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_personal;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The channel is read here and again in initData; navigation items and pages must apply
        // the same exclusion so that item positions keep matching page indices.
        userChannel = CloudPhoneApplication.getUserChannel();
        toolBar = findViewById(R.id.tool);
        mViewPager = findViewById(R.id.vp_home_pager);
        mNavigationView = findViewById(R.id.rv_home_navigation);
        v_ToolBar = findViewById(R.id.v_ToolBar);
        //文件上传进度条
        floatingFileUploadDialog = new FloatingFileUploadDialog(this);
        mNavigationAdapter = new NavigationAdapter(this);
        mNavigationAdapter.addItem(new NavigationAdapter.MenuItem(getString(R.string.home_nav_index), ContextCompat.getDrawable(this, R.drawable.home_home_selector)));
        // 抖音渠道不放發現功能.
        if (!userChannel.equals("douyin")) {
            mNavigationAdapter.addItem(new NavigationAdapter.MenuItem(getString(R.string.home_nav_find), ContextCompat.getDrawable(this, R.drawable.home_fond_selector)));
        }
        mNavigationAdapter.addItem(new NavigationAdapter.MenuItem(getString(R.string.home_nav_we), ContextCompat.getDrawable(this, R.drawable.home_me_selector)));
        // initData later replaces this listener with a lambda once the pager exists.
        mNavigationAdapter.setOnNavigationListener(this);
        mNavigationView.setAdapter(mNavigationAdapter);
        // Subscriptions use observe(this, ...), so they are tied to this activity's lifecycle and
        // stop with it.
        initLiveEventBus();
    }

    @Override
    protected void initData() {
        try {
            // Failures while hiding the keyboard are logged and ignored so they cannot abort the
            // rest of setup.
            DeviceUtils.hideSoftKeyboard(MainPersonalActivity.this, toolBar);
        } catch (Throwable bt_Throwable) {
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(bt_Throwable));
        }
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
        // Posts an update event when the application already holds version info that flags an
        // update; any error is swallowed so page setup still runs.
        try {
            //更新版本
            updateAppVersion();
        } catch (Throwable e) {

        }
        try {
            // Pages are added in the same order and with the same channel rule as the navigation
            // items in initView; if the two lists diverged, a tap would open the wrong page.
            mPagerAdapter = new FragmentPagerAdapter<>(this);
            mPagerAdapter.addFragment(HomePersonalFragment.newInstance());
            // 抖音渠道不放發現功能.
            userChannel = CloudPhoneApplication.getUserChannel();
            if (!userChannel.equals("douyin")) {
                mPagerAdapter.addFragment(FondFragment.newInstance());
            }
            mPagerAdapter.addFragment(MePersonalFragment.newInstance());
            mViewPager.setAdapter(mPagerAdapter);
            //首頁展示
            toTabPageEvent(0);
            // Applies the fragment class from the launching intent. It must stay after the adapter
            // is created because onNewIntent uses mPagerAdapter, and it runs after the default tab
            // 0 is selected, so an intent-chosen page wins.
            onNewIntent(getIntent());

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    LogTool.i("viewpage %s", "onPageSelected : " + position);
                    // With three tabs, position 1 is the find page and gets the drawable. With the
                    // channel exclusion, position 1 is the Me page and falls through to the plain
                    // color, as positions 0 and 2 do.
                    if (position == 2) {
                        v_ToolBar.setBackgroundColor(getColor(R.color._FAE5EF));
                    } else if (position == 1 && !userChannel.equals("douyin")) {
                        v_ToolBar.setBackground(getDrawable(R.drawable.bg_fond_top_btn));
                    } else {
                        v_ToolBar.setBackgroundColor(getColor(R.color._FAE5EF));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Replaces the listener set in initView, so taps run this lambda instead of
            // onNavigationItemSelected. It posts the home refresh event for position 0, moves the
            // pager, and returns true for every position.
            mNavigationAdapter.setOnNavigationListener(position -> {
                LogTool.e("onNavigationItemSelected " + position);
                if (position == 0) {
                    LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE_PERSONAL).post(new UpdateCloudPhoneEvent(false));
                }
                mViewPager.setCurrentItem(position);
                return true;
            });
        } catch (Throwable bt_Throwable) {
            // A failure anywhere in pager setup is logged, and the startup requests below still
            // run.
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(bt_Throwable));
        }

        //获取或更新资费信息列表
        getGoodsAspectList();
        // The goods list is requested twice: the local method refreshes the shared list in place,
        // and the application's own method is also called with this activity.
        CloudPhoneApplication.getApplication().getGoodsAspectList(this);

        // Both requests are asynchronous and each may open a dialog when its response arrives, so
        // a notice and the promo popup can appear together.
        getUserNoticeList();
        getImageList();
    }

    /**
     * Shows a non-cancelable promo dialog with the given image URL loaded as its background.
     * Tapping it closes this activity and the others except MainActivity, then posts tab index 2
     * on the main show-tab channel and an empty string on RED_BYTE.
     */
    private void getActivityDialog(String activityBitmap) {
        ActivityDialog activityDialog = new ActivityDialog(MainPersonalActivity.this);
        ImageLoader.loadImage(MainPersonalActivity.this, activityDialog.getActivityBg(), activityBitmap);
        activityDialog.setActivityClickListener(v -> {
            activityDialog.dismiss();
            try {
                finish();
                ActivityManager.getInstance().finishAllExcept(MainActivity.class.getName());
                LiveEventBus.get(Constants.SP_APP_DATA_EVENT_SHOW_TAB).post(2);
                LiveEventBus.get(Constants.RED_BYTE).post("");
            } catch (Throwable bt_Throwable) {
                LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(bt_Throwable));
            }
        });
        // Back and outside touches are both disabled, so the only way out is tapping the image.
        activityDialog.setCancelable(false);
        activityDialog.setCanceledOnTouchOutside(false);
        activityDialog.show();
    }

    /**
     * Left empty; event wiring lives in initLiveEventBus, which initView calls.
     */
    @Override
    protected void iniEvent() {

    }

    /**
     * @param tabPosition 需要切换导航栏的index
     */
    private void toTabPageEvent(int tabPosition) {
        LogTool.d("切换指定页面");
        // Negative indices are ignored. Index 0 also posts UpdateCloudPhoneEvent(false) so the
        // home page can refresh. The adapter's highlighted item is moved too, which keeps it in
        // step when the switch comes from code rather than a tap.
        if (tabPosition >= 0) {
            if (tabPosition == 0) {
                LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE_PERSONAL).post(new UpdateCloudPhoneEvent(false));
            }
            mViewPager.setCurrentItem(tabPosition);
            mNavigationAdapter.setSelectedPosition(tabPosition);
        }
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 切换到 Intent 中指定的 Fragment
        int showIndex = mPagerAdapter.getFragmentIndex((Class<? extends AppFragment<?>>) getSerializable(INTENT_KEY_IN_FRAGMENT_CLASS));
        switchFragment(showIndex);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存当前 Fragment 索引位置
        LogTool.d("保存当前 Fragment 索引位置");
        // Saves the pager position so a recreated activity can return to the same tab.
        outState.putInt(INTENT_KEY_IN_FRAGMENT_INDEX, mViewPager.getCurrentItem());
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // 恢复当前 Fragment 索引位置
        LogTool.e("恢复当前 Fragment 索引位置");
        // Bundle.getInt returns 0 when the key is absent, so a bundle without the index selects
        // the home tab.
        switchFragment(savedInstanceState.getInt(INTENT_KEY_IN_FRAGMENT_INDEX));
    }

    /**
     * 切换 Fragment
     */
    private void switchFragment(int index) {
        LogTool.d("switchFragment " + index);
        // -1 means no page was found; returning here also skips the refresh event.
        if (index == -1) {
            return;
        }
        if (index == 0) {
            LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE_PERSONAL).post(new UpdateCloudPhoneEvent(false));
        }
        // Only 0, 1 and 2 move the pager and the highlight; any other value is ignored.
        if (index == 0 || index == 1 || index == 2) {
            mViewPager.setCurrentItem(index);
            mNavigationAdapter.setSelectedPosition(index);
        }
    }

    @Override
    public boolean onNavigationItemSelected(int position) {
        LogTool.d("onNavigationItemSelected " + position);
        if (position == 0) {
            LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE_PERSONAL).post(new UpdateCloudPhoneEvent(false));
        }
        if (position == 0 || position == 1 || position == 2) {
            mViewPager.setCurrentItem(position);
            return true;
        }
        return false;
    }

    /**
     * 注册 LiveEventBus 事件
     */
    public void initLiveEventBus() {
        //监听文件更新
        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_FILE_UPDATE_PERSONAL, FileUpdateEvent.class).observe(this, v -> {
            // A single-file event carries only a path. It reuses whatever uploadType, padCode and
            // padCodeList the last explorer or batch event stored.
            LogTool.d("文件上传通知");
            getFileUpdateEvent(v.getFilePath());
        });

        //监听批量文件更新
        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_BATCH_FILE_UPDATE_PERSONAL, FileBatchUpdateEvent.class).observe(this, v -> {
            LogTool.d("批量文件上传通知");
            // A batch event sets the target list, type and display name together before starting,
            // because fileUpload and uploadForUrl read them from fields.
            padCodeList = v.getPadCodeList();
            uploadType = v.getUploadType();
            batchFileName = v.getFileName();
            getFileUpdateEvent(v.getFilePath());
        });

        //监听文件选择
        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_FILE_EXPLORER_PERSONAL, OpenFileExplorerEvent.class).observe(this, v -> {
            LogTool.d("文件上传通知");
            // Stores the targets and opens the system file chooser; the chosen file comes back
            // through onActivityResult.
            getOpenFileExplorerEvent(v.getPadCodeList(), v.getPadCode(), v.getUploadType());
        });
        //监听切换导航
        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_SHOW_TAB_PERSONAL, ShowIndexTabEvent.class).observe(this, v -> {
            LogTool.d("切换底部导航通知");
            getShowIndexTabEvent(v.getIndex());
        });
        //监听更新更新
        LiveEventBus.get(Constants.SP_APP_UPDATE_EVENT_PERSONAL, AppUpdateEvent.class).observe(this, data -> {
            // Any non-empty update event clears the first-installation flag. Only events with
            // isSetting false open the updater here, and errors from it are logged.
            if (ValueUtils.isNotEmpty(data)) {
                SPTool.getInstance().set(Constants.SP_FIRST_INSTALLATION, "");
                //自定义是否更新app-Java
                if (!data.isSetting()) {
                    try {
                        getAppUpdateEvent(data);
                    } catch (Throwable bt_Throwable) {
                        LogTool.e("Pai_Throwable_Error: " + ExceptionTool.getExceptionDetail(bt_Throwable));
                    }
                }
            }
        });
    }

    /**
     * 应用处于前台时重新初始化
     */
    private void getCurrentRunningForegroundEvent(CurrentRunningForegroundEvent v) {
        // Re-runs the application's initFist when the event reports the app in the foreground;
        // failures are logged, not thrown.
        if (ValueUtils.isNotEmpty(v)) {
            LogTool.d("getCurrentRunningForegroundEvent");
            boolean isCurrentRunningForeground = v.isCurrentRunningForeground();
            if (isCurrentRunningForeground) {
                try {
                    CloudPhoneApplication.getApplication().initFist();
                } catch (Throwable bt_Throwable) {
                    LogTool.e("Pai_Throwable_Error: " + ExceptionTool.getExceptionDetail(bt_Throwable));
                }
            }
        }
    }

    /**
     * 处理app更新事件
     */
    private void getAppUpdateEvent(AppUpdateEvent appUpdateEvent) {
        // Fixed updater settings: not forced, no MD5 check, and constant theme and source-type
        // values passed straight to the update library config. The real force flag comes from the
        // event's getIsForceUpdate.
        listModel = new ListModel();
        listModel.setForceUpdate(false);
        listModel.setUiTypeValue(307);
        listModel.setCheckFileMD5(false);
        listModel.setSourceTypeVaule(10);
        //自定义是否更新app-Java
        updateVersion(listModel, appUpdateEvent.getNewVersion(), appUpdateEvent.getNewVersionInfo(), appUpdateEvent.getUpdateUrl(), appUpdateEvent.getNewVersionSize(), appUpdateEvent.getIsForceUpdate());
    }

    private void updateVersion(ListModel model, String newVersion, String newVersionInfo, String newVersionUrl, Integer newVersionSize,int updateVersion) {
        // '#' in the release notes acts as a line separator; for example, "Fix A#Fix B" becomes
        // two lines.
        if (newVersionInfo.contains("#")) {
            newVersionInfo = newVersionInfo.replace("#", "\n");
        }
        // DownloadInfo carries the URL, size, name, force flag and notes; the numeric version code
        // is added only if the name converts.
        DownloadInfo testData = new DownloadInfo().setApkUrl(newVersionUrl).setFileSize(newVersionSize).setProdVersionName(newVersion)
                .setForceUpdateFlag(updateVersion).setUpdateLog(newVersionInfo);
        try {
            //版本名去掉点后转成对应的数字  例如 11.2.27 -> 11227
            Integer newVersionNum = getnewVersionNum(newVersion);
            if (ValueUtils.isNotEmpty(newVersionNum)) {
                testData.setProdVersionCode(newVersionNum);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The library's shared config is set before checkUpdate, so these settings apply to this
        // check.
        AppUpdateUtils.getInstance().getUpdateConfig().setUiThemeType(model.getUiTypeValue());
        AppUpdateUtils.getInstance().getUpdateConfig().setNeedFileMD5Check(false);
        AppUpdateUtils.getInstance().getUpdateConfig().setDataSourceType(model.getSourceTypeVaule());

        AppUpdateUtils.getInstance().getUpdateConfig().setAutoDownloadBackground(model.isAutoUpdateBackground());
        // A notification is shown only for foreground downloads; background downloads run without
        // one.
        if (model.isAutoUpdateBackground()) {
            AppUpdateUtils.getInstance().getUpdateConfig().setShowNotification(false);
        } else {
            AppUpdateUtils.getInstance().getUpdateConfig().setShowNotification(true);
        }


        // Both listeners only log status, progress, failures and the downloaded path; checkUpdate
        // then hands testData to the library.
        AppUpdateUtils.getInstance().addAppUpdateInfoListener(new AppUpdateInfoListener() {
            @Override
            public void isLatestVersion(boolean b) {
                Log.e("HHHHHHHHHHHHHHH", "isLatest:" + b);
            }
        }).addAppDownloadListener(new AppDownloadListener() {
            @Override
            public void downloading(int i) {
                Log.e("HHHHHHHHHHHHHHH", "progress:" + i);
            }

            @Override
            public void downloadFail(String s) {
                Log.e("HHHHHHHHHHHHHHH", "msg:" + s);
            }

            @Override
            public void downloadComplete(String s) {
                Log.e("HHHHHHHHHHHHHHH", "path:" + s);
            }

            @Override
            public void pause() {

            }

            @Override
            public void reDownload() {

            }

            @Override
            public void downloadStart() {
                Log.e("HHHHHHHHHHHHHHH", "start");
            }
        }).checkUpdate(testData); //testData 是最新要更新的版本信息

    }

    /**
     * Joins the dot-separated parts of the name into one integer: "11.2.27" becomes "11227" and
     * returns 11227. An empty name returns null. A non-digit part, or a joined value above
     * Integer.MAX_VALUE, makes parseInt throw NumberFormatException, which updateVersion catches.
     */
    public Integer getnewVersionNum(String newVersion) {
        // The dot is escaped because split takes a regular expression, and a bare dot would match
        // every character.
        String[] numArr = newVersion.split("\\.");
        String newDoubleEdition = "";
        for (int i = 0; i < numArr.length; i++) {
            newDoubleEdition += numArr[i];
        }
        if (ValueUtils.isStrNotEmpty(newDoubleEdition)) {
            Integer versionCode = Integer.parseInt(newDoubleEdition);
            if (ValueUtils.isNotEmpty(versionCode)) {
                return versionCode;
            }
        }
        return null;
    }


    /**
     * 切换底部导航
     */
    private void getShowIndexTabEvent(int index) {
        // Errors during an event-driven tab switch are swallowed.
        try {
            toTabPageEvent(index);// 指定导航
        } catch (Throwable bt_Throwable) {
        }
    }

    /**
     * 打开文件选择弹层
     */
    private void getOpenFileExplorerEvent(List<String> padCodeList, String padCode, String uploadType) {
        // uploadType decides which target field is written, and the other field keeps its earlier
        // value. uploadType must be non-null because equals is called on it.
        if (uploadType.equals(Constants.APP_DATA_BATCH)) {
            this.padCodeList = padCodeList;
        } else {
            this.padCode = padCode;
        }
        this.uploadType = uploadType;
        // Starts the system file picker; the result comes back to onActivityResult, which matches
        // it against the request code of com.melsalor.cloudphone.manager.FileManager.
        FileManager.getInstance().getSystemFiles(MainPersonalActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with the system-files request code are handled; a cancelled
        // picker does nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == com.melsalor.cloudphone.manager.FileManager.REQUEST_CODE_SYSTEM_FILES) {
                try {
                    final Uri uri = data.getData();
                    // The content URI is turned into an absolute path because fileUpload builds a
                    // java.io.File from it; an empty path is logged and dropped.
                    String fileByUri = FilePathUtil.getFileAbsolutePath(getApplication(), uri);
                    LogTool.e("选择了文件", "文件路径：" + fileByUri);
                    if (ValueUtils.isStrNotEmpty(fileByUri)) {
                        // The path is posted rather than passed to fileUpload directly, so it goes
                        // through the same observer as other file-update events.
                        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_FILE_UPDATE_PERSONAL).post(new FileUpdateEvent(fileByUri));
                    } else {
                        LogTool.e("选择了文件", "失败：" + fileByUri);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 文件上传通知
     */
    private void getFileUpdateEvent(String filePath) {
        //文件上传
        fileUpload(filePath);
    }

    /**
     * 获取七牛凭证并上传文件
     */
    private void fileUpload(String filePath) {
        // Millisecond timestamp used as the request id for the HTTP helper and echoed back in its
        // callbacks.
        long qrsCode = new Date().getTime();
        //文件的对象
        File f = new File(filePath);
        // The last path segment, used for the upload record and as part of the storage key.
        String fileName = f.getName();
        try {
            // First fetches an upload policy with a GET, and all remaining work happens in
            // onSuccess. A failure or error only hides the loading dialog, so no record is written
            // and no upload starts.
            NewOkHttpPersonal.getOkHttp(getActivity()).request(RequestType.GET, InsHttpApi.getPolicy(), new ResDataListener() {
                        @Override
                        public void onStart(long qrsCode) {
                            LogTool.d("getPolicy =======qrsCode  " + qrsCode + " onStart ");
                            showDialog();
                        }

                        @Override
                        public void onSuccess(String response, int statusCode, long qrsCode) {
                            // 响应中含上传凭证，不写入日志
                            LogTool.d("getPolicy =======qrsCode  " + qrsCode + " response received");
                            hideDialog();
                            try {
                                //上传日志
                                FileUploadRecord fileUploadRecord = new FileUploadRecord();
                                FileUploadRecord load = null;
                                // In batch mode the record is named by batchFileName when it is
                                // set, otherwise by the file name. The lookup uses the same name
                                // plus the path.
                                if (uploadType.equals(Constants.APP_DATA_BATCH)) {
                                    if (ValueUtils.isStrNotEmpty(batchFileName)) {
                                        fileUploadRecord.setFileName(batchFileName);
                                        load = (FileUploadRecord) CloudPhoneApplication.getDaoSession().getFileUploadRecordDao().queryBuilder().where(FileUploadRecordDao.Properties.FileName.eq(batchFileName), FileUploadRecordDao.Properties.FilePath.eq(filePath)).unique();
                                    } else {
                                        fileUploadRecord.setFileName(fileName);
                                        load = (FileUploadRecord) CloudPhoneApplication.getDaoSession().getFileUploadRecordDao().queryBuilder().where(FileUploadRecordDao.Properties.FileName.eq(fileName), FileUploadRecordDao.Properties.FilePath.eq(filePath)).unique();
                                    }
                                } else {
                                    fileUploadRecord.setFileName(fileName);
                                    load = (FileUploadRecord) CloudPhoneApplication.getDaoSession().getFileUploadRecordDao().queryBuilder().where(FileUploadRecordDao.Properties.FileName.eq(fileName), FileUploadRecordDao.Properties.FilePath.eq(filePath)).unique();
                                }
                                // An older record with the same name and path is deleted so each
                                // file keeps a single row; unique() expects at most one match.
                                if (ValueUtils.isNotEmpty(load)) {
                                    CloudPhoneApplication.getDaoSession().getFileUploadRecordDao().delete(load);
                                }
                                // The new record starts in the uploading state and is saved before
                                // the transfer begins, so later status updates have a stored row
                                // to update.
                                fileUploadRecord.setFilePath(filePath);
                                fileUploadRecord.setVmCode(padCode);
                                fileUploadRecord.setUploadStatus("上传中");
                                CloudPhoneApplication.getDaoSession().getFileUploadRecordDao().save(fileUploadRecord);
                                //获取七牛凭证
                                JSONObject jsonObject = new JSONObject(response);
                                // The policy response is a JSON object whose "qiniutoken" field is
                                // the upload token. A missing field makes get throw JSONException,
                                // which is rethrown as a RuntimeException.
                                String productKey = (String) jsonObject.get("qiniutoken");
                                //使用七牛云，将文件保存在七牛空间
                                UploadManager uploadManager = new UploadManager();
                                // The key is the current millis plus the file name, so uploading
                                // the same file again yields a new object key, for example
                                // "<millis>_game.apk".
                                String key = System.currentTimeMillis() + "_" + fileName;
                                // Uploads the file to Qiniu with the token under a fixed prefix;
                                // UploadOptions supplies the progress callback, and the lambda
                                // runs once the upload finishes.
                                uploadManager.put(f, "gameaaa/" + key, productKey, (k, info, res) -> {
                                    try {
                                        // The completion callback hides the progress dialog on the
                                        // UI thread, whether or not the upload succeeded.
                                        runOnUiThread(() -> {
                                            if (floatingFileUploadDialog != null) {
                                                floatingFileUploadDialog.dismiss();
                                            }
                                        });
                                        // On success, a download URL built from the same key goes
                                        // to uploadForUrl. On failure a toast is shown, and only
                                        // batch uploads mark the record failed here.
                                        if (info.isOK()) {
                                            LogTool.i("qiniu", "Upload Success");
                                            String uploadUrl = "https://files.example/" + "gameaaa/" + key;
                                            //调用上传文件接口
                                            uploadForUrl(uploadUrl, key, fileUploadRecord);
                                        } else {
                                            LogTool.i("qiniu", "Upload Fail");
                                            showErrorToast("文件上传失败");
                                            if (uploadType.equals(Constants.APP_DATA_BATCH)) {
                                                fileUploadRecord.setUploadStatus("上传失败");
                                                CloudPhoneApplication.getDaoSession().getFileUploadRecordDao().update(fileUploadRecord);
                                            }
                                        }
                                    } catch (Exception e) {
                                    }

                                }, new UploadOptions(null, null, false,
                                        (k, percent) -> {
                                            //上传进度回调
                                            try {
                                                // Progress arrives off the UI thread. The dialog is
                                                // shown on the first report and given the percentage
                                                // cast to an int.
                                                runOnUiThread(() -> {
                                                    if (floatingFileUploadDialog != null) {
                                                        if (!floatingFileUploadDialog.isShowing()) {
                                                            floatingFileUploadDialog.show();
                                                        }
                                                        floatingFileUploadDialog.setProgress((int) percent);
                                                    }
                                                });
                                            } catch (Exception e) {
                                            }
                                        }, null));


                            } catch (JSONException e) {
                                // JSON parsing errors are rethrown unchecked.
                                throw new RuntimeException(e);
                            }
                        }

                        @Override
                        public void onFailure(Message msg, int statusCode, long qrsCode) {
                            // Logs msg.obj, so the failure message is expected to carry an object.
                            LogTool.d("getPolicy =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                            hideDialog();
                        }

                        @Override
                        public void onError(String error, int statusCode, long qrsCode) {
                            LogTool.d("getPolicy =======qrsCode  " + qrsCode + " onError " + error);
                            hideDialog();
                        }
                    }

                    , null, false, qrsCode);
        } catch (Throwable bt_Throwable) {
        }
    }

    /**
     * 文件上传
     */
    private void uploadForUrl(String uploadUrl, String key, FileUploadRecord fileUploadRecord) {

        // Batch mode sends one request per device code, all with the same URL, key and record;
        // non-batch mode sends a single request for padCode.
        if (uploadType.equals(Constants.APP_DATA_BATCH)) {
            for (String padCode : padCodeList) {
                long qrsCode = new Date().getTime();
                Map<String, Object> map = new HashMap<>();
                map.put("padCode", padCode);
                map.put("downloadPath", uploadUrl);
                // A key ending in "apk" is sent with autoInstall 1 and any other key with 0; for
                // example, "<millis>_game.apk" installs and "<millis>_notes.txt" does not.
                if (key.endsWith("apk")) {
                    map.put("autoInstall", 1);
                } else {
                    map.put("autoInstall", 0);
                }
                map.put("fileName", key);
                String json = new Gson().toJson(map);
                LogTool.d("上传文件到云机（带下载CDN路径） uploadForUrl " + json);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                try {
                    NewOkHttpPersonal.getOkHttp(getActivity()).request(RequestType.POST, InsHttpApi.uploadForUrl(), new ResDataListener() {
                                @Override
                                public void onStart(long qrsCode) {
                                    LogTool.d("uploadForUrl =======qrsCode  " + qrsCode + " onStart ");
                                    showDialog();
                                }

                                @Override
                                public void onSuccess(String response, int statusCode, long qrsCode) {
                                    LogTool.d("uploadForUrl =======qrsCode  " + qrsCode + " response " + response);
                                    hideDialog();
                                    showSuccessToast(response + getResources().getString(R.string.please_see_str));
                                    // All device requests share one record. Once any of them marks
                                    // it failed, later successes leave it failed, so the row ends
                                    // as success only if no request failed.
                                    if (!"上传失败".equals(fileUploadRecord.getUploadStatus())) {
                                        fileUploadRecord.setUploadStatus("上传成功");
                                        CloudPhoneApplication.getDaoSession().getFileUploadRecordDao().update(fileUploadRecord);
                                    }
                                }

                                @Override
                                public void onFailure(Message msg, int statusCode, long qrsCode) {
                                    LogTool.d("uploadForUrl =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                                    hideDialog();
                                    showErrorToast("文件上传失败");
                                    // Marks the shared record failed, which also stops later
                                    // successes in this batch from overwriting it.
                                    fileUploadRecord.setUploadStatus("上传失败");
                                    CloudPhoneApplication.getDaoSession().getFileUploadRecordDao().update(fileUploadRecord);
                                }

                                @Override
                                public void onError(String error, int statusCode, long qrsCode) {
                                    LogTool.d("uploadForUrl =======qrsCode  " + qrsCode + " onError " + error);
                                    hideDialog();
                                    showErrorToast("文件上传失败");
                                    fileUploadRecord.setUploadStatus("上传失败");
                                    CloudPhoneApplication.getDaoSession().getFileUploadRecordDao().update(fileUploadRecord);
                                }
                            }

                            , requestBody, false, qrsCode);
                } catch (Throwable bt_Throwable) {
                }
            }
        } else {
            // Single-device path: the body is built the same way for padCode, and the outcome sets
            // the record's status directly.
            long qrsCode = new Date().getTime();
            Map<String, Object> map = new HashMap<>();
            map.put("padCode", padCode);
            map.put("downloadPath", uploadUrl);
            if (key.endsWith("apk")) {
                map.put("autoInstall", 1);
            } else {
                map.put("autoInstall", 0);
            }
            map.put("fileName", key);
            String json = new Gson().toJson(map);
            LogTool.d("上传文件到云机（带下载CDN路径） uploadForUrl " + json);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            try {
                NewOkHttpPersonal.getOkHttp(getActivity()).request(RequestType.POST, InsHttpApi.uploadForUrl(), new ResDataListener() {
                            @Override
                            public void onStart(long qrsCode) {
                                LogTool.d("uploadForUrl =======qrsCode  " + qrsCode + " onStart ");
                                showDialog();
                            }

                            @Override
                            public void onSuccess(String response, int statusCode, long qrsCode) {
                                LogTool.d("uploadForUrl =======qrsCode  " + qrsCode + " response " + response);
                                hideDialog();
                                showSuccessToast(response + getResources().getString(R.string.please_see_str));
                                fileUploadRecord.setUploadStatus("上传成功");
                                CloudPhoneApplication.getDaoSession().getFileUploadRecordDao().update(fileUploadRecord);
                            }

                            @Override
                            public void onFailure(Message msg, int statusCode, long qrsCode) {
                                LogTool.d("uploadForUrl =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                                hideDialog();
                                showErrorToast("文件上传失败");
                                fileUploadRecord.setUploadStatus("上传失败");
                                CloudPhoneApplication.getDaoSession().getFileUploadRecordDao().update(fileUploadRecord);
                            }

                            @Override
                            public void onError(String error, int statusCode, long qrsCode) {
                                LogTool.d("uploadForUrl =======qrsCode  " + qrsCode + " onError " + error);
                                hideDialog();
                                showErrorToast("文件上传失败");
                                fileUploadRecord.setUploadStatus("上传失败");
                                CloudPhoneApplication.getDaoSession().getFileUploadRecordDao().update(fileUploadRecord);
                            }
                        }

                        , requestBody, false, qrsCode);
            } catch (Throwable bt_Throwable) {
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 更新版本
     */
    private void updateAppVersion() {
        // Reads cached version info from the application and posts an update event only when
        // hasUpdate is 1; the observer in initLiveEventBus handles it.
        AppVersion appVersion = CloudPhoneApplication.getApplication().getAppVersion();
        if (ValueUtils.isNotEmpty(appVersion) && appVersion.getHasUpdate() == 1) {
            LiveEventBus.get(Constants.SP_APP_UPDATE_EVENT_PERSONAL).post(new AppUpdateEvent(false, appVersion.getIsForceUpdate(), appVersion.getNewVersion(), appVersion.getNewVersionInfo(), appVersion.getNewVersionSize(), appVersion.getUpdateUrl()));
        }
    }

    /**
     * 获取套餐对应的配置列表
     */
    private void getGoodsAspectList() {
        long qrsCode = new Date().getTime();
        // An empty map serializes to "{}", so the request carries an empty JSON object as its
        // body.
        Map<String, Object> map = new HashMap<>();

        String json = new Gson().toJson(map);
        LogTool.d("获取套餐对应配置列表 getGoodsAspectList " + json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        try {
            NewOkHttpPersonal.getOkHttp(this).request(RequestType.POST, InsHttpApi.getGoodsAspectList(), new ResDataListener() {
                        @Override
                        public void onStart(long qrsCode) {
                            LogTool.d("getGoodsAspectList =======qrsCode  " + qrsCode + " onStart ");
                        }

                        @Override
                        public void onSuccess(String response, int statusCode, long qrsCode) {
                            LogTool.d("getGoodsAspectList =======qrsCode  " + qrsCode + " response " + response);
                            hideDialog();
                            List<GoodsClassInfo> data = null;
                            // The response is parsed with fastjson as a list. The shared
                            // application list is cleared and refilled in place, so anything
                            // holding that list sees the new items; nothing changes when
                            // isNotEmpty rejects the shared list.
                            data = JSON.parseArray(response, GoodsClassInfo.class);
                            List<GoodsClassInfo> goodsClassInfoLisDataList = CloudPhoneApplication.getApplication().getGoodsClassInfoLisDataList();
                            if (ValueUtils.isNotEmpty(goodsClassInfoLisDataList)) {
                                goodsClassInfoLisDataList.clear();
                                goodsClassInfoLisDataList.addAll(data);
                            }
                        }

                        @Override
                        public void onFailure(Message msg, int statusCode, long qrsCode) {
                            LogTool.d("getGoodsAspectList =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                            hideDialog();
                        }

                        @Override
                        public void onError(String error, int statusCode, long qrsCode) {
                            LogTool.d("getGoodsAspectList =======qrsCode  " + qrsCode + " onError " + error);
                            hideDialog();
                        }
                    }

                    , requestBody, false, qrsCode);
        } catch (Throwable bt_Throwable) {
        }
    }


    /**
     * 获取公告列表
     */
    private void getUserNoticeList() {
        long qrsCode = new Date().getTime();
        Map<String, Object> map = new HashMap<>();
        // The body is again an empty JSON object.
        String json = new Gson().toJson(map);
        LogTool.d("获取套餐对应配置列表 getUserNoticeList " + json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        try {
            NewOkHttpPersonal.getOkHttp(this).request(RequestType.POST, InsHttpApi.getUserNoticeList(), new ResDataListener() {
                        @Override
                        public void onStart(long qrsCode) {
                            LogTool.d("getUserNoticeList =======qrsCode  " + qrsCode + " onStart ");
                        }

                        @Override
                        public void onSuccess(String response, int statusCode, long qrsCode) {
                            LogTool.d("getUserNoticeList =======qrsCode  " + qrsCode + " response " + response);
                            // fastjson maps the response onto a single Notice.
                            Notice notice = com.alibaba.fastjson.JSONObject.parseObject(response, Notice.class);
                            if (ValueUtils.isNotEmpty(notice)) {
                                // Last acknowledged notice id, defaulting to 0. A notice shows
                                // when isDisplay is 0 and its id differs: with 0 stored, id 5
                                // shows; after OK stores 5, the same notice is skipped on later
                                // launches.
                                int spNoticeData = SPTool.getInstance().get(Constants.SP_NOTICE_DATA, 0);
                                if (notice.getIsDisplay() == 0 && notice.getId() != spNoticeData) {
                                    //弹出公告
                                    runOnUiThread(() -> {
                                        // The dialog is built on the UI thread because it is
                                        // opened from a network callback.
                                        noticeDialog(notice.getTitle(), notice.getContent(), notice.getId());
                                    });
                                }
                            }
                        }

                        @Override
                        public void onFailure(Message msg, int statusCode, long qrsCode) {
                            LogTool.d("getUserNoticeList =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                        }

                        @Override
                        public void onError(String error, int statusCode, long qrsCode) {
                            LogTool.d("getUserNoticeList =======qrsCode  " + qrsCode + " onError " + error);
                        }
                    }

                    , requestBody, false, qrsCode);
        } catch (Throwable bt_Throwable) {
        }
    }


    /**
     * 公告弹框
     */
    public void noticeDialog(String title, String content, int noticeId) {
        // Only the right OK button is visible; it dismisses the dialog and saves the notice id.
        // The left listener would only dismiss without saving, and back or outside touches cannot
        // cancel the dialog.
        CommonMsgDialog2 builder = new CommonMsgDialog2(this);
        builder.setTitleText(title).setVisibilityForRight(true).setVisibilityForLift(false).setMsgText(content).setRightBtnText(getString(R.string.ok_str)).setRightBtnOnClickListener(v -> {
                    builder.dismiss();
                    SPTool.getInstance().set(Constants.SP_NOTICE_DATA, noticeId);
                })
                .setLeftBtnOnClickListener(v -> builder.dismiss());

        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(Manifest.permission.READ_PHONE_STATE)) {
                break;
            }
        }
    }

    /**
     * Sends a GET with an empty JSON body and only logs the response; errors are also shown as a
     * toast.
     */
    public void queryNewUserGoods() {
        long qrsCode = new Date().getTime();
        Map<String, Object> map = new HashMap<>();
        String json = new Gson().toJson(map);
        LogTool.d("查询是否显示新用户福利 queryNewUserGoods " + json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        try {
            NewOkHttpPersonal.getOkHttp(this).request(RequestType.GET, InsHttpApi.queryNewUserGoods(), new ResDataListener() {
                        @Override
                        public void onStart(long qrsCode) {
                            LogTool.d("queryNewUserGoods =======qrsCode  " + qrsCode + " onStart ");
                            showDialog();
                        }

                        @Override
                        public void onSuccess(String response, int statusCode, long qrsCode) {
                            LogTool.d("queryNewUserGoods =======qrsCode  " + qrsCode + " response " + response);
                            hideDialog();
                        }

                        @Override
                        public void onFailure(Message msg, int statusCode, long qrsCode) {
                            LogTool.d("queryNewUserGoods =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                            hideDialog();
                        }

                        @Override
                        public void onError(String error, int statusCode, long qrsCode) {
                            LogTool.d("queryNewUserGoods =======qrsCode  " + qrsCode + " onError " + error);
                            hideDialog();
                            showErrorToast(error);
                        }
                    }

                    , requestBody, false, qrsCode);
        } catch (Throwable bt_Throwable) {
        }
    }

    /**
     * 获取首页活动图片列表，有图片时弹出活动弹窗
     */
    private void getImageList() {
        long qrsCode = new Date().getTime();
        Map<String, Object> map = new HashMap<>();
        // 此参数为固定参数
        map.put("groupName", "homePlacard");
        String json = new Gson().toJson(map);
        LogTool.d("获取轮播图列表 getImageList " + json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        try {
            NewOkHttpPersonal.getOkHttp(this).request(RequestType.POST, InsHttpApi.getImageList(), new ResDataListener() {
                        @Override
                        public void onStart(long qrsCode) {
                            LogTool.d("getImageList =======qrsCode  " + qrsCode + " onStart ");
                        }

                        @Override
                        public void onSuccess(String response, int statusCode, long qrsCode) {
                            LogTool.d("getImageList =======qrsCode  " + qrsCode + " response " + response);
                            List<IndexAdsImage> data = null;
                            data = JSON.parseArray(response, IndexAdsImage.class);
                            // Only the first image is used. runOnUiThread ensures the popup is
                            // created on the UI thread.
                            if (ValueUtils.isListNotEmpty(data)) {
                                IndexAdsImage indexAdsImage = data.get(0);
                                runOnUiThread(() -> {
                                    getActivityDialog(indexAdsImage.getImageUrl());
                                });
                            }
                        }

                        @Override
                        public void onFailure(Message msg, int statusCode, long qrsCode) {
                            LogTool.d("getImageList =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                        }

                        @Override
                        public void onError(String error, int statusCode, long qrsCode) {
                            LogTool.d("getImageList =======qrsCode  " + qrsCode + " onError " + error);
                        }
                    }

                    , requestBody, false, qrsCode);
        } catch (Throwable bt_Throwable) {
            // Unlike the other requests, a throw while sending this one is logged.
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(bt_Throwable));
        }
    }


}
