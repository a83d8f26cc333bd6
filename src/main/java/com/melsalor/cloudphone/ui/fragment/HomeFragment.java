/*
 * Runs the home tab: it fetches the signed-in user's cloud phones and shows them either as
 * swipeable cards in a ViewPager or as a grid, based on the display mode saved in the application.
 * If the user has no phones, or the phone fetch fails, it fetches and shows a list of purchasable
 * packages instead. Network callbacks only update the backing lists and then send a numbered
 * message to the handler field, whose handleMessage rebuilds the views, so every UI refresh passes
 * through that switch. An ad carousel is advanced by a background scheduled executor, which shares
 * the currentItem index with the carousel's swipe listener under the fragment's lock. LiveEventBus
 * observers registered in initView re-trigger the phone fetch or reset the list after login, and
 * onDestroy removes them.
 */
package com.melsalor.cloudphone.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.melsalor.cloudphone.bean.AppVersion;
import com.melsalor.cloudphone.bean.CloudPhoneShowMode;
import com.melsalor.cloudphone.bean.CouponInfo;
import com.melsalor.cloudphone.bean.IndexAdsImage;
import com.melsalor.cloudphone.bean.InfoCloudPhoneInfo;
import com.melsalor.cloudphone.bean.LoginSuccessEvent;
import com.melsalor.cloudphone.bean.OpenFileExplorerEvent;
import com.melsalor.cloudphone.bean.PurchasePackageInfo;
import com.melsalor.cloudphone.bean.ShowIndexTabEvent;
import com.melsalor.cloudphone.bean.UpdateCloudPhoneEvent;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.manager.FileManager;
import com.melsalor.cloudphone.ui.activity.me.ActivationCodeActivity;
import com.melsalor.cloudphone.ui.activity.me.ActivationCodePhoneLongTimeActivity;
import com.melsalor.cloudphone.ui.adapter.CloudPhoneGVAdapter;
import com.melsalor.cloudphone.ui.adapter.HorizontalVpAdapter;
import com.melsalor.cloudphone.ui.adapter.IndexPurchasePackageListAdapter;
import com.melsalor.cloudphone.ui.adapter.ViewPagerAdapter;
import com.melsalor.cloudphone.ui.dialog.CloudPhoneModeSelectDialog;
import com.melsalor.cloudphone.ui.dialog.CloudPhoneSettingDialog;
import com.melsalor.cloudphone.ui.dialog.CommonMsgDialog2;
import com.melsalor.cloudphone.ui.dialog.CouponRedEnvelopeDialog;
import com.melsalor.cloudphone.ui.dialog.SelectCloudPhoneDialog;
import com.melsalor.cloudphone.ui.wgt.Grid_Item_View;
import com.melsalor.cloudphone.ui.wgt.ListViewInScrollView;
import com.melsalor.cloudphone.utils.AppTool;
import com.melsalor.cloudphone.utils.CornerTransform;
import com.melsalor.cloudphone.utils.DateTool;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.DipPx;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogTool;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Also implements ViewPager.OnPageChangeListener itself. Its onPageSelected is separate from the
 * listeners installed on vp_content and on the ad pager further down.
 */
