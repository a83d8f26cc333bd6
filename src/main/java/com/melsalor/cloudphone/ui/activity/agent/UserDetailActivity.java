/*
 * Lists the users invited by the current account in pages of 10, with pull-to-refresh and
 * load-more. Each successful response goes as a what=1 message to a Handler, which parses it,
 * shows the server's total, and appends the rows to one list bound to a single adapter. The fields
 * pages, isRefresh, isLoad and userDetailList are shared between the swipe listeners, the request
 * callbacks and the Handler. The listeners set the page and a flag; the Handler or the failure
 * callbacks end the refresh or load animation and clear that flag. The first page is only
 * requested when a user token is present.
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
import com.melsalor.cloudphone.bean.UserDetail;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Description:   用户明细
 */
public class UserDetailActivity extends AppActivity {

    private ToolBar toolBar;
    private TextView tv_total_invite;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout ll_not_data;

    /**
     * One-based number of the page last requested; load-more advances it and a failed load-more
     * steps it back.
     */
    private int pages = 1;
    private CommonAdapter<UserDetail.RowsBean> adapter;
    /**
     * Set by the pull-to-refresh listener so the response or failure path knows to end the refresh
     * animation.
     */
    private boolean isRefresh = false;
    /**
     * Set by the load-more listener so the response or failure path knows to end the load
     * animation and, on failure, roll back pages.
     */
    private boolean isLoad = false;

    /**
     * Accumulates the rows of every loaded page; the adapter is bound to this same list, so
     * changing it and notifying the adapter updates the screen.
     */
    private List<UserDetail.RowsBean> userDetailList=new ArrayList<>();

