/*
 * Loads the user's purchase orders from the server page by page and lists them in a ListView,
 * fetching the next 20 rows when scrolling stops on the last row. getUserOrderList posts each
 * successful response to handler, which reads total and rows and then either appends them through
 * upUI or shows the empty view through upNoDataUI. datalist, pageNumber and total are shared by
 * the scroll listener, the handler and the CANCEL_ORDER observer, which resets paging and reloads
 * from the first page. Tapping a row opens the unpaid-order screen for that row's order id.
 */
package com.melsalor.cloudphone.ui.activity.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.adapters.BaseListAdapter;
import com.melsalor.cloudphone.adapters.port.IBaseListAdapter;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.bean.OrderRecord;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买记录
 */
public class PurchaseRecordActivity extends AppActivity {

    private ToolBar tool;
    private ListView lv;
    /**
     * Backing list shared with adapter; only upUI adds to it, always OrderRecord objects, and
     * every change is followed by notifyDataSetChanged.
     */
    private ArrayList<Object> datalist = new ArrayList<>();
    private BaseListAdapter adapter;
    private LinearLayout ll_not_data;
    private int lastVisiblePosition = 0;
    /**
     * One-based page sent as pageNum; upLoading increments it and a CANCEL_ORDER event resets it
     * to 1.
     */
    private int pageNumber = 1;
    private final int pageSize = 20;
    /**
     * Row count from the server's total field. It starts at 1 so that datalist.size() < total
     * holds before the first response, which lets page one be appended.
     */
    private int total = 1;
    /**
     * The Handler is created with the activity, so the parsing and list updates below run on that
     * thread rather than inside the HTTP callback.
     */
    private Handler handler = new Handler(msg -> {
        if (msg.what == 1) {
            String response = (String) msg.obj;
            try {
                JSONObject object = new JSONObject(response);
                total = object.getInt("total");
                // An empty or missing rows array on any page takes the upNoDataUI path, which also
                // clears rows that are already listed.
                List<OrderRecord> odr = JSON.parseArray(object.getString("rows"), OrderRecord.class);
                if (odr != null && odr.size() > 0) {
                    upUI(odr);
                } else {
                    upNoDataUI();
                }
            } catch (JSONException e) {
                // A missing total or rows field lands here; the toast is shown and the list is
                // left as it was.
                ToastIos.getInstance().show("获取购买列表数据异常");
            }
        }
        return false;
    });

    /**
     * The size check runs before appending, so a whole page is added even past total. With total
     * 45: pages 1 and 2 give 40 rows, and since 40 < 45 page 3's 5 rows are added, reaching 45.
     * Any later response then only shows the all-loaded toast.
     */
    public void upUI(List<OrderRecord> odr) {
        if (datalist.size() < total) {
            datalist.addAll(odr);
            adapter.notifyDataSetChanged();
        } else {
            ToastIos.getInstance().show("购买记录已全部加载完毕");
        }
        ll_not_data.setVisibility(View.GONE);
    }

    /**
     * Empties the list and shows ll_not_data in place of the rows.
     */
    public void upNoDataUI() {
        this.datalist.clear();
        adapter.notifyDataSetChanged();
        ll_not_data.setVisibility(View.VISIBLE);
    }


