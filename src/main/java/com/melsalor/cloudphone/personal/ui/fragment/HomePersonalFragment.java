/*
 * Shows the user's cloud phones on a home screen, either as a pager of cards (mode 1) or as a grid
 * (mode 2), and switches to a list of purchasable packages when the user owns none. initView binds
 * the views and adapters and registers event-bus observers, and initData loads the cached phone
 * list and starts several network requests. Their callbacks fill shared lists such as
 * infoCloudPhoneInfoList and post numbered messages to the Handler, which redraws the phones, the
 * packages, the ad carousel, the coupon dialog or the next auto-refresh. Per-phone actions such as
 * reboot, factory reset, rename, new device and file upload start from a settings dialog and end
 * in a request or a bus event. onDestroyView removes the observers and onDestroy stops the
 * carousel executor.
 */
package com.melsalor.cloudphone.personal.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.zhouwei.library.CustomPopWindow;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppFragment;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.base.ActivityManager;
import com.melsalor.cloudphone.bean.LoginSuccessEvent;
import com.melsalor.cloudphone.bean.OpenFileExplorerEvent;
import com.melsalor.cloudphone.bean.UpdateCloudPhoneEvent;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttpPersonal;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.bean.AppVersion;
import com.melsalor.cloudphone.personal.bean.CloudPhoneGroupInfo;
import com.melsalor.cloudphone.personal.bean.CloudPhoneShowMode;
import com.melsalor.cloudphone.bean.CouponInfo;
import com.melsalor.cloudphone.personal.bean.IndexAdsImage;
import com.melsalor.cloudphone.personal.bean.InfoCloudPhoneInfo;
import com.melsalor.cloudphone.personal.bean.PurchasePackageInfo;
import com.melsalor.cloudphone.personal.bean.ShowIndexTabEvent;
import com.melsalor.cloudphone.personal.manager.ActivityOperatePersonalManager;
import com.melsalor.cloudphone.personal.manager.FileManager;
import com.melsalor.cloudphone.personal.ui.activity.ActivationCodePersonalActivity;
import com.melsalor.cloudphone.personal.ui.activity.GroupManagementPersonalActivity;
import com.melsalor.cloudphone.personal.ui.adapter.CloudPhoneGVAdapter;
import com.melsalor.cloudphone.personal.ui.adapter.HorizontalVpAdapter;
import com.melsalor.cloudphone.personal.ui.adapter.IndexPurchasePackageListAdapter;
import com.melsalor.cloudphone.personal.ui.dialog.CloudPhoneModeSelectDialog;
import com.melsalor.cloudphone.personal.ui.dialog.CloudPhonePersonalSettingDialog;
import com.melsalor.cloudphone.personal.ui.dialog.CouponRedEnvelopeDialog;
import com.melsalor.cloudphone.personal.ui.dialog.PendantDialog;
import com.melsalor.cloudphone.personal.ui.dialog.SelectCloudPhonePersonalDialog;
import com.melsalor.cloudphone.personal.ui.dialog.SelectGroupPersonalDialog;
import com.melsalor.cloudphone.personal.ui.wgt.Grid_Item_View;
import com.melsalor.cloudphone.personal.ui.wgt.ListViewInScrollView;
import com.melsalor.cloudphone.ui.activity.MainActivity;
import com.melsalor.cloudphone.ui.adapter.ViewPagerAdapter;
import com.melsalor.cloudphone.ui.dialog.CommonMsgDialog2;
import com.melsalor.cloudphone.ui.dialog.DeviceNameDialog;
import com.melsalor.cloudphone.utils.AppTool;
import com.melsalor.cloudphone.utils.CornerTransform;
import com.melsalor.cloudphone.utils.DateTool;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.DipPx;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.SPTool;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Extends AppFragment, which supplies the hooks initView, initEvent and initData together with
 * findViewById, showDialog, hideDialog, showErrorToast and getAttachActivity, all used throughout
 * this class.
 */
public class HomePersonalFragment extends AppFragment implements ViewPager.OnPageChangeListener {

    public static HomePersonalFragment newInstance() {
        return new HomePersonalFragment();
    }

    /**
     * Kept in a field so the close and use-now lambdas built in showQueryCouponDialog can dismiss
     * the same dialog instance they were attached to.
     */
    private CouponRedEnvelopeDialog couponRedEnvelopeDialog;

    private TextView tv_all_device_num;
    private ViewPager vp_content;
    private LinearLayout ll_goods_list;
    private LinearLayout ll_cloud_phone;
    private ListViewInScrollView lv_purchase_package;
    private LayoutInflater mInflater;
    private ImageView iv_replay;
    private TextView tv_goods_list_size;
    private ImageView iv_customer_service;
    private LinearLayout ll_goods_list_top;
    private ViewPager vp2_index_ads_imager;
    private TextView tv_my_renew;
    private FrameLayout fl_my_renew;
    private ImageView iv_menu;
    private Grid_Item_View gv_cloud_phone;
    private LinearLayout ll_auto_refresh;
    private AppCompatImageView iv_open_auto_refresh;
    private TextView tv_all_group;
    private LinearLayout ll_bt_public;
    private ViewPagerAdapter mAdpter;//vp容器内容适配
    /**
     * One inflated card view per entry of infoCloudPhoneInfoList, rebuilt from scratch on every
     * mode-1 render and handed to a new ViewPagerAdapter.
     */
    private List<View> viewsCloudPhone;
    private IndexPurchasePackageListAdapter purchasePackageListAdapter;
    private CloudPhoneGVAdapter cloudPhoneGVAdapter;
    private CustomPopWindow mCustomPopWindow;
    /**
     * The two display modes offered by the mode dialog; ids 1 and 2 match the two branches of
     * updateCloudPhoneListData and the value stored through setCloudPhonePersonalMode.
     */
    private List<CloudPhoneShowMode> cloudPhoneShowModeList;

    /**
     * Recommended packages from getGoodsList. The list is replaced only when the response is
     * non-empty, so an empty response leaves the previous packages showing.
     */
    private List<PurchasePackageInfo> purchasePackageInfoList = new ArrayList<>();
    /**
     * Central list behind the pager, the grid adapter, the menu actions and the phone-selection
     * dialog. It is cleared and refilled by getBuyGoodsList, getGoodsList failures, the filtered
     * group query and the login observer, and case 2 of the handler appends two extra entries to
     * it.
     */
    private List<InfoCloudPhoneInfo> infoCloudPhoneInfoList = new ArrayList<>();
    /**
     * Filled only by the no-argument getBuyGoodsGroupList, and read by showSelectGroupDialog to
     * list the groups the user can filter by.
     */
    private List<CloudPhoneGroupInfo> cloudPhoneInfoGroupManagementList = new ArrayList<>();
    private List<IndexAdsImage> indexAdsImageList = new ArrayList<>();
    /**
     * Coupons from queryCouponList. Each successful response is appended with addAll and never
     * cleared here, so repeated queries accumulate entries.
     */
    private List<CouponInfo> couponInfoArrayList = new ArrayList<>();

    /**
     * Set just before video play is launched from the settings dialog, then read and cleared by
     * the token observer, which uses it to dismiss that dialog.
     */
    private boolean isCloudPhoneDialog = false;
    /**
     * Drives the ad carousel; created in startScheduledExecutor and shut down in
     * stopScheduledExecutor from onDestroy.
     */
    private ScheduledExecutorService scheduledExecutor;

    /**
     * Bound to the looper of the thread that constructs the fragment. Background work, such as the
     * carousel task, reaches the views only by posting message codes here.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Codes without a case, such as 3 from the failure callbacks, match nothing and are
            // consumed by the final return true.
            switch (msg.what) {
                case 1:
                    try {
                        // Code 1 follows getGoodsList: it redraws the package list, hides the
                        // renew button and resets the device count label to its plain text. Each
                        // step is wrapped separately, so a failure in one does not skip the
                        // others.
                        updatePurchasePackageInfoListData();
                    } catch (Throwable throwable) {
                    }
                    fl_my_renew.setVisibility(View.GONE);
                    try {
                        tv_all_device_num.setText(getActivity().getString(R.string.all_device_str));
                    } catch (Throwable throwable) {
                    }
                    break;
                case 2:
                    try {
                        // Code 2 redraws the phones. Before that it appends an entry carrying the
                        // vmCode literal that updateCloudPhoneListData tests for, so that entry
                        // gets its own card.
                        InfoCloudPhoneInfo infoCloudPhoneInfo = new InfoCloudPhoneInfo();
                        infoCloudPhoneInfo.setVmCode("12345678");
                        if (!infoCloudPhoneInfoList.contains(infoCloudPhoneInfo)) {
                            infoCloudPhoneInfoList.add(infoCloudPhoneInfo);
                        }
                        // An entry with no vmCode is also appended and rendered as the new-phone
                        // card. Both contains checks depend on InfoCloudPhoneInfo.equals, which
                        // decides whether a repeated render adds the entries again.
                        InfoCloudPhoneInfo xInfoCloudPhoneInfo = new InfoCloudPhoneInfo();
                        if (!infoCloudPhoneInfoList.contains(xInfoCloudPhoneInfo)) {
                            infoCloudPhoneInfoList.add(xInfoCloudPhoneInfo);
                        }

                        updateCloudPhoneListData();

                    } catch (Throwable throwable) {
                        LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
                    }
                    break;
                // For codes 66 and 77 the phone's vmCode is carried in msg.obj as a String and
                // prefixed to the toast text.
                case 66: //重启云手机
                    String cloudPhoneCode = (String) msg.obj;
                    ToastIos.getInstance().show(cloudPhoneCode + getString(R.string.reboot_cloud_hopne_tag_str));
                    break;
                case 77: //恢复出厂
                    String restartCloudPhoneCode = (String) msg.obj;
                    ToastIos.getInstance().show(restartCloudPhoneCode + getString(R.string.resume_factory_cloud_phone_str));
                    break;
                // Code 99 is the auto-refresh loop: it reloads without a loading dialog and
                // re-posts itself after 5000 ms. The chain stops only when removeMessages(99)
                // runs, either in mode 1 or when the toggle is switched off.
                case 99:
                    getUpdateCloudPhoneEvent(false);
                    handler.sendEmptyMessageDelayed(99, 5000);
                    break;
                case 999:
                    updateQueryCouponList();
                    break;
                // Code 89 applies the page index advanced by MyPagerTask on the executor thread,
                // since ViewPager must be changed on its own thread.
                case 89: //自动轮动
                    try {
                        vp2_index_ads_imager.setCurrentItem(currentItem);
                    } catch (Throwable e) {
                    }
                    break;
                case 88: //轮播图图列表
                    updateIndexAdsImage();
                    break;
                // Code 990 runs one second after a successful getFree and reloads the phone list
                // and both group lists.
                case 990:
                    getBuyGoodsList(true);
                    getBuyGoodsGroupList();
                    getBuyGoodsGroupList(false, null);
                    break;
            }
            return true;
        }
    });




    /**
     * observeForever binds no lifecycle. These observers stay registered until onDestroyView
     * removes them.
     */
    public void initLiveEventBus() {
        /*** 更新事件订阅*/
        LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE_PERSONAL, UpdateCloudPhoneEvent.class).observeForever(updateCloudPhoneObserver = new Observer<UpdateCloudPhoneEvent>() {
            @Override
            public void onChanged(UpdateCloudPhoneEvent updateCloudPhoneEvent) {
                // isShowLoadingDialog from the event is passed through to getBuyGoodsList, where
                // it decides whether onStart shows the loading dialog.
                getUpdateCloudPhoneEvent(updateCloudPhoneEvent.isShowLoadingDialog);
            }
        });

        // Each observer is saved in a field as it is created, because removeObserver in
        // onDestroyView needs the same instance to unregister it.
        LiveEventBus.get(Constants.SP_APP_DATA__LOGIN_SUCCESS, LoginSuccessEvent.class).observeForever(loginSuccessObserver = new Observer<LoginSuccessEvent>() {
            @Override
            public void onChanged(@Nullable LoginSuccessEvent event) {
                // Acts only when phones are already shown. Clearing the list and invalidating the
                // grid adapter removes the previous account's phones before
                // updateCloudPhoneListData redraws the now empty pager.
                if (ValueUtils.isListNotEmpty(infoCloudPhoneInfoList)) {
                    LogTool.d("LoginSuccessEvent");
                    infoCloudPhoneInfoList.clear();
                    cloudPhoneGVAdapter.setmDatas(infoCloudPhoneInfoList);
                    cloudPhoneGVAdapter.notifyDataSetInvalidated();
                    try {
                        updateCloudPhoneListData();
                    } catch (Throwable throwable) {
                    }
                }
            }
        });