    /**
     * Footer shown once every row reported by the server total has been loaded.
     */
    private TextView tv_no_more;

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar=findViewById(R.id.tool);
        tv_total_invite=findViewById(R.id.tv_total_invite);
        smartRefreshLayout=findViewById(R.id.smartRefreshLayout);
        recyclerView=findViewById(R.id.recyclerView);
        ll_not_data=findViewById(R.id.ll_not_data);
        tv_no_more=findViewById(R.id.tv_no_more);
    }

    @Override
    protected void iniEvent() {
        toolBar.setLeftIvClick(v -> {
            finish();
        });

        // A refresh goes back to page 1 and empties the list at once, notifying the adapter so the
        // old rows vanish before the reload arrives.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pages = 1;
            userDetailList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            isRefresh = true;
            quataOrderUserList(10,pages);
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Advances to the next page before requesting it; a failed request steps it back, so
            // the same page is asked for again.
            pages = pages + 1;
            // Marks a load in progress so the response or failure path closes the load-more
            // animation.
            isLoad=true;
            quataOrderUserList(10,pages);
        });
    }

    @Override
    protected void initData() {
        try {
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        }catch (Throwable t){}
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);

        // Without a non-empty user token no request is made, and the screen stays in its layout's
        // initial state.
        if(ValueUtils.isStrNotEmpty(CloudPhoneApplication.getUserToken())){
            quataOrderUserList(10,pages);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_detail;
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }


    /**
     * Created with no explicit Looper, so it binds to the thread that constructs the activity, the
     * main thread, and handleMessage can update views directly.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    UserDetail   userDetail = JSONObject.parseObject(msg.obj.toString(), UserDetail.class);
                    if(ValueUtils.isNotEmpty(userDetail)){
                        // Shows the server-reported total, not the number of rows loaded so far.
                        tv_total_invite.setText(String.valueOf(userDetail.getTotal()));

                        List<UserDetail.RowsBean> rowsBeans = userDetail.getRows();
                        // An empty page has two cases: on page 1 the empty-state view replaces the
                        // list and the method returns early; on later pages load-more is disabled
                        // and the no-more footer appears.
                        if (rowsBeans.size() == 0) {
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
                                // Also clears on page 1 here, so a first-page response replaces
                                // the list even when it did not come from a refresh.
                                userDetailList.clear();
                            }
                            userDetailList.addAll(rowsBeans);
                            // Load-more stays enabled only while rows are missing. With a total of
                            // 25, page 2 leaves 20 rows (25 > 20, keep loading); page 3 brings it
                            // to 25, which disables load-more and shows the footer.
                            if (userDetail.getTotal() > userDetailList.size()) {
                                smartRefreshLayout.setEnableLoadMore(true);
                                tv_no_more.setVisibility(View.GONE);
                            } else {
                                smartRefreshLayout.setEnableLoadMore(false);
                                tv_no_more.setVisibility(View.VISIBLE);
                            }
                            ll_not_data.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // The layout manager and adapter are set up on the first non-empty
                            // page; later pages only notify the adapter.
                            if (adapter == null) {
                            // 设置布局管理器
                            LinearLayoutManager layoutManager = new LinearLayoutManager(UserDetailActivity.this);
                            recyclerView.setLayoutManager(layoutManager);
                            // The adapter is built once and bound to the whole
                            // accumulated list, not just the rows of this page.
                            adapter = new CommonAdapter<UserDetail.RowsBean>(UserDetailActivity.this, R.layout.user_detail_item, userDetailList) {
                                @Override
                                protected void convert(ViewHolder holder, UserDetail.RowsBean bean, final int position) {
                                    TextView tv_phone = holder.getView(R.id.tv_phone);
                                    TextView tv_time = holder.getView(R.id.tv_time);

                                    // The phone number is passed through AppTool.changPhoneNumber
                                    // before display; the creation time is shown as received.
                                    tv_phone.setText(AppTool.changPhoneNumber(bean.getUserPhone()));
                                    tv_time.setText(bean.getCreateTime());
                                }
                            };
                            // 设置适配器
                            recyclerView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // Ends whichever gesture started this request, and clears its flag so the
                        // next response does not end it again.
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
            }
            return false;
        }
    });



    /**
     * 查询用户邀请明细
     * 用户明细
     */
    private void quataOrderUserList(int size,int page){
        // The timestamp doubles as the request identifier handed back to the callbacks.
        long qrsCode = new Date().getTime();
        HashMap<String, String> params = new HashMap<>();
        String json = new Gson().toJson(params);

        LogUtils.e( "用户明细 quataOrderUserList "+json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        try {
            // The arguments are passed on in the order page, size, the reverse of this method's
            // parameters.
            NewOkHttp.getOkHttp(this).request(RequestType.GET, InsHttpApi.quataOrderUserList(page,size), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e( "quataOrderUserList =======qrsCode  "+qrsCode+" onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String response, int requestCode, long qrsCode) {
                    LogUtils.e( "quataOrderUserList =======qrsCode  "+qrsCode+" response "+response);
                    hideDialog();
                    Message message = new Message();
                    message.what=1;
                    message.obj=response;
                    // Parsing and view updates are left to the Handler, so this callback only
                    // forwards the raw body.
                    handler.sendMessage(message);
                }

                @Override
                public void onFailure(Message msg, int requestCode, long qrsCode) {
                    LogUtils.e( "quataOrderUserList =======qrsCode  "+qrsCode+" onFailure "+msg.obj.toString());
                    hideDialog();
                    // On failure the animations are still ended. A failed load-more also moves
                    // pages back, so the next load-more asks for the same page again.
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(true);
                        isRefresh = false;
                    }
                    if (isLoad) {
                        smartRefreshLayout.finishLoadMore(true);
                        isLoad = false;
                        pages = pages - 1;
                    }
                }

                @Override
                public void onError(String msg, int requestCode, long qrsCode) {
                    LogUtils.e( "quataOrderUserList =======qrsCode  "+qrsCode+" onError "+msg);
                    hideDialog();
                    // Same recovery as onFailure: the loading dialog is hidden, the pending
                    // refresh or load animation is ended, and a failed load-more rolls back pages.
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(true);
                        isRefresh = false;
                    }
                    if (isLoad) {
                        smartRefreshLayout.finishLoadMore(true);
                        isLoad = false;
                        pages = pages - 1;
                    }
                }
            }, body, false, qrsCode);
        }catch (Throwable t){}
    }
}
