/*
 * Builds the personal account screen, whose rows either open account activities or, when the user
 * has no cloud phones, send the user back to the main screen. initView binds the views and
 * initEvent attaches a click handler to each one. initData loads the user's phone list once, and
 * several handlers branch on whether that list is empty. The file row opens a phone picker and
 * stores the chosen phone in pendingExplorerPhone, so the file explorer event can be posted at
 * once if storage permission is already held, or later from the grant callback.
 */
package com.melsalor.cloudphone.personal.ui.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.AppFragment;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.base.ActivityManager;
import com.melsalor.cloudphone.bean.CloudPhoneGroup;
import com.melsalor.cloudphone.bean.OpenFileExplorerEvent;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.personal.bean.InfoCloudPhoneInfo;
import com.melsalor.cloudphone.personal.manager.ActivityOperatePersonalManager;
import com.melsalor.cloudphone.personal.manager.FileManager;
import com.melsalor.cloudphone.personal.ui.activity.ActivationCodeNewPhonePersonalActivity;
import com.melsalor.cloudphone.personal.ui.activity.ActivationCodePhoneLongTimePersonalActivity;
import com.melsalor.cloudphone.personal.ui.activity.DevicesTransferActivity;
import com.melsalor.cloudphone.personal.ui.activity.InviteFriendsActivity;
import com.melsalor.cloudphone.personal.ui.activity.MyCouponActivity;
import com.melsalor.cloudphone.personal.ui.activity.PurchaseRecordPersonalActivity;
import com.melsalor.cloudphone.personal.ui.dialog.SelectCloudPhonePersonalDialog;
import com.melsalor.cloudphone.ui.activity.MainActivity;
import com.melsalor.cloudphone.ui.activity.me.SettingActivity;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.melsalor.cloudphone.vp53.WebViewActivity;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class MePersonalFragment extends AppFragment {

    private ImageView iv_setting;
    private LinearLayout ll_coupon;
    private LinearLayout ll_update_file;
    private LinearLayout ll_new_pay_phone;
    private LinearLayout ll_equipment_replacement;
    private LinearLayout ll_cloud_phone_renew;
    private LinearLayout ll_activation_long_time;
    private LinearLayout ll_activation_code;
    private LinearLayout ll_purchase_record;
    private LinearLayout ll_invite_friends;
    private LinearLayout ll_devices_transfer;
    private TextView tv_customer_service;

    private TextView tv_user_name;
    /**
     * Last known storage permission result. getExternalStorage writes it and returns it, and the
     * XXPermissions callbacks update it later.
     */
    boolean externalStorage = false;
    /**
     * Phone chosen in the select dialog while a storage request is pending; the explorer event for
     * it is posted once the request is granted.
     */
    private InfoCloudPhoneInfo pendingExplorerPhone;
    /**
     * Filled once in initData for the current user name and never reloaded here, so its emptiness
     * at that moment decides the branch in four handlers. The picker dialog indexes rows into this
     * same list.
     */
    private List<InfoCloudPhoneInfo> infoCloudPhoneInfoList;

    public static MePersonalFragment newInstance() {
        return new MePersonalFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_personal;
    }

    @Override
    protected void initView() {
        // initEvent calls setOnClickListener on every one of these fields, so an id missing from
        // fragment_me_personal leaves a field null and listener setup then throws.
        ll_activation_long_time = findViewById(R.id.ll_activation_long_time);
        ll_activation_code = findViewById(R.id.ll_activation_code);
        ll_purchase_record = findViewById(R.id.ll_purchase_record);
        ll_invite_friends = findViewById(R.id.ll_invite_friends);
        tv_customer_service = findViewById(R.id.tv_customer_service);
        ll_coupon = findViewById(R.id.ll_coupon);
        ll_update_file = findViewById(R.id.ll_update_file);
        tv_user_name = findViewById(R.id.tv_user_name);
        iv_setting = findViewById(R.id.iv_setting);
        ll_new_pay_phone = findViewById(R.id.ll_new_pay_phone);
        ll_equipment_replacement = findViewById(R.id.ll_equipment_replacement);
        ll_cloud_phone_renew = findViewById(R.id.ll_cloud_phone_renew);
        ll_devices_transfer = findViewById(R.id.ll_devices_transfer);
    }

    @Override
    protected void initEvent() {

        // Any Throwable from starting the renew activity is logged with its detail instead of
        // propagating out of the click.
        ll_cloud_phone_renew.setOnClickListener(view -> {
            try {
                ActivityOperatePersonalManager.getInstance().startCloudPhoneRenewActivity(getAttachActivity());
            }catch (Throwable throwable){
                LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(throwable));
            }
        });

        // With at least one phone, the one-click new phone activity opens with a null second
        // argument. With none, the fallback below runs instead.
        ll_equipment_replacement.setOnClickListener(view -> {
            if (ValueUtils.isListNotEmpty(infoCloudPhoneInfoList)){
                try {
                    ActivityOperatePersonalManager.getInstance().startOneClickNewCloudPhoneActivity(getActivity(),null);
                }catch (Throwable throwable){
                    LogTool.e("bt_Throwable_Error: "+ ExceptionTool.getExceptionDetail(throwable));
                }
            }else {
                // The fallback finishes the host activity and every tracked activity except
                // MainActivity, then posts 2 on the show-tab event and an empty string on
                // RED_BYTE. The same four steps appear in the update-file, new-phone, long-time
                // activation and transfer handlers.
                try {
                    getAttachActivity().finish();
                    ActivityManager.getInstance().finishAllExcept(MainActivity.class.getName());
                    LiveEventBus.get(Constants.SP_APP_DATA_EVENT_SHOW_TAB).post(2);
                    LiveEventBus.get(Constants.RED_BYTE).post("");
                }catch (Throwable throwable){
                    LogTool.e("bt_Throwable_Error: "+ ExceptionTool.getExceptionDetail(throwable));
                }
            }
        });

        ll_update_file.setOnClickListener(view -> {
            if (ValueUtils.isListNotEmpty(infoCloudPhoneInfoList)){
                // Type 1 is passed through unchanged to dialog.updData.
                showSelectCloudPhoneDialog(1);
            }else {
                try {
                    getAttachActivity().finish();
                    ActivityManager.getInstance().finishAllExcept(MainActivity.class.getName());
                    LiveEventBus.get(Constants.SP_APP_DATA_EVENT_SHOW_TAB).post(2);
                    LiveEventBus.get(Constants.RED_BYTE).post("");
                }catch (Throwable throwable){
                    LogTool.e("bt_Throwable_Error: "+ ExceptionTool.getExceptionDetail(throwable));
                }
            }
        });

        // This row always takes the fallback path, whether or not the user has phones.
        ll_new_pay_phone.setOnClickListener(view -> {
            try {
                getAttachActivity().finish();
                ActivityManager.getInstance().finishAllExcept(MainActivity.class.getName());
                LiveEventBus.get(Constants.SP_APP_DATA_EVENT_SHOW_TAB).post(2);
                LiveEventBus.get(Constants.RED_BYTE).post("");
            }catch (Throwable throwable){
                LogTool.e("bt_Throwable_Error: "+ ExceptionTool.getExceptionDetail(throwable));
            }
        });

        ll_coupon.setOnClickListener(view -> {
            try {
                ActivityOperatePersonalManager.getInstance().startActivity(getAttachActivity(), MyCouponActivity.class);
            }catch (Throwable throwable){
            }
        });

        ll_activation_long_time.setOnClickListener(view -> {
            // The app-wide byte list is read fresh on each click, unlike infoCloudPhoneInfoList. A
            // user whose only phones are in the byte list still reaches the long-time activation
            // activity.
            List<CloudPhoneGroup.BatongMobileListBean> infoCloudPhoneByteList = CloudPhoneApplication.getApplication().getInfoCloudPhoneByteList();
            if (ValueUtils.isListNotEmpty(infoCloudPhoneInfoList) || ValueUtils.isListNotEmpty(infoCloudPhoneByteList)){
                try {
                    ActivityOperatePersonalManager.getInstance().startActivity(getActivity(),ActivationCodePhoneLongTimePersonalActivity.class);
                }catch (Throwable throwable){
                    LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
                }
            }else {
                try {
                    getAttachActivity().finish();
                    ActivityManager.getInstance().finishAllExcept(MainActivity.class.getName());
                    LiveEventBus.get(Constants.SP_APP_DATA_EVENT_SHOW_TAB).post(2);
                    LiveEventBus.get(Constants.RED_BYTE).post("");
                }catch (Throwable throwable){
                    LogTool.e("bt_Throwable_Error: "+ ExceptionTool.getExceptionDetail(throwable));
                }
            }

        });

        iv_setting.setOnClickListener(view -> {
            try {
                ActivityOperatePersonalManager.getInstance().startActivity(getAttachActivity(), SettingActivity.class);
            }catch (Throwable throwable){
            }
        });

        ll_activation_code.setOnClickListener(view -> {
            try {
                ActivityOperatePersonalManager.getInstance().startActivity(getActivity(),ActivationCodeNewPhonePersonalActivity.class);
            }catch (Throwable throwable){

            }
        });

        ll_purchase_record.setOnClickListener(view -> {
            try {
                ActivityOperatePersonalManager.getInstance().startActivity(getAttachActivity(), PurchaseRecordPersonalActivity.class);
            }catch (Throwable throwable){
            }
        });

        tv_customer_service.setOnClickListener(view -> {
            try {
                ActivityOperatePersonalManager.getInstance().startActivity(getAttachActivity(), WebViewActivity.class);
            }catch (Throwable throwable){
            }
        });

        ll_invite_friends.setOnClickListener(view -> {
            try {
                ActivityOperatePersonalManager.getInstance().startActivity(getAttachActivity(), InviteFriendsActivity.class);
            }catch (Throwable throwable){
            }
        });

        ll_devices_transfer.setOnClickListener(view -> {
            // The transfer activity opens only when the user has phones. Otherwise the same
            // four-step fallback as the other rows runs.
            if (ValueUtils.isListNotEmpty(infoCloudPhoneInfoList)){
                try {
                    ActivityOperatePersonalManager.getInstance().startActivity(getAttachActivity(), DevicesTransferActivity.class);
                }catch (Throwable throwable){
                }
            }else {
                try {
                    getAttachActivity().finish();
                    ActivityManager.getInstance().finishAllExcept(MainActivity.class.getName());
                    LiveEventBus.get(Constants.SP_APP_DATA_EVENT_SHOW_TAB).post(2);
                    LiveEventBus.get(Constants.RED_BYTE).post("");
                }catch (Throwable throwable){
                    LogTool.e("bt_Throwable_Error: "+ ExceptionTool.getExceptionDetail(throwable));
                }
            }
       });

    }

    @Override
    protected void initData() {
        // The list is keyed by CloudPhoneApplication.getUserName() at this moment, so a later
        // change of user is not reflected until the data is initialised again.
        infoCloudPhoneInfoList = CloudPhoneApplication.getApplication().getInfoCloudPhoneInfoList(CloudPhoneApplication.getUserName());
        initVP53();
    }

    @Override
    public void onResume() {
        super.onResume();
        String userName = CloudPhoneApplication.getUserName();
        // Both checks must pass. If the view is not bound or the name is empty, the label keeps
        // whatever text it already had.
        if (ValueUtils.isNotEmpty(tv_user_name) && ValueUtils.isStrNotEmpty(userName)){
            tv_user_name.setText(userName);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showSelectCloudPhoneDialog(int type){
        // Item clicks index into infoCloudPhoneInfoList, so the dialog must show that list in the
        // same order. The updData call below passes the same list.
        SelectCloudPhonePersonalDialog dialog = new SelectCloudPhonePersonalDialog(getAttachActivity(),Constants.APP_DATA_SINGLE);
        dialog.setTitleText(getResources().getString(R.string.select_cloud_phone_str)).setVisibilityForRight(false).setVisibilityForLift(false).setOnItemClickListener((adapter, view, position, id) -> {
            dialog.dismiss();
            // Clearing every select flag first leaves exactly one phone marked after a click. For
            // example, choosing position 2 of 3 sets only index 2 to selected.
            for (InfoCloudPhoneInfo cloudPhoneInfo :infoCloudPhoneInfoList){
                cloudPhoneInfo.setSelect(false);
            }
            InfoCloudPhoneInfo cloudPhoneInfo = infoCloudPhoneInfoList.get(position);
            if (ValueUtils.isNotEmpty(cloudPhoneInfo)){
                cloudPhoneInfo.setSelect(true);

                // The explorer event is posted now if permission is already held; if this call
                // starts a request, the event is posted from the grant callback instead.
                pendingExplorerPhone = cloudPhoneInfo;
                // pendingExplorerPhone is assigned before this call so that a grant callback
                // triggered by the request can read it.
                if (getExternalStorage()){
                    // Clearing the pending phone on an immediate grant stops this phone from being
                    // reused by the grant callback of some later request.
                    pendingExplorerPhone = null;
                    // The event carries an empty list, the chosen phone's vmCode and
                    // APP_DATA_SINGLE.
                    LiveEventBus.get(Constants.SP_APP_DATA_EVENT_FILE_EXPLORER_PERSONAL).post(new OpenFileExplorerEvent(new ArrayList<>(), cloudPhoneInfo.getVmCode(),Constants.APP_DATA_SINGLE));
                }

            }

        }).setCloseDialog(view -> {
            dialog.dismiss();
        });
        // The list and type are handed to the dialog only after the listeners are set and before
        // it is shown.
        dialog.updData(infoCloudPhoneInfoList,type);
        // Back or an outside touch closes the dialog without selecting anything.
        // pendingExplorerPhone is only set by an item click, so cancelling leaves it unchanged.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    // 文件权限
    public boolean getExternalStorage(){
        try {
            // isGranted checks the whole STORAGE group. Only in this branch is the result known
            // before the method returns.
            if (XXPermissions.isGranted(getActivity(), Permission.Group.STORAGE)){
                externalStorage = true;
            }else {
                // Asynchronous request; the callbacks update externalStorage only after this
                // method has already returned false.
                externalStorage = false;
                // The request is bound to this fragment, and its callbacks run later on the result
                // of the system prompt.
                XXPermissions.with(this)
                        .permission(Permission.Group.STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // The all flag only changes the log message. A partial grant still
                                // sets externalStorage to true and goes on to post the event.
                                if (all) {
                                    LogTool.d("== XXPermissions \u6388\u6743\u6210\u529f");
                                    externalStorage = true;
                                } else {
                                    externalStorage = true;
                                    LogTool.d("== XXPermissions \u83b7\u53d6\u90e8\u5206\u6743\u9650\u6210\u529f\uff0c\u4f46\u90e8\u5206\u6743\u9650\u672a\u6b63\u5e38\u6388\u4e88");
                                }
                                // Runs after any grant, full or partial. The explorer event opens
                                // the file explorer for the chosen phone.
                                InfoCloudPhoneInfo pendingPhone = pendingExplorerPhone;
                                // The field is cleared before posting, so a second grant callback
                                // cannot open the explorer again for the same phone.
                                pendingExplorerPhone = null;
                                // The local copy is used here because the field has already been
                                // cleared above.
                                if (ValueUtils.isNotEmpty(pendingPhone)){
                                    LiveEventBus.get(Constants.SP_APP_DATA_EVENT_FILE_EXPLORER_PERSONAL).post(new OpenFileExplorerEvent(new ArrayList<>(), pendingPhone.getVmCode(),Constants.APP_DATA_SINGLE));
                                } else {
                                    // With no pending phone, a grant opens
                                    // FileManager.getSystemFiles on the host activity instead of
                                    // posting the explorer event.
                                    FileManager.getInstance().getSystemFiles(getAttachActivity());
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // A denial drops the pending phone, so no explorer event is ever
                                // posted for that choice.
                                pendingExplorerPhone = null;
                                // never is true when the denial is permanent. That case opens the
                                // permission settings and shows the flag_02 toast, while an
                                // ordinary denial shows the flag_01 toast.
                                if (never) {
                                    externalStorage = false;
                                    LogTool.d("== XXPermissions \u88ab\u6c38\u4e45\u62d2\u7edd\u6388\u6743\uff0c\u8bf7\u624b\u52a8\u6388\u4e88\u5916\u90e8\u5b58\u50a8\u6743\u9650\u6743\u9650");
                                    // 获取权限失败，如果是被永久拒绝，就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(getActivity(),permissions);
                                    // The settings screen is launched before the toast is shown.
                                    showErrorToast(getResources().getString(R.string.get_permissions_flag_02));
                                } else {
                                    LogTool.d("== XXPermissions \u83b7\u53d6\u5916\u90e8\u5b58\u50a8\u6743\u9650\u5931\u8d25");
                                    showErrorToast(getResources().getString(R.string.get_permissions_flag_01));
                                    externalStorage = false;
                                }
                            }
                        });

            }
        }catch (Throwable throwable){
            // On any Throwable the method still returns externalStorage. If isGranted itself
            // threw, that is the value left by an earlier call, which may be true.
            LogTool.e("bt_Throwable_Error: "+ ExceptionTool.getExceptionDetail(throwable));
        }
        // The caller sees true only when permission was already held at the moment of the call.
        return externalStorage;
    }

    /**
     * Called at the end of initData, after infoCloudPhoneInfoList is loaded. Its body is empty.
     */
    public void initVP53() {
    }

}
