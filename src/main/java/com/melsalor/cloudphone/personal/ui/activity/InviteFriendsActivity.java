/*
 * Shows a user's invite-friends rewards on two tabs: a list of rewards earned, and a redemption
 * panel with total, used and remaining time plus a duration field. The list and record requests go
 * through NewOkHttpPersonal, and their success callbacks post the raw JSON to the handler with
 * code 1 or 2. The handler parses it with fastjson and fills the views. Redeeming posts the
 * entered duration and then reloads the record. Inviting fetches a code, draws it as a QR image
 * with the launcher icon in the centre, and shows it in a dialog that can copy the code or save
 * the poster after a storage permission check.
 */
package com.melsalor.cloudphone.personal.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.base.ActivityManager;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttpPersonal;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.personal.bean.Award;
import com.melsalor.cloudphone.personal.bean.RedemptionRecord;
import com.melsalor.cloudphone.personal.ui.adapter.InviteFriendsAdapter;
import com.melsalor.cloudphone.personal.ui.dialog.InviteFriendsDialog;
import com.melsalor.cloudphone.personal.ui.wgt.ListViewInScrollView;
import com.melsalor.cloudphone.ui.activity.MainActivity;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.AppTool;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jaeger.library.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 邀请好友记录
 */
public class InviteFriendsActivity extends AppActivity {

    /**
     * Views are found once in initView. Each tab has a header layout, a label whose colour marks
     * the selected tab, an indicator view, and a content container whose visibility is switched.
     */
    private LinearLayout ll_my_award;
    private TextView tv_my_award;
    private View my_award;
    private LinearLayout ll_lv_my_my_award;
    private ListViewInScrollView lv_invite_friends;
    private LinearLayout ll_lv_my_my_award_child;
    private LinearLayout ll_not_data;
    private LinearLayout ll_redemption_reward;
    private TextView tv_redemption_reward;
    private View redemption_reward;
    private LinearLayout ll_redemption_reward_content;
    private LinearLayout ll_time;
    private TextView tv_total_time;
    private TextView tv_already_time;
    private TextView tv_residue_time;
    private EditText et_conversion;
    private TextView tv_conversion_btn;
    private TextView tv_invite_now;

    private ToolBar toolBar;
    /**
     * The same list instance is handed to each new adapter, and both the tab click and the handler
     * clear it, so it always holds the latest server response only.
     */
    private List<Award> awardList = new ArrayList<>();
    /**
     * Rebuilt on every successful reward load rather than being notified of changes.
     */
    private InviteFriendsAdapter inviteFriendsAdapter;

    /**
     * Caches whether storage access was granted. It is set true by the permission check or by a
     * full grant, and set false by a partial grant or a denial. getExternalStorage returns it.
     */
    private boolean externalStorage = false;


