/*
 * Builds the profile tab: it binds the header and menu views, wires their clicks to screen
 * launches, dialogs and server requests, and shows the signed-in user's avatar, nickname and
 * phone. Requests go through NewOkHttp with ResDataListener callbacks, and success bodies for user
 * update, user fetch, avatar upload and agent setup are sent as Message codes 1 to 4 to a single
 * Handler, which binds views or starts the next request. An avatar change runs upload, then
 * profile update, then a fresh profile fetch, then a header redraw. LiveEventBus carries events
 * both ways: it delivers a picked avatar path, a chosen cloud phone position and a logout signal,
 * and it receives requests to open the camera, photo picker or file explorer once the needed
 * permission is held. The presence of the login token decides whether the header shows user data
 * or a sign-in prompt.
 */
package com.melsalor.cloudphone.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppFragment;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.bean.Banner;
import com.melsalor.cloudphone.bean.CloudPhoneGroup;
import com.melsalor.cloudphone.bean.MobileProductDto;
import com.melsalor.cloudphone.bean.OpenFileExplorerByteEvent;
import com.melsalor.cloudphone.bean.UserInfo;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.activity.activation.ActivationCodeNewPhoneActivity;
import com.melsalor.cloudphone.ui.activity.activation.ActivationCodePhoneLongTimeActivity;
import com.melsalor.cloudphone.ui.activity.authtransfer.AuthTransferActivity;
import com.melsalor.cloudphone.ui.activity.me.SettingActivity;
import com.melsalor.cloudphone.ui.activity.message.MessageActivity;
import com.melsalor.cloudphone.ui.activity.order.PurchaseRecordActivity;
import com.melsalor.cloudphone.ui.activity.user.FriendShareActivity;
import com.melsalor.cloudphone.ui.dialog.SelectCloudPhoneDialog;
import com.melsalor.cloudphone.ui.dialog.UserAvatarDialog;
import com.melsalor.cloudphone.ui.dialog.UserNameDialog;
import com.melsalor.cloudphone.ui.wgt.RoundImage;
import com.melsalor.cloudphone.utils.AppTool;
import com.melsalor.cloudphone.utils.CloudPhoneProcessor;
import com.melsalor.cloudphone.utils.GlideUtils;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.SPTool;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.melsalor.cloudphone.vp53.WebViewActivity;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 *    desc   : 首页 我的 Fragment
 */
public class MeFragment extends AppFragment {

    private SwipeRefreshLayout swipeRefreshLayout;//刷新
    private RoundImage iv_icon;//头像
    private TextView tv_name;//用户名称
    private ImageView iv_edit;//用户名称修改
    private TextView tv_phone;//用户手机号
    private ImageView iv_message;//消息中心
    private ImageView iv_message_tip;//消息提示

    private ImageView iv_agent;//我成为代理
    private ImageView iv_wechat_public;//微信好友分享
    private LinearLayout ll_pay_devices;//支付购买设备
    private LinearLayout ll_devices_renew;//云手机续费
    private LinearLayout ll_coupon;//优惠券
    private LinearLayout ll_pay_record;//支付记录
    private LinearLayout ll_new_activation;//新云手机激活
    private LinearLayout ll_upload_file;//云手机传输文件
    private LinearLayout ll_auth_transfer;//授权转让
    private LinearLayout ll_change_planes;//切换机型
    private LinearLayout ll_activation_renew;//激活码续费
    private LinearLayout ll_switch_account;//切换账号
    private LinearLayout ll_me_setting;//设置
    private ImageView iv_service;//客户服务

    /**
     * Batch map built by CloudPhoneProcessor for the phone picked for file transfer; kept in a
     * field because the storage-permission grant callback in getExternalStorage posts it later,
     * after the grant arrives.
     */
    private Map<String, List<String>> selectBatchCloudPhone;
    /**
     * Holds the most recently shown permission explanation popup; each showPermissionPopupWindow
     * call replaces it, and the permission callbacks and the avatar event dismiss it when it is
     * non-empty.
     */
    private PopupWindow popupWindow;//权限提示

