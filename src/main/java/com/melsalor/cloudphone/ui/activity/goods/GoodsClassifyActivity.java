/*
 * Runs a purchase screen: the user picks a goods group, then a type within that group, then a
 * usage-duration package, and then starts payment. initData picks one of two network requests
 * based on the user channel. Each request's success callback posts the raw JSON to the main-thread
 * handler, which parses it and rebuilds the lists. Message 1 carries the group list and leads,
 * through updateCustomization, to a package request whose reply arrives as message 2 and is passed
 * to UpdateUsageDuration. The "jianshe" channel skips groups and types, because its reply is
 * posted directly as message 2. The current selections are kept in fields that the buy button
 * reads to build the order.
 */
package com.melsalor.cloudphone.ui.activity.goods;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.melsalor.cloudphone.bean.Goods;
import com.melsalor.cloudphone.bean.GoodsSetMeal;
import com.melsalor.cloudphone.bean.PayOrderInfo;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.GlideUtils;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.SPTool;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 商品分类列表
 */
public class GoodsClassifyActivity extends AppActivity {

    private ToolBar toolBar;
    private TextView tv_title;
    private View view_bg;
    private ImageView iv_back;

    private RecyclerView classify_recyclerView;
    /**
     * Backs classifyAdapter. Message 1 clears and refills this list in place, and the click
     * handlers index into it by adapter position.
     */
    private List<Goods> goodsList = new ArrayList<>();
    private CommonAdapter<Goods> classifyAdapter;

    private LinearLayout ll_customization;
    private TextView tv_version;
    private RecyclerView customization_recyclerView;
    private CommonAdapter<Goods.TypeVosBean> customizationAdapter;

    private TextView tv_goods_pay_agreement;
    private RecyclerView duration_recyclerView;
    private CommonAdapter<GoodsSetMeal.UsageDurationListBean> usageDurationAdapter;

    private LinearLayout ll_config;
    private RecyclerView config_recyclerView;
    private CommonAdapter<GoodsSetMeal.GoodsConfigListBean> configAdapter;

    private LinearLayout ll_apply;
    private RecyclerView apply_recyclerView;
    private CommonAdapter<GoodsSetMeal.GoodsAppplyListBean> applyAdapter;

    private LinearLayout ll_no_config;

    private LinearLayout ll_custom;
    private ImageView iv_hot_machine;

    private TextView tv_goodsPrice;
    private TextView tv_discounted;
    private TextView tv_promptly_buy;
    private LinearLayout ll_promptly;
    private LinearLayout ll_duration;

    /**
     * Set only in UpdateUsageDuration, first to the leading package and then on each tap. While it
     * is null, the buy button shows a toast instead of starting payment.
     */
    private GoodsSetMeal.UsageDurationListBean usageDurationListBean;//选中购买的
    /**
     * Type id sent to getGoodsSetMealList. updateCustomization sets it from the pre-selected type,
     * and each type tap sets it again.
     */
    private Integer customizationVersion;//商品id
    /**
     * Comes from the intent extra "productId". When it is non-empty, updateCustomization
     * pre-selects the type whose productId equals it.
     */
    private String productId;//商品productId
    /**
     * Set alongside customizationVersion. It stays null on the jianshe path, where
     * updateCustomization never runs.
     */
    private String customizationVersionName;//商品类型名称
    /**
     * Read once in initData. "douyin" changes the title. "jianshe" switches to the channel request
     * and to the ll_no_config handling in UpdateUsageDuration.
     */
    private String userChannel;


    /**
     * Read from the intent extra "id" with a default of 0. Message 1 pre-selects the first group
     * whose id equals it, or otherwise the first group.
     */
    private int id;//商品类型id