    /**
     * Selects the "my award" tab by default: its label gets the highlight colour and its indicator
     * and list are visible, while the redemption panel starts hidden.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = (ToolBar) findViewById(R.id.tool);
        ll_my_award = findViewById(R.id.ll_my_award);
        tv_my_award = findViewById(R.id.tv_my_award);
        my_award = findViewById(R.id.my_award);
        ll_lv_my_my_award = findViewById(R.id.ll_lv_my_my_award);
        lv_invite_friends = findViewById(R.id.lv_invite_friends);
        ll_lv_my_my_award_child = findViewById(R.id.ll_lv_my_my_award_child);
        ll_not_data = findViewById(R.id.ll_not_data);
        ll_redemption_reward = findViewById(R.id.ll_redemption_reward);
        tv_redemption_reward = findViewById(R.id.tv_redemption_reward);
        redemption_reward = findViewById(R.id.redemption_reward);
        ll_redemption_reward_content = findViewById(R.id.ll_redemption_reward_content);
        ll_time = findViewById(R.id.ll_time);
        tv_total_time = findViewById(R.id.tv_total_time);
        tv_already_time = findViewById(R.id.tv_already_time);
        tv_residue_time = findViewById(R.id.tv_residue_time);
        et_conversion = findViewById(R.id.et_conversion);
        tv_conversion_btn = findViewById(R.id.tv_conversion_btn);
        tv_invite_now = findViewById(R.id.tv_invite_now);

        tv_my_award.setTextColor(getResources().getColor(R.color._1b70d2));
        my_award.setVisibility(View.VISIBLE);
        ll_lv_my_my_award.setVisibility(View.VISIBLE);

        tv_redemption_reward.setTextColor(getResources().getColor(R.color.black));
        redemption_reward.setVisibility(View.GONE);
        ll_redemption_reward_content.setVisibility(View.GONE);
    }

    /**
     * Wires the back button, the two tab headers, the invite button and the redeem button. The tab
     * handlers repeat initView's colour and visibility pattern with the roles swapped.
     */
    @Override
    protected void iniEvent() {
        toolBar.setLeftIvClick(v -> {
            finish();
        });

        ll_my_award.setOnClickListener(v -> {
            tv_my_award.setTextColor(getResources().getColor(R.color._1b70d2));
            my_award.setVisibility(View.VISIBLE);
            ll_lv_my_my_award.setVisibility(View.VISIBLE);

            tv_redemption_reward.setTextColor(getResources().getColor(R.color.black));
            redemption_reward.setVisibility(View.GONE);
            ll_redemption_reward_content.setVisibility(View.GONE);
            // The list is cleared before reloading, and the handler replaces its contents on each
            // response.
            awardList.clear();
            getUserRewards();
        });

        // Unlike the rewards tab, nothing is cleared here, because the handler for code 2
        // overwrites the three time labels in place.
        ll_redemption_reward.setOnClickListener(v -> {
            tv_my_award.setTextColor(getResources().getColor(R.color.black));
            my_award.setVisibility(View.GONE);
            ll_lv_my_my_award.setVisibility(View.GONE);

            tv_redemption_reward.setTextColor(getResources().getColor(R.color._1b70d2));
            redemption_reward.setVisibility(View.VISIBLE);
            ll_redemption_reward_content.setVisibility(View.VISIBLE);
            getUserReceiveRecord();
        });

        tv_invite_now.setOnClickListener(v -> {
            createInvitationCode();
        });

        tv_conversion_btn.setOnClickListener(v -> {
            // The input is trimmed before every check. For example, " 12 " parses to 12. "abc"
            // fails with NumberFormatException, and so does "99999999999", which is beyond int
            // range. "0" and "-3" parse but are rejected by the check below.
            if (ValueUtils.isStrEmpty(et_conversion.getText().toString().trim())) {
                ToastIos.getInstance().show("请输入兑换时长");
                return;
            }
            int duration;
            try {
                duration = Integer.parseInt(et_conversion.getText().toString().trim());
            } catch (NumberFormatException e) {
                ToastIos.getInstance().show("请输入正确时长");
                return;
            }
            if (duration <= 0) {
                ToastIos.getInstance().show("请输入正确时长");
                return;
            }

            // Redemption is only requested when the current user name has a non-empty cloud phone
            // list. Otherwise this screen and every activity except MainActivity are finished, and
            // two events are posted on LiveEventBus: tab index 2 and an empty string on RED_BYTE.
            if (ValueUtils.isListNotEmpty(CloudPhoneApplication.getApplication().getInfoCloudPhoneInfoList(CloudPhoneApplication.getApplication().getUserName()))) {
                receiveReward(duration);
            } else {
                try {
                    InviteFriendsActivity.this.finish();
                    ActivityManager.getInstance().finishAllExcept(MainActivity.class.getName());
                    LiveEventBus.get(Constants.SP_APP_DATA_EVENT_SHOW_TAB).post(2);
                    LiveEventBus.get(Constants.RED_BYTE).post("");
                } catch (Throwable e) {
                    LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
                }
            }
        });
    }

    /**
     * Hides the soft keyboard, ignoring any failure, makes the status bar light with a white
     * colour, and loads the rewards tab's data.
     */
    @Override
    protected void initData() {

        try {
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable e) {
        }
        /**设置状态栏**/
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        getUserRewards();
    }