    //滑动自动加载数据
    public void upLoading() {
        // pageNumber advances only while fewer rows than total are held, so once every record
        // is shown no further page is requested.
        if (datalist.size() < total) {
            pageNumber++;
            getUserOrderList();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tool = findViewById(R.id.tool);
        lv = findViewById(R.id.lv);
        ll_not_data = findViewById(R.id.ll_not_data);
        // Built only while adapter is null; if initView runs again the existing adapter is just
        // refreshed, so the scroll listener and bus observer are not registered twice.
        if (adapter == null) {
            adapter = new BaseListAdapter(getContext(), R.layout.layout_cloud_phone_pay_log_list_item, datalist, new IBaseListAdapter() {
                // Concatenating with nullStr turns each getter value into a String for setText,
                // whatever its type.
                String nullStr = "";

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    HelpView item = null;
                    // A new row view comes from adapter.getCurrentView() and its HelpView is kept
                    // in the tag, so findViewById runs once per row view instead of on every bind.
                    if (convertView == null) {
                        convertView = adapter.getCurrentView();
                        item = new HelpView(convertView);
                        convertView.setTag(item);
                    } else {
                        item = (HelpView) convertView.getTag();
                    }
                    OrderRecord purchaseRecord = (OrderRecord) adapter.getItem(position);
                    item.tvDate.setText(purchaseRecord.getCreateTime());
                    // Status codes map to labels: 0 not paid, 1 paid but not yet assigned, 2
                    // payment complete, 3 renewing, 4 cancelled. A null or empty status shows not
                    // paid, and any other code leaves the row's earlier text.
                    if (ValueUtils.isStrNotEmpty(purchaseRecord.getPayStatus())) {
                        //未支付
                        if (purchaseRecord.getPayStatus().equals("0")) {
                            item.tvState.setText("未支付");
                        } else if (purchaseRecord.getPayStatus().equals("1")) {
                            item.tvState.setText("已支付未分配");
                        } else if (purchaseRecord.getPayStatus().equals("2")) {
                            //完成
                            item.tvState.setText("支付完成");
                        } else if (purchaseRecord.getPayStatus().equals("3")) {
                            item.tvState.setText("续费中");
                        } else if (purchaseRecord.getPayStatus().equals("4")) {
                            item.tvState.setText("已取消");
                        }
                    } else {
                        item.tvState.setText("未支付");
                    }
                    // Title is typeName and title joined by a dash, for example type A and title B
                    // gives A-B.
                    item.tvTitle.setText(nullStr + purchaseRecord.getTypeName() + "-" + purchaseRecord.getTitle());
                    item.tvGoodsSalePrice.setText(nullStr + purchaseRecord.getOrderAmount());
                    item.tvOrderId.setText(nullStr + purchaseRecord.getOrderId());
                    item.tvPaymentAmount.setText(nullStr + purchaseRecord.getOrderAmount());
                    // The listener is set again on each bind and captures this position's record,
                    // so a recycled view opens the order it currently shows.
                    item.vItem.setOnClickListener(v -> {
                        ActivityOperateManager.getInstance().startUnpaidOrderActivity(PurchaseRecordActivity.this, purchaseRecord.getOrderId());
                    });
                    return convertView;
                }

                class HelpView {
                    View vItem;
                    TextView tvDate;
                    TextView tvState;
                    TextView tvTitle;
                    TextView tvGoodsSalePrice;
                    TextView tvOrderId;
                    TextView tvPaymentAmount;


                    public HelpView(View view) {
                        vItem = view;
                        tvDate = vItem.findViewById(R.id.tv_payTime);
                        tvState = vItem.findViewById(R.id.tv_paymentStatus);
                        tvGoodsSalePrice = vItem.findViewById(R.id.tv_goodsSalePrice);
                        tvOrderId = vItem.findViewById(R.id.tv_orderId);
                        tvTitle = vItem.findViewById(R.id.tv_goodsName);
                        tvPaymentAmount = vItem.findViewById(R.id.tv_paymentAmount);
                    }

                }

            });
            lv.setAdapter(adapter);
            //滑动监听
            lv.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {
                    // Paging is only checked once scrolling stops. With 20 rows, a last visible
                    // index of 19 equals 20 - 1 and triggers upLoading. An empty list reports -1,
                    // which equals 0 - 1, so it matches too.
                    if (i == SCROLL_STATE_IDLE) {
                        lastVisiblePosition = lv.getLastVisiblePosition();
                        if (lastVisiblePosition == lv.getCount() - 1)
                            upLoading();
                    }
                }

                @Override
                public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                }
            });
            initLiveEventBus();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void initLiveEventBus() {
        // The observer is bound to this activity as lifecycle owner, so events are delivered only
        // while the screen is alive.
        LiveEventBus.get(Constants.CANCEL_ORDER).observe(this, s -> {
            // Each CANCEL_ORDER event reloads the list from its first page, so changed states show.
            pageNumber = 1;
            datalist.clear();
            adapter.notifyDataSetChanged();
            getUserOrderList();
        });
    }

    @Override
    protected void iniEvent() {
        tool.setLeftIvClick(v -> {
            finish();
        });
    }

    @Override
    protected void initData() {
        try {
            DeviceUtils.hideSoftKeyboard(this, tool);
        } catch (Throwable e) {
        }

        StatusBarUtil.setTranslucentForImageView(this, 0, tool);
        StatusBarUtil.setLightMode(this);
        // Paints the status bar white after making it translucent, so it matches the page
        // background.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        // Orders are fetched only when a user token is present; otherwise nothing is requested and
        // the list stays empty.
        if (ValueUtils.isStrNotEmpty(CloudPhoneApplication.getUserToken()))
            getUserOrderList();
    }

    private void getUserOrderList() {
        // The current time in milliseconds serves as the request tag, and every callback logs it
        // so that each log line can be matched to its request.
        long qrsCode = new Date().getTime();
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNumber);
        params.put("pageSize", pageSize);
        // Gson turns the map into a body such as {"pageNum":1,"pageSize":20}.
        String json = new Gson().toJson(params);
        LogUtils.e("用户订单列表 getUserOrderList " + json);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , json);
        try {
            // Any Throwable raised while starting the request is swallowed, so no dialog appears
            // and the list stays unchanged.
            NewOkHttp.getOkHttp(PurchaseRecordActivity.this).request(RequestType.GET
                    , InsHttpApi.getUserOrderList(), new ResDataListener() {
                        @Override
                        public void onStart(long tag) {
                            LogUtils.e("getUserOrderList =======qrsCode  " + tag + " onStart ");
                            // The loading dialog opened here is hidden in each of the three
                            // outcome callbacks.
                            PurchaseRecordActivity.this.showDialog();
                        }

                        @Override
                        public void onSuccess(String response, int resultCode, long tag) {
                            LogUtils.e("getUserOrderList =======qrsCode  " + tag + " response " + response);
                            PurchaseRecordActivity.this.hideDialog();
                            Message msg = new Message();
                            msg.obj = response;
                            msg.what = 1;
                            // The raw response goes to handler with what 1, the only code it
                            // handles, so parsing happens there.
                            handler.sendMessage(msg);
                        }

                        @Override
                        public void onFailure(Message msg, int resultCode, long tag) {
                            LogUtils.e("getUserOrderList =======qrsCode  " + tag + " onFailure " + msg.obj.toString());
                            PurchaseRecordActivity.this.hideDialog();
                        }

                        @Override
                        public void onError(String response, int resultCode, long tag) {
                            LogUtils.e("getUserOrderList =======qrsCode  " + tag + " onError " + response);
                            PurchaseRecordActivity.this.hideDialog();
                            // Unlike onFailure, which only logs, this path also shows the server
                            // text to the user in an error toast.
                            PurchaseRecordActivity.this.showErrorToast("ERR:【10022】" + response);
                        }
                    }, body, false, qrsCode);
        } catch (Throwable e) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_record;
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }
}