        /*** vmCode 消息通知事件*/
        LiveEventBus.get(Constants.SP_APP_DATA_CLOUD_PHONE_TOKEN, String.class).observeForever(cloudPhoneTokenObserver = new Observer<String>() {
            @Override
            public void onChanged(String token) {
                // The flag is set when video play starts from the settings dialog, so a token
                // arriving after that closes the stale dialog. The list is then reloaded with a
                // loading dialog in every case.
                if (isCloudPhoneDialog) {
                    isCloudPhoneDialog = false;
                    if (settingDialog != null) {
                        settingDialog.dismiss();
                    }
                }
                getUpdateCloudPhoneEvent(true);
            }
        });
    }

    /**
     * Starts three independent requests whose callbacks may finish in any order: the owned phone
     * list, the group list for the group selector, and the unfiltered group list.
     */
    private void getUpdateCloudPhoneEvent(boolean isUpdate) {
        getBuyGoodsList(isUpdate);
        getBuyGoodsGroupList();
        /***分组协议数据显示*/
        tv_all_group.setText(R.string.all_group);
        getBuyGoodsGroupList(false, null);
    }

    /**
     * Assigned inside initLiveEventBus; stays null until that has run.
     */
    private Observer<UpdateCloudPhoneEvent> updateCloudPhoneObserver;
    private Observer<LoginSuccessEvent> loginSuccessObserver;
    private Observer<String> cloudPhoneTokenObserver;

    /**
     * Last answer from getExternalStorage. It is updated both synchronously and later from the
     * permission callbacks.
     */
    boolean externalStorage = false;
    /**
     * vmCode of the phone chosen for an upload while a storage request is pending; the explorer
     * event for it is posted once the request is granted.
     */
    private String pendingExplorerVmCode;


    /**
     * Runs initLiveEventBus before binding views. The adapters are built over the fragment's own
     * list fields, and later updates pass the same lists back through setmDatas before notifying.
     */
    @Override
    protected void initView() {
        // Registering here pairs with the removal in onDestroyView, so each created view has
        // exactly one set of observers.
        initLiveEventBus();
        tv_all_device_num = (TextView) findViewById(R.id.tv_all_device_num);
        vp_content = (ViewPager) findViewById(R.id.vp_content);
        ll_goods_list = (LinearLayout) findViewById(R.id.ll_goods_list);
        ll_cloud_phone = (LinearLayout) findViewById(R.id.ll_cloud_phone);
        lv_purchase_package = (ListViewInScrollView) findViewById(R.id.lv_purchase_package);
        // Kept for updateCloudPhoneListData, which inflates one card per phone on every mode-1
        // render.
        mInflater = LayoutInflater.from(getAttachActivity());
        iv_replay = (ImageView) findViewById(R.id.iv_replay);
        tv_goods_list_size = (TextView) findViewById(R.id.tv_goods_list_size);
        iv_customer_service = (ImageView) findViewById(R.id.iv_customer_service);
        ll_goods_list_top = (LinearLayout) findViewById(R.id.ll_goods_list_top);
        vp2_index_ads_imager = (ViewPager) findViewById(R.id.vp2_index_ads_imager);
        tv_my_renew = (TextView) findViewById(R.id.tv_my_renew);
        fl_my_renew = (FrameLayout) findViewById(R.id.fl_my_renew);
        iv_menu = (ImageView) findViewById(R.id.iv_menu);
        gv_cloud_phone = (Grid_Item_View) findViewById(R.id.gv_cloud_phone);
        ll_auto_refresh = (LinearLayout) findViewById(R.id.ll_auto_refresh);
        iv_open_auto_refresh = (AppCompatImageView) findViewById(R.id.iv_open_auto_refresh);
        tv_all_group = (TextView) findViewById(R.id.tv_all_group);
        ll_bt_public = (LinearLayout) findViewById(R.id.ll_bt_public);



        // Starts empty; getGoodsList fills purchasePackageInfoList and handler case 1 pushes it
        // into this adapter.
        purchasePackageListAdapter = new IndexPurchasePackageListAdapter(getAttachActivity(), purchasePackageInfoList, R.layout.layout_index_goods_recommended_games);
        lv_purchase_package.setAdapter(purchasePackageListAdapter);



        // Used in grid mode; updateCloudPhoneListData mode 2 and the login observer refresh it
        // with notifyDataSetInvalidated.
        cloudPhoneGVAdapter = new CloudPhoneGVAdapter(getAttachActivity(), infoCloudPhoneInfoList, R.layout.layout_cloud_phone_gv_item);
        gv_cloud_phone.setAdapter(cloudPhoneGVAdapter);
    }

    @Override
    protected void initEvent() {

        // Grid items open the settings dialog only for entries that have a vmCode. Entries without
        // one, such as the extra entry from case 2, are ignored here.
        cloudPhoneGVAdapter.setCloudPhoneGVAdapterLister(infoCloudPhoneInfo -> {
            if (ValueUtils.isStrNotEmpty(infoCloudPhoneInfo.getVmCode())) {
                try {
                    showCloudPhoneSettingDialog(infoCloudPhoneInfo);
                } catch (Throwable throwable) {
                    LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
                }
            }
        });

        /***管理中心*/
        iv_menu.setOnClickListener(view -> {
            try {
                // Exceptions while building the popup are logged and the click is dropped, so a
                // layout problem cannot crash the screen.
                showMenusPopWindow(iv_menu);
            } catch (Throwable throwable) {
                LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
            }
        });


        // Renew acts on the phone under the pager (curIndex) in mode 1 and opens the bulk renew
        // screen in mode 2. With an empty list nothing happens.
        fl_my_renew.setOnClickListener(view -> {
            if (ValueUtils.isListNotEmpty(infoCloudPhoneInfoList)) {
                // curIndex follows the pager's onPageSelected, so it indexes the same list order
                // the cards were built from.
                InfoCloudPhoneInfo infoCloudPhoneInfo = infoCloudPhoneInfoList.get(curIndex);
                int cloudPhonePersonalMode = CloudPhoneApplication.getApplication().getCloudPhonePersonalMode();
                if (cloudPhonePersonalMode == 1) {
                    List<InfoCloudPhoneInfo> infoCloudPhoneInfos = new ArrayList<>();
                    infoCloudPhoneInfos.add(infoCloudPhoneInfo);
                    try {
                        ActivityOperatePersonalManager.getInstance().startCloudPhoneGoodsSelectActivity(getAttachActivity(), infoCloudPhoneInfos, CloudPhoneApplication.getApplication().getGoodsClassInfoLisDataList());
                    } catch (Throwable throwable) {
                        LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
                    }
                } else if (cloudPhonePersonalMode == 2) {
                    try {
                        ActivityOperatePersonalManager.getInstance().startCloudPhoneRenewActivity(getAttachActivity());
                    } catch (Throwable throwable) {
                        LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
                    }
                }
            }
        });

        /*** 首页*/
        purchasePackageListAdapter.setPurchasePackageListener((purchasePackageInfo, position) -> {
            try {
                // Same navigation used throughout this class: finish the host activity, close
                // everything except MainActivity, then post tab 2 and a RED_BYTE event for that
                // screen to react to.
                getAttachActivity().finish();
                ActivityManager.getInstance().finishAllExcept(MainActivity.class.getName());
                LiveEventBus.get(Constants.SP_APP_DATA_EVENT_SHOW_TAB).post(2);
                LiveEventBus.get(Constants.RED_BYTE).post("");
            } catch (Throwable throwable) {
                LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
            }
        });

        /*** 数据重新获取*/
        iv_replay.setOnClickListener(view -> {
            // Manual reload fires the owned-phone query with a loading dialog, both group queries
            // and the carousel images. The group selector label is not reset here.
            getBuyGoodsList(true);
            getBuyGoodsGroupList(false, null);
            getBuyGoodsGroupList();
            getImageList();
        });

        /*** 在线客服*/
        iv_customer_service.setOnClickListener(view -> LiveEventBus.get(Constants.SP_APP_DATA_EVENT_SHOW_TAB_PERSONAL).post(new ShowIndexTabEvent(2)));

        /*** gv 视频播放*/
        gv_cloud_phone.setOnItemClickListener((adapterView, view, i, l) -> {
            // Position i indexes infoCloudPhoneInfoList directly, which holds only while the grid
            // adapter is backed by that same list in the same order.
            InfoCloudPhoneInfo infoCloudPhoneInfo = infoCloudPhoneInfoList.get(i);
            if (ValueUtils.isStrNotEmpty(infoCloudPhoneInfo.getVmCode())) {
                try {
                    ActivityOperatePersonalManager.getInstance().startVideoPlayActivity(getAttachActivity(), infoCloudPhoneInfo.getServerToken(), infoCloudPhoneInfo.getUserId(), infoCloudPhoneInfo.getVmCode());
                } catch (Throwable throwable) {
                    LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
                }
            } else {
                try {
                    getAttachActivity().finish();
                    ActivityManager.getInstance().finishAllExcept(MainActivity.class.getName());
                    LiveEventBus.get(Constants.SP_APP_DATA_EVENT_SHOW_TAB).post(2);
                    LiveEventBus.get(Constants.RED_BYTE).post("");
                } catch (Throwable throwable) {
                    LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
                }
            }

        });

        /*** 自动刷新*/
        ll_auto_refresh.setOnClickListener(view -> {
            // The preference holds the current toggle state; flipping it starts or stops the 99
            // message chain and swaps the icon to match.
            boolean get = SPTool.getInstance().get(Constants.APP_DATA_AUTO_REFRESH_PERSONAL, false);
            if (get) {
                SPTool.getInstance().set(Constants.APP_DATA_AUTO_REFRESH_PERSONAL, false);
                iv_open_auto_refresh.setImageDrawable(getDrawable(R.mipmap.off_item));
                handler.removeMessages(99);
            } else {
                SPTool.getInstance().set(Constants.APP_DATA_AUTO_REFRESH_PERSONAL, true);
                iv_open_auto_refresh.setImageDrawable(getDrawable(R.mipmap.open_item));
                // The first refresh fires after 5000 ms, and case 99 keeps re-posting from then
                // on.
                handler.sendEmptyMessageDelayed(99, 5000);
            }
        });

        /*** 全部分组*/
        tv_all_group.setOnClickListener(view -> showSelectGroupDialog());


        /*** 获取云手机*/
        ll_bt_public.setOnClickListener(view -> {
            // Unlike the other navigation paths, this posts an UpdateCloudPhoneEvent(true) on the
            // non-personal update channel instead of RED_BYTE, and finishes the host activity
            // last.
            ActivityManager.getInstance().finishAllExcept(MainActivity.class.getName());
            LiveEventBus.get(Constants.SP_APP_DATA_EVENT_SHOW_TAB).post(2);
            LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE).post(new UpdateCloudPhoneEvent(true));
            getAttachActivity().finish();
        });

    }

    /**
     * 当前项
     */
    private int currentItem;
    /**
     * 上一次位置
     */
    private int oldPosition;


    /**
     * Shows cached data first, then refreshes from the network. curIndex is reset so the pager
     * starts on the first card.
     */
    @Override
    protected void initData() {
        // Resetting here also sets the page that updateCloudPhoneListData restores through
        // vp_content.setCurrentItem(curIndex).
        curIndex = 0;
        vp_content.setCurrentItem(0);
        initCloudPhoneModeData();
        try {
            initCloudPhoneListData();
        } catch (Throwable throwable) {
        }
        /***App版本**/
        AppVersion appVersion = CloudPhoneApplication.getApplication().getAppVersion();
        // When the app version reports hasUpdate == 1 the first phone query runs without a loading
        // dialog; with no AppVersion the dialog is shown.
        boolean isShowLoadingDialog = true;
        if (ValueUtils.isNotEmpty(appVersion)) {
            if (appVersion.getHasUpdate() == 1) {
                isShowLoadingDialog = false;
            }
        }

        // Fires the new-user check, the phone list, both group queries and the carousel images
        // together, with no ordering between their responses.
        queryUserNew();
        getBuyGoodsList(isShowLoadingDialog);
        getBuyGoodsGroupList();
        getBuyGoodsGroupList(false, null);
        getImageList();
        // Coupons are queried only while the application flag is set; both buttons of the coupon
        // dialog clear it.
        if (CloudPhoneApplication.getApplication().getShowCouponInfo()) {
            queryCouponList();
        }
    }

    /**
     * Both modes start unselected; showCloudPhoneModeSelectDialog marks the current one each time
     * it opens.
     */
    private void initCloudPhoneModeData() {
        cloudPhoneShowModeList = new ArrayList<>();
        cloudPhoneShowModeList.add(new CloudPhoneShowMode(R.mipmap.ic_home_list_style_one_normal, R.mipmap.ic_home_list_style_one_select, 1, false));
        cloudPhoneShowModeList.add(new CloudPhoneShowMode(R.mipmap.ic_home_list_style_three_normal, R.mipmap.ic_home_list_style_three_select, 2, false));
    }

    /**
     * Swaps the screen between the package list and the phone area. It needs
     * purchasePackageInfoList to be up to date, which getGoodsList ensures before posting code 1.
     */
    private void updatePurchasePackageInfoListData() {
        if (ValueUtils.isListNotEmpty(purchasePackageInfoList)) {
            ll_goods_list.setVisibility(View.VISIBLE);
            ll_cloud_phone.setVisibility(View.GONE);
            ll_goods_list_top.setVisibility(View.VISIBLE);
            String app_name = getString(R.string.app_name);
            String equipment_your_choice_str = getString(R.string.equipment_your_choice_str);
            int size = purchasePackageInfoList.size();
            // The header is app_name, then the count, then the suffix string; with 3 packages it
            // reads app_name + "3" + equipment_your_choice_str.
            tv_goods_list_size.setText(app_name + size + equipment_your_choice_str);
            ll_bt_public.setVisibility(View.VISIBLE);
        } else {
            ll_goods_list.setVisibility(View.GONE);
            ll_cloud_phone.setVisibility(View.VISIBLE);
            ll_bt_public.setVisibility(View.GONE);
        }
        // Runs even when the list is empty, so the adapter is always refreshed to the current
        // list.
        purchasePackageListAdapter.setmDatas(purchasePackageInfoList);
        purchasePackageListAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_personal;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        ToastIos.getInstance().show("您翻到的手机品牌是 " + infoCloudPhoneInfoList.get(position).getGoodsName());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }






    /**
     * The return value is whatever externalStorage held when the call started or after a
     * synchronous check. When permission has to be requested, the answer arrives later in the
     * callback, so the call returns false and the grant callback posts the file-explorer event
     * for pendingExplorerVmCode. The callers post the event themselves only on true.
     */
    public boolean getExternalStorage(String type) {
        // A synchronous grant sets the flag and returns true right away. Otherwise the request
        // runs asynchronously and this call returns false.
        try {
            if (XXPermissions.isGranted(getActivity(), Permission.Group.STORAGE)) {
                externalStorage = true;
            } else {
                externalStorage = false;
                // The request is tied to this fragment, so the result callbacks arrive only after
                // the system dialog closes, well after this method has returned.
                XXPermissions.with(this)
                        .permission(Permission.Group.STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    LogTool.d("== XXPermissions 授权成功");
                                    externalStorage = true;
                                } else {
                                    // A partial grant is treated the same as a full one, so the
                                    // file explorer still opens.
                                    externalStorage = true;
                                    LogTool.d("== XXPermissions 获取部分权限成功，但部分权限未正常授予");
                                }
                                // The code is read and cleared before posting, so one upload
                                // request produces at most one explorer event even if another
                                // grant arrives later.
                                String vmCode = pendingExplorerVmCode;
                                pendingExplorerVmCode = null;
                                if (ValueUtils.isStrNotEmpty(vmCode)) {
                                    LiveEventBus.get(Constants.SP_APP_DATA_EVENT_FILE_EXPLORER_PERSONAL).post(new OpenFileExplorerEvent(new ArrayList<>(), vmCode, Constants.APP_DATA_SINGLE));
                                } else {
                                    // With no pending phone, a grant opens the system file list
                                    // through FileManager instead of posting an event.
                                    FileManager.getInstance().getSystemFiles(getAttachActivity());
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // A permanent denial opens the app's permission settings page,
                                // because the system dialog can no longer be shown.
                                if (never) {
                                    externalStorage = false;
                                    LogTool.d("== XXPermissions 被永久拒绝授权，请手动授予外部存储权限权限");
                                    //如果是被永久拒绝就跳转到应用权限系统设置页面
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
        } catch (Throwable throwable) {
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
        }
        return externalStorage;
    }


    /**
     * Called from initData only while the application's coupon flag is set. The result is handled
     * by code 999, which may show the coupon dialog.
     */
    private void queryCouponList() {
        //查询优惠券列表
        long currentTimeMillis = new Date().getTime();
        HashMap<String, Object> params = new HashMap<>();
        Gson gson = new Gson();
        // The empty map serialises to "{}", so the request sends an empty JSON object; the server
        // picks the user from the session that NewOkHttpPersonal carries.
        String jsonParams = gson.toJson(params);
        LogTool.d("获取用户优惠券 queryCouponList " + jsonParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        try {
            NewOkHttpPersonal.getOkHttp(getAttachActivity())
                    .request(RequestType.POST, InsHttpApi.queryCouponList(),
                            new ResDataListener() {
                                @Override
                                public void onStart(long qrsCode) {
                                    LogTool.d("queryCouponList =======qrsCode  " + qrsCode + " onStart ");
                                    showDialog();
                                }

                                @Override
                                public void onSuccess(String res, int code, long qrsCode) {
                                    LogTool.d("queryCouponList =======qrsCode  " + qrsCode + " response " + res);
                                    hideDialog();
                                    List<CouponInfo> couponInfoList = JSON.parseArray(res, CouponInfo.class);
                                    if (ValueUtils.isListNotEmpty(couponInfoList)) {
                                        // New coupons are appended before code 999 is posted, so
                                        // updateQueryCouponList sees every coupon received so far.
                                        couponInfoArrayList.addAll(couponInfoList);
                                    }
                                    handler.sendEmptyMessage(999);

                                }

                                @Override
                                public void onFailure(Message message, int code, long qrsCode) {
                                    LogTool.d("queryCouponList =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                                    hideDialog();
                                    handler.sendEmptyMessage(3);
                                }

                                @Override
                                public void onError(String res, int code, long qrsCode) {
                                    LogTool.d("queryCouponList =======qrsCode  " + qrsCode + " onError " + res);
                                    hideDialog();
                                    handler.sendEmptyMessage(3);
                                }
                            }, requestBody, false, currentTimeMillis);
        } catch (Throwable throwable) {
        }
    }


    /**
     * Information-only dialog with just the right button; both the close control and the button
     * dismiss it.
     */
    private void showRestartPhoneDialog() {
        CommonMsgDialog2 commonMsgDialog2 = new CommonMsgDialog2(getAttachActivity());
        commonMsgDialog2.setTitleText(getString(R.string.tips_title_str)).setVisibilityForRight(true).setVisibilityForLift(false).setMsgText(getString(R.string.tips_msg_new_function_now_line_str)).setRightBtnText(getString(R.string.i_see_btn_str)).setCloseDialog(view -> commonMsgDialog2.dismiss()).setRightBtnOnClickListener(view -> commonMsgDialog2.dismiss());
        commonMsgDialog2.setCancelable(true);
        commonMsgDialog2.setCanceledOnTouchOutside(true);
        commonMsgDialog2.show();
    }


    /**
     * Builds the shortcut menu each time it opens. Every item first dismisses the popup, then acts
     * on the current infoCloudPhoneInfoList.
     */
    public void showMenusPopWindow(View anchorView) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_shortcut_menus, null);
        //处理popWindow 显示内容
        contentView.getHeight();
        // contentView is inflated but not yet laid out, so getWidth returns 0 and popupWidth does
        // not change the offset computed below.
        int popupWidth = contentView.getWidth();
        DeviceUtils.getScreenHeight(getActivity());
        int screenWidth = (int) DeviceUtils.getScreenWidth(getActivity());
        LinearLayout ll_add_new_cp = (LinearLayout) contentView.findViewById(R.id.ll_add_new_cp);
        LinearLayout ll_renew = (LinearLayout) contentView.findViewById(R.id.ll_renew);
        LinearLayout ll_update_file = (LinearLayout) contentView.findViewById(R.id.ll_update_file);
        LinearLayout ll_batch_update_file = (LinearLayout) contentView.findViewById(R.id.ll_batch_update_file);
        LinearLayout ll_display_mode = (LinearLayout) contentView.findViewById(R.id.ll_display_mode);
        LinearLayout ll_group_management = (LinearLayout) contentView.findViewById(R.id.ll_group_management);
        /*** 新增云手机*/
        ll_add_new_cp.setOnClickListener(view -> {
            // mCustomPopWindow is assigned only after these listeners are created, but they can
            // fire only once the popup is shown, by which time the field is set.
            mCustomPopWindow.dissmiss();
            try {
                getAttachActivity().finish();
                ActivityManager.getInstance().finishAllExcept(MainActivity.class.getName());
                LiveEventBus.get(Constants.SP_APP_DATA_EVENT_SHOW_TAB).post(2);
                LiveEventBus.get(Constants.RED_BYTE).post("");
            } catch (Throwable throwable) {
                LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
            }
        });
        /*** 续费*/
        ll_renew.setOnClickListener(view -> {
            mCustomPopWindow.dissmiss();
            try {
                ActivityOperatePersonalManager.getInstance().startCloudPhoneRenewActivity(getAttachActivity());
            } catch (Throwable throwable) {
                LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
            }
        });

        /*** 单文件上传*/
        ll_update_file.setOnClickListener(view -> {
            // Single upload needs at least one phone; with an empty list the user is sent to
            // MainActivity tab 2 instead.
            mCustomPopWindow.dissmiss();
            if (ValueUtils.isListNotEmpty(infoCloudPhoneInfoList)) {
                showSelectCloudPhoneDialog(1);
            } else {
                try {
                    getAttachActivity().finish();
                    ActivityManager.getInstance().finishAllExcept(MainActivity.class.getName());
                    LiveEventBus.get(Constants.SP_APP_DATA_EVENT_SHOW_TAB).post(2);
                    LiveEventBus.get(Constants.RED_BYTE).post("");
                } catch (Throwable throwable) {
                    LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
                }
            }
        });
        /*** 批量文件上传*/
        ll_batch_update_file.setOnClickListener(view -> {
            mCustomPopWindow.dissmiss();
            // Batch upload receives the whole list, including any extra entries from case 2.
            if (ValueUtils.isListNotEmpty(infoCloudPhoneInfoList)) {
                try {
                    ActivityOperatePersonalManager.getInstance().startBatchFileUpLoadActivity(getAttachActivity(), infoCloudPhoneInfoList);
                } catch (Throwable throwable) {
                    LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
                }
            } else {
                try {
                    getAttachActivity().finish();
                    ActivityManager.getInstance().finishAllExcept(MainActivity.class.getName());
                    LiveEventBus.get(Constants.SP_APP_DATA_EVENT_SHOW_TAB).post(2);
                    LiveEventBus.get(Constants.RED_BYTE).post("");
                } catch (Throwable throwable) {
                    LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
                }
            }
        });
        /*** 显示方式*/
        ll_display_mode.setOnClickListener(view -> {
            mCustomPopWindow.dissmiss();
            showCloudPhoneModeSelectDialog();
        });
        /*** 分组管理*/
        ll_group_management.setOnClickListener(view -> {
            mCustomPopWindow.dissmiss();
            try {
                ActivityOperatePersonalManager.getInstance().startActivity(getAttachActivity(), GroupManagementPersonalActivity.class);
            } catch (Throwable throwable) {
                LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
            }
        });
        // With popupWidth 0 the shift is a quarter of the screen width minus DipPx.dip2px(8): a
        // 1080 px screen gives 270 minus that pixel value, applied as a negative x offset so the
        // popup sits left of the anchor.
        if (screenWidth > 0) {
            screenWidth = ((screenWidth - popupWidth) / 4) - DipPx.dip2px(getAttachActivity(), 8);
        } else {
            screenWidth = popupWidth;
        }
        //创建并显示popWindow
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getAttachActivity())
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) // 控制亮度
                .create()
                .showAsDropDown(anchorView, -screenWidth, 10, 100);

    }


    private CloudPhonePersonalSettingDialog settingDialog;

    /**
     * Opens a fresh settings dialog for one phone and stores it in settingDialog. Lambdas that
     * read settingDialog read the field at click time, so they act on the most recently opened
     * dialog.
     */
    public void showCloudPhoneSettingDialog(InfoCloudPhoneInfo infoCloudPhoneInfo) {
        // getSaveTimeStr unboxes the Long, so getSaveTime must not return null.
        String saveTimeStr = getSaveTimeStr(infoCloudPhoneInfo.getSaveTime());
        settingDialog = new CloudPhonePersonalSettingDialog(getAttachActivity());
        settingDialog.setGoodsType(infoCloudPhoneInfo.getGoodsType()).setInfoVmCode(infoCloudPhoneInfo.getVmCode()).setGoodsName(infoCloudPhoneInfo.getGoodsName()).setSaveTime(saveTimeStr).setCloseOnClickListener(view -> settingDialog.dismiss()).setUpdateOnClickListener(view -> {
            // The update button reloads the list without dismissing the dialog.
            getBuyGoodsList(true);
            getBuyGoodsGroupList();
            getBuyGoodsGroupList(false, null);
        })
                .setCloudPhoneImgOnClickListener(view -> {
                    try {
                        // The flag is raised before launching playback, so the token observer
                        // later knows to dismiss this dialog.
                        isCloudPhoneDialog = true;
                        ActivityOperatePersonalManager.getInstance().startVideoPlayActivity(getAttachActivity(), infoCloudPhoneInfo.getServerToken(), infoCloudPhoneInfo.getUserId(), infoCloudPhoneInfo.getVmCode());
                    } catch (Throwable throwable) {
                        LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
                    }
                }).setOpenPhoneOnClickListener(view -> {
                    try {
                        isCloudPhoneDialog = true;
                        ActivityOperatePersonalManager.getInstance().startVideoPlayActivity(getAttachActivity(), infoCloudPhoneInfo.getServerToken(), infoCloudPhoneInfo.getUserId(), infoCloudPhoneInfo.getVmCode());
                    } catch (Throwable throwable) {
                        LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
                    }
                })
                .setRenewClickListener(view -> {
                    List<InfoCloudPhoneInfo> infoCloudPhoneInfos = new ArrayList<>();
                    infoCloudPhoneInfos.add(infoCloudPhoneInfo);
                    try {
                        ActivityOperatePersonalManager.getInstance().startCloudPhoneGoodsSelectActivity(getAttachActivity(), infoCloudPhoneInfos, CloudPhoneApplication.getApplication().getGoodsClassInfoLisDataList());
                    } catch (Throwable throwable) {
                        LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
                    }
                }).setUploadFilesOnClickListener(view -> {
                    // The vmCode is stored before asking for permission because an asynchronous
                    // grant reads it from the field; on a synchronous grant it is cleared and the
                    // event is posted here.
                    pendingExplorerVmCode = infoCloudPhoneInfo.getVmCode();
                    if (getExternalStorage("2")) {
                        pendingExplorerVmCode = null;
                        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_FILE_EXPLORER_PERSONAL).post(new OpenFileExplorerEvent(new ArrayList<>(), infoCloudPhoneInfo.getVmCode(), Constants.APP_DATA_SINGLE));
                    }
                }).setRestartPhoneOnClickListener(view -> showRestartPhoneDialog(infoCloudPhoneInfo.getVmCode(), settingDialog)).setRestoreFactoryOnClickListener(view -> showReBootPhoneDialog(infoCloudPhoneInfo.getVmCode(), settingDialog)).setChangeDeviceOnClickListener(view -> {
                    // The dialog is dismissed before starting the one-click new-phone screen, with
                    // the phone object passed along.
                    settingDialog.dismiss();
                    try {
                        ActivityOperatePersonalManager.getInstance().startOneClickNewCloudPhoneActivity(getActivity(), infoCloudPhoneInfo);
                    } catch (Throwable throwable) {
                        LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
                    }
                })
                .setAuthorizePhonesOnClickListener(view -> {
                    try {
                        ActivityOperatePersonalManager.getInstance().startActivity(getAttachActivity(), ActivationCodePersonalActivity.class);
                    } catch (Throwable throwable) {
                        LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
                    }
                })
                .setCopyOnClickListener(view -> {
                    try {
                        // The toast showing the copied code appears only if the copy did not
                        // throw; failure shows its own toast and returns.
                        AppTool.copy(getApplication(), infoCloudPhoneInfo.getVmCode());
                    } catch (Throwable throwable) {
                        ToastIos.getInstance().show("复制失败 ");
                        return;
                    }
                    ToastIos.getInstance().show("复制云手机编号 " + infoCloudPhoneInfo.getVmCode());
                })
                .setDeviceNameOnClickListener(view -> {
                    DeviceNameDialog deviceNameDialog = new DeviceNameDialog(getAttachActivity());
                    deviceNameDialog.setCloseDialog(v -> deviceNameDialog.dismiss()).setOkOnClickListener(v -> {
                        // A blank or whitespace-only name is rejected with a toast and keeps the
                        // dialog open.
                        String editTextDeviceName = deviceNameDialog.getEditTextDeviceName().trim();
                        if (ValueUtils.isStrEmpty(editTextDeviceName)) {
                            ToastIos.getInstance().show("设备名称不能为空");
                        } else {
                            deviceNameDialog.dismiss();
                            // buyType is 2 when goodsType equals either of the two literals
                            // checked here and 1 otherwise; getGoodsType must be non-null for
                            // equals to be called.
                            int type = 1;
                            if (infoCloudPhoneInfo.getGoodsType().equals("万能") || infoCloudPhoneInfo.getGoodsType().equals("新增")) {
                                type = 2;
                            }
                            updateInstance(infoCloudPhoneInfo.getVmCode(), deviceNameDialog.getEditTextDeviceName(), type, settingDialog);
                        }
                    });
                    deviceNameDialog.setCancelable(true);
                    deviceNameDialog.setCanceledOnTouchOutside(true);
                    deviceNameDialog.show();

                })
                .setNewDeviceOnClickListener(view -> {
                    CommonMsgDialog2 commonMsgDialog2 = new CommonMsgDialog2(getAttachActivity());
                    // Confirming closes both dialogs and sends newPad; cancelling closes only the
                    // confirmation.
                    commonMsgDialog2.setTitleText(getString(R.string.tips_title_str)).setVisibilityForRight(true).setVisibilityForLift(true).setMsgText("一键新机推荐先要恢复出厂，一键新机之后再重启设备，是否确定一键新机？").setRightBtnText(getString(R.string.ok_str)).setLeftBtnText(getString(R.string.cancel_text)).setCloseDialog(v -> commonMsgDialog2.dismiss()).setRightBtnOnClickListener(v -> {
                        commonMsgDialog2.dismiss();
                        settingDialog.dismiss();
                        newPad(infoCloudPhoneInfo.getVmCode());
                    }).setLeftBtnOnClickListener(v -> {
                        commonMsgDialog2.dismiss();
                    });
                    commonMsgDialog2.setCancelable(true);
                    commonMsgDialog2.setCanceledOnTouchOutside(true);
                    commonMsgDialog2.show();
                })

        ;
        // Image and name are applied after the builder chain, right before show.
        settingDialog.upDateCloudPhoneImg(infoCloudPhoneInfo.getImagePath());
        settingDialog.setDeviceNameText(infoCloudPhoneInfo.getNickName());
        settingDialog.setCancelable(true);
        settingDialog.setCanceledOnTouchOutside(true);
        settingDialog.show();
    }


    /**
     * Posts the phone code under the key padCode. Success only shows a toast; the list is not
     * reloaded.
     */
    private void newPad(String instanceCode) {
        long currentTimeMillis = new Date().getTime();
        HashMap<String, Object> params = new HashMap<>();
        params.put("padCode", instanceCode);
        Gson gson = new Gson();
        String jsonParams = gson.toJson(params);
        LogTool.d("一键新机 newPad " + jsonParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        try {
            NewOkHttpPersonal.getOkHttp(getAttachActivity())
                    .request(RequestType.POST, InsHttpApi.newPad(),
                            new ResDataListener() {
                                @Override
                                public void onStart(long qrsCode) {
                                    LogTool.d("newPad =======qrsCode  " + qrsCode + " onStart ");
                                    showDialog();
                                }

                                @Override
                                public void onSuccess(String res, int code, long qrsCode) {
                                    LogTool.d("newPad =======qrsCode  " + qrsCode + " res " + res);
                                    hideDialog();
                                    ToastIos.getInstance().show("操作成功");
                                }

                                @Override
                                public void onFailure(Message message, int code, long qrsCode) {
                                    LogTool.d("newPad =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                                    hideDialog();
                                }

                                @Override
                                public void onError(String res, int code, long qrsCode) {
                                    LogTool.d("newPad =======qrsCode  " + qrsCode + " onError " + res);
                                    hideDialog();
                                    showErrorToast(res);
                                }
                            }, requestBody, false, currentTimeMillis);
        } catch (Throwable throwable) {
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
        }
    }


    /**
     * Renames a phone; instanceCode, buyType and nickName form the JSON body. On success the
     * settings dialog is closed and the full list is reloaded so the new name appears.
     */
    private void updateInstance(String instanceCode, String nickName, int buyType, CloudPhonePersonalSettingDialog settingDialog) {
        long currentTimeMillis = new Date().getTime();
        HashMap<String, Object> params = new HashMap<>();
        params.put("instanceCode", instanceCode);
        params.put("buyType", buyType);
        params.put("nickName", nickName);
        Gson gson = new Gson();
        String jsonParams = gson.toJson(params);
        LogTool.d("修改实例昵称 updateInstance " + jsonParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        try {
            NewOkHttpPersonal.getOkHttp(getAttachActivity())
                    .request(RequestType.POST, InsHttpApi.updateInstance(),
                            new ResDataListener() {
                                @Override
                                public void onStart(long qrsCode) {
                                    LogTool.d("updateInstance =======qrsCode  " + qrsCode + " onStart ");
                                    showDialog();
                                }

                                @Override
                                public void onSuccess(String res, int code, long qrsCode) {
                                    LogTool.d("updateInstance =======qrsCode  " + qrsCode + " res " + res);
                                    hideDialog();
                                    ToastIos.getInstance().show("修改成功");
                                    if (settingDialog != null) {
                                        settingDialog.dismiss();
                                    }

                                    // The same three queries as getUpdateCloudPhoneEvent, but here
                                    // the group label is not reset.
                                    getBuyGoodsList(true);
                                    getBuyGoodsGroupList();
                                    getBuyGoodsGroupList(false, null);
                                }

                                @Override
                                public void onFailure(Message message, int code, long qrsCode) {
                                    LogTool.d("updateInstance =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                                    hideDialog();
                                }

                                @Override
                                public void onError(String res, int code, long qrsCode) {
                                    LogTool.d("updateInstance =======qrsCode  " + qrsCode + " onError " + res);
                                    hideDialog();
                                    showErrorToast(res);
                                }
                            }, requestBody, false, currentTimeMillis);
        } catch (Throwable throwable) {
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
        }
        //更新实例昵称
    }


    /**
     * Loads the carousel images without a loading dialog. Code 88 is posted on every success, even
     * when the response is empty.
     */
    private void getImageList() {
        long currentTimeMillis = new Date().getTime();
        HashMap<String, Object> params = new HashMap<>();
        Gson gson = new Gson();
        String jsonParams = gson.toJson(params);
        LogTool.d("获取轮播图列表 getImageList " + jsonParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        try {
            NewOkHttpPersonal.getOkHttp(getAttachActivity())
                    .request(RequestType.POST, InsHttpApi.getImageList(),
                            new ResDataListener() {
                                @Override
                                public void onStart(long qrsCode) {
                                    LogTool.d("getImageList =======qrsCode  " + qrsCode + " onStart ");
                                }

                                @Override
                                public void onSuccess(String res, int code, long qrsCode) {
                                    LogTool.d("getImageList =======qrsCode  " + qrsCode + " response " + res);
                                    List<IndexAdsImage> indexAdsImages = JSON.parseArray(res, IndexAdsImage.class);
                                    // An empty response keeps the previous images, so the carousel
                                    // is rebuilt from the old list.
                                    if (ValueUtils.isListNotEmpty(indexAdsImages)) {
                                        indexAdsImageList.clear();
                                        indexAdsImageList.addAll(indexAdsImages);
                                    }
                                    handler.sendEmptyMessage(88);
                                }

                                @Override
                                public void onFailure(Message message, int code, long qrsCode) {
                                    LogTool.d("getImageList =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                                }

                                @Override
                                public void onError(String res, int code, long qrsCode) {
                                    LogTool.d("getImageList =======qrsCode  " + qrsCode + " onError " + res);
                                }
                            }, requestBody, false, currentTimeMillis);
        } catch (Throwable throwable) {
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
        }
    }


    /**
     * Fallback when the user owns no phones: loads recommended packages and signals code 1, or
     * clears the phones and signals code 2 on failure.
     */
    private void getGoodsList() {
        //套餐推荐应用
        long currentTimeMillis = new Date().getTime();
        HashMap<String, Object> params = new HashMap<>();
        Gson gson = new Gson();
        String jsonParams = gson.toJson(params);
        LogTool.d("获取套餐推荐应用列表 getGoodsList " + jsonParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        try {
            NewOkHttpPersonal.getOkHttp(getAttachActivity())
                    .request(RequestType.POST, InsHttpApi.getGoodsList(),
                            new ResDataListener() {
                                @Override
                                public void onStart(long qrsCode) {
                                    LogTool.d("getGoodsList =======qrsCode  " + qrsCode + " onStart ");
                                }

                                @Override
                                public void onSuccess(String res, int code, long qrsCode) {
                                    LogTool.d("getGoodsList =======qrsCode  " + qrsCode + " response " + res);
                                    List<PurchasePackageInfo> purchasePackageInfos = JSON.parseArray(res, PurchasePackageInfo.class);
                                    if (ValueUtils.isListNotEmpty(purchasePackageInfos)) {
                                        purchasePackageInfoList.clear();
                                        purchasePackageInfoList.addAll(purchasePackageInfos);
                                    }
                                    // Posted even when the response is empty, so the screen still
                                    // switches on whatever purchasePackageInfoList holds.
                                    handler.sendEmptyMessage(1);
                                }

                                @Override
                                public void onFailure(Message message, int code, long qrsCode) {
                                    LogTool.d("getGoodsList =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                                    // On failure the phone list is cleared and code 2 re-renders
                                    // it, which leaves only the two entries that case adds.
                                    infoCloudPhoneInfoList.clear();
                                    handler.sendEmptyMessage(2);
                                }

                                @Override
                                public void onError(String res, int code, long qrsCode) {
                                    LogTool.d("getGoodsList =======qrsCode  " + qrsCode + " onError " + res);
                                    infoCloudPhoneInfoList.clear();
                                    handler.sendEmptyMessage(2);
                                }
                            }, requestBody, false, currentTimeMillis);
        } catch (Throwable throwable) {
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
        }
    }


    /**
     * padCodes is sent as a one-element list. Success posts code 66 with the vmCode in obj for the
     * confirmation toast.
     */
    private void getCloudPhoneReboot(String vmCode) {
        //重启云手机实例
        long currentTimeMillis = new Date().getTime();
        List<String> padCodes = new ArrayList<>();
        padCodes.add(vmCode);
        HashMap<String, Object> params = new HashMap<>();
        params.put("padCodes", padCodes);
        Gson gson = new Gson();
        String jsonParams = gson.toJson(params);
        LogTool.d("重启云手机实例 getCloudPhoneReboot " + jsonParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        try {
            NewOkHttpPersonal.getOkHttp(getAttachActivity())
                    .request(RequestType.POST, InsHttpApi.getCloudPhoneReboot(),
                            new ResDataListener() {
                                @Override
                                public void onStart(long qrsCode) {
                                    LogTool.d("getCloudPhoneReboot =======qrsCode  " + qrsCode + " onStart ");
                                    showDialog();
                                }

                                @Override
                                public void onSuccess(String res, int code, long qrsCode) {
                                    LogTool.d("getCloudPhoneReboot =======qrsCode  " + qrsCode + " res " + res);
                                    hideDialog();
                                    // A new Message carries both the code and the vmCode, since
                                    // sendEmptyMessage cannot carry obj.
                                    Message message = new Message();
                                    message.what = 66;
                                    message.obj = vmCode;
                                    handler.sendMessage(message);
                                }

                                @Override
                                public void onFailure(Message message1, int code, long qrsCode) {
                                    LogTool.d("getCloudPhoneReboot =======qrsCode  " + qrsCode + " onFailure " + message1.obj.toString());
                                    hideDialog();
                                }

                                @Override
                                public void onError(String res, int code, long qrsCode) {
                                    LogTool.d("getCloudPhoneReboot =======qrsCode  " + qrsCode + " onError " + res);
                                    hideDialog();
                                }
                            }, requestBody, false, currentTimeMillis);
        } catch (Throwable throwable) {
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
        }
    }

    /**
     * Main phone query. A non-empty result replaces the list, stores it in the application cache
     * and redraws through code 2. An empty or failed result falls back to getGoodsList.
     */
    private void getBuyGoodsList(boolean isShowLoadingDialog) {
        long currentTimeMillis = new Date().getTime();
        HashMap<String, Object> params = new HashMap<>();
        Gson gson = new Gson();
        String jsonParams = gson.toJson(params);
        LogTool.d("获取用户购买的云手机列表 getBuyGoodsList " + jsonParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        try {
            NewOkHttpPersonal.getOkHttp(getAttachActivity())
                    .request(RequestType.POST, InsHttpApi.getBuyGoodsList(),
                            new ResDataListener() {
                                @Override
                                public void onStart(long qrsCode) {
                                    LogTool.d("getBuyGoodsList =======qrsCode  " + qrsCode + " onStart ");
                                    // hideDialog runs in every outcome regardless of this flag, so
                                    // calls made without a dialog also hide any dialog another
                                    // request opened.
                                    if (isShowLoadingDialog) {
                                        showDialog();
                                    }
                                }

                                @Override
                                public void onSuccess(String res, int code, long qrsCode) {
                                    LogTool.d("getBuyGoodsList onSuccess =======qrsCode  " + qrsCode + " response " + res);
                                    hideDialog();
                                    List<InfoCloudPhoneInfo> infoCloudPhoneInfos = JSON.parseArray(res, InfoCloudPhoneInfo.class);
                                    if (ValueUtils.isListNotEmpty(infoCloudPhoneInfos)) {
                                        infoCloudPhoneInfoList.clear();
                                        infoCloudPhoneInfoList.addAll(infoCloudPhoneInfos);
                                        // The application cache is what initCloudPhoneListData
                                        // reads on the next start, so the cached list is shown
                                        // first.
                                        CloudPhoneApplication.getApplication().setInfoCloudPhoneInfoList(infoCloudPhoneInfos);
                                        handler.sendEmptyMessage(2);
                                    } else {
                                        // Storing an empty list clears the cache, so the next
                                        // start does not show phones the user no longer owns.
                                        infoCloudPhoneInfoList.clear();
                                        CloudPhoneApplication.getApplication().setInfoCloudPhoneInfoList(new ArrayList<>());
                                        getGoodsList();
                                    }
                                }

                                @Override
                                public void onFailure(Message message, int code, long qrsCode) {
                                    LogTool.d("getBuyGoodsList =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                                    hideDialog();
                                    // Failures also query the recommended packages, so the screen
                                    // still has content to show.
                                    handler.sendEmptyMessage(3);
                                    getGoodsList();
                                }

                                @Override
                                public void onError(String res, int code, long qrsCode) {
                                    LogTool.d("getBuyGoodsList =======qrsCode  " + qrsCode + " onError " + res);
                                    hideDialog();
                                    handler.sendEmptyMessage(3);
                                    getGoodsList();
                                }
                            }, requestBody, false, currentTimeMillis);
        } catch (Throwable throwable) {
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
        }
    }


    /**
     * Shows the coupon dialog for the first coupon whose usedState is "unbound". With usedStates
     * [used, unbound, unbound] the loop stops at index 1 and shows that coupon; with no unbound
     * coupon nothing is shown.
     */
    private void updateQueryCouponList() {

        boolean isFlag = false;
        CouponInfo queryCouponInfo = null;
        for (CouponInfo couponListBean : couponInfoArrayList) {
            if ("unbound".equals(couponListBean.getUsedState())) {
                isFlag = true;
                queryCouponInfo = couponListBean;
                break;
            } else {
                // The break on a match means isFlag is true after the loop only when some coupon
                // matched.
                isFlag = false;
            }
        }
        if (isFlag) {
            showQueryCouponDialog(queryCouponInfo);
        }
    }


    /**
     * Both buttons clear the application's coupon flag, so initData stops querying coupons;
     * use-now also navigates to MainActivity tab 2.
     */
    private void showQueryCouponDialog(CouponInfo queryCouponInfo) {
        couponRedEnvelopeDialog = new CouponRedEnvelopeDialog(getAttachActivity());
        // The expiration time is formatted by DateTool and wrapped in the validity prefix and
        // suffix text.
        String timeStr = DateTool.getDataStr(queryCouponInfo.getExpirationTime());
        couponRedEnvelopeDialog.setCouponAmount(queryCouponInfo.getCouponAmount() + "").setExpirationTime("有效期：" + timeStr + "日止").setCloseOnClickListener(view -> {
            couponRedEnvelopeDialog.dismiss();
            CloudPhoneApplication.getApplication().updateShowCouponInfo(false);
        }).setNowUsrOnClickListener(view -> {
            couponRedEnvelopeDialog.dismiss();
            CloudPhoneApplication.getApplication().updateShowCouponInfo(false);
            try {
                getAttachActivity().finish();
                ActivityManager.getInstance().finishAllExcept(MainActivity.class.getName());
                LiveEventBus.get(Constants.SP_APP_DATA_EVENT_SHOW_TAB).post(2);
                LiveEventBus.get(Constants.RED_BYTE).post("");
            } catch (Throwable throwable) {
                LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
            }
        });
        // Not cancellable by back or outside touch, so only the two buttons, which both clear the
        // flag, can close it.
        couponRedEnvelopeDialog.setCancelable(false);
        couponRedEnvelopeDialog.setCanceledOnTouchOutside(false);
        couponRedEnvelopeDialog.show();
    }


    /**
     * Each call builds a new adapter from indexAdsImageList and starts a new executor.
     */
    private void updateIndexAdsImage() {
        HorizontalVpAdapter hVpAdapter = new HorizontalVpAdapter(getAttachActivity(), indexAdsImageList);
        vp2_index_ads_imager.setAdapter(hVpAdapter);
        // The listener keeps currentItem in step with manual swipes, so auto-advance continues
        // from the page the user left.
        vp2_index_ads_imager.setOnPageChangeListener(new MyOnPageChangeListener());
        try {
            startScheduledExecutor();
        } catch (Throwable throwable) {
        }
    }


    /**
     * 页面切换监听器
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // oldPosition is written here but not read anywhere in this class.
            currentItem = position;
            oldPosition = position;
        }
    }


    /**
     * 图像自动轮换任务
     */
    private class MyPagerTask implements Runnable {
        @Override
        public void run() {
            try {
                // Runs on the executor thread and only advances the index, leaving the ViewPager
                // change to handler case 89. With 3 images the index goes 1, 2, 3, 0; ViewPager
                // clamps an index past the last page to the last page.
                currentItem++;
                if (currentItem > indexAdsImageList.size()) {
                    currentItem = 0;
                }
                // Exceptions are caught because an exception thrown from a scheduleAtFixedRate
                // task cancels all its later runs.
                handler.sendEmptyMessage(89);
            } catch (Throwable throwable) {
            }
        }
    }


    /**
     * 开启轮播
     */
    public void startScheduledExecutor() {
        // The first advance comes 2 s after start and then one every 4 s.
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        // 在指定延时时间后执行一定频率的间隔执行任务
        // 2s为delay 4s为任务执行间隔时间
        scheduledExecutor.scheduleAtFixedRate(new MyPagerTask(), 2, 4, TimeUnit.SECONDS);
    }


    /**
     * 关闭轮播
     */
    public void stopScheduledExecutor() {
        // shutdown stops further scheduled runs; a task already running completes.
        if (ValueUtils.isNotEmpty(scheduledExecutor)) {
            scheduledExecutor.shutdown();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Stopping happens in onDestroy rather than onDestroyView, so the task can keep
            // posting code 89 while the view is gone.
            stopScheduledExecutor();
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE_PERSONAL, UpdateCloudPhoneEvent.class).removeObserver(updateCloudPhoneObserver);
        LiveEventBus.get(Constants.SP_APP_DATA__LOGIN_SUCCESS, LoginSuccessEvent.class).removeObserver(loginSuccessObserver);
        LiveEventBus.get(Constants.SP_APP_DATA_CLOUD_PHONE_TOKEN, String.class).removeObserver(cloudPhoneTokenObserver);
    }

    /**
     * Current pager page. Written by the pager listener, read by the renew button, and restored
     * whenever the pager is rebuilt.
     */
    private int curIndex = 0;

    /**
     * Renders infoCloudPhoneInfoList in the mode stored on the application. Mode 1 builds one card
     * per entry into a pager, mode 2 hands the list to the grid adapter, and any other value only
     * updates the count label.
     */
    private void updateCloudPhoneListData() {
        try {
            // Old card views are removed before the new adapter is set, since a full set of cards
            // is inflated again below.
            vp_content.removeAllViews();
        } catch (Throwable throwable) {
        }
        int size = infoCloudPhoneInfoList.size();
        if (size > 0) {
            // The count subtracts the two entries added by case 2: with 5 entries the label shows
            // (3). This assumes those entries are present whenever size is above zero.
            tv_all_device_num.setText(getActivity().getResources().getString(R.string.all_device_2_str) + "(" + (size - 2) + ")");
        } else {
            tv_all_device_num.setText(getString(R.string.all_device_str));
        }
        viewsCloudPhone = new ArrayList<>();
        int cloudPhonePersonalMode = CloudPhoneApplication.getApplication().getCloudPhonePersonalMode();
        if (1 == cloudPhonePersonalMode) {
            // Mode 1 does not auto-refresh, so any pending 99 message is dropped.
            handler.removeMessages(99);
            vp_content.setVisibility(View.VISIBLE);
            gv_cloud_phone.setVisibility(View.GONE);
            ll_auto_refresh.setVisibility(View.GONE);
            // The renew button appears only with more than two entries, that is, at least one real
            // phone beyond the two extras.
            if (ValueUtils.isListNotEmpty(infoCloudPhoneInfoList) & infoCloudPhoneInfoList.size() > 2) {
                tv_my_renew.setText(getString(R.string.add_free_str));
                fl_my_renew.setVisibility(View.VISIBLE);
            }
            if (ValueUtils.isListNotEmpty(infoCloudPhoneInfoList)) {
                ll_cloud_phone.setVisibility(View.VISIBLE);
                ll_goods_list.setVisibility(View.GONE);
            } else {
                ll_cloud_phone.setVisibility(View.GONE);
                fl_my_renew.setVisibility(View.GONE);
                ll_goods_list.setVisibility(View.VISIBLE);
            }
            // Each card shows one of three layouts: a normal card when imagePath is set, a
            // separate card for the vmCode literal, and a new-phone card for any other vmCode or
            // none.
            for (InfoCloudPhoneInfo infoCloudPhoneInfo : infoCloudPhoneInfoList) {
                View cardView = mInflater.inflate(R.layout.layout_home_cloud_phone_list_adapter, null);
                //正常显示
                View cv_home_cloud_phone_list = cardView.findViewById(R.id.cv_home_cloud_phone_list);
                //新机推荐
                View ll_home_new_cloud_phone = cardView.findViewById(R.id.ll_home_new_cloud_phone);
                //字节加速
                View ll_home_byte_cloud_phone = cardView.findViewById(R.id.ll_home_byte_cloud_phone);
                View ll_cloud_phone_setting = cardView.findViewById(R.id.ll_cloud_phone_setting);

                TextView tv_goodsType = (TextView) cardView.findViewById(R.id.tv_goodsType);
                TextView tv_goodsName = (TextView) cardView.findViewById(R.id.tv_goodsName);
                TextView tv_saveTime = (TextView) cardView.findViewById(R.id.tv_saveTime);
                TextView id_renew = (TextView) cardView.findViewById(R.id.id_renew);
                View fl_cloud_phone_logo = cardView.findViewById(R.id.fl_cloud_phone_logo);
                RelativeLayout rl_new_pay = (RelativeLayout) cardView.findViewById(R.id.rl_new_pay);
                ImageView iv_new_pay_close = (ImageView) cardView.findViewById(R.id.iv_new_pay_close);

                TextView tv_time_out = (TextView) cardView.findViewById(R.id.tv_time_out);
                TextView tv_login_bt = (TextView) cardView.findViewById(R.id.tv_login_bt);
                //图片
                ImageView iv_logo = (ImageView) cardView.findViewById(R.id.iv_logo);
                //索引
                TextView tv_dot = (TextView) cardView.findViewById(R.id.tv_dot);
                //云手机名称
                TextView tv_device_type = (TextView) cardView.findViewById(R.id.tv_device_type);

                /**云手机*/
                if (ValueUtils.isStrNotEmpty(infoCloudPhoneInfo.getImagePath())) {
                    /***正常显示*/
                    cv_home_cloud_phone_list.setVisibility(View.VISIBLE);
                    ll_home_new_cloud_phone.setVisibility(View.GONE);
                    ll_home_byte_cloud_phone.setVisibility(View.GONE);

                    tv_goodsType.setText(infoCloudPhoneInfo.getGoodsType());
                    tv_goodsName.setText(infoCloudPhoneInfo.getGoodsName());
                    Long saveTime = infoCloudPhoneInfo.getSaveTime();
                    String saveTimeStr = getSaveTimeStr(saveTime);
                    tv_saveTime.setText(saveTimeStr);
                    tv_time_out.setText(getString(R.string.not_enough_time_str) + saveTimeStr);
                    tv_device_type.setText(infoCloudPhoneInfo.getNickName());
                    // The index label is the entry's number over the count without the two extras,
                    // e.g. 2/3.
                    tv_dot.setText(infoCloudPhoneInfo.getNo() + "/" + (infoCloudPhoneInfoList.size() - 2));
                    // saveTime is compared against 86400, the number of seconds in a day, the same
                    // unit getSaveTimeStr uses; under one day remaining the new-pay banner is
                    // shown.
                    if (saveTime < 1 * 24 * 60 * 60) {
                        rl_new_pay.setVisibility(View.VISIBLE);
                    } else {
                        rl_new_pay.setVisibility(View.GONE);
                    }
                    // Closing the banner only hides it on this card; the next render shows it
                    // again while the time is still under a day.
                    iv_new_pay_close.setOnClickListener(view -> rl_new_pay.setVisibility(View.GONE));
                    tv_login_bt.setOnClickListener(view -> {
                        List<InfoCloudPhoneInfo> infoCloudPhoneInfos = new ArrayList<>();
                        infoCloudPhoneInfos.add(infoCloudPhoneInfo);
                        try {
                            ActivityOperatePersonalManager.getInstance().startCloudPhoneGoodsSelectActivity(getAttachActivity(), infoCloudPhoneInfos, CloudPhoneApplication.getApplication().getGoodsClassInfoLisDataList());
                        } catch (Throwable throwable) {
                            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
                        }
                    });
                    // An empty listener makes the banner clickable, so a tap on the banner is
                    // consumed by it and goes no further.
                    rl_new_pay.setOnClickListener(view -> {
                    });
                    id_renew.setOnClickListener(view -> {
                        List<InfoCloudPhoneInfo> infoCloudPhoneInfos = new ArrayList<>();
                        infoCloudPhoneInfos.add(infoCloudPhoneInfo);
                        try {
                            ActivityOperatePersonalManager.getInstance().startCloudPhoneGoodsSelectActivity(getAttachActivity(), infoCloudPhoneInfos, CloudPhoneApplication.getApplication().getGoodsClassInfoLisDataList());
                        } catch (Throwable throwable) {
                            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
                        }

                    });
                    cv_home_cloud_phone_list.setOnClickListener(view -> {
                        try {
                            ActivityOperatePersonalManager.getInstance().startVideoPlayActivity(getAttachActivity(), infoCloudPhoneInfo.getServerToken(), infoCloudPhoneInfo.getUserId(), infoCloudPhoneInfo.getVmCode());
                        } catch (Throwable throwable) {
                            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
                        }
                    });
                    ll_cloud_phone_setting.setOnClickListener(view -> {
                        showCloudPhoneSettingDialog(infoCloudPhoneInfo);
                    });
                    fl_cloud_phone_logo.setOnClickListener(view -> {
                        showCloudPhoneSettingDialog(infoCloudPhoneInfo);
                    });
                    // ll_home_byte_cloud_phone is hidden in this branch, so this listener takes
                    // effect only if the view is later made visible.
                    ll_home_byte_cloud_phone.setOnClickListener(view -> {
                        ActivityManager.getInstance().finishAllExcept(MainActivity.class.getName());
                        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_SHOW_TAB).post(2);
                        LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE).post(new UpdateCloudPhoneEvent(true));
                        getAttachActivity().finish();
                    });
                    String imagePath = infoCloudPhoneInfo.getImagePath();

                    // Rounded corners of 20 dp on all four sides, with the default background
                    // image as placeholder.
                    CornerTransform transform = new CornerTransform(getActivity(), DipPx.dip2px(getActivity(), 20));
                    transform.setNeedCorner(true, true, true, true);
                    RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_cloud_phone_bg).transform(transform);
                    Glide.with(getActivity()).asBitmap().load(ValueUtils.isStrNotEmpty(imagePath) ? imagePath : R.mipmap.ic_cloud_phone_bg).apply(options).into(iv_logo);

                } else if (ValueUtils.isStrNotEmpty(infoCloudPhoneInfo.getVmCode())) {
                    // String equality against the literal selects the card set up by case 2; the
                    // same literal is excluded in showSelectCloudPhoneDialog.
                    if (infoCloudPhoneInfo.getVmCode().equals("12345678")) {
                        /***字节跳动*/
                        cv_home_cloud_phone_list.setVisibility(View.GONE);
                        ll_home_new_cloud_phone.setVisibility(View.GONE);
                        ll_home_byte_cloud_phone.setVisibility(View.VISIBLE);
                        ll_home_byte_cloud_phone.setOnClickListener(view -> {
                            ActivityManager.getInstance().finishAllExcept(MainActivity.class.getName());
                            LiveEventBus.get(Constants.SP_APP_DATA_EVENT_SHOW_TAB).post(2);
                            LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE).post(new UpdateCloudPhoneEvent(true));
                            getAttachActivity().finish();
                        });
                    } else {
                        /***新云手机 - 必须要重新新增*/
                        cv_home_cloud_phone_list.setVisibility(View.GONE);
                        ll_home_new_cloud_phone.setVisibility(View.VISIBLE);
                        ll_home_byte_cloud_phone.setVisibility(View.GONE);
                        ll_home_new_cloud_phone.setOnClickListener(view -> {
                            try {
                                getAttachActivity().finish();
                                ActivityManager.getInstance().finishAllExcept(MainActivity.class.getName());
                                LiveEventBus.get(Constants.SP_APP_DATA_EVENT_SHOW_TAB).post(2);
                                LiveEventBus.get(Constants.RED_BYTE).post("");
                            } catch (Throwable throwable) {
                                LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
                            }
                        });
                    }
                } else {
                    /***新云手机*/
                    cv_home_cloud_phone_list.setVisibility(View.GONE);
                    ll_home_new_cloud_phone.setVisibility(View.VISIBLE);
                    ll_home_byte_cloud_phone.setVisibility(View.GONE);
                    ll_home_new_cloud_phone.setOnClickListener(view -> {
                        try {
                            getAttachActivity().finish();
                            ActivityManager.getInstance().finishAllExcept(MainActivity.class.getName());
                            LiveEventBus.get(Constants.SP_APP_DATA_EVENT_SHOW_TAB).post(2);
                            LiveEventBus.get(Constants.RED_BYTE).post("");
                        } catch (Throwable throwable) {
                            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
                        }
                    });
                }
                viewsCloudPhone.add(cardView);
            }
            // A new adapter is created for the rebuilt card list rather than updating the old one.
            mAdpter = new ViewPagerAdapter(viewsCloudPhone);
            vp_content.setAdapter(mAdpter);
            // Restores the page the user was on before the redraw; curIndex is reset to 0 only in
            // initData.
            vp_content.setCurrentItem(curIndex);
            // Keeps two pages on each side of the current one in memory, so nearby cards are not
            // destroyed and re-inflated while swiping.
            vp_content.setOffscreenPageLimit(2);
            // Registered again on every mode-1 render, so the number of listeners on vp_content
            // grows with each redraw.
            vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    curIndex = position;
                    fl_my_renew.setVisibility(View.INVISIBLE);
                    // The renew button is hidden on the last page: with 5 entries, pages 0 to 3
                    // show it and page 4 hides it.
                    if (ValueUtils.isListNotEmpty(infoCloudPhoneInfoList) & infoCloudPhoneInfoList.size() > 1) {
                        if (position < infoCloudPhoneInfoList.size() - 1) {
                            fl_my_renew.setVisibility(View.VISIBLE);
                        } else {
                            fl_my_renew.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } else if (2 == cloudPhonePersonalMode) {
            gv_cloud_phone.setVisibility(View.VISIBLE);
            ll_auto_refresh.setVisibility(View.VISIBLE);
            vp_content.setVisibility(View.GONE);
            // In grid mode the stored preference restarts or cancels auto-refresh. removeMessages
            // runs first so at most one 99 message is pending.
            boolean get = SPTool.getInstance().get(Constants.APP_DATA_AUTO_REFRESH_PERSONAL, false);
            if (get) {
                iv_open_auto_refresh.setImageDrawable(getDrawable(R.mipmap.open_item));
                handler.removeMessages(99);
                handler.sendEmptyMessageDelayed(99, 5000);
            } else {
                iv_open_auto_refresh.setImageDrawable(getDrawable(R.mipmap.off_item));
                handler.removeMessages(99);
            }

            // With more than one entry the renew button switches to bulk-renewal text; otherwise
            // it is hidden.
            if (ValueUtils.isListNotEmpty(infoCloudPhoneInfoList) & infoCloudPhoneInfoList.size() > 1) {
                fl_my_renew.setVisibility(View.VISIBLE);
                tv_my_renew.setText(getString(R.string.bulk_renewal_str));
            } else {
                fl_my_renew.setVisibility(View.GONE);
            }
            // The same list is passed back and the adapter invalidated so the grid drops old item
            // views.
            cloudPhoneGVAdapter.setmDatas(infoCloudPhoneInfoList);
            cloudPhoneGVAdapter.notifyDataSetInvalidated();
        }
    }


    /**
     * Same request shape as getCloudPhoneReboot, sent to the reset endpoint. Success posts code
     * 77, whose toast uses the factory-reset text.
     */
    private void getCloudPhoneReset(String vmCode) {
        long currentTimeMillis = new Date().getTime();
        List<String> padCodes = new ArrayList<>();
        padCodes.add(vmCode);
        HashMap<String, Object> params = new HashMap<>();
        params.put("padCodes", padCodes);
        Gson gson = new Gson();
        String jsonParams = gson.toJson(params);
        LogTool.d("重启云手机实例 getCloudPhoneReset " + jsonParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        try {
            NewOkHttpPersonal.getOkHttp(getAttachActivity())
                    .request(RequestType.POST, InsHttpApi.getCloudPhoneReset(),
                            new ResDataListener() {
                                @Override
                                public void onStart(long qrsCode) {
                                    LogTool.d("getCloudPhoneReset =======qrsCode  " + qrsCode + " onStart ");
                                    showDialog();
                                }

                                @Override
                                public void onSuccess(String res, int code, long qrsCode) {
                                    LogTool.d("getCloudPhoneReset =======qrsCode  " + qrsCode + " res " + res);
                                    hideDialog();
                                    Message message = new Message();
                                    message.what = 77;
                                    message.obj = vmCode;
                                    handler.sendMessage(message);
                                }

                                @Override
                                public void onFailure(Message message1, int code, long qrsCode) {
                                    LogTool.d("getCloudPhoneReset =======qrsCode  " + qrsCode + " onFailure " + message1.obj.toString());
                                    hideDialog();
                                }

                                @Override
                                public void onError(String res, int code, long qrsCode) {
                                    LogTool.d("getCloudPhoneReset =======qrsCode  " + qrsCode + " onError " + res);
                                    hideDialog();
                                }
                            }, requestBody, false, currentTimeMillis);
        } catch (Throwable throwable) {
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
        }
    }


    /**
     * Confirming closes both dialogs before the reboot request; the settings dialog passed in is
     * the one that opened this confirmation.
     */
    private void showRestartPhoneDialog(String vmCode, CloudPhonePersonalSettingDialog settingDialog) {
        CommonMsgDialog2 commonMsgDialog2 = new CommonMsgDialog2(getAttachActivity());
        commonMsgDialog2.setTitleText(getString(R.string.tips_title_str)).setVisibilityForRight(true).setVisibilityForLift(true).setMsgText(getString(R.string.restart_phone_msg_str)).setRightBtnText(getString(R.string.ok_str)).setLeftBtnText(getString(R.string.cancel_text)).setCloseDialog(view -> commonMsgDialog2.dismiss()).setRightBtnOnClickListener(view -> {
            commonMsgDialog2.dismiss();
            settingDialog.dismiss();
            getCloudPhoneReboot(vmCode);
        }).setLeftBtnOnClickListener(v -> commonMsgDialog2.dismiss());
        commonMsgDialog2.setCancelable(true);
        commonMsgDialog2.setCanceledOnTouchOutside(true);
        commonMsgDialog2.show();
    }


    /**
     * Same confirmation flow as showRestartPhoneDialog, but confirming sends getCloudPhoneReset.
     */
    private void showReBootPhoneDialog(String vmCode, CloudPhonePersonalSettingDialog settingDialog) {
        CommonMsgDialog2 commonMsgDialog2 = new CommonMsgDialog2(getAttachActivity());
        commonMsgDialog2.setTitleText(getString(R.string.tips_title_str)).setVisibilityForRight(true).setVisibilityForLift(true).setMsgText(getString(R.string.cloud_phone_reboot_msgstr)).setRightBtnText(getString(R.string.ok_str)).setLeftBtnText(getString(R.string.cancel_text)).setCloseDialog(view -> commonMsgDialog2.dismiss()).setRightBtnOnClickListener(view -> {
            commonMsgDialog2.dismiss();
            settingDialog.dismiss();
            getCloudPhoneReset(vmCode);
        }).setLeftBtnOnClickListener(v -> commonMsgDialog2.dismiss());
        commonMsgDialog2.setCancelable(true);
        commonMsgDialog2.setCanceledOnTouchOutside(true);
        commonMsgDialog2.show();
    }

    /**
     * Turns a count of seconds into days, hours and minutes text, leaving out zero parts and
     * leftover seconds. 90061 gives 1天1小时1分钟, 3600 gives 1小时, and anything under 60 gives an empty
     * string. A null argument throws on unboxing.
     */
    private String getSaveTimeStr(Long saveTime) {
        String saveTimeStr = "";
        if (saveTime > 0L) {
            // The remainder is reassigned to saveTime after each step so the next unit sees only
            // what is left: 90061 leaves 3661, then 61.
            long days = (saveTime / (60 * 60 * 24));
            saveTime = (saveTime % (60 * 60 * 24));
            long hours = (saveTime / (60 * 60));
            saveTime = (saveTime % (60 * 60));
            long minutes = (saveTime / 60);

            if (days > 0) {
                saveTimeStr = days + "天";
            }
            if (hours > 0) {
                saveTimeStr += hours + "小时";
            }
            if (minutes > 0) {
                saveTimeStr += minutes + "分钟";
            }
        }
        LogTool.d("getSaveTimeStr_: " + saveTimeStr);
        return saveTimeStr;
    }

    /**
     * A GET request with an empty JSON body. Only the exact response "1" opens the pendant dialog,
     * on the UI thread.
     */
    private void queryUserNew() {
        long currentTimeMillis = new Date().getTime();
        HashMap<String, Object> params = new HashMap<>();
        Gson gson = new Gson();
        String jsonParams = gson.toJson(params);
        LogTool.d("是否是新用户 queryUserNew " + jsonParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        try {
            NewOkHttpPersonal.getOkHttp(getAttachActivity())
                    .request(RequestType.GET, InsHttpApi.queryUserNew(),
                            new ResDataListener() {
                                @Override
                                public void onStart(long qrsCode) {
                                    LogTool.d("queryUserNew =======qrsCode  " + qrsCode + " onStart ");
                                }

                                @Override
                                public void onSuccess(String res, int code, long qrsCode) {
                                    LogTool.d("queryUserNew =======qrsCode  " + qrsCode + " response " + res);

                                    if (ValueUtils.isStrNotEmpty(res)) {
                                        // Any other response, including an empty one, leaves the
                                        // screen unchanged.
                                        if (res.equals("1")) {
                                            getAttachActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showPendant();
                                                }
                                            });
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Message message, int code, long qrsCode) {
                                    LogTool.d("queryUserNew =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                                }

                                @Override
                                public void onError(String res, int code, long qrsCode) {
                                    LogTool.d("queryUserNew =======qrsCode  " + qrsCode + " onError " + res);
                                }
                            }, requestBody, false, currentTimeMillis);
        } catch (Throwable throwable) {
        }
    }


    private PendantDialog pendantDialog;

    /**
     * Stored in a field so getFree's success callback can dismiss it. The click listener is
     * attached after show.
     */
    private void showPendant() {
        pendantDialog = new PendantDialog(getAttachActivity());
        pendantDialog.setCancelable(true);
        pendantDialog.setCanceledOnTouchOutside(true);
        pendantDialog.show();
        // Each tap sends another getFree request; the dialog stays open until a success dismisses
        // it.
        pendantDialog.setPendantOnClickListener(view -> {
            getFree();
        });
    }

    /**
     * Claims free use. On success it shows a toast, closes the pendant and schedules code 990 to
     * reload the lists one second later.
     */
    private void getFree() {
        //挂件领取免费使用
        long currentTimeMillis = new Date().getTime();
        HashMap<String, Object> params = new HashMap<>();
        Gson gson = new Gson();
        String jsonParams = gson.toJson(params);
        LogTool.d("领取免费使用 getFree " + jsonParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        try {
            NewOkHttpPersonal.getOkHttp(getAttachActivity())
                    .request(RequestType.POST, InsHttpApi.getFree(),
                            new ResDataListener() {
                                @Override
                                public void onStart(long qrsCode) {
                                    LogTool.d("getFree =======qrsCode  " + qrsCode + " onStart ");
                                    showDialog();
                                }

                                @Override
                                public void onSuccess(String res, int code, long qrsCode) {
                                    LogTool.d("getFree =======qrsCode  " + qrsCode + " response " + res);
                                    hideDialog();
                                    getAttachActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastIos.getInstance().show("领取成功");
                                            pendantDialog.dismiss();
                                        }
                                    });

                                    // The one-second delay gives the new phone time to appear
                                    // before code 990 reloads the lists.
                                    handler.sendEmptyMessageDelayed(990, 1000);
                                }

                                @Override
                                public void onFailure(Message message1, int code, long qrsCode) {
                                    LogTool.d("getFree =======qrsCode  " + qrsCode + " onFailure " + message1.obj.toString());
                                    hideDialog();
                                }

                                @Override
                                public void onError(String res, int code, long qrsCode) {
                                    LogTool.d("getFree =======qrsCode  " + qrsCode + " onError " + res);
                                    hideDialog();
                                    showErrorToast(res);
                                }
                            }, requestBody, false, currentTimeMillis);
        } catch (Throwable throwable) {
        }
    }

    /**
     * Filled by the two-argument getBuyGoodsGroupList and only replaced when a response is
     * non-empty.
     */
    private List<CloudPhoneGroupInfo> cloudPhoneGroupInfoList = new ArrayList<>();

    /**
     * Group query. With null longs it only refreshes cloudPhoneGroupInfoList; with a list of ids
     * it also rebuilds infoCloudPhoneInfoList from the phones inside the returned groups.
     */
    private void getBuyGoodsGroupList(boolean isShowLoadingDialog, List<Long> longs) {
        //查询用户购买的云手机分组
        long currentTimeMillis = new Date().getTime();
        HashMap<String, Object> params = new HashMap<>();
        if (ValueUtils.isListNotEmpty(longs)) {
            // Id 0 is the "all groups" entry from showSelectGroupDialog: the filter is left out so
            // every group comes back, but longs stays non-empty so the phone list is still rebuilt
            // below.
            if (longs.get(0) != 0) {
                params.put("groupIds", longs);
            }
        }
        Gson gson = new Gson();
        String jsonParams = gson.toJson(params);
        LogTool.d("获取分组列表 getBuyGoodsGroupList " + jsonParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        try {
            NewOkHttpPersonal.getOkHttp(getAttachActivity())
                    .request(RequestType.POST, InsHttpApi.getBuyGoodsGroupList(),
                            new ResDataListener() {
                                @Override
                                public void onStart(long qrsCode) {
                                    LogTool.d("getBuyGoodsGroupList =======qrsCode  " + qrsCode + " onStart ");
                                    if (isShowLoadingDialog) {
                                        showDialog();
                                    }
                                }

                                @Override
                                public void onSuccess(String res, int code, long qrsCode) {
                                    LogTool.d("getBuyGoodsGroupList =======qrsCode  " + qrsCode + " response " + res);
                                    hideDialog();
                                    List<CloudPhoneGroupInfo> cloudPhoneGroupInfos = JSON.parseArray(res, CloudPhoneGroupInfo.class);
                                    if (ValueUtils.isListNotEmpty(cloudPhoneGroupInfos)) {
                                        cloudPhoneGroupInfoList.clear();
                                        cloudPhoneGroupInfoList.addAll(cloudPhoneGroupInfos);
                                    }
                                    // The phone list is rebuilt only for a filtered call that
                                    // returned at least one group; an empty response leaves the
                                    // current phones showing.
                                    if (ValueUtils.isListNotEmpty(longs)) {
                                        if (ValueUtils.isListNotEmpty(cloudPhoneGroupInfos)) {
                                            infoCloudPhoneInfoList.clear();
                                            for (CloudPhoneGroupInfo cloudPhoneGroupInfo : cloudPhoneGroupInfos) {
                                                for (int i = 0; i < cloudPhoneGroupInfo.getGoodsDTOList().size(); i++) {
                                                    InfoCloudPhoneInfo info = new InfoCloudPhoneInfo();
                                                    info.setSelect(false);
                                                    info.setNickName(cloudPhoneGroupInfo.getGoodsDTOList().get(i).getNickName());
                                                    info.setGoodsName(cloudPhoneGroupInfo.getGoodsDTOList().get(i).getGoodsName());
                                                    info.setGoodsType(cloudPhoneGroupInfo.getGoodsDTOList().get(i).getGoodsType());
                                                    info.setImagePath(cloudPhoneGroupInfo.getGoodsDTOList().get(i).getImagePath());
                                                    info.setSaveTime((long) cloudPhoneGroupInfo.getGoodsDTOList().get(i).getSaveTime());
                                                    info.setResidueTime(cloudPhoneGroupInfo.getGoodsDTOList().get(i).getResidueTime());
                                                    info.setServerToken(cloudPhoneGroupInfo.getGoodsDTOList().get(i).getServerToken());
                                                    info.setVmCode(cloudPhoneGroupInfo.getGoodsDTOList().get(i).getVmCode());
                                                    info.setUserId(cloudPhoneGroupInfo.getGoodsDTOList().get(i).getUserId());
                                                    // Numbering restarts in each group: groups of 2 and
                                                    // 3 phones give numbers 1, 2, 1, 2, 3.
                                                    info.setNo(i + 1);
                                                    info.setGroupId(cloudPhoneGroupInfo.getGoodsDTOList().get(i).getGroupId());
                                                    info.setGroupName(cloudPhoneGroupInfo.getGoodsDTOList().get(i).getGroupName());
                                                    infoCloudPhoneInfoList.add(info);
                                                }
                                            }
                                            // Code 2 redraws the rebuilt list and adds the two
                                            // extra entries that render needs.
                                            handler.sendEmptyMessage(2);
                                        }
                                    }

                                }

                                @Override
                                public void onFailure(Message message, int code, long qrsCode) {
                                    LogTool.d("getBuyGoodsGroupList =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                                    hideDialog();
                                }

                                @Override
                                public void onError(String res, int code, long qrsCode) {
                                    LogTool.d("getBuyGoodsGroupList =======qrsCode  " + qrsCode + " onError " + res);
                                    hideDialog();
                                    showErrorToast(res);
                                }
                            }, requestBody, false, currentTimeMillis);
        } catch (Throwable throwable) {
        }
    }


    /**
     * Refreshes the group list used by the group selector; it does not touch the phone list or
     * show a loading dialog.
     */
    private void getBuyGoodsGroupList() {
        //查询用户购买的云手机分组
        long currentTimeMillis = new Date().getTime();
        HashMap<String, Object> params = new HashMap<>();
        Gson gson = new Gson();
        String jsonParams = gson.toJson(params);
        LogTool.d("获取分组列表 getBuyGoodsGroupList " + jsonParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        try {
            NewOkHttpPersonal.getOkHttp(getAttachActivity())
                    .request(RequestType.POST, InsHttpApi.getBuyGoodsGroupList(),
                            new ResDataListener() {
                                @Override
                                public void onStart(long qrsCode) {
                                    LogTool.d("getBuyGoodsGroupList =======qrsCode  " + qrsCode + " onStart ");
                                }

                                @Override
                                public void onSuccess(String res, int code, long qrsCode) {
                                    LogTool.d("getBuyGoodsGroupList =======qrsCode  " + qrsCode + " response " + res);
                                    hideDialog();
                                    List<CloudPhoneGroupInfo> cloudPhoneGroupInfos = JSON.parseArray(res, CloudPhoneGroupInfo.class);
                                    if (ValueUtils.isListNotEmpty(cloudPhoneGroupInfos)) {
                                        // A non-empty response replaces the list; an empty one
                                        // keeps the previous groups.
                                        cloudPhoneInfoGroupManagementList.clear();
                                        cloudPhoneInfoGroupManagementList.addAll(cloudPhoneGroupInfos);
                                    }
                                }

                                @Override
                                public void onFailure(Message message, int code, long qrsCode) {
                                    LogTool.d("getBuyGoodsGroupList =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                                    hideDialog();
                                }

                                @Override
                                public void onError(String res, int code, long qrsCode) {
                                    LogTool.d("getBuyGoodsGroupList =======qrsCode  " + qrsCode + " onError " + res);
                                    hideDialog();
                                    showErrorToast(res);
                                }
                            }, requestBody, false, currentTimeMillis);
        } catch (Throwable throwable) {
        }
    }


    /**
     * Marks the stored mode selected before showing the dialog, so it opens with the current
     * choice highlighted.
     */
    private void showCloudPhoneModeSelectDialog() {
        int cloudPhonePersonalMode = CloudPhoneApplication.getApplication().getCloudPhonePersonalMode();
        for (CloudPhoneShowMode cloudPhoneShowMode : cloudPhoneShowModeList) {
            if (cloudPhoneShowMode.getModeId() == cloudPhonePersonalMode) {
                cloudPhoneShowMode.setSelected(true);
            } else {
                cloudPhoneShowMode.setSelected(false);
            }
        }
        CloudPhoneModeSelectDialog dialog = new CloudPhoneModeSelectDialog(getActivity());
        dialog.setTitleText(getString(R.string.select_show_mode_str)).setVisibilityForRight(false).setVisibilityForLift(false).setCloseDialog(v -> dialog.dismiss()).setLeftBtnOnClickListener(v -> dialog.dismiss()).setOnItemClickListener((adapterView, view, i, l) -> {
            CloudPhoneShowMode cloudPhoneShowMode = cloudPhoneShowModeList.get(i);
            for (CloudPhoneShowMode showMode : cloudPhoneShowModeList) {
                showMode.setSelected(false);
            }
            cloudPhoneShowMode.setSelected(true);
            // The chosen mode is stored on the application, which updateCloudPhoneListData and the
            // renew button read to decide how to render and what to open.
            CloudPhoneApplication.getApplication().setCloudPhonePersonalMode(cloudPhoneShowMode.getModeId());
            dialog.getModeListAdapter().setmDatas(cloudPhoneShowModeList);
            dialog.getModeListAdapter().notifyDataSetChanged();
            dialog.dismiss();
            try {
                updateCloudPhoneListData();
            } catch (Throwable throwable) {
                LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
            }

        });
        dialog.updData(cloudPhoneShowModeList);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    /**
     * The local variable shadows the field and holds the application's cached list for the current
     * user name.
     */
    private void initCloudPhoneListData() {
        List<InfoCloudPhoneInfo> infoCloudPhoneInfoList = CloudPhoneApplication.getApplication().getInfoCloudPhoneInfoList(CloudPhoneApplication.getUserName());
        //读取已缓存的云手机列表
        if (ValueUtils.isListNotEmpty(infoCloudPhoneInfoList)) {
            // The second block re-copies the same cached list and posts code 2 only when the field
            // ends up non-empty, so an empty cache triggers no render.
            this.infoCloudPhoneInfoList.clear();
            this.infoCloudPhoneInfoList.addAll(infoCloudPhoneInfoList);
        }
        //刷新UI
        if (ValueUtils.isListNotEmpty(this.infoCloudPhoneInfoList)) {
            this.infoCloudPhoneInfoList.clear();
            this.infoCloudPhoneInfoList.addAll(infoCloudPhoneInfoList);
            handler.sendEmptyMessage(2);
        }
    }


    /**
     * Lists only entries with a vmCode other than the literal from case 2, so dialog positions
     * index this filtered list, not infoCloudPhoneInfoList.
     */
    private void showSelectCloudPhoneDialog(int selectType) {
        List<InfoCloudPhoneInfo> infoCloudPhoneInfos = new ArrayList<>();
        for (InfoCloudPhoneInfo infoCloudPhoneInfo : infoCloudPhoneInfoList) {
            if (ValueUtils.isStrNotEmpty(infoCloudPhoneInfo.getVmCode())) {
                if (!infoCloudPhoneInfo.getVmCode().equals("12345678")) {
                    infoCloudPhoneInfos.add(infoCloudPhoneInfo);
                }
            }
        }
        SelectCloudPhonePersonalDialog dialog = new SelectCloudPhonePersonalDialog(getAttachActivity(), Constants.APP_DATA_SINGLE);
        dialog.setTitleText(getResources().getString(R.string.select_cloud_phone_str)).setVisibilityForRight(false).setVisibilityForLift(false).setOnItemClickListener((adapterView, view, i, l) -> {
            dialog.dismiss();
            for (InfoCloudPhoneInfo infoCloudPhoneInfo : infoCloudPhoneInfos) {
                infoCloudPhoneInfo.setSelect(false);
            }
            // The choice is made exclusive by clearing every select flag before setting the chosen
            // one.
            InfoCloudPhoneInfo infoCloudPhoneInfo = infoCloudPhoneInfos.get(i);
            if (ValueUtils.isNotEmpty(infoCloudPhoneInfo)) {
                infoCloudPhoneInfo.setSelect(true);
                // Stored before the permission check for the same reason as the upload button in
                // showCloudPhoneSettingDialog.
                pendingExplorerVmCode = infoCloudPhoneInfo.getVmCode();
                if (getExternalStorage("1")) {
                    pendingExplorerVmCode = null;
                    LiveEventBus.get(Constants.SP_APP_DATA_EVENT_FILE_EXPLORER_PERSONAL).post(new OpenFileExplorerEvent(new ArrayList<>(), infoCloudPhoneInfo.getVmCode(), Constants.APP_DATA_SINGLE));
                }
            }
        }).setCloseDialog(v -> dialog.dismiss());
        dialog.updData(infoCloudPhoneInfos, selectType);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    /**
     * Builds the group choices with "all groups" (id 0) first, then each distinct named group from
     * cloudPhoneInfoGroupManagementList.
     */
    private void showSelectGroupDialog() {
        List<CloudPhoneGroupInfo> cloudPhoneGroupInfos = new ArrayList<>();
        CloudPhoneGroupInfo cloudPhoneGroupInfo = new CloudPhoneGroupInfo();
        cloudPhoneGroupInfo.setGroupId(0);
        cloudPhoneGroupInfo.setGroupName(getString(R.string.all_group));
        cloudPhoneGroupInfos.add(cloudPhoneGroupInfo);

        List<String> cloudPhoneGroupInfoStr = new ArrayList<>();
        // Groups are keyed as "name,id" strings so distinct removes repeats. Parsing assumes a
        // name holds no comma, since split[1] is read as the id.
        cloudPhoneGroupInfoStr.add(cloudPhoneGroupInfo.getGroupName() + "," + cloudPhoneGroupInfo.getGroupId());
        for (CloudPhoneGroupInfo groupInfo : cloudPhoneInfoGroupManagementList) {
            cloudPhoneGroupInfoStr.add(groupInfo.getGroupName() + "," + groupInfo.getGroupId());
        }
        // Example: entries A,5 / A,5 / B,7 with the all-groups key first yield the choices all(0),
        // A(5) and B(7).
        List<String> strings = cloudPhoneGroupInfoStr.stream().distinct().collect(Collectors.toList());
        for (String s : strings) {
            String[] split = s.split(",");
            // The all-groups key is skipped because it was already added with id 0 at the head of
            // the list.
            if (!split[0].equals(getString(R.string.all_group))) {
                CloudPhoneGroupInfo groupInfo = new CloudPhoneGroupInfo();
                groupInfo.setGroupId(Integer.parseInt(split[1]));
                groupInfo.setGroupName(split[0]);
                cloudPhoneGroupInfos.add(groupInfo);
            }
        }
        SelectGroupPersonalDialog dialog = new SelectGroupPersonalDialog(getAttachActivity());
        dialog.setTitleText("选择一个分组").setVisibilityForRight(false).setVisibilityForLift(false).setOnItemClickListener((adapterView, view, i, l) -> {
            dialog.dismiss();
            CloudPhoneGroupInfo info = cloudPhoneGroupInfos.get(i);
            if (ValueUtils.isNotEmpty(info)) {
                tv_all_group.setText(info.getGroupName());
                List<Long> lonGroupIds = new ArrayList<>();
                // The id is widened to long for getBuyGoodsGroupList; choosing all groups sends 0,
                // which drops the filter but still rebuilds the phone list.
                lonGroupIds.add((long) info.getGroupId());
                getBuyGoodsGroupList(true, lonGroupIds);
            }
        }).setCloseDialog(v -> dialog.dismiss());
        dialog.updData(cloudPhoneGroupInfos);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

}