    /**
     * Built in a field initializer, so it is bound to the looper of the thread that constructs the
     * activity, the main thread. The network listeners therefore hand their response bodies here
     * instead of touching views themselves.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Code 1 carries the rewards JSON array. A null or empty parse result shows the
                // no-data layout in place of the list container.
                case 1:
                    String str = (String) msg.obj;
                    List<Award> data = JSONObject.parseArray(str, Award.class);
                    if (ValueUtils.isListNotEmpty(data)) {
                        ll_lv_my_my_award_child.setVisibility(View.VISIBLE);
                        ll_not_data.setVisibility(View.GONE);

                        // Data replaces the previous list, so overlapping responses do not
                        // duplicate rewards. The adapter is rebuilt on every load.
                        awardList.clear();
                        awardList.addAll(data);
                        inviteFriendsAdapter = new InviteFriendsAdapter(InviteFriendsActivity.this, awardList, R.layout.layout_invite_friends_list_item);
                        lv_invite_friends.setAdapter(inviteFriendsAdapter);

                    } else {
                        ll_lv_my_my_award_child.setVisibility(View.GONE);
                        ll_not_data.setVisibility(View.VISIBLE);
                    }
                    break;
                // Code 2 carries one redemption record object. The time row is shown only when the
                // record has share info, and nothing changes when the whole record parses to
                // empty.
                case 2:
                    String json = (String) msg.obj;
                    RedemptionRecord redemptionRecord = JSONObject.parseObject(json, RedemptionRecord.class);
                    if (ValueUtils.isNotEmpty(redemptionRecord)) {
                        if (ValueUtils.isNotEmpty(redemptionRecord.getUserShareInfo())) {
                            ll_time.setVisibility(View.VISIBLE);
                            tv_total_time.setText("总时长:" + redemptionRecord.getUserShareInfo().getTotalTime());
                            tv_already_time.setText("已兑换:" + redemptionRecord.getUserShareInfo().getUseTime());
                            tv_residue_time.setText("剩余:" + redemptionRecord.getUserShareInfo().getSaveTime());
                        } else {
                            ll_time.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well after this
            // callback.
            return false;
        }
    });

    /**
     * 获取用户奖励
     */
    private void getUserRewards() {
        long qrsCode = new Date().getTime();
        Map<String, Object> params = new HashMap<>();
        String data = new Gson().toJson(params);
        LogTool.d("获取用户奖励 getUserRewards " + data);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        try {

            NewOkHttpPersonal.getOkHttp(InviteFriendsActivity.this).request(RequestType.GET, InsHttpApi.getUserRewards(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("getGoodsAspectList =======qrsCode  " + qrsCode + " onStart ");

                }

                @Override
                public void onSuccess(String responseBody, int responseCode, long qrsCode) {
                    // The response body goes unchanged to the handler as message code 1.
                    LogTool.d("getUserRewards =======qrsCode  " + qrsCode + " response " + responseBody);

                    hideDialog();
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = responseBody;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailure(Message message, int responseCode, long qrsCode) {
                    LogTool.d("getUserRewards =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                    hideDialog();
                }

                @Override
                public void onError(String errorResult, int responseCode, long qrsCode) {
                    LogTool.d("getUserRewards =======qrsCode  " + qrsCode + " onError " + errorResult);
                    hideDialog();
                }
            }, requestBody, false, qrsCode);

        } catch (Throwable e) {

        }
    }

    /**
     * 用户兑换历史
     */
    private void getUserReceiveRecord() {
        long qrsCode = new Date().getTime();
        Map<String, Object> params = new HashMap<>();
        String data = new Gson().toJson(params);
        LogTool.d("邀请好友历史 getUserReceiveRecord " + data);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        try {

            NewOkHttpPersonal.getOkHttp(InviteFriendsActivity.this).request(RequestType.GET, InsHttpApi.getUserReceiveRecord(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("getUserReceiveRecord =======qrsCode  " + qrsCode + " onStart ");

                }

                @Override
                public void onSuccess(String responseBody, int responseCode, long qrsCode) {
                    LogTool.d("getUserReceiveRecord =======qrsCode  " + qrsCode + " response " + responseBody);
                    hideDialog();
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = responseBody;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailure(Message message, int responseCode, long qrsCode) {
                    LogTool.d("getUserReceiveRecord =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                    hideDialog();
                }

                @Override
                public void onError(String errorResult, int responseCode, long qrsCode) {
                    LogTool.d("getUserReceiveRecord =======qrsCode  " + qrsCode + " onError " + errorResult);
                    hideDialog();
                }
            }, requestBody, false, qrsCode);

        } catch (Throwable e) {

        }
    }

    /**
     * 兑换奖励
     */
    private void receiveReward(int duration) {
        long qrsCode = new Date().getTime();
        Map<String, Object> params = new HashMap<>();
        params.put("receiveDuration", duration);
        String data = new Gson().toJson(params);
        LogTool.d("兑换奖励 receiveReward " + data);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        try {

            NewOkHttpPersonal.getOkHttp(InviteFriendsActivity.this).request(RequestType.POST, InsHttpApi.receiveReward(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("receiveReward =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();

                }

                @Override
                public void onSuccess(String responseBody, int responseCode, long qrsCode) {
                    LogTool.d("receiveReward =======qrsCode  " + qrsCode + " response " + responseBody);
                    hideDialog();
                    // The server's response text is shown directly as the toast message. Then the
                    // input is cleared and the record is reloaded so the total, used and remaining
                    // labels reflect the redemption.
                    ToastIos.getInstance().show(responseBody);
                    et_conversion.setText("");
                    getUserReceiveRecord();
                }

                @Override
                public void onFailure(Message message, int responseCode, long qrsCode) {
                    LogTool.d("receiveReward =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                    hideDialog();
                }

                @Override
                public void onError(String errorResult, int responseCode, long qrsCode) {
                    LogTool.d("receiveReward =======qrsCode  " + qrsCode + " onError " + errorResult);
                    hideDialog();
                    // Only this listener shows the error text to the user; its onFailure only logs
                    // and hides the dialog.
                    showErrorToast(errorResult);
                }
            }, requestBody, false, qrsCode);

        } catch (Throwable e) {

        }
    }

    /**
     * 创建邀请码
     */
    private void createInvitationCode() {
        long qrsCode = new Date().getTime();
        Map<String, Object> params = new HashMap<>();
        String data = new Gson().toJson(params);
        LogTool.d("获取用户奖励 createInvitationCode " + data);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        try {

            NewOkHttpPersonal.getOkHttp(InviteFriendsActivity.this).request(RequestType.GET, InsHttpApi.createInvitationCode(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("createInvitationCode =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String responseBody, int responseCode, long qrsCode) {
                    LogTool.d("createInvitationCode =======qrsCode  " + qrsCode + " response " + responseBody);
                    hideDialog();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showInvite(responseBody);
                        }
                    });
                }

                @Override
                public void onFailure(Message message, int responseCode, long qrsCode) {
                    LogTool.d("createInvitationCode =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                    hideDialog();
                }

                @Override
                public void onError(String errorResult, int responseCode, long qrsCode) {
                    LogTool.d("createInvitationCode =======qrsCode  " + qrsCode + " onError " + errorResult);
                    hideDialog();
                }
            }, requestBody, false, qrsCode);

        } catch (Throwable e) {

        }
    }


    /**
     * The code is appended unchanged as the invitationCode query parameter of the registration
     * page URL. That URL becomes a 390 by 390 QR bitmap with the launcher icon drawn over its
     * centre, and the bitmap is shown in the dialog.
     */
    private void showInvite(String res) {
        String url = "https://www.invite.example/h5/?invitationCode=" + res + "#/pages/mine/children/register";//邀请码页面
        Bitmap qrCodeBitmap = generateQRCode(url, 390, 390);
        // 在二维码中间添加 logo
        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        Bitmap qrCodeWithLogo = addLogoToQRCode(qrCodeBitmap, logoBitmap);


        InviteFriendsDialog spreadDialog = new InviteFriendsDialog(InviteFriendsActivity.this);
        spreadDialog.show();
        spreadDialog.setQrCodeBitmap(qrCodeWithLogo);
        // Copies the raw code, dismisses the dialog and toasts the copied code. Any throwable
        // during the copy shows a failure toast instead.
        spreadDialog.setCopyInviteCodeOnClickListener((v) -> {
            try {
                AppTool.copy(getApplication(), res);
                spreadDialog.dismiss();
                ToastIos.getInstance().show("复制邀请码: " + res);
            } catch (Throwable e) {
                ToastIos.getInstance().show("复制失败 ");
            }
        }).setSavePosterOnClickListener((View.OnClickListener) (v) -> {
            // Saves here only when the permission is already known to be granted. When a request
            // has to be made, the save happens in the permission callback instead.
            if (getExternalStorage(spreadDialog.geInviteFriendsBg())) {
                Bitmap bitmap = getBitmapFromView(spreadDialog.geInviteFriendsBg());
                if (null != bitmap) {
                    saveBitmap(bitmap, "poster" + System.currentTimeMillis() + ".png");
                } else ToastIos.getInstance().show("保存失败");
            }
        });
    }

    /**
     * 创建二维码
     */
    private Bitmap generateQRCode(String text, int width, int height) {
        MultiFormatWriter writer = new MultiFormatWriter();
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.MARGIN, 1); // 设置边距
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H); // 设置容错率

