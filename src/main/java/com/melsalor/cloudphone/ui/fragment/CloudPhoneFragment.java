/*
 * Shows the signed-in user's cloud phones on the home tab, either as a horizontal card list or as
 * a three-column grid, together with a banner carousel, a group filter, a shortcut menu and a
 * settings dialog for each device. Requests go through NewOkHttp. The list, group, rename,
 * screenshot and banner results are sent as numbered Messages to one Handler, which rebuilds the
 * shared lists and the adapter; other callbacks act directly. Actions on a device first query the
 * pod state and then open a stream, change or reset the device, reboot it or edit its properties.
 * LiveEventBus observers are registered in initView, removed in onDestroyView, and trigger reloads
 * from elsewhere in the app.
 */
package com.melsalor.cloudphone.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.zhouwei.library.CustomPopWindow;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppFragment;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.baidu.dialog.BDCloudPhoneSettingDialog;
import com.melsalor.cloudphone.bean.AppUpdateEvent;
import com.melsalor.cloudphone.bean.AppVersion;
import com.melsalor.cloudphone.bean.Banner;
import com.melsalor.cloudphone.bean.CloudPhoneGroup;
import com.melsalor.cloudphone.bean.Dict;
import com.melsalor.cloudphone.bean.Group;
import com.melsalor.cloudphone.bean.Mobile;
import com.melsalor.cloudphone.bean.MobileProduct;
import com.melsalor.cloudphone.bean.MobileProductDto;
import com.melsalor.cloudphone.bean.OpenFileExplorerByteEvent;
import com.melsalor.cloudphone.bean.RenewCloudPhone;
import com.melsalor.cloudphone.bean.UpdateCloudPhoneEvent;
import com.melsalor.cloudphone.bean.UpdateMobileName;
import com.melsalor.cloudphone.bean.XBannerInfo;
import com.melsalor.cloudphone.call.BDTokenCall;
import com.melsalor.cloudphone.call.DevAllInfoCall;
import com.melsalor.cloudphone.call.DialogFblCall;
import com.melsalor.cloudphone.call.PowerOffCall;
import com.melsalor.cloudphone.call.PowerOnCall;
import com.melsalor.cloudphone.call.ResetPodCall;
import com.melsalor.cloudphone.call.UpdatePodDisplayCall;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.http.mode.DevAllInfo;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.activity.MainActivity;
import com.melsalor.cloudphone.ui.activity.activation.ActivationCodeActivity;
import com.melsalor.cloudphone.ui.activity.changedev.ChangeDevActivity;
import com.melsalor.cloudphone.ui.activity.user.FriendShareActivity;
import com.melsalor.cloudphone.ui.activity.user.LoginUserActivity;
import com.melsalor.cloudphone.ui.dialog.ActivityDialog;
import com.melsalor.cloudphone.ui.dialog.AuthTransferDialog;
import com.melsalor.cloudphone.ui.dialog.CloudPhoneSettingDialog;
import com.melsalor.cloudphone.ui.dialog.CommonMsgDialog2;
import com.melsalor.cloudphone.ui.dialog.DeviceNameDialog;
import com.melsalor.cloudphone.ui.dialog.FreeTryDialog;
import com.melsalor.cloudphone.ui.dialog.SelectCloudPhoneDialog;
import com.melsalor.cloudphone.ui.dialog.SelectGroupDialog;
import com.melsalor.cloudphone.ui.dialog.SelectResolutionRatioDialog;
import com.melsalor.cloudphone.ui.dialog.UserNameDialog;
import com.melsalor.cloudphone.utils.AppTool;
import com.melsalor.cloudphone.utils.CloudPhoneProcessor;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.DialogUtils;
import com.melsalor.cloudphone.utils.DipPx;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.GsonTools;
import com.melsalor.cloudphone.utils.ImageLoader;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.SPTool;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jaeger.library.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.stx.xhb.androidx.XBanner;
import com.xuexiang.xui.utils.Utils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * desc   : 云手机界面
 */
public class CloudPhoneFragment extends AppFragment {
    /**
     * Holds the token from the most recent successful token request. It is set both in
     * getBaiduToken's success callback and again when the launch callback receives it. It is
     * static and volatile, so a value written on a network callback thread is visible to any
     * thread or class that reads it later. It stays empty until the first success.
     */
    public static volatile String baiduToken = "";
    /**
     * Records which provider path the last tapped device took. Each card, image or settings click
     * sets it from the device's comType just before launching. Because it is static, every
     * instance of this fragment and any code that reads it by class name share the same value.
     */
    public static volatile String cloudType = "zijie";

    /**
     * Last known storage-permission outcome, returned by getExternalStorage. Any grant, full or
     * partial, sets it to true and a denial sets it to false. It is only updated by that method
     * and its permission callbacks.
     */
    private boolean externalStorage = false;

    private TextView tv_group, tv_all_devices, tv_auto_refresh;
    private ImageView iv_refresh, iv_menu, iv_auto_refresh;
    private RecyclerView rv_cloud_phone;
    /**
     * A new adapter is built on every initCloudPhoneView call. It wraps cloudPhoneAllList itself
     * rather than a copy, so each bind shows whatever that list holds at that moment.
     */
    private CommonAdapter<CloudPhoneGroup.BatongMobileListBean> mCloudPhoneAdapter;

    private XBanner mXbanner;
    /**
     * Holds every device from every group, flattened in group order, followed by one blank bean.
     * The adapter renders that blank bean as the empty card, so every count shown to the user is
     * size minus 1.
     */
    private List<CloudPhoneGroup.BatongMobileListBean> cloudPhoneAllList = new ArrayList<>();
    /**
     * Groups as last parsed by message 1. showSelectGroupDialog scans this list for the authorized
     * group so it can offer that group as a filter.
     */
    private List<CloudPhoneGroup> cloudPhoneGroupList = new ArrayList<>();
    /**
     * Filter entries handed to SelectGroupDialog. After message 2 runs, index 0 is the synthetic
     * all-groups entry and the user's own groups follow. The group observer indexes into this list
     * with the position the dialog reports.
     */
    private List<Group> groupList = new ArrayList<>();
    /**
     * Devices offered in the single-select upload dialog: only beans that have a pod id. The
     * cloud-phone item observer reads this list by index, so the position it receives must refer
     * to this same filtered order.
     */
    private List<CloudPhoneGroup.BatongMobileListBean> infoCloudPhoneInfoList = new ArrayList<>();

    private CustomPopWindow mCustomPopWindow, mCustomModePopWindow;
    /**
     * Processor whose lists are cleared and refilled on each list load. Its result is used to
     * build the batch screenshot request.
     */
    private CloudPhoneProcessor phoneProcessor;
    /**
     * Maps a product id to the pod ids under it. It holds whatever the processor's last
     * selectBatchCloudPhone call in message 1 returned. batchProductScreenShot turns each key into
     * one MobileProduct entry.
     */
    private Map<String, List<String>> batchCloudPhone;
    /**
     * Product-to-pods map for the one device chosen for file upload. It must be assigned before
     * getExternalStorage runs, because the permission grant callback posts this field in the
     * file-explorer event.
     */
    private Map<String, List<String>> selectBatchCloudPhone;
    /**
     * The storage explanation popup that is currently shown. Both permission callbacks dismiss it.
     */
    private PopupWindow popupWindow;
    /**
     * Set by onStop when auto refresh was on, and cleared by onActivityResume once auto refresh
     * has been switched back on. The stored preference itself reads off while the fragment is
     * stopped.
     */
    private boolean isAutoRefresh = false;

    /**
     * Raw response body of queryChangeNum, shown as the used count in the daily device-change
     * limit text of the settings dialog. It is null until that request succeeds.
     */
    private String changeNum;
    /**
     * The most recently built standard settings dialog. The Handler, the event observers and the
     * restart, reset and SIM flows all dismiss through this field, so they act on the newest
     * dialog only.
     */
    private CloudPhoneSettingDialog settingDialog;
    /**
     * The most recently built settings dialog for the alternative provider. Restart and reset with
     * status 1 dismiss it.
     */
    private BDCloudPhoneSettingDialog bdSettingDialog;
    /**
     * Kept in a field so that getFreeMobile can close the trial dialog once a device has been
     * claimed.
     */
    private FreeTryDialog freeTryDialog;
    private DeviceNameDialog deviceNameDialog;
    /**
     * The observer fields hold the exact instances registered with observeForever. onDestroyView
     * needs those same objects for removeObserver, because such registrations are not tied to any
     * lifecycle.
     */
    private Observer<UpdateCloudPhoneEvent> updateCloudPhoneObserver;
    private Observer<Integer> groupItemObserver;
    private Observer<Integer> cloudPhoneItemObserver;
    private Observer<String> systemUpdateObserver;

    /**
     * Receives network results and the auto-refresh tick. The Handler(Callback) constructor binds
     * to the Looper of the thread that constructs the fragment. List changes and view updates
     * therefore run on that thread, whichever thread the network callback used. Returning false
     * lets Handler.handleMessage run afterwards, and this instance does not override it.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case 1:
                // 获取用户分组和云手机信息
                try {
                    // Message 1 carries the group-and-device JSON array. Both lists are cleared
                    // before they are refilled, so a reload replaces the old contents rather than
                    // appending to them.
                    List<CloudPhoneGroup> cloudPhoneList = JSON.parseArray((String) msg.obj, CloudPhoneGroup.class);
                    cloudPhoneAllList.clear();
                    cloudPhoneGroupList.clear();
                    // A null or empty parse leaves cloudPhoneGroupList empty, and the flattening
                    // below then adds nothing.
                    if (ValueUtils.isListNotEmpty(cloudPhoneList)) {
                        cloudPhoneGroupList.addAll(cloudPhoneList);
                    }
                    // Flattens the devices group by group. For example, groups holding 2 and 3
                    // devices give 5 entries in that order. A group whose device list is null or
                    // empty contributes nothing.
                    cloudPhoneGroupList.forEach(cp -> {
                        if (ValueUtils.isListNotEmpty(cp.getBatongMobileList())) {
                            cloudPhoneAllList.addAll(cp.getBatongMobileList());
                        }
                    });
                    if (ValueUtils.isListNotEmpty(cloudPhoneAllList)) {
                        // This application-wide list feeds the shortcut menu's renew and upload
                        // entries, which open the shop when it is empty. The else branch below
                        // stores an empty list so that those entries see no devices after a load
                        // that returned none.
                        CloudPhoneApplication.getApplication().setInfoCloudPhoneByteList(cloudPhoneAllList);
                        // Both processor lists are cleared first so this pass starts with no pods
                        // from an earlier load.
                        phoneProcessor.podIdList.clear();
                        phoneProcessor.mobileProductDtoList.clear();

                        // Each device goes to the processor as a product and pod pair. Only the
                        // map returned by the final call is kept, and batchProductScreenShot reads
                        // it next. When no devices were returned this whole block is skipped, so
                        // no screenshot request is sent.
                        for (CloudPhoneGroup.BatongMobileListBean cp : cloudPhoneAllList) {
                            MobileProductDto mobileProductDto = new MobileProductDto(cp.getProductId(), cp.getPodId());
                            batchCloudPhone = phoneProcessor.selectBatchCloudPhone(mobileProductDto);
                        }
                        // The screenshot URLs come back later as message 4, which writes them into
                        // these same beans and rebuilds the adapter.
                        batchProductScreenShot();
                    } else {
                        CloudPhoneApplication.getApplication().setInfoCloudPhoneByteList(new ArrayList<>());
                    }

                    // Appends the blank bean that becomes the last card. The label subtracts it:
                    // for example, 4 devices plus the blank give size 5, and the text shows 4.
                    cloudPhoneAllList.add(new CloudPhoneGroup.BatongMobileListBean());
                    tv_all_devices.setText("全部设备(" + (cloudPhoneAllList.size() - 1) + ")");
                    // Rebuilds the adapter in the saved display mode so that the new contents and
                    // counts are bound.
                    initCloudPhoneView(CloudPhoneApplication.getApplication().getCloudPhoneMode());
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e("e = " + e.getMessage());
                }
                break;
            case 2:
                // 获取用户分组
                List<Group> userGroudList = JSON.parseArray((String) msg.obj, Group.class);
                // Clearing the list also drops any authorized-group entry that
                // showSelectGroupDialog inserted; the next time the dialog opens it inserts that
                // entry again.
                groupList.clear();
                Group group1 = new Group();
                group1.setName("所有分组");
                groupList.add(group1);
                if (ValueUtils.isListNotEmpty(userGroudList)) {
                    groupList.addAll(userGroudList);
                }
                break;
            case 3:
                // 修改设备昵称
                String result = (String) msg.obj;
                if (ValueUtils.isNotEmpty(settingDialog)) {
                    settingDialog.dismiss();
                }
                getBanner("index-top", "common");
                getUserGroud(null);
                queryUserGroupById();
                queryChangeNum();
                ToastIos.getInstance().show("修改成功");
                break;
            case 4:
                // 更新截图
                List<HashMap> maps = JSON.parseArray((String) msg.obj, HashMap.class);
                for (HashMap map : maps) {
                    Set<String> ids = map.keySet();
                    for (String id : ids) {
                        for (CloudPhoneGroup.BatongMobileListBean info : cloudPhoneAllList) {
                            if (ValueUtils.isStrNotEmpty(info.getPodId()) && info.getPodId().equals(id)) {
                                info.setScreenShotUrl((String) map.get(id));
                            }
                        }
                    }
                }
                initCloudPhoneView(CloudPhoneApplication.getApplication().getCloudPhoneMode());
                break;
            case 5:
                // Message 5 carries the top banner list. A null or empty list leaves the carousel
                // with whatever it showed before.
                List<Banner> banners = JSON.parseArray((String) msg.obj, Banner.class);
                if (ValueUtils.isListNotEmpty(banners)) {
                    // A placeholder image is shown while each slide loads.
                    mXbanner.setBannerPlaceholderImg(R.mipmap.x_module_common_ic_load_ing, ImageView.ScaleType.CENTER_CROP);
                    List<XBannerInfo> imageInfos = new ArrayList<>();
                    for (Banner banner : banners) {
                        imageInfos.add(new XBannerInfo(banner.getImgUrl()));
                    }
                    // With a single image auto play is switched off. With two or more it is
                    // switched back on.
                    if (imageInfos.size() == 1) {
                        //设置XBanner滚动不可用
                        mXbanner.setAutoPlayAble(false);
                    } else {
                        mXbanner.setAutoPlayAble(true);
                    }
                    // Each slide loads its image on demand from the XBannerInfo model at that
                    // position, with a placeholder while it loads.
                    mXbanner.loadImage((banner, model, view, position) -> {
                        XBannerInfo xBannerInfo = (XBannerInfo) model;
                        ImageLoader.loadImageWithPlaceHolder(getAttachActivity(), ((ImageView) view), xBannerInfo.getXBannerUrl());
                    });
                    //需调用setBannerData()才开始轮播
                    mXbanner.setBannerData(imageInfos);
                    // The listener reads the banners list by the tapped position. Positions line
                    // up because imageInfos was built from banners in the same order, one entry
                    // per banner.
                    mXbanner.setOnItemClickListener((xBanner, model, view, position) -> {
                        // Banner link rules: text containing "http" opens a web page,
                        // "FriendShareActivity" opens that screen, and anything else must be a
                        // decimal integer, else the tap is only logged.
                        if (ValueUtils.isStrNotEmpty(banners.get(position).getLinkUrl())) {
                            if (banners.get(position).getLinkUrl().contains("http")) {
                                ActivityOperateManager.getInstance().startWebUrlActivity(getAttachActivity(), banners.get(position).getLinkUrl(), "详情");
                            } else {
                                if (ValueUtils.isStrNotEmpty(banners.get(position).getLinkUrl())) {
                                    if (banners.get(position).getLinkUrl().equals("FriendShareActivity")) {
                                        ActivityOperateManager.getInstance().startActivity(getAttachActivity(), FriendShareActivity.class);
                                    } else {
                                        try {
                                            // For example, a link of "12" opens the goods category
                                            // screen with id 12, while "abc" throws
                                            // NumberFormatException and is only logged.
                                            ActivityOperateManager.getInstance().startGoodsClassifyActivity(getAttachActivity(), Integer.parseInt(banners.get(position).getLinkUrl()), "");
                                        } catch (NumberFormatException e) {
                                            LogUtils.e("getBanner linkUrl " + banners.get(position).getLinkUrl());
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
                break;
            case 6:
                // Message 6 carries the pop-up campaign banners. Only the first entry is shown,
                // and only when the list is non-empty.
                List<Banner> activityBanner = JSON.parseArray((String) msg.obj, Banner.class);
                if (ValueUtils.isListNotEmpty(activityBanner)) {
                    getActivityDialog(activityBanner.get(0).getImgUrl(), activityBanner.get(0).getLinkUrl());
                }
                break;
            case 7:
                // Message 7 is sent locally by the refresh button when no token is stored. It
                // clears the stored user and opens the login screen.
                ToastIos.getInstance().show("请重新登陆");
                CloudPhoneApplication.setUser("", "");
                gotoActivity(LoginUserActivity.class);
                break;
            case 99:
                // 自动刷新
                getBanner("index-top", "common");
                tv_group.setText(R.string.all_group);
                getUserGroud(null);
                queryUserGroupById();
                queryChangeNum();
                // Re-posting itself 5000 ms later keeps the loop going until something calls
                // removeMessages(99): the toggle, onStop, or initCloudPhoneView in grid mode with
                // the preference off.
                this.handler.sendEmptyMessageDelayed(99, 5 * 1000);
                break;
        }
        // Every case falls through to false, so the message is also offered to
        // Handler.handleMessage.
        return false;
    });

    /**
     * Settings dialogs that may still be showing; onPause and the next open dismiss them.
     * dialogList is cleared on every open, so it holds at most the latest standard dialog.
     */
    private List<CloudPhoneSettingDialog> dialogList = new ArrayList();
    /**
     * Only appended to, never cleared. Its loops dismiss every entry that is still showing.
     */
    private List<BDCloudPhoneSettingDialog> bdDialogList = new ArrayList();

    /**
     * Plain factory; the fragment takes no arguments and keeps no state beyond its fields.
     */
    public static CloudPhoneFragment newInstance() {
        CloudPhoneFragment fragment = new CloudPhoneFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cloud_phone;
    }

