/*
 * Runs the friend-invitation screen. It shows a four-cell grid of invited friends, the total
 * reward hours, a rules popup rendered in a WebView, and an invite button that copies a personal
 * share link. initData starts three request chains. The first fetches the rule article. The second
 * fetches the banner that supplies the link template, then creates an invitation code if a user
 * token exists. The third runs only for logged-in users: it fetches the activity rule, then the
 * activity messages. Responses for the article, messages and rule reach the handler as what 1, 2
 * and 3, which fill fields and rebuild the grid. The messages are requested only after the rule
 * arrives, because their hours are derived from it.
 */
package com.melsalor.cloudphone.ui.activity.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.zhouwei.library.CustomPopWindow;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.bean.ActivityMsg;
import com.melsalor.cloudphone.bean.ActivityRule;
import com.melsalor.cloudphone.bean.Article;
import com.melsalor.cloudphone.bean.Banner;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.wgt.LanguagesWebView;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.AppTool;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * desc:好友共享
 */
public class FriendShareActivity extends AppActivity {


    private ToolBar toolBar;
    private TextView tv_me_award;//我的奖励
    private TextView tv_share_friend_time;//分享时长
    private TextView tv_share_rule;//分享规则
    private TextView tv_invite_friend;//邀请好友
    private LinearLayout ll_more;

    /**
     * Holds the latest invite popup so that its OK button can dismiss it. The button is wired
     * before this field is assigned, but it can only be tapped afterwards.
     */
    private CustomPopWindow customModePopWindow;

    private RecyclerView recyclerView;

    private List<String> list = new ArrayList<>();


    /**
     * Rule article HTML. It stays empty until the article response arrives, and the rules popup
     * loads content only when it is non-empty.
     */
    private String articleText = "";

    /**
     * Set only by handler case 3. Case 2 and the award dialog read it, and both run only after
     * that assignment, because the message list is requested from case 3.
     */
    private ActivityRule rule;

    /**
     * Banner link template with the invitation code put in. It stays null until
     * createInvitationCode succeeds, and while it is unset the invite button re-requests it
     * instead of copying.
     */
    private String shareLink;

