/*
 * Shows an agent earnings dashboard. Agent JSON arrives in the intent, fills the counters and
 * decides whether the apply button shows, and an article is then fetched and rendered in the web
 * view. Both network calls report through NewOkHttp callbacks that post Messages to one Handler.
 * In that Handler, what=1 carries a parsed Article to render as HTML, and what=2 carries the raw
 * JSON from the apply request, which refills the same counters. initView looks up every view that
 * iniEvent and initData use, so it has to run first. The fields json and cashBack are shared: json
 * is replaced after applying, and cashBack goes to the withdraw screen.
 */
package com.melsalor.cloudphone.ui.activity.agent;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.bean.Agent;
import com.melsalor.cloudphone.bean.Article;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.wgt.LanguagesWebView;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AgentActivity extends AppActivity {

    private ToolBar toolBar;
    private LanguagesWebView webView;
    /**
     * Holds the last article body. A null Article leaves it unchanged, and the empty default keeps
     * updateContent from running until real content arrives.
     */
    private String articleText = "";

    /**
     * Agent JSON taken from the intent extra "json" and later overwritten by the apply response in
     * handler case 2.
     */
    private String json;

    /**
     * Withdrawable amount as text. It stays null until an Agent is parsed, and that value is what
     * the withdraw click passes on.
     */
    private String cashBack;

    private TextView tv_total_income;
    private TextView tv_total_personal;
    private TextView tv_day_income;
    private TextView tv_day_order;
    private TextView tv_add_register;


    private LinearLayout ll_promotion_center;
    private LinearLayout ll_income_withdraw;
    private LinearLayout ll_user_detail;
    private LinearLayout ll_pay_detail;
    private LinearLayout ll_info_auth;

    private TextView tv_apply_agency;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent;
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The extra is read here but parsed only in initData, so a missing extra just leaves json
        // null.
        json = getIntent().getStringExtra("json");
        toolBar = (ToolBar) findViewById(R.id.tool);
        webView = (LanguagesWebView) findViewById(R.id.web_view);
        tv_total_income = (TextView) findViewById(R.id.tv_total_income);
        tv_total_personal = (TextView) findViewById(R.id.tv_total_personal);
        tv_day_income = (TextView) findViewById(R.id.tv_day_income);
        tv_day_order = (TextView) findViewById(R.id.tv_day_order);
        tv_add_register = (TextView) findViewById(R.id.tv_add_register);
        ll_promotion_center = (LinearLayout) findViewById(R.id.ll_promotion_center);
        ll_income_withdraw = (LinearLayout) findViewById(R.id.ll_income_withdraw);
        ll_user_detail = (LinearLayout) findViewById(R.id.ll_user_detail);
        ll_pay_detail = (LinearLayout) findViewById(R.id.ll_pay_detail);
        ll_info_auth = (LinearLayout) findViewById(R.id.ll_info_auth);
        tv_apply_agency = (TextView) findViewById(R.id.tv_apply_agency);
    }

    @Override
    protected void iniEvent() {
        toolBar.setLeftIvClick(view -> {
            finish();
        });

        ll_promotion_center.setOnClickListener(view -> {
            ActivityOperateManager.getInstance ().startActivity(this, PromotionCenterActivity.class);
        });

        ll_income_withdraw.setOnClickListener(view -> {
            // Passes the total income exactly as displayed, trimmed screen text rather than a
            // number, together with cashBack.
            ActivityOperateManager.getInstance ().startIncomeWithdrawActivity (this,tv_total_income.getText ().toString ().trim (),cashBack);
        });

        ll_user_detail.setOnClickListener(view -> {
            ActivityOperateManager.getInstance ().startActivity(this, UserDetailActivity.class);
        });

        ll_pay_detail.setOnClickListener(view -> {
            // Uses the same displayed total income text as the withdraw screen does.
            ActivityOperateManager.getInstance ().startPayDetailActivity(this,tv_total_income.getText ().toString ().trim ());
        });


        ll_info_auth.setOnClickListener(view -> {
            ActivityOperateManager.getInstance ().startActivity(this, InfoAuthActivity.class);
        });

        tv_apply_agency.setOnClickListener(view -> {
            // Sends the apply request. Its result comes back through handler case 2, which
            // refreshes the counters and the button.
            createQuataUser ();
        });


    }

    @Override
    protected void initData() {
        try{
            // Wrapped so a failure to hide the keyboard cannot abort the rest of initData.
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        }catch (Throwable throwable){}

        // Makes the status bar translucent with the toolbar offset below it, then switches to
        // light mode for dark status icons.
        StatusBarUtil.setTranslucentForImageView(this,0,toolBar);
        StatusBarUtil.setLightMode(this);
        // With an empty or null json, the counters keep their layout text and the apply button
        // keeps its layout visibility.
        if(ValueUtils.isStrNotEmpty (json)){
            Agent agent = JSON.parseObject(json, Agent.class);
            if(ValueUtils.isNotEmpty (agent)){
                // Appending "" turns each value into a String, so a null value shows as the text
                // "null".
                tv_total_income.setText (agent.getTotalCash ()+"");   //累计收益
                tv_total_personal.setText (agent.getTotalUserNum ()+""); //累计个人
                tv_day_income.setText (agent.getTodayAmount ()+"");  //今日收益
                tv_day_order.setText (agent.getTodayOrderNum ()+"");  //今日订单
                tv_add_register.setText (agent.getTodayUserNum ()+""); //新增注册
                cashBack = agent.getCashBack ()+"";  //可提现金额

                // Only the exact value "1" hides the apply button; any other value shows it.
                if(agent.getIsActing ().equals ("1")){ //已是代理
                    tv_apply_agency.setVisibility (View.GONE);

                }else {
                    tv_apply_agency.setVisibility (View.VISIBLE);

                }

            }
        }


        // The article request runs whether or not Agent JSON was supplied.
        getArticleDetail();
    }

    /**
     * Created with only a callback, so it uses the looper of the thread that builds the activity,
     * and the UI updates in the cases run there. Returning false lets the message fall through to
     * the default handleMessage.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what){
            case 1:  //文章
                Article article = (Article) msg.obj;
                if(ValueUtils.isNotEmpty(article)){
                    articleText = article.getContent();
                }
                // Only non-empty content is rendered, so an article without content leaves the web
                // view as it was.
                if(ValueUtils.isStrNotEmpty(articleText)){
                    updateContent(articleText);
                }

                break;
            case 2:  //创建代理用户
                json = (String) msg.obj;
                // Repeats initData's field filling for the apply response, and also reports the
                // outcome with a toast based on the returned acting flag.
                Agent agent = JSON.parseObject(json, Agent.class);
                if(ValueUtils.isNotEmpty (agent)){
                    tv_total_income.setText (agent.getTotalCash ()+"");   //累计收益
                    tv_total_personal.setText (agent.getTotalUserNum ()+""); //累计个人
                    tv_day_income.setText (agent.getTodayAmount ()+"");  //今日收益
                    tv_day_order.setText (agent.getTodayOrderNum ()+"");  //今日订单
                    tv_add_register.setText (agent.getTodayUserNum ()+""); //新增注册
                    cashBack = agent.getCashBack ()+"";  //可提现金额

                    // The response's flag alone decides success: "1" hides the button with a
                    // success toast, anything else keeps it visible with a failure toast.
                    if(agent.getIsActing ().equals ("1")){ //已是代理
                        tv_apply_agency.setVisibility (View.GONE);
                        ToastIos.getInstance().show( "申请代理成功");
                    }else {
                        tv_apply_agency.setVisibility (View.VISIBLE);
                        ToastIos.getInstance().show( "申请代理失败");
                    }

                }
                break;
        }


        return false;
    });

    private void getArticleDetail(){
        // The current time in milliseconds serves as the request tracking code; it is passed into
        // the request and appears in the callback logs.
        long requestQrsCode = new Date().getTime();

        // The empty map serializes to "{}", which is sent as the JSON body even though this is a
        // GET.
        Map<String,Object> map = new HashMap<>();
        String strEntity = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        try {
            NewOkHttp.getOkHttp(getActivity()).request(RequestType.GET, InsHttpApi.getArticleDetail(13), new ResDataListener() {
                @Override
                public void onStart(long requestCode) {
                    LogUtils.e("getArticleDetail =======qrsCode  "+requestCode+" onStart ");

                    // Shows the progress dialog; each of the three result callbacks hides it
                    // again.
                    showDialog();
                }

                @Override
                public void onSuccess(String response, int requestCode,long qrsCode) {
                    LogUtils.e("getArticleDetail =======qrsCode  "+qrsCode+" response "+response);

                    hideDialog();

                    // A response that parses to null sends no message, so the web view is never
                    // updated.
                    Article article = JSON.parseObject(response, Article.class);
                    if(ValueUtils.isNotEmpty(article)){
                        Message msg = new Message();
                        msg.obj = article;
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                }
                @Override
                public void onFailure(Message msg, int requestCode,long qrsCode) {
                    LogUtils.e("getArticleDetail =======qrsCode  "+qrsCode+" onFailure "+msg.obj.toString());

                    hideDialog();
                }

                @Override
                public void onError(String e, int requestCode,long qrsCode) {
                    LogUtils.e("getArticleDetail =======qrsCode  "+qrsCode+" onError "+e);

                    hideDialog();
                }
            }, body, false, requestQrsCode);
        }catch (Throwable throwable){
            // Exceptions thrown while issuing the request are only logged.
            LogUtils.e("getArticleDetail =======qrsCode  "+requestQrsCode+" exception "+throwable);
        }
    }

    //创建/修改代理用户/进入代理中心
    private void createQuataUser(){
        long requestQrsCode = new Date().getTime();

        Map<String,Object> map = new HashMap<>();
        // The body becomes {"doActing":"1"}.
        map.put("doActing","1");

        String strEntity = new Gson().toJson(map);
        LogUtils.e("创建/修改代理/进入代理中心 createQuataUser "+strEntity);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        try {
            NewOkHttp.getOkHttp(this).request(RequestType.POST, InsHttpApi.createQuataUser(), new ResDataListener() {
                @Override
                public void onStart(long requestCode) {
                    LogUtils.e("createQuataUser =======qrsCode  "+requestCode+" onStart ");

                    showDialog();
                }

                @Override
                public void onSuccess(String response, int requestCode,long qrsCode) {
                    LogUtils.e("createQuataUser =======qrsCode  "+qrsCode+" response "+response);

                    hideDialog();
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = response;
                    // The raw response is forwarded unparsed; parsing and the success check happen
                    // in handler case 2.
                    handler.sendMessage(msg);


                }
                @Override
                public void onFailure(Message msg, int requestCode,long qrsCode) {
                    // A failure only logs and hides the dialog, without telling the user.
                    LogUtils.e("createQuataUser =======qrsCode  "+qrsCode+" onFailure "+msg.obj.toString());

                    hideDialog();
                }

                @Override
                public void onError(String e, int requestCode,long qrsCode) {
                    LogUtils.e("createQuataUser =======qrsCode  "+qrsCode+" onError "+e);

                    hideDialog();
                    // Only onError shows an error toast, with the error text appended to a fixed
                    // code.
                    showErrorToast("ERR:【10005】"+e);
                }
            }, body, false, requestQrsCode);
        }catch (Throwable throwable){}
    }

    /**
     * Reapplies all settings on every call, then wraps the content with getHtmlData and loads it
     * as data with a fixed base URL, so relative links in the content resolve against that base.
     */
    private void updateContent(String consice) {
        WebSettings settings = webView.getSettings ();
        settings.setJavaScriptEnabled (true);//支持js
        settings.setAllowFileAccess (true); //设置可以访问文件
        settings.setBuiltInZoomControls (false); //设置出否使用镶件缩放
        settings.setSupportZoom (false);  //支持缩放，默认为true
        settings.setDomStorageEnabled (true);  //设置是否支持 Localstorage 属性
        settings.setJavaScriptCanOpenWindowsAutomatically (true);//支持通过JS打开新窗口，默认false
        // NARROW_COLUMNS fits text columns to the screen width at normal zoom.
        settings.setLayoutAlgorithm (WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 它只适合在正常缩放比例下进行单列布局的设备，它增加或减少缩放比例以适合屏幕
        settings.setDefaultTextEncodingName ("utf-8");  //字符编码 utf-8/gbd2312
        settings.setAppCacheEnabled (true);  //是否使用缓存
        settings.setCacheMode (WebSettings.LOAD_DEFAULT); //LOAD_DEFAULT
        // Exposes a Native instance to page scripts under the global name "native".
        webView.addJavascriptInterface (new Native (),"native"); //Android 与 JS 的调用
        webView.setWebViewClient (new WebViewClientDemo ()); //监听网页是否在其内部加载
        webView.getSettings ().setDefaultTextEncodingName ("utf-8");
        webView.loadDataWithBaseURL ("https://bbs.example", getHtmlData (consice), "text/html; charset=UTF-8", null, null);
    }

    /**
     * Page scripts can call only methods annotated with JavascriptInterface. getAppInfo always
     * returns an empty string.
     */
    private static class Native {
        @JavascriptInterface  //默认不可以被 JS 调用，要调用必须添加注解
        public String getAppInfo() {
            return "";
        }
    }   //Android 与 JS 的调用

    /**
     * 加载webview
     */
    private class WebViewClientDemo extends WebViewClient {   //监听网页是否在其内部加载
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished (view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //点击网页内的新链接跳转
            view.loadUrl (url);
            // Every clicked link loads inside this same WebView, and returning true marks the
            // navigation as handled here.
            return true;
        }

    }

    //组装HTML
    private String getHtmlData(String bodyHTML) {
        // Wraps the body in a minimal page with a device-width viewport and a style that caps
        // images at 90% width while keeping their aspect ratio.
        return "<html><head>"
                + "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, shrink-to-fit=no\">"
                + "<meta name=\"renderer\" content=\"webkit\">"
                + "<style>img{max-width: 90%; width:auto; height: auto;}</style>" +
                "</head><body>" +bodyHTML + "</body></html>";
    }
}
