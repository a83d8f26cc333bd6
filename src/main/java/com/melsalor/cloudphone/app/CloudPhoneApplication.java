/*
 * Sets up the app process and serves as a shared store for settings and cached data. The static
 * block installs default SmartRefreshLayout header and footer builders. attachBaseContext binds
 * the language and starts foreground/background tracking. onCreate records the singleton, runs the
 * full SDK setup only if the privacy flag is already cleared (otherwise it only records the
 * channel), and then updates launch-day flags. Most getters and setters read and write SPTool
 * preferences under keys built from a constant plus a per-phone or per-user suffix, while lists
 * and maps on the single instance cache server data; network calls post an empty JSON object
 * through NewOkHttp and write results into preferences or these caches.
 */
package com.melsalor.cloudphone.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Message;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.cretin.www.cretinautoupdatelibrary.activity.UpdateType7Activity;
import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.bean.AppVersion;
import com.melsalor.cloudphone.bean.CloudPhoneGroup;
import com.melsalor.cloudphone.bean.CurrentRunningForegroundEvent;
import com.melsalor.cloudphone.bean.DaoMaster;
import com.melsalor.cloudphone.bean.DaoSession;
import com.melsalor.cloudphone.bean.GoodsClassInfo;
import com.melsalor.cloudphone.bean.InfoCloudPhoneInfo;
import com.melsalor.cloudphone.personal.bean.ArticleListItem;
import com.melsalor.cloudphone.personal.bean.FondData;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.NewOkHttpPersonal;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.manager.PhoneManager;
import com.melsalor.cloudphone.utils.AppConfig;
import com.melsalor.cloudphone.utils.AppFrontBackHelper;
import com.melsalor.cloudphone.utils.ChannelUtil;
import com.melsalor.cloudphone.utils.CrashHandler;
import com.melsalor.cloudphone.utils.DateTool;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.MyOpenHelper;
import com.melsalor.cloudphone.utils.SPTool;
import com.melsalor.cloudphone.utils.SPUtils;
import com.melsalor.cloudphone.utils.ToastStyle;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.hjq.language.MultiLanguages;
import com.hjq.language.OnLanguageListener;
import com.hjq.toast.ToastLogInterceptor;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.nortetec.commonplaysdk.BgsSdk;
import com.nortetec.commonplaysdk.PreLoadListener;
import com.netease.nis.quicklogin.QuickLogin;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.xuexiang.xui.XUI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CloudPhoneApplication extends Application {
    /**
     * Process-wide instance, assigned at the start of onCreate; getInstance and getApplication
     * return null before that point.
     */
    private static CloudPhoneApplication mContext = null;

    public static CloudPhoneApplication getInstance() {
        return mContext;
    }

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // Every refresh layout that gets no header of its own gets a ClassicsHeader with these
            // two color resources; the footer builder below likewise gives a ClassicsFooter with a
            // 20-unit drawable.
            layout.setPrimaryColorsId(R.color.float_transparent, android.R.color.black);//全局设置主题颜色
            return new ClassicsHeader(context);
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            return new ClassicsFooter(context).setDrawableSize(20);
        });
    }

    /**
     * Starts as true and is flipped by the listener registered in attachBaseContext; each change
     * is also posted on LiveEventBus, so screens can either read it or subscribe.
     */
    public boolean isCurrentRunningForeground = true;


    /**
     * 设置云手机画质
     **/
    public static void setCloudPhoneVideoQuality(int userName, String key) {
        // The key joins the constant and the per-phone key with an underscore, e.g. key "abc"
        // gives constant + "_abc", matching getCloudPhoneVideoQuality; the int passed as userName
        // is the stored quality value.
        SPTool.getInstance().set(Constants.SP_APP_CLOUD_PHONE_VIDEO_QUALITY + "_" + key, userName);
    }

    /**
     * 设置云手机虚拟按键
     **/
    public static void setCloudPhoneVirtualKey(int value, String key) {
        // Unlike the quality key, there is no separator here: key "abc" gives constant + "abc",
        // and the getter must build it the same way.
        SPTool.getInstance().set(Constants.SP_APP_CLOUD_PHONE_VIRTUAL_KEY + key, value);
    }

    /**
     * 获取云手机专业模式(默认0)
     **/
    public static int getCloudPhoneProfessional(String key) {
        return SPTool.getInstance().get(Constants.SP_APP_CLOUD_PHONE_PROFESSIONAL + key, 0);
    }

    /**
     * 获取云手机画质(默认4)
     **/
    public static int getCloudPhoneVideoQuality(String key) {
        // Returns 4 when nothing has been stored for this key yet.
        return SPTool.getInstance().get(Constants.SP_APP_CLOUD_PHONE_VIDEO_QUALITY + "_" + key, 4);
    }


    /**
     * 设置云手机专业模式
     **/
    public static void setCloudPhoneProfessional(int value, String key) {
        SPTool.getInstance().set(Constants.SP_APP_CLOUD_PHONE_PROFESSIONAL + key, value);
    }

    /**
     * 获取云手机虚拟按键(默认0)
     **/
    public static int getCloudPhoneVirtualKey(String key) {
        return SPTool.getInstance().get(Constants.SP_APP_CLOUD_PHONE_VIRTUAL_KEY + key, 0);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before initSdk or getChannel, since getChannel and getVersion pass mContext
        // to their helpers.
        mContext = this;
        // first_privacy defaults to true, so on a fresh install none of the SDKs start and only
        // the channel is saved; initSdk is public and can be run separately once the flag is
        // cleared.
        if (!SPTool.getInstance().get("first_privacy", true)) {
            //已同意隐私协议，初始化各SDK
            initSdk();
        } else {
            //获取渠道号
            getChannel();
        }

        // Runs whether or not SDKs were set up; any exception from the date handling is swallowed
        // so startup continues.
        try {
            initFist();
        } catch (Throwable throwable) {
        }
    }

    public void initSdk() {
        try {
            // Runs first because WebView.setDataDirectorySuffix only works before any WebView is
            // created in the process, and it throws otherwise.
            fixWebViewDataDirectoryBug();
        } catch (Throwable throwable) {

        }
        //初始化toast
        ToastUtils.init(this, new ToastStyle());
        //设置调试模式
        ToastUtils.setDebugMode(AppConfig.isDebug());
        //设置 Toast 拦截器
        ToastUtils.setInterceptor(new ToastLogInterceptor());

        // 程序崩溃捕捉
        CrashHandler.register(this);
        //初始化mmkv
        MMKV.initialize(this);

        // MMKV is already initialized by this point, and the cloud phone SDK starts before the
        // language, channel, update and database setup.
        initCloudPhoneSdk(this);

        try {
            initMultiLanguages();
        } catch (Throwable exception) {
        }

        // Only overrides the static Constants values when the saved values are non-empty, so the
        // built-in defaults stay in force until something has been saved.
        initVp53();

        //获取渠道号
        getChannel();

        //更新检查查询
        initUpdate();
        // Fires an asynchronous request; its result lands in SP_APP_UPDATE_VERSION later and is
        // read back through getAppVersion.
        getVersion();

        initXui(this);

        // Until this runs, getDaoSession returns null, which is the case for the whole process
        // when the privacy flag is still set.
        setupDatabase();

        //初始化秒验
        initLogin();
    }

    /**
     * 秒验
     */
    private void initLogin() {
        QuickLogin quickLogin = QuickLogin.getInstance();
        quickLogin.init(this, "YOUR_QUICKLOGIN_APP_ID");//传入申请的appId
        quickLogin.setDebugMode(false);//是否打印日志
    }

    //数据库
    private static SQLiteDatabase db;
    private static MyOpenHelper mDbHelper;
    /**
     * Static and created at most once per process; setupDatabase keeps existing instances if it is
     * called again.
     */
    public static DaoMaster mDaoMaster;
    public static DaoSession mDaoSession;

    private void setupDatabase() {
        // getHelperInstance also assigns mDbHelper, so the helper is built once;
        // getWritableDatabase opens or creates the database named by Constants.DATABASE_NAME.
        mDbHelper = getHelperInstance(this);
        //获取可写数据库
        db = mDbHelper.getWritableDatabase();
        if (mDaoMaster == null) {
            //初始化数据库链接
            mDaoMaster = new DaoMaster(db);
        }
        if (mDaoSession == null) {
            mDaoSession = mDaoMaster.newSession();
        }
    }

    /**
     * Synchronized so two threads cannot both see a null helper and each build one.
     */
    public synchronized MyOpenHelper getHelperInstance(Context context) {
        if (mDbHelper == null) {
            mDbHelper = new MyOpenHelper(context, Constants.DATABASE_NAME, null);
        }
        return mDbHelper;
    }

    public static DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * 初始化UI框架
     */
    public void initXui(Application application) {
        try {
            // Any failure in XUI setup is swallowed; initTheme below does the same for each
            // activity that calls it.
            XUI.init(application); //初始化UI框架
        } catch (Throwable exception) {
        }
    }

    /**
     * 初始化UI主题
     */
    public void initTheme(Activity activity) {
        try {
            XUI.initTheme(activity);
        } catch (Throwable exception) {

        }
    }

    public void initFist() {
        // Both today and the stored launch time come from DateTool.transForDate and are parsed
        // with the yyyy-MM-dd pattern, so only the calendar day counts in the comparison.
        String time = DateTool.transForDate(new Date().getTime());
        String one = SPTool.getInstance().get(Constants.SP_FIRST_INSTALLATION, "");

        // 设置要接受的日期格式，yyyy-MM-dd 不包括时分秒
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String currentTimeMillis = DateTool.transForDate(new Date().getTime());
        String appLaunchTime = SPTool.getInstance().get(Constants.SP_APP_LANCH_TIME, "");
        // On the very first run nothing is stored yet, so the else branch just records today as
        // the launch time.
        if (ValueUtils.isStrNotEmpty(appLaunchTime)) {
            Date date = null;
            Date date2 = null;
            try {
                //将字符串转换为日期时间
                date = df.parse(appLaunchTime);
                // If either string fails to parse, its date stays null and the check below skips
                // all flag updates.
                date2 = df.parse(currentTimeMillis);
            } catch (Throwable e) {

            }
            if (ValueUtils.isNotEmpty(date) && ValueUtils.isNotEmpty(date2)) {
                //两个日期的毫秒数相减
                long laDate = date2.getTime() - date.getTime();
                long _daymillis = 24 * 60 * 60 * 1000;//等于一天的毫秒数
                long oneOldUser = 24 * 60 * 60 * 1000;//等于一天
                long sevenDay = 6 * 24 * 60 * 60 * 1000;//等于六天，即第七天启动
                // The stored launch time only advances when the gap is exactly one day; after a
                // three-day gap it keeps its old value and the difference keeps growing on later
                // launches.
                if (laDate == _daymillis) {
                    //日期更新
                    SPTool.getInstance().set(Constants.SP_APP_LANCH_TIME, currentTimeMillis);
                    boolean two = SPTool.getInstance().get(Constants.SP_TWO_DAY_STARTUP, false);
                }
                boolean seven = SPTool.getInstance().get(Constants.SP_SEVEN_DAY_STARTUP, false);
                if (!seven) {
                    // The seven-day flag is set only when the difference equals exactly
                    // 518,400,000 ms (six days), and once set it is never checked again.
                    if (laDate == sevenDay) {
                        SPTool.getInstance().set(Constants.SP_SEVEN_DAY_STARTUP, true);
                    }
                }

                boolean one1 = SPTool.getInstance().get(Constants.SP_OLD_USER_STARTUP, false);
                // Any gap of one day or more marks an old user the first time only; it also turns
                // on the coupon prompt read by getShowCouponInfo.
                if (!one1 && laDate >= oneOldUser) {
                    SPTool.getInstance().set(Constants.SP_OLD_USER_STARTUP, true);
                    SPTool.getInstance().set(Constants.SP_SHOW_COUPON_INFO, true);
                }
                if (laDate >= oneOldUser) {
                    long day = new Date().getTime() / (60 * 60 * 24 * 1000);
                }
            }
        } else {
            //日期更新
            SPTool.getInstance().set(Constants.SP_APP_LANCH_TIME, currentTimeMillis);
        }
    }


    /**
     * 初始化更新
     */
    private void initUpdate() {
        // Registers UpdateType7Activity as the update screen; notifications are shown, background
        // auto-download is off and MD5 checking is skipped.
        UpdateConfig config = new UpdateConfig()
                .setDebug(true)
                .setDataSourceType(10)
                .setShowNotification(true)
                .setNotificationIconRes(R.mipmap.download_icon)
                .setUiThemeType(300)
                .setAutoDownloadBackground(false)
            .setCustomActivityClass(UpdateType7Activity.class)
                .setNeedFileMD5Check(false);
        AppUpdateUtils.init(this, config);
    }

    /**
     * 获取渠道号
     */
    private void getChannel() {
        // Only a non-empty result is stored; when none is ever stored, getUserChannel returns
        // "android".
        String channel = ChannelUtil.getChannel(mContext, "batong");
        LogUtils.e("getChannel: " + channel);
        if (ValueUtils.isStrNotEmpty(channel)) {
            setUserChannel(channel);
        }
    }

    //新用户状态判断
    public String getFirstUse() {
        // Returns an empty string until setFirstUse has stored a value.
        return SPTool.getInstance().get(Constants.SP_FIRST_USE, "");
    }

    //新用户状态判断
    public void setFirstUse(String value) {
        SPTool.getInstance().set(Constants.SP_FIRST_USE, value);
    }

    //设置手机型号
    public void setMobileModel(String value) {
        SPTool.getInstance().set(Constants.SP_MOBILE_MODEL, value);
    }

    //获取手机型号
    public String getMobileModel() {
        return SPTool.getInstance().get(Constants.SP_MOBILE_MODEL, "");
    }

    /**
     * 初始化53h5地址
     */
    private void initVp53() {
        // Reads from the preference file named "53H5" through SPUtils, separate from the SPTool
        // store used elsewhere.
        SPUtils.init(getApplicationContext(), "53H5");
        String companyUrl = String.valueOf(SPUtils.get("company_url", ""));
        if (!companyUrl.isEmpty()) {
            Constants.VP_53_MANAGER_ARG = companyUrl;
        }
        String companyArg = String.valueOf(SPUtils.get("company_arg", ""));
        if (!companyArg.isEmpty()) {
            Constants.arg = companyArg;
        }
    }

    private void initMultiLanguages() {
        // The listener only logs locale changes; nothing is reloaded here.
        MultiLanguages.init(this);

        MultiLanguages.setOnLanguageListener(new OnLanguageListener() {

            @Override
            public void onAppLocaleChange(Locale oldLocale, Locale newLocale) {
                LogUtils.e("MultiLanguages监听到应用切换了语种，旧语种：" + oldLocale + "，新语种：" + newLocale);
            }

            @Override
            public void onSystemLocaleChange(Locale oldLocale, Locale newLocale) {
                LogUtils.e("MultiLanguages监听到系统切换了语种，旧语种：" + oldLocale + "，新语种：" + newLocale + "，是否跟随系统：" + MultiLanguages.isSystemLanguage());
            }
        });

    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped before super sees it, so application resources use the
        // chosen language; this runs before onCreate, so the foreground listener is active before
        // any SDK is set up.
        super.attachBaseContext(MultiLanguages.attach(base)); //在 Application 中绑定语种
        AppFrontBackHelper mAppFrontBackHelper = new AppFrontBackHelper();
        // 注册前后台切换监听
        mAppFrontBackHelper.register(CloudPhoneApplication.this, new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront() {
                //app切到前台处理
                isCurrentRunningForeground = true;
                LogUtils.e(">>>>>>>>>>>>>>>>>>>应用切到前台处理 " + new Date().getTime());
                // Posts the new state so subscribers on this key react to each switch; onBack
                // below does the same with false.
                LiveEventBus.get(Constants.SP_VAPP_DATA__EVENT_RUNNING_FOREGROUND).post(new CurrentRunningForegroundEvent(isCurrentRunningForeground));
            }

            @Override
            public void onBack() {
                //app切到后台处理
                isCurrentRunningForeground = false;
                LogUtils.e(">>>>>>>>>>>>>>>>>>>应用切到后台处理 " + new Date().getTime());
                LiveEventBus.get(Constants.SP_VAPP_DATA__EVENT_RUNNING_FOREGROUND).post(new CurrentRunningForegroundEvent(isCurrentRunningForeground));
            }
        });
    }

    /**
     * 保存用户信息
     *
     * @param user  用户名称
     * @param token 用户Token
     */
    public static void setUser(String user, String token) {
        // Name and token are saved first, so they persist even if updating the HTTP client below
        // fails.
        SPTool.getInstance().set(Constants.SP_USER_NAME, user);
        SPTool.getInstance().set(Constants.SP_USER_TOKEN, token);
        try {
            // Pushes the token into the NewOkHttpPersonal client; any error is printed and
            // ignored.
            NewOkHttpPersonal.getOkHttp(getApplication()).setUserToken(token);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static String getUserName() {
        return SPTool.getInstance().get(Constants.SP_USER_NAME, "");
    }

    public static String getUserToken() {
        return SPTool.getInstance().get(Constants.SP_USER_TOKEN, "");
    }

    /**
     * 获取悬浮菜单
     **/
    public static int getCloudPhoneFloatingMenu(String key) {
        // Unlike the other per-phone settings, the floating menu defaults to 1.
        return SPTool.getInstance().get(Constants.SP_APP_CLOUD_PHONE_FLOATING_MENU + key, 1);
    }

    /**
     * 设置悬浮菜单
     **/
    public static void setCloudPhoneFloatingMenu(int value, String key) {
        SPTool.getInstance().set(Constants.SP_APP_CLOUD_PHONE_FLOATING_MENU + key, value);
    }


    /**
     * 获取全面屏(默认0)
     **/
    public static int getCloudPhoneFull(String key) {
        return SPTool.getInstance().get(Constants.SP_APP_CLOUD_PHONE_FULL + key, 0);
    }

    /**
     * 设置定位服务
     **/
    public static void setCloudPhoneLocationServices(int value, String key) {
        SPTool.getInstance().set(Constants.SP_APP_CLOUD_PHONE_LOCATION_SERVICES + key, value);
    }

    /**
     * 获取定位服务(默认0)
     **/
    public static int getCloudPhoneLocationServices(String key) {
        return SPTool.getInstance().get(Constants.SP_APP_CLOUD_PHONE_LOCATION_SERVICES + key, 0);
    }

    /**
     * 设置全面屏
     **/
    public static void setCloudPhoneFull(int value, String key) {
        SPTool.getInstance().set(Constants.SP_APP_CLOUD_PHONE_FULL + key, value);
    }

    /**
     * 获取用户渠道
     **/
    public static String getUserChannel() {
        // Falls back to "android" when getChannel has never stored a channel.
        return SPTool.getInstance().get(Constants.SP_USER_CHANNEL, "android");
    }

    /**
     * 设置用户渠道
     **/
    private static void setUserChannel(String value) {
        SPTool.getInstance().set(Constants.SP_USER_CHANNEL, value);
    }


    /**
     * 获取云手机虚拟按键(默认0)
     **/
    public static int getCloudPhoneByteVirtualKey(String key) {
        // Uses a separate constant from getCloudPhoneVirtualKey, so the two virtual-key settings
        // are stored independently for the same key.
        return SPTool.getInstance().get(Constants.SP_APP_CLOUD_PHONE_BYTE_VIRTUAL_KEY + key, 0);
    }

    /**
     * 设置云手机虚拟按键
     **/
    public static void setCloudPhoneByteVirtualKey(int value, String key) {
        SPTool.getInstance().set(Constants.SP_APP_CLOUD_PHONE_BYTE_VIRTUAL_KEY + key, value);
    }


    /**
     * 云手机列表
     **/
    private List<CloudPhoneGroup.BatongMobileListBean> infoCloudPhoneByteList = new ArrayList<>();

    /**
     * Replaces the cached list and numbers the same objects from 1 in order, e.g. three entries
     * get 1, 2, 3.
     */
    public void setInfoCloudPhoneByteList(List<CloudPhoneGroup.BatongMobileListBean> cloudPhoneGroups) {
        this.infoCloudPhoneByteList.clear();
        this.infoCloudPhoneByteList.addAll(cloudPhoneGroups);
        if (ValueUtils.isListNotEmpty(cloudPhoneGroups)) {
            int i = 0;
            for (CloudPhoneGroup.BatongMobileListBean cloudPhoneGroups1 : cloudPhoneGroups) {
                i = i + 1;
                cloudPhoneGroups1.setNo(i);
            }
        }
    }

    /**
     * Filtering removes entries from the cached list itself, so dropped entries are gone for later
     * calls too, and the returned list is that cached instance, not a copy.
     */
    public List<CloudPhoneGroup.BatongMobileListBean> getInfoCloudPhoneByteList() {
        if (ValueUtils.isListNotEmpty(infoCloudPhoneByteList)) {
            // 去掉没有podId或podId为占位值的条目
            Iterator<CloudPhoneGroup.BatongMobileListBean> iterator = infoCloudPhoneByteList.iterator();
            while (iterator.hasNext()) {
                CloudPhoneGroup.BatongMobileListBean cloudPhoneGroup = iterator.next();
                // Entries with an empty podId or with the fixed value "12345678" are removed;
                // numbers set earlier are kept, so after dropping the second of three entries the
                // rest read 1 and 3.
                if (ValueUtils.isStrEmpty(cloudPhoneGroup.getPodId())) {
                    iterator.remove();
                } else {
                    if (cloudPhoneGroup.getPodId().equals("12345678")) {
                        iterator.remove();
                    }
                }
            }
            return infoCloudPhoneByteList;
        } else {
            // An empty cache returns a new list, so changes made by the caller do not reach the
            // cache.
            return new ArrayList<>();
        }
    }

    /**
     * AppVersion类
     **/
    public AppVersion getAppVersion() {
        // Returns null when nothing was stored or when the last version request failed and cleared
        // the value to an empty string.
        String result = SPTool.getInstance().get(Constants.SP_APP_UPDATE_VERSION, "");
        if (ValueUtils.isStrNotEmpty(result)) {
            AppVersion statusBean = JSON.parseObject(result, AppVersion.class);
            return statusBean;
        } else {
            return null;
        }
    }

    /**
     * Serializes with fastjson so getAppVersion can parse the same form back; a null argument
     * clears the stored value.
     */
    private void setAppVersion(AppVersion versionInfo) {
        try {
            if (ValueUtils.isNotEmpty(versionInfo)) {
                String s = JSON.toJSONString(versionInfo);
                SPTool.getInstance().set(Constants.SP_APP_UPDATE_VERSION, s);
                LogUtils.e("保存获取版本更新信息 " + s);
            } else {
                SPTool.getInstance().set(Constants.SP_APP_UPDATE_VERSION, "");
            }
        } catch (Throwable throwable) {
        }

    }

    /**
     * 获取版本信息接口
     */
    private void getVersion() {
        long currentTimeMillis = new Date().getTime();
        HashMap<String, Object> tmpSubMap = new HashMap<>();
        // The body is always the empty JSON object "{}".
        String baseInfoMap = new Gson().toJson(tmpSubMap);
        LogUtils.e("版本信息接口 getVersion " + baseInfoMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), baseInfoMap);
        try {
            NewOkHttp.getOkHttp(mContext).request(RequestType.POST, InsHttpApi.getVersion(), new ResDataListener() {
                @Override
                public void onStart(long id) {
                    LogUtils.e("getVersion =======qrsCode " + " " + id + " onStart ");
                    //请求开始
                }

                @Override
                public void onSuccess(String result, int code, long id) {
                    LogUtils.e("getVersion =======onSuccess " + " " + result + " onSuccess ");
                    // A response containing the text 操作成功 is ignored and leaves whatever version
                    // info was stored before.
                    if (result.contains("操作成功")) {
                        return;
                    }
                    AppVersion bean = JSON.parseObject(result, AppVersion.class);
                    if (ValueUtils.isNotEmpty(bean)) {
                        setAppVersion(bean);
                    } else {
                        SPTool.getInstance().set(Constants.SP_APP_UPDATE_VERSION, "");
                    }
                }

                @Override
                public void onFailure(Message error_msg, int code, long id) {
                    LogUtils.e("getVersion =======qrsCode " + " " + id + " onFailure ");
                    // Failure and error both clear the stored version, so getAppVersion then
                    // returns null.
                    SPTool.getInstance().set(Constants.SP_APP_UPDATE_VERSION, "");
                }

                @Override
                public void onError(String error_msg, int code, long id) {
                    LogUtils.e("getVersion =======qrsCode " + " " + id + " onError ");
                    SPTool.getInstance().set(Constants.SP_APP_UPDATE_VERSION, "");
                }
            }, requestBody, false, currentTimeMillis);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * 云手机模式
     */
    public int getCloudPhoneMode() {
        // Returns 1 when no mode has been stored.
        return SPTool.getInstance().get("cloud_phone_mode", 1);
    }


    /**
     * 设置云手机模式
     */
    public void setCloudPhoneMode(int tab) {
        SPTool.getInstance().set("cloud_phone_mode", tab);
    }

    public static long bannerTimeTag = 0;

    /**
     * CloudPhoneSdk 是否预加载成功
     */
    public static boolean sdkPreLoadSuccess = false;

    public static CloudPhoneApplication getApplication() {
        return mContext;
    }

    /**
     * 初始化CloudPhoneSdk
     *
     * @param application
     */
    private void initCloudPhoneSdk(Application application) {
        //初始化视频流相关的配置
        PhoneManager.getInstance().init(application);


        //构建配置项
        HashMap<String, Object> configParam = new HashMap<>();

        configParam.put("preLoadListener", (PreLoadListener) (code, msg) -> {
            LogTool.d("initCloudPhoneSdk so code:" + code + ", msg:" + msg);
            if (code == 0) {
                // Only a code of 0 sets the flag, and nothing in this class resets it to false.
                sdkPreLoadSuccess = true;
            }
        });

        // PhoneManager is set up before the preload starts; the listener above reports the preload
        // result.
        BgsSdk.preLoad(application, configParam);
    }

    public void fixWebViewDataDirectoryBug() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            // Only secondary processes get a suffix; the main process, whose name equals the
            // package name, keeps the default WebView data directory, because from Android 9 two
            // processes cannot share one.
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * 各用户的云手机列表（个人版首页等页面取得后保存，key 为用户名）
     **/
    private final Map<String, List<? extends InfoCloudPhoneInfo>> infoCloudPhoneInfoMap = new HashMap<>();

    public <T extends InfoCloudPhoneInfo> void setInfoCloudPhoneInfoList(List<T> infoCloudPhoneInfoList) {
        // Stores under the current user name as returned by getUserName.
        setInfoCloudPhoneInfoList(infoCloudPhoneInfoList, getUserName());
    }

    public <T extends InfoCloudPhoneInfo> void setInfoCloudPhoneInfoList(List<T> infoCloudPhoneInfoList, String key) {
        if (infoCloudPhoneInfoList == null) {
            // Passing null removes the entry, after which the getter returns an empty list.
            infoCloudPhoneInfoMap.remove(key);
        } else {
            infoCloudPhoneInfoMap.put(key, new ArrayList<>(infoCloudPhoneInfoList));
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends InfoCloudPhoneInfo> List<T> getInfoCloudPhoneInfoList(String key) {
        List<? extends InfoCloudPhoneInfo> list = infoCloudPhoneInfoMap.get(key);
        if (list == null) {
            return new ArrayList<>();
        }
        // Returns a copy, so callers cannot change the cache; the cast is unchecked, so asking for
        // a different element type than was stored only fails when elements are used.
        return new ArrayList<>((List<T>) list);
    }

    /**
     * 套餐对应的配置列表，getGoodsAspectList 取得后更新
     **/
    private final List<GoodsClassInfo> goodsClassInfoLisDataList = new ArrayList<>();

    /**
     * Returns the live list, so callers see updates from getGoodsAspectList without calling again.
     */
    public List<GoodsClassInfo> getGoodsClassInfoLisDataList() {
        return goodsClassInfoLisDataList;
    }

    /**
     * 获取套餐对应的配置列表
     */
    public void getGoodsAspectList(Activity activity) {
        long currentTimeMillis = new Date().getTime();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(new HashMap<String, Object>()));
        try {
            NewOkHttp.getOkHttp(activity).request(RequestType.POST, InsHttpApi.getGoodsAspectList(), new ResDataListener() {
                @Override
                public void onStart(long id) {
                }

                @Override
                public void onSuccess(String result, int code, long id) {
                    // The list is only replaced when the response parses to a non-empty list; an
                    // empty result or a failure keeps the previous contents.
                    List<GoodsClassInfo> data = JSON.parseArray(result, GoodsClassInfo.class);
                    if (ValueUtils.isListNotEmpty(data)) {
                        goodsClassInfoLisDataList.clear();
                        goodsClassInfoLisDataList.addAll(data);
                    }
                }

                @Override
                public void onFailure(Message error_msg, int code, long id) {
                    LogUtils.e("getGoodsAspectList onFailure");
                }

                @Override
                public void onError(String error_msg, int code, long id) {
                    LogUtils.e("getGoodsAspectList onError " + error_msg);
                }
            }, requestBody, false, currentTimeMillis);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * 是否还要弹出优惠券信息(默认是)
     **/
    public boolean getShowCouponInfo() {
        return SPTool.getInstance().get(Constants.SP_SHOW_COUPON_INFO, true);
    }

    public void updateShowCouponInfo(boolean show) {
        SPTool.getInstance().set(Constants.SP_SHOW_COUPON_INFO, show);
    }

    /**
     * 个人版云手机列表的显示模式(默认1)
     */
    public int getCloudPhonePersonalMode() {
        return SPTool.getInstance().get("cloud_phone_personal_mode", 1);
    }

    public void setCloudPhonePersonalMode(int mode) {
        SPTool.getInstance().set("cloud_phone_personal_mode", mode);
    }

    /**
     * 发现页的分类和各栏目的文章列表（发现页在这里没有数据时自己请求）
     **/
    private final List<FondData> fondDataList = new ArrayList<>();
    /**
     * Keyed by an integer column id; the getters below return the live list and map, so callers
     * fill them and they persist for the process.
     */
    private final Map<Integer, List<ArticleListItem>> articleListItemHashMap = new HashMap<>();

    public List<FondData> getFondDataList() {
        return fondDataList;
    }

    public Map<Integer, List<ArticleListItem>> getArticleListItemHashMap() {
        return articleListItemHashMap;
    }

    /**
     * queryActivityUserNew 返回的新用户活动标记，"0" 时不显示新用户活动套餐（未查询前为 "0"）
     **/
    public String activityNewUser = "0";

    /**
     * 个人版接口的用户Token
     **/
    public static String getRedUserToken() {
        // Read under a separate key from getUserToken, and only read here; nothing in this class
        // writes it.
        return SPTool.getInstance().get(Constants.SP_USE_RED_TOKEN, "");
    }

    /**
     * 相机权限总开关(默认关)
     **/
    public boolean isCameraAccess() {
        return SPTool.getInstance().get("cloud_phone_camera_access", false);
    }

    public void updateCameraAccess(boolean open) {
        SPTool.getInstance().set("cloud_phone_camera_access", open);
    }

    /**
     * 麦克风权限总开关(默认关)
     **/
    public boolean isMicrophoneAccess() {
        return SPTool.getInstance().get("cloud_phone_microphone_access", false);
    }

    public void updateMicrophoneAccess(boolean open) {
        SPTool.getInstance().set("cloud_phone_microphone_access", open);
    }

    /**
     * 单台云手机的权限(10 相机，11 麦克风)
     **/
    public boolean isOpenCloudPhonePermission(int permissionType, String vmCode) {
        // Key combines type and device, e.g. type 10 and vmCode "v1" give
        // "cloud_phone_permission_10_v1"; unset permissions read as false.
        return SPTool.getInstance().get("cloud_phone_permission_" + permissionType + "_" + vmCode, false);
    }

    public void updateOpenCloudPhonePermission(int permissionType, String vmCode, boolean open) {
        SPTool.getInstance().set("cloud_phone_permission_" + permissionType + "_" + vmCode, open);
    }

    /**
     * 记下已经选择过使用偏好
     **/
    public void setUseFunction(String key) {
        // Stores true under the caller's key as is, so the key must not collide with any other
        // preference key used in this class.
        SPTool.getInstance().set(key, true);
    }
}