            BitMatrix bitMatrix = writer.encode(text, BarcodeFormat.QR_CODE, width, height, hints);
            int w = bitMatrix.getWidth();
            int h = bitMatrix.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // Each module is copied pixel by pixel as pure black or white. A 390 by 390 matrix
            // means 152,100 setPixel calls. A WriterException is printed and yields null.
            for (int x = 0; x < w; x++) {
                for (int y = 0; y < h; y++) {
                    bitmap.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 生成带Logo的二维码
     */
    private Bitmap addLogoToQRCode(Bitmap qrCode, Bitmap logo) {
        int qrCodeWidth = qrCode.getWidth();
        int qrCodeHeight = qrCode.getHeight();

        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        // 计算Logo在二维码中的位置
        int left = (qrCodeWidth - logoWidth) / 2;
        int top = (qrCodeHeight - logoHeight) / 2;

        // 创建一个新的Bitmap对象，用于绘制二维码和Logo
        Bitmap resultBitmap = Bitmap.createBitmap(qrCodeWidth, qrCodeHeight, qrCode.getConfig());

        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(qrCode, 0, 0, null);
        canvas.drawBitmap(logo, left, top, null);
        return resultBitmap;
    }


    /**
     * Renders the view at its current laid-out size. The view must already be measured, because a
     * zero width or height makes Bitmap.createBitmap throw IllegalArgumentException.
     */
    private Bitmap getBitmapFromView(View view) {
        // 创建一个新的Bitmap对象
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // 使用Canvas将View绘制到Bitmap对象上
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    /**
     * Files are written to the Pictures folder at the root of primary external storage, which is
     * why storage permission is checked first. The folder is not created here. The result is
     * reported with a toast, and an IOException is also printed.
     */
    private void saveBitmap(Bitmap bitmap, String name) {
        // 获取存储的根目录
        File baseDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator);
        // 创建图片文件
        File imageFile = new File(baseDirectory, name);
        // 将Bitmap保存到文件中
        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            // Quality 100 is the maximum the compressor accepts. Try-with-resources closes the
            // stream whether writing succeeds or not.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            ToastIos.getInstance().show("保存成功");
        } catch (IOException e) {
            e.printStackTrace();
            ToastIos.getInstance().show("保存失败");
        }
    }


    /**
     * Returns the cached flag at once. When a permission request has to be made, the result
     * arrives later in a callback, so the return value is whatever the flag held before, false on
     * a first request.
     */
    private boolean getExternalStorage(LinearLayout inviteFriendsBg) {
        try {
            // 获取外部权限
            if (XXPermissions.isGranted(getActivity(), Permission.Group.STORAGE)) {
                externalStorage = true;
            } else {
                XXPermissions.with(this)
                        .permission(Permission.Group.STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                // Only a full grant sets the flag, so later clicks save directly
                                // through the caller. After a partial grant they ask again.
                                if (allGranted) {
                                    LogTool.d("== XXPermissions 授权成功");
                                    externalStorage = true;
                                } else {
                                    externalStorage = false;
                                    LogTool.d("== XXPermissions 获取部分权限成功，但部分权限未正常授予");
                                }
                                // Runs after any grant, full or partial, so the first save goes
                                // ahead from here without the caller's check.
                                Bitmap bitmap = getBitmapFromView(inviteFriendsBg);
                                if (null != bitmap) {
                                    saveBitmap(bitmap, "poster" + System.currentTimeMillis() + ".png");
                                } else ToastIos.getInstance().show("保存失败");
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                // After a permanent denial, the system permission settings page
                                // for the denied permissions is opened and a hint is shown. A
                                // plain denial only shows the other hint.
                                if (doNotAskAgain) {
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
        } catch (Throwable e) {
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
        }
        return externalStorage;
    }


    /**
     * Returns null because the screen uses its own ToolBar, found in initView, instead of a
     * TitleBar.
     */
    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    /**
     * Supplies the layout that holds every view looked up in initView.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friends;
    }
}
