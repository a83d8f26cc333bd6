/*
 * Shows an agent's withdrawable cash, the rest of the total, and a paged history of withdrawals,
 * and lets the agent ask to withdraw. The balances first come as strings from the launching
 * intent. The history comes from a paged GET request whose response reaches the main thread
 * through the handler as message 1. Pressing the withdraw button reloads page 1 and requests the
 * agent record; its response (message 3) refreshes both balances and opens a confirm dialog whose
 * OK button posts the withdrawal request. A successful withdrawal (message 2) shows the server's
 * reply and reloads page 1. Paging state lives in pages, isRefresh and isLoad, which the pull
 * listeners set and the response paths reset.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.bean.Agent;
import com.melsalor.cloudphone.bean.IncomeWithdraw;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.ui.dialog.CommonMsgDialog2;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.AppTool;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * describe： 收益提现
 */
public class IncomeWithdrawActivity extends AppActivity {

    private ToolBar toolBar;
    private TextView tv_withdraw_money;
    private TextView tv_withdraw;
    private TextView tv_money;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout ll_not_data;
    private TextView tv_no_more;
    private CommonAdapter<IncomeWithdraw.RowsBean> adapter;
    /**
     * One-based number of the last page asked for. Load-more raises it before the call and the
     * failure paths lower it again, so after a failed load of page 2 it is back to 1 and the next
     * pull asks for page 2 once more.
     */
    private int pages = 1;
    /**
     * Set by pull-to-refresh so the response or failure path knows to end the refresh animation,
     * then cleared there.
     */
    private boolean isRefresh = false;
    /**
     * Same as isRefresh but for load-more; it also tells the failure paths to step pages back by
     * one.
     */
    private boolean isLoad = false;
    /**
     * Accumulated rows of every page loaded so far. The adapter is built over this same list, so
     * rows are changed here and the adapter is then notified.
     */
    private List<IncomeWithdraw.RowsBean> incomeWithdrawList = new ArrayList<>();
    /**
     * Money values kept as decimal strings, set from the intent extras in initData and replaced
     * from the agent record in message 3; cashBack is the withdrawable part.
     */
    private String totalCash;
    private String cashBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_withdraw;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = (ToolBar) findViewById(R.id.tool);
        tv_withdraw_money = (TextView) findViewById(R.id.tv_withdraw_money);
        tv_withdraw = (TextView) findViewById(R.id.tv_withdraw);
        tv_money = (TextView) findViewById(R.id.tv_money);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ll_not_data = (LinearLayout) findViewById(R.id.ll_not_data);
        tv_no_more = (TextView) findViewById(R.id.tv_no_more);
    }

    @Override
    protected void iniEvent() {
        toolBar.setLeftIvClick(view -> finish());
        tv_withdraw.setOnClickListener(view -> {
            // cashBack is parsed on each click, so it must hold a numeric string; below 20 only a
            // toast shows and no request is made.
            if (Double.parseDouble(cashBack) < 20) {
                ToastIos.getInstance().show("满20元可提现");
            } else {
                // At 20 or more the history is reloaded from page 1 and the agent record is
                // fetched alongside it; the confirm dialog only appears once that record arrives.
                pages = 1;
                quataPayList(10, pages);
                createQuataUser();
            }
        });
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh clears the rows and notifies the adapter before requesting, so the list
            // empties at once and page 1 rebuilds it.
            pages = 1;
            incomeWithdrawList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            isRefresh = true;
            quataPayList(10, pages);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isLoad = true;
            // Pre-increment: the request asks for the next page, and pages already holds that
            // number when the response is handled.
            quataPayList(10, ++pages);
        });
    }

    @Override
    protected void initData() {
        try {
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable e) {
        }
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
        // Both extras are parsed as doubles just below, so the launcher must pass numeric strings.
        // Example: totalCash "50.5" and cashBack "20.25" give money 30.25, so tv_withdraw_money
        // shows 20.25 and tv_money shows 30.25.
        totalCash = getIntent().getStringExtra("totalCash");
        cashBack = getIntent().getStringExtra("cashBack");
        // BigDecimal.valueOf goes through Double.toString, so the difference keeps the short
        // decimal form rather than binary float noise.
        BigDecimal money = BigDecimal.valueOf(Double.parseDouble(totalCash)).subtract(BigDecimal.valueOf(Double.parseDouble(cashBack)));
        tv_withdraw_money.setText(cashBack);
        tv_money.setText(money + "");
        // The first page is only requested when a user token exists; without one the list stays
        // unset.
        if (ValueUtils.isStrNotEmpty(CloudPhoneApplication.getUserToken())) {
            quataPayList(10, pages);
        }
    }

    @Override
    public TitleBar getTitleBar() {
        // Returns null; the page header is the custom ToolBar bound in initView.
        return null;
    }

    /**
     * 提现记录
     */
    private void quataPayList(int pageSize, int pageNum) {
        // The current time in milliseconds serves as this request's qrsCode, which each callback
        // receives and logs.
        long qrsCode = new Date().getTime();
        // The map stays empty, so the body is always the JSON text {}; paging goes in the URL
        // built by InsHttpApi.quataPayList.
        HashMap<String, Object> paramsMap = new HashMap<>();
        Gson gson = new Gson();
        String strEntity = gson.toJson(paramsMap);
        LogUtils.e("提现记录 quataPayList " + strEntity);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, strEntity);
        // Any Throwable thrown while starting the request is swallowed here without a message.
        try {
            NewOkHttp.getOkHttp(this).request(RequestType.GET, InsHttpApi.quataPayList(pageNum, pageSize), new ResDataListener() {
                @Override
                public void onSuccess(String response, int requestCode, long qrsCode) {
                    LogUtils.e("quataPayList =======qrsCode  " + qrsCode + " response " + response);
                    // The progress dialog shown in onStart is closed in every outcome.
                    hideDialog();
                    // Parsing and view changes are handed to the handler as message 1 instead of
                    // being done inside the callback.
                    Message message = new Message();
                    message.what = 1;
                    message.obj = response;
                    handler.sendMessage(message);
                }

                @Override
                public void onFailure(Message message, int requestCode, long qrsCode) {
                    LogUtils.e("quataPayList =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                    hideDialog();
                    // A failed request only ends whichever animation is running; the list and the
                    // adapter are left as they were.
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(true);
                        isRefresh = false;
                    }
                    if (isLoad) {
                        // Undoes the pre-increment from load-more, so the same page is asked for
                        // next time.
                        pages--;
                        smartRefreshLayout.finishLoadMore(true);
                        isLoad = false;
                    }
                }

                @Override
                public void onError(String errorMsg, int requestCode, long qrsCode) {
                    LogUtils.e("quataPayList =======qrsCode  " + qrsCode + " onError " + errorMsg);
                    hideDialog();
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
                public void onStart(long qrsCode) {
                    LogUtils.e("quataPayList =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();
                }
            }, requestBody, false, qrsCode);
        } catch (Throwable e) {
        }
    }

    /**
     * Created in a field initializer with no Looper argument, so it is bound to the looper of the
     * thread that builds the activity. The three request callbacks post here by message.what: 1 is
     * a list page, 2 a withdrawal result, 3 the agent record. Returning false lets the handler's
     * own handleMessage run too.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            String data;
            switch (message.what) {
                case 1:
                    data = message.obj.toString();

                    // fastjson maps the whole response onto IncomeWithdraw; a null result skips
                    // every step below, including ending the refresh or load animations.
                    IncomeWithdraw incomeWithdrawBean = JSONObject.parseObject(data, IncomeWithdraw.class);
                    if (ValueUtils.isNotEmpty(incomeWithdrawBean)) {
                        List<IncomeWithdraw.RowsBean> rowsBeans = incomeWithdrawBean.getRows();
                        if (rowsBeans.size() == 0) {
                            // An empty first page means no history at all: load-more is turned
                            // off, the refresh ends and the empty-state layout replaces the list.
                            // An empty later page only turns off load-more and shows the no-more
                            // footer.
                            if (pages == 1) {
                                smartRefreshLayout.setEnableLoadMore(false);
                                smartRefreshLayout.finishRefresh(true);
                                recyclerView.setVisibility(View.GONE);
                                ll_not_data.setVisibility(View.VISIBLE);
                                return false;
                            }
                            smartRefreshLayout.setEnableLoadMore(false);
                            tv_no_more.setVisibility(View.VISIBLE);
                        } else {
                            // Page 1 clears again here because the withdraw button reloads page 1
                            // without clearing first, so rows would otherwise repeat.
                            if (pages == 1) {
                                incomeWithdrawList.clear();
                            }
                            incomeWithdrawList.addAll(rowsBeans);
                            // total is the server's row count. Example with total 25 and pages of
                            // 10: after page 1 there are 10 rows, so load-more stays on; after
                            // page 3 there are 25, which is not greater, so load-more is switched
                            // off and the footer shown.
                            if (incomeWithdrawBean.getTotal() > incomeWithdrawList.size()) {
                                smartRefreshLayout.setEnableLoadMore(true);
                                tv_no_more.setVisibility(View.GONE);
                            } else {
                                smartRefreshLayout.setEnableLoadMore(false);
                                tv_no_more.setVisibility(View.VISIBLE);
                            }
                            ll_not_data.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            } else {
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(IncomeWithdrawActivity.this);
                                recyclerView.setLayoutManager(linearLayoutManager);
                                // The adapter is built on the first response only. It wraps
                                // incomeWithdrawList itself, so the list is the adapter's data.
                                adapter = new CommonAdapter<IncomeWithdraw.RowsBean>(IncomeWithdrawActivity.this, R.layout.income_withdraw_item, incomeWithdrawList) {
                                    @Override
                                    protected void convert(ViewHolder holder, IncomeWithdraw.RowsBean rechargePayListBean, int position) {
                                        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
                                        TextView tv_money = (TextView) holder.getView(R.id.tv_money);
                                        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
                                        TextView tv_content = (TextView) holder.getView(R.id.tv_content);
                                        if (ValueUtils.isStrNotEmpty(rechargePayListBean.getPayAccount())) {
                                            if (rechargePayListBean.getPayAccount().contains("@")) {
                                                // The regex keeps the first and last word character
                                                // before @ and the whole domain part: a local part
                                                // abcdef becomes a****f, followed by the unchanged
                                                // domain. Accounts without @ go to
                                                // AppTool.changPhoneNumber instead.
                                                tv_title.setText("提现到支付宝" + rechargePayListBean.getPayAccount().replaceAll("(\\w?)(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)", "$1****$3$4"));
                                            } else {
                                                tv_title.setText("提现到支付宝" + AppTool.changPhoneNumber(rechargePayListBean.getPayAccount()));
                                            }
                                        } else {
                                            tv_title.setText("提现到支付宝");
                                        }
                                        tv_money.setText(rechargePayListBean.getPayAmount() + "");
                                        tv_time.setText(rechargePayListBean.getCreateTime());
                                        // Only states 1 and 0 set a status text.
                                        if (rechargePayListBean.getPayState() == 1) {
                                            tv_content.setText("已提现");
                                        } else if (rechargePayListBean.getPayState() == 0) {
                                            tv_content.setText("申请提现");
                                        }
                                    }
                                };
                                recyclerView.setAdapter(adapter);
                            }
                        }
                        // Ends whichever animation started this request and clears its flag so a
                        // later response does not end it again.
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
                case 2:
                    // The server reply is shown as it is, then page 1 is reloaded so the new
                    // request appears in the history.
                    String s = message.obj.toString();
                    ToastIos.getInstance().show(s);
                    pages = 1;
                    quataPayList(10, pages);
                    break;
                case 3:
                    data = message.obj.toString();

                    // JSON.parseObject and JSONObject.parseObject are the same fastjson static
                    // method; here the agent record is read.
                    Agent bean = JSON.parseObject(data, Agent.class);
                    if (ValueUtils.isNotEmpty(bean)) {
                        // Stays empty when the record has no account, in which case the dialog
                        // text names none. Masking follows the same rules as the list rows.
                        String aliPayAccount = "";
                        if (ValueUtils.isStrNotEmpty(bean.getAliPayAccount())) {
                            if (bean.getAliPayAccount().contains("@")) {
                                aliPayAccount = bean.getAliPayAccount().replaceAll("(\\w?)(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)", "$1****$3$4");
                            } else {
                                aliPayAccount = AppTool.changPhoneNumber(bean.getAliPayAccount());
                            }
                        }
                        // The balances are replaced with the server's current values before the
                        // dialog opens, so the amount it names is the latest cashBack rather than
                        // the intent value.
                        cashBack = bean.getCashBack() + "";
                        totalCash = bean.getTotalCash() + "";
                        BigDecimal money = BigDecimal.valueOf(Double.parseDouble(totalCash)).subtract(BigDecimal.valueOf(Double.parseDouble(cashBack)));
                        tv_withdraw_money.setText(cashBack);
                        tv_money.setText(money + "");
                        CommonMsgDialog2 dialog = new CommonMsgDialog2(IncomeWithdrawActivity.this);
                        String finalAliPayAccount = aliPayAccount;
                        dialog.setTitleText(getString(R.string.tips_title_str)).setVisibilityForRight(true).setVisibilityForLift(true).setMsgText("是否确定提现" + cashBack + "元到支付宝账号" + finalAliPayAccount + "？").setRightBtnText(getString(R.string.ok_str))
                                .setLeftBtnText(getString(R.string.cancel_text))
                                .setCloseDialog(view -> dialog.dismiss())
                                .setRightBtnOnClickListener(view -> {
                                    dialog.dismiss();
                                    applyAmount();
                                })
                                .setLeftBtnOnClickListener(view -> dialog.dismiss());

                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * 申请提现
     */
    private void applyAmount() {
        // Same empty {} body and time-based qrsCode as the other two requests; the POST carries no
        // amount of its own.
        long qrsCode = new Date().getTime();
        HashMap<String, Object> paramsMap = new HashMap<>();
        Gson gson = new Gson();
        String strEntity = gson.toJson(paramsMap);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, strEntity);
        try {
            NewOkHttp.getOkHttp(getActivity()).request(RequestType.POST, InsHttpApi.applyAmount(), new ResDataListener() {
                @Override
                public void onSuccess(String response, int requestCode, long qrsCode) {
                    LogUtils.e("applyAmount =======qrsCode  " + qrsCode + " response " + response);
                    hideDialog();
                    Message message = new Message();
                    message.obj = response;
                    message.what = 2;
                    // Message 2 makes the handler show this reply and reload page 1.
                    handler.sendMessage(message);
                }

                @Override
                public void onFailure(Message message, int requestCode, long qrsCode) {
                    LogUtils.e("applyAmount =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                    // Failure and error close the progress dialog and show the reason. The balances
                    // and list stay as they were.
                    hideDialog();
                    showErrorToast(message.obj.toString());
                }

                @Override
                public void onError(String errorMsg, int requestCode, long qrsCode) {
                    LogUtils.e("applyAmount =======qrsCode  " + qrsCode + " onError " + errorMsg);
                    hideDialog();
                    showErrorToast(errorMsg);
                }

                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("applyAmount =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();
                }
            }, requestBody, false, qrsCode);
        } catch (Throwable e) {
        }
    }

    /**
     * 创建/修改代理/进入代理中心
     */
    private void createQuataUser() {
        long qrsCode = new Date().getTime();
        HashMap<String, Object> paramsMap = new HashMap<>();
        Gson gson = new Gson();
        String strEntity = gson.toJson(paramsMap);
        LogUtils.e("创建/修改代理/进入代理中心 createQuataUser " + strEntity);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, strEntity);
        try {
            // Posts an empty body to InsHttpApi.createQuataUser; the returned agent record, not
            // the intent extras, drives the confirm dialog.
            NewOkHttp.getOkHttp(this).request(RequestType.POST, InsHttpApi.createQuataUser(), new ResDataListener() {
                @Override
                public void onSuccess(String response, int requestCode, long qrsCode) {
                    LogUtils.e("createQuataUser =======qrsCode  " + qrsCode + " response " + response);
                    hideDialog();
                    Message message = new Message();
                    message.what = 3;
                    message.obj = response;
                    handler.sendMessage(message);
                }

                @Override
                public void onFailure(Message message, int requestCode, long qrsCode) {
                    LogUtils.e("createQuataUser =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                    // A failure only closes the progress dialog, so no confirm dialog opens; an
                    // error also shows a toast with a fixed prefix before the message.
                    hideDialog();
                }

                @Override
                public void onError(String errorMsg, int requestCode, long qrsCode) {
                    LogUtils.e("createQuataUser =======qrsCode  " + qrsCode + " onError " + errorMsg);
                    hideDialog();
                    showErrorToast("ERR:【10006】" + errorMsg);
                }

                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("createQuataUser =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();
                }
            }, requestBody, false, qrsCode);
        } catch (Throwable e) {

        }
    }

}
