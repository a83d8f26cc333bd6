/*
 * Shows a paged list of activation code records fetched from the server ten at a time, with
 * pull-to-refresh, load-more and a search by code. initData loads page 1 and installs the
 * listeners; each listener resets or advances the shared pages counter and record list before
 * calling queryActivationList, which posts page, limit and any saved search value as JSON. The
 * success callback appends the parsed records to the shared list. It builds the RecyclerView
 * adapter on the first data and only notifies it afterwards, and uses the isRefresh and isLoad
 * flags to finish whichever refresh-layout spinner started the request.
 */
package com.melsalor.cloudphone.personal.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.personal.bean.ActivationCodeRecord;
import com.melsalor.cloudphone.personal.ui.adapter.ActivationCodeRecordListAdapter;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 激活码记录
 */
public class ActivationCodeRecordActivity extends AppActivity {

    private ToolBar toolBar;
    /**
     * Holds the records of every page loaded so far; the adapter is built over this same list, so
     * the list is cleared and appended in place and never replaced.
     */
    private List<ActivationCodeRecord> activationCodeRecordList = new ArrayList<>();
    private RecyclerView lv_activation_code_record;
    private ActivationCodeRecordListAdapter activationCodeRecordListAdapter;
    private EditText et_search;
    private ImageView iv_search;
    /**
     * Page of the latest request, starting at 1: refresh and search reset it to 1, and load-more
     * increments it. onSuccess reads this field, not the page argument, to tell "no data at all"
     * from "no more pages".
     */
    private int pages = 1;
    /**
     * Set before a request so onSuccess knows which spinner to finish, and cleared once that
     * spinner is finished; isLoad works the same way for load-more.
     */
    private boolean isRefresh = false;
    private boolean isLoad = false;
    /**
     * Once a search sets this value, it is sent with every later request, including refresh and
     * load-more; nothing in this class sets it back.
     */
    private String searchValue = "";
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout ll_not_data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activation_code_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        toolBar = findViewById(R.id.tool);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        lv_activation_code_record = findViewById(R.id.lv_activation_code_record);
        ll_not_data = findViewById(R.id.ll_not_data);
        et_search = findViewById(R.id.tv_search);
        iv_search = findViewById(R.id.iv_search);

    }

    @Override
    protected void iniEvent() {
        // 标题栏返回点击事件
        toolBar.setLeftIvClick(view -> {
            finish();
        });
    }

    @Override
    protected void initData() {
        // 隐藏键盘
        try {
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable throwable) {
        }
        // 状态栏设置透明效果
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);

        queryActivationList(pages);
        // Refresh restarts at page 1, and the list is cleared and the adapter notified first, so
        // old rows disappear before the reply arrives.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pages = 1;
            activationCodeRecordList.clear();
            if (activationCodeRecordListAdapter != null) {
                activationCodeRecordListAdapter.notifyDataSetChanged();
            }
            isRefresh = true;
            queryActivationList(pages);
        });

        // Asks for the next page; for example, after pages 1 and 2 have loaded, pages becomes 3
        // and page 3 is requested.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pages++;
            isLoad = true;
            queryActivationList(pages);
        });

        // 搜索激活码记录
        iv_search.setOnClickListener(view -> {
            // Only non-blank trimmed input starts a search. It sets both flags, so the success
            // handler finishes both the refresh and the load-more spinner.
            if (ValueUtils.isStrNotEmpty(et_search.getText().toString().trim())) {
                searchValue = et_search.getText().toString().trim();
                pages = 1;
                activationCodeRecordList.clear();
                if (activationCodeRecordListAdapter != null) {
                    activationCodeRecordListAdapter.notifyDataSetChanged();
                }
                isRefresh = true;
                isLoad = true;
                queryActivationList(pages);
            } else {
                ToastIos.getInstance().show("请输入激活码");
            }
        });
    }

    /**
     * 激活码记录列表
     */
    private void queryActivationList(int page) {
        // The current time in milliseconds is passed to NewOkHttp as the request code.
        long qrsCode = new Date().getTime();
        Map<String, Object> requestDataMap = new HashMap<>();
        // For example, page 3 with a search for ABC sends a JSON object with page 3, limit 10,
        // searchKey activation_code and searchValue ABC.
        requestDataMap.put("page", page);
        requestDataMap.put("limit", 10);
        if (ValueUtils.isStrNotEmpty(searchValue)) {
            requestDataMap.put("searchKey", "activation_code");
            requestDataMap.put("searchValue", searchValue);
        }
        Gson gson = new Gson();
        String gsonStr = gson.toJson(requestDataMap);
        LogTool.d("激活码记录列表 queryActivationList " + gsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        try {
            NewOkHttp.getOkHttp(this).request(RequestType.POST, InsHttpApi.queryActivationList(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("queryActivationList =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String data, int qrsCode, long runTime) {
                    LogTool.d("queryActivationList =======qrsCode  " + runTime + " response " + data);
                    hideDialog();
                    // The response data is parsed as a JSON array of ActivationCodeRecord.
                    List<ActivationCodeRecord> activationCodeRecords = JSONObject.parseArray(data, ActivationCodeRecord.class);
                    // An empty page 1 disables load-more, finishes the refresh and swaps the list
                    // for the empty-state view. It then returns before the flag handling at the
                    // end of this method.
                    if (activationCodeRecords.size() == 0) {
                        if (pages == 1) {
                            smartRefreshLayout.setEnableLoadMore(false);
                            smartRefreshLayout.finishRefresh(true);
                            runOnUiThread(() -> {
                                lv_activation_code_record.setVisibility(View.GONE);
                                ll_not_data.setVisibility(View.VISIBLE);
                            });
                            return;
                        } else {
                            // An empty later page disables load-more and shows a "no more" toast;
                            // pages keeps the value the load-more listener already gave it.
                            smartRefreshLayout.setEnableLoadMore(false);
                            ToastIos.getInstance().show("没有更多了");
                        }
                    } else {
                        // A page-1 reply replaces the list, so the first load, which does not
                        // clear beforehand, cannot leave duplicate rows.
                        if (pages == 1) {
                            activationCodeRecordList.clear();
                        }
                        smartRefreshLayout.setEnableLoadMore(true);
                        activationCodeRecordList.addAll(activationCodeRecords);
                        runOnUiThread(() -> {
                            ll_not_data.setVisibility(View.GONE);
                            lv_activation_code_record.setVisibility(View.VISIBLE);
                            // 设置adapter
                            // The adapter is built once over the whole accumulated list; later
                            // pages only notify it.
                            if (activationCodeRecordListAdapter == null) {
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActivationCodeRecordActivity.this);
                                lv_activation_code_record.setLayoutManager(linearLayoutManager);
                                activationCodeRecordListAdapter = new ActivationCodeRecordListAdapter(activationCodeRecordList, ActivationCodeRecordActivity.this);
                                lv_activation_code_record.setAdapter(activationCodeRecordListAdapter);
                            } else {
                                activationCodeRecordListAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                    // Only the spinner whose flag was set is finished; a search sets both flags,
                    // so both are finished.
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(true);
                        isRefresh = false;
                    }
                    if (isLoad) {
                        smartRefreshLayout.finishLoadMore(true);
                        isLoad = false;
                    }
                }

                @Override
                public void onFailure(Message msg, int qrsCode, long runTime) {
                    // A failure only logs and hides the progress dialog; unlike onError, it shows
                    // no toast.
                    LogTool.d("queryActivationList =======qrsCode  " + runTime + " onFailure " + msg.obj.toString());
                    hideDialog();
                }

                @Override
                public void onError(String msg, int qrsCode, long runTime) {
                    LogTool.d("queryActivationList =======qrsCode  " + runTime + " onError " + msg);
                    hideDialog();
                    showErrorToast(msg);
                }
            }, body, false, qrsCode);
        } catch (Throwable throwable) {
        }
    }

    /**
     * The back action is handled through the ToolBar view in iniEvent, and this method returns
     * null.
     */
    @Override
    public TitleBar getTitleBar() {
        return null;
    }
}