    @Override
    protected void initView() {
        // The views are looked up once here. The Handler cases, the observers and
        // initCloudPhoneView all use them afterwards.
        mXbanner = (XBanner) findViewById(R.id.xbanner);
        tv_all_devices = (TextView) findViewById(R.id.tv_all_devices);
        tv_group = (TextView) findViewById(R.id.tv_group);
        iv_refresh = (ImageView) findViewById(R.id.iv_refresh);
        iv_menu = (ImageView) findViewById(R.id.iv_menu);
        tv_auto_refresh = (TextView) findViewById(R.id.tv_auto_refresh);
        iv_auto_refresh = (ImageView) findViewById(R.id.iv_auto_refresh);
        rv_cloud_phone = (RecyclerView) findViewById(R.id.rv_cloud_phone);

        // The processor has to exist before message 1 arrives, because that case clears and fills
        // its lists.
        phoneProcessor = new CloudPhoneProcessor();
        // Binds an adapter straight away over the current, usually empty, list so that the
        // RecyclerView has one before any result arrives.
        initCloudPhoneView(CloudPhoneApplication.getApplication().getCloudPhoneMode());
        // Registers the four event observers. They stay active until onDestroyView removes them.
        initLiveEventBus();
    }

    private void initLiveEventBus() {
        // observeForever observers run whatever the fragment's lifecycle state is, until
        // onDestroyView removes them.
        LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE, UpdateCloudPhoneEvent.class).observeForever(updateCloudPhoneObserver = event -> {
            // An update event from elsewhere closes the open settings dialog and reloads the
            // banner. When a token is stored it also reloads devices, groups and change count; the
            // group label is reset because the reload fetches all groups.
            if (ValueUtils.isNotEmpty(settingDialog)) {
                settingDialog.dismiss();
            }
            getBanner("index-top", "Android");
            tv_group.setText(R.string.all_group);
            if (ValueUtils.isStrNotEmpty(CloudPhoneApplication.getUserToken())) {
                getUserGroud(null);
                queryUserGroupById();
                queryChangeNum();
            }
        });
        // selectIndex is a position in groupList as handed to SelectGroupDialog. The all-groups
        // entry is recognised by comparing its name with the all_group string resource and loads
        // every device; any other entry filters by its id, which must be non-null.
        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_GROUP_ITEM + "_cloud_phone", Integer.class).observeForever(groupItemObserver = selectIndex -> {
            tv_group.setText(groupList.get(selectIndex).getName());
            if (groupList.get(selectIndex).getName().equals(getString(R.string.all_group))) {
                getUserGroud(null);
            } else {
                getUserGroud(groupList.get(selectIndex).getId().longValue());
            }
        });
        // selectIndex is a position in infoCloudPhoneInfoList as filled by
        // showSelectCloudPhoneDialog.
        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_CLOUD_PHONE_ITEM + "_cloud_phone", Integer.class).observeForever(cloudPhoneItemObserver = selectIndex -> {
            // 选择的云手机数据
            for (CloudPhoneGroup.BatongMobileListBean info : infoCloudPhoneInfoList) {
                info.setSelect(false);
            }
            // A new processor is used rather than phoneProcessor, whose lists hold every device
            // from the last list load, so the resulting map covers only the chosen device.
            CloudPhoneGroup.BatongMobileListBean cloudPhone = infoCloudPhoneInfoList.get(selectIndex);
            if (ValueUtils.isNotEmpty(cloudPhone)) {
                MobileProductDto mobileProductDto = new MobileProductDto(cloudPhone.getProductId(), cloudPhone.getPodId());
                selectBatchCloudPhone = new CloudPhoneProcessor().selectBatchCloudPhone(mobileProductDto);
                // The explorer opens here only if storage access is already granted. Otherwise the
                // grant callback in getExternalStorage posts the same event with this map.
                if (getExternalStorage()) {
                    LiveEventBus.get(Constants.SP_APP_DATA_EVENT_FILE_EXPLORER).post(new OpenFileExplorerByteEvent(selectBatchCloudPhone));
                }
            }
        });
        // A system-update result triggers the same reload as the update event, but without
        // checking first for a stored token.
        LiveEventBus.get(Constants.APP_DATA_SYSTEM_UPDATE, String.class).observeForever(systemUpdateObserver = result -> {
            // 系统更新刷新界面
            if (ValueUtils.isNotEmpty(settingDialog)) {
                settingDialog.dismiss();
            }
            getBanner("index-top", "Android");
            tv_group.setText(R.string.all_group);
            getUserGroud(null);
            queryUserGroupById();
            queryChangeNum();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no stored token the list shrinks to just the blank card, so devices loaded for an
        // earlier session stop showing once the user is signed out. The label then reads 0.
        if (ValueUtils.isStrEmpty(CloudPhoneApplication.getUserToken())) {
            cloudPhoneAllList.clear();
            cloudPhoneAllList.add(new CloudPhoneGroup.BatongMobileListBean());
            tv_all_devices.setText("全部设备(" + (cloudPhoneAllList.size() - 1) + ")");
            initCloudPhoneView(CloudPhoneApplication.getApplication().getCloudPhoneMode());
        }
    }

    /**
     * Mode 1 builds the horizontal card list and any other value builds the three-column grid.
     * Each call creates a fresh adapter over cloudPhoneAllList and sets it at the end of the
     * method.
     */
    private void initCloudPhoneView(int or) {
        if (or == 1) {
            try {
                // List mode has no auto-refresh control, so the label and the switch are hidden.
                tv_auto_refresh.setVisibility(View.GONE);
                iv_auto_refresh.setVisibility(View.GONE);
                // Every card in list mode uses layout_cloud_phone_item. The blank bean and real
                // devices differ only in which child views are visible.
                mCloudPhoneAdapter = new CommonAdapter<CloudPhoneGroup.BatongMobileListBean>(getAttachActivity(), R.layout.layout_cloud_phone_item, cloudPhoneAllList) {
                    @Override
                    protected void convert(ViewHolder holder, CloudPhoneGroup.BatongMobileListBean cloudPhone, int position) {
                        LinearLayout ll_cloud_phone = (LinearLayout) holder.getView(R.id.ll_cloud_phone);
                        LinearLayout ll_no_cloud_phone = (LinearLayout) holder.getView(R.id.ll_no_cloud_phone);
                        TextView tv_auth_status = (TextView) holder.getView(R.id.tv_auth_status);
                        TextView tv_now_get = (TextView) holder.getView(R.id.tv_now_get);
                        LinearLayout ll_setting = (LinearLayout) holder.getView(R.id.ll_setting);
                        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
                        LinearLayout ll_devices = (LinearLayout) holder.getView(R.id.ll_devices);
                        TextView tv_device_type = (TextView) holder.getView(R.id.tv_device_type);
                        TextView tv_dot = (TextView) holder.getView(R.id.tv_dot);
                        RelativeLayout rl_new_pay = (RelativeLayout) holder.getView(R.id.rl_new_pay);
                        ImageView iv_new_pay_close = (ImageView) holder.getView(R.id.iv_new_pay_close);
                        TextView tv_time_out = (TextView) holder.getView(R.id.tv_time_out);
                        TextView tv_login_bt = (TextView) holder.getView(R.id.tv_login_bt);
                        TextView tv_content = (TextView) holder.getView(R.id.tv_content);
                        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
                        TextView tv_goods_name = (TextView) holder.getView(R.id.tv_goods_name);
                        // Once Glide delivers the screenshot it becomes the card's background,
                        // with RoundedCorners(60) rounding the corners at a 60-pixel radius.
                        // onLoadCleared leaves the current background unchanged.
                        if (ValueUtils.isStrNotEmpty(cloudPhone.getScreenShotUrl())) {
                            Glide.with(getAttachActivity())
                                    .load(cloudPhone.getScreenShotUrl())
                                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(60)))
                                    .into(new CustomTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            ll_cloud_phone.setBackground(resource);
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {
                                        }
                                    });
                        }

                        // Shows the bean's number over the device count, where the count excludes
                        // the trailing blank card. For example, with 3 devices the list size is 4
                        // and the text ends in "/3".
                        tv_dot.setText(cloudPhone.getNo() + "/" + (cloudPhoneAllList.size() - 1));
                        // Own time takes priority when it is non-zero; otherwise the authorized
                        // time is used. getSaveTimeStr treats the chosen value as seconds.
                        Long time = 0L;
                        if (cloudPhone.getRemainingTime() != 0) {
                            //保存的时间
                            time = cloudPhone.getRemainingTime();
                        } else {
                            //授权的时间
                            time = cloudPhone.getSqTime();
                        }

                        // The same formatted string is used for the remaining-time label and the
                        // renewal prompt.
                        String strTime = getSaveTimeStr(time);
                        tv_time.setText(strTime);
                        tv_device_type.setText(cloudPhone.getName());
                        tv_time_out.setText(getString(R.string.not_enough_time_str) + strTime);
                        // 时间小于24小时才显示卡片
                        if (time < 24 * 60 * 60) {
                            // 24 * 60 * 60 = 86400 seconds. Below one day the renewal banner is
                            // shown, except for a device authorized to this user (own time 0,
                            // authorized time non-zero), which is not renewed from here. A device
                            // with both times 0 gets time 0 and therefore shows the banner.
                            if (cloudPhone.getRemainingTime() == 0 && cloudPhone.getSqTime() != 0) {
                                rl_new_pay.setVisibility(View.GONE);
                            } else {
                                rl_new_pay.setVisibility(View.VISIBLE);
                            }
                        } else {
                            rl_new_pay.setVisibility(View.GONE);
                        }


                        // 空设备
                        if (ValueUtils.isStrNotEmpty(cloudPhone.getPodId())) {
                            // Card state by pod id. The literal 12345678 hides the card, the
                            // labels and the counter. Any other id shows the device card. No id at
                            // all, as on the trailing blank bean, shows the empty card with its
                            // get-now button.
                            if (cloudPhone.getPodId().equals("12345678")) {
                                ll_cloud_phone.setVisibility(View.GONE);
                                ll_no_cloud_phone.setVisibility(View.GONE);
                                ll_devices.setVisibility(View.INVISIBLE);
                                tv_goods_name.setVisibility(View.INVISIBLE);
                                tv_dot.setVisibility(View.INVISIBLE);
                            } else {
                                ll_cloud_phone.setVisibility(View.VISIBLE);
                                ll_no_cloud_phone.setVisibility(View.GONE);
                                ll_devices.setVisibility(View.VISIBLE);
                                tv_goods_name.setVisibility(View.VISIBLE);
                                tv_dot.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_cloud_phone.setVisibility(View.GONE);
                            ll_no_cloud_phone.setVisibility(View.VISIBLE);
                            ll_devices.setVisibility(View.INVISIBLE);
                            tv_goods_name.setVisibility(View.INVISIBLE);
                            tv_dot.setVisibility(View.INVISIBLE);
                            // For one user-channel value the empty card's title and content are
                            // blanked.
                            if (CloudPhoneApplication.getUserChannel().equals("douyin")) {
                                tv_title.setText("");
                                tv_content.setText("");
                            }
                        }

                        // Authorization badge: both times non-zero shows the first label; own time
                        // 0 with a non-zero authorized time shows the second; anything else hides
                        // the badge.
                        if (cloudPhone.getRemainingTime() != 0 && cloudPhone.getSqTime() != 0) {
                            tv_auth_status.setVisibility(View.VISIBLE);
                            tv_auth_status.setText("已授权");
                        } else if (cloudPhone.getRemainingTime() == 0 && cloudPhone.getSqTime() != 0) {
                            tv_auth_status.setVisibility(View.VISIBLE);
                            tv_auth_status.setText("被授权");
                        } else {
                            tv_auth_status.setVisibility(View.GONE);
                        }
                        // The goods type name appears under the device for every state except the
                        // hidden and empty cards, which set it invisible.
                        tv_goods_name.setText(cloudPhone.getGoodsTypeName());
                        // Every tap reads the bean captured at bind time, so the action uses the
                        // data from the most recent bind of this row.
                        ll_cloud_phone.setOnClickListener(view -> {
                            // An empty comType, or the default provider literal compared
                            // case-insensitively, goes through the pod-state check with type 0,
                            // which refuses powered-off devices. The other recognised comType
                            // launches through the token path. Any other value does nothing.
                            if (Utils.isNullOrEmpty(cloudPhone.getComType()) || cloudPhone.getComType().toLowerCase().equals("zijie")) {
                                // Set before the state request, so cloudType already names this
                                // provider while the check is in flight.
                                cloudType = "zijie";
                                // 点击云手机
                                checkCloudStateCall(0, cloudPhone, new Runnable() {
                                    @Override
                                    public void run() {
                                        // A device authorized to this user opens the stream
                                        // directly. Owned devices first honour the server's
                                        // renewApp and renewMobile flags, with renewApp checked
                                        // first.
                                        if (cloudPhone.getRemainingTime() == 0 && cloudPhone.getSqTime() != 0) {
                                            // 授权的云手机
                                            ActivityOperateManager.getInstance().startVePhoneActivity(getAttachActivity(), cloudPhone.getPodId(), cloudPhone.getProductId(), "", Constants.ROUND_ID, Constants.USER_ID);
                                        } else {
                                            // 更新设备
                                            if (cloudPhone.getRenewApp().equals("Y")) {
                                                // renewApp "Y": only the confirm button is visible,
                                                // and it starts a device change. Close and cancel
                                                // just dismiss, so the stream does not open. In list
                                                // mode this prompt can be cancelled by back or an
                                                // outside touch.
                                                CommonMsgDialog2 freeDialog2 = new CommonMsgDialog2(getAttachActivity());
                                                freeDialog2.setTitleText(getString(R.string.tips_title_str))
                                                        .setVisibilityForRight(true)
                                                        .setVisibilityForLift(false)
                                                        .setMsgText("尊敬的用户您好！为了给大家提供更好的云手机与服务！部分设备优化升级！为不影响您的使用，请您换机（换机不保留数据）。给您带来的不便敬请谅解，感谢您的理解与支持")
                                                        .setRightBtnText(getString(R.string.ok_str))
                                                        .setLeftBtnText(getString(R.string.cancel_text))
                                                        .setCloseDialog(v -> freeDialog2.dismiss())
                                                        .setRightBtnOnClickListener(v -> {
                                                            freeDialog2.dismiss();
                                                            // 一键换机
                                                            oneKeyChangeMobile(cloudPhone.getPodId(), cloudPhone.getGoodsId());
                                                        })
                                                        .setLeftBtnOnClickListener(v -> freeDialog2.dismiss());
                                                freeDialog2.setCancelable(true);
                                                freeDialog2.setCanceledOnTouchOutside(true);
                                                freeDialog2.show();
                                            } else {
                                                // renewMobile "Y" offers a change without forcing
                                                // one. Confirm starts the change, while cancel and
                                                // close still open the stream.
                                                if (cloudPhone.getRenewMobile().equals("Y")) {
                                                    // The prompt is built fresh on every tap and is not
                                                    // kept in any field, so nothing else can dismiss it.
                                                    CommonMsgDialog2 freeDialog2 = new CommonMsgDialog2(getAttachActivity());
                                                    freeDialog2.setTitleText(getString(R.string.tips_title_str))
                                                            .setVisibilityForRight(true)
                                                            .setVisibilityForLift(true)
                                                            .setMsgText("换机提醒:\n尊敬的用户您好！为了给大家提供更好的云手机与服务！现对该设备优化升级！请您提前换机（换机不保留数据）。")
                                                            .setRightBtnText(getString(R.string.ok_str))
                                                            .setLeftBtnText(getString(R.string.cancel_text))
                                                            .setCloseDialog(v -> {
                                                                freeDialog2.dismiss();
                                                                // Closing the reminder still continues to the stream
                                                                // with the same arguments as a plain open.
                                                                ActivityOperateManager.getInstance().startVePhoneActivity(getAttachActivity(), cloudPhone.getPodId(), cloudPhone.getProductId(), "", Constants.ROUND_ID, Constants.USER_ID);
                                                            })
                                                            .setRightBtnOnClickListener(v -> {
                                                                freeDialog2.dismiss();
                                                                // 一键换机
                                                                oneKeyChangeMobile(cloudPhone.getPodId(), cloudPhone.getGoodsId());
                                                            })
                                                            .setLeftBtnOnClickListener(v -> {
                                                                freeDialog2.dismiss();
                                                                ActivityOperateManager.getInstance().startVePhoneActivity(getAttachActivity(), cloudPhone.getPodId(), cloudPhone.getProductId(), "", Constants.ROUND_ID, Constants.USER_ID);
                                                            });
                                                    freeDialog2.setCancelable(true);
                                                    freeDialog2.setCanceledOnTouchOutside(true);
                                                    freeDialog2.show();
                                                } else {
                                                    // Neither flag is set, so the stream opens with the
                                                    // pod and product ids and the fixed round and user
                                                    // constants.
                                                    ActivityOperateManager.getInstance().startVePhoneActivity(getAttachActivity(), cloudPhone.getPodId(), cloudPhone.getProductId(), "", Constants.ROUND_ID, Constants.USER_ID);
                                                }
                                            }
                                        }
                                    }
                                });
                            } else if (cloudPhone.getComType().toLowerCase().equals("baidu")) {
                                // Launches with the bean's user id and pod id and no pod-state
                                // check.
                                cloudType = "baidu";
                                startBaiduCloudPhone(cloudPhone.getUserId(), cloudPhone.getPodId());
                            }
                        });

                        // The get-now button on the empty card opens the goods classification
                        // screen with category 0.
                        tv_now_get.setOnClickListener(view -> {
                            ActivityOperateManager.getInstance().startGoodsClassifyActivity(getActivity(), 0, "");
                        });
                        // For the default provider, settings runs the state check with type 1,
                        // which also accepts a powered-off device. The other provider opens its
                        // own dialog without a state check.
                        ll_setting.setOnClickListener(view -> {
                            // The same comType rule as the card tap decides which settings dialog
                            // opens.
                            if (Utils.isNullOrEmpty(cloudPhone.getComType()) || cloudPhone.getComType().toLowerCase().equals("zijie")) {
                                cloudType = "zijie";
                                checkCloudStateCall(1, cloudPhone, new Runnable() {
                                    @Override
                                    public void run() {
                                        showCloudPhoneSettingDialog(cloudPhone);
                                    }
                                });
                            } else if (cloudPhone.getComType().toLowerCase().equals("baidu")) {
                                cloudType = "baidu";
                                showBDCloudPhoneSettingDialog(cloudPhone);
                            }
                        });
                        // Renewal from the card passes a one-item list with this device's pod id,
                        // product id and name to goods selection.
                        tv_login_bt.setOnClickListener(view -> {
                            List<RenewCloudPhone> cloudPhones = new ArrayList<>();
                            RenewCloudPhone cp = new RenewCloudPhone();
                            cp.setPodId(cloudPhone.getPodId());
                            cp.setProductId(cloudPhone.getProductId());
                            cp.setName(cloudPhone.getName());
                            cloudPhones.add(cp);
                            ActivityOperateManager.getInstance().startCloudPhoneGoodsSelectActivity(getAttachActivity(), cloudPhones);
                        });
                        // Hides the renewal banner for this bind only. The next bind of the row
                        // evaluates the time rule again and may show it.
                        iv_new_pay_close.setOnClickListener(view -> {
                            rl_new_pay.setVisibility(View.GONE);
                        });
                    }
                };
                // A horizontal LinearLayoutManager lays the cards out as one scrolling row.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                rv_cloud_phone.setLayoutManager(layoutManager);
            } catch (Exception e) {
                // Any exception while building the adapter is printed only. setAdapter below still
                // runs with whatever adapter the field holds.
                e.printStackTrace();
            }
        } else {
            try {
                // Grid mode shows the auto-refresh toggle and keeps the timer in step with the
                // saved preference.
                tv_auto_refresh.setVisibility(View.VISIBLE);
                iv_auto_refresh.setVisibility(View.VISIBLE);
                // Message 99 is removed before being posted again, so entering grid mode with the
                // preference on leaves exactly one tick pending, 5000 ms ahead.
                if (SPTool.getInstance().get(Constants.APP_DATA_AUTO_REFRESH, false)) {
                    iv_auto_refresh.setImageDrawable(getDrawable(R.mipmap.icon_on));
                    handler.removeMessages(99);
                    handler.sendEmptyMessageDelayed(99, 5 * 1000);
                } else {
                    iv_auto_refresh.setImageDrawable(getDrawable(R.mipmap.icon_off));
                    handler.removeMessages(99);
                }
                // Grid cells use layout_cloud_phone_grid_item and the same shared list, including
                // the blank bean at the end.
                mCloudPhoneAdapter = new CommonAdapter<CloudPhoneGroup.BatongMobileListBean>(getAttachActivity(), R.layout.layout_cloud_phone_grid_item, cloudPhoneAllList) {
                    @Override
                    protected void convert(ViewHolder holder, CloudPhoneGroup.BatongMobileListBean cloudPhone, int position) {
                        LinearLayout ll_cloud_phone = (LinearLayout) holder.getView(R.id.ll_cloud_phone);
                        LinearLayout ll_no_cloud_phone = (LinearLayout) holder.getView(R.id.ll_no_cloud_phone);
                        TextView tv_auth_status = (TextView) holder.getView(R.id.tv_auth_status);
                        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
                        LinearLayout ll_setting = (LinearLayout) holder.getView(R.id.ll_setting);
                        ImageView iv_add_cloud_phone = (ImageView) holder.getView(R.id.iv_add_cloud_phone);
                        LinearLayout ll_name = (LinearLayout) holder.getView(R.id.ll_name);
                        TextView tv_device_type = (TextView) holder.getView(R.id.tv_device_type);
                        TextView tv_goods_name = (TextView) holder.getView(R.id.tv_goods_name);
                        // Screenshot handling matches the list card, but with a 70-pixel corner
                        // radius.
                        if (ValueUtils.isStrNotEmpty(cloudPhone.getScreenShotUrl())) {
                            Glide.with(getAttachActivity())
                                    .load(cloudPhone.getScreenShotUrl())
                                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(70)))
                                    .into(new CustomTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            ll_cloud_phone.setBackground(resource);
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {
                                        }
                                    });
                        }

                        // Own time takes priority when non-zero; otherwise the authorized time is
                        // used, in seconds.
                        Long time = 0L;
                        if (cloudPhone.getRemainingTime() != 0) {
                            //保存的时间
                            time = cloudPhone.getRemainingTime();
                        } else {
                            //授权的时间
                            time = cloudPhone.getSqTime();
                        }

                        // 天
                        long days = 0;
                        // 小时
                        long hours = 0;
                        // 分钟
                        long minutes = 0;
                        // Splits the seconds by repeated division. Days are counted only when
                        // hours exceed 24, so exactly 24 hours shows as 24 hours. For example,
                        // 90061 s gives 1501 minutes, then 25 hours 1 minute, then 1 day 1 hour.
                        // Under 60 s every part stays 0 and the label shows only its prefix.
                        if (time > 0 && time >= 60) {
                            // 小于1分钟,不做处理
                            // 转换为分钟和秒
                            minutes = time / 60;
                            long seconds = time % 60;

                            // 转换为小时和分钟
                            if (minutes >= 60) {
                                hours = minutes / 60;
                                minutes = minutes % 60;

                                // 转换为天和小时
                                if (hours > 24) {
                                    days = hours / 24;
                                    hours = hours % 24;
                                }
                            }
                        }

                        // When there are days the text has exactly two parts: days plus hours if
                        // hours are non-zero, otherwise days plus minutes even when minutes are 0.
                        // For example, 172920 s gives 2 days 2 minutes. Without days, hours and
                        // minutes are each added only when non-zero.
                        String fullTime = "";
                        if (days > 0) {
                            fullTime += days + getString(R.string.day_str);
                            if (hours > 0) {
                                fullTime += hours + getString(R.string.hours_str);
                            } else {
                                fullTime += minutes + getString(R.string.minutes_str);
                            }
                        } else {
                            if (hours > 0) {
                                fullTime += hours + getString(R.string.hours_str);
                            }
                            if (minutes > 0) {
                                fullTime += minutes + getString(R.string.minutes_str);
                            }
                        }
                        tv_time.setText("剩余" + fullTime);
                        tv_device_type.setText(cloudPhone.getName());
                        // Same pod-id rule as the list card. Here the blank bean shows the
                        // ll_no_cloud_phone tile with the add button.
                        if (ValueUtils.isStrNotEmpty(cloudPhone.getPodId())) {
                            if (cloudPhone.getPodId().equals("12345678")) {
                                ll_cloud_phone.setVisibility(View.GONE);
                                ll_name.setVisibility(View.GONE);
                                tv_goods_name.setVisibility(View.GONE);
                                ll_no_cloud_phone.setVisibility(View.GONE);
                            } else {
                                ll_cloud_phone.setVisibility(View.VISIBLE);
                                ll_name.setVisibility(View.VISIBLE);
                                tv_goods_name.setVisibility(View.VISIBLE);
                                ll_no_cloud_phone.setVisibility(View.GONE);
                            }
                        } else {
                            ll_cloud_phone.setVisibility(View.GONE);
                            ll_name.setVisibility(View.INVISIBLE);
                            tv_goods_name.setVisibility(View.INVISIBLE);
                            ll_no_cloud_phone.setVisibility(View.VISIBLE);
                        }

                        // Uses the same authorization badge rule as the list card.
                        if (cloudPhone.getRemainingTime() != 0 && cloudPhone.getSqTime() != 0) {
                            tv_auth_status.setVisibility(View.VISIBLE);
                            tv_auth_status.setText("已授权");
                        } else if (cloudPhone.getRemainingTime() == 0 && cloudPhone.getSqTime() != 0) {
                            tv_auth_status.setVisibility(View.VISIBLE);
                            tv_auth_status.setText("被授权");
                        } else {
                            tv_auth_status.setVisibility(View.GONE);
                        }
                        // Same settings routing as the list card: type 1 state check for the
                        // default provider, and a direct dialog for the other.
                        ll_setting.setOnClickListener(view -> {
                            if (Utils.isNullOrEmpty(cloudPhone.getComType()) || cloudPhone.getComType().toLowerCase().equals("zijie")) {
                                cloudType = "zijie";
                                checkCloudStateCall(1, cloudPhone, new Runnable() {
                                    @Override
                                    public void run() {
                                        showCloudPhoneSettingDialog(cloudPhone);
                                    }
                                });
                            } else if (cloudPhone.getComType().toLowerCase().equals("baidu")) {
                                cloudType = "baidu";
                                showBDCloudPhoneSettingDialog(cloudPhone);
                            }
                        });

                        // The add tile's image depends on the user channel.
                        if (CloudPhoneApplication.getUserChannel().equals("douyin")) {
                            iv_add_cloud_phone.setBackgroundResource(R.mipmap.icon_new_cloud_phone_douyin);
                        } else {
                            iv_add_cloud_phone.setBackgroundResource(R.mipmap.icon_new_cloud_phone);
                        }

                        // The goods type name label is hidden for the hidden and blank cells by
                        // the visibility rules above.
                        tv_goods_name.setText(cloudPhone.getGoodsTypeName());
                        // The add tile opens the goods classification screen with category 0.
                        iv_add_cloud_phone.setOnClickListener(v -> {
                            // 添加云手机
                            ActivityOperateManager.getInstance().startGoodsClassifyActivity(getAttachActivity(), 0, "");
                        });

                        // Opening a device follows the same rules as the list card. The one
                        // difference is that the renewApp prompt here cannot be dismissed by back
                        // or an outside touch.
                        ll_cloud_phone.setOnClickListener(view -> {
                            if (Utils.isNullOrEmpty(cloudPhone.getComType()) || cloudPhone.getComType().toLowerCase().equals("zijie")) {
                                cloudType = "zijie";
                                // 点击云手机
                                checkCloudStateCall(0, cloudPhone, new Runnable() {
                                    @Override
                                    public void run() {
                                        if (cloudPhone.getRemainingTime() == 0 && cloudPhone.getSqTime() != 0) {
                                            // 授权的云手机
                                            ActivityOperateManager.getInstance().startVePhoneActivity(getAttachActivity(), cloudPhone.getPodId(), cloudPhone.getProductId(), "", Constants.ROUND_ID, Constants.USER_ID);
                                        } else {
                                            // 更新设备
                                            if (cloudPhone.getRenewApp().equals("Y")) {
                                                CommonMsgDialog2 freeDialog2 = new CommonMsgDialog2(getAttachActivity());
                                                freeDialog2.setTitleText(getString(R.string.tips_title_str))
                                                        .setVisibilityForRight(true)
                                                        .setVisibilityForLift(false)
                                                        .setMsgText("尊敬的用户您好！为了给大家提供更好的云手机与服务！部分设备优化升级！为不影响您的使用，请您换机（换机不保留数据）。给您带来的不便敬请谅解，感谢您的理解与支持")
                                                        .setRightBtnText(getString(R.string.ok_str))
                                                        .setLeftBtnText(getString(R.string.cancel_text))
                                                        .setCloseDialog(v -> freeDialog2.dismiss())
                                                        .setRightBtnOnClickListener(v -> {
                                                            freeDialog2.dismiss();
                                                            // 一键换机
                                                            oneKeyChangeMobile(cloudPhone.getPodId(), cloudPhone.getGoodsId());
                                                        })
                                                        .setLeftBtnOnClickListener(v -> freeDialog2.dismiss());
                                                // Not cancelable, so only its close or cancel
                                                // button, or the confirm action, removes it.
                                                freeDialog2.setCancelable(false);
                                                freeDialog2.setCanceledOnTouchOutside(false);
                                                freeDialog2.show();
                                            } else {
                                                if (cloudPhone.getRenewMobile().equals("Y")) {
                                                    CommonMsgDialog2 freeDialog2 = new CommonMsgDialog2(getAttachActivity());
                                                    freeDialog2.setTitleText(getString(R.string.tips_title_str))
                                                            .setVisibilityForRight(true)
                                                            .setVisibilityForLift(true)
                                                            .setMsgText("换机提醒:\n尊敬的用户您好！为了给大家提供更好的云手机与服务！现对该设备优化升级！请您提前换机（换机不保留数据）。")
                                                            .setRightBtnText(getString(R.string.ok_str))
                                                            .setLeftBtnText(getString(R.string.cancel_text))
                                                            .setCloseDialog(v -> {
                                                                freeDialog2.dismiss();
                                                                ActivityOperateManager.getInstance().startVePhoneActivity(getAttachActivity(), cloudPhone.getPodId(), cloudPhone.getProductId(), "", Constants.ROUND_ID, Constants.USER_ID);
                                                            })
                                                            .setRightBtnOnClickListener(v -> {
                                                                freeDialog2.dismiss();
                                                                // 一键换机
                                                                oneKeyChangeMobile(cloudPhone.getPodId(), cloudPhone.getGoodsId());
                                                            })
                                                            .setLeftBtnOnClickListener(v -> {
                                                                freeDialog2.dismiss();
                                                                ActivityOperateManager.getInstance().startVePhoneActivity(getAttachActivity(), cloudPhone.getPodId(), cloudPhone.getProductId(), "", Constants.ROUND_ID, Constants.USER_ID);
                                                            });
                                                    // The renewMobile prompt stays cancelable in both
                                                    // modes.
                                                    freeDialog2.setCancelable(true);
                                                    freeDialog2.setCanceledOnTouchOutside(true);
                                                    freeDialog2.show();
                                                } else {
                                                    ActivityOperateManager.getInstance().startVePhoneActivity(getAttachActivity(), cloudPhone.getPodId(), cloudPhone.getProductId(), "", Constants.ROUND_ID, Constants.USER_ID);
                                                }
                                            }
                                        }
                                    }
                                });
                            } else if (cloudPhone.getComType().toLowerCase().equals("baidu")) {
                                cloudType = "baidu";
                                startBaiduCloudPhone(cloudPhone.getUserId(), cloudPhone.getPodId());
                            }
                        });
                    }
                };
                // GridLayoutManager with a span count of 3 places three cards in each row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
                rv_cloud_phone.setLayoutManager(gridLayoutManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Sets the adapter built by whichever branch ran. Setting a new adapter makes the
        // RecyclerView bind every item again.
        rv_cloud_phone.setAdapter(mCloudPhoneAdapter);
    }

    // 查询云机状态，状态允许时执行 runnable
    private void checkCloudStateCall(int type, CloudPhoneGroup.BatongMobileListBean info, Runnable runnable) {
        // type 0 is used when the action needs a live stream view; any other type is a
        // settings-style action. Without a pod id nothing is requested and only an error toast
        // appears.
        if (Utils.isNullOrEmpty(info.getPodId())) {
            ToastIos.getInstance().show("ERR:【30099】设备id获取失败，请刷新列表再尝试");
            return;
        }
        // Both outcomes switch to the UI thread, because toasts and the runnable touch views
        // whatever thread getPodDetail calls back on.
        getPodDetail(info.getPodId(), new DevAllInfoCall() {
            @Override
            public void stateCall(int state) {
                getAttachActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // State 0 means starting up and refuses the action. State 1 passes for
                        // both types. State 2 passes only for type 1, because a type 0 action on a
                        // powered-off pod is refused. States 3 and 4 are refused with their own
                        // toasts. Any other value, such as 7, shows the generic error.
                        if (state == 0) {
                            ToastIos.getInstance().show("云机开机中，不可进行云机操作");
                        } else if (state == 1 || state == 2) {
                            // For example, opening a powered-off device (type 0, state 2) shows
                            // the shut-down toast, while its settings (type 1, state 2) still
                            // open.
                            if (type == 0 && state == 2) {
                                ToastIos.getInstance().show("云机已关机，不可拉流查看");
                            } else {
                                runnable.run();
                            }
                        } else if (state == 3) {
                            ToastIos.getInstance().show("云机关机中，不可进行云机操作");
                        } else if (state == 4) {
                            ToastIos.getInstance().show("云机重启中，不可进行云机操作");
                        } else {
                            ToastIos.getInstance().show("云机状态异常，请刷新云机列表后重试");
                        }

                    }
                });
            }

            @Override
            public void fail() {
                // The runnable never runs when the state cannot be read.
                getAttachActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastIos.getInstance().show("获取云机状态失败，请刷新云机列表后重试");
                    }
                });

            }
        });
    }


    /**
     * Wires the header controls. Each one that needs an account checks for a stored token first.
     */
    @Override
    protected void initEvent() {
        // 分组
        tv_group.setOnClickListener(view -> {
            // Choosing a group needs a signed-in user; otherwise the one-click login screen opens.
            if (ValueUtils.isStrNotEmpty(CloudPhoneApplication.getUserToken())) {
                showSelectGroupDialog();
            } else {
                ActivityOperateManager.getInstance().startOneClickLoginUserActivity(getAttachActivity());
            }
        });
        // 刷新
        iv_refresh.setOnClickListener(view -> {
            // Refresh always reloads the banner. Without a token it sends message 7, which clears
            // the user and opens login.
            getBanner("index-top", "Android");
            if (ValueUtils.isStrNotEmpty(CloudPhoneApplication.getUserToken())) {
                tv_group.setText(R.string.all_group);
                getUserGroud(null);
                queryUserGroupById();
                queryChangeNum();
            } else {
                handler.sendEmptyMessage(7);
            }
        });
        // The shortcut menu is rebuilt on every tap.
        iv_menu.setOnClickListener(view -> {
            showMenusPopWindow(iv_menu);
        });
        iv_auto_refresh.setOnClickListener(view -> {
            // The toggle flips the stored preference and starts or stops the 5-second message 99
            // loop to match it. Signed-out users are sent to login instead.
            if (ValueUtils.isStrNotEmpty(CloudPhoneApplication.getUserToken())) {
                if (SPTool.getInstance().get(Constants.APP_DATA_AUTO_REFRESH, false)) {
                    SPTool.getInstance().set(Constants.APP_DATA_AUTO_REFRESH, false);
                    iv_auto_refresh.setImageDrawable(getDrawable(R.mipmap.icon_off));
                    handler.removeMessages(99);
                } else {
                    // Turning it on posts the first tick 5000 ms ahead, and each tick then
                    // re-posts itself.
                    SPTool.getInstance().set(Constants.APP_DATA_AUTO_REFRESH, true);
                    iv_auto_refresh.setImageDrawable(getDrawable(R.mipmap.icon_on));
                    handler.sendEmptyMessageDelayed(99, 5 * 1000);
                }
            } else {
                ActivityOperateManager.getInstance().startOneClickLoginUserActivity(getAttachActivity());
            }
        });
    }

    /**
     * Initial data load: banner, optional campaign pop-up, version check, and the account-bound
     * lists when signed in.
     */
    @Override
    protected void initData() {
        // The top banner is requested whether or not anyone is signed in.
        getBanner("index-top", "Android");
        // Requests the campaign pop-up at most once every 3 hours (10,800,000 ms), using a
        // timestamp kept on the application class so that recreating this fragment does not show
        // it again. For example, a tag of 1,000,000 allows the next request once the clock reaches
        // 11,800,000. A tag of 0 or below always allows it.
        if (CloudPhoneApplication.bannerTimeTag <= 0 || (System.currentTimeMillis() - CloudPhoneApplication.bannerTimeTag) >= (3 * 60 * 60 * 1000)) {
            CloudPhoneApplication.bannerTimeTag = System.currentTimeMillis();
            getActivityBanner("home-popUp", "common");
        }
        tv_group.setText(R.string.all_group);
        // Posts an app-update event if the stored version info says an update exists.
        updateAppVersion();
        // Signed-in users also get devices, groups, the free-trial check and the change count.
        if (ValueUtils.isStrNotEmpty(CloudPhoneApplication.getUserToken())) {
            getUserGroud(null);
            queryUserGroupById();
            queryFreeMobile();
            queryChangeNum();
        }
    }

    /**
     * Only hasUpdate equal to 1 posts the event. It carries false as its first argument plus the
     * force flag, version, notes, size and URL from AppVersion. Nothing is posted when no version
     * info is stored.
     */
    private void updateAppVersion() {
        AppVersion appVersion = CloudPhoneApplication.getApplication().getAppVersion();
        if (ValueUtils.isNotEmpty(appVersion)) {
            // Any other hasUpdate value posts nothing.
            if (appVersion.getHasUpdate() == 1) {
                //  1=有更新
                LiveEventBus.get(Constants.SP_APP_UPDATE_EVENT)
                        .post(new AppUpdateEvent(false, appVersion.getIsForceUpdate(),
                                appVersion.getNewVersion(), appVersion.getNewVersionInfo(),
                                appVersion.getNewVersionSize(), appVersion.getUpdateUrl()));
            }
        }
    }

    /**
     * Builds the shortcut menu from scratch on each open. Every entry first dismisses the popup;
     * that works because mCustomPopWindow is assigned at the end of this method, before any tap
     * can reach the listeners.
     */
    public void showMenusPopWindow(View v) {
        View contentView = LayoutInflater.from(getAttachActivity()).inflate(R.layout.layout_home_shortcut_menus, null);
        int xoff = 0;
        // The inflated view has not been laid out yet, so getWidth returns 0 here. The offset
        // below then depends only on the screen width.
        int menuW = contentView.getWidth();
        int screenW = (int) DeviceUtils.getScreenWidth(getAttachActivity());
        LinearLayout ll_add_new_cp = contentView.findViewById(R.id.ll_add_new_cp);
        LinearLayout ll_renew = contentView.findViewById(R.id.ll_renew);
        LinearLayout ll_update_file = contentView.findViewById(R.id.ll_update_file);
        LinearLayout ll_batch_update_file = contentView.findViewById(R.id.ll_batch_update_file);
        LinearLayout ll_display_mode = contentView.findViewById(R.id.ll_display_mode);
        LinearLayout ll_group_management = contentView.findViewById(R.id.ll_group_management);
        // Adding a new model always goes to the goods classification screen with category 0.
        ll_add_new_cp.setOnClickListener(view -> {
            // 添加新机型
            mCustomPopWindow.dissmiss();
            ActivityOperateManager.getInstance().startGoodsClassifyActivity(getAttachActivity(), 0, "");
        });
        // Renew and upload open the shop instead when the application-wide device list is empty.
        ll_renew.setOnClickListener(view -> {
            // 续费设备
            mCustomPopWindow.dissmiss();
            if (ValueUtils.isListNotEmpty(CloudPhoneApplication.getApplication().getInfoCloudPhoneByteList())) {
                ActivityOperateManager.getInstance().startCloudPhoneRenewActivity(getAttachActivity());
            } else {
                ActivityOperateManager.getInstance().startGoodsClassifyActivity(getAttachActivity(), 0, "");
            }
        });
        // Single-file upload first lets the user choose one device from the application-wide list.
        ll_update_file.setOnClickListener(view -> {
            // 上传文件
            mCustomPopWindow.dissmiss();
            List<CloudPhoneGroup.BatongMobileListBean> cloudPhoneList = CloudPhoneApplication.getApplication().getInfoCloudPhoneByteList();
            if (ValueUtils.isListNotEmpty(cloudPhoneList)) {
                showSelectCloudPhoneDialog(cloudPhoneList);
            } else {
                ActivityOperateManager.getInstance().startGoodsClassifyActivity(getAttachActivity(), 0, "");
            }
        });
        // Batch upload receives the fragment's cloudPhoneAllList once the application-wide list is
        // non-empty.
        ll_batch_update_file.setOnClickListener(view -> {
            // 批量上传文件
            mCustomPopWindow.dissmiss();
            if (ValueUtils.isListNotEmpty(CloudPhoneApplication.getApplication().getInfoCloudPhoneByteList())) {
                ActivityOperateManager.getInstance().startBatchFileUpLoadActivity(getAttachActivity(), cloudPhoneAllList);
            } else {
                ActivityOperateManager.getInstance().startGoodsClassifyActivity(getAttachActivity(), 0, "");
            }
        });
        // Display mode opens a second popup below the banner.
        ll_display_mode.setOnClickListener(view -> {
            // 显示模式
            mCustomPopWindow.dissmiss();
            showCloudPhoneModeSelectDialog();
        });
        // Group management is started with the argument "1".
        ll_group_management.setOnClickListener(view -> {
            // 分组管理
            mCustomPopWindow.dissmiss();
            ActivityOperateManager.getInstance().startGroupManagementActivity(getAttachActivity(), "1");
        });

        // For example, on a 1080-pixel screen with menu width 0 the offset is 270 minus 8dp in
        // pixels; with 8dp at 24 px that is 246, and the popup is shifted 246 px left of the
        // anchor. When the screen width is not positive, xoff falls back to the menu width.
        if (screenW > 0) {
            xoff = ((screenW - menuW) / 4) - DipPx.dip2px(getAttachActivity(), 8);
        } else {
            xoff = menuW;
        }
        // The background is dimmed to alpha 0.7 while the menu shows.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getAttachActivity())
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .create()
                .showAsDropDown(v, -xoff, 10, 100);
    }

    /**
     * Two choices are offered: mode 1 (list) and mode 2 (grid). The saved mode is highlighted when
     * the popup opens.
     */
    private void showCloudPhoneModeSelectDialog() {
        int cloudPhoneMode = CloudPhoneApplication.getApplication().getCloudPhoneMode();
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pop_mode, null);
        RelativeLayout rl_mode_one = contentView.findViewById(R.id.rl_mode_one);
        ImageView iv_mode_select = contentView.findViewById(R.id.iv_mode_select);
        RelativeLayout rl_mode_three = contentView.findViewById(R.id.rl_mode_three);
        ImageView iv_mode_three_select = contentView.findViewById(R.id.iv_mode_three_select);
        // Any saved value other than 1 or 2 leaves both items as they are in the layout.
        if (cloudPhoneMode == 1) {
            iv_mode_select.setVisibility(View.VISIBLE);
            iv_mode_three_select.setVisibility(View.GONE);
            rl_mode_one.setBackground(getDrawable(R.drawable.bg_mode_select));
            rl_mode_three.setBackground(getDrawable(R.drawable.bg_mode_normal));
        } else if (cloudPhoneMode == 2) {
            iv_mode_select.setVisibility(View.GONE);
            iv_mode_three_select.setVisibility(View.VISIBLE);
            rl_mode_one.setBackground(getDrawable(R.drawable.bg_mode_normal));
            rl_mode_three.setBackground(getDrawable(R.drawable.bg_mode_select));
        }
        // Choosing a mode stores it on the application object, closes the popup and rebuilds the
        // adapter in that mode. Later calls that read getCloudPhoneMode then use the same choice.
        rl_mode_one.setOnClickListener(view -> {
            CloudPhoneApplication.getApplication().setCloudPhoneMode(1);
            mCustomModePopWindow.dissmiss();
            initCloudPhoneView(1);
        });
        rl_mode_three.setOnClickListener(view -> {
            CloudPhoneApplication.getApplication().setCloudPhoneMode(2);
            mCustomModePopWindow.dissmiss();
            initCloudPhoneView(2);
        });

        // Shown full width directly below the banner carousel, with the background dimmed to alpha
        // 0.5.
        mCustomModePopWindow = new CustomPopWindow.PopupWindowBuilder(getAttachActivity())
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.5f)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(mXbanner, 0, 0, 100);
    }

    /**
     * Takes the application-wide device list, which the caller has already checked is non-empty.
     */
    private void showSelectCloudPhoneDialog(List<CloudPhoneGroup.BatongMobileListBean> cloudPhoneList) {
        // Rebuilds the shared selectable list from devices that have a pod id. The cloud-phone
        // item observer indexes this same list, so its contents must not change while the dialog
        // is open.
        infoCloudPhoneInfoList.clear();
        cloudPhoneList.forEach(cp -> {
            if (ValueUtils.isStrNotEmpty(cp.getPodId())) {
                infoCloudPhoneInfoList.add(cp);
            }
        });

        // The "cloud_phone" tag matches the event-key suffix used by the cloud-phone item
        // observer.
        SelectCloudPhoneDialog selectCloudPhoneDialog = new SelectCloudPhoneDialog(getAttachActivity(), Constants.APP_DATA_SINGLE, "cloud_phone", infoCloudPhoneInfoList);
        selectCloudPhoneDialog.setTitleText(getResources().getString(R.string.select_cloud_phone_str))
                .setVisibilityForRight(false)
                .setVisibilityForLift(false)
                .setCloseDialog(v -> selectCloudPhoneDialog.dismiss());
        // The same list object is both passed to the constructor and set again through updData.
        selectCloudPhoneDialog.updData(infoCloudPhoneInfoList);
        selectCloudPhoneDialog.setCancelable(true);
        selectCloudPhoneDialog.setCanceledOnTouchOutside(true);
        selectCloudPhoneDialog.show();
    }

    /**
     * Explains the storage request in a popup at the top of the screen.
     */
    private void showPermissionPopupWindow(String title, String content) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_permission, null);
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        // A new PopupWindow is created on every call and stored in the field, which the permission
        // callbacks dismiss.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_content = contentView.findViewById(R.id.tv_content);
        tv_title.setText(title);
        tv_content.setText(content);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        // With setTouchable(false) the popup takes no touch events, so it only displays text.
        popupWindow.setTouchable(false);
        popupWindow.setAnimationStyle(R.style.Animation);
        AppTool.applyDim(getAttachActivity());
        // The activity window is dimmed while the popup shows. The dismiss listener clears the dim
        // however the popup closes.
        popupWindow.setOnDismissListener(() -> AppTool.clearDim(getAttachActivity()));
        popupWindow.showAtLocation(contentView, Gravity.TOP, 0, 0);
    }

    /**
     * Returns true straight away when storage access is already granted. Otherwise it starts the
     * permission request and returns the current field value, which reflects an earlier outcome
     * rather than this request. The grant callback then posts the file-explorer event with
     * selectBatchCloudPhone itself.
     */
    public boolean getExternalStorage() {
        try {
            // Storage is checked as a whole permission group.
            if (XXPermissions.isGranted(getAttachActivity(), Permission.Group.STORAGE)) {
                externalStorage = true;
            } else {
                // The explanatory popup is shown only until the user has denied once, because the
                // denial sets APP_DATA_STORAGE.
                if (!SPTool.getInstance().get(Constants.APP_DATA_STORAGE, false)) {
                    // The popup's wording depends on the user channel.
                    if (CloudPhoneApplication.getUserChannel().equals("jianshe")) {
                        showPermissionPopupWindow("需要存储权限", "【存储权限申请】工程云手机需要获取您的存储权限，用于使用云手机的文件上传功能。");
                    } else {
                        showPermissionPopupWindow("需要存储权限", "【存储权限申请】八通云手机需要获取您的存储权限，用于使用云手机的文件上传功能。");
                    }
                }

                // The request runs while the popup may still be showing; both callbacks dismiss
                // it.
                XXPermissions.with(this)
                        .permission(Permission.Group.STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                if (ValueUtils.isNotEmpty(popupWindow)) {
                                    popupWindow.dismiss();
                                }
                                // A partial grant is treated like a full one: the flag becomes
                                // true and the explorer still opens.
                                if (allGranted) {
                                    LogUtils.e("== XXPermissions 授权成功");
                                    externalStorage = true;
                                } else {
                                    externalStorage = true;
                                    LogUtils.e("== XXPermissions 获取部分权限成功，但部分权限未正常授予");
                                }
                                // 打开文件浏览
                                LiveEventBus.get(Constants.SP_APP_DATA_EVENT_FILE_EXPLORER).post(new OpenFileExplorerByteEvent(selectBatchCloudPhone));
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                if (ValueUtils.isNotEmpty(popupWindow)) {
                                    popupWindow.dismiss();
                                }
                                // A denial records APP_DATA_STORAGE, so later requests skip the
                                // explanation popup.
                                externalStorage = false;
                                SPTool.getInstance().set(Constants.APP_DATA_STORAGE, true);
                            }
                        });
            }
        } catch (Throwable error) {
            // Errors from the permission library are logged, and the stored value is returned as
            // it stands.
            LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(error));
        }
        return externalStorage;
    }

    /**
     * 获取用户分组和云机信息
     *
     * @param id 分组id，为空时获取全部
     */
    private void getUserGroud(Long id) {
        // qrsCode is the start time in milliseconds. It is passed with the request and printed in
        // each callback's log to tell overlapping calls apart.
        long qrsCode = new Date().getTime();
        Map<String, Object> params = new HashMap<>();
        String jsonString = new Gson().toJson(params);
        LogUtils.e("获取用户分组和云机信息 getUserGroud " + jsonString);
        // The body is built from an empty map, "{}", and handed over with the GET. The group
        // selection travels in the URL from InsHttpApi.getUserGroud(id), where null means all
        // groups.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        try {
            // This is the central list request; every reload path in the class calls it with null
            // or a group id.
            NewOkHttp.getOkHttp(getAttachActivity()).request(RequestType.GET, InsHttpApi.getUserGroud(id), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("getUserGroud =======qrsCode  " + qrsCode + " onStart ");
                }

                @Override
                public void onSuccess(String responseBody, int stateCode, long qrsCode) {
                    LogUtils.e("getUserGroud =======qrsCode  " + qrsCode + " response " + responseBody);
                    // Success only forwards the body as message 1, so parsing and list changes run
                    // on the Handler's thread.
                    Message message = new Message();
                    message.what = 1;
                    message.obj = responseBody;
                    handler.sendMessage(message);
                }

                @Override
                public void onFailure(Message message, int stateCode, long qrsCode) {
                    // Failure only logs and hides the progress dialog. The list keeps its previous
                    // contents.
                    LogUtils.e("getUserGroud =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                    hideDialog();
                }

                @Override
                public void onError(String errorMsg, int errorCode, long qrsCode) {
                    LogUtils.e("getUserGroud =======qrsCode  " + qrsCode + " onError " + errorMsg);
                    // Each request's error toast carries its own code, 10033 for this one.
                    showErrorToast("ERR:【10033】" + errorMsg);
                }
            }, body, false, qrsCode);
        } catch (Throwable error) {
        }
    }

    /**
     * 获取用户分组
     */
    private void queryUserGroupById() {
        // Same pattern as getUserGroud, but a POST with an empty JSON body. The result goes to
        // message 2.
        long qrsCode = new Date().getTime();
        Map<String, Object> params = new HashMap<>();
        String jsonString = new Gson().toJson(params);
        LogUtils.e("获取用户分组 queryUserGroupById " + jsonString);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        try {
            // No progress dialog is shown for this call.
            NewOkHttp.getOkHttp(getAttachActivity()).request(RequestType.POST, InsHttpApi.queryUserGroupById(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("queryUserGroupById =======qrsCode  " + qrsCode + " onStart ");
                }

                @Override
                public void onSuccess(String responseBody, int stateCode, long qrsCode) {
                    LogUtils.e("queryUserGroupById =======qrsCode  " + qrsCode + " response " + responseBody);
                    // The Handler turns the body into groupList.
                    Message message = new Message();
                    message.what = 2;
                    message.obj = responseBody;
                    handler.sendMessage(message);
                }

                @Override
                public void onFailure(Message message, int stateCode, long qrsCode) {
                    LogUtils.e("queryUserGroupById =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                    hideDialog();
                }

                @Override
                public void onError(String errorMsg, int errorCode, long qrsCode) {
                    LogUtils.e("queryUserGroupById =======qrsCode  " + qrsCode + " onError " + errorMsg);
                    showErrorToast("ERR:【10034】" + errorMsg);
                }
            }, body, false, qrsCode);
        } catch (Throwable error) {
        }
    }

    /**
     * 修改云机昵称
     */
    private void updateMobileName(List<UpdateMobileName> updateMobileNames) {
        // Sends the rename list as a fastjson array; for example, one UpdateMobileName holding the
        // bean id and the new name. A progress dialog covers the request.
        long qrsCode = new Date().getTime();
        // The list is serialised directly as the JSON body with no wrapper object.
        String jsonString = JSON.toJSONString(updateMobileNames);
        LogUtils.e("修改云机名称 updateMobileName " + jsonString);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        try {
            NewOkHttp.getOkHttp(getAttachActivity()).request(RequestType.POST, InsHttpApi.updateMobileName(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("updateMobileName =======qrsCode  " + qrsCode + " onStart ");
                    // The progress dialog opens on start and is hidden on every outcome path.
                    showDialog();
                }

                @Override
                public void onSuccess(String responseBody, int stateCode, long qrsCode) {
                    LogUtils.e("updateMobileName =======qrsCode  " + qrsCode + " response " + responseBody);
                    // On success the dialog is hidden and message 3 closes settings and reloads.
                    hideDialog();
                    Message message = new Message();
                    message.what = 3;
                    message.obj = responseBody;
                    handler.sendMessage(message);
                }

                @Override
                public void onFailure(Message message, int stateCode, long qrsCode) {
                    LogUtils.e("updateMobileName =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                    hideDialog();
                }

                @Override
                public void onError(String errorMsg, int errorCode, long qrsCode) {
                    LogUtils.e("updateMobileName =======qrsCode  " + qrsCode + " onError " + errorMsg);
                    hideDialog();
                    showErrorToast("ERR:【10035】" + errorMsg);
                }
            }, body, false, qrsCode);
        } catch (Throwable error) {
        }
    }

    /**
     * 云机批量截图
     */
    private void batchProductScreenShot() {
        // Builds one MobileProduct per product key in batchCloudPhone, with that product's pod
        // ids. For example, {A:[p1,p2], B:[p3]} becomes two entries. batchCloudPhone must be
        // non-null; message 1 assigns it just before calling this method.
        long qrsCode = new Date().getTime();
        Map<String, Object> params = new HashMap<>();
        // Iterating the keys keeps each product's pod ids together in one entry.
        Iterator<String> iterator = batchCloudPhone.keySet().iterator();
        List<MobileProduct> mobileProducts = new ArrayList<>();
        while (iterator.hasNext()) {
            MobileProduct product = new MobileProduct();
            String productId = iterator.next();
            product.setPodIdList(batchCloudPhone.get(productId));
            product.setProductId(productId);
            mobileProducts.add(product);
        }
        // fastjson's toJSON turns the beans into JSON objects, which Gson then writes out as a
        // list of maps inside the outer map.
        params.put("mobileProductDtoList", JSON.toJSON(mobileProducts));
        // Every screenshot request is sent with rotation fixed at 1.
        params.put("rotation", 1);
        String jsonString = new Gson().toJson(params);
        LogUtils.e("云机批量截图 batchProductScreenShot " + jsonString);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        try {
            NewOkHttp.getOkHttp(getAttachActivity()).request(RequestType.POST, InsHttpApi.batchProductScreenShot(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("batchProductScreenShot =======qrsCode  " + qrsCode + " onStart ");
                    // A progress dialog covers the request and is hidden on each outcome.
                    showDialog();
                }

                @Override
                public void onSuccess(String responseBody, int stateCode, long qrsCode) {
                    LogUtils.e("batchProductScreenShot =======qrsCode  " + qrsCode + " response " + responseBody);
                    hideDialog();
                    Message message = new Message();
                    message.what = 4;
                    message.obj = responseBody;
                    handler.sendMessage(message);
                }

                @Override
                public void onFailure(Message message, int stateCode, long qrsCode) {
                    LogUtils.e("batchProductScreenShot =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                    hideDialog();
                }

                @Override
                public void onError(String errorMsg, int errorCode, long qrsCode) {
                    LogUtils.e("batchProductScreenShot =======qrsCode  " + qrsCode + " onError " + errorMsg);
                    hideDialog();
                    showErrorToast("ERR:【10036】" + errorMsg);
                }
            }, body, false, qrsCode);
        } catch (Throwable error) {
        }
    }

    /**
     * 获取Banner信息
     */
    private void getBanner(String bannerId, String plantform) {
        // Requests the banners for the slot and platform values carried in the URL. Success
        // becomes message 5. Failures are only logged, so the carousel keeps its last images.
        long qrsCode = new Date().getTime();
        Map<String, Object> params = new HashMap<>();
        String jsonString = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        try {
            // Uses getActivity rather than getAttachActivity to obtain the HTTP client.
            NewOkHttp.getOkHttp(getActivity()).request(RequestType.GET, InsHttpApi.getBanner(bannerId, plantform), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("getArticleCategoryList =======qrsCode  " + qrsCode + " onStart ");
                }

                @Override
                public void onSuccess(String responseBody, int stateCode, long qrsCode) {
                    LogUtils.e("getBanner =======qrsCode  " + qrsCode + " response " + responseBody);
                    // Hides any progress dialog before handing the body to message 5.
                    hideDialog();
                    Message message = new Message();
                    message.what = 5;
                    message.obj = responseBody;
                    handler.sendMessage(message);
                }

                @Override
                public void onFailure(Message message, int stateCode, long qrsCode) {
                    // Banner failures show no toast.
                    LogUtils.e("getBanner =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                }

                @Override
                public void onError(String errorMsg, int errorCode, long qrsCode) {
                    LogUtils.e("getBanner =======qrsCode  " + qrsCode + " onError " + errorMsg);
                }
            }, body, false, qrsCode);
        } catch (Throwable error) {
        }
    }

    /**
     * 获取活动弹窗 Banner信息
     */
    private void getActivityBanner(String bannerId, String plantform) {
        // Same request as getBanner, but routed to message 6 so that the first result opens the
        // campaign dialog.
        long qrsCode = new Date().getTime();
        Map<String, Object> params = new HashMap<>();
        String jsonString = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        try {
            NewOkHttp.getOkHttp(getActivity()).request(RequestType.GET, InsHttpApi.getBanner(bannerId, plantform), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("getActivityBanner =======qrsCode  " + qrsCode + " onStart ");
                }

                @Override
                public void onSuccess(String responseBody, int stateCode, long qrsCode) {
                    LogUtils.e("getActivityBanner =======qrsCode  " + qrsCode + " response " + responseBody);
                    hideDialog();
                    Message message = new Message();
                    // The Handler shows only the first banner of this list.
                    message.what = 6;
                    message.obj = responseBody;
                    handler.sendMessage(message);
                }

                @Override
                public void onFailure(Message message, int stateCode, long qrsCode) {
                    LogUtils.e("getActivityBanner =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                }

                @Override
                public void onError(String errorMsg, int errorCode, long qrsCode) {
                    LogUtils.e("getActivityBanner =======qrsCode  " + qrsCode + " onError " + errorMsg);
                }
            }, body, false, qrsCode);
        } catch (Throwable error) {

        }
    }

    /**
     * Opens a campaign dialog with the image and tap target of the first pop-up banner.
     */
    private void getActivityDialog(String imgUrl, String linkUrl) {
        ActivityDialog activityDialog = new ActivityDialog(getAttachActivity());
        // The image loads into the dialog's background view before the dialog is shown.
        ImageLoader.loadImage(getAttachActivity(), activityDialog.getActivityBg(), imgUrl);
        // A tap always closes the dialog first, even when the link is empty or invalid.
        activityDialog.setActivityClickListener(view -> {
            activityDialog.dismiss();
            // Same link rule as the top banner: text containing "http" opens a web page, otherwise
            // it must parse as an integer category id, else the tap is only logged.
            if (ValueUtils.isStrNotEmpty(linkUrl)) {
                if (linkUrl.contains("http")) {
                    // http 页面
                    ActivityOperateManager.getInstance().startWebUrlActivity(getAttachActivity(), linkUrl, "详情");
                } else {
                    try {
                        // For example, a link of "7" opens category 7, while any non-numeric text
                        // without "http" is only logged.
                        ActivityOperateManager.getInstance().startGoodsClassifyActivity(getAttachActivity(), Integer.parseInt(linkUrl), "");
                    } catch (NumberFormatException e) {
                        LogUtils.e("getActivityDialog linkUrl " + linkUrl);
                    }
                }
            }
        });
        // Not cancelable by back or an outside touch, so the dialog stays until it is tapped or
        // closed by its own controls.
        activityDialog.setCancelable(false);
        activityDialog.setCanceledOnTouchOutside(false);
        activityDialog.show();
    }

    /**
     * Formats seconds as days, hours and minutes, dropping seconds and any part that is zero. For
     * example, 90061 s is 1 day (86400), 1 hour (3661 / 3600) and 1 minute (61 / 60), giving
     * 1天1小时1分钟. Unlike the grid text, a day counts from exactly 86400 s.
     */
    private String getSaveTimeStr(Long saveTime) {
        String str = "";
        // Zero, negative, or anything under 60 seconds gives an empty string; for example, 3600
        // gives 1小时 and 59 gives nothing.
        if (saveTime > 0) {
            // 天
            long days = saveTime / (60 * 60 * 24);

            // 小时
            long hours = (saveTime % (60 * 60 * 24)) / (60 * 60);

            // 分钟
            long minutes = (saveTime % (60 * 60)) / 60;

            // Each part is appended only when positive, so 86460 s gives 1天1分钟 with no hour part.
            if (days > 0) {
                str = days + "天";
            }
            if (hours > 0) {
                str += hours + "小时";
            }
            if (minutes > 0) {
                str += minutes + "分钟";
            }
        }
        // The formatted value is logged on every call.
        LogUtils.e("getSaveTimeStr_: " + str);
        return str;
    }

    /**
     * Inserts 被授权分组, with the loaded group's id, right after 所有分组 when a loaded group has that
     * name and groupList holds no equal Group, as Group.equals decides (by name). Every loaded group
     * needs a non-null name.
     */
    private void showSelectGroupDialog() {
        // Every loaded group must have a non-null name, or the equals call throws.
        for (CloudPhoneGroup cp : cloudPhoneGroupList) {
            if (cp.getName().equals("被授权分组")) {
                Group group = new Group();
                group.setName("被授权分组");
                group.setId(cp.getId());
                // The contains check keeps the entry from being added twice while groupList has
                // not yet been rebuilt by message 2.
                if (!groupList.contains(group)) {
                    groupList.add(1, group);
                }
            }
        }
        // The dialog shares groupList, so the indexes it reports match the list the group observer
        // reads.
        SelectGroupDialog selectGroupDialog = new SelectGroupDialog(getAttachActivity(), "cloud_phone", groupList);
        selectGroupDialog.setTitleText("选择一个分组")
                .setVisibilityForRight(false)
                .setVisibilityForLift(false)
                .setCloseDialog(v -> selectGroupDialog.dismiss());
        selectGroupDialog.updData(groupList);
        selectGroupDialog.setCancelable(true);
        selectGroupDialog.setCanceledOnTouchOutside(true);
        selectGroupDialog.show();
    }

    /**
     * Pausing dismisses every tracked settings dialog that is still showing. The entries stay in
     * the lists.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Entries are checked for null and for isShowing before dismissing.
        for (int i = 0; i < dialogList.size(); i++) {
            if (dialogList.get(i) != null && dialogList.get(i).isShowing()) {
                dialogList.get(i).dismiss();
            }
        }
        // The alternative provider's dialogs are handled the same way.
        for (int i = 0; i < bdDialogList.size(); i++) {
            if (bdDialogList.get(i) != null && bdDialogList.get(i).isShowing()) {
                bdDialogList.get(i).dismiss();
            }
        }

    }

    /**
     * 显示设置
     */
    public void showCloudPhoneSettingDialog(CloudPhoneGroup.BatongMobileListBean info) {
        // Only one standard settings dialog is tracked at a time: earlier ones are dismissed and
        // the list cleared before the new dialog is built.
        for (int i = 0; i < dialogList.size(); i++) {
            if (dialogList.get(i) != null && dialogList.get(i).isShowing()) {
                dialogList.get(i).dismiss();
            }
        }
        // After this clear, dialogList holds at most the dialog added at the end of this method.
        dialogList.clear();
        // The field is replaced, so later dismissals through settingDialog reach this new
        // instance.
        settingDialog = new CloudPhoneSettingDialog(getAttachActivity());
        // Own time fills the save-time row. The row is hidden when own time is 0.
        if (info.getRemainingTime() != 0) {
            String time = getSaveTimeStr(info.getRemainingTime());
            settingDialog.setSaveTime(time);
            settingDialog.getLLSaveTime().setVisibility(View.VISIBLE);
        } else {
            settingDialog.getLLSaveTime().setVisibility(View.GONE);
        }
        // Authorized time fills the authorization row and shows the cancel-authorization button.
        // Both are hidden when authorized time is 0.
        if (info.getSqTime() != 0) {
            String time = getSaveTimeStr(info.getSqTime());
            settingDialog.setAuthTime(time);
            settingDialog.getLLAuthTime().setVisibility(View.VISIBLE);
            settingDialog.getCancelAuth().setVisibility(View.VISIBLE);
        } else {
            settingDialog.getLLAuthTime().setVisibility(View.GONE);
            settingDialog.getCancelAuth().setVisibility(View.GONE);
        }
        // For a device authorized to this user (own time 0, authorized time non-zero) the
        // change-device item becomes invisible but keeps its space.
        if (info.getRemainingTime() == 0 && info.getSqTime() != 0) {
            settingDialog.getLl_change_device().setVisibility(View.INVISIBLE);
        }
        // Shows the goods type name of the device.
        settingDialog.getTv_goods_name().setText(info.getGoodsTypeName());
        // Cancelling authorization asks for confirmation, then closes both dialogs and calls
        // cancelEmpowerMobile with the pod id.
        settingDialog.getCancelAuth().setOnClickListener(v -> {
            AuthTransferDialog authTransferDialog = new AuthTransferDialog(getAttachActivity());
            authTransferDialog.setTitleText("温馨提示")
                    .setMsgText("确定取消授权？")
                    .setOkText(getString(R.string.ok_str))
                    .setCancelText(getString(R.string.cancel_text))
                    .setOkOnClickListener(v2 -> {
                        // The prompt closes before the settings dialog and before the request
                        // starts.
                        authTransferDialog.dismiss();
                        settingDialog.dismiss();
                        // 取消授权
                        cancelEmpowerMobile(info.getPodId());
                    })
                    .setCancelOnClickListener(v2 -> authTransferDialog.dismiss());
            authTransferDialog.setCancelable(true);
            authTransferDialog.setCanceledOnTouchOutside(true);
            authTransferDialog.show();
        });
        // changeNum is the raw count from queryChangeNum. Until that request succeeds the text
        // shows 0 of 3.
        if (ValueUtils.isStrNotEmpty(changeNum)) {
            settingDialog.getTv_change_device_tip().setText("每日限" + changeNum + "/3次");
        } else {
            settingDialog.getTv_change_device_tip().setText("每日限0/3次");
        }
        // The builder calls wire every action of the dialog to this device's bean. The reboot-on
        // and reboot-off actions do nothing.
        settingDialog.setInfoVmCode(info.getPodId())
                .setTitleText(info.getName())
                .setCloseOnClickListener(view -> {
                    // Close dismisses every tracked standard dialog that is showing, not only this
                    // one.
                    for (int i = 0; i < dialogList.size(); i++) {
                        if (dialogList.get(i) != null && dialogList.get(i).isShowing()) {
                            dialogList.get(i).dismiss();
                        }
                    }
                })
                .setUpdateOnClickListener(view -> {
                    // The update action reloads banner, groups, devices and change count without
                    // closing the dialog. Message 1 then rebuilds the grid or list behind it.
                    getBanner("index-top", "common");
                    tv_group.setText(R.string.all_group);
                    getUserGroud(null);
                    queryUserGroupById();
                    queryChangeNum();
                })
                .setRebootOnOnClickListener(view -> {
                })
                .setRebootOffOnClickListener(view -> {
                })
                .setCloudPhoneImgOnClickListener(view -> {
                    // 点击云手机
                    checkCloudStateCall(0, info, new Runnable() {
                        // Tapping the image runs the type 0 state check, like tapping a card.
                        @Override
                        public void run() {
                            // The open rules are the same as for a card tap. The renewApp prompt
                            // here cannot be dismissed by back or an outside touch.
                            if (info.getRemainingTime() == 0 && info.getSqTime() != 0) {
                                // 授权的云手机
                                ActivityOperateManager.getInstance().startVePhoneActivity(getAttachActivity(), info.getPodId(), info.getProductId(), "", Constants.ROUND_ID, Constants.USER_ID);
                            } else {
                                // 更新设备
                                if (info.getRenewApp().equals("Y")) {
                                    CommonMsgDialog2 freeDialog2 = new CommonMsgDialog2(getAttachActivity());
                                    freeDialog2.setTitleText(getString(R.string.tips_title_str))
                                            .setVisibilityForRight(true)
                                            .setVisibilityForLift(false)
                                            .setMsgText("尊敬的用户您好！为了给大家提供更好的云手机与服务！部分设备优化升级！为不影响您的使用，请您换机（换机不保留数据）。给您带来的不便敬请谅解，感谢您的理解与支持")
                                            .setRightBtnText(getString(R.string.ok_str))
                                            .setLeftBtnText(getString(R.string.cancel_text))
                                            .setCloseDialog(v -> freeDialog2.dismiss())
                                            .setRightBtnOnClickListener(v -> {
                                                freeDialog2.dismiss();
                                                // 一键换机
                                                oneKeyChangeMobile(info.getPodId(), info.getGoodsId());
                                            })
                                            .setLeftBtnOnClickListener(v -> freeDialog2.dismiss());
                                    // As in grid mode, the forced-change prompt is not cancelable.
                                    freeDialog2.setCancelable(false);
                                    freeDialog2.setCanceledOnTouchOutside(false);
                                    freeDialog2.show();
                                } else {
                                    if (info.getRenewMobile().equals("Y")) {
                                        CommonMsgDialog2 freeDialog2 = new CommonMsgDialog2(getAttachActivity());
                                        freeDialog2.setTitleText(getString(R.string.tips_title_str))
                                                .setVisibilityForRight(true)
                                                .setVisibilityForLift(true)
                                                .setMsgText("换机提醒:\n尊敬的用户您好！为了给大家提供更好的云手机与服务！现对该设备优化升级！请您提前换机（换机不保留数据）。")
                                                .setRightBtnText(getString(R.string.ok_str))
                                                .setLeftBtnText(getString(R.string.cancel_text))
                                                .setCloseDialog(v -> {
                                                    freeDialog2.dismiss();
                                                    ActivityOperateManager.getInstance().startVePhoneActivity(getAttachActivity(), info.getPodId(), info.getProductId(), "", Constants.ROUND_ID, Constants.USER_ID);
                                                })
                                                .setRightBtnOnClickListener(v -> {
                                                    freeDialog2.dismiss();
                                                    // 一键换机
                                                    oneKeyChangeMobile(info.getPodId(), info.getGoodsId());
                                                })
                                                .setLeftBtnOnClickListener(v -> {
                                                    freeDialog2.dismiss();
                                                    ActivityOperateManager.getInstance().startVePhoneActivity(getAttachActivity(), info.getPodId(), info.getProductId(), "", Constants.ROUND_ID, Constants.USER_ID);
                                                });
                                        freeDialog2.setCancelable(true);
                                        freeDialog2.setCanceledOnTouchOutside(true);
                                        freeDialog2.show();
                                    } else {
                                        ActivityOperateManager.getInstance().startVePhoneActivity(getAttachActivity(), info.getPodId(), info.getProductId(), "", Constants.ROUND_ID, Constants.USER_ID);
                                    }
                                }
                            }
                        }
                    });
                })
                .setRenewClickListener(view -> {
                    // Renewal is refused for devices authorized to this user. Owned devices go to
                    // goods selection with a one-item list.
                    if (info.getRemainingTime() == 0 && info.getSqTime() != 0) {
                        ToastIos.getInstance().show("被授权的云手机不能续费！");
                        return;
                    }
                    List<RenewCloudPhone> cloudPhones = new ArrayList<>();
                    RenewCloudPhone cp = new RenewCloudPhone();
                    cp.setPodId(info.getPodId());
                    cp.setProductId(info.getProductId());
                    cp.setName(info.getName());
                    cloudPhones.add(cp);
                    ActivityOperateManager.getInstance().startCloudPhoneGoodsSelectActivity(getAttachActivity(), cloudPhones);
                })
                .setUploadFilesOnClickListener(view -> {
                    // 上传文件
                    selectBatchCloudPhone = new CloudPhoneProcessor().selectBatchCloudPhone(new MobileProductDto(info.getProductId(), info.getPodId()));
                    // The map is stored in the field before the permission check, because the
                    // grant callback posts that field. With access already granted, the explorer
                    // opens here instead.
                    if (getExternalStorage()) {
                        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_FILE_EXPLORER).post(new OpenFileExplorerByteEvent(selectBatchCloudPhone));
                    }
                })
                .setRestartPhoneOnClickListener(view -> showRestartPhoneDialog(info.getPodId(), 0))
                .setRestoreFactoryOnClickListener(
                        view -> {
                            // The one-key new-device action is offered only when goodsId equals
                            // 78. Any other goods id gets the not-supported toast.
                            if (info.getGoodsId().equals("78")) {
                                // Uses the type 1 state check, so a powered-off pod still passes
                                // before ChangeDevActivity opens.
                                checkCloudStateCall(1, info, new Runnable() {
                                    @Override
                                    public void run() {
                                        showReBootPhoneDialog(info.getPodId(), 0);
                                    }
                                });
                            } else {
                                // The toast says this device does not support the new-device
                                // action.
                                ToastIos.getInstance().show("该云机不支持一键新机功能");
                            }
                        })
                .setChangeDeviceOnClickListener(
                        view -> {
                            // 一键换机
                            showChangePhoneDialog(info.getPodId(), info.getGoodsId(), settingDialog);
                        })
                .setAuthorizePhonesOnClickListener(
                        view -> {
                            // 授权
                            try {
                                // Launch errors are logged and otherwise ignored.
                                ActivityOperateManager.getInstance().startActivity(getAttachActivity(), ActivationCodeActivity.class);
                            } catch (Throwable error) {
                                LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(error));
                            }
                        })
                .setCopyOnClickListener(
                        view -> {
                            try {
                                // AppTool.copy receives the pod id. If it throws, the failure
                                // toast is shown instead of the success toast.
                                AppTool.copy(getApplication(), info.getPodId());
                            } catch (Throwable error) {
                                ToastIos.getInstance().show("复制失败 ");
                                return;
                            }
                            ToastIos.getInstance().show("复制云手机编号 " + info.getPodId());
                        })
                .setDeviceNameOnClickListener(view -> {
                    // The rename dialog is kept in a field and replaced on each tap.
                    deviceNameDialog = new DeviceNameDialog(getAttachActivity());
                    deviceNameDialog.setCloseDialog(v -> deviceNameDialog.dismiss())
                            .setOkOnClickListener(v -> {
                                // The trimmed name must be non-empty; a blank entry shows a toast
                                // and keeps the dialog open.
                                if (ValueUtils.isStrEmpty(deviceNameDialog.getEditTextDeviceName().trim())) {
                                    ToastIos.getInstance().show("设备名称不能为空");
                                    return;
                                }
                                deviceNameDialog.dismiss();
                                List<UpdateMobileName> mobileNames = new ArrayList<>();
                                UpdateMobileName updateMobileName = new UpdateMobileName();
                                updateMobileName.setName(deviceNameDialog.getEditTextDeviceName().trim());
                                // The request is keyed by the bean id, not the pod id. On success
                                // message 3 closes the settings dialog and reloads.
                                updateMobileName.setId(info.getId());
                                mobileNames.add(updateMobileName);
                                updateMobileName(mobileNames);
                            });
                    deviceNameDialog.setCancelable(true);
                    deviceNameDialog.setCanceledOnTouchOutside(true);
                    deviceNameDialog.show();
                })
                .setNewDeviceOnClickListener(view -> {
                    // 真机号码
                    UserNameDialog userNameDialog = new UserNameDialog(getAttachActivity());
                    // Real-number entry: the title and hint are set on a shared user-name dialog
                    // layout.
                    userNameDialog.setTitleText("真机号码");
                    userNameDialog.getUserNameEditText().setHint("请输入真机号码");
                    // The numeric input type brings up a number keyboard. It does not check the
                    // length.
                    userNameDialog.getUserNameEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
                    userNameDialog.setCloseDialog(v -> userNameDialog.dismiss())
                            .setOkOnClickListener(v -> {
                                // Empty input shows a prompt toast. Otherwise the entry must be
                                // exactly 11 characters long; for example, a 10-digit entry shows
                                // the format toast and keeps the dialog open.
                                if (ValueUtils.isStrNotEmpty(userNameDialog.getEditTextUserName())) {
                                    if (userNameDialog.getEditTextUserName().length() != 11) {
                                        ToastIos.getInstance().show("请输入正确的手机号码！");
                                        return;
                                    }

                                    userNameDialog.dismiss();
                                    CommonMsgDialog2 freeDialog2 = new CommonMsgDialog2(getAttachActivity());
                                    freeDialog2.setTitleText(getString(R.string.tips_title_str))
                                            .setVisibilityForRight(true)
                                            .setVisibilityForLift(true)
                                            .setMsgText("设置真机号码需要重启设备，是否确定真机号码并且重启设备？")
                                            .setRightBtnText(getString(R.string.ok_str))
                                            .setLeftBtnText(getString(R.string.cancel_text))
                                            .setCloseDialog(v2 -> freeDialog2.dismiss())
                                            .setRightBtnOnClickListener(v2 -> {
                                                // The confirmation warns about a reboot. Confirming
                                                // closes both dialogs before the properties are
                                                // sent.
                                                freeDialog2.dismiss();
                                                settingDialog.dismiss();
                                                // The number is read again from the input after the
                                                // dialogs are dismissed.
                                                setSim(info.getPodId(), userNameDialog.getEditTextUserName());
                                            })
                                            .setLeftBtnOnClickListener(v2 -> freeDialog2.dismiss());
                                    freeDialog2.setCancelable(true);
                                    freeDialog2.setCanceledOnTouchOutside(true);
                                    freeDialog2.show();
                                } else {
                                    ToastIos.getInstance().show("请输入真机号码");
                                }
                            });
                    userNameDialog.setCancelable(true);
                    userNameDialog.setCanceledOnTouchOutside(true);
                    userNameDialog.show();
                })
                .setSystemUpdateOnClickListener(view -> {
                    // 系统更新
                    ActivityOperateManager.getInstance().startSystemUpdateActivity(getAttachActivity(), info.getPodId());
                })
                .setResolutionRatioOnClickListener(view -> {
                    // 调整分辨率
                    systemDict("resolution_type", info.getPodId());
                });

        // The screenshot and the name are filled in after all the builder calls.
        settingDialog.upDateCloudPhoneImg(info.getScreenShotUrl());
        settingDialog.setDeviceNameText(info.getName());
        settingDialog.setCancelable(true);
        settingDialog.setCanceledOnTouchOutside(true);
        // Dismissing restores the dark status bar and posts an empty string on
        // CLOUD_PHONE_SETTING_DIALOG.
        settingDialog.setOnDismissListener(dialogInterface -> {
            StatusBarUtil.setDarkMode(getAttachActivity());
            LiveEventBus.get(Constants.CLOUD_PHONE_SETTING_DIALOG).post("");
        });
        settingDialog.show();
        // The dialog is added to the list only after show(), so onPause and the next open can
        // dismiss it.
        dialogList.add(settingDialog);
    }

    /**
     * 启动百度云手机
     *
     * @param userId
     * @param padCode
     */
    private void startBaiduCloudPhone(String userId, String padCode) {
        // Fetches a token for the pad code, stores it in the static field and opens the video play
        // screen on the UI thread.
        getBaiduToken(padCode, new BDTokenCall() {
            @Override
            public void succeedCall(String token) {
                // The token is written to the static field a second time here; getBaiduToken has
                // already stored it.
                baiduToken = token;
                // getActivity is called inside the callback, so the fragment has to still be
                // attached when the token arrives.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ActivityOperateManager.getInstance().startVideoPlayActivity(getAttachActivity(), baiduToken, userId, padCode);
                        } catch (Throwable error) {
                            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(error));
                        }
                    }
                });
            }

            @Override
            public void fail() {
                // A failed token request only shows a toast asking the user to try again.
                ToastIos.getInstance().show("云机token失效,请重新尝试!");
            }
        });
    }

    /**
     * Formats the provider's remaining time using the grid card's split rules.
     */
    private String getBaiduSaveTimeStr(Long remainingTime, Long sqTime) {
        // Own time is used unless it is 0, in which case the authorized time is used. Both values
        // are boxed, so both must be non-null.
        if (remainingTime == 0) {
            remainingTime = sqTime;
        }

        // 天
        long days = 0;
        // 小时
        long hours = 0;
        // 分钟
        long minutes = 0;
        // For example, 5400 s gives 90 minutes, then 1 hour 30 minutes, shown as hours and
        // minutes. Values under 60 s produce an empty string.
        if (remainingTime > 0 && remainingTime >= 60) {
            // 小于1分钟,不做处理
            // 转换为分钟和秒
            minutes = remainingTime / 60;
            long seconds = remainingTime % 60;

            // 转换为小时和分钟
            if (minutes >= 60) {
                hours = minutes / 60;
                minutes = minutes % 60;

                // 转换为天和小时
                if (hours > 24) {
                    days = hours / 24;
                    hours = hours % 24;
                }
            }
        }

        // Same two-part rule with days as the grid card: when there are days, either hours or
        // minutes follow.
        String fullTime = "";
        if (days > 0) {
            fullTime += days + getString(R.string.day_str);
            if (hours > 0) {
                fullTime += hours + getString(R.string.hours_str);
            } else {
                fullTime += minutes + getString(R.string.minutes_str);
            }
        } else {
            if (hours > 0) {
                fullTime += hours + getString(R.string.hours_str);
            }
            if (minutes > 0) {
                fullTime += minutes + getString(R.string.minutes_str);
            }
        }
        return fullTime;
    }

    /**
     * 显示百度云机设置
     */
    public void showBDCloudPhoneSettingDialog(CloudPhoneGroup.BatongMobileListBean info) {
        // Dismisses earlier dialogs of this kind that are showing. The list itself is not cleared.
        for (int i = 0; i < bdDialogList.size(); i++) {
            if (bdDialogList.get(i) != null && bdDialogList.get(i).isShowing()) {
                bdDialogList.get(i).dismiss();
            }
        }
        // The time text is computed before the dialog is built, because the builder receives it.
        String time = getBaiduSaveTimeStr(info.getRemainingTime(), info.getSqTime());
        // Built on MainActivity.mainActivity, a static reference, rather than on the fragment's
        // attached activity.
        bdSettingDialog = new BDCloudPhoneSettingDialog(MainActivity.mainActivity);
        // The vip code, pod id, goods type name and formatted time are passed to the builder.
        bdSettingDialog.setGoodsType(info.getVipCode())
                .setInfoVmCode(info.getPodId())
                .setGoodsName(info.getGoodsTypeName())
                .setSaveTime(time)
                .setCloseOnClickListener(view -> {
                    for (int i = 0; i < bdDialogList.size(); i++) {
                        if (bdDialogList.get(i) != null && bdDialogList.get(i).isShowing()) {
                            bdDialogList.get(i).dismiss();
                        }
                    }
                })
                .setUpdateOnClickListener(view -> {
                    // The update action here only closes the dialog; it does not reload the list.
                    for (int i = 0; i < bdDialogList.size(); i++) {
                        if (bdDialogList.get(i) != null && bdDialogList.get(i).isShowing()) {
                            bdDialogList.get(i).dismiss();
                        }
                    }
                })
                .setCloudPhoneImgOnClickListener(view -> startBaiduCloudPhone(info.getUserId(), info.getPodId()))
                .setOpenPhoneOnClickListener(view -> startBaiduCloudPhone(info.getUserId(), info.getPodId()))
                .setRenewClickListener(view -> {
                    // Renewal follows the same rule as the standard dialog: refused for devices
                    // authorized to this user.
                    if (info.getRemainingTime() == 0 && info.getSqTime() != 0) {
                        ToastIos.getInstance().show("被授权的云手机不能续费！");
                        return;
                    }
                    List<RenewCloudPhone> cloudPhones = new ArrayList<>();
                    RenewCloudPhone cp = new RenewCloudPhone();
                    cp.setPodId(info.getPodId());
                    cp.setProductId(info.getProductId());
                    cp.setName(info.getName());
                    cloudPhones.add(cp);
                    ActivityOperateManager.getInstance().startCloudPhoneGoodsSelectActivity(getAttachActivity(), cloudPhones);
                })
                .setUploadFilesOnClickListener(view -> {
                    // 上传文件
                    selectBatchCloudPhone = new CloudPhoneProcessor().selectBatchCloudPhone(new MobileProductDto(info.getProductId(), info.getPodId()));
                    // The map is assigned before the permission check, as in the standard dialog.
                    if (getExternalStorage()) {
                        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_FILE_EXPLORER).post(new OpenFileExplorerByteEvent(selectBatchCloudPhone));
                    }
                })
                .setRestartPhoneOnClickListener(view -> showRestartPhoneDialog(info.getPodId(), 1))
                .setFblOnClickListener(
                        view -> {
                            // DialogUtils returns the chosen resolution text, and alertBaiDuFbl
                            // then runs on the UI thread with it.
                            DialogUtils.dialogFbl(getAttachActivity(), new DialogFblCall() {
                                @Override
                                public void alertFbl(String cloudFbl) {
                                    getAttachActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            alertBaiDuFbl(info, cloudFbl);
                                        }
                                    });

                                }
                            });
                        })
                .setRestoreFactoryOnClickListener(
                        view -> {
                            // Reset goes through showReBootPhoneDialog with status 1, which asks
                            // for confirmation and then calls batchResetPod.
                            showReBootPhoneDialog(info.getPodId(), 1);
                        })
                .setChangeDeviceOnClickListener(
                        view -> {
                        })
                .setAuthorizePhonesOnClickListener(
                        view -> {
                            // 授权
                            try {
                                // Authorization opens ActivationCodeActivity. Launch errors are
                                // only logged.
                                ActivityOperateManager.getInstance().startActivity(getAttachActivity(), ActivationCodeActivity.class);
                            } catch (Throwable error) {
                                LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(error));
                            }
                        })
                .setCopyOnClickListener(
                        view -> {
                            // Same copy handling as the standard dialog.
                            try {
                                AppTool.copy(getApplication(), info.getPodId());
                            } catch (Throwable error) {
                                ToastIos.getInstance().show("复制失败 ");
                                return;
                            }
                            ToastIos.getInstance().show("复制云手机编号 " + info.getPodId());
                        })
                .setDeviceNameOnClickListener(view -> {
                    // This rename uses a local dialog rather than the deviceNameDialog field. The
                    // same non-empty rule and bean-id request apply.
                    DeviceNameDialog deviceNameDialog = new DeviceNameDialog(getAttachActivity());
                    deviceNameDialog.setCloseDialog(v -> deviceNameDialog.dismiss())
                            .setOkOnClickListener(v -> {
                                if (ValueUtils.isStrEmpty(deviceNameDialog.getEditTextDeviceName().trim())) {
                                    ToastIos.getInstance().show("设备名称不能为空");
                                    return;
                                }
                                deviceNameDialog.dismiss();
                                if (ValueUtils.isStrEmpty(deviceNameDialog.getEditTextDeviceName().trim())) {
                                    ToastIos.getInstance().show("设备名称不能为空");
                                    return;
                                }
                                deviceNameDialog.dismiss();
                                List<UpdateMobileName> mobileNames = new ArrayList<>();
                                UpdateMobileName updateMobileName = new UpdateMobileName();
                                updateMobileName.setName(deviceNameDialog.getEditTextDeviceName().trim());
                                updateMobileName.setId(info.getId());
                                mobileNames.add(updateMobileName);
                                updateMobileName(mobileNames);
                            });
                    deviceNameDialog.setCancelable(true);
                    deviceNameDialog.setCanceledOnTouchOutside(true);
                    deviceNameDialog.show();
                })
                .setNewDeviceOnClickListener(view -> {
                });

        // The screenshot and the name are filled in after the builder calls.
        bdSettingDialog.upDateCloudPhoneImg(info.getScreenShotUrl());
        bdSettingDialog.setDeviceNameText(info.getName());
        bdSettingDialog.setCancelable(true);
        bdSettingDialog.setCanceledOnTouchOutside(true);
        bdSettingDialog.show();
        // The dialog is added to bdDialogList only after show(), so onPause can dismiss it.
        bdDialogList.add(bdSettingDialog);
    }

    // 百度云机修改分辨率
    private void alertBaiDuFbl(CloudPhoneGroup.BatongMobileListBean info, String curFbl) {
        // Sends a display-change request for one pod, listed under instanceCodes.
        long qrsCode = new Date().getTime();
        Map<String, Object> params = new HashMap<>();
        List<String> infoCodes = new ArrayList<>();
        infoCodes.add(info.getPodId());
        // The pod id goes in a one-element list converted by fastjson.
        params.put("instanceCodes", JSON.toJSON(infoCodes));
        // The exact text 1080x1920 selects 1080×1920 at 60 fps. Any other value selects 720×1280
        // at 30 fps. Both use 320 dpi.
        if (curFbl.equals("1080x1920")) {
            params.put("width", 1080);
            params.put("height", 1920);
            params.put("fps", 60);
            params.put("dpi", 320);
        } else {
            params.put("width", 720);
            params.put("height", 1280);
            params.put("fps", 30);
            params.put("dpi", 320);
        }
        String jsonString = new Gson().toJson(params);
        LogTool.d("设置百度分辨率 executeScript " + jsonString);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        try {
            // A progress dialog covers the request.
            NewOkHttp.getOkHttp(getAttachActivity()).request(RequestType.POST, InsHttpApi.alertBaiDuFbl(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("executeScript =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String responseBody, int stateCode, long qrsCode) {
                    LogTool.d("executeScript =======qrsCode  " + qrsCode + " res " + responseBody);
                    hideDialog();
                    // On success the pod is rebooted without the reboot toast. Instead, a toast
                    // says the device will restart and the change takes about 30 s.
                    getCloudPhoneReboot(info.getPodId(), false);
                    ToastIos.getInstance().show("分辨率修改，设备将会重启，总时长约30s");
                }

                @Override
                public void onFailure(Message message, int stateCode, long qrsCode) {
                    LogTool.d("executeScript =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                    hideDialog();
                    // The failure toast shows the state code.
                    ToastIos.getInstance().show(stateCode + " 操作失败");
                }

                @Override
                public void onError(String errorMsg, int errorCode, long qrsCode) {
                    LogTool.d("executeScript =======qrsCode  " + qrsCode + " onError " + errorMsg);
                    hideDialog();
                    // An onError with errorCode 0 is handled like success. Any other code shows
                    // the error text.
                    if (errorCode == 0) {
                        getCloudPhoneReboot(info.getPodId(), false);
                        ToastIos.getInstance().show("分辨率修改，设备将会重启，总时长约30s");
                    } else {
                        showErrorToast(errorMsg);
                    }
                }
            }, body, false, qrsCode);
        } catch (Throwable error) {
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(error));
        }
    }

    /**
     * 设置云机模拟SIM卡属性
     *
     * @param vmCode
     * @param userName 真机号码
     */
    private void setSim(String vmCode, String userName) {
        // Gathers the values for the emulated SIM, then sends them through updateListPodProperty.
        boolean simCard = AppTool.hasSimCard(getAttachActivity());
        String rssi = null;
        if (simCard) {
            TelephonyManager telephonyManager = (TelephonyManager) getAttachActivity().getSystemService(Context.TELEPHONY_SERVICE);
            SignalStrength signalStrength = null;
            // getSignalStrength exists only from Android 9 (API 28). On older versions, or on a
            // phone without a SIM, rssi stays null and its property is left out.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                signalStrength = telephonyManager.getSignalStrength();
            }

            // 取不到信号强度时不设置 rssi
            if (signalStrength != null) {
                // getLevel returns 0 to 4, so dbm ranges from -113 to -105. For example, level 3
                // gives -107.
                int dbm = signalStrength.getLevel() * 2 - 113;
                // That example produces the text "-107 dBm 3 asu".
                rssi = dbm + " dBm" + " " + signalStrength.getLevel() + " asu";
            }
        }

        String operatorName = null;
        // AppTool.getMobileType classifies the entered number.
        String mobileType = AppTool.getMobileType(userName);
        // Codes 1, 2 and 3 each select an operator name. Any other code leaves operatorName null,
        // so that property is omitted.
        switch (mobileType) {
            case "1":
                operatorName = "China Unicom";
                break;
            case "2":
                operatorName = "China Mobile";
                break;
            case "3":
                operatorName = "China Telecom";
                break;
        }
        // The msisdn is the number exactly as entered.
        updateListPodProperty(vmCode, userName, operatorName, rssi);
    }


    /**
     * 更新云机属性
     *
     * @param podId
     * @param msisdn
     * @param operatorName
     * @param rssi
     */
    private void updateListPodProperty(String podId, String msisdn, String operatorName, String rssi) {
        // Builds the property list in order: the msisdn, operator and rssi system properties, each
        // added only when non-empty, then three global settings that are always added. With every
        // input present the list has 6 entries; with no signal value it has 5.
        long qrsCode = new Date().getTime();
        String jsonString = "";
        List<Map<String, String>> listProperty = new ArrayList<>();
        // Each system property is a flat string map naming the pod, the property, its value and
        // the type "string".
        if (ValueUtils.isStrNotEmpty(msisdn)) {
            Map<String, String> property1 = new HashMap<>();
            property1.put("podId", podId);
            property1.put("systemPropertyName", "debug.ro.msisdn");
            property1.put("systemPropertyValue", msisdn);
            property1.put("systemPropertyValueType", "string");
            listProperty.add(property1);
        }

        if (ValueUtils.isStrNotEmpty(operatorName)) {
            Map<String, String> property2 = new HashMap<>();
            property2.put("podId", podId);
            property2.put("systemPropertyName", "debug.ro.operator_short");
            property2.put("systemPropertyValue", operatorName);
            property2.put("systemPropertyValueType", "string");
            listProperty.add(property2);
        }

        if (ValueUtils.isStrNotEmpty(rssi)) {
            Map<String, String> property3 = new HashMap<>();
            property3.put("podId", podId);
            property3.put("systemPropertyName", "debug.ro.rssi");
            property3.put("systemPropertyValue", rssi);
            property3.put("systemPropertyValueType", "string");
            listProperty.add(property3);
        }

        // The three settings are always sent: fake_battery_simulating_switch on,
        // fake_battery_charger_online 0 and fake_battery_level 88.
        Map<String, String> property4 = new HashMap<>();
        property4.put("podId", podId);
        property4.put("settingsName", "fake_battery_simulating_switch");
        property4.put("settingsType", "global");
        property4.put("settingsValue", "on");
        property4.put("settingsValueType", "string");

        Map<String, String> property5 = new HashMap<>();
        property5.put("podId", podId);
        property5.put("settingsName", "fake_battery_charger_online");
        property5.put("settingsType", "global");
        property5.put("settingsValue", "0");
        property5.put("settingsValueType", "string");

        Map<String, String> property6 = new HashMap<>();
        property6.put("podId", podId);
        property6.put("settingsName", "fake_battery_level");
        property6.put("settingsType", "global");
        property6.put("settingsValue", "88");
        property6.put("settingsValueType", "string");

        // The settings are appended after any system properties.
        listProperty.add(property4);
        listProperty.add(property5);
        listProperty.add(property6);

        // Serialised as a JSON array of flat string maps.
        jsonString = new Gson().toJson(listProperty);
        LogUtils.e("修改云机属性 updateListPodProperty " + jsonString);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        try {
            NewOkHttp.getOkHttp(getAttachActivity()).request(RequestType.POST, InsHttpApi.updateListPodProperty(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("updateListPodProperty =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String responseBody, int stateCode, long qrsCode) {
                    LogUtils.e("updateListPodProperty =======qrsCode  " + qrsCode + " response " + responseBody);
                    // Success is followed by a reboot with its toast, as the confirmation dialog
                    // announced.
                    hideDialog();
                    // 重启设备
                    getCloudPhoneReboot(podId, true);
                }

                @Override
                public void onFailure(Message message, int stateCode, long qrsCode) {
                    LogUtils.e("updateListPodProperty =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                    // Failure and error only hide the progress dialog; no reboot is sent.
                    hideDialog();
                }

                @Override
                public void onError(String errorMsg, int errorCode, long qrsCode) {
                    LogUtils.e("updateListPodProperty =======qrsCode  " + qrsCode + " onError " + errorMsg);
                    hideDialog();
                }
            }, body, false, qrsCode);
        } catch (Throwable error) {
            LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(error));
        }
    }

    // 重启设备弹窗
    private void showRestartPhoneDialog(String vmCode, int status) {
        // Asks for confirmation, then reboots the pod with the toast.
        CommonMsgDialog2 commonMsgDialog2 = new CommonMsgDialog2(getAttachActivity());
        commonMsgDialog2.setTitleText(getString(R.string.tips_title_str))
                .setVisibilityForRight(true)
                .setVisibilityForLift(true)
                .setMsgText(getString(R.string.restart_phone_msg_str))
                .setRightBtnText(getString(R.string.ok_str))
                .setLeftBtnText(getString(R.string.cancel_text))
                .setCloseDialog(v -> commonMsgDialog2.dismiss())
                .setRightBtnOnClickListener(v -> {
                    commonMsgDialog2.dismiss();
                    // Status 0 closes the standard settings dialog and status 1 closes the other
                    // provider's dialog. Either way the pod is rebooted afterwards.
                    if (status == 0) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                settingDialog.dismiss();
                            }
                        });
                    } else if (status == 1) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bdSettingDialog.dismiss();
                            }
                        });
                    }
                    // The reboot request is sent after the dismiss is queued.
                    getCloudPhoneReboot(vmCode, true);
                })
                .setLeftBtnOnClickListener(v -> commonMsgDialog2.dismiss());
        commonMsgDialog2.setCancelable(true);
        commonMsgDialog2.setCanceledOnTouchOutside(true);
        commonMsgDialog2.show();
    }

    // 恢复出厂弹窗
    private void showReBootPhoneDialog(String vmCode, int status) {
        // Hands the pod id to ChangeDevActivity through its static field. It is set before either
        // branch, so the activity reads this id.
        ChangeDevActivity.podId = vmCode;
        // Status 0 opens ChangeDevActivity straight away, without any confirmation.
        if (status == 0) {
            Intent intent = new Intent(getContext(), ChangeDevActivity.class);
            startActivity(intent);
        } else if (status == 1) {
            // Status 1 asks for confirmation first and then resets through batchResetPod.
            CommonMsgDialog2 commonMsgDialog2 = new CommonMsgDialog2(getAttachActivity());
            commonMsgDialog2.setTitleText(getString(R.string.tips_title_str))
                    .setVisibilityForRight(true)
                    .setVisibilityForLift(true)
                    .setMsgText(getString(R.string.cloud_phone_reboot_msgstr))
                    .setRightBtnText(getString(R.string.ok_str))
                    .setLeftBtnText(getString(R.string.cancel_text))
                    .setCloseDialog(v -> commonMsgDialog2.dismiss())
                    .setRightBtnOnClickListener(v -> {
                        commonMsgDialog2.dismiss();
                        if (status == 0) {
                            if (settingDialog != null) {
                                if (settingDialog.isShowing()) {
                                    settingDialog.dismiss();
                                }
                            }
                        } else if (status == 1) {
                            if (bdSettingDialog != null) {
                                if (bdSettingDialog.isShowing()) {
                                    bdSettingDialog.dismiss();
                                }
                            }
                        } else {
                            if (settingDialog != null) {
                                if (settingDialog.isShowing()) {
                                    settingDialog.dismiss();
                                }
                            }
                        }

                        // 恢复出厂设置
                        batchResetPod(vmCode, new ResetPodCall() {
                            @Override
                            public void succeed() {
                                // The result toasts come from the ResetPodCall callbacks;
                                // batchResetPod invokes them from its request callbacks.
                                ToastIos.getInstance().show("【" + vmCode + "】" + "将在一分钟内完成恢复出厂,恢复期间无法操作");
                            }

                            @Override
                            public void fail() {
                                // Any failure path, including a throw while starting the request,
                                // shows this toast.
                                ToastIos.getInstance().show("操作失败");
                            }
                        });
                    })
                    .setLeftBtnOnClickListener(v -> commonMsgDialog2.dismiss());
            commonMsgDialog2.setCancelable(true);
            commonMsgDialog2.setCanceledOnTouchOutside(true);
            commonMsgDialog2.show();
        }
    }

    /**
     * 重启云手机
     *
     * @param vmCode    云手机编号
     * @param showToast 是否显示Toast
     */
    public void getCloudPhoneReboot(String vmCode, boolean showToast) {
        // Posts {"podIdList":[vmCode]} to the reboot endpoint under a progress dialog.
        long qrsCode = new Date().getTime();
        List<String> mobileItem = new ArrayList<>();
        mobileItem.add(vmCode);
        Map<String, Object> params = new HashMap<>();
        // A one-element list is used, so only one pod is rebooted per call.
        params.put("podIdList", mobileItem);
        String jsonString = new Gson().toJson(params);
        LogUtils.e("重启云手机实例 getCloudPhoneReboot " + jsonString);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        try {
            NewOkHttp.getOkHttp(getAttachActivity()).request(RequestType.POST, InsHttpApi.rebootPod(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("getCloudPhoneReboot =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String responseBody, int stateCode, long qrsCode) {
                    LogUtils.e("getCloudPhoneReboot =======qrsCode  " + qrsCode + " res " + responseBody);
                    hideDialog();
                    // When asked for, the toast is posted to the UI thread, because this callback
                    // may run elsewhere.
                    if (showToast) {
                        getAttachActivity().runOnUiThread(() -> ToastIos.getInstance().show(vmCode + getString(R.string.reboot_cloud_hopne_tag_str)));
                    }
                }

                @Override
                public void onFailure(Message message, int stateCode, long qrsCode) {
                    LogUtils.e("getCloudPhoneReboot =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                    // Failures are only logged, and the progress dialog is hidden.
                    hideDialog();
                }

                @Override
                public void onError(String errorMsg, int errorCode, long qrsCode) {
                    LogUtils.e("getCloudPhoneReboot =======qrsCode  " + qrsCode + " onError " + errorMsg);
                    hideDialog();
                }
            }, body, false, qrsCode);
        } catch (Throwable error) {
            LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(error));
        }
    }

    /**
     * 恢复出厂设置
     *
     * @param vmCode
     */
    public void batchResetPod(String vmCode, ResetPodCall resetPodCall) {
        // Sends the same single-pod list body to the reset endpoint.
        long qrsCode = new Date().getTime();
        List<String> vmCodeArr = new ArrayList<>();
        vmCodeArr.add(vmCode);
        Map<String, Object> params = new HashMap<>();
        params.put("podIdList", vmCodeArr);
        String jsonString = new Gson().toJson(params);
        LogUtils.e("云手机恢复出厂设置实例接口 batchResetPod " + jsonString);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        try {
            NewOkHttp.getOkHttp(getAttachActivity()).request(RequestType.POST, InsHttpApi.batchResetPod(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("batchResetPod =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String responseBody, int stateCode, long qrsCode) {
                    LogUtils.e("batchResetPod =======qrsCode  " + qrsCode + " res " + responseBody);
                    hideDialog();
                    // Every outcome path calls resetPodCall, including a throw while starting the
                    // request.
                    resetPodCall.succeed();
                }

                @Override
                public void onFailure(Message message, int stateCode, long qrsCode) {
                    LogUtils.e("batchResetPod =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                    hideDialog();
                    resetPodCall.fail();
                }

                @Override
                public void onError(String errorMsg, int errorCode, long qrsCode) {
                    LogUtils.e("batchResetPod =======qrsCode  " + qrsCode + " onError " + errorMsg);
                    hideDialog();
                    resetPodCall.fail();
                }
            }, body, false, qrsCode);
        } catch (Throwable error) {
            // The catch reports failure as well, so the caller always hears back.
            resetPodCall.fail();
            LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(error));
        }
    }

    /**
     * Sends a script for one pad together with the bean's user id.
     */
    private void executeScript(CloudPhoneGroup.BatongMobileListBean info, String content, boolean isReboot) {
        long qrsCode = new Date().getTime();
        Map<String, Object> params = new HashMap<>();
        List<String> infoCodes = new ArrayList<>();
        infoCodes.add(info.getPodId());
        // Pad codes go as a one-element list converted by fastjson.
        params.put("padCodes", JSON.toJSON(infoCodes));
        params.put("scriptContent", content);
        params.put("userId", info.getUserId());
        String jsonString = new Gson().toJson(params);
        LogTool.d("设置分辨率 executeScript " + jsonString);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        try {
            NewOkHttp.getOkHttp(getAttachActivity()).request(RequestType.POST, InsHttpApi.executeScript(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("executeScript =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String responseBody, int stateCode, long qrsCode) {
                    LogTool.d("executeScript =======qrsCode  " + qrsCode + " res " + responseBody);
                    hideDialog();
                    // On success, isReboot decides between a silent reboot with a 30-second notice
                    // and a plain completion toast.
                    if (isReboot) {
                        getCloudPhoneReboot(info.getPodId(), false);
                        ToastIos.getInstance().show("系统配置修改，设备将会重启，总时长约30s");
                    } else {
                        ToastIos.getInstance().show("修改完成");
                    }
                }

                @Override
                public void onFailure(Message message, int stateCode, long qrsCode) {
                    LogTool.d("executeScript =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                    hideDialog();
                    ToastIos.getInstance().show(stateCode + " 操作失败");
                }

                @Override
                public void onError(String errorMsg, int errorCode, long qrsCode) {
                    LogTool.d("executeScript =======qrsCode  " + qrsCode + " onError " + errorMsg);
                    hideDialog();
                    // An onError with errorCode 0 follows the same path as success.
                    if (errorCode == 0) {
                        if (isReboot) {
                            getCloudPhoneReboot(info.getPodId(), false);
                            ToastIos.getInstance().show("系统配置修改，设备将会重启，总时长约30s");
                        } else {
                            ToastIos.getInstance().show("修改完成");
                        }

                    } else {
                        showErrorToast(errorMsg);
                    }
                }
            }, body, false, qrsCode);
        } catch (Throwable error) {
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(error));
        }
    }

    // 更换云手机
    private void showChangePhoneDialog(String podId, String goodsId, CloudPhoneSettingDialog settingDialog) {
        // The settingDialog parameter hides the field of the same name. Confirming closes this
        // prompt and that dialog, then starts the change.
        CommonMsgDialog2 freeDialog2 = new CommonMsgDialog2(getAttachActivity());
        freeDialog2.setTitleText(getString(R.string.tips_title_str))
                .setVisibilityForRight(true)
                .setVisibilityForLift(true)
                .setMsgText("换机提醒:\n当前设备换机后，将会清除云机全部数据，无法恢复，确定进行换机？")
                .setRightBtnText(getString(R.string.ok_str))
                .setLeftBtnText(getString(R.string.cancel_text))
                .setCloseDialog(v -> freeDialog2.dismiss())
                .setRightBtnOnClickListener(v -> {
                    // Only the confirm button leads to oneKeyChangeMobile; cancel and close just
                    // dismiss.
                    freeDialog2.dismiss();
                    settingDialog.dismiss();
                    oneKeyChangeMobile(podId, goodsId);
                })
                .setLeftBtnOnClickListener(v -> freeDialog2.dismiss());
        freeDialog2.setCancelable(true);
        freeDialog2.setCanceledOnTouchOutside(true);
        freeDialog2.show();
    }


    /**
     * 一键换机
     *
     * @param vmCode 云机编号
     * @param goodsId 商品ID
     */
    private void oneKeyChangeMobile(String vmCode, String goodsId) {
        // Posts the pod id and the goods id as a flat JSON object under a progress dialog.
        long qrsCode = new Date().getTime();
        Map<String, String> params = new HashMap<>();
        params.put("podId", vmCode);
        params.put("goodsId", goodsId);
        String jsonString = new Gson().toJson(params);
        LogUtils.e("一键换机 oneKeyChangeMobile " + jsonString);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        try {
            NewOkHttp.getOkHttp(getAttachActivity()).request(RequestType.POST, InsHttpApi.oneKeyChangeMobile(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("getNewMobile =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String responseBody, int stateCode, long qrsCode) {
                    LogUtils.e("oneKeyChangeMobile =======qrsCode  " + qrsCode + " res " + responseBody);
                    hideDialog();
                    // The response body itself becomes the toast text.
                    getAttachActivity().runOnUiThread(() -> ToastIos.getInstance().show(responseBody));
                    // Then devices, groups and change count are reloaded so the replacement device
                    // shows.
                    getUserGroud(null);
                    queryUserGroupById();
                    queryChangeNum();
                }

                @Override
                public void onFailure(Message message, int stateCode, long qrsCode) {
                    LogUtils.e("oneKeyChangeMobile =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                    hideDialog();
                    // Failure and error toasts carry the codes 10037 and 10038.
                    showErrorToast("ERR:【10037】" + message.obj.toString());
                }

                @Override
                public void onError(String errorMsg, int errorCode, long qrsCode) {
                    LogUtils.e("oneKeyChangeMobile =======qrsCode  " + qrsCode + " onError " + errorMsg);
                    hideDialog();
                    showErrorToast("ERR:【10038】" + errorMsg);
                }
            }, body, false, qrsCode);
        } catch (Throwable error) {
            LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(error));
        }
    }

    /**
     * 云手机取消授权
     */
    private void cancelEmpowerMobile(String vmCode) {
        // Wraps the pod id in one Mobile entry under mobileList.
        long qrsCode = new Date().getTime();
        Map<String, Object> params = new HashMap<>();
        List<Mobile> mobiles = new ArrayList<>();
        Mobile mobile = new Mobile();
        mobile.setMobile(vmCode);
        mobiles.add(mobile);
        // fastjson converts the list, and Gson writes it inside the outer map.
        params.put("mobileList", JSON.toJSON(mobiles));
        String jsonString = new Gson().toJson(params);
        LogUtils.e("云手机授权 cancelEmpowerMobile " + jsonString);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        try {
            NewOkHttp.getOkHttp(getAttachActivity()).request(RequestType.POST, InsHttpApi.cancelEmpowerMobile(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("cancelEmpowerMobile =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String responseBody, int stateCode, long qrsCode) {
                    LogUtils.e("cancelEmpowerMobile =======qrsCode  " + qrsCode + " response " + responseBody);
                    hideDialog();
                    // Success reloads devices, groups and change count, and shows the toast on the
                    // UI thread.
                    getUserGroud(null);
                    queryUserGroupById();
                    queryChangeNum();
                    getAttachActivity().runOnUiThread(() -> {
                        ToastIos.getInstance().show("取消授权成功");
                    });
                }

                @Override
                public void onFailure(Message message, int stateCode, long qrsCode) {
                    LogUtils.e("cancelEmpowerMobile =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                    hideDialog();
                    showErrorToast("取消授权失败");
                }

                @Override
                public void onError(String errorMsg, int errorCode, long qrsCode) {
                    LogUtils.e("cancelEmpowerMobile =======qrsCode  " + qrsCode + " onError " + errorMsg);
                    hideDialog();
                    showErrorToast("ERR:【10039】" + errorMsg);
                }
            }, body, false, qrsCode);
        } catch (Throwable error) {

        }
    }

    /**
     * 查询是否能够免费领取云机
     */
    private void queryFreeMobile() {
        // Checks whether a free device can be claimed.
        long qrsCode = new Date().getTime();
        Map<String, Object> params = new HashMap<>();
        String jsonString = new Gson().toJson(params);
        LogUtils.e("是否能够免费领取云机 queryFreeMobile " + jsonString);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        try {
            NewOkHttp.getOkHttp(getAttachActivity()).request(RequestType.GET, InsHttpApi.queryFreeMobile(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("queryFreeMobile =======qrsCode  " + qrsCode + " onStart ");
                }

                @Override
                public void onSuccess(String responseBody, int stateCode, long qrsCode) {
                    LogUtils.e("queryFreeMobile =======qrsCode  " + qrsCode + " response " + responseBody);
                    // Reaching onSuccess is enough to open the free-trial dialog. The body is only
                    // logged.
                    getAttachActivity().runOnUiThread(() -> showFreeTry());
                }

                @Override
                public void onFailure(Message message, int stateCode, long qrsCode) {
                    LogUtils.e("queryFreeMobile =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                }

                @Override
                public void onError(String errorMsg, int errorCode, long qrsCode) {
                    LogUtils.e("queryFreeMobile =======qrsCode  " + qrsCode + " onError " + errorMsg);
                }
            }, body, false, qrsCode);
        } catch (Throwable error) {

        }
    }

    /**
     * Shows the free-trial offer.
     */
    private void showFreeTry() {
        freeTryDialog = new FreeTryDialog(getAttachActivity());
        // Back and outside touches are blocked, so only the close button or a successful claim
        // removes the dialog.
        freeTryDialog.setCancelable(false);
        freeTryDialog.setCanceledOnTouchOutside(false);
        freeTryDialog.show();
        // The listeners are attached after show(); they take effect from the first tap.
        freeTryDialog.setCloseOnClickListener(v -> {
            freeTryDialog.dismiss();
        });
        // Each tap on try sends a new claim request.
        freeTryDialog.setTryOnClickListener(v -> {
            getFreeMobile();
        });
    }

    /**
     * 获取免费云机
     */
    private void getFreeMobile() {
        // Claims the free device with an empty body under a progress dialog.
        long qrsCode = new Date().getTime();
        Map<String, Object> params = new HashMap<>();
        String jsonString = new Gson().toJson(params);
        LogUtils.e("获取免费云机 getFreeMobile " + jsonString);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        try {
            NewOkHttp.getOkHttp(getAttachActivity()).request(RequestType.GET, InsHttpApi.getFreeMobile(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("getFreeMobile =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String responseBody, int stateCode, long qrsCode) {
                    LogUtils.e("getFreeMobile =======qrsCode  " + qrsCode + " response " + responseBody);
                    hideDialog();
                    // On the UI thread this closes the trial dialog through the field and resets
                    // the group label.
                    getAttachActivity().runOnUiThread(() -> {
                        freeTryDialog.dismiss();
                        tv_group.setText(R.string.all_group);
                    });
                    // Then reloads banner, devices, groups and change count so the claimed device
                    // appears.
                    getBanner("index-top", "Android");
                    getUserGroud(null);
                    queryUserGroupById();
                    queryChangeNum();
                }

                @Override
                public void onFailure(Message message, int stateCode, long qrsCode) {
                    LogUtils.e("getFreeMobile =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                    hideDialog();
                }

                @Override
                public void onError(String errorMsg, int errorCode, long qrsCode) {
                    LogUtils.e("getFreeMobile =======qrsCode  " + qrsCode + " onError " + errorMsg);
                    hideDialog();
                    showErrorToast("ERR:【10040】" + errorMsg);
                }
            }, body, false, qrsCode);
        } catch (Throwable error) {
        }
    }

    /**
     * 换机次数
     */
    private void queryChangeNum() {
        // Fetches how many device changes have been used today.
        long qrsCode = new Date().getTime();
        Map<String, Object> params = new HashMap<>();
        String jsonString = new Gson().toJson(params);
        LogUtils.e("查询换机次数 queryChangeNum " + jsonString);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        try {
            NewOkHttp.getOkHttp(getAttachActivity()).request(RequestType.GET, InsHttpApi.queryChangeNum(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("queryChangeNum =======qrsCode  " + qrsCode + " onStart ");
                }

                @Override
                public void onSuccess(String responseBody, int stateCode, long qrsCode) {
                    LogUtils.e("queryChangeNum =======qrsCode  " + qrsCode + " response " + responseBody);
                    // Stores the raw body string without parsing, so the settings text shows
                    // exactly what the server returned.
                    changeNum = responseBody;
                }

                @Override
                public void onFailure(Message message, int stateCode, long qrsCode) {
                    LogUtils.e("queryChangeNum =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                }

                @Override
                public void onError(String errorMsg, int errorCode, long qrsCode) {
                    LogUtils.e("queryChangeNum =======qrsCode  " + qrsCode + " onError " + errorMsg);
                    // The error toast carries the code 10041.
                    showErrorToast("ERR:【10041】" + errorMsg);
                }
            }, body, false, qrsCode);
        } catch (Throwable error) {
        }
    }


    /**
     * 查询字典
     */
    private void systemDict(String dictType, String padCode) {
        // Fetches the dictionary entries for the given type and opens SelectResolutionRatioDialog
        // for the pad.
        long qrsCode = new Date().getTime();
        Map<String, Object> params = new HashMap<>();
        String jsonString = new Gson().toJson(params);
        LogUtils.e("字典 queryChangeNum " + jsonString);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        try {
            // The dictionary type travels in the URL, and the body is an empty object.
            NewOkHttp.getOkHttp(getAttachActivity()).request(RequestType.GET, InsHttpApi.systemDict(dictType), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("systemDict =======qrsCode  " + qrsCode + " onStart ");
                }

                @Override
                public void onSuccess(String responseBody, int stateCode, long qrsCode) {
                    LogUtils.e("systemDict =======qrsCode  " + qrsCode + " response " + responseBody);
                    // Parses the body as a list of Dict. A null or empty result opens nothing.
                    List<Dict> resolutionDict = JSON.parseArray(responseBody, Dict.class);
                    if (ValueUtils.isListNotEmpty(resolutionDict)) {
                        // The dialog is built on the UI thread, because this callback may not run
                        // there.
                        getAttachActivity().runOnUiThread(() -> {
                            SelectResolutionRatioDialog ratioDialog = new SelectResolutionRatioDialog(getAttachActivity(), resolutionDict, padCode);
                            ratioDialog.setTitleText("请选择分辨率")
                                    .setVisibilityForRight(false)
                                    .setVisibilityForLift(false)
                                    .setCloseDialog(v -> ratioDialog.dismiss());
                            ratioDialog.updData(resolutionDict);
                            ratioDialog.setCancelable(true);
                            ratioDialog.setCanceledOnTouchOutside(true);
                            ratioDialog.show();
                        });
                    }
                }

                @Override
                public void onFailure(Message message, int stateCode, long qrsCode) {
                    LogUtils.e("systemDict =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                }

                @Override
                public void onError(String errorMsg, int errorCode, long qrsCode) {
                    LogUtils.e("systemDict =======qrsCode  " + qrsCode + " onError " + errorMsg);
                    showErrorToast("ERR:【10001】" + errorMsg);
                }
            }, body, false, qrsCode);
        } catch (Throwable error) {
        }
    }


    /**
     * 开机
     *
     * @param podId
     */
    public synchronized void powerOnPod(String podId, PowerOnCall call) {
        // GET to the power-on URL for the pod. Results are only logged, and onError also shows the
        // message.
        long qrsCode = new Date().getTime();
        Map<String, Object> params = new HashMap<>();
        String jsonString = new Gson().toJson(params);
        LogUtils.e("开机 getPodDetail " + jsonString);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        try {
            // The pod id goes into the URL through InsHttpApi.powerOnPod.
            NewOkHttp.getOkHttp(getAttachActivity()).request(RequestType.GET, InsHttpApi.powerOnPod(podId), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("powerOnPod =======qrsCode  " + qrsCode + " onStart ");
                }

                @Override
                public void onSuccess(String responseBody, int stateCode, long qrsCode) {
                    LogUtils.e("powerOnPod =======qrsCode  " + qrsCode + " response " + responseBody);
                }

                @Override
                public void onFailure(Message message, int stateCode, long qrsCode) {
                    LogUtils.e("powerOnPod =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                }

                @Override
                public void onError(String errorMsg, int errorCode, long qrsCode) {
                    LogUtils.e("powerOnPod =======qrsCode  " + qrsCode + " onError " + errorMsg);
                    showErrorToast(errorMsg);
                }
            }, body, false, qrsCode);
        } catch (Throwable error) {

        }
    }

    /**
     * 关机
     *
     * @param podId
     */
    public synchronized void powerOffPod(String podId, PowerOffCall call) {
        // GET to the power-off URL for the pod. Each outcome reaches the PowerOffCall.
        long qrsCode = new Date().getTime();
        Map<String, Object> params = new HashMap<>();
        String jsonString = new Gson().toJson(params);
        LogUtils.e("关机 powerOffPod " + jsonString);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        try {
            NewOkHttp.getOkHttp(getAttachActivity()).request(RequestType.GET, InsHttpApi.powerOffPod(podId), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("powerOnPod =======qrsCode  " + qrsCode + " onStart ");
                }

                @Override
                public void onSuccess(String responseBody, int stateCode, long qrsCode) {
                    LogUtils.e("powerOnPod =======qrsCode  " + qrsCode + " response " + responseBody);
                    // Success calls succeed with no arguments.
                    call.succeed();
                }

                @Override
                public void onFailure(Message message, int stateCode, long qrsCode) {
                    LogUtils.e("powerOnPod =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                    call.fail("异常:【" + stateCode + "】");
                }

                @Override
                public void onError(String errorMsg, int errorCode, long qrsCode) {
                    LogUtils.e("powerOnPod =======qrsCode  " + qrsCode + " onError " + errorMsg);
                    call.fail("异常:【" + errorMsg + "】");
                }
            }, body, false, qrsCode);
        } catch (Throwable error) {
            // Failure, error and a throw each call fail with 异常 followed by the state code, the
            // error text or the exception message.
            call.fail("异常:" + error.getMessage());
        }
    }

    /**
     * 修改云机分辨率
     *
     * @param padCode
     */
    public synchronized void updatePodDisplay(String padCode, String resolution, UpdatePodDisplayCall call) {
        // Any resolution text containing 1920 selects single-display-portrait; anything else
        // selects the 720p layout. For example, "1080x1920" gives the former and "720x1280" the
        // latter.
        long qrsCode = new Date().getTime();
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("podName", padCode);
            // The pad code is sent as podName.
            params.put("displayLayoutId", resolution.contains("1920") ? "single-display-portrait" : "single-display-portrait-720p");
            List<String> infoCodes = new ArrayList<>();
            infoCodes.add(padCode);
            String jsonString = new Gson().toJson(params);
            LogUtils.e("设置云机分辨率 updatePodDisplay " + jsonString);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
            NewOkHttp.getOkHttp(getActivity()).request(RequestType.POST, InsHttpApi.updatePodBandwidth(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("updatePodDisplay =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String responseBody, int stateCode, long qrsCode) {
                    LogUtils.e("updatePodDisplay =======qrsCode  " + qrsCode + " response " + responseBody);
                    hideDialog();
                    ToastIos.getInstance().show("关机配置完成");
                    call.succeed();
                }

                @Override
                public void onFailure(Message message, int stateCode, long qrsCode) {
                    LogUtils.e("updatePodDisplay =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                    hideDialog();
                    call.fail();
                }

                @Override
                public void onError(String errorMsg, int errorCode, long qrsCode) {
                    LogUtils.e("updatePodDisplay =======qrsCode  " + qrsCode + " onError " + errorMsg);
                    hideDialog();
                    call.fail();
                }
            }, body, false, qrsCode);
        } catch (Throwable error) {
            // Every path ends in call.succeed or call.fail, including a throw before the request
            // starts.
            call.fail();
        }
    }

    /**
     * 获取云机详情
     *
     * @param podId
     */
    public synchronized void getPodDetail(String podId, DevAllInfoCall call) {
        // Reads the pod state for checkCloudStateCall, which maps the values.
        long qrsCode = new Date().getTime();
        Map<String, Object> params = new HashMap<>();
        String jsonString = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        try {
            NewOkHttp.getOkHttp(getAttachActivity()).request(RequestType.GET, InsHttpApi.getPodDetail(podId), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("getPodDetail =======qrsCode  " + qrsCode + " onStart ");
                }

                @Override
                public void onSuccess(String responseBody, int stateCode, long qrsCode) {
                    LogUtils.e("getPodDetail =======qrsCode  " + qrsCode + " response " + responseBody);
                    // An unparsable body gives null and is reported as a failure.
                    DevAllInfo devAllInfo = GsonTools.parseJsonWithGson(responseBody, DevAllInfo.class);
                    if (devAllInfo != null) {
                        // Reports DevAllInfo's online value as the state. checkCloudStateCall
                        // interprets 0 to 4.
                        call.stateCall(devAllInfo.getOnline());
                    } else {
                        call.fail();
                    }
                }

                @Override
                public void onFailure(Message message, int stateCode, long qrsCode) {
                    LogUtils.e("getPodDetail =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                    call.fail();
                }

                @Override
                public void onError(String errorMsg, int errorCode, long qrsCode) {
                    LogUtils.e("getPodDetail =======qrsCode  " + qrsCode + " onError " + errorMsg);
                    // An error toasts the message and then reports failure.
                    showErrorToast(errorMsg);
                    call.fail();
                }
            }, body, false, qrsCode);
        } catch (Throwable error) {
            call.fail();
        }
    }


    /**
     * 获取百度云手机token
     *
     * @param padCode
     */
    public synchronized void getBaiduToken(String padCode, BDTokenCall call) {
        // Posts the pad code and expects the token as the plain response body.
        long qrsCode = new Date().getTime();
        Map<String, Object> params = new HashMap<>();
        params.put("padCode", padCode);
        String jsonString = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        try {
            NewOkHttp.getOkHttp(getAttachActivity()).request(RequestType.POST, InsHttpApi.getBaiduToken(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("getBaiduToken =======qrsCode  " + qrsCode + " onStart ");
                }

                @Override
                public void onSuccess(String responseBody, int stateCode, long qrsCode) {
                    LogUtils.e("getBaiduToken =======qrsCode  " + qrsCode + " response " + responseBody);
                    // A non-empty body is the token: it is stored statically and passed to
                    // succeedCall. An empty body counts as a failure.
                    if (!Utils.isNullOrEmpty(responseBody)) {
                        baiduToken = responseBody;
                        call.succeedCall(responseBody);
                    } else {
                        call.fail();
                    }
                }

                @Override
                public void onFailure(Message message, int stateCode, long qrsCode) {
                    LogUtils.e("getBaiduToken =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                    call.fail();
                }

                @Override
                public void onError(String errorMsg, int errorCode, long qrsCode) {
                    LogUtils.e("getBaiduToken =======qrsCode  " + qrsCode + " onError " + errorMsg);
                    showErrorToast(errorMsg);
                    call.fail();
                }
            }, body, false, qrsCode);
        } catch (Throwable error) {
            call.fail();
        }
    }

    /**
     * Stopping switches auto refresh off in both the preference and the timer.
     */
    @Override
    public void onStop() {
        super.onStop();
        // Only a running auto refresh is recorded in isAutoRefresh, so onActivityResume turns back
        // on only what was on.
        if (SPTool.getInstance().get(Constants.APP_DATA_AUTO_REFRESH, false)) {
            isAutoRefresh = true;
            SPTool.getInstance().set(Constants.APP_DATA_AUTO_REFRESH, false);
            iv_auto_refresh.setImageDrawable(getDrawable(R.mipmap.icon_off));
            handler.removeMessages(99);
        }
    }

    /**
     * Restores auto refresh only when onStop turned it off.
     */
    @Override
    protected void onActivityResume() {
        super.onActivityResume();
        // Re-saves the preference and restarts the 5-second tick, clearing any pending tick first
        // so that only one is queued.
        if (isAutoRefresh) {
            isAutoRefresh = false;
            SPTool.getInstance().set(Constants.APP_DATA_AUTO_REFRESH, true);
            iv_auto_refresh.setImageDrawable(getDrawable(R.mipmap.icon_on));
            handler.removeMessages(99);
            handler.sendEmptyMessageDelayed(99, 5 * 1000);
        }
    }

    /**
     * Removes each forever observer using the instance stored when it was registered.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without these calls the observers would keep calling into this fragment after its views
        // are gone.
        LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE, UpdateCloudPhoneEvent.class).removeObserver(updateCloudPhoneObserver);
        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_GROUP_ITEM + "_cloud_phone", Integer.class).removeObserver(groupItemObserver);
        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_CLOUD_PHONE_ITEM + "_cloud_phone", Integer.class).removeObserver(cloudPhoneItemObserver);
        LiveEventBus.get(Constants.APP_DATA_SYSTEM_UPDATE, String.class).removeObserver(systemUpdateObserver);
    }
}