    /**
     * Set by message 1 and by each group tap. The buy button takes the version name, version image
     * and background image from it. On the jianshe path it stays null, so the order gets none of
     * these.
     */
    private Goods goodsPay;//选中

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_classify;
    }

    /**
     * Looks up each view field by id. The other methods of this class use these fields without
     * null checks.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = (ToolBar) findViewById(R.id.tool);
        tv_title = (TextView) findViewById(R.id.tv_title);
        view_bg = (View) findViewById(R.id.view_bg);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        classify_recyclerView = (RecyclerView) findViewById(R.id.classify_recyclerView);
        tv_version = (TextView) findViewById(R.id.tv_version);
        customization_recyclerView = (RecyclerView) findViewById(R.id.customization_recyclerView);
        duration_recyclerView = (RecyclerView) findViewById(R.id.duration_recyclerView);
        tv_goods_pay_agreement = (TextView) findViewById(R.id.tv_goods_pay_agreement);
        ll_config = (LinearLayout) findViewById(R.id.ll_config);
        config_recyclerView = (RecyclerView) findViewById(R.id.config_recyclerView);
        ll_apply = (LinearLayout) findViewById(R.id.ll_apply);
        apply_recyclerView = (RecyclerView) findViewById(R.id.apply_recyclerView);
        ll_no_config = (LinearLayout) findViewById(R.id.ll_no_config);
        ll_custom = (LinearLayout) findViewById(R.id.ll_custom);
        iv_hot_machine = (ImageView) findViewById(R.id.iv_hot_machine);
        tv_goodsPrice = (TextView) findViewById(R.id.tv_goodsPrice);
        tv_discounted = (TextView) findViewById(R.id.tv_discounted);
        tv_promptly_buy = (TextView) findViewById(R.id.tv_promptly_buy);
        ll_promptly = (LinearLayout) findViewById(R.id.ll_promptly);
        ll_customization = (LinearLayout) findViewById(R.id.ll_customization);
        ll_duration = (LinearLayout) findViewById(R.id.ll_duration);
    }

    /**
     * Wires the back arrow, which closes the screen, and the buy button.
     */
    @Override
    protected void iniEvent() {
        iv_back.setOnClickListener(v -> {
            finish();
        });
        // Builds a PayOrderInfo from the current package, type and group selections and opens the
        // payment screen with it.
        tv_promptly_buy.setOnClickListener(v -> {
            if (usageDurationListBean == null) {
                ToastIos.getInstance().show("没有可创建的云机");
                return;
            }
            //启动支付
            PayOrderInfo payOrderInfo = new PayOrderInfo();
            // A package whose goodsType, after trimming, is "2" gets setXuFei(true). A null
            // goodsType would throw a NullPointerException here.
            if (usageDurationListBean.getGoodsType().trim().equals("2")) {
                payOrderInfo.setXuFei(true);
            }
            // Every order from this screen uses pay goods type 1 and quantity 1.
            payOrderInfo.setPayGoodsType(1);

            payOrderInfo.setNum(1);//支付数量1

            if (ValueUtils.isNotEmpty(usageDurationListBean)) {
                // The goods id, the package title (used as the duration) and the package price all
                // come from the selected package.
                payOrderInfo.setGoodsId(usageDurationListBean.getGoodsId());//商品id
                payOrderInfo.setDuration(usageDurationListBean.getTitle());//时长  title
                payOrderInfo.setPrice(usageDurationListBean.getGoodsPrice());//价格
            }
            if (ValueUtils.isStrNotEmpty(customizationVersionName)) {
                payOrderInfo.setProduct(customizationVersionName);//product
            }
            if (ValueUtils.isNotEmpty(goodsPay)) {
                payOrderInfo.setVersion(goodsPay.getGoodsGroupName());//版本
                payOrderInfo.setVersionImage(goodsPay.getImagePath());//版本图
                payOrderInfo.setBackageImage(goodsPay.getBackageImage());//背景图
            }
            ActivityOperateManager.getInstance().startPayOrderActivity(GoodsClassifyActivity.this, payOrderInfo);
        });
    }

    /**
     * Sets up the system bars, reads the intent extras, starts the first request according to the
     * channel, and fills the agreement text.
     */
    @Override
    protected void initData() {
        // A failure to hide the keyboard is only logged, so it cannot stop the data loading below.
        try {
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable e) {
            LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
        }
        // An alpha of 0 makes the status bar fully transparent, and toolBar is the view offset
        // below it.
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);

        id = getIntent().getIntExtra("id", 0);
        productId = getIntent().getStringExtra("productId");

        userChannel = CloudPhoneApplication.getUserChannel();

        // userChannel is compared with equals, so a null channel would throw here.
        if (userChannel.equals("douyin")) {
            tv_title.setText("创建");
        }

        // "jianshe" users get one package set for their channel. Every other channel loads the
        // group list first.
        if (userChannel.equals("jianshe")) {
            getGoodsInfoByChannel();
        } else {
            getGoodsGroupList();
        }
        // The agreement text does not depend on any response, so it is set straight away.
        updateGoodsPayAgreement();
    }


    /**
     * 商品-获取商品分类列表
     */
    private void getGoodsGroupList() {
        // The current time in milliseconds is passed as the request id. The callbacks receive it
        // back as id and only log it.
        long qrsCode = new Date().getTime();
        HashMap<String, Object> hashMap = new HashMap<>();
        // Gson turns the empty map into "{}". That body goes out with a GET request, and what
        // happens to it is left to NewOkHttp.
        String jsonStr = new Gson().toJson(hashMap);
        LogUtils.e("获取商品分类列表 getGoodsGroupList " + jsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        try {
            NewOkHttp.getOkHttp(this).request(RequestType.GET, InsHttpApi.getGoodsGroupList(), new ResDataListener() {
                @Override
                public void onStart(long id) {
                    LogUtils.e("getGoodsGroupList =======qrsCode  " + id + " onStart ");
                }

                @Override
                public void onSuccess(String response, int code, long id) {
                    // The response is not parsed here. It is sent to handler as message 1, so
                    // parsing and view updates run on the thread that owns handler.
                    LogUtils.e("getGoodsGroupList =======qrsCode  " + id + " response " + response);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = response;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailure(Message msg, int code, long id) {
                    Object object = msg.obj;
                    LogUtils.e("getGoodsGroupList =======qrsCode  " + id + " onFailure " + object.toString());
                }

                @Override
                public void onError(String responseString, int code, long id) {
                    LogUtils.e("getGoodsGroupList =======qrsCode  " + id + " onError " + responseString);
                    // The error toast carries code 10019, which sets this request apart from the
                    // package request (10020) and the channel request (10021).
                    showErrorToast("ERR:【10019】" + responseString);
                }
            }, body, false, qrsCode);
        } catch (Throwable e) {
        }
    }

    /**
     * 商品-获取商品详情(包含商品套餐)
     */
    private void getGoodsSetMealList(Integer id) {
        // Loads the packages, configuration items and apps for one type id. It follows the same
        // request pattern as getGoodsGroupList and is called for the pre-selected type and again
        // on each type tap.
        long qrsCode = new Date().getTime();
        HashMap<String, Object> hashMap = new HashMap<>();
        String jsonStr = new Gson().toJson(hashMap);
        LogUtils.e("获取商品套餐列表 getGoodsSetMealList " + jsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        try {
            // The method's id is the type id that InsHttpApi builds into the URL. Inside the
            // callbacks, the parameter named id shadows it and holds the request id.
            NewOkHttp.getOkHttp(this).request(RequestType.GET, InsHttpApi.getGoodsSetMealList(id), new ResDataListener() {
                @Override
                public void onStart(long id) {
                    LogUtils.e("getGoodsSetMealList =======qrsCode  " + id + " onStart ");
                }

                @Override
                public void onSuccess(String response, int code, long id) {
                    LogUtils.e("getGoodsGroupList =======qrsCode  " + id + " response " + response);
                    Message msg = new Message();
                    // Message 2 is parsed as a GoodsSetMeal. Nothing links a reply to the type
                    // that was tapped, so each message 2 simply replaces the package sections.
                    msg.what = 2;
                    msg.obj = response;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailure(Message msg, int code, long id) {
                    Object object = msg.obj;
                    LogUtils.e("getGoodsSetMealList =======qrsCode  " + id + " onFailure " + object.toString());
                }

                @Override
                public void onError(String responseString, int code, long id) {
                    LogUtils.e("getGoodsSetMealList =======qrsCode  " + id + " onError " + responseString);
                    // Code 10020 marks a failure of the package request.
                    showErrorToast("ERR:【10020】" + responseString);
                }
            }, body, false, qrsCode);
        } catch (Throwable e) {
        }
    }

    /**
     * 根据渠道获取商品信息
     */
    private void getGoodsInfoByChannel() {
        // Fetches the package set for the user's channel, with no group or type selected.
        long qrsCode = new Date().getTime();
        HashMap<String, Object> hashMap = new HashMap<>();
        String jsonStr = new Gson().toJson(hashMap);
        LogUtils.e("获取建设商品列表 getGoodsInfoByChannel " + jsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        try {
            NewOkHttp.getOkHttp(this).request(RequestType.GET, InsHttpApi.getGoodsInfoByChannel(), new ResDataListener() {
                @Override
                public void onStart(long id) {
                    LogUtils.e("getGoodsInfoByChannel =======qrsCode  " + id + " onStart ");
                }

                @Override
                public void onSuccess(String response, int code, long id) {
                    LogUtils.e("getGoodsInfoByChannel =======qrsCode  " + id + " response " + response);
                    Message msg = new Message();
                    // Uses message 2 like the package request, so the reply must have
                    // GoodsSetMeal's shape and goes directly to UpdateUsageDuration. The group and
                    // type sections are never filled on this path.
                    msg.what = 2;
                    msg.obj = response;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailure(Message msg, int code, long id) {
                    Object object = msg.obj;
                    LogUtils.e("getGoodsInfoByChannel =======qrsCode  " + id + " onFailure " + object.toString());
                }

                @Override
                public void onError(String responseString, int code, long id) {
                    LogUtils.e("getGoodsInfoByChannel =======qrsCode  " + id + " onError " + responseString);
                    // Code 10021 marks a failure of the channel request.
                    showErrorToast("ERR:【10021】" + responseString);
                }
            }, body, false, qrsCode);
        } catch (Throwable e) {
        }
    }

    /**
     * Shows the type chips of the selected group, pre-selects one and requests its packages;
     * colorC is the group colour for the selected chip. With a null or empty list, it hides the
     * type, no-config, duration and buy sections and makes no request, so usageDurationListBean
     * keeps its previous value.
     */
    private void updateCustomization(List<Goods.TypeVosBean> typeVos, String colorC) {
        if (ValueUtils.isListNotEmpty(typeVos)) {
            ll_customization.setVisibility(View.VISIBLE);
            ll_no_config.setVisibility(View.VISIBLE);
            ll_promptly.setVisibility(View.VISIBLE);
            ll_duration.setVisibility(View.VISIBLE);
            customization_recyclerView.setVisibility(View.VISIBLE);

            // The default is the first type. The loop clears every select flag and has no break,
            // so with a productId it keeps the last matching type. For example, productId "p2"
            // with types [p1, p2, p3] gives index 1.
            int index = 0;
            for (int i = 0; i < typeVos.size(); i++) {
                typeVos.get(i).setSelect(false);
                if (ValueUtils.isStrNotEmpty(productId) && typeVos.get(i).getProductId().equals(productId)) {
                    index = i;
                }
            }
            // The pre-selected type's id and name are stored for the package request and for the
            // order.
            typeVos.get(index).setSelect(true);
            customizationVersion = typeVos.get(index).getId();
            customizationVersionName = typeVos.get(index).getTypeName();

            // The adapter wraps typeVos itself, so flag changes made in the click handler appear
            // after notifyDataSetChanged.
            customizationAdapter = new CommonAdapter<Goods.TypeVosBean>(GoodsClassifyActivity.this, R.layout.item_goods_customization, typeVos) {
                @Override
                protected void convert(ViewHolder holder, Goods.TypeVosBean s, int position) {
                    TextView tv_custom_name = holder.getView(R.id.tv_custom_name);
                    tv_custom_name.setText(s.getTypeName());
                    // For the selected chip, Color.parseColor throws IllegalArgumentException if
                    // colorC is not a colour string it accepts.
                    if (s.getSelect()) {
                        GradientDrawable p = (GradientDrawable) getDrawable(R.drawable.bg_customization_shape);
                        p.setColor(Color.parseColor(colorC));
                        tv_custom_name.setBackground(getDrawable(R.drawable.bg_customization_shape));
                        tv_custom_name.setTextColor(getColor(R.color.white));
                    } else {
                        tv_custom_name.setBackground(getDrawable(R.drawable.bg_customization_un_shape));
                        tv_custom_name.setTextColor(getColor(R.color.white));
                    }

                    // Only the selected chip controls ll_custom: it shows the chip's typeImg, or
                    // hides ll_custom when the chip has none. Unselected chips leave it untouched.
                    // Once the chips bind, this replaces the group footer image that message 1
                    // set.
                    if (s.getSelect() && ValueUtils.isStrNotEmpty(s.getTypeImg())) {
                        ll_custom.setVisibility(View.VISIBLE);
                        GlideUtils.showImage(GoodsClassifyActivity.this, iv_hot_machine, s.getTypeImg());
                    } else if (s.getSelect()) {
                        ll_custom.setVisibility(View.GONE);
                    }
                    // A tap moves the selection to this chip, records its id and name, and
                    // requests its packages. The reply then rebuilds the duration section.
                    holder.getConvertView().setOnClickListener(v -> {
                        customizationVersion = s.getId();
                        customizationVersionName = s.getTypeName();
                        for (Goods.TypeVosBean bean : typeVos) {
                            bean.setSelect(false);
                        }
                        typeVos.get(position).setSelect(true);
                        getGoodsSetMealList(customizationVersion);
                        notifyDataSetChanged();
                    });
                }

            };
            //流式布局，自动换行
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            customization_recyclerView.setLayoutManager(flexboxLayoutManager);
            customization_recyclerView.setAdapter(customizationAdapter);

            // Requests the pre-selected type's packages right away, so the duration section fills
            // without a tap.
            getGoodsSetMealList(customizationVersion);
        } else {
            ll_promptly.setVisibility(View.GONE);
            ll_customization.setVisibility(View.GONE);
            customization_recyclerView.setVisibility(View.GONE);
            ll_no_config.setVisibility(View.GONE);
            ll_duration.setVisibility(View.GONE);
        }

    }

    /**
     * Colours characters 7 to 19 of the agreement string (the end index 20 is exclusive) and makes
     * them open a web page when tapped. The string resource must be at least 20 characters long,
     * or setSpan throws IndexOutOfBoundsException.
     */
    private void updateGoodsPayAgreement() {
        String PRIVACY = getString(R.string.goods_pay_agreement_str);
        SpannableStringBuilder style = new SpannableStringBuilder(PRIVACY);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color._df666b)), 7, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new OnPrivacyClick(Constants.AGREEMENT_VIP_URL, getString(R.string.pagreement_vip_title_str)), 7, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps would never reach the ClickableSpan's onClick.
        tv_goods_pay_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        tv_goods_pay_agreement.setText(style);
    }

    /**
     * Clickable span that opens url under title in the app's web screen. It draws its text in
     * colour _3C95FF with no underline.
     */
    private class OnPrivacyClick extends ClickableSpan {
        String url;
        String title;


        public OnPrivacyClick(String url, String title) {
            super();
            this.url = url;
            this.title = title;
        }

        @Override
        public void onClick(@NonNull View view) {
            ActivityOperateManager.getInstance().startWebUrlActivity(GoodsClassifyActivity.this, url, title);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(GoodsClassifyActivity.this.getResources().getColor(R.color._3C95FF));
            ds.setUnderlineText(false);
        }
    }

    /**
     * 更新时长套餐、配置及应用列表
     */
    private void UpdateUsageDuration(List<GoodsSetMeal.UsageDurationListBean> usageDurationListBeans,
                                     List<GoodsSetMeal.GoodsConfigListBean> goodsConfigListBeans,
                                     List<GoodsSetMeal.GoodsAppplyListBean> goodsAppplyListBeans) {

        // Rebuilds the duration, configuration and app sections from one package reply, and hides
        // each section whose list is null or empty. The first package is pre-selected, and its
        // price and discount are shown in the buy bar.
        if (ValueUtils.isListNotEmpty(usageDurationListBeans)) {
            ll_duration.setVisibility(View.VISIBLE);

            // The first package becomes the order's package until the user taps another.
            usageDurationListBean = usageDurationListBeans.get(0);
            usageDurationListBeans.get(0).setSelected(true);

            tv_goodsPrice.setText("" + usageDurationListBean.getGoodsPrice());
            // The discount is the sale price minus the price, rounded to one decimal with HALF_UP.
            // Example: sale 99.0 and price 69.9 give a double just under 29.1. new BigDecimal
            // keeps that exact binary value, and scale 1 rounds it to 29.1, shown as "已优惠  ￥29.1".
            // A null price would throw on unboxing.
            Double discounted = usageDurationListBean.getGoodsSalePrice() - usageDurationListBean.getGoodsPrice();

            BigDecimal b = new BigDecimal(discounted);
            double d = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            tv_discounted.setText("已优惠  ￥" + d);

            usageDurationAdapter = new CommonAdapter<GoodsSetMeal.UsageDurationListBean>(GoodsClassifyActivity.this, R.layout.layout_goods_usage_duration_list_item, usageDurationListBeans) {
                @Override
                protected void convert(ViewHolder holder, GoodsSetMeal.UsageDurationListBean s, int position) {

                    TextView tv_goods_usr_time_tag = holder.getView(R.id.tv_goods_usr_time_tag);
                    LinearLayout ll_usage_duration = holder.getView(R.id.ll_goods_usage_duration);
                    TextView tv_goodsName = holder.getView(R.id.tv_goodsName);
                    TextView tv_goodsPrice_num = holder.getView(R.id.tv_goodsPrice_num);
                    TextView tv_tv_goodsPrice_num_d = holder.getView(R.id.tv_tv_goodsPrice_num_d);
                    TextView tv_goodsSalePrice = holder.getView(R.id.tv_goodsSalePrice);

                    boolean selectA = s.getSelected();
                    Double idoodsPrice = s.getGoodsPrice();
                    Double goodsSalePrice = s.getGoodsSalePrice();

                    if (ValueUtils.isStrEmpty(s.getGoodsTag())) {
                        tv_goods_usr_time_tag.setVisibility(View.GONE);
                    } else {
                        tv_goods_usr_time_tag.setVisibility(View.VISIBLE);
                        tv_goods_usr_time_tag.setText(s.getGoodsTag());
                    }

                    // Splits the price at the last dot of its Double text so the whole and
                    // fractional parts can be styled separately. For example, 69.9 becomes "69"
                    // and ".9", and 30.0 becomes "30" and ".0". A zero or negative price shows "0"
                    // and ".00".
                    if (idoodsPrice > 0) {
                        String goodsPriceStr = String.valueOf(idoodsPrice);
                        tv_goodsPrice_num.setText(goodsPriceStr.substring(0, goodsPriceStr.lastIndexOf(".")));
                        tv_tv_goodsPrice_num_d.setText(goodsPriceStr.substring(goodsPriceStr.lastIndexOf(".")));
                    } else {
                        tv_goodsPrice_num.setText("0");
                        tv_tv_goodsPrice_num_d.setText(".00");
                    }

                    tv_goodsSalePrice.setText("￥" + goodsSalePrice);
                    // Strikes through the original sale price. setFlags replaces the paint's other
                    // flags with this single flag.
                    tv_goodsSalePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_goodsName.setText(s.getTitle());
                    // The selected card gets the selected background and _974a0a text. The second
                    // setTextColor on tv_goodsName overrides the first.
                    if (selectA) {
                        ll_usage_duration.setBackground(getDrawable(R.drawable.bg_goods_usage_duration_selected));
                        tv_goodsName.setTextColor(getColor(R.color._252525));
                        tv_goodsName.setTextColor(getColor(R.color._974a0a));
                        tv_goodsPrice_num.setTextColor(getColor(R.color._974a0a));
                        tv_tv_goodsPrice_num_d.setTextColor(getColor(R.color._974a0a));
                        tv_goodsSalePrice.setTextColor(getColor(R.color._a68f83));
                    } else {
                        ll_usage_duration.setBackground(getDrawable(R.drawable.bg_goods_usage_duration_unselect));
                        tv_goodsName.setTextColor(getColor(R.color._252525));

                        tv_goodsPrice_num.setTextColor(getColor(R.color._252525));
                        tv_tv_goodsPrice_num_d.setTextColor(getColor(R.color._252525));
                        tv_goodsSalePrice.setTextColor(getColor(R.color._a6a7ac));
                    }
                    // A tap moves the selection, makes this card the order's package, and
                    // recomputes the price and discount the same way as for the first package.
                    holder.getConvertView().setOnClickListener(v -> {
                        for (GoodsSetMeal.UsageDurationListBean bean : usageDurationListBeans) {
                            bean.setSelected(false);
                        }
                        usageDurationListBeans.get(position).setSelected(true);
                        usageDurationListBean = usageDurationListBeans.get(position);
                        tv_goodsPrice.setText("" + s.getGoodsPrice());
                        double num = s.getGoodsSalePrice() - s.getGoodsPrice();
                        BigDecimal b = new BigDecimal(num);
                        double d = b.setScale(1, RoundingMode.HALF_UP).doubleValue();
                        tv_discounted.setText("已优惠  ￥" + d);
                        notifyDataSetChanged();
                    });
                }

            };
            // Three package cards per row.
            GridLayoutManager layoutManager = new GridLayoutManager(GoodsClassifyActivity.this, 3);
            duration_recyclerView.setLayoutManager(layoutManager);
            duration_recyclerView.setAdapter(usageDurationAdapter);

            // The buy bar is shown only when at least one package exists.
            ll_promptly.setVisibility(View.VISIBLE);
        } else {
            ll_duration.setVisibility(View.GONE);
            ll_promptly.setVisibility(View.GONE);
        }

        // Configuration items are shown as an icon and a name in a five-column grid.
        if (ValueUtils.isListNotEmpty(goodsConfigListBeans)) {
            ll_config.setVisibility(View.VISIBLE);

            configAdapter = new CommonAdapter<GoodsSetMeal.GoodsConfigListBean>(GoodsClassifyActivity.this, R.layout.layout_goods_config_list_item, goodsConfigListBeans) {
                @Override
                protected void convert(ViewHolder holder, GoodsSetMeal.GoodsConfigListBean s, int position) {
                    ImageView iv_logo = holder.getView(R.id.iv_logo);
                    TextView tv_name = holder.getView(R.id.tv_name);
                    GlideUtils.showImage(GoodsClassifyActivity.this, iv_logo, s.getImgUrl());
                    tv_name.setText(s.getName());
                }

            };
            GridLayoutManager layoutManager = new GridLayoutManager(GoodsClassifyActivity.this, 5);
            config_recyclerView.setLayoutManager(layoutManager);
            config_recyclerView.setAdapter(configAdapter);
        } else {
            ll_config.setVisibility(View.GONE);
        }

        // The app list appears only when the stored APP_DATA_RECOMMEND_GAME flag is true, which is
        // the default when it has never been saved.
        if (SPTool.getInstance().get(Constants.APP_DATA_RECOMMEND_GAME, true)) {
            if (ValueUtils.isListNotEmpty(goodsAppplyListBeans)) {
                // On the jianshe path updateCustomization never runs, so ll_no_config is toggled
                // here together with the app list.
                if (userChannel.equals("jianshe")) {
                    ll_no_config.setVisibility(View.VISIBLE);
                }
                ll_apply.setVisibility(View.VISIBLE);

                applyAdapter = new CommonAdapter<GoodsSetMeal.GoodsAppplyListBean>(GoodsClassifyActivity.this, R.layout.layout_goods_apply_list_item, goodsAppplyListBeans) {
                    @Override
                    protected void convert(ViewHolder holder, GoodsSetMeal.GoodsAppplyListBean s, int position) {
                        ImageView iv_icon = holder.getView(R.id.iv_icon);
                        TextView tv_name = holder.getView(R.id.tv_name);
                        GlideUtils.showCirBgImageTwo(GoodsClassifyActivity.this, iv_icon, s.getImgPath());
                        tv_name.setText(s.getApplyName());
                    }

                };
                // Four apps per row, each with a circular icon and a name.
                GridLayoutManager layoutManager = new GridLayoutManager(GoodsClassifyActivity.this, 4);
                apply_recyclerView.setLayoutManager(layoutManager);
                apply_recyclerView.setAdapter(applyAdapter);
            } else {
                if (userChannel.equals("jianshe")) {
                    ll_no_config.setVisibility(View.GONE);
                }
                ll_apply.setVisibility(View.GONE);
            }
        } else {
            ll_apply.setVisibility(View.GONE);
        }

    }

    /**
     * No TitleBar is supplied, because this screen uses its own ToolBar and back arrow views.
     */
    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    /**
     * Created while the activity is constructed on the main thread, with the one-argument
     * constructor. It therefore uses the main looper, and every parse and view update below runs
     * there.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // What 1 is the group list, and 2 is a package set from either the type request or the
            // channel request.
            switch (msg.what) {
                case 1:
                    String jsonStr = (String) msg.obj;
                    List<Goods> goodsC = JSON.parseArray(jsonStr, Goods.class);
                    // If the parsed list is null or empty, nothing on the screen changes.
                    if (ValueUtils.isListNotEmpty(goodsC)) {
                        goodsList.clear();
                        goodsList.addAll(goodsC);

                        //默认第一条
                        int index = 0;
                        for (int i = 0; i < goodsList.size(); i++) {
                            if (goodsList.get(i).getId() == id) {
                                index = i;
                                break;
                            }
                        }
                        goodsList.get(index).setSelect(true);

                        // Loads the group background into view_bg through a custom target.
                        // Exceptions thrown while starting the load are caught, so the rest of the
                        // list is still built.
                        try {
                            Glide.with(GoodsClassifyActivity.this).load(goodsList.get(index).getBackageImage()).into(new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    view_bg.setBackground(resource);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                        } catch (Exception e) {

                        }
                        goodsPay = goodsList.get(index);
                        // The version label is the group name followed by "版本".
                        tv_version.setText(goodsPay.getGoodsGroupName() + "版本");
                        classifyAdapter = new CommonAdapter<Goods>(GoodsClassifyActivity.this, R.layout.item_goods_classify, goodsList) {
                            @Override
                            protected void convert(ViewHolder holder, Goods s, int position) {
                                TextView tv_name = holder.getView(R.id.tv_vip_name);
                                View view = holder.getView(R.id.view_vip_name);
                                tv_name.setText(s.getGoodsGroupName());
                                if (s.getSelect()) {
                                    tv_name.setTextColor(getColor(R.color.common_confirm_text_color));
                                    view.setVisibility(View.VISIBLE);
                                } else {
                                    tv_name.setTextColor(getColor(R.color.black));
                                    view.setVisibility(View.GONE);
                                }

                                // A tap moves the selection and updates the order's group, the
                                // label and the background. It then rebuilds the type chips, which
                                // in turn requests new packages.
                                holder.getConvertView().setOnClickListener(v -> {
                                    for (Goods goods : goodsList) {
                                        goods.setSelect(false);
                                    }
                                    goodsList.get(position).setSelect(true);
                                    goodsPay = goodsList.get(position);
                                    tv_version.setText(goodsPay.getGoodsGroupName() + "版本");
                                    Glide.with(GoodsClassifyActivity.this).load(goodsList.get(position).getBackageImage()).into(new CustomTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            view_bg.setBackground(resource);
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {

                                        }
                                    });

                                    updateCustomization(goodsPay.getTypeVos(), goodsPay.getColor());
                                    notifyDataSetChanged();
                                });
                            }
                        };
                        // Groups scroll horizontally in a single row.
                        LinearLayoutManager layoutManager_classify = new LinearLayoutManager(GoodsClassifyActivity.this, LinearLayoutManager.HORIZONTAL, false);
                        classify_recyclerView.setLayoutManager(layoutManager_classify);
                        classify_recyclerView.setAdapter(classifyAdapter);

                        // Shows the group's footer image if it has one. Once the type chips bind,
                        // the selected type's image handling takes over.
                        if (ValueUtils.isStrNotEmpty(goodsPay.getGroupImageFoot())) {
                            ll_custom.setVisibility(View.VISIBLE);
                            GlideUtils.showImage(GoodsClassifyActivity.this, iv_hot_machine, goodsPay.getGroupImageFoot());
                        } else {
                            ll_custom.setVisibility(View.GONE);
                        }
                        // Fills the type chips for the pre-selected group, which leads to the
                        // package request and message 2.
                        updateCustomization(goodsPay.getTypeVos(), goodsPay.getColor());
                    }
                    break;
                case 2:
                    String jsonStr_2 = (String) msg.obj;
                    // The reply is parsed as one GoodsSetMeal. When it is present, its three lists
                    // go to UpdateUsageDuration.
                    GoodsSetMeal goodsSetMeal = JSON.parseObject(jsonStr_2, GoodsSetMeal.class);
                    if (ValueUtils.isNotEmpty(goodsSetMeal)) {
                        List<GoodsSetMeal.UsageDurationListBean> usageDurationListBeans = goodsSetMeal.getUsageDurationList();
                        List<GoodsSetMeal.GoodsConfigListBean> goodsConfigListBeans = goodsSetMeal.getGoodsConfigList();
                        List<GoodsSetMeal.GoodsAppplyListBean> goodsAppplyListBeans = goodsSetMeal.getGoodsAppplyList();
                        UpdateUsageDuration(usageDurationListBeans, goodsConfigListBeans, goodsAppplyListBeans);
                    }
                    break;
            }
            // Returning false lets Handler also call its own handleMessage, which does nothing by
            // default.
            return false;
        }
    });
}
