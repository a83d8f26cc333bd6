/*
 * Collects the app's fixed strings: agreement and web page addresses, file and database names,
 * SharedPreferences keys and LiveEventBus event names. The class cannot be instantiated, and every
 * member is static. Two members, VP_53_MANAGER_ARG and arg, are not final and can be reassigned at
 * runtime. ROOT_PATH is computed from the public Downloads directory when the class loads, so it
 * is not a compile-time constant. Every other member is a literal constant.
 */
package com.melsalor.cloudphone.constant;

/**
 * 全局常量：协议地址、SharedPreferences 键、LiveEventBus 事件名等
 */
public final class Constants {

    /**
     * The private constructor blocks instantiation, so the class only serves as a holder of static
     * members.
     */
    private Constants() {
    }

    //---------------- 协议 / 网页地址 ----------------//
    // 用户协议
    public static final String AGREEMENT_USED_URL = "https://www.cloudphone.example/agreement/user.html";
    /**
     * Each _GC constant is a second address paired with the one just above it; nothing in this
     * class picks between the two.
     */
    public static final String AGREEMENT_USED_URL_GC = "https://www.cloudphone.example/agreement/user_gc.html";
    // 隐私政策
    public static final String AGREEMENT_SELF_URL = "https://www.cloudphone.example/agreement/privacy.html";
    /**
     * The pairing is the same as for the user agreement: the plain address first, the _GC one
     * second.
     */
    public static final String AGREEMENT_SELF_URL_GC = "https://www.cloudphone.example/agreement/privacy_gc.html";
    // 会员服务协议
    public static final String AGREEMENT_VIP_URL = "https://www.cloudphone.example/agreement/vip.html";
    public static final String AGREEMENT_VIP_URL_GC = "https://www.cloudphone.example/agreement/vip_gc.html";
    // 免责声明
    public static final String AGREEMENT1MZ_URL = "https://www.cloudphone.example/agreement/disclaimer.html";
    public static final String AGREEMENT1MZ_URL_GC = "https://www.cloudphone.example/agreement/disclaimer_gc.html";
    // 授权协议
    public static final String AUTH_AGREEMENT_URL = "https://www.cloudphone.example/agreement/auth.html";
    // 自动续费服务协议
    public static final String AUTO_PAY_AGREEMENT_URL = "https://www.cloudphone.example/agreement/auto_pay.html";
    // 网络测速
    public static final String AUTO_PAY_SPEED_TEST_URL = "https://www.cloudphone.example/speedtest.html";
    // 云手机转移协议
    public static final String AUTO_PAY_TRANSFER_PROTOCOL_URL = "https://www.cloudphone.example/agreement/transfer.html";
    // 发现页顶部网页
    public static final String FOND_PAGE_MSG_URL = "https://bbs.example/h5/fond.html";
    // 53客服地址和参数（启动时可被 53H5 配置覆盖）
    public static String VP_53_MANAGER_ARG = "https://kf.example/chat";
    /**
     * Mutable and empty by default. Because it is not final, its current value is read each time
     * it is used rather than being inlined when the code is compiled.
     */
    public static String arg = "";

    //---------------- 云手机串流 ----------------//
    public static final String ROUND_ID = "cloudphone_round";
    /**
     * ROUND_ID and USER_ID are fixed literals, so every install uses the same two values.
     */
    public static final String USER_ID = "cloudphone_user";

    //---------------- 文件 / 数据库 ----------------//
    public static final String DATABASE_NAME = "cloudphone.db";
    // 云手机内上传文件的目录
    public static final String FILE_UPLOAD_PATH = "/sdcard/Download";
    // 截屏、录屏下载到本机的目录（系统“下载”目录，FileDownloadManager 不建目录）
    public static final String ROOT_PATH = android.os.Environment.getExternalStoragePublicDirectory(
            android.os.Environment.DIRECTORY_DOWNLOADS).getPath() + "/";
    // 上传方式：单台 / 批量
    public static final String APP_DATA_SINGLE = "single";
    /**
     * These are the two upload mode values. Compare them with equals, since strings received at
     * runtime may be different instances.
     */
    public static final String APP_DATA_BATCH = "batch";
    // 新增类型的云手机（goodsType）
    public static final String SP_GOODS_TYPE_NEW_ADD = "新增";