    /**
     * Every invited friend from the last non-empty message response. The award dialog lists all of
     * them, while the grid shows at most four.
     */
    private List<ActivityMsg> activityMsgList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_share;
    }

    /**
     * Binds the layout views into the fields that the click handlers, the status-bar setup and the
     * handler use later.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        toolBar = findViewById(R.id.tool);
        tv_me_award = findViewById(R.id.tv_me_award);
        tv_share_friend_time = findViewById(R.id.tv_share_friend_time);
        tv_share_rule = findViewById(R.id.tv_share_rule);
        tv_invite_friend = findViewById(R.id.tv_invite_friend);
        ll_more = findViewById(R.id.ll_more);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void iniEvent() {
        toolBar.setLeftIvClick(view -> {
            finish();
        });
        tv_me_award.setOnClickListener(view -> {
            showMeAwardDialog();
        });
        tv_share_rule.setOnClickListener(view -> {
            // A fresh popup and WebView are inflated on each tap. If the article has not arrived
            // yet, the popup opens on a blank page, 1500 pixels tall.
            View rulePop = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pop_rule, null);
            LanguagesWebView webView = rulePop.findViewById(R.id.web_view);
            if (ValueUtils.isStrNotEmpty(articleText)) {
                updateContent(articleText, webView);
            }
            new CustomPopWindow.PopupWindowBuilder(FriendShareActivity.this)
                    .setView(rulePop)
                    .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                    .setBgDarkAlpha(0.5f) //控制亮度
                    .size(ViewGroup.LayoutParams.WRAP_CONTENT, 1500)//显示大小
                    .create()
                    .showAtLocation(rulePop, Gravity.CENTER, 0, 0);
        });
        tv_invite_friend.setOnClickListener(view -> {
            // A user without a token is sent to login. A logged-in user needs the link to exist
            // before anything is copied.
            if (ValueUtils.isStrNotEmpty(CloudPhoneApplication.getUserToken())) {
                // If the link is not ready, this tap only restarts the banner and invitation-code
                // chain and returns. The user has to tap again once shareLink is filled.
                if (!ValueUtils.isStrNotEmpty(shareLink)) {
                    getBanner("inviteAnEvent", "common");
                    return;
                }
                // If the copy fails, a toast is shown and the method stops, so the confirmation
                // popup appears only after the link has reached the clipboard.
                try {
                    AppTool.copy(getApplication(), shareLink);
                } catch (Throwable throwable) {
                    ToastIos.getInstance().show("复制失败 ");
                    return;
                }
                View msgPop = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pop_invite_friend, null);
                TextView tv_ok = msgPop.findViewById(R.id.tv_ok);
                // Dismisses through the field that is assigned just below; the click can only
                // happen after that assignment.
                tv_ok.setOnClickListener(v -> {
                    customModePopWindow.dissmiss();
                });
                customModePopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(msgPop)
                        .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                        .setBgDarkAlpha(0.5f) //控制亮度
                        .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                        .create()
                        .showAtLocation(msgPop, Gravity.CENTER, 0, 0);
            } else {
                ActivityOperateManager.getInstance().startOneClickLoginUserActivity(this);
            }
        });
        // The "more" row opens the same award dialog as the award text.
        ll_more.setOnClickListener(view -> {
            showMeAwardDialog();
        });
    }

    /**
     * 我的奖励弹窗
     */
    private void showMeAwardDialog() {
        // Builds the award popup from activityMsgList: the friend count, the total hours, and one
        // row per friend with a masked phone, hours and creation time.
        View alertDialog = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pop_award, null);
        TextView tv_personal = alertDialog.findViewById(R.id.tv_personal);
        TextView tv_time = alertDialog.findViewById(R.id.tv_time);
        if (ValueUtils.isListNotEmpty(activityMsgList)) {
            // Total hours = friends × (activationDuration / 86400 * 24). For example, 172800 gives
            // 48 hours per friend, so three friends show 144. rule is non-null here, because
            // activityMsgList is filled only after the rule arrives.
            tv_time.setText(activityMsgList.size() * (rule.getActivationDuration() / 86400 * 24) + "");
            tv_personal.setText(activityMsgList.size() + "");
        } else {
            tv_time.setText("0");
            tv_personal.setText("0");
        }
        RecyclerView rv_award = alertDialog.findViewById(R.id.recyclerView);
        // The adapter is given activityMsgList itself, so each row shows the hour value that
        // handler case 2 wrote onto that same object.
        CommonAdapter<ActivityMsg> commonAdapter = new CommonAdapter<ActivityMsg>(getActivity(), R.layout.item_friend_award_share, activityMsgList) {
            @Override
            protected void convert(ViewHolder holder, ActivityMsg data, int position) {
                TextView tv_phone = holder.getView(R.id.tv_phone);
                TextView tv_award_time = holder.getView(R.id.tv_award_time);
                TextView tv_time = holder.getView(R.id.tv_time);
                tv_phone.setText(AppTool.changPhoneNumber(data.getShareUserPhone()));
                tv_award_time.setText("奖励" + data.getHour() + "小时");
                tv_time.setText(data.getCreateTime());
            }
        };
        rv_award.setLayoutManager(new LinearLayoutManager(this));
        rv_award.setAdapter(commonAdapter);
        new CustomPopWindow.PopupWindowBuilder(this)
                .setView(alertDialog)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f) //控制亮度
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, 1500)//显示大小
                .create()
                .showAtLocation(alertDialog, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void initData() {
        // Keyboard hiding is wrapped so that a failure there is only logged and the status-bar
        // setup still runs.
        try {
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable throwable) {
            LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
        }
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this); // 修改状态栏字体颜色为黑色
        StatusBarUtil.setColor(this, getColor(R.color.white), 0);
        // The rule and message chain needs a logged-in user. The article and banner requests run
        // for everyone, but the banner only leads to an invitation code when a token exists.
        if (ValueUtils.isStrNotEmpty(CloudPhoneApplication.getUserToken())) {
            queryActivityList();
        }
        getArticleDetail();
        getBanner("inviteAnEvent", "common");
    }

    private void getArticleDetail() {
        // Current time in milliseconds, passed to the request as qrsCode; the same pattern repeats
        // in every request method below.
        long qrsCode = new Date().getTime();
        HashMap<String, Object> params = new HashMap<>();
        // An empty map serialises to {}, which is sent as the JSON body.
        String jsonObject = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject);
        try {
            // Fetches article 20. Any exception thrown while issuing the request is caught and
            // dropped.
            NewOkHttp.getOkHttp(getActivity()).request(RequestType.GET, InsHttpApi.getArticleDetail(20), new ResDataListener() {

                @Override
                public void onStart(long httpCode) {
                    LogUtils.e("getArticleDetail" + " =======qrsCode  " + httpCode + " onStart ");
                }

                @Override
                public void onSuccess(String object, int returnCode, long httpCode) {
                    LogUtils.e("getArticleDetail" + " =======qrsCode  " + httpCode + " response " + object);
                    // A non-empty parsed Article goes to the handler as what=1, where its content
                    // becomes articleText.
                    Article article = JSON.parseObject(object, Article.class);
                    if (ValueUtils.isNotEmpty(article)) {
                        Message msg = new Message();
                        msg.obj = article;
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void onFailure(Message message, int returnCode, long httpCode) {
                    LogUtils.e("getArticleDetail" + " =======qrsCode  " + httpCode + " onFailure " + message.obj.toString());
                }

                @Override
                public void onError(String error, int returnCode, long httpCode) {
                    LogUtils.e("getArticleDetail" + " =======qrsCode  " + httpCode + " onError " + error);
                }
            }, requestBody, false, qrsCode);
        } catch (Throwable throwable) {
        }
    }

    /**
     * Requests the banners of the given type and position. The first banner's linkUrl serves as
     * the template for the share link.
     */
    private void getBanner(String bannerType, String bannerPosition) {
        long qrsCode = new Date().getTime();
        HashMap<String, Object> params = new HashMap<>();
        String jsonObject = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject);
        try {
            NewOkHttp.getOkHttp(getActivity()).request(RequestType.GET, InsHttpApi.getBanner(bannerType, bannerPosition), new ResDataListener() {

                @Override
                public void onStart(long httpCode) {
                    LogUtils.e("getArticleCategoryList" + " =======qrsCode  " + httpCode + " onStart ");
                }

                @Override
                public void onSuccess(String object, int returnCode, long httpCode) {
                    LogUtils.e("getBanner" + " =======qrsCode  " + httpCode + " response " + object);
                    hideDialog();
                    List<Banner> bannerList = JSON.parseArray(object, Banner.class);
                    if (ValueUtils.isListNotEmpty(bannerList)) {
                        // The invitation code is created only for a logged-in user, so shareLink
                        // stays unset otherwise.
                        if (ValueUtils.isStrNotEmpty(CloudPhoneApplication.getUserToken())) {
                            String code = bannerList.get(0).getLinkUrl();
                            createInvitationCode(code);
                        }
                    }
                }

                @Override
                public void onFailure(Message message, int returnCode, long httpCode) {
                    LogUtils.e("getBanner" + " =======qrsCode  " + httpCode + " onFailure " + message.obj.toString());
                }

                @Override
                public void onError(String error, int returnCode, long httpCode) {
                    LogUtils.e("getBanner" + " =======qrsCode  " + httpCode + " onError " + error);
                }
            }, requestBody, false, qrsCode);
        } catch (Throwable throwable) {
        }
    }


    /**
     * Asks the server for the user's invitation code and puts it into the banner template passed
     * in as code.
     */
    private void createInvitationCode(String code) {
        long qrsCode = new Date().getTime();
        HashMap<String, Object> params = new HashMap<>();
        String jsonObject = new Gson().toJson(params);
        LogUtils.e("分享链接时生成用户邀请码 createInvitationCode " + jsonObject);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject);
        try {
            NewOkHttp.getOkHttp(this).request(RequestType.GET, InsHttpApi.createInvitationCode(), new ResDataListener() {

                @Override
                public void onStart(long httpCode) {
                    LogUtils.e("createInvitationCode" + " =======qrsCode  " + httpCode + " onStart ");
                    // A loading dialog shows while this request runs; success, failure and error
                    // each hide it.
                    showDialog();
                }

                @Override
                public void onSuccess(String object, int returnCode, long httpCode) {
                    LogUtils.e("createInvitationCode" + " =======qrsCode  " + httpCode + " response " + object);
                    hideDialog();
                    // Every occurrence of valueCode in the template is replaced by the raw
                    // response body. For example, a template ending in code=valueCode and a
                    // response of AB12 give a link ending in code=AB12.
                    shareLink = code.replace("valueCode", object);

                }

                @Override
                public void onFailure(Message message, int returnCode, long httpCode) {
                    LogUtils.e("createInvitationCode" + " =======qrsCode  " + httpCode + " onFailure " + message.obj.toString());
                    hideDialog();
                }

                @Override
                public void onError(String error, int returnCode, long httpCode) {
                    LogUtils.e("createInvitationCode" + " =======qrsCode  " + httpCode + " onError " + error);
                    hideDialog();
                }
            }, requestBody, false, qrsCode);
        } catch (Throwable throwable) {
        }
    }

    /**
     * Configures the popup WebView and loads the article HTML into it. JavaScript, DOM storage and
     * file access are enabled, and pages see the Native object under the name native.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void updateContent(String htmlContent, LanguagesWebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.addJavascriptInterface(new Native(), "native");
        // Links clicked inside the article open in this same WebView rather than elsewhere.
        webView.setWebViewClient(new WebViewClientDemo());
        // A zero colour and zero alpha make the WebView background transparent, so the popup
        // layout shows through.
        webView.setBackgroundColor(0); // 设置背景色
        webView.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // The HTML is loaded from a string with a fixed https base URL, so relative links and
        // resources in the article resolve against that origin.
        webView.loadDataWithBaseURL("https://bbs.example", getHtmlData(htmlContent), "text/html; charset=UTF-8", null, null);
    }

    /**
     * Bridge object that updateContent registers under the name native; page scripts can call
     * getAppInfo on it.
     */
    private static class Native {
        @JavascriptInterface
        public String getAppInfo() {
            return "";
        }
    }

    /**
     * Keeps navigation inside the popup.
     */
    private class WebViewClientDemo extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        /**
         * Loads every requested URL into the same view and returns true to mark the request as
         * handled.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

    }

    /**
     * Wraps the article fragment in a full page with a mobile viewport and a style that caps
     * images at 90% of the width, so wide pictures fit the popup.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, shrink-to-fit=no\">" +
                "<meta name=\"renderer\" content=\"webkit\"><style>img{max-width: 90%; width:auto; height: auto;}</style></head>";
        return head + "<body>" + bodyHTML + "</body></html>";
    }

    /**
     * Runs on the looper of the thread that built the activity, so the text views and grid are
     * updated there. what=1 carries the article, 2 the message JSON and 3 the rule JSON. Returning
     * false lets Handler.handleMessage run as well.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case 1:
                Article article = (Article) msg.obj;
                if (ValueUtils.isNotEmpty(article)) {
                    articleText = article.getContent();
                }
                break;
            case 2:
                // A null parse result becomes an empty list, so the padding below still yields
                // four placeholder cells.
                List<ActivityMsg> list = JSON.parseArray((String) msg.obj, ActivityMsg.class);
                if (list == null) {
                    list = new ArrayList<>();
                }
                // Only a non-empty response replaces activityMsgList. An empty one sets the label
                // to 0 and leaves the list as it was.
                if (ValueUtils.isListNotEmpty(list)) {
                    activityMsgList.clear();
                    activityMsgList.addAll(list);
                    tv_share_friend_time.setText(activityMsgList.size() * (rule.getActivationDuration() / 86400 * 24) + "");
                } else {
                    tv_share_friend_time.setText("0");
                }
                // Writes the per-friend hours onto the objects that activityMsgList also holds, so
                // the award dialog rows show them too. The placeholders are added after this loop
                // and get no hours from the rule.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setHour(rule.getActivationDuration() / 86400 * 24);
                }
                List<ActivityMsg> showList;
                // The grid always gets exactly four cells. More than four entries are cut to the
                // first four, and fewer are padded with blank ActivityMsg objects; for example,
                // two friends give two real cells, then two placeholders.
                if (list.size() > 4) {
                    showList = list.subList(0, 4);
                } else {
                    int size = list.size();
                    if (size == 0) {
                        list.add(new ActivityMsg());
                        list.add(new ActivityMsg());
                        list.add(new ActivityMsg());
                        list.add(new ActivityMsg());
                    } else if (size == 1) {
                        list.add(new ActivityMsg());
                        list.add(new ActivityMsg());
                        list.add(new ActivityMsg());
                    } else if (size == 2) {
                        list.add(new ActivityMsg());
                        list.add(new ActivityMsg());
                    } else if (size == 3) {
                        list.add(new ActivityMsg());
                    }
                    // Copies the padded list so that the adapter does not share it.
                    showList = new ArrayList<>(list);
                }
                CommonAdapter<ActivityMsg> adapter = new CommonAdapter<ActivityMsg>(this, R.layout.item_friend_share, showList) {
                    @Override
                    protected void convert(ViewHolder holder, ActivityMsg activityMsg, int position) {
                        TextView tv_user = holder.getView(R.id.tv_user);
                        ImageView iv_add = holder.getView(R.id.iv_add);
                        TextView tv_status = holder.getView(R.id.tv_status);
                        TextView tv_time = holder.getView(R.id.tv_time);
                        if (position == 0 || position == 1 || position == 2 || position == 3) {
                            // A cell counts as invited when its entry has an invitation code.
                            // Placeholders have none, so they show the add icon and the pending
                            // status.
                            if (ValueUtils.isStrNotEmpty(activityMsg.getInvatitionCode())) {
                                tv_user.setVisibility(View.VISIBLE);
                                // Shows the last four characters of the friend's phone, so the
                                // phone must be at least four characters long. A phone ending in
                                // 5678 shows 5678.
                                tv_user.setText(activityMsg.getShareUserPhone().substring(activityMsg.getShareUserPhone().length() - 4, activityMsg.getShareUserPhone().length()));
                                iv_add.setVisibility(View.GONE);
                                tv_status.setText("已邀请");
                            } else {
                                tv_user.setVisibility(View.GONE);
                                iv_add.setVisibility(View.VISIBLE);
                                tv_status.setText("待邀请");
                            }
                        }
                        // Real friends show the hours set from the rule; any entry whose hour
                        // value is 0 shows "0小时".
                        if (activityMsg.getHour() != 0) {
                            tv_time.setText(activityMsg.getHour() + "小时");
                        } else {
                            tv_time.setText("0小时");
                        }
                        // The add icon copies shareLink as it stands, then shows the same
                        // confirmation popup as the invite button. A failed copy shows only a
                        // toast.
                        iv_add.setOnClickListener(view -> {
                            try {
                                AppTool.copy(getApplication(), shareLink);
                            } catch (Throwable throwable) {
                                ToastIos.getInstance().show("复制失败 ");
                                return;
                            }
                            View alertDialog = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pop_invite_friend, null);
                            TextView tv_ok = alertDialog.findViewById(R.id.tv_ok);
                            tv_ok.setOnClickListener(view1 -> {
                                customModePopWindow.dissmiss();
                            });
                            customModePopWindow = new CustomPopWindow.PopupWindowBuilder(FriendShareActivity.this)
                                    .setView(alertDialog)
                                    .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                                    .setBgDarkAlpha(0.5f) //控制亮度
                                    .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                                    .create()
                                    .showAtLocation(alertDialog, Gravity.CENTER, 0, 0);
                        });

                    }
                };
                // Four columns, so the four cells fill a single row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setAdapter(adapter);
                break;
            case 3:
                // A rule is stored only when the parsed rule is non-empty, and only then is the
                // message list requested. This keeps rule non-null whenever case 2 runs.
                ActivityRule activityRule = JSON.parseObject((String) msg.obj, ActivityRule.class);
                if (ValueUtils.isNotEmpty(activityRule)) {
                    rule = activityRule;
                    queryActivityMsg();
                }
                break;
            default:
                break;
        }
        return false;
    });


    /**
     * Fetches the invited-friend messages and passes the raw JSON to the handler as what=2, where
     * it is parsed using the stored rule.
     */
    private void queryActivityMsg() {
        long qrsCode = new Date().getTime();
        HashMap<String, Object> params = new HashMap<>();
        String jsonObject = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject);
        try {
            NewOkHttp.getOkHttp(getActivity()).request(RequestType.GET, InsHttpApi.queryActivityMsg(), new ResDataListener() {

                @Override
                public void onStart(long httpCode) {
                    LogUtils.e("queryActivityMsg" + " =======qrsCode  " + httpCode + " onStart ");
                }

                @Override
                public void onSuccess(String object, int returnCode, long httpCode) {
                    LogUtils.e("queryActivityMsg" + " =======qrsCode  " + httpCode + " response " + object);
                    Message msg = new Message();
                    msg.obj = object;
                    msg.what = 2;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailure(Message message, int returnCode, long httpCode) {
                    // Failures are only logged, so the grid and hour label keep whatever they
                    // showed before.
                    LogUtils.e("queryActivityMsg" + " =======qrsCode  " + httpCode + " onFailure " + message.obj.toString());
                }

                @Override
                public void onError(String error, int returnCode, long httpCode) {
                    LogUtils.e("queryActivityMsg" + " =======qrsCode  " + httpCode + " onError " + error);
                }
            }, requestBody, false, qrsCode);
        } catch (Throwable throwable) {
        }
    }

    /**
     * Fetches the activity rule as raw JSON and passes it to the handler as what=3, which stores
     * the rule and then calls queryActivityMsg.
     */
    private void queryActivityList() {
        long qrsCode = new Date().getTime();
        HashMap<String, Object> params = new HashMap<>();
        String jsonObject = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject);
        try {
            NewOkHttp.getOkHttp(getActivity()).request(RequestType.GET, InsHttpApi.queryActivityList(), new ResDataListener() {

                @Override
                public void onStart(long httpCode) {
                    LogUtils.e("queryActivityList" + " =======qrsCode  " + httpCode + " onStart ");
                }

                @Override
                public void onSuccess(String object, int returnCode, long httpCode) {
                    LogUtils.e("queryActivityList" + " =======qrsCode  " + httpCode + " response " + object);
                    Message msg = new Message();
                    msg.obj = object;
                    msg.what = 3;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailure(Message message, int returnCode, long httpCode) {
                    // A failed rule request is only logged, so the message list is never requested
                    // and the grid stays unfilled.
                    LogUtils.e("queryActivityList" + " =======qrsCode  " + httpCode + " onFailure " + message.obj.toString());
                }

                @Override
                public void onError(String error, int returnCode, long httpCode) {
                    LogUtils.e("queryActivityList" + " =======qrsCode  " + httpCode + " onError " + error);
                }
            }, requestBody, false, qrsCode);
        } catch (Throwable throwable) {
        }
    }


    /**
     * No TitleBar is supplied; back navigation goes through the ToolBar bound in initView.
     */
    @Override
    public TitleBar getTitleBar() {
        return null;
    }
}