public class HomeFragment extends AppFragment
        implements ViewPager.OnPageChangeListener {
    private ViewPager vp_content,vp2_index_ads_imager;
    private TextView tv_all_device_num;
    private ListViewInScrollView lv_purchase_package;
    private ImageView iv_replay,iv_customer_service,iv_menu;
    private Grid_Item_View gv_cloud_phone;
    private List<View> viewsCloudPhone;
    /**
     * Page of vp_content shown in card mode. That pager's onPageSelected writes it; the renew
     * button and every rebuild read it to restore the page. initData resets it to 0.
     */
    private int curIndex = 0;
    private LayoutInflater mInflater;
    /**
     * Packages offered for purchase. A fetch replaces them only when it returns a non-empty list,
     * so an empty response keeps the previous contents.
     */
    private List<PurchasePackageInfo> purchasePackageInfoList = new ArrayList<>();
    /**
     * The user's phones, plus one InfoCloudPhoneInfo appended each time message 2 is handled. This
     * field is never reassigned, only cleared and refilled, so both adapters and the click lambdas
     * keep working on the same instance.
     */
    private List<InfoCloudPhoneInfo> infoCloudPhoneInfoList = new ArrayList<>();
    private List<IndexAdsImage> indexAdsImageList = new ArrayList<>();
    private IndexPurchasePackageListAdapter purchasePackageListAdapter;
    /**
     * ll_goods_list and ll_cloud_phone are always toggled in opposite directions; only one of the
     * two sections shows at a time.
     */
    private LinearLayout ll_goods_list,ll_cloud_phone,ll_goods_list_top;
    private TextView tv_goods_list_size,tv_my_renew;
    private FrameLayout fl_my_renew;
    private ViewPagerAdapter mAdpter;

    private CloudPhoneGVAdapter cloudPhoneGVAdapter;
    private int oldPosition;
    /**
     * Carousel page index, shared between the executor thread (MyPagerTask) and the main thread
     * (MyOnPageChangeListener). Both writers hold the fragment's monitor. The volatile modifier
     * lets the handler read the latest value without taking the lock.
     */
    private volatile int currentItem;
    /**
     * Replaced on every startScheduledExecutor call. shutdown stops further runs but the reference
     * is kept.
     */
    private ScheduledExecutorService scheduledExecutor;
    /**
     * Assigned when the shortcut menu opens. Each menu item's click handler dismisses the popup
     * through this field before doing its action.
     */
    private CustomPopWindow mCustomPopWindow;
    /**
     * Two modes built by initCloudPhoneModeData: id 1 matches the card-pager branch of
     * updateCloudPhoneListData, and id 2 matches the grid branch.
     */
    private List<CloudPhoneShowMode> cloudPhoneShowModeList;
    private CouponRedEnvelopeDialog couponRedEnvelopeDialog;

    /**
     * Coupons gathered by queryCouponList. Entries are appended and never cleared in this class.
     */
    private ArrayList<CouponInfo> couponInfoArrayList = new ArrayList<>();

    /**
     * Kept so removeLiveEventObservers can unregister the exact instances. observeForever is not
     * tied to the fragment lifecycle, so nothing removes them automatically.
     */
    private Observer<UpdateCloudPhoneEvent> updateCloudPhoneObserver;
    private Observer<LoginSuccessEvent> loginSuccessObserver;

    /**
     * Plain factory with no arguments. All data is loaded later in initData.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // Observers are registered before any view lookup. The login observer uses
        // cloudPhoneGVAdapter, which is assigned at the end of this method.
        initLiveEventBus();
        tv_all_device_num = findViewById(R.id.tv_all_device_num);
        vp_content = findViewById(R.id.vp_content);
        ll_goods_list = findViewById(R.id.ll_goods_list);
        ll_cloud_phone = findViewById(R.id.ll_cloud_phone);
        lv_purchase_package = findViewById(R.id.lv_purchase_package);
        mInflater = LayoutInflater.from(getAttachActivity());
        iv_replay = findViewById(R.id.iv_replay);

        tv_goods_list_size = findViewById(R.id.tv_goods_list_size);
        iv_customer_service = findViewById(R.id.iv_customer_service);
        ll_goods_list_top = findViewById(R.id.ll_goods_list_top);
        vp2_index_ads_imager = findViewById(R.id.vp2_index_ads_imager);

        tv_my_renew = findViewById(R.id.tv_my_renew);
        fl_my_renew = findViewById(R.id.fl_my_renew);
        iv_menu = findViewById(R.id.iv_menu);
        gv_cloud_phone = findViewById(R.id.gv_cloud_phone);


        // Both adapters are given the fragment's own list instances. Later clear and addAll calls
        // on those lists are what the adapters display after a notify.
        purchasePackageListAdapter = new IndexPurchasePackageListAdapter(getAttachActivity(), purchasePackageInfoList, R.layout.layout_index_goods_recommended_games);
        lv_purchase_package.setAdapter(purchasePackageListAdapter);
        cloudPhoneGVAdapter = new CloudPhoneGVAdapter(getAttachActivity(), infoCloudPhoneInfoList, R.layout.layout_cloud_phone_gv_item);
        gv_cloud_phone.setAdapter(cloudPhoneGVAdapter);
    }

    public void initLiveEventBus() {
        // Removing the previous observers first means repeated calls leave one observer per event
        // instead of stacking them.
        removeLiveEventObservers();
        LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE, UpdateCloudPhoneEvent.class)
                .observeForever(updateCloudPhoneObserver = new Observer<UpdateCloudPhoneEvent>() {

                            @Override
                            public void onChanged(UpdateCloudPhoneEvent updateCloudPhoneEvent) {
                                // Any update event re-fetches the phone list. The event's flag
                                // only decides whether the loading dialog appears.
                                getUpdateCloudPhoneEvent(updateCloudPhoneEvent.isShowLoadingDialog);
                            }
                        }
                );



        LiveEventBus.get(Constants.SP_APP_DATA__LOGIN_SUCCESS,LoginSuccessEvent.class).observeForever(loginSuccessObserver = new Observer<LoginSuccessEvent>() {
            @Override
            public void onChanged(LoginSuccessEvent loginSuccessEvent) {
                // Acts only if phones were already loaded. It clears the list, invalidates the
                // grid and rebuilds with the empty list; in card mode that hides the phone section
                // and shows the goods list. This observer does not start a fetch itself.
                if(ValueUtils.isListNotEmpty(infoCloudPhoneInfoList)){
                    LogTool.d("LoginSuccessEvent");
                    infoCloudPhoneInfoList.clear();
                    cloudPhoneGVAdapter.setmDatas(infoCloudPhoneInfoList);
                    cloudPhoneGVAdapter.notifyDataSetInvalidated();
                    try {
                        // Any Throwable from the rebuild is discarded here.
                        updateCloudPhoneListData();
                    } catch(Throwable bt){}
                }
            }
        });
    }


    private void removeLiveEventObservers() {
        // The null checks cover the first call from initLiveEventBus, when no observer exists yet.
        if (updateCloudPhoneObserver != null) {
            LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE, UpdateCloudPhoneEvent.class).removeObserver(updateCloudPhoneObserver);
        }
        if (loginSuccessObserver != null) {
            LiveEventBus.get(Constants.SP_APP_DATA__LOGIN_SUCCESS, LoginSuccessEvent.class).removeObserver(loginSuccessObserver);
        }
    }

    /**
     * Forwards the dialog flag to getBuyGoodsList, which starts the whole fetch-and-render chain.
     */
    private void getUpdateCloudPhoneEvent(boolean showDialog){
        getBuyGoodsList(showDialog);
    }

    @Override
    protected void initEvent() {
        // Grid "manage" action: only entries with a non-empty vm code open the settings dialog.
        // Other entries are ignored.
        cloudPhoneGVAdapter.setCloudPhoneGVAdapterLister(new CloudPhoneGVAdapter.CloudPhoneGVAdapterLister() {
            @Override
            public void manageCloudPhone(InfoCloudPhoneInfo item) {
                if (ValueUtils.isStrNotEmpty(item.getVmCode())) {
                    try{
                        showCloudPhoneSettingDialog(item);
                   } catch(Throwable bt){
                       LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(bt));
                    }
                }
            }
        });

        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    showMenusPopWindow(iv_menu);
               } catch(Throwable bt){
                   LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(bt));
                }

            }
        });

        fl_my_renew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result depends on the saved mode. In card mode it acts on the card at
                // curIndex; in grid mode it opens the renew screen. The bounds check returns null
                // when curIndex is past the end of a list that has shrunk. With no phones nothing
                // happens.
                if(ValueUtils.isListNotEmpty(infoCloudPhoneInfoList)){
                    InfoCloudPhoneInfo currentInfo = curIndex < infoCloudPhoneInfoList.size() ? infoCloudPhoneInfoList.get(curIndex) : null;
                    int mode = CloudPhoneApplication.getApplication().getCloudPhoneMode();
                    if(mode ==1 && currentInfo != null && ValueUtils.isStrNotEmpty(currentInfo.getVmCode())){
                        List<InfoCloudPhoneInfo> infoCloudPhoneList = new ArrayList<>();
                        infoCloudPhoneList.add(currentInfo);
                        // Goods type "新增" opens the long-time activation-code screen. Any other
                        // type opens goods selection with a one-element list holding this phone.
                        // The card's login and renew buttons and the settings dialog repeat this
                        // same branch.
                        if(currentInfo.getGoodsType().equals("新增")){
                            try{
                                ActivityOperateManager.getInstance().startActivity(getActivity(),ActivationCodePhoneLongTimeActivity.class);
                           } catch(Throwable bt){
                               LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(bt));
                            }
                        }else {
                            try{
                                ActivityOperateManager.getInstance().startCloudPhoneGoodsSelectActivity(getAttachActivity(),infoCloudPhoneList,CloudPhoneApplication.getApplication().getGoodsClassInfoLisDataList());
                           } catch(Throwable bt){
                               LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(bt));
                            }
                        }

                    }else if(mode == 2){
                        try{
                            ActivityOperateManager.getInstance().startCloudPhoneRenewActivity(getAttachActivity());
                       } catch(Throwable bt){
                           LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(bt));
                        }
                    }


                }


            }
        });


        // Tapping a recommended package opens the pay screen with that package preselected.
        purchasePackageListAdapter.setPurchasePackageListener(new IndexPurchasePackageListAdapter.IndexPurchasePackageListener() {
            @Override
            public void goPayGoods(PurchasePackageInfo purchasePackageInfo) {

                try{
                    ActivityOperateManager.getInstance().startGoodsPayActivity(getAttachActivity(), purchasePackageInfo,null);
               } catch(Throwable bt){
                   LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(bt));
                }

            }
        });

        iv_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refetches phones with the loading dialog and reloads the carousel images. The
                // two requests run independently of each other.
                getBuyGoodsList(true);
                getImageList();
            }
        });

        iv_customer_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches tabs by posting index 2 on the show-tab event, instead of opening
                // anything from this fragment.
                LiveEventBus.get(Constants.SP_APP_DATA_EVENT_SHOW_TAB)
                        .post(new ShowIndexTabEvent(2));
            }
        });

        gv_cloud_phone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes infoCloudPhoneInfoList directly, because the grid adapter
                // was given that same list. Entries with a vm code open the video play screen with
                // their server token, user id and vm code. All others open the pay screen with no
                // preselected package.
                InfoCloudPhoneInfo item = infoCloudPhoneInfoList.get(position);
                if (ValueUtils.isStrNotEmpty(item.getVmCode())) {
                    try{
                        ActivityOperateManager.getInstance().startVideoPlayActivity(getAttachActivity(), item.getServerToken(), item.getUserId(), item.getVmCode());
                   } catch(Throwable bt){
                       LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(bt));
                    }
                } else {
                    try{
                        ActivityOperateManager.getInstance().startGoodsPayActivity(getAttachActivity(),null,null);
                   } catch(Throwable bt){
                       LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(bt));
                    }

                }
            }
        });


    }

    @Override
    protected void initData() {
        // Resets the card page to the first one before anything is drawn.
        curIndex = 0;
        vp_content.setCurrentItem(curIndex);
        // The mode list must exist before the menu's display-mode item can open
        // showCloudPhoneModeSelectDialog.
        initCloudPhoneModeData();

        try{
            // Draws any phones cached for the current user name straight away. The network fetch
            // below later replaces them.
            initCloudPhoneListData();
       } catch(Throwable bt){}


        AppVersion appVersion  = CloudPhoneApplication.getApplication().getAppVersion();
        // The loading dialog is shown unless the stored app version reports hasUpdate == 1. A null
        // version counts as "no update", so the dialog shows.
        getBuyGoodsList(!(ValueUtils.isNotEmpty(appVersion)&&appVersion.getHasUpdate()==1));
        getImageList();
        // The coupon query runs only while the application's show-coupon flag is set. The coupon
        // dialog's buttons clear that flag.
        if(CloudPhoneApplication.getApplication().getShowCouponInfo()){
            try{
                queryCouponList();
           } catch(Throwable bt){}
        }


    }


    private void initCloudPhoneModeData() {
        cloudPhoneShowModeList = new ArrayList<>();
        // Pairs a normal and a selected icon resource with mode ids 1 and 2, both starting
        // unselected. showCloudPhoneModeSelectDialog recomputes the selection from the saved mode
        // each time it opens.
        cloudPhoneShowModeList.add(new CloudPhoneShowMode(R.mipmap.ic_home_list_style_one_normal, R.mipmap.ic_home_list_style_one_select, 1, false));
        cloudPhoneShowModeList.add(new CloudPhoneShowMode(R.mipmap.ic_home_list_style_three_normal, R.mipmap.ic_home_list_style_three_select, 2, false));
    }

    private void updatePurchasePackageInfoListData() throws Throwable {
        // When packages exist, the goods section replaces the phone section. Its header is the app
        // name, the package count and the equipment_your_choice_str suffix; for 4 packages the
        // count part is "4". With no packages the phone section is shown instead. The adapter is
        // refreshed in both cases because it shares the list.
        if (ValueUtils.isListNotEmpty(purchasePackageInfoList)) {
            ll_goods_list.setVisibility(View.VISIBLE);
            ll_cloud_phone.setVisibility(View.GONE);
            ll_goods_list_top.setVisibility(View.VISIBLE);
            String your_choice_str = getString(R.string.app_name);
            String equipment_your_choice_str = getString(R.string.equipment_your_choice_str);
            int size = purchasePackageInfoList.size();
            tv_goods_list_size.setText(your_choice_str + size + equipment_your_choice_str);
        } else {
            ll_goods_list.setVisibility(View.GONE);
            ll_cloud_phone.setVisibility(View.VISIBLE);
        }

        purchasePackageListAdapter.setmDatas(purchasePackageInfoList);
        purchasePackageListAdapter.notifyDataSetChanged();
    }


    /**
     * 获取轮播图列表
     */
    private void getImageList() {

        // Posts an empty JSON object ("{}" from the empty map). The current time in milliseconds
        // serves as the request code that every callback logs. The other fetches in this class
        // build their requests the same way.
        long qrsCode = new Date().getTime();
        HashMap<String, Object> map = new HashMap<>();

        Gson gson = new Gson();
        String s = gson.toJson(map);
        LogTool.d("获取轮播图列表 getImageList " + s);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        try {
            NewOkHttp.getOkHttp(getAttachActivity()).request(RequestType.POST, InsHttpApi.getImageList(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("getImageList =======qrsCode  " + qrsCode + " onStart ");
                }

                @Override
                public void onSuccess(String response, int signcode, long qrsCode) {

                    LogTool.d("getImageList =======qrsCode  " + qrsCode + " response " + response);

                    // A non-empty result replaces the images; an empty result keeps the old ones.
                    // Message 88 is sent either way, so the carousel adapter is rebuilt and its
                    // timer restarted.
                    List<IndexAdsImage> img_indexAdsImageList = JSON.parseArray(response, IndexAdsImage.class);
                    if (ValueUtils.isListNotEmpty(img_indexAdsImageList)) {
                        indexAdsImageList.clear();
                        indexAdsImageList.addAll(img_indexAdsImageList);
                    }

                    handler.sendEmptyMessage(88);

                }

                @Override
                public void onFailure(Message errorMessage, int signcode, long qrsCode) {

                    LogTool.d("getImageList =======qrsCode  " + qrsCode + " onFailure " + errorMessage.obj.toString());

                }

                @Override
                public void onError(String error, int signcode, long qrsCode) {

                    LogTool.d("getImageList =======qrsCode  " + qrsCode + " onError " + error);
                }
            }, requestBody, false, qrsCode);
        } catch(Throwable bt){
            LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(bt));
        }
    }

    /**
     * 获取套餐推荐 应用列表
     */
    private void getGoodsList() {

        // Called only from getBuyGoodsList, as its fallback when the user has no phones or the
        // phone request fails.
        long qrsCode = new Date().getTime();
        HashMap<String, Object> map = new HashMap<>();

        Gson gson = new Gson();
        String s = gson.toJson(map);
        LogTool.d("获取套餐推荐应用列表 getGoodsList " + s);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        try {
            NewOkHttp.getOkHttp(getAttachActivity()).request(RequestType.POST, InsHttpApi.getGoodsList(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("getGoodsList =======qrsCode  " + qrsCode + " onStart ");

                }

                @Override
                public void onSuccess(String response, int signcode, long qrsCode) {

                    LogTool.d("getGoodsList =======qrsCode  " + qrsCode + " response " + response);

                    // Message 1 is sent even for an empty result. The view then switches to
                    // whichever section matches the package list still held.
                    List<PurchasePackageInfo> purchasePackageInfoListData = JSON.parseArray(response, PurchasePackageInfo.class);
                    if (ValueUtils.isListNotEmpty(purchasePackageInfoListData)) {
                        purchasePackageInfoList.clear();
                        purchasePackageInfoList.addAll(purchasePackageInfoListData);
                    }

                    handler.sendEmptyMessage(1);


                }

                @Override
                public void onFailure(Message errorMessage, int signcode, long qrsCode) {

                    LogTool.d("getGoodsList =======qrsCode  " + qrsCode + " onFailure " + errorMessage.obj.toString());
                    // On failure the phone list is cleared. Message 2 then appends its one entry
                    // and rebuilds the phone section from that single-entry list.
                    infoCloudPhoneInfoList.clear();
                    handler.sendEmptyMessage(2);

                }

                @Override
                public void onError(String error, int signcode, long qrsCode) {

                    LogTool.d("getGoodsList =======qrsCode  " + qrsCode + " onError " + error);
                    infoCloudPhoneInfoList.clear();
                    handler.sendEmptyMessage(2);
                }
            }, requestBody, false, qrsCode);
        } catch(Throwable bt){
            LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(bt));
        }

    }


    /**
     * 重启云手机实例
     */
    private void getCloudPhoneReboot(String cloudPhoneCode) {

        // Sends the single code inside a padCodes array, e.g. {"padCodes":["X"]} for code X. A
        // loading dialog covers the request. Success posts message 66 carrying the code; failure
        // and error only hide the dialog.
        long qrsCode = new Date().getTime();
        List<String> vmCodes = new ArrayList<>();
        vmCodes.add(cloudPhoneCode);
        HashMap<String, Object> map = new HashMap<>();
        map.put("padCodes", vmCodes);

        Gson gson = new Gson();
        String s = gson.toJson(map);
        LogTool.d("重启云手机实例 getCloudPhoneReboot " + s);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        try {
            NewOkHttp.getOkHttp(getAttachActivity()).request(RequestType.POST, InsHttpApi.getCloudPhoneReboot(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("getCloudPhoneReboot =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();

                }

                @Override
                public void onSuccess(String response, int signcode, long qrsCode) {
                    LogTool.d("getCloudPhoneReboot =======qrsCode  " + qrsCode + " res " + response);
                    hideDialog();

                    // The code travels in msg.obj so the handler's toast can name the phone.
                    Message callMsg = new Message();
                    callMsg.what = 66;
                    callMsg.obj = cloudPhoneCode;
                    handler.sendMessage(callMsg);


                }

                @Override
                public void onFailure(Message errorMessage, int signcode, long qrsCode) {
                    LogTool.d("getCloudPhoneReboot =======qrsCode  " + qrsCode + " onFailure " + errorMessage.obj.toString());

                    hideDialog();

                }

                @Override
                public void onError(String error, int signcode, long qrsCode) {

                    LogTool.d("getCloudPhoneReboot =======qrsCode  " + qrsCode + " onError " + error);

                    hideDialog();

                }
            }, requestBody, false, qrsCode);
        } catch(Throwable bt){
            LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(bt));
        }
    }

    /**
     * 查询用户云手机列表
     */
    private void getBuyGoodsList(boolean showLoadingDialog) {

        // Start of the main refresh chain. If phones are found, they are cached per user name and
        // message 2 renders them. If none are found, or the request fails, the package list is
        // fetched as the fallback.
        long qrsCode = new Date().getTime();

        HashMap<String, Object> map = new HashMap<>();

        Gson gson = new Gson();
        String s = gson.toJson(map);
        LogTool.d("获取用户购买的云手机列表 getBuyGoodsList " + s);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        try {
            NewOkHttp.getOkHttp(getAttachActivity()).request(RequestType.POST, InsHttpApi.getBuyGoodsList(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("getBuyGoodsList =======qrsCode  " + qrsCode + " onStart ");
                    // showLoadingDialog is captured from the parameter. hideDialog runs on every
                    // outcome, whether or not the dialog was shown.
                    if (showLoadingDialog) {
                        showDialog();
                    }

                }

                @Override
                public void onSuccess(String response, int signcode, long qrsCode) {

                    LogTool.d("getBuyGoodsList onSuccess =======qrsCode  " + qrsCode + " response " + response);
                    hideDialog();
                    // The cache receives the parsed list, which is a different object from the
                    // field. The entry appended by message 2 therefore reaches the field only, not
                    // the cache.
                    List<InfoCloudPhoneInfo> infoCloudPhoneInfoListData = JSON.parseArray(response, InfoCloudPhoneInfo.class);
                    if (ValueUtils.isListNotEmpty(infoCloudPhoneInfoListData)) {
                        infoCloudPhoneInfoList.clear();
                        infoCloudPhoneInfoList.addAll(infoCloudPhoneInfoListData);
                        CloudPhoneApplication.getApplication().setInfoCloudPhoneInfoList(infoCloudPhoneInfoListData,CloudPhoneApplication.getApplication().getUserName());
                        handler.sendEmptyMessage(2);
                    } else {
                        // An empty result clears both the field list and this user's cache (set to
                        // null) before the package fallback starts.
                        infoCloudPhoneInfoList.clear();
                        CloudPhoneApplication.getApplication().setInfoCloudPhoneInfoList(null,CloudPhoneApplication.getApplication().getUserName());
                        getGoodsList();
                    }

                }

                @Override
                public void onFailure(Message errorMessage, int signcode, long qrsCode) {
                    LogTool.d("getBuyGoodsList =======qrsCode  " + qrsCode + " onFailure " + errorMessage.obj.toString());
                    hideDialog();
                    // Message 3 has no case in handleMessage and falls to default, so the phone
                    // views keep their last state. The package fetch that follows decides what is
                    // shown.
                    handler.sendEmptyMessage(3);
                    getGoodsList();

                }

                @Override
                public void onError(String error, int signcode, long qrsCode) {

                    LogTool.d("getBuyGoodsList =======qrsCode  " + qrsCode + " onError " + error);

                    hideDialog();

                    handler.sendEmptyMessage(3);
                    getGoodsList();

                }
            }, requestBody, false, qrsCode);
        } catch(Throwable bt){
            LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(bt));
        }

    }

    private void updateQueryCouponList() {
        // Picks the first coupon, in list order, whose used state equals "unbound". If none
        // matches, no dialog is shown.
        boolean isExist = false;
        CouponInfo mCouponInfo = null;
        for (CouponInfo couponInfo:couponInfoArrayList){
            if("unbound".equals(couponInfo.getUsedState())){
                isExist = true;
                mCouponInfo = couponInfo;
                break;
            }
        }

        if(isExist){
            showQueryCouponDialog(mCouponInfo);
        }
    }

    private void showQueryCouponDialog(CouponInfo mCouponInfo) {
        // The amount is shown as a plain string and the expiry is formatted by DateTool. Both
        // buttons clear the application's show-coupon flag, so later initData calls skip the
        // query; "use now" also opens the pay screen. Back press and outside taps are disabled, so
        // only these buttons close the dialog.
        couponRedEnvelopeDialog = new CouponRedEnvelopeDialog(getAttachActivity());
        String dealTimStr = DateTool.getDataStr(mCouponInfo.getExpirationTime());
        couponRedEnvelopeDialog.setCouponAmount(""+mCouponInfo.getCouponAmount())
                .setExpirationTime("有效期："+dealTimStr+"日止")
                .setCloseOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        couponRedEnvelopeDialog.dismiss();
                        CloudPhoneApplication.getApplication().updateShowCouponInfo(false);
                    }
                }).setNowUsrOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        couponRedEnvelopeDialog.dismiss();
                        CloudPhoneApplication.getApplication().updateShowCouponInfo(false);
                        try{
                            ActivityOperateManager.getInstance().startGoodsPayActivity(getAttachActivity(), null,null);
                       } catch(Throwable bt){
                           LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(bt));
                        }
                    }
                });
        couponRedEnvelopeDialog.setCancelable(false);
        couponRedEnvelopeDialog.setCanceledOnTouchOutside(false);
        couponRedEnvelopeDialog.show();
    }


    private void updateIndexAdsImage() {

        // Runs for every message 88. A new adapter is attached each time, and the timer restart
        // resets the 2-second initial delay.
        HorizontalVpAdapter horizontalVpAdapter = new HorizontalVpAdapter(getAttachActivity(), indexAdsImageList);
        vp2_index_ads_imager.setAdapter(horizontalVpAdapter);
        // vp列表页的监听
        vp2_index_ads_imager.setOnPageChangeListener(new MyOnPageChangeListener());

        try{
            startScheduledExecutor();
       } catch(Throwable bt){}
    }


    @Override
    public void onDestroy() {
        // Stops the carousel timer so MyPagerTask no longer posts message 89. Also removes the
        // forever-observers, which would otherwise keep calling into this fragment after it is
        // gone.
        super.onDestroy();
        try{
            stopScheduledExecutor();
       } catch(Throwable bt){}
        removeLiveEventObservers();
    }


    /**
     * The first run comes after 2 seconds, then one every 4 seconds at a fixed rate on a single
     * background thread. Each run only changes currentItem and posts message 89; the handler's
     * thread turns the page.
     */
    public void startScheduledExecutor() throws Throwable {
        // 先停掉上一次的轮播任务，避免重复计时
        stopScheduledExecutor();
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutor.scheduleAtFixedRate(new HomeFragment.MyPagerTask(), 2, 4, TimeUnit.SECONDS);
    }


    public void stopScheduledExecutor() throws Throwable {
        // shutdown lets a task already running finish but prevents further runs. A null executor
        // is skipped, and calling shutdown twice on the same executor is harmless.
        if (ValueUtils.isNotEmpty(scheduledExecutor)) {
            scheduledExecutor.shutdown();
        }
    }

    /**
     * Keeps the timer in step with manual swipes: the page the user lands on becomes the value the
     * next tick increments from.
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Uses the same lock as MyPagerTask, so a swipe and a timer tick cannot interleave
            // their updates to currentItem.
            synchronized (HomeFragment.this) {
                currentItem = position;
            }
            oldPosition = position;

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Runs on the executor thread. It increments under the fragment lock and wraps to 0 only after
     * the value exceeds the image count. With 3 images, starting from 0, the sequence is 1, 2, 3,
     * 0, 1 and so on.
     */
    private class MyPagerTask implements Runnable {
        @Override
        public void run() {
            // Every Throwable is swallowed. An exception escaping a scheduleAtFixedRate task would
            // cancel all of its later runs.
            try{
                synchronized (HomeFragment.this) {
                    currentItem += 1;
                    if (currentItem > indexAdsImageList.size()) {
                        currentItem = 0;
                    }
                }
                //需要用handler发送更新UI的消息
                handler.sendEmptyMessage(89);
           } catch(Throwable bt){}

        }
    }

    /**
     * 刷新云手机列表界面
     */
    private void updateCloudPhoneListData() throws Throwable {
        try{
            // Rebuilds the phone section from infoCloudPhoneInfoList for the saved mode. Callers
            // are message 2, which has just appended one entry; the login observer, after clearing
            // the list; and the mode dialog, after a switch.
            vp_content.removeAllViews();
       } catch(Throwable bt){}

        // The count subtracts one: three phones plus the appended entry give size 4, and the label
        // shows (3). An empty list shows the plain all-devices text.
        int size = infoCloudPhoneInfoList.size();
        if(size>0){
            tv_all_device_num.setText(getActivity().getResources().getString(R.string.all_device_2_str)+"("+(size-1)+")");
        }else {
            tv_all_device_num.setText(getString(R.string.all_device_str));
        }

        viewsCloudPhone = new ArrayList<>();
        int mode = CloudPhoneApplication.getApplication().getCloudPhoneMode();
        if(1 == mode){
            vp_content.setVisibility(View.VISIBLE);
            gv_cloud_phone.setVisibility(View.GONE);
            // The & operator evaluates both sides. Because the field is never null, this equals
            // size > 1. This branch can only make the renew button visible; it never hides it when
            // the list is non-empty. The pager listener below handles hiding.
            if(ValueUtils.isListNotEmpty(infoCloudPhoneInfoList)&infoCloudPhoneInfoList.size()>1){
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


            // One inflated page per entry. An entry with an image path becomes a phone card; an
            // entry without one becomes a tap-to-buy card.
            for (final InfoCloudPhoneInfo info : infoCloudPhoneInfoList) {

                View view = mInflater.inflate(R.layout.layout_home_cloud_phone_list_adapter, null);
                View cv_home_cloud_phone_list = view.findViewById(R.id.cv_home_cloud_phone_list);
                View ll_home_new_cloud_phone = view.findViewById(R.id.ll_home_new_cloud_phone);
                View ll_cloud_phone_setting = view.findViewById(R.id.ll_cloud_phone_setting);
                TextView tv_goodsType = (TextView) view.findViewById(R.id.tv_goodsType);
                TextView tv_goodsName = (TextView) view.findViewById(R.id.tv_goodsName);
                TextView tv_saveTime = (TextView) view.findViewById(R.id.tv_saveTime);
                TextView id_renew = (TextView) view.findViewById(R.id.id_renew);
                View fl_cloud_phone_logo = view.findViewById(R.id.fl_cloud_phone_logo);
                RelativeLayout rl_new_pay = (RelativeLayout) view.findViewById(R.id.rl_new_pay);
                ImageView iv_new_pay_close = (ImageView) view.findViewById(R.id.iv_new_pay_close);
                TextView tv_time_out = (TextView) view.findViewById(R.id.tv_time_out);
                TextView tv_login_bt = (TextView) view.findViewById(R.id.tv_login_bt);
                ImageView iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
                TextView tv_dot = (TextView) view.findViewById(R.id.tv_dot);
                TextView tv_device_type = (TextView) view.findViewById(R.id.tv_device_type);

                if (ValueUtils.isStrNotEmpty(info.getImagePath())) {
                    cv_home_cloud_phone_list.setVisibility(View.VISIBLE);
                    ll_home_new_cloud_phone.setVisibility(View.GONE);

                    tv_goodsType.setText(info.getGoodsType());
                    tv_goodsName.setText(info.getGoodsName());
                    // saveTime is treated as seconds here and in getSaveTimeStr. The same string
                    // feeds the card and the "not enough time" banner.
                    Long saveTime = info.getSaveTime();
                    String saveTimeStr = getSaveTimeStr(saveTime);
                    tv_saveTime.setText(saveTimeStr);
                    tv_time_out.setText(getString(R.string.not_enough_time_str)+saveTimeStr);
                    tv_device_type.setText(getString(R.string.my_device_str)+info.getNo());
                    // Dot text is number/total, e.g. "2/3" for phone number 2 in a list of three
                    // phones plus the appended entry.
                    tv_dot.setText(info.getNo()+"/"+(infoCloudPhoneInfoList.size()-1));

                    // Under 86400 seconds (one day) of remaining time, the renewal banner is
                    // shown. Its close icon only hides it on this built view, so the next rebuild
                    // shows it again.
                    if(saveTime<86400){
                        rl_new_pay.setVisibility(View.VISIBLE);

                    }else {
                        rl_new_pay.setVisibility(View.GONE);
                    }

                    iv_new_pay_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rl_new_pay.setVisibility(View.GONE);
                        }
                    });


                    // The login button and the renew button below do the same thing: they branch
                    // on the "新增" goods type exactly like the page-level renew button.
                    tv_login_bt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            List<InfoCloudPhoneInfo> infoCloudPhoneList = new ArrayList<>();
                            infoCloudPhoneList.add(info);
                            if(info.getGoodsType().equals("新增")){
                                try{
                                    ActivityOperateManager.getInstance().startActivity(getActivity(),ActivationCodePhoneLongTimeActivity.class);
                               } catch(Throwable bt){
                                   LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(bt));
                                }
                            }else {
                                try{
                                    ActivityOperateManager.getInstance().startCloudPhoneGoodsSelectActivity(getAttachActivity(),infoCloudPhoneList,CloudPhoneApplication.getApplication().getGoodsClassInfoLisDataList());
                               } catch(Throwable bt){
                                   LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(bt));
                                }
                            }


                        }
                    });

                    // 拦截点击，避免穿透到下层卡片
                    rl_new_pay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                    id_renew.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<InfoCloudPhoneInfo> infoCloudPhoneInfoList = new ArrayList<>();
                            infoCloudPhoneInfoList.add(info);
                            if(info.getGoodsType().equals("新增")){
                                try{
                                    ActivityOperateManager.getInstance().startActivity(getActivity(),ActivationCodePhoneLongTimeActivity.class);
                               } catch(Throwable bt){
                                   LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(bt));
                                }
                            }else {
                                try{
                                    ActivityOperateManager.getInstance().startCloudPhoneGoodsSelectActivity(getAttachActivity(),infoCloudPhoneInfoList,CloudPhoneApplication.getApplication().getGoodsClassInfoLisDataList());
                               } catch(Throwable bt){
                                   LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(bt));
                                }
                            }

                        }
                    });

                    // Tapping the card body opens the video play screen for this phone. The
                    // settings gear and the logo both open the settings dialog.
                    cv_home_cloud_phone_list.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try{
                                ActivityOperateManager.getInstance().startVideoPlayActivity(getAttachActivity(), info.getServerToken(), info.getUserId(), info.getVmCode());
                           } catch(Throwable bt){
                               LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(bt));
                            }

                        }
                    });


                    ll_cloud_phone_setting.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showCloudPhoneSettingDialog(info);
                        }
                    });

                    fl_cloud_phone_logo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showCloudPhoneSettingDialog(info);
                        }
                    });

                    String imagePath = info.getImagePath();
                    // The image loads as a bitmap with all four corners rounded by 20dp converted
                    // to pixels. The placeholder shows until loading completes.
                    CornerTransform transformation = new CornerTransform(getActivity(), DipPx.dip2px(getActivity(), 20));
                    //设置指定的四个角度需要圆角
                    transformation.setNeedCorner(true, true, true, true);

                    RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.ic_cloud_phone_bg).transform(transformation);
                    Glide.with(getActivity()).asBitmap().load(ValueUtils.isStrNotEmpty(imagePath) ? imagePath : R.mipmap.ic_cloud_phone_bg).apply(requestOptions).into(iv_logo);


                } else {
                    // Tap-to-buy card: opens the pay screen with no package preselected.
                    cv_home_cloud_phone_list.setVisibility(View.GONE);
                    ll_home_new_cloud_phone.setVisibility(View.VISIBLE);
                    ll_home_new_cloud_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            try{
                                ActivityOperateManager.getInstance().startGoodsPayActivity(getAttachActivity(), null,null);
                           } catch(Throwable bt){
                               LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(bt));
                            }

                        }
                    });


                }

                viewsCloudPhone.add(view);

            }

            // A new adapter is built over the freshly inflated views on every rebuild, and
            // curIndex restores the page that was showing before.
            mAdpter = new ViewPagerAdapter(viewsCloudPhone);
            vp_content.setAdapter(mAdpter);
            //跳转的时候，设置此时显示哪一个帧.viewPager2.setCurrentItem(position)就是显示position索引的布局为当前显示结果
            vp_content.setCurrentItem(curIndex);
            // Keeps two pages on each side of the current one alive.
            vp_content.setOffscreenPageLimit(2);
            // Clearing first leaves a single listener, however many times the section is rebuilt.
            vp_content.clearOnPageChangeListeners();
            // 为viewPager设置监听事件，当viewPager进行了滑动，切换显示之后为一个新的布局的时候执行
            vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The renew button shows on every page except the last one, which holds the
                    // appended entry. With size 4, pages 0 to 2 show it and page 3 hides it. With
                    // size 1 it stays invisible.
                    curIndex = position;
                    fl_my_renew.setVisibility(View.INVISIBLE);
                    if(ValueUtils.isListNotEmpty(infoCloudPhoneInfoList)&infoCloudPhoneInfoList.size()>1){
                        if(position<infoCloudPhoneInfoList.size()-1){
                            fl_my_renew.setVisibility(View.VISIBLE);
                        }else {
                            fl_my_renew.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }else if(2 == mode) {
            // Grid mode reuses the same list. The renew button becomes bulk renewal when the list
            // has more than one entry; otherwise it is hidden.
            gv_cloud_phone.setVisibility(View.VISIBLE);
            vp_content.setVisibility(View.GONE);
            if(ValueUtils.isListNotEmpty(infoCloudPhoneInfoList)&infoCloudPhoneInfoList.size()>1){
                fl_my_renew.setVisibility(View.VISIBLE);
                tv_my_renew.setText(getString(R.string.bulk_renewal_str));
            }else {
                fl_my_renew.setVisibility(View.GONE);
            }
            cloudPhoneGVAdapter.setmDatas(infoCloudPhoneInfoList);
            cloudPhoneGVAdapter.notifyDataSetInvalidated();
        }

    }

    /**
     * 显示云手机设置界面对话框
     */
    public void showCloudPhoneSettingDialog(InfoCloudPhoneInfo info) {

        String saveTimeStr = getSaveTimeStr(info.getSaveTime());
        // Builds the per-phone settings dialog. Every action reads the captured info, so it uses
        // the phone as it was when the dialog opened. Update refetches the list but leaves this
        // dialog open with the old info. Reboot and factory reset go through a confirmation that
        // also closes this dialog.
        CloudPhoneSettingDialog cloudPhoneSettingDialog = new CloudPhoneSettingDialog(getAttachActivity());
        cloudPhoneSettingDialog.setGoodsType(info.getGoodsType())
                .setInfoVmCode(info.getVmCode())
                .setGoodsName(info.getGoodsName())
                .setSaveTime(saveTimeStr)
                .setCloseOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cloudPhoneSettingDialog.dismiss();
                    }
                }).setUpdateOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getBuyGoodsList(true);
                    }
                }).setCloudPhoneImgOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            ActivityOperateManager.getInstance().startVideoPlayActivity(getAttachActivity(), info.getServerToken(), info.getUserId(), info.getVmCode());
                       } catch(Throwable bt){
                           LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(bt));
                        }
                    }
                }).setOpenPhoneOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            ActivityOperateManager.getInstance().startVideoPlayActivity(getAttachActivity(), info.getServerToken(), info.getUserId(), info.getVmCode());
                       } catch(Throwable bt){
                           LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(bt));
                        }

                    }
                }).setRenewClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        List<InfoCloudPhoneInfo> infoCloudPhoneInfoList = new ArrayList<>();
                        infoCloudPhoneInfoList.add(info);
                        if(info.getGoodsType().equals("新增")){
                            try{
                                ActivityOperateManager.getInstance().startActivity(getActivity(),ActivationCodePhoneLongTimeActivity.class);
                           } catch(Throwable bt){
                               LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(bt));
                            }
                        }else {
                            try{
                                ActivityOperateManager.getInstance().startCloudPhoneGoodsSelectActivity(getAttachActivity(),infoCloudPhoneInfoList,CloudPhoneApplication.getApplication().getGoodsClassInfoLisDataList());
                           } catch(Throwable bt){
                               LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(bt));
                            }
                        }

                    }
                }).setUploadFilesOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The file-explorer event is posted only when getExternalStorage reports
                        // true. If a permission request has to start, the method returns the
                        // flag's current value, which stays false until a grant is recorded, so
                        // the user has to tap again.
                        if(getExternalStorage()){
                            LiveEventBus.get(Constants.SP_APP_DATA_EVENT_FILE_EXPLORER)
                                    .post(new OpenFileExplorerEvent(info.getVmCode()));
                        }

                    }
                }).setCaptureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Capture only shows the one-button info dialog (the zero-argument
                        // showRestartPhoneDialog overload); it does not reboot the phone.
                        showRestartPhoneDialog();
                    }
                }).setRestartPhoneOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Restart goes through showRestartPhoneDialog, whose confirm button sends
                        // the reboot request.
                        showRestartPhoneDialog(info.getVmCode(),cloudPhoneSettingDialog);
                    }
                }).setRestoreFactoryOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Restore factory goes through showReBootPhoneDialog, whose confirm button
                        // sends the reset request.
                        showReBootPhoneDialog(info.getVmCode(),cloudPhoneSettingDialog);
                    }
                }).setChangeDeviceOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the new-device screen opens with this
                        // phone's info.
                        cloudPhoneSettingDialog.dismiss();
                        try{
                            ActivityOperateManager.getInstance().startOneClickNewCloudPhoneActivity(getActivity(),info);
                       } catch(Throwable bt){
                           LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(bt));
                        }
                    }
                }).setAuthorizePhonesOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            ActivityOperateManager.getInstance().startActivity(getAttachActivity(),ActivationCodeActivity.class);
                       } catch(Throwable bt){
                           LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(bt));
                        }
                    }
                }).setCopyOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       try{
                           // If the copy throws, a failure toast is shown and the method returns
                           // before the success toast.
                           AppTool.copy(getApplication(),info.getVmCode());
                       }catch (Throwable bt){
                           ToastIos.getInstance().show("复制失败 ");
                           return;
                       }

                        ToastIos.getInstance().show("复制云手机编号 "+info.getVmCode());
                    }
                });

        // The image and the device name ("my device" text plus the phone number) are set after the
        // builder chain.
        cloudPhoneSettingDialog.upDateCloudPhoneImg(info.getImagePath());
        cloudPhoneSettingDialog.setDeviceNameText(getString(R.string.my_device_str)+info.getNo());

        // 是否点击返回键取消
        cloudPhoneSettingDialog.setCancelable(true);
        // 是否点击边缘取消
        cloudPhoneSettingDialog.setCanceledOnTouchOutside(true);
        cloudPhoneSettingDialog.show();
    }

    /**
     * 初始化系统云手机
     */
    private void getCloudPhoneReset(String cloudPhoneCode) {

        // Same request shape as getCloudPhoneReboot ({"padCodes":[code]}), sent to the reset
        // endpoint. Success posts message 77 with the code for the factory-reset toast.
        long qrsCode = new Date().getTime();
        List<String> vmCodes = new ArrayList<>();
        vmCodes.add(cloudPhoneCode);
        HashMap<String, Object> map = new HashMap<>();
        map.put("padCodes", vmCodes);

        Gson gson = new Gson();
        String s = gson.toJson(map);
        LogTool.d("重启云手机实例 getCloudPhoneReset " + s);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        try {
            NewOkHttp.getOkHttp(getAttachActivity()).request(RequestType.POST, InsHttpApi.getCloudPhoneReset(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("getCloudPhoneReset =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();

                }

                @Override
                public void onSuccess(String response, int signcode, long qrsCode) {
                    LogTool.d("getCloudPhoneReset =======qrsCode  " + qrsCode + " res " + response);
                    hideDialog();

                    Message callMsg = new Message();
                    callMsg.what = 77;
                    callMsg.obj = cloudPhoneCode;
                    handler.sendMessage(callMsg);


                }

                @Override
                public void onFailure(Message errorMessage, int signcode, long qrsCode) {
                    LogTool.d("getCloudPhoneReset =======qrsCode  " + qrsCode + " onFailure " + errorMessage.obj.toString());

                    hideDialog();

                }

                @Override
                public void onError(String error, int signcode, long qrsCode) {

                    LogTool.d("getCloudPhoneReset =======qrsCode  " + qrsCode + " onError " + error);

                    hideDialog();

                }
            }, requestBody, false, qrsCode);
        } catch(Throwable bt){
            LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(bt));
        }
    }

    /**
     * 显示重启系统弹窗
     */
    private void showRestartPhoneDialog(String cloudPhoneCode, CloudPhoneSettingDialog cloudPhoneSettingDialog) {

        // Confirm closes both this prompt and the settings dialog, then sends the reboot request.
        // Cancel and the close icon only close the prompt.
        CommonMsgDialog2 commonMsgDialog2 = new CommonMsgDialog2(getAttachActivity());
        commonMsgDialog2.setTitleText(getString(R.string.tips_title_str))
                .setVisibilityForRight(true)
                .setVisibilityForLift(true)
                .setMsgText(getString(R.string.restart_phone_msg_str))
                .setRightBtnText(getString(R.string.ok_str))
                .setLeftBtnText(getString(R.string.cancel_text))
                .setCloseDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonMsgDialog2.dismiss();
                    }
                })
                .setRightBtnOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonMsgDialog2.dismiss();
                        cloudPhoneSettingDialog.dismiss();
                        getCloudPhoneReboot(cloudPhoneCode);
                    }

                }).setLeftBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonMsgDialog2.dismiss();
            }
        });
        // 是否点击返回键取消
        commonMsgDialog2.setCancelable(true);
        // 是否点击边缘取消
        commonMsgDialog2.setCanceledOnTouchOutside(true);
        commonMsgDialog2.show();

    }

    /**
     * 显示恢复出厂设置弹窗
     */
    private void showReBootPhoneDialog(String cloudPhoneCode, CloudPhoneSettingDialog cloudPhoneSettingDialog) {

        // Used by the restore-factory button. Confirm closes both dialogs and runs
        // getCloudPhoneReset; cancel and close only dismiss the prompt.
        CommonMsgDialog2 commonMsgDialog2 = new CommonMsgDialog2(getAttachActivity());
        commonMsgDialog2.setTitleText(getString(R.string.tips_title_str))
                .setVisibilityForRight(true)
                .setVisibilityForLift(true)
                .setMsgText(getString(R.string.cloud_phone_reboot_msgstr))
                .setRightBtnText(getString(R.string.ok_str))
                .setLeftBtnText(getString(R.string.cancel_text))
                .setCloseDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonMsgDialog2.dismiss();
                    }
                })
                .setRightBtnOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonMsgDialog2.dismiss();
                        cloudPhoneSettingDialog.dismiss();
                        getCloudPhoneReset(cloudPhoneCode);
                    }

                }).setLeftBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonMsgDialog2.dismiss();
            }
        });
        // 是否点击返回键取消
        commonMsgDialog2.setCancelable(true);
        // 是否点击边缘取消
        commonMsgDialog2.setCanceledOnTouchOutside(true);
        commonMsgDialog2.show();

    }

    /**
     * 获取剩余时长字符串
     */
    private String getSaveTimeStr(Long l) {
        // Turns seconds into day, hour and minute parts; the value must not be null because it is
        // unboxed.
        long dayTime = 86400;
        long hourTime = 3600;
        String timeStr = "";

        if (l > 0) {
            // Example for 90061 seconds: 90061 / 86400 = 1 day; (90061 % 86400) / 3600 = 3661 /
            // 3600 = 1 hour; (90061 % 3600) / 60 = 61 / 60 = 1 minute; result "1天1小时1分钟". Zero
            // parts are left out, so 7200 gives "2小时". Values under 60, zero or negative give an
            // empty string.
            long day_out = l / dayTime;
            long hour_out = (l % dayTime) / hourTime;
            long minutes_out = (l % hourTime) / 60;
            if (day_out > 0) {
                timeStr = day_out + "天";
            }
            if (hour_out > 0) {
                timeStr += hour_out + "小时";
            }
            if (minutes_out > 0) {
                timeStr += minutes_out + "分钟";
            }
        }
        LogTool.d("getSaveTimeStr_: " + timeStr);

        return timeStr;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Indexes the phone list by the page position, so the position must be below the list
        // size.
        ToastIos.getInstance().show("您翻到的手机品牌是 " + infoCloudPhoneInfoList.get(position).getGoodsName());

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Last known storage-permission result. getExternalStorage returns it at once, and the
     * permission callbacks update it later.
     */
    boolean externalStorage = false;

    // 获取外部存储
    public boolean getExternalStorage() {
        try {
            // If storage is already granted, the method returns true immediately. Otherwise the
            // request runs asynchronously and this call returns whatever the flag held before.
            if (XXPermissions.isGranted(getActivity(), Permission.Group.STORAGE)) {
                externalStorage = true;
            } else {
                XXPermissions.with(this)
                        // 申请多个权限
                        .permission(Permission.Group.STORAGE)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // A partial grant is treated like a full grant. In both cases
                                // FileManager.getSystemFiles runs once permission comes back.
                                if (all) {
                                    LogTool.d("== XXPermissions 授权成功");
                                    externalStorage = true;
                                } else {
                                    externalStorage = true;
                                    LogTool.d("== XXPermissions 获取部分权限成功，但部分权限未正常授予");
                                }
                                FileManager.getInstance().getSystemFiles(getAttachActivity());
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // A permanent denial opens the system permission settings page and
                                // shows a toast. A one-time denial only shows a toast. Both leave
                                // the flag false.
                                if (never) {
                                    //如果是被永久拒绝就跳转到应用权限系统设置页面
                                    externalStorage = false;
                                    LogTool.d("== XXPermissions 被永久拒绝授权，请手动授予外部存储权限权限");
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
        } catch(Throwable bt){
            LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(bt));
        }
        return externalStorage;
    }


    private void queryCouponList() throws Throwable{
        // Fetches the user's coupons behind a loading dialog. Results are appended to
        // couponInfoArrayList, and message 999 checks them for an unbound coupon. Failures send
        // message 3, which the handler ignores.
        long qrsCode = new Date().getTime();
        HashMap<String, Object> map = new HashMap<>();
        Gson gson = new Gson();
        String s = gson.toJson(map);
        LogTool.d("获取用户优惠券 queryCouponList " + s);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        try {
            NewOkHttp.getOkHttp(getAttachActivity()).request(RequestType.POST, InsHttpApi.queryCouponList(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("queryCouponList =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();

                }

                @Override
                public void onSuccess(String response, int signcode, long qrsCode) {

                    LogTool.d("queryCouponList =======qrsCode  " + qrsCode + " response " + response);
                    hideDialog();
                    List<CouponInfo> couponInfoList = JSON.parseArray(response, CouponInfo.class);
                    if (ValueUtils.isListNotEmpty(couponInfoList)) {
                        couponInfoArrayList.addAll(couponInfoList);

                    }
                    handler.sendEmptyMessage(999);

                }

                @Override
                public void onFailure(Message errorMessage, int signcode, long qrsCode) {
                    LogTool.d("queryCouponList =======qrsCode  " + qrsCode + " onFailure " + errorMessage.obj.toString());
                    hideDialog();
                    handler.sendEmptyMessage(3);
                }

                @Override
                public void onError(String error, int signcode, long qrsCode) {
                    LogTool.d("queryCouponList =======qrsCode  " + qrsCode + " onError " + error);
                    hideDialog();
                    handler.sendEmptyMessage(3);
                }
            }, requestBody, false, qrsCode);
        } catch (Throwable throwable) {

        }
    }

    private void showRestartPhoneDialog() {
        // Info-only dialog: only the right button is visible, and both it and the close icon just
        // dismiss the dialog.
        CommonMsgDialog2 commonMsgDialog2 = new CommonMsgDialog2(getAttachActivity());
        commonMsgDialog2.setTitleText(getString(R.string.tips_title_str))
                .setVisibilityForRight(true)
                .setVisibilityForLift(false)
                .setMsgText(getString(R.string.tips_msg_new_function_now_line_str))
                .setRightBtnText(getString(R.string.i_see_btn_str))
                .setCloseDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonMsgDialog2.dismiss();
                    }
                })
                .setRightBtnOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonMsgDialog2.dismiss();
                    }

                });
        // 是否点击返回键取消
        commonMsgDialog2.setCancelable(true);
        // 是否点击边缘取消
        commonMsgDialog2.setCanceledOnTouchOutside(true);
        commonMsgDialog2.show();

    }


    public void showMenusPopWindow(View anchorView) throws Throwable{
        // The inflated menu has never been laid out, so getWidth returns 0 and w is 0.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_shortcut_menus,null);
        contentView.getHeight();
        int w = contentView.getWidth();
        DeviceUtils.getScreenHeight(getActivity());
        int W = (int) DeviceUtils.getScreenWidth(getActivity());

        LinearLayout ll_add_new_cp = contentView.findViewById(R.id.ll_add_new_cp);
        LinearLayout ll_renew = contentView.findViewById(R.id.ll_renew);
        LinearLayout ll_update_file = contentView.findViewById(R.id.ll_update_file);
        LinearLayout ll_bulk_operation = contentView.findViewById(R.id.ll_bulk_operation);
        LinearLayout ll_display_mode = contentView.findViewById(R.id.ll_display_mode);

        // Every menu item dismisses the popup through mCustomPopWindow before doing its action.
        ll_add_new_cp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopWindow.dissmiss();
                try{
                    ActivityOperateManager.getInstance().startGoodsPayActivity(getAttachActivity(), null,null);
               } catch(Throwable bt){
                   LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(bt));
                }

            }
        });

        ll_renew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopWindow.dissmiss();
                try{
                    ActivityOperateManager.getInstance().startCloudPhoneRenewActivity(getAttachActivity());
               } catch(Throwable bt){
                   LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(bt));
                }


            }
        });

        ll_update_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopWindow.dissmiss();
                // With phones present, upload opens the phone picker with type 1; with none, it
                // opens the pay screen.
                if(ValueUtils.isListNotEmpty(infoCloudPhoneInfoList)){
                    showSelectCloudPhoneDialog(1);
                }else {
                    try{
                        ActivityOperateManager.getInstance().startGoodsPayActivity(getAttachActivity(), null,null);
                   } catch(Throwable bt){
                       LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(bt));
                    }
                }

            }
        });

        ll_bulk_operation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopWindow.dissmiss();
                // Bulk operation only shows a toast.
                ToastIos.getInstance().show(getString(R.string.bulk_operation_str));
            }
        });

        ll_display_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopWindow.dissmiss();
                showCloudPhoneModeSelectDialog();
            }
        });

        // With w at 0, the offset is a quarter of the screen width minus 8dp. Example: width 1080
        // px and 8dp = 24 px give xoff = 270 - 24 = 246, so the popup shows 246 px left of the
        // anchor and 10 px below it. A non-positive screen width falls back to w.
        int xoff = W > 0 ? ((W - w) / 4 - DipPx.dip2px(getActivity(), 8.0f)) : w;
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) // 控制亮度
                .create()
                .showAsDropDown(anchorView, -xoff, 10, 100);

    }

    private void showSelectCloudPhoneDialog(int type) {
        // Only entries with a non-empty vm code are offered. Dialog positions therefore index this
        // filtered list, not infoCloudPhoneInfoList.
        final List<InfoCloudPhoneInfo> dataList = new ArrayList<>();
        for(InfoCloudPhoneInfo item :infoCloudPhoneInfoList){
            if(ValueUtils.isStrNotEmpty(item.getVmCode())){
                dataList.add(item);
            }
        }

        SelectCloudPhoneDialog selectCloudPhoneDialog = new SelectCloudPhoneDialog(getAttachActivity());
        selectCloudPhoneDialog.setTitleText(getResources().getString(R.string.select_cloud_phone_str))
                .setVisibilityForRight(false)
                .setVisibilityForLift(false)
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        selectCloudPhoneDialog.dismiss();
                        // The items are the same objects held in the field list. Clearing every
                        // selected flag before marking the chosen one leaves a single selected
                        // phone across both lists.
                        for(InfoCloudPhoneInfo infoCloudPhoneInfo:dataList){
                            infoCloudPhoneInfo.setSelect(false);
                        }

                        InfoCloudPhoneInfo currentItem = dataList.get(position);

                        if(ValueUtils.isNotEmpty(currentItem)){
                            currentItem.setSelect(true);
                            // The file-explorer event needs storage permission. If a request has
                            // to start first, nothing is posted on this tap.
                            if(getExternalStorage()){
                                LiveEventBus.get(Constants.SP_APP_DATA_EVENT_FILE_EXPLORER)
                                        .post(new OpenFileExplorerEvent(currentItem.getVmCode()));
                            }
                        }


                    }
                })
                .setCloseDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectCloudPhoneDialog.dismiss();

                    }
                });
        selectCloudPhoneDialog.updData(dataList,type);
        selectCloudPhoneDialog.setCancelable(true);
        selectCloudPhoneDialog.setCanceledOnTouchOutside(true);
        selectCloudPhoneDialog.show();
    }

    /**
     * 显示选择云手机展示样式对话框
     */
    private void showCloudPhoneModeSelectDialog() {
        // Selected flags are synced to the saved mode before the dialog opens, so the active mode
        // is highlighted.
        int mode = CloudPhoneApplication.getApplication().getCloudPhoneMode();
        for (CloudPhoneShowMode cloudPhoneShowMode : cloudPhoneShowModeList) {
            if (cloudPhoneShowMode.getModeId() == mode) {
                cloudPhoneShowMode.setSelected(true);
            } else {
                cloudPhoneShowMode.setSelected(false);
            }
        }

        CloudPhoneModeSelectDialog commonMsgDialog = new CloudPhoneModeSelectDialog(getActivity());
        commonMsgDialog.setTitleText(getString(R.string.select_show_mode_str))
                .setVisibilityForRight(false)
                .setVisibilityForLift(false)
                .setCloseDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonMsgDialog.dismiss();
                    }
                }).setLeftBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonMsgDialog.dismiss();
            }
        })
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The position indexes cloudPhoneShowModeList because the dialog was given
                        // that list. The chosen id is saved to the application, and the phone
                        // section is rebuilt right away from the current list, without refetching
                        // and without appending an entry.
                        CloudPhoneShowMode cloudPhoneShowMode = cloudPhoneShowModeList.get(position);

                        for (CloudPhoneShowMode item : cloudPhoneShowModeList) {
                            item.setSelected(false);
                        }
                        cloudPhoneShowMode.setSelected(true);
                        CloudPhoneApplication.getApplication().setCloudPhoneMode(cloudPhoneShowMode.getModeId());

                        commonMsgDialog.getModeListAdapter().setmDatas(cloudPhoneShowModeList);
                        commonMsgDialog.getModeListAdapter().notifyDataSetChanged();
                        commonMsgDialog.dismiss();
                        try{
                            updateCloudPhoneListData();
                       } catch(Throwable bt){
                           LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(bt));
                        }


                    }
                });
        commonMsgDialog.updData(cloudPhoneShowModeList);
        // 是否点击返回键取消
        commonMsgDialog.setCancelable(true);
        // 是否点击边缘取消
        commonMsgDialog.setCanceledOnTouchOutside(true);
        commonMsgDialog.show();
    }


    private void initCloudPhoneListData() throws Throwable{
        // The first block copies phones cached under the current user name into the field. The
        // second block, if the field is non-empty, copies the cache in again and posts message 2
        // to render it. An empty cache with an empty field posts nothing, so the layout keeps its
        // initial state until the network fetch answers.
        List<InfoCloudPhoneInfo> infoCloudPhoneInfoListData = CloudPhoneApplication.getApplication().getInfoCloudPhoneInfoList(CloudPhoneApplication.getApplication().getUserName());
        if (ValueUtils.isListNotEmpty(infoCloudPhoneInfoListData)) {
            infoCloudPhoneInfoList.clear();
            infoCloudPhoneInfoList.addAll(infoCloudPhoneInfoListData);
        }

        if (ValueUtils.isListNotEmpty(infoCloudPhoneInfoList)) {
            infoCloudPhoneInfoList.clear();
            infoCloudPhoneInfoList.addAll(infoCloudPhoneInfoListData);
            handler.sendEmptyMessage(2);
        }
    }



    /**
     * Single dispatcher for UI work: network callbacks and the timer thread only send codes here.
     * 2 appends one InfoCloudPhoneInfo and rebuilds the phones; 1 shows packages; 88 rebuilds the
     * carousel; 89 moves it; 66 and 77 show reboot and reset toasts naming the code in msg.obj;
     * 999 checks coupons. Any other code, such as 3, does nothing. The no-argument constructor
     * binds it to the looper of the thread that constructs the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    try {
                        // Each message 2 adds exactly one entry to whatever the list holds at that
                        // moment. The counters, dot text and renew visibility in
                        // updateCloudPhoneListData all subtract or skip that last entry.
                        infoCloudPhoneInfoList.add(new InfoCloudPhoneInfo());
                        updateCloudPhoneListData();
                   } catch(Throwable bt){
                       LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(bt));
                    }
                    break;
                case 1:
                    try {
                        // Any Throwable from the package update is swallowed. The renew button is
                        // then hidden and the device label reset to the plain text, since no phone
                        // count applies in the package view.
                        updatePurchasePackageInfoListData();
                   } catch(Throwable bt){}

                    fl_my_renew.setVisibility(View.GONE);
                    try {
                        tv_all_device_num.setText(getActivity().getString(R.string.all_device_str));
                   } catch(Throwable bt){}
                    break;
                case 88:
                    updateIndexAdsImage();
                    break;
                case 89:
                    try {
                        // currentItem is read here without the lock; volatile makes the timer
                        // thread's last write visible.
                        vp2_index_ads_imager.setCurrentItem(currentItem);
                   } catch(Throwable bt){}
                    break;
                case 66:
                    String cloudPhoneCode_66 = (String) msg.obj;
                    ToastIos.getInstance().show(cloudPhoneCode_66+getString(R.string.reboot_cloud_hopne_tag_str));
                    break;
                case 77:
                    String cloudPhoneCode_77 = (String) msg.obj;
                    ToastIos.getInstance().show(cloudPhoneCode_77+getString(R.string.resume_factory_cloud_phone_str));
                    break;
                case 999:
                    updateQueryCouponList();
                    break;

                default:
                    break;
            }
        }
    };


}
