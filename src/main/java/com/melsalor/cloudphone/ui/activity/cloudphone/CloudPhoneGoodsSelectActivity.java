/*
 * Lets the user pick a renewal package for a cloud device passed in through the intent, or switch
 * to a tab that opens activation-code entry. initData shows the pay tab and reads the device list.
 * When the list and the login token are both present, it requests the goods for the first device's
 * pod ID. The network success callback posts the raw JSON to the main-thread handler, which fills
 * renewGoodsList, preselects its first entry and builds the list adapter. Row taps move the single
 * selection and keep renew, the total price and the background in step, and tv_go packs them with
 * the first device's pod ID into a PayOrderInfo for the payment screen.
 */
package com.melsalor.cloudphone.ui.activity.cloudphone;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.bean.PayOrderInfo;
import com.melsalor.cloudphone.bean.RenewCloudPhone;
import com.melsalor.cloudphone.bean.RenewGoods;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.activity.activation.ActivationCodePhoneLongTimeActivity;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 云设备续费购买套餐
 */
public class CloudPhoneGoodsSelectActivity extends AppActivity {
    private ToolBar toolBar;
    private View view_bg;
    /**
     * ll_pay and ll_code are the two tab headers; ll_renew holds the package list and total price
     * and is visible only on the pay tab.
     */
    private LinearLayout ll_pay,ll_code,ll_renew;
    private TextView tv_pay,tv_code,tv_title,tv_total_price,tv_go;
    /**
     * Underline bars for the pay and code tabs; each tab handler and initData show one and hide
     * the other.
     */
    private View view_pay,view_code;
    private RecyclerView recyclerView_usage_duration;
    /**
     * Entry row visible only on the code tab; tapping it opens
     * ActivationCodePhoneLongTimeActivity.
     */
    private RelativeLayout rl_new_cloud_phone_long_time;

    private CommonAdapter<RenewGoods> usageDurationListAdapter;

    /**
     * Backing list shared by reference with the adapter, so it is cleared and refilled in place
     * rather than replaced; the selected flag on its items decides which row is highlighted.
     */
    private List<RenewGoods> renewGoodsList = new ArrayList<>();
    /**
     * Devices received from the previous screen; only the first entry is used, for the title, the
     * goods request and the order's pod ID.
     */
    private List<RenewCloudPhone> cloudPhoneInfoList;