    /**
     * Cached result of the storage permission check; getExternalStorage returns this field, so
     * while a request is still pending it returns the value from before that request, which is
     * false on first use.
     */
    private boolean externalStorage = false;
    /**
     * Same role as externalStorage, for the camera permission checked in getCamera.
     */
    private boolean cameraStorage = false;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {
        // Looks up all the views stored in fields; initEvent, initData and the handler dereference
        // them without null checks, so they rely on this lookup having run.
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        iv_icon = findViewById(R.id.iv_icon);
        tv_name = findViewById(R.id.tv_name);
        iv_edit = findViewById(R.id.iv_edit);
        tv_phone = findViewById(R.id.tv_phone);
        iv_message = findViewById(R.id.iv_message);
        iv_message_tip = findViewById(R.id.iv_message_tip);
        iv_wechat_public = findViewById(R.id.iv_wechat_public);
        iv_agent = findViewById(R.id.iv_agent);
        ll_pay_devices = findViewById(R.id.ll_pay_devices);
        ll_devices_renew = findViewById(R.id.ll_devices_renew);
        ll_coupon = findViewById(R.id.ll_coupon);
        ll_pay_record = findViewById(R.id.ll_pay_record);
        ll_new_activation = findViewById(R.id.ll_new_activation);
        ll_upload_file = findViewById(R.id.ll_upload_file);
        ll_auth_transfer = findViewById(R.id.ll_auth_transfer);
        ll_change_planes = findViewById(R.id.ll_change_planes);
        ll_activation_renew = findViewById(R.id.ll_activation_renew);
        ll_switch_account = findViewById(R.id.ll_switch_account);
        ll_me_setting = findViewById(R.id.ll_me_setting);
        iv_service = findViewById(R.id.iv_service);
        // Registered after the lookups because the logout observer writes straight to the header
        // views.
        initLiveEventBus();
    }

