/*
 * Receives the WeChat SDK's payment result. onCreate and onNewIntent both pass the launching
 * intent to an IWXAPI, which dispatches the result to onResp. On a successful pay response, the
 * order id from the response's extData is confirmed with the server, and a dialog is shown whose
 * button returns to MainActivity, selects a tab and posts a refresh event. Payment errors and
 * cancellations just finish the activity, with a toast on cancel. The api field is created in
 * onCreate, and onNewIntent relies on it already existing.
 */
package com.melsalor.cloudphone.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.base.ActivityManager;
import com.melsalor.cloudphone.bean.UpdateCloudPhoneEvent;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.ui.activity.MainActivity;
import com.melsalor.cloudphone.ui.dialog.CommonMsgDialog2;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.ToastIos;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Date;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate and reused by onNewIntent, so results from both launch paths reach the
     * same handler.
     */
    private IWXAPI api;
    private String app_id = "YOUR_WECHAT_APP_ID";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);

        api = WXAPIFactory.createWXAPI(this, app_id);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest result before handleIntent dispatches
        // it to onResp.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat need no handling here; only responses matter.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.e("onPayFinish, errCode = " + resp.errCode);
        PayResp payResp = (PayResp) resp;
        // Only pay responses are acted on; any other response type is logged and otherwise
        // ignored.
        if (resp.getType() ==  ConstantsAPI.COMMAND_PAY_BY_WX){
            // Codes other than 0, -1 and -2 match no case, so the activity stays open with nothing
            // shown.
            switch (resp.errCode){
                case 0:
                    //支付成功
                    LogUtils.e("onResp: resp.errCode = 0   支付成功");
                    // The confirm request runs asynchronously, and the dialog below is shown
                    // without waiting for its outcome.
                    confirmOrder(payResp.extData);
                    CommonMsgDialog2 commDialog = new CommonMsgDialog2(WXPayEntryActivity.this);
                    commDialog.setTitleText(getString(R.string.tips_title_str))
                            .setVisibilityForRight(true).setVisibilityForLift(false)
                            .setMsgText(getString(R.string.pay_success_msg_str))
                            .setRightBtnText(getString(R.string.back_home_page_str))
                            .setCloseDialog(view -> commDialog.dismiss())
                            .setRightBtnOnClickListener(view -> {
                                commDialog.dismiss();
                                // Other activities are closed first, then tab 2 and an
                                // UpdateCloudPhoneEvent(true) are posted for MainActivity to pick
                                // up, and only then does this activity finish.
                                ActivityManager.getInstance().finishAllExcept(MainActivity.class.getName());
                                LiveEventBus.get(Constants.SP_APP_DATA_EVENT_SHOW_TAB).post(2);
                                LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE).post(new UpdateCloudPhoneEvent(true));
                                finish();
                            });
                    // Back or an outside touch only dismisses the dialog; the activity finishes
                    // only through the right button.
                    commDialog.setCancelable(true);
                    commDialog.setCanceledOnTouchOutside(true);
                    commDialog.show();
                    break;
                case -1:
                    LogUtils.e("onResp: resp.errCode = -1  支付错误");
                    //支付失败
                    WXPayEntryActivity.this.finish();
                    break;
                case -2:    //用户取消的时候调用此处
                    LogUtils.e("onResp: resp.errCode = -2  用户取消");
                    ToastIos.getInstance().show("用户取消支付");
                    //取消支付
                    WXPayEntryActivity.this.finish();
                    break;
            }
        }
    }

    /**
     * 确认订单
     * */
    private void confirmOrder(String orderId) {
        // Handed to the request as its last argument; the listener's requestTime values are what
        // get logged.
        long time = new Date().getTime();
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        // The body holds a single key, for example orderId "123" becomes {"orderId":"123"}.
        String json = new Gson().toJson(map);

        LogUtils.e("创建订单（android）" + " confirmOrder " + json);
        // 创建订单（android）
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        try {
            // Each outcome is only logged, so the user sees the same dialog whether confirmation
            // succeeds or not.
            NewOkHttp.getOkHttp(this).request(RequestType.GET, InsHttpApi.confirmOrder(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("confirmOrder " + "=======qrsCode " + " " + qrsCode + " onStart ");
                }

                @Override
                public void onSuccess(String data, int qrsCode, long requestTime) {
                    LogUtils.e("confirmOrder " + "=======qrsCode " + " " + requestTime + " response " + data);
                }

                @Override
                public void onFailure(Message msg, int qrsCode, long requestTime) {
                    LogUtils.e("confirmOrder " + "=======qrsCode " + " " + requestTime + " onFailure " + msg.obj.toString());

                }

                @Override
                public void onError(String error, int qrsCode, long requestTime) {
                    LogUtils.e("confirmOrder " + "=======qrsCode " + " " + requestTime + " onError " + error);
                }
            }, requestBody, false, time);
        } catch (Throwable e) {
        }

    }
}
