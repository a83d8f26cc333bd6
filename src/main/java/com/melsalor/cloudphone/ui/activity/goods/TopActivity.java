/*
 * Shows a ranked list of apps from the goodsApplyList intent extra and lets the user start one on
 * a cloud phone. Tapping a row's play button stores that item in goodsApply and posts its product
 * id to the server. The reply goes through handler, which fills batongMobileList and then opens
 * the picker dialog, launches the phone screen directly, or falls back to the goods classify
 * screen. The picker returns its choice through a LiveEventBus observer registered in initView.
 * Both launch paths share mLastClickTime, so two launches within TIME_INTERVAL collapse into one.
 */
package com.melsalor.cloudphone.ui.activity.goods;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.bean.CloudPhoneGroup;
import com.melsalor.cloudphone.bean.GoodsHome;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.dialog.SelectCloudPhoneDialog;
import com.melsalor.cloudphone.ui.fragment.CloudPhoneFragment;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.AppTool;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.GlideUtils;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TopActivity extends AppActivity{
    private ToolBar toolBar;
    private RecyclerView recyclerView;
    private TextView tv_name;
    private ImageView iv_clod_phone_type;
    /**
     * Read from the intent in initData; when null or empty, no adapter is attached and the list
     * stays blank.
     */
    private List<GoodsHome.GoodsApplyListBean> goodsApplyList;
    private CommonAdapter<GoodsHome.GoodsApplyListBean> topAdapter;
    /**
     * Defaults to 0 when the extra is missing; only forwarded when the server returns no phones.
     */
    private int goodsTypeId;
    /**
     * Set when a play button is tapped and read when a phone is launched; both launch paths check
     * it with ValueUtils.isNotEmpty first.
     */
    private GoodsHome.GoodsApplyListBean goodsApply;
    /**
     * Product id of the last successful query, stored in onSuccess before the handler runs.
     */
    private String productId;

    /**
     * Never reassigned: the handler clears and refills it, and the same list object is handed to
     * the picker dialog, so the picker's positions refer to this list.
     */
    private List<CloudPhoneGroup.BatongMobileListBean> batongMobileList = new ArrayList<>();




    @Override
    protected int getLayoutId() {
        return R.layout.activity_top;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool);
        tv_name = findViewById(R.id.tv_name);
        iv_clod_phone_type = findViewById(R.id.iv_clod_phone_type);
        recyclerView = findViewById(R.id.recyclerView);

        // Registered once here, before any picker can be shown.
        initLiveEventBus();
    }
    private void initLiveEventBus() {

        // The picker posts the chosen index under this key. The "_top_cloud_phone" suffix matches
        // the tag given to the dialog. The observer is bound to this activity's lifecycle.
        LiveEventBus
                .get(Constants.SP_APP_DATA_EVENT_CLOUD_PHONE_ITEM + "_top_cloud_phone", Integer.class)
                .observe(this, event -> {
                    LogUtils.e("event = " + String.valueOf(event));
                    // Clears every entry's selection flag before the chosen one is looked up.
                    for(CloudPhoneGroup.BatongMobileListBean mobileListBean : batongMobileList){
                        mobileListBean.setSelect(false);
                    }

                    // event is the position chosen in the picker and indexes batongMobileList as
                    // last filled by the handler.
                    CloudPhoneGroup.BatongMobileListBean mobileListBean = batongMobileList.get(event);
                    if(ValueUtils.isNotEmpty(mobileListBean)
                            && ValueUtils.isNotEmpty(goodsApply)){
                        long currentTime = System.currentTimeMillis();
                        // Debounce: with a launch recorded at 5000 ms, an event at 5800 ms (800 ms
                        // later) is ignored and one at 6100 ms launches. The first launch always
                        // passes because mLastClickTime starts at 0.
                        if (currentTime - mLastClickTime > TIME_INTERVAL) {
                            // cloudType is a static field on CloudPhoneFragment, so this value is
                            // visible to the rest of the process before the phone screen opens.
                            CloudPhoneFragment.cloudType = "zijie";
                            ActivityOperateManager.getInstance().startVePhoneActivity(this, mobileListBean.getPodId(), goodsApply.getProductId(), goodsApply.getFileUid(), Constants.ROUND_ID, Constants.USER_ID);
                            mLastClickTime = currentTime;
                        }
                    }
                });
    }

    @Override
    protected void iniEvent() {
        // The toolbar's left icon finishes the activity.
        toolBar.setLeftIvClick(view -> finish());

    }

    @Override
    protected void initData() {
        try {
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable e) {
            LogUtils.e("bt_Throwable_Error: "+ ExceptionTool.getExceptionDetail(e));
        }
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);

        goodsApplyList = (List<GoodsHome.GoodsApplyListBean>) getIntent().getSerializableExtra("goodsApplyList");
        goodsTypeId = getIntent().getIntExtra("goodsTypeId", 0);

        String groupImageFoot = getIntent().getStringExtra("groupImageFoot");
        if(ValueUtils.isStrNotEmpty(groupImageFoot)){
            GlideUtils.showCirBgImageTwo(this, iv_clod_phone_type, groupImageFoot);
        }

        String groupDesc = getIntent().getStringExtra("groupDesc");
        if(ValueUtils.isStrNotEmpty(groupDesc)){
            tv_name.setText(groupDesc);
        }

        if(ValueUtils.isListNotEmpty(goodsApplyList)){
            topAdapter = new CommonAdapter<GoodsHome.GoodsApplyListBean>(this, R.layout.layout_top_list_item, goodsApplyList) {
                @SuppressLint("SetTextI18n")
                @Override
                protected void convert(ViewHolder holder, GoodsHome.GoodsApplyListBean goodsApplyListBean, int position) {
                    ImageView iv_top = holder.getView(R.id.iv_top);
                    TextView tv_top = holder.getView(R.id.tv_top);
                    ImageView iv_logo = holder.getView(R.id.iv_logo);
                    TextView tv_name = holder.getView(R.id.tv_name);
                    TextView tv_size = holder.getView(R.id.tv_size);
                    TextView tv_content = holder.getView(R.id.tv_content);
                    TextView tv_play = holder.getView(R.id.tv_play);

                    GlideUtils.showCirBgImageTwo(TopActivity.this, iv_logo, goodsApplyListBean.getImgPath());
                    tv_name.setText(goodsApplyListBean.getApplyName());

                    if(ValueUtils.isStrNotEmpty(goodsApplyListBean.getApplySize())){
                        // Size is shown only when present: the string is parsed as a long and
                        // formatted by AppTool; otherwise the view's text is left unchanged.
                        tv_size.setText(AppTool.getNetFileSizeDescription(Long.parseLong(goodsApplyListBean.getApplySize())));
                    }
                    if(ValueUtils.isStrNotEmpty(goodsApplyListBean.getApplyTag())){
                        tv_content.setText(goodsApplyListBean.getApplyTag());
                    }

                    // Ranks are 1-based: positions 0 to 2 show medal images and later positions
                    // show text, for example position 3 shows 4.
                    if(position < 3){
                        iv_top.setVisibility(View.VISIBLE);
                        tv_top.setVisibility(View.GONE);
                        switch (position){
                            case 0:
                                iv_top.setImageResource(R.mipmap.icon_top_one);
                                break;
                            case 1:
                                iv_top.setImageResource(R.mipmap.icon_top_two);
                                break;
                            case 2:
                                iv_top.setImageResource(R.mipmap.icon_top_three);
                                break;
                        }
                    }else{
                        iv_top.setVisibility(View.GONE);
                        tv_top.setVisibility(View.VISIBLE);
                        tv_top.setText((position+1)+"");
                    }

                    // The listener is replaced on every bind, so it always refers to the item
                    // currently in this row; goodsApply is set before the query so the later
                    // launch uses this item.
                    tv_play.setOnClickListener(v -> {
                        goodsApply = goodsApplyListBean;
                        queryMobileByApp(goodsApplyListBean.getProductId());
                    });
                }
            };

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(topAdapter);
        }
    }

    /**
     * 根据商品编号获取云机列表
     * @param productId
     */
    private void queryMobileByApp(String productId) {
        // The current time in milliseconds is passed as the last request argument; the callbacks
        // log the codes they receive.
        long code = new Date().getTime();
        Map<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        Gson gson = new Gson();
        // With productId P1 the body becomes {"productId":"P1"}.
        String jsonStr = gson.toJson(map);
        LogUtils.e("获取云机列表 queryMobileByApp "+jsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        try {
            NewOkHttp.getOkHttp(this).request(RequestType.POST, InsHttpApi.queryMobileByApp(), new ResDataListener() {

                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("queryMobileByApp =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String response, int qrsCode, long curCode) {
                    LogUtils.e("queryMobileByApp =======qrsCode  " + curCode + " response " + response);
                    hideDialog();
                    // Saved here so the handler's empty-result branch can forward this id to the
                    // goods classify screen.
                    TopActivity.this.productId = productId;

                    // Parsing and navigation run in handler rather than inside this callback.
                    Message message = new Message();
                    message.what = 1;
                    message.obj = response;
                    handler.sendMessage(message);
                }

                @Override
                public void onFailure(Message response, int qrsCode, long curCode) {
                    // Failure only closes the progress dialog; unlike onError, no message is shown
                    // to the user.
                    LogUtils.e("queryMobileByApp =======qrsCode  " + curCode + " onFailure " + response.obj.toString());

                    hideDialog();

                }

                @Override
                public void onError(String error, int qrsCode, long curCode) {
                    LogUtils.e("queryMobileByApp =======qrsCode  " + curCode + " onError " + error);
                    hideDialog();
                    showErrorToast(error);
                }
            }, body, false, code);
        } catch (Throwable e) {

        }

    }

    /**
     * Built with the activity instance, so it uses the looper of the constructing thread. Only
     * what 1 is handled, and returning false leaves the message unconsumed by this callback.
     */
    private Handler handler = new Handler(message -> {
        if(message.what == 1){
            String response = (String) message.obj;
            // The reply is expected to be a JSON array of phone objects.
            List<CloudPhoneGroup.BatongMobileListBean> pad_device_info_list = JSON.parseArray(response, CloudPhoneGroup.BatongMobileListBean.class);

            if(ValueUtils.isListNotEmpty(pad_device_info_list)){
                batongMobileList.clear();
                batongMobileList.addAll(pad_device_info_list);

                if(ValueUtils.isListNotEmpty(batongMobileList)){
                    // Several phones open the picker; exactly one is launched directly, with the
                    // same debounce as the picker path.
                    if(batongMobileList.size() > 1){
                        showSelectCloudPhoneDialog();
                    }else{
                        CloudPhoneGroup.BatongMobileListBean mobileListBean = batongMobileList.get(0);
                        if(ValueUtils.isNotEmpty(mobileListBean)
                                && ValueUtils.isNotEmpty(goodsApply)){
                            long currentTime = System.currentTimeMillis();
                            // Inside the lambda, this is the activity, so this reads the same
                            // field the picker observer updates.
                            if (currentTime - this.mLastClickTime > TIME_INTERVAL) {
                                CloudPhoneFragment.cloudType = "zijie";
                                ActivityOperateManager.getInstance().startVePhoneActivity(this, mobileListBean.getPodId(), goodsApply.getProductId(), goodsApply.getFileUid(), Constants.ROUND_ID, Constants.USER_ID);
                                mLastClickTime = currentTime;
                            }
                        }
                    }
                }
            }else{
                // Reached when the parsed list is null or empty: the user goes to the goods
                // classify screen with goodsTypeId and the productId saved in onSuccess.
                ActivityOperateManager.getInstance().startGoodsClassifyActivity(this, goodsTypeId,  productId);
            }
        }
        return false;
    });

    /**
     * Minimum gap in milliseconds between two phone launches, shared by the picker observer and
     * the handler.
     */
    public static final long TIME_INTERVAL = 1000L;
    // 最近一次点击的时间
    private long mLastClickTime = 0L;
    /**
     * 选择云手机的对话框
     */
    private void showSelectCloudPhoneDialog(){

        SelectCloudPhoneDialog selectCloudPhoneDialog = new SelectCloudPhoneDialog(this, Constants.APP_DATA_SINGLE, "top_cloud_phone" ,batongMobileList);
        selectCloudPhoneDialog.setTitleText(getResources().getString(R.string.select_cloud_phone_str))
                .setVisibilityForRight(false)
                .setVisibilityForLift(false)
                .setCloseDialog(v -> {
                    selectCloudPhoneDialog.dismiss();
                });
        // updData receives the same batongMobileList instance that was passed to the constructor.
        selectCloudPhoneDialog.updData(batongMobileList);
        // Back and a tap outside dismiss the picker, as does its close action.
        selectCloudPhoneDialog.setCancelable(true);
        selectCloudPhoneDialog.setCanceledOnTouchOutside(true);
        selectCloudPhoneDialog.show();
    }


    @Override
    public TitleBar getTitleBar() {
        // The header is the ToolBar found in initView, so no TitleBar is provided.
        return null;
    }
}