    private void initLiveEventBus() {
        // Tied to this view's lifecycle: they end with it, so a closed main screen no longer
        // answers, and each initView call replaces the set.
        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_USER_AVATAR, String.class).observe(getViewLifecycleOwner(), filePath ->{
            // A picked avatar path arrives here; the permission popup is closed first so it does
            // not stay over the screen while the upload runs.
            if (ValueUtils.isNotEmpty(popupWindow)) {
                popupWindow.dismiss();
            }
            // Starts the avatar chain: uploadUserIcon, then handler code 3 calls updateUser with
            // the returned icon, code 1 refetches the profile and code 2 redraws the header.
            uploadUserIcon(filePath);
        });
        // Receives the list position of the phone chosen in the picker opened by
        // showSelectCloudPhoneDialog, whose tag me_file_upload matches this key's suffix.
        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_CLOUD_PHONE_ITEM+"_me_file_upload", Integer.class).observe(getViewLifecycleOwner(), position ->{
            List<CloudPhoneGroup.BatongMobileListBean> infoCloudPhoneByteList = CloudPhoneApplication.getApplication().getInfoCloudPhoneByteList();
            // Clears the select flag on the cached phone list before the chosen position is
            // handled.
            for (CloudPhoneGroup.BatongMobileListBean cloudPhoneItem : infoCloudPhoneByteList) {
                cloudPhoneItem.setSelect(false);
            }
            // List.get throws IndexOutOfBoundsException if position is out of range for the list
            // as it stands now.
            CloudPhoneGroup.BatongMobileListBean cloudPhoneItem = infoCloudPhoneByteList.get(position);
            if (ValueUtils.isNotEmpty(cloudPhoneItem)) {
                // Builds the batch map from the chosen phone's product and pod ids and keeps it in
                // the field for the permission callback.
                selectBatchCloudPhone = new CloudPhoneProcessor().selectBatchCloudPhone(new MobileProductDto(cloudPhoneItem.getProductId(),cloudPhoneItem.getPodId()));
                // 选择单个后打开文件管理器
                if (getExternalStorage(2)) {
                    // Posted here only when storage permission was already held; on a first grant
                    // getExternalStorage returns false and its onGranted callback posts this event
                    // instead.
                    LiveEventBus.get(Constants.SP_APP_DATA_EVENT_FILE_EXPLORER).post(new OpenFileExplorerByteEvent(selectBatchCloudPhone));
                }
            }
        });
        // A logout signal from elsewhere resets the header to the signed-out prompt, the same
        // state initData and the switch-account click produce.
        LiveEventBus.get(Constants.LOGIN_BACK, String.class).observe(getViewLifecycleOwner(), event -> {
            // 退出登录
            iv_icon.setImageResource(R.mipmap.icon_default_user);
            tv_name.setText("登录/注册");
            tv_phone.setText("点击登录，查看更多信息");
            iv_edit.setVisibility(View.GONE);
        });
    }

    @Override
    protected void initEvent() {
        // Pull-to-refresh refetches the profile only with a token; the spinner is then stopped by
        // handler code 2 or by the fetch's failure or error callback, and without a token it stops
        // at once. All three banner slots reload in both cases.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (ValueUtils.isStrNotEmpty(CloudPhoneApplication.getUserToken())) {
                getUserLogin();
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
            getBanner("mine-publicAccount", "Android", "mine-publicAccount");
            getBanner("mine-agency", "common", "mine-agency");
            getBanner("mine-service", "common", "mine-service");
        });
        // 头像修改
        iv_icon.setOnClickListener(v -> {
            // With a token the avatar dialog offers camera or album; without one the tap opens the
            // login screen.
            if (ValueUtils.isStrNotEmpty(CloudPhoneApplication.getUserToken())) {
                UserAvatarDialog userAvatarDialog = new UserAvatarDialog(getAttachActivity());
                    userAvatarDialog
                            .setShootOnClickListener(shootView -> {
                                // 拍一张
                                userAvatarDialog.dismiss();
                                // True means camera permission was already held, so the
                                // open-camera request is posted here; when permission has to be
                                // requested, the grant callback in getCamera posts it.
                                if (getCamera()) {
                                    LiveEventBus.get(Constants.SP_APP_DATA_EVENT_OPEN_CAMERA).post("");
                                }

                            })
                            .setSelectFromAlbumOnClickListener(selectView -> {
                                // 从相册选择
                                userAvatarDialog.dismiss();
                                // Type 1 makes getExternalStorage's grant callback post the
                                // photo-picker event rather than the file-explorer event.
                                if (getExternalStorage(1)) {
                                    LiveEventBus.get(Constants.SP_APP_DATA_EVENT_OPEN_PHOTO).post("");
                                }
                            });

                    // Back or a touch outside closes the dialog without any choice being made.
                    userAvatarDialog.setCancelable(true);
                    userAvatarDialog.setCanceledOnTouchOutside(true);
                    userAvatarDialog.show();
            } else {
                // 登录
                    try {
                        // A failure to start the login screen is caught and shown as a toast
                        // instead of ending the click with an exception.
                        ActivityOperateManager.getInstance().startLoginUserActivity(getAttachActivity(), false);
                    } catch (Throwable throwable) {
                        ToastIos.getInstance().show("跳转失败");
                    }
            }
        });

        // 昵称修改
        iv_edit.setOnClickListener(view -> {
            // Nickname editing; initData makes iv_edit visible only when a token exists, and the
            // signed-out paths hide it again.
            UserNameDialog userNameDialog = new UserNameDialog(getAttachActivity());
            // 取消
            userNameDialog
                    .setCloseDialog(view1 -> {
                        userNameDialog.dismiss();
                    })
                    // 确定
                    .setOkOnClickListener(v -> {
                        // An empty name keeps the dialog open and shows a prompt; a non-empty one
                        // closes it and sends only nickName, because updateUser drops the empty
                        // icon argument.
                        if (ValueUtils.isStrNotEmpty(userNameDialog.getEditTextUserName())) {
                            userNameDialog.dismiss();
                            updateUser("",userNameDialog.getEditTextUserName());
                        } else {
                            ToastIos.getInstance().show(getString(R.string.please_enter_user_nickname));
                        }
                    });
            userNameDialog.setCancelable(true);
            userNameDialog.setCanceledOnTouchOutside(true);
            userNameDialog.show();
        });

        // 点击昵称
        tv_name.setOnClickListener(v -> {
            // 如果没有进行登录，点击昵称则进入登录/注册页
            if (ValueUtils.isStrEmpty(CloudPhoneApplication.getUserToken())) {
                    try {
                        ActivityOperateManager.getInstance().startLoginUserActivity(getAttachActivity(), false);
                    } catch (Throwable throwable) {
                        ToastIos.getInstance().show("跳转失败");
                    }
            }
        });
        // 消息中心
        iv_message.setOnClickListener(view -> ActivityOperateManager.getInstance().startActivity(getAttachActivity(), MessageActivity.class));
        // 进入代理中心
        iv_agent.setOnClickListener(v -> {
            // With a token the agent record is requested first and its response body reaches the
            // agent center through handler code 4; without one the agent center opens with an
            // empty string.
            if (ValueUtils.isStrNotEmpty(CloudPhoneApplication.getUserToken())) {
                createQuataUser();
            } else {
                ActivityOperateManager.getInstance().startAgentCenterActivity(getAttachActivity(), "");
            }
        });
        // 云手机支付购买
        ll_pay_devices.setOnClickListener(view -> ActivityOperateManager.getInstance().startGoodsClassifyActivity(getAttachActivity(), 0, ""));
        // 云手机续费
        ll_devices_renew.setOnClickListener(view -> ActivityOperateManager.getInstance().startCloudPhoneRenewActivity(getAttachActivity()));
        // 优惠券
        ll_coupon.setOnClickListener(view -> ActivityOperateManager.getInstance().startCouponActivity(getAttachActivity(), "0", ""));
        // 支付记录
        ll_pay_record.setOnClickListener(view -> ActivityOperateManager.getInstance().startActivity(getActivity(), PurchaseRecordActivity.class));
        // 新云手机激活
        ll_new_activation.setOnClickListener(view -> ActivityOperateManager.getInstance().startActivity(getActivity(), ActivationCodeNewPhoneActivity.class));
        // 云手机传输文件
        ll_upload_file.setOnClickListener(view -> {
            // File transfer needs a cloud phone: a non-empty cached list opens the single-select
            // picker, an empty or missing one sends the user to the purchase page instead.
            List<CloudPhoneGroup.BatongMobileListBean> infoCloudPhoneByteList = CloudPhoneApplication.getApplication().getInfoCloudPhoneByteList();
            if (ValueUtils.isListNotEmpty(infoCloudPhoneByteList)) {
                showSelectCloudPhoneDialog(infoCloudPhoneByteList);
            } else {
                ActivityOperateManager.getInstance().startGoodsClassifyActivity(getAttachActivity(), 0, "");
            }
        });
        // 授权转让
        ll_auth_transfer.setOnClickListener(view -> ActivityOperateManager.getInstance().startActivity(getAttachActivity(), AuthTransferActivity.class));
        // 切换机型
        ll_change_planes.setOnClickListener(v -> {

        });
        // 激活码续费
        ll_activation_renew.setOnClickListener(view -> {
            // Phones already owned lead to the long-term activation screen; with none the
            // new-phone activation screen opens.
            if (ValueUtils.isListNotEmpty(CloudPhoneApplication.getApplication().getInfoCloudPhoneByteList())) {
                ActivityOperateManager.getInstance().startActivity(getActivity(), ActivationCodePhoneLongTimeActivity.class);
            } else {
                ActivityOperateManager.getInstance().startActivity(getActivity(), ActivationCodeNewPhoneActivity.class);
            }
        });
        // 切换账号
        ll_switch_account.setOnClickListener(view -> {
            // Clears the stored user with empty values, resets the header to the signed-out prompt
            // and opens login; the outer catch swallows any Throwable from these steps, so the
            // click ends quietly on failure.
            try {
                CloudPhoneApplication.setUser("", "");
                // 退出登录
                iv_icon.setImageResource(R.mipmap.icon_default_user);
                tv_name.setText("登录/注册");
                tv_phone.setText("点击登录，查看更多信息");
                iv_edit.setVisibility(View.GONE);
                try {
                    ActivityOperateManager.getInstance().startLoginUserActivity(getAttachActivity(), false);
                } catch (Throwable throwable) {
                    ToastIos.getInstance().show("跳转失败");
                }
            } catch (Throwable throwable) {

            }
        });
        // 设置
        ll_me_setting.setOnClickListener(view -> ActivityOperateManager.getInstance().startActivity(getAttachActivity(), SettingActivity.class));
        // 客服
        iv_service.setOnClickListener(view -> ActivityOperateManager.getInstance().startActivity(getAttachActivity(), WebViewActivity.class));
    }

    @Override
    protected void initData() {
        // Token present: fetch the profile and show the edit icon; token absent: show the sign-in
        // prompt. The three banner slots load in both cases.
        if (ValueUtils.isStrNotEmpty(CloudPhoneApplication.getUserToken())) {
            getUserLogin();
            iv_edit.setVisibility(View.VISIBLE);
        } else {
            // 退出登录
            iv_icon.setImageResource(R.mipmap.icon_default_user);
            tv_name.setText("登录/注册");
            tv_phone.setText("点击登录，查看更多信息");
            iv_edit.setVisibility(View.GONE);
        }
        // The third argument is the key getBanner's success callback compares to pick the target
        // view; in each call here it equals the banner type.
        getBanner("mine-publicAccount", "Android", "mine-publicAccount");
        getBanner("mine-agency", "common", "mine-agency");
        getBanner("mine-service", "common", "mine-service");
    }

    /**
     * Returns whether storage read permission is known to be granted and requests it when not.
     * type selects what the grant callback posts: 1 opens the photo picker, any other value opens
     * the file explorer with selectBatchCloudPhone. Because the request is asynchronous, the
     * return value is the cached field, so a caller acts directly only when permission was already
     * held.
     */
    private boolean getExternalStorage(int type) {
        if (!XXPermissions.isGranted(requireActivity(), Permission.READ_EXTERNAL_STORAGE)) {
            if (XXPermissions.isGranted(requireActivity(), Permission.READ_EXTERNAL_STORAGE)) {
                externalStorage = true;
            } else {
                // The explanation popup is shown only until the first denial; onDenied stores true
                // under this key and later requests skip the popup but still ask.
                if (!SPTool.getInstance().get(Constants.APP_DATA_STORAGE, false)) {
                    // The popup text depends on the user channel; only the app name inside the
                    // message differs between the two branches.
                    if (CloudPhoneApplication.getUserChannel().equals("jianshe")) {
                        showPermissionPopupWindow("需要存储权限", "【存储权限申请】工程云应用盒子需要获取您的存储权限，用于访问设备上的照片来上传头像。");
                    } else {
                        showPermissionPopupWindow("需要存储权限", "【存储权限申请】八通云应用盒子需要获取您的存储权限，用于访问设备上的照片来上传头像。");
                    }
                }
                // The request runs whether or not the popup was shown; a shown popup stays up
                // until one of the two callbacks dismisses it.
                XXPermissions.with(requireActivity()).permission(Permission.READ_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (ValueUtils.isNotEmpty(popupWindow)) {
                            popupWindow.dismiss();
                        }
                        externalStorage = true;
                        // Type 1 is the album path from the avatar dialog; any other value, such
                        // as 2 from the phone picker, opens the file explorer with the stored
                        // selection.
                        if (type == 1) {
                            LiveEventBus.get(Constants.SP_APP_DATA_EVENT_OPEN_PHOTO).post("");
                        } else {
                            LiveEventBus.get(Constants.SP_APP_DATA_EVENT_FILE_EXPLORER).post(new OpenFileExplorerByteEvent(selectBatchCloudPhone));
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        if (ValueUtils.isNotEmpty(popupWindow)) {
                            popupWindow.dismiss();
                        }
                        externalStorage = false;
                        // Remembers the denial so the next request shows no explanation popup.
                        SPTool.getInstance().set(Constants.APP_DATA_STORAGE, true);
                    }
                });
            }
        } else {
            externalStorage = true;
        }
        return externalStorage;
    }

    /**
     * Camera counterpart of getExternalStorage: returns the cached result, requests CAMERA when it
     * is missing, and on grant posts the open-camera event itself.
     */
    private boolean getCamera() {
        if (XXPermissions.isGranted(requireActivity(), Permission.CAMERA)) {
            cameraStorage = true;
        } else {
            // Same once-until-denied popup rule as storage, with its own stored flag.
            if (!SPTool.getInstance().get(Constants.APP_DATA_CAMERA, false)) {
                if (CloudPhoneApplication.getUserChannel().equals("jianshe")) {
                    showPermissionPopupWindow("需要相机权限", "【相机权限申请】工程云手机需要获取您的相机权限，用于拍照上传头像。");
                } else {
                    showPermissionPopupWindow("需要相机权限", "【相机权限申请】八通云手机需要获取您的相机权限，用于拍照上传头像。");
                }
            }

            XXPermissions.with(requireActivity()).permission(Permission.CAMERA).request(new OnPermissionCallback() {
                @Override
                public void onGranted(@NonNull List<String> permissions, boolean all) {
                    if (ValueUtils.isNotEmpty(popupWindow)) {
                        popupWindow.dismiss();
                    }
                    cameraStorage = true;
                    LiveEventBus.get(Constants.SP_APP_DATA_EVENT_OPEN_CAMERA).post("");
                }

                @Override
                public void onDenied(@NonNull List<String> permissions, boolean never) {
                    if (ValueUtils.isNotEmpty(popupWindow)) {
                        popupWindow.dismiss();
                    }
                    cameraStorage = false;
                    // The stored denial flag suppresses the camera popup on later requests.
                    SPTool.getInstance().set(Constants.APP_DATA_CAMERA, true);
                }
            });
        }
        return cameraStorage;
    }

    // 权限申请
    private void showPermissionPopupWindow(String title, String content) {
        // Inflated with a null parent, so the layout's own root params are not applied and the
        // PopupWindow size below decides width and height.
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_permission, null);
        // 宽度设置为全屏，高度设置为自适应
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_title = popupView.findViewById(R.id.tv_title);
        TextView tv_content = popupView.findViewById(R.id.tv_content);
        tv_title.setText(title);
        tv_content.setText(content);

        // 设置焦点，阻止事件向下传递
        popupWindow.setFocusable(true);
        // 设置背景以阻止点击穿透
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 外部点击不关闭
        popupWindow.setOutsideTouchable(false);
        // 弹窗本身不响应触摸
        popupWindow.setTouchable(false);
        popupWindow.setAnimationStyle(R.style.Animation);

        // 背景变暗
        AppTool.applyDim(getAttachActivity());

        // 当PopupWindow消失时恢复背景的透明度
        popupWindow.setOnDismissListener(() -> AppTool.clearDim(getAttachActivity()));

        // Anchored at the top of the window with no offset; the dim applied above is cleared by
        // the dismiss listener, so a dismiss from any caller restores the background.
        popupWindow.showAtLocation(popupView, Gravity.TOP, 0, 0);
    }

    // 传输文件选中云手机
    private void showSelectCloudPhoneDialog(List<CloudPhoneGroup.BatongMobileListBean> mobileList) {
        // 选择云手机
        SelectCloudPhoneDialog selectCloudPhoneDialog = new SelectCloudPhoneDialog(getAttachActivity(), Constants.APP_DATA_SINGLE, "me_file_upload", mobileList);
        // Single-select picker tagged me_file_upload with both side buttons hidden; the same list
        // is given to the constructor and again to updData.
        selectCloudPhoneDialog
                .setTitleText(getResources().getString(R.string.select_cloud_phone_str))
                .setVisibilityForRight(false)
                .setVisibilityForLift(false)
                .setCloseDialog(view -> {
                    selectCloudPhoneDialog.dismiss();
                });

        selectCloudPhoneDialog.updData(mobileList);
        selectCloudPhoneDialog.setCancelable(true);
        selectCloudPhoneDialog.setCanceledOnTouchOutside(true);
        selectCloudPhoneDialog.show();
    }

    //修改用户信息 updateUser
    private void updateUser(String icon,String nickname) {
        // The timestamp is handed to NewOkHttp with the request; the callbacks log the timestamp
        // they receive to tie log lines to one call.
        long reqTimestamp = new Date().getTime();
        Map<String, String> requestMap = new HashMap<>();
        // Only non-empty arguments become fields, so updateUser("", "Tom") sends
        // {"nickName":"Tom"} and updateUser(icon, "") sends only userIcon.
        if (ValueUtils.isStrNotEmpty(icon)) {
            requestMap.put("userIcon", icon);
        }
        if (ValueUtils.isStrNotEmpty(nickname)) {
            requestMap.put("nickName", nickname);
        }

        Gson gson = new Gson();
        String json = gson.toJson(requestMap);
        LogUtils.e("用户修改 updateUser "+json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        try {
            // A loading dialog covers the request from onStart until success, failure or error
            // hides it; success hands the body to handler code 1, which refetches the profile so
            // the header shows the change.
            NewOkHttp.getOkHttp(getAttachActivity()).request(RequestType.POST, InsHttpApi.updateUser(), new ResDataListener() {
                @Override
                public void onStart(long reqTimestamp) {
                    LogUtils.e("updateUser =======qrsCode  " + reqTimestamp + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String data, int statusCode, long reqTimestamp) {
                    LogUtils.e("updateUser =======qrsCode  " + reqTimestamp + " response " + data);
                    hideDialog();
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = data;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailure(Message failureMsg, int statusCode, long reqTimestamp) {
                    LogUtils.e("updateUser =======qrsCode  " + reqTimestamp + " onFailure " + failureMsg.obj.toString());
                    hideDialog();
                }

                @Override
                public void onError(String errorMsg, int statusCode, long reqTimestamp) {
                    LogUtils.e("updateUser =======qrsCode  " + reqTimestamp + " onError " + errorMsg);
                    hideDialog();
                    // Code 10043 tells this request apart in the toast from the other requests
                    // here, which use 10044 to 10046.
                    showErrorToast("ERR:【10043】" + errorMsg);
                }
            }, requestBody, false, reqTimestamp);
        } catch (Throwable throwable) {
        }
    }

    //获取当前登录用户信息 getUserLogin
    private void getUserLogin() {
        // Sends an empty JSON body, {}, to the user endpoint; no dialog is shown, and the refresh
        // spinner is the only progress sign.
        long reqTimestamp = new Date().getTime();
        Map<String, String> requestMap = new HashMap<>();
        Gson gson = new Gson();
        String json = gson.toJson(requestMap);
        LogUtils.e("获取用户登录信息 getUserLogin "+json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        try {
            NewOkHttp.getOkHttp(getAttachActivity()).request(RequestType.POST, InsHttpApi.getUserLogin(), new ResDataListener() {
                @Override
                public void onStart(long reqTimestamp) {
                    LogUtils.e("getUserLogin =======qrsCode  " + reqTimestamp + " onStart ");
                }

                @Override
                public void onSuccess(String data, int statusCode, long reqTimestamp) {
                    LogUtils.e("getUserLogin =======qrsCode  " + reqTimestamp + " response " + data);
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = data;
                    // The body goes to the handler, whose code 2 stops the spinner and parses it
                    // as UserInfo.
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailure(Message failureMsg, int statusCode, long reqTimestamp) {
                    LogUtils.e("getUserLogin =======qrsCode  " + reqTimestamp + " onFailure " + failureMsg.obj.toString());
                    // Failure and error only stop the spinner; the header keeps what it showed
                    // before.
                    swipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onError(String errorMsg, int statusCode, long reqTimestamp) {
                    LogUtils.e("getUserLogin =======qrsCode  " + reqTimestamp + " onError " + errorMsg);
                    swipeRefreshLayout.setRefreshing(false);
                    showErrorToast("ERR:【10044】" + errorMsg);
                }
            }, requestBody, false, reqTimestamp);
        } catch (Throwable throwable) {
        }
    }

    //上传用户头像 uploadUserIcon
    private void uploadUserIcon(String filePath) {
        long reqTimestamp = new Date().getTime();
        File file = new File(filePath);
        // Prefixes the current millisecond clock to the local file name, e.g. a clock of 12345 and
        // a.jpg give 12345a.jpg, so uploading the same file again yields a different name.
        String uploadFileName = System.currentTimeMillis() + file.getName();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The file goes as application/octet-stream under form field file, and a second form field
        // type=userIcon travels in the same multipart body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        builder.addFormDataPart("file", uploadFileName, requestBody);

        builder.addFormDataPart("type", "userIcon");
        RequestBody multipartBody = builder.build();
        try {
            NewOkHttp.getOkHttp(getAttachActivity()).request(RequestType.POST, InsHttpApi.uploadUserIcon(), new ResDataListener() {
                @Override
                public void onStart(long reqTimestamp) {
                    LogUtils.e("uploadUserIcon =======qrsCode  " + reqTimestamp + " onStart ");
                }

                @Override
                public void onSuccess(String data, int statusCode, long reqTimestamp) {
                    LogUtils.e("uploadUserIcon =======qrsCode  " + reqTimestamp + " response " + data);
                    Message msg = new Message();
                    msg.what = 3;
                    msg.obj = data;
                    // Code 3 treats the whole response body as the new icon value and passes it on
                    // to updateUser.
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailure(Message failureMsg, int statusCode, long reqTimestamp) {
                    // Upload failure is only logged; no toast is shown and the header stays
                    // unchanged.
                    LogUtils.e("uploadUserIcon =======qrsCode  " + reqTimestamp + " onFailure " + failureMsg.obj.toString());
                }

                @Override
                public void onError(String errorMsg, int statusCode, long reqTimestamp) {
                    LogUtils.e("uploadUserIcon =======qrsCode  " + reqTimestamp + " onError " + errorMsg);
                    showErrorToast("ERR:【10045】" + errorMsg);
                }
            }, multipartBody, false, reqTimestamp);
        } catch (Throwable throwable) {
        }
    }

    //获取banner列表 getBanner
    private void getBanner(String bannerType, String bannerPosition, String position) {
        long reqTimestamp = new Date().getTime();
        Map<String, String> requestMap = new HashMap<>();
        Gson gson = new Gson();
        String json = gson.toJson(requestMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        try {
            // Uses GET; bannerType and bannerPosition go into the URL built by
            // InsHttpApi.getBanner, and the empty JSON body is still passed to NewOkHttp.
            NewOkHttp.getOkHttp(getActivity()).request(RequestType.GET, InsHttpApi.getBanner(bannerType, bannerPosition), new ResDataListener() {
                @Override
                public void onStart(long reqTimestamp) {
                    LogUtils.e("getArticleCategoryList =======qrsCode  " + reqTimestamp + " onStart ");
                }

                @Override
                public void onSuccess(String data, int statusCode, long reqTimestamp) {
                    LogUtils.e("getBanner =======qrsCode  " + reqTimestamp + " response " + data);
                    hideDialog();

                    // fastjson parses the body as a JSON array of Banner; each slot uses only the
                    // first element.
                    List<Banner> bannerList = JSON.parseArray(data, Banner.class);
                    if (position.equals("mine-publicAccount")) {// 公众号
                        if (ValueUtils.isListNotEmpty(bannerList)) {
                            // Image loading and the click listener are posted with runOnUiThread
                            // so the view work runs on the main thread whatever thread delivers
                            // this callback.
                            getAttachActivity().runOnUiThread(() -> {
                                GlideUtils.showImage(getAttachActivity(), iv_wechat_public, bannerList.get(0).getImgUrl());
                                iv_wechat_public.setOnClickListener(v -> {
                                    // A link containing https opens the web screen with the banner
                                    // title; the exact value FriendShareActivity opens the share
                                    // screen; any other link makes the tap do nothing.
                                    if (ValueUtils.isStrNotEmpty(bannerList.get(0).getLinkUrl()) && bannerList.get(0).getLinkUrl().contains("https")) {
                                        ActivityOperateManager.getInstance().startWebUrlActivity(getAttachActivity(), bannerList.get(0).getLinkUrl(), bannerList.get(0).getImgTitle());
                                    } else {
                                        if (ValueUtils.isStrNotEmpty(bannerList.get(0).getLinkUrl()) && bannerList.get(0).getLinkUrl().equals("FriendShareActivity")) {
                                            ActivityOperateManager.getInstance().startActivity(getAttachActivity(), FriendShareActivity.class);
                                        }
                                    }
                                });
                            });
                        }
                    } else if (position.equals("mine-agency")) {// 代理
                        if (ValueUtils.isListNotEmpty(bannerList)) {
                            // Only the image is set for this slot; iv_agent's click handler stays
                            // the one from initEvent.
                            getAttachActivity().runOnUiThread(() -> GlideUtils.showImage(getAttachActivity(), iv_agent, bannerList.get(0).getImgUrl()));
                        }
                    } else if (position.equals("mine-service")) {// 客服
                        if (ValueUtils.isListNotEmpty(bannerList)) {
                            // For one channel value the service button is hidden; otherwise it is
                            // shown and loaded with the first banner image. An empty list leaves
                            // its visibility as it was.
                            if (CloudPhoneApplication.getUserChannel().equals("huawei")) {
                                iv_service.setVisibility(View.GONE);
                            } else {
                                iv_service.setVisibility(View.VISIBLE);
                                getAttachActivity().runOnUiThread(() -> GlideUtils.showImage(getAttachActivity(), iv_service, bannerList.get(0).getImgUrl()));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Message failureMsg, int statusCode, long reqTimestamp) {
                    // Banner failures are only logged, so the slot keeps whatever image the layout
                    // or an earlier load gave it.
                    LogUtils.e("getBanner =======qrsCode  " + reqTimestamp + " onFailure " + failureMsg.obj.toString());
                }

                @Override
                public void onError(String errorMsg, int statusCode, long reqTimestamp) {
                    LogUtils.e("getBanner =======qrsCode  " + reqTimestamp + " onError " + errorMsg);
                }
            }, requestBody, false, reqTimestamp);
        } catch (Throwable throwable) {
        }
    }

    //创建/修改代理信息
    private void createQuataUser() {
        long reqTimestamp = new Date().getTime();
        Map<String, String> requestMap = new HashMap<>();
        // doActing is sent as the string "0"; the response body is passed unchanged to the agent
        // center screen through handler code 4.
        requestMap.put("doActing", "0");
        Gson gson = new Gson();
        String json = gson.toJson(requestMap);
        LogUtils.e("创建/修改代理/进入代理中心 createQuataUser "+json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        try {
            NewOkHttp.getOkHttp(getAttachActivity()).request(RequestType.POST, InsHttpApi.createQuataUser(), new ResDataListener() {
                @Override
                public void onStart(long reqTimestamp) {
                    LogUtils.e("createQuataUser =======qrsCode  " + reqTimestamp + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String data, int statusCode, long reqTimestamp) {
                    LogUtils.e("createQuataUser =======qrsCode  " + reqTimestamp + " response " + data);
                    hideDialog();
                    Message msg = new Message();
                    msg.what = 4;
                    msg.obj = data;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailure(Message failureMsg, int statusCode, long reqTimestamp) {
                    LogUtils.e("createQuataUser =======qrsCode  " + reqTimestamp + " onFailure " + failureMsg.obj.toString());
                    hideDialog();
                }

                @Override
                public void onError(String errorMsg, int statusCode, long reqTimestamp) {
                    LogUtils.e("createQuataUser =======qrsCode  " + reqTimestamp + " onError " + errorMsg);
                    hideDialog();
                    showErrorToast("ERR:【10046】" + errorMsg);
                }
            }, requestBody, false, reqTimestamp);
        } catch (Throwable throwable) {
        }
    }

    /**
     * Built with a callback and no explicit Looper, so it uses the looper of the thread that
     * constructs the fragment; the network callbacks send their bodies here so view updates and
     * follow-up requests run on that thread. Codes: 1 after a profile update, 2 with profile JSON,
     * 3 with the uploaded icon, 4 with agent data.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case 1:
                // Refetches the profile so the header shows what updateUser changed.
                getUserLogin();
                break;
            case 2:
                String dataLogin = (String) msg.obj;
                swipeRefreshLayout.setRefreshing(false);
                // fastjson maps the body to UserInfo; a null result leaves the header as it was,
                // though the spinner above has already stopped.
                UserInfo userInfo = JSON.parseObject(dataLogin, UserInfo.class);
                if (ValueUtils.isNotEmpty(userInfo)) {
                    if (ValueUtils.isStrNotEmpty(userInfo.getUserIcon())) {
                        GlideUtils.showCirBgImage(getAttachActivity(), iv_icon, userInfo.getUserIcon());
                    } else {
                        // An empty icon sets a default picture as the view's background, not as
                        // its image.
                        iv_icon.setBackgroundResource(R.mipmap.icon_default_head);
                    }
                    if (ValueUtils.isStrNotEmpty(userInfo.getNickName())) {
                        tv_name.setText(userInfo.getNickName());
                    } else {
                        // An empty nickname shows a fixed placeholder name instead.
                        tv_name.setText("芭芭拉");
                    }
                    tv_phone.setText(userInfo.getUserPhone());
                }
                break;
            case 3:
                String dataIcon = (String) msg.obj;
                // Passes the upload response as the icon with an empty nickname, so only userIcon
                // is sent.
                updateUser(dataIcon, "");
                break;
            case 4:
                String dataQuata = (String) msg.obj;
                ActivityOperateManager.getInstance().startAgentCenterActivity(getAttachActivity(), dataQuata);// 进入代理中心
                break;
        }
        // Returning false lets Handler go on to handleMessage, which this anonymous Handler does
        // not override.
        return false;
    });

}