    /**
     * Currently chosen package: set to the first item when a list loads and to the tapped row
     * afterwards. It stays null until a non-empty goods list arrives, and in that case tv_go
     * builds an order with no goods fields.
     */
    private RenewGoods renew;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_phone_goods_select;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool);
        view_bg = findViewById(R.id.view_bg);
        ll_pay = findViewById(R.id.ll_pay);
        tv_pay = findViewById(R.id.tv_pay);
        view_pay = findViewById(R.id.view_pay);
        ll_code = findViewById(R.id.ll_code);
        tv_code = findViewById(R.id.tv_code);
        view_code = findViewById(R.id.view_code);
        ll_renew = findViewById(R.id.ll_renew);
        tv_title = findViewById(R.id.tv_title);
        recyclerView_usage_duration = findViewById(R.id.recyclerView_usage_duration);
        tv_total_price = findViewById(R.id.tv_total_price);
        tv_go = findViewById(R.id.tv_go);
        rl_new_cloud_phone_long_time = findViewById(R.id.rl_new_cloud_phone_long_time);
    }

    @Override
    protected void iniEvent() {
        // Pay tab: shows the package list, hides the activation-code row and moves the accent
        // colour and underline to the pay header, the same state initData sets at start.
        ll_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_renew.setVisibility(View.VISIBLE);
                rl_new_cloud_phone_long_time.setVisibility(View.GONE);
                view_pay.setVisibility(View.VISIBLE);
                view_code.setVisibility(View.GONE);
                tv_pay.setTextColor(Color.parseColor("#0176FE"));
                tv_code.setTextColor(getResources().getColor(R.color.black));
            }
        });
        // Code tab: the inverse of the pay tab, hiding the package list and total price and
        // showing the activation-code entry row.
        ll_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_renew.setVisibility(View.GONE);
                rl_new_cloud_phone_long_time.setVisibility(View.VISIBLE);
                view_pay.setVisibility(View.GONE);
                view_code.setVisibility(View.VISIBLE);
                tv_pay.setTextColor(getResources().getColor(R.color.black));
                tv_code.setTextColor(Color.parseColor("#0176FE"));
            }
        });
        tv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goods type 2 and a quantity of one are fixed for every order built here; id,
                // duration title, price, type, group and both images are copied only when a
                // package has been selected.
                PayOrderInfo payOrderInfo = new PayOrderInfo();
                payOrderInfo.setPayGoodsType(2);
                payOrderInfo.setNum(1);
                if(ValueUtils.isNotEmpty(renew)){
                    payOrderInfo.setGoodsId(renew.getId());
                    payOrderInfo.setDuration(renew.getTitle());
                    payOrderInfo.setPrice(renew.getGoodsPrice());
                    payOrderInfo.setProduct(renew.getTypeName());
                    payOrderInfo.setVersion(renew.getGroupName());
                    payOrderInfo.setVersionImage(renew.getImagePath());
                    payOrderInfo.setBackageImage(renew.getBackageImage());
                }
                // Reads the first device without a check, so this click relies on initData having
                // received at least one device; with several devices, the others are not put in
                // the order.
                payOrderInfo.setPodId(cloudPhoneInfoList.get(0).getPodId());
                ActivityOperateManager.getInstance().startPayOrderActivity(CloudPhoneGoodsSelectActivity.this,payOrderInfo);
            }
        });
        toolBar.setLeftIvClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_new_cloud_phone_long_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityOperateManager.getInstance().startActivity(CloudPhoneGoodsSelectActivity.this, ActivationCodePhoneLongTimeActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        try {
            // Keyboard hiding is best effort; any Throwable is only logged so the rest of the
            // setup still runs.
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable err) {
            LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(err));
        }
        // Starts on the pay tab, matching what a tap on ll_pay produces.
        ll_renew.setVisibility(View.VISIBLE);
        rl_new_cloud_phone_long_time.setVisibility(View.GONE);
        view_pay.setVisibility(View.VISIBLE);
        view_code.setVisibility(View.GONE);
        tv_pay.setTextColor(Color.parseColor("#0176FE"));
        tv_code.setTextColor(getResources().getColor(R.color.black));
        StatusBarUtil.setTranslucentForImageView(CloudPhoneGoodsSelectActivity.this, 0, toolBar);
        StatusBarUtil.setLightMode(CloudPhoneGoodsSelectActivity.this);

        // The extra is cast to a device list without a type check. Nothing is requested and the
        // title stays unset unless the list has at least one device and a login token exists. For
        // two devices, only the first one's name and pod ID appear in the title, e.g.
        // "name(podId)", and only its goods are fetched.
        cloudPhoneInfoList = (List<RenewCloudPhone>) getIntent().getSerializableExtra("cloudPhoneInfoList");
        if (ValueUtils.isListNotEmpty(cloudPhoneInfoList)&&ValueUtils.isStrNotEmpty(CloudPhoneApplication.getUserToken())){
            tv_title.setText(cloudPhoneInfoList.get(0).getName() + "(" + cloudPhoneInfoList.get(0).getPodId() + ")");
            getGoodsListByMobile(cloudPhoneInfoList.get(0).getPodId());
        }
    }

    /**
     * 通过云机获取商品列表
     */
    private void getGoodsListByMobile(String podId) {
        // The start time goes to the HTTP helper along with the request; the empty params map
        // serialises with Gson to an empty JSON object, which is passed as the body of this GET
        // call.
        long currentStart = new Date().getTime();
        Map<String, Object> params = new HashMap<>();
        String requestUrl = InsHttpApi.getGoodsListByMobile(podId);
        String jsonStr = new Gson().toJson(params);
        LogUtils.e("通过云机获取商品列表 getGoodsListByMobile " + jsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        try {
            // The loading dialog opened in onStart is closed in each of the success, failure and
            // error callbacks; only onError shows a toast, tagged with a fixed error code.
            NewOkHttp.getOkHttp(this).request(RequestType.GET, requestUrl, new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    String msg = "getGoodsListByMobile =======qrsCode  " + qrsCode + " onStart ";
                    LogUtils.e(msg);
                    showDialog();
                }

                @Override
                public void onSuccess(String response, int qrsCode, long qrsData) {
                    String msg = "getGoodsListByMobile =======qrsCode  " + qrsData + " response " + response;
                    LogUtils.e(msg);
                    hideDialog();
                    // The response is not parsed here; it is handed to the handler as message 1,
                    // so parsing and every view update run on the main thread the handler was
                    // created on.
                    Message message = new Message();
                    message.what = 1;
                    message.obj = response;
                    handler.sendMessage(message);
                }

                @Override
                public void onFailure(Message msg, int qrsCode, long qrsData) {
                    String toastMsg = "getGoodsListByMobile =======qrsCode  " + qrsData + " onFailure " + msg.obj.toString();
                    LogUtils.e(toastMsg);
                    hideDialog();
                }

                @Override
                public void onError(String msg, int qrsCode, long qrsData) {
                    String toastMsg = "getGoodsListByMobile =======qrsCode  " + qrsData + " onError " + msg;
                    LogUtils.e(toastMsg);
                    hideDialog();
                    showErrorToast("ERR:【10009】" + msg);
                }
            }, body, false, currentStart);
        } catch (Throwable err) {
        }
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                // Expects a JSON array of packages; a null or empty result leaves the previous
                // list, selection, price and adapter untouched.
                List<RenewGoods>  tempGoodsList = JSON.parseArray((String) msg.obj, RenewGoods.class);
                if (ValueUtils.isListNotEmpty(tempGoodsList)) {
                    renewGoodsList.clear();
                    renewGoodsList.addAll(tempGoodsList);
                    // The first package becomes the default: it is stored in renew, flagged so its
                    // row is highlighted, and its price shown as the total, e.g. a first price of
                    // 30.0 displays as "30.0" because the Double is concatenated with an empty
                    // string.
                    renew = renewGoodsList.get(0);
                    renewGoodsList.get(0).setSelected(true);
                    tv_total_price.setText(renewGoodsList.get(0).getGoodsPrice()+"");
                    // The background is loaded into a custom target and set on view_bg once ready;
                    // onLoadCleared does nothing, so the last image stays in place.
                    Glide.with(CloudPhoneGoodsSelectActivity.this).load(renewGoodsList.get(0).getBackageImage()).into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            view_bg.setBackground(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });

                    // A new adapter is created on every successful load, always wrapping the same
                    // renewGoodsList.
                    usageDurationListAdapter = new CommonAdapter<RenewGoods>(CloudPhoneGoodsSelectActivity.this, R.layout.layout_goods_usage_duration_list_item_new, renewGoodsList) {
                        @Override
                        protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder viewHolder, RenewGoods item, int position) {
                            View item_view = viewHolder.getConvertView();
                            LinearLayout ll_goods_usage_duration = viewHolder.getView(R.id.ll_goods_usage_duration);
                            TextView tv_goodsName = viewHolder.getView(R.id.tv_goodsName);
                            TextView tv_goodsPrice = viewHolder.getView(R.id.tv_goodsPrice_num);
                            TextView tv_goodsSalePrice = viewHolder.getView(R.id.tv_goodsSalePrice);
                            // Each row renders purely from its item's selected flag, so a change
                            // of selection only needs the flags updated and a rebind.
                            boolean selected = item.getSelected();
                            String goodsName = item.getTitle();
                            Double goodsPrice = item.getGoodsPrice();

                            tv_goodsName.setText(goodsName);
                            tv_goodsPrice.setText(""+goodsPrice);
                            // Second line shows the per-day price with a yuan-per-day unit, next
                            // to the full package price.
                            tv_goodsSalePrice.setText(item.getGoodsPriceDay()+"元/天");
                            if (selected) {
                                //选中
                                ll_goods_usage_duration.setBackground(getDrawable(R.mipmap.renew_item_bg));
                            } else {
                                ll_goods_usage_duration.setBackground(getDrawable(R.mipmap.renew_item_normal_bg));
                            }

                            // The listener is rebound on every bind, so the captured position
                            // matches the row's index after each notifyDataSetChanged.
                            item_view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Clears every flag before setting the tapped one, keeping a
                                    // single selection; renew, the total price and the background
                                    // then follow the tapped row, and notifyDataSetChanged redraws
                                    // all rows so the old highlight goes away.
                                    renewGoodsList.forEach(list -> list.setSelected(false));
                                    renew = renewGoodsList.get(position);
                                    renewGoodsList.get(position).setSelected(true);
                                    tv_total_price.setText(renewGoodsList.get(position).getGoodsPrice()+"");
                                    Glide.with(CloudPhoneGoodsSelectActivity.this).load(item.getBackageImage()).into(new CustomTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            view_bg.setBackground(resource);
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {
                                        }
                                    });

                                    notifyDataSetChanged();
                                }
                            });
                        }
                    };
                    LinearLayoutManager linearLayoutManagerStartApp = new LinearLayoutManager(CloudPhoneGoodsSelectActivity.this);
                    recyclerView_usage_duration.setLayoutManager(linearLayoutManagerStartApp);
                    recyclerView_usage_duration.setAdapter(usageDurationListAdapter);
                }
            }
            // Returning false lets the Handler's own handleMessage run after this callback as
            // well.
            return false;
        }
    });

}