    //---------------- SharedPreferences 键 ----------------//
    public static final String SP_USER_NAME = "sp_user_name";
    /**
     * SP_USER_TOKEN and SP_USE_RED_TOKEN are different key strings, so the two tokens are stored
     * side by side and never overwrite each other.
     */
    public static final String SP_USER_TOKEN = "sp_user_token";
    public static final String SP_USE_RED_TOKEN = "sp_use_red_token";
    public static final String SP_USER_CHANNEL = "sp_user_channel";
    /**
     * Changing any key string here makes values already saved under the old string unreachable.
     */
    public static final String SP_FIRST_USE = "sp_first_use";
    public static final String SP_USE_FUNCTION = "sp_use_function";
    /**
     * SP_FIRST_USE and SP_FIRST_INSTALLATION are distinct keys, so each one is stored and cleared
     * on its own.
     */
    public static final String SP_FIRST_INSTALLATION = "sp_first_installation";
    public static final String SP_APP_LANCH_TIME = "sp_app_lanch_time";
    public static final String SP_TWO_DAY_STARTUP = "sp_two_day_startup";
    public static final String SP_SEVEN_DAY_STARTUP = "sp_seven_day_startup";
    public static final String SP_OLD_USER_STARTUP = "sp_old_user_startup";
    public static final String SP_SHOW_COUPON_INFO = "sp_show_coupon_info";
    public static final String SP_MOBILE_MODEL = "sp_mobile_model";
    public static final String SP_NOTICE_DATA = "sp_notice_data";
    public static final String SP_APP_UPDATE_VERSION = "sp_app_update_version";
    public static final String APP_IS_ACTIVITY_NEW_USER = "app_is_activity_new_user";
    // 云手机设置（后面拼云手机 id）
    public static final String SP_APP_CLOUD_PHONE_VIDEO_QUALITY = "sp_cloud_phone_video_quality";
    /**
     * The first two cloud phone keys have no trailing underscore while the rest do. With id 12,
     * this one becomes sp_cloud_phone_video_camera12, whereas the resolution key becomes
     * sp_cloud_phone_resolution_ratio_12.
     */
    public static final String SP_APP_CLOUD_PHONE_VIDEO_CAMERA = "sp_cloud_phone_video_camera";
    /**
     * Appending the phone id gives one key per device, so each cloud phone keeps its own setting
     * under the same prefix.
     */
    public static final String SP_APP_CLOUD_PHONE_RESOLUTION_RATIO = "sp_cloud_phone_resolution_ratio_";
    public static final String SP_APP_CLOUD_PHONE_VIRTUAL_KEY = "sp_cloud_phone_virtual_key_";
    /**
     * The byte_ segment keeps this key apart from SP_APP_CLOUD_PHONE_VIRTUAL_KEY, so the two
     * virtual key settings never collide for the same id.
     */
    public static final String SP_APP_CLOUD_PHONE_BYTE_VIRTUAL_KEY = "sp_cloud_phone_byte_virtual_key_";
    public static final String SP_APP_CLOUD_PHONE_PROFESSIONAL = "sp_cloud_phone_professional_";
    public static final String SP_APP_CLOUD_PHONE_FLOATING_MENU = "sp_cloud_phone_floating_menu_";
    public static final String SP_APP_CLOUD_PHONE_FULL = "sp_cloud_phone_full_";
    public static final String SP_APP_CLOUD_PHONE_LOCATION_SERVICES = "sp_cloud_phone_location_services_";
    // 权限 / 功能开关
    public static final String APP_DATA_AUTO_REFRESH = "app_data_auto_refresh";
    /**
     * Each _PERSONAL constant has its own string, so it names a separate key or event from its
     * unsuffixed twin.
     */
    public static final String APP_DATA_AUTO_REFRESH_PERSONAL = "app_data_auto_refresh_personal";
    public static final String APP_DATA_RECOMMEND_GAME = "app_data_recommend_game";
    public static final String APP_DATA_STORAGE = "app_data_storage";
    public static final String APP_DATA_CAMERA = "app_data_camera";
    public static final String APP_DATA_AUDIO = "app_data_audio";
    public static final String APP_DATA_LOCATION = "app_data_location";

    //---------------- LiveEventBus 事件 ----------------//
    public static final String SP_APP_DATA__LOGIN_SUCCESS = "event_login_success";
    /**
     * LiveEventBus matches events by exact name, so a poster and its subscriber must use the same
     * constant for the event to arrive.
     */
    public static final String LOGIN_BACK = "event_login_back";
    public static final String SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE = "event_update_cloud_phone";
    public static final String SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE_PERSONAL = "event_update_cloud_phone_personal";
    public static final String SP_APP_DATA_EVENT_SHOW_TAB = "event_show_tab";
    public static final String SP_APP_DATA_EVENT_SHOW_TAB_PERSONAL = "event_show_tab_personal";
    public static final String SP_APP_DATA_EVENT_CLOUD_PHONE_ITEM = "event_cloud_phone_item";
    public static final String SP_APP_DATA_EVENT_GROUP_ITEM = "event_group_item";
    public static final String SP_APP_DATA_EVENT_CITY_DEVIATION_ITEM = "event_city_deviation_item";
    public static final String SP_APP_DATA_EVENT_LOCATION = "event_location";
    public static final String SP_APP_DATA_EVENT_LOCATION_PERSONAL = "event_location_personal";
    public static final String SP_APP_DATA_EVENT_FILE_EXPLORER = "event_file_explorer";
    public static final String SP_APP_DATA_EVENT_FILE_EXPLORER_PERSONAL = "event_file_explorer_personal";
    public static final String SP_APP_DATA_EVENT_FILE_UPDATE_PERSONAL = "event_file_update_personal";
    public static final String SP_APP_DATA_EVENT_BATCH_FILE_UPDATE = "event_batch_file_update";
    public static final String SP_APP_DATA_EVENT_BATCH_FILE_UPDATE_PERSONAL = "event_batch_file_update_personal";
    public static final String SP_APP_DATA_EVENT_OPEN_CAMERA = "event_open_camera";
    public static final String SP_APP_DATA_EVENT_OPEN_PHOTO = "event_open_photo";
    public static final String SP_APP_DATA_EVENT_USER_AVATAR = "event_user_avatar";
    public static final String SP_APP_DATA_CLOUD_PHONE_TOKEN = "event_cloud_phone_token";
    public static final String SP_APP_UPDATE_EVENT = "event_app_update";
    public static final String SP_APP_UPDATE_EVENT_PERSONAL = "event_app_update_personal";
    public static final String SP_VAPP_DATA__EVENT_RUNNING_FOREGROUND = "event_running_foreground";
    public static final String APP_DATA_SYSTEM_UPDATE = "event_system_update";
    public static final String AUTH_TRANSFER = "event_auth_transfer";
    public static final String CANCEL_ORDER = "event_cancel_order";
    public static final String SELECT_COUPON = "event_select_coupon";
    public static final String CLOUD_PHONE_SETTING_DIALOG = "event_cloud_phone_setting_dialog";
    public static final String RED_BYTE = "event_red_byte";
}
