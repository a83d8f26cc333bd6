/*
 * Shows a paged list of payment-detail rows with the total income and a row count. The income
 * comes from the "totalCash" intent extra, and the count comes from the response's total. Pages of
 * 10 rows are fetched with a GET that carries the page number and size in the URL. Pull-to-refresh
 * restarts at page 1, and load-more asks for the next page. The fields pages, isRefresh and isLoad
 * are shared between the listeners and the request callbacks, which decide which spinner to end
 * and whether to step the page back. Successful replies reach the UI through the handler, which
 * appends rows to payDetailList and builds or refreshes the adapter.
 */
package com.melsalor.cloudphone.ui.activity.agent;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.bean.PayDetail;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.AppTool;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PayDetailActivity extends AppActivity {
    private ToolBar toolBar;
    private TextView tv_total_invite;
    private TextView tv_total_income;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout ll_not_data;
    private TextView tv_no_more;
    private CommonAdapter<PayDetail.RowsBean> adapter;
    /**
     * The 1-based page number last requested. It goes up before each load-more and down again if
     * that load fails.
     */
    private int pages = 1;
    /**
     * Set by the refresh listener and cleared once its spinner is finished, so a reply knows to
     * call finishRefresh.
     */
    private boolean isRefresh = false;
    /**
     * Set by the load-more listener and cleared once its spinner is finished, so a reply knows to
     * call finishLoadMore.
     */
    private boolean isLoad = false;
    /**
     * Accumulated rows from every page loaded so far. This is the same list the adapter displays,
     * so it is changed in place and the adapter is only notified.
     */
    private List<PayDetail.RowsBean> payDetailList = new ArrayList();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_detail;
    }

    /**
     * 控件初始化
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool);
        tv_total_invite = findViewById(R.id.tv_total_invite);
        tv_total_income = findViewById(R.id.tv_total_income);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        ll_not_data = findViewById(R.id.ll_not_data);
        tv_no_more = findViewById(R.id.tv_no_more);
    }

    /**
     * 点击事件
     */
    @Override
    protected void iniEvent() {
        toolBar.setLeftIvClick(view -> finish());
        // Refresh empties the list and notifies the adapter before the request, so stale rows
        // disappear even if the request then fails.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pages = 1;
            payDetailList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            isRefresh = true;
            quataOrderList(10,pages);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pages++;
            isLoad = true;
            quataOrderList(10,pages);
        });
    }

    /**
     * 数据初始化
     */
    @Override
    protected void initData() {
        try {
            DeviceUtils.hideSoftKeyboard(PayDetailActivity.this, toolBar);
        } catch (Throwable t) {
        }
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
        tv_total_income.setText(getIntent().getStringExtra("totalCash"));
        if (ValueUtils.isStrNotEmpty(CloudPhoneApplication.getUserToken())) {
            // The first page is fetched only when a user token is present; otherwise the list
            // stays empty.
            quataOrderList(10,pages);
        }
    }

    /**
     * 获取付费明细接口
     */
    private void quataOrderList(int pageSize,int pageNum) {
        Date date = new Date();
        long reqTime = date.getTime();
        Map<String, String> params = new HashMap<>();
        // Gson turns the empty map into "{}". The paging values travel in the URL built by
        // InsHttpApi.quataOrderList(pageNum, pageSize), not in this body.
        String jsonStr = new Gson().toJson(params);
        LogUtils.e("付费明细 quataOrderList " + jsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        try {
            NewOkHttp.getOkHttp(PayDetailActivity.this).request(RequestType.GET, InsHttpApi.quataOrderList(pageNum,pageSize), new ResDataListener() {
                @Override
                public void onStart(final long qrsCode) {
                    LogUtils.e("quataOrderList =======qrsCode  " + qrsCode + " onStart ");
                    PayDetailActivity.this.showDialog();
                }

                @Override
                public void onSuccess(String response, int code, final long qrsCode) {
                    LogUtils.e("quataOrderList =======qrsCode  " + qrsCode + " response " + response);
                    PayDetailActivity.this.hideDialog();
                    // The raw response goes to the handler as what 1, and the handler updates the
                    // views.
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = response;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailure(Message msg, int code, final long qrsCode) {
                    // Failure and error end whichever spinner is active. The list stays as it
                    // was; a failed load-more steps the page counter back.
                    LogUtils.e("quataOrderList =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                    PayDetailActivity.this.hideDialog();
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(true);
                        isRefresh = false;
                    }
                    if (isLoad) {
                        pages--;
                        smartRefreshLayout.finishLoadMore(true);
                        isLoad = false;
                    }
                }

                @Override
                public void onError(final String err, int code, final long qrsCode) {
                    LogUtils.e("quataOrderList =======qrsCode  " + qrsCode + " onError " + err);
                    PayDetailActivity.this.hideDialog();
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(true);
                        isRefresh = false;
                    }
                    if (isLoad) {
                        pages--;
                        smartRefreshLayout.finishLoadMore(true);
                        isLoad = false;
                    }
                }
            }, body, false, reqTime);
        } catch (Throwable t) {
        }
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The response is parsed with fastjson into PayDetail. Its total is shown in
                    // the invite-count view, and its rows drive the list.
                    PayDetail payDetail = JSONObject.parseObject(msg.obj.toString(), PayDetail.class);
                    if (ValueUtils.isNotEmpty(payDetail)) {
                        tv_total_invite.setText(payDetail.getTotal()+"");
                        List<PayDetail.RowsBean> rows = payDetail.getRows();
                        // An empty page 1 means there is no data. In that case load-more is
                        // disabled, the refresh is finished, the empty view is shown, and the
                        // method returns before the spinner flags are reset. An empty later page
                        // disables load-more and shows the no-more footer, but the page counter is
                        // not stepped back.
                        if (rows.size() == 0) {
                            if (pages == 1) {
                                smartRefreshLayout.setEnableLoadMore(false);
                                smartRefreshLayout.finishRefresh(true);
                                recyclerView.setVisibility(View.GONE);
                                ll_not_data.setVisibility(View.VISIBLE);
                                return false;
                            } else {
                                smartRefreshLayout.setEnableLoadMore(false);
                                tv_no_more.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (pages == 1) {
                                // The list is cleared again on page 1 so that the first load, or a
                                // refresh, replaces the rows instead of appending to them.
                                payDetailList.clear();
                            }
                            payDetailList.addAll(rows);
                            // Load-more stays on while the server total is greater than the rows
                            // held so far. Example with a total of 25: after page 1 the list holds
                            // 10 and 25 > 10, so load-more stays on. After page 3 it holds 25, so
                            // load-more is disabled and the footer appears.
                            if (payDetail.getTotal() > payDetailList.size()) {
                                smartRefreshLayout.setEnableLoadMore(true);
                                tv_no_more.setVisibility(View.GONE);
                            }else{
                                smartRefreshLayout.setEnableLoadMore(false);
                                tv_no_more.setVisibility(View.VISIBLE);
                            }

                            ll_not_data.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // The layout manager and adapter are built once over the full
                            // accumulated list; later pages only notify the adapter.
                            if (adapter == null) {
                                LinearLayoutManager layoutManager = new LinearLayoutManager(PayDetailActivity.this);
                                recyclerView.setLayoutManager(layoutManager);
                                adapter = new CommonAdapter<PayDetail.RowsBean>(PayDetailActivity.this, R.layout.pay_detail_item, payDetailList) {

                                    @Override
                                    protected void convert(ViewHolder holder, final PayDetail.RowsBean dto, int position) {
                                        TextView tv_pay_name = holder.getView(R.id.tv_pay_name);
                                        TextView tv_pay_time = holder.getView(R.id.tv_pay_time);
                                        TextView tv_pay_money = holder.getView(R.id.tv_pay_money);
                                        // Each row shows the phone passed through
                                        // AppTool.changPhoneNumber, the raw createTime string, and
                                        // the cash value with "+" before it and "元" after it.
                                        tv_pay_name.setText(AppTool.changPhoneNumber(dto.getQuataUserPhone()));
                                        tv_pay_time.setText(dto.getCreateTime());
                                        tv_pay_money.setText("+"+dto.getCash()+"元");
                                    }
                                };
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // Both flags are checked, so whichever spinner started this request is
                        // ended. The flag is then cleared so a later reply does not end it again.
                        if (isRefresh) {
                            smartRefreshLayout.finishRefresh(true);
                            isRefresh = false;
                        }
                        if (isLoad) {
                            smartRefreshLayout.finishLoadMore(true);
                            isLoad = false;
                        }
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler fall through to its own handleMessage after this
            // callback.
            return false;
        }
    });

    @Override
    public TitleBar getTitleBar() {
        return null;
    }
}
