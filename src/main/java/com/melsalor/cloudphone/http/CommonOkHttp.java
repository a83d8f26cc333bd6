/*
 * Wraps one shared OkHttpClient and runs each GET, POST, PUT, DELETE or file upload on its own new
 * thread. Each outcome is reported as an android.os.Message whose arg1 is 0 for HTTP 200, the
 * status code for any other status, and 9999 when an exception is thrown. Callers get the instance
 * from getOkHttp and must call init first, because every request method returns without any
 * callback while the client is null. The DisposeDataListener GET and POST variants add signing
 * headers: SignTool combines a nonce and a timestamp in seconds with the request's parameters,
 * taken from the URL, form fields or a JSON body, and the stored token, channel, device details
 * and certificate fingerprint are sent alongside. Listener GET, POST and upload callbacks run
 * directly on the worker thread; the listener PUT and DELETE variants post to a main-looper
 * Handler, and the Handler overloads send to the caller's handler.
 */
package com.melsalor.cloudphone.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.utils.AppTool;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.SPTool;
import com.melsalor.cloudphone.utils.SignCheck;
import com.melsalor.cloudphone.utils.SignTool;
import com.melsalor.cloudphone.utils.SystemTool;
import com.melsalor.cloudphone.utils.ValueUtils;

import java.io.File;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * Process-wide singleton: the client, context and delivery handler fields are shared by every
 * request thread started from this one instance.
 */
public class CommonOkHttp {

    /**
     * Stays null until init builds it; every request method checks it first and quietly returns
     * while it is still null.
     */
    private OkHttpClient okHttpClient;
    /**
     * Created lazily by getOkHttp under the class lock.
     */
    private static CommonOkHttp okHttp;
    /**
     * Supplies the packageName header and the SignCheck fingerprint; init keeps only the first
     * context it accepts.
     */
    private Context mContext;
    private Handler mDeliveryHandler;//全局处理子线程和M主线程通信

    /**
     * Private, so getOkHttp is the only way to get the instance.
     */
    private CommonOkHttp() {
    }

    //单例模式
    public static synchronized CommonOkHttp getOkHttp() {
        // The method is synchronized, so two threads racing on the first call cannot each build an
        // instance; the returned object still needs init before its request methods do anything.
        if (okHttp == null) {
            okHttp = new CommonOkHttp();
        }
        return okHttp;
    }

    public void init(Context context, CookieJar cj) {
        // Both fields are assigned only while ValueUtils.isEmpty reports them empty, so once a
        // client exists a later init with another cookie jar or context changes nothing.
        if (ValueUtils.isEmpty(mContext)) mContext = context;
        if (ValueUtils.isEmpty(okHttpClient)) {
            // With a cookie jar the read and write timeouts are 60 s; without one all three
            // timeouts are 10 s, so a long upload on a client built without cookies fails after 10
            // s of read or write inactivity and is reported as 9999.
            if (ValueUtils.isNotEmpty(cj)) {
                // Redirects are not followed, so a 3xx reaches callers as an error status, e.g. a
                // 302 arrives with arg1 302 and obj "error_code：302".
                okHttpClient = getUnsafeOkHttpClient().newBuilder()
                        .cookieJar(cj)
                        .followRedirects(false)
                        .connectTimeout(10, TimeUnit.SECONDS) //10s
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .build();
            } else {
                okHttpClient = getUnsafeOkHttpClient().newBuilder()
                        .followRedirects(false)
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .build();
            }
        }
    }

    /**
     * @return okClient
     */
    private OkHttpClient getUnsafeOkHttpClient() {
        try {
            // Builds a client with OkHttp's defaults; init derives its configured client from it
            // through newBuilder, which shares this client's connection pool and dispatcher.
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            return builder.build();
        } catch (Throwable e) {
            // Any failure while building is rethrown unchecked, so the caller of init sees a
            // RuntimeException.
            throw new RuntimeException(e);
        }
    }

    /**
     * Set by a field initializer when the singleton is constructed, so a failure in
     * defaultTrustManager makes the first getOkHttp call throw IllegalStateException.
     */
    X509TrustManager x509TrustManager = defaultTrustManager();

    /**
     * Initialising the factory with a null KeyStore loads the platform's default trusted
     * certificates; the loop returns the first X509TrustManager among the managers it gives back.
     */
    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) return (X509TrustManager) tm;
            }
        } catch (GeneralSecurityException e) {
            // A checked security error and the case where no X509 manager is found both end as
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    //--------GET请求定义 处理网络请求错误 -------------------------------//
    public void requestGet(String url, DisposeDataListener Listener, boolean isAuth, long qrsCode) {
        // With no client the call is dropped: no thread starts and the listener is never called.
        if (okHttpClient == null) return;
        // Each call starts a new thread and runs the request synchronously on it, so the listener
        // callbacks below run on this worker thread, not the main thread, and a listener that
        // touches views must switch threads itself.
        new Thread() {
            @Override
            public void run() {
                // Message.obtain takes a message from Android's pool; here it only carries the
                // result to the listener and is never sent through a Handler.
                Message msg = Message.obtain();
                long timestamp = 0;
                String nonceStr = null;
                try {
                    // Seconds since the epoch, e.g. 1234567890123 ms becomes 1234567890; the same
                    // value goes into the sign string and the timestamp header.
                    timestamp = System.currentTimeMillis() / 1000;
                    try {
                        // If no nonce can be made it stays null; OkHttp rejects null header
                        // values, so the Nonce-Str header below then throws and the outer catch
                        // reports 9999 through onFailure.
                        nonceStr = SignTool.getUUID();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // Starts as an empty map so getParamsString always gets a non-null map, even
                    // when the URL yields no parameters.
                    Map<String, Object> map = new HashMap<>();
                    String signStr;
                    String signTemp = "";
                    // Any failure in this block is swallowed and the request still goes out, with
                    // the sign header left as an empty string.
                    try {
                        //url 转Map
                        if (!TextUtils.isEmpty(url.toString())) {
                            // The parsed map replaces the empty default only when it is non-null
                            // and has at least one entry.
                            Map<String, Object> mapGet = SignTool.urlToMap(url.toString());
                            if (null != mapGet && mapGet.size() > 0)
                                map = mapGet;
                        }
                        LogUtils.e("============GET请求========== url = " + url + ",  参数转化map = " + map.size());
                        // The nonce and timestamp passed here are the same values later sent in
                        // the Nonce-Str and timestamp headers, so the two steps must keep using
                        // the same variables.
                        signStr = SignTool.getParamsString(map, nonceStr, timestamp);
                        LogUtils.e("============签名字符串 signStr ====  " + signStr);
                        // The sign header carries whatever SignTool.HMACSHA256 returns for this
                        // string.
                        signTemp = SignTool.HMACSHA256(signStr);
                    } catch (Throwable e) {
                    }
                    // Token and channel come from SPTool with the defaults "" and "android";
                    // SignToken is derived only when a token is stored, otherwise Authorization
                    // and SignToken are both sent empty.
                    String token = SPTool.getInstance().get(Constants.SP_USER_TOKEN, "");
                    String channel = SPTool.getInstance().get(Constants.SP_USER_CHANNEL, "android");
                    String signToken = "";
                    if (!TextUtils.isEmpty(token)) {
                        try {
                            signToken = SignTool.HMACSHA256Token(token);
                        } catch (Throwable e) {
                        }
                    } else {
                        token = "";
                    }

                    // The token is masked in the log: a stored token prints as ***, an absent one
                    // as nothing.
                    LogUtils.e("============token==== token = " + (TextUtils.isEmpty(token) ? "" : "***"));
                    String certificateSHA1Fingerprint = "";
                    // The fingerprint call is not wrapped in its own try here, so an exception
                    // from SignCheck ends the request with onFailure and 9999, unlike the POST
                    // variant, which keeps an empty appSign.
                    SignCheck signCheck = new SignCheck(mContext);
                    certificateSHA1Fingerprint = signCheck.getCertificateSHA1Fingerprint();
                    // Stays en when AppTool.getLanguage throws.
                    String language = "en";
                    try {
                        language = AppTool.getLanguage();
                    } catch (Throwable e) {
                    }
                    String userName = CloudPhoneApplication.getUserName();
                    // Connection: close asks the server to drop the connection after this
                    // response, so each request opens a new connection instead of reusing a pooled
                    // one.
                    Request request = new Request.Builder()
                            .addHeader("Connection", "close")
                            .addHeader("sign", signTemp)
                            .addHeader("language", language)
                            .addHeader("SignToken", signToken)
                            .addHeader("channel", channel)
                            .addHeader("Authorization", token)
                            .addHeader("timestamp", timestamp + "")
                            .addHeader("Nonce-Str", nonceStr)
                            .addHeader("packageName", AppTool.getPackageName(mContext))
                            .addHeader("version", AppTool.getAppVersionName())
                            .addHeader("clientType", "android")
                            .addHeader("osVersion", SystemTool.getSystemVersion())
                            .addHeader("osDeviceBrand", SystemTool.getDeviceBrand())
                            .addHeader("osModel", SystemTool.getSystemModel())
                            .addHeader("appSign", certificateSHA1Fingerprint)
                            .addHeader("userPhone", userName)
                            .url(url)
                            .build();

                    Call call = okHttpClient.newCall(request);
                    // execute blocks this worker until the response headers arrive; a timeout or
                    // I/O error throws into the outer catch.
                    Response response = call.execute();
                    LogUtils.e("Get请求地址：" + url);
                    // Only 200 counts as success; any other 2xx, e.g. 204, goes to onError with
                    // arg1 204 and obj "error_code：204".
                    if (response.code() == 200) {
                        // string reads the whole body into memory and closes it, so the body can
                        // be read only this once.
                        String json = response.body().string();
                        msg.obj = json;
                        msg.arg1 = 0;
                        LogUtils.e("Get返回数据：" + url + "\n " + msg.obj.toString());
                        // Each callback here is guarded by ValueUtils.isNotEmpty, so a listener it
                        // reports as empty receives nothing.
                        if (ValueUtils.isNotEmpty(Listener)) Listener.onSuccess(msg, qrsCode);
                    } else if (response.code() == 401) {
                        // 401 gets its own branch, but its arg1 and obj match what the generic
                        // branch would produce; only the log line is absent.
                        msg.arg1 = 401;
                        msg.obj = "error_code：401";
                        if (ValueUtils.isNotEmpty(Listener)) Listener.onError(msg, qrsCode);
                    } else {
                        msg.arg1 = response.code();
                        msg.obj = "error_code：" + response.code();
                        LogUtils.e(url + " error_code：" + response.code());
                        if (ValueUtils.isNotEmpty(Listener)) Listener.onError(msg, qrsCode);
                    }
                    response.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                    // 9999 marks a thrown exception rather than an HTTP status; obj holds the
                    // exception message, which may be null.
                    msg.arg1 = 9999;
                    msg.obj = e.getMessage();
                    if (ValueUtils.isNotEmpty(Listener)) Listener.onFailure(msg, qrsCode);
                }
            }
        }.start();
    }

    //--------POST请求定义 RequestBody -------------------------------//
    public void requestPost(String url, DisposeDataListener Listener, RequestBody body, long qrsCode) {
        // As with GET, a missing client drops the call, and every listener callback runs on the
        // new worker thread.
        if (okHttpClient == null) return;
        new Thread() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                long timestamp = System.currentTimeMillis() / 1000;
                String nonceStr = null;
                try {
                    nonceStr = SignTool.getUUID();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                String signStr = "";
                String signTemp = "";
                // Starts true and becomes false only for a MultipartBody or when signing throws;
                // the check after this block clears the sign whenever it is false.
                boolean isMultipart = true;
                String strBody = "";
                Map<String, Object> map = new HashMap<>();
                try {
                    //RequestBody 转Map
                    RequestBody origin = body;
                    // A MultipartBody adds no parameters; the sign is still computed over the
                    // empty map and then cleared below.
                    if (origin instanceof MultipartBody) {
                        LogUtils.e("=================POST请求===============   origin.body() instanceof MultipartBody    ==");
                        isMultipart = false;
                        signStr = "";
                    } else if (origin instanceof FormBody) {
                        LogUtils.e("=================POST请求===============   origin.body() instanceof FormBody    ==");
                        isMultipart = true;
                        FormBody mFormBody = (FormBody) origin;
                        for (int i = 0; i < mFormBody.size(); i++) {
                            map.put(mFormBody.encodedName(i), mFormBody.encodedValue(i));
                            LogUtils.e("POST表单提交  name== " + mFormBody.encodedName(i) + ",  value = " + mFormBody.encodedValue(i));
                        }
                    } else {
                        // Any other body is read and parsed as JSON only when it has a content
                        // type that does not contain multipart/form-data; a body with no content
                        // type or a raw multipart type leaves the map empty but is still signed.
                        LogUtils.e("=================POST请求 RequestBody=================");
                        isMultipart = true;
                        MediaType type = origin.contentType();
                        if (type != null && !type.toString().contains("multipart/form-data")) {
                            Buffer buffer = new Buffer();
                            try {
                                // The body is written into the buffer here and again when the
                                // request is sent, so it must allow being written more than once;
                                // a write failure here is swallowed.
                                origin.writeTo(buffer);
                            } catch (Throwable e) {
                            }
                            Charset charset = Charset.forName("UTF-8");
                            if (type != null) {
                                // charset returns the charset named in the content type, or UTF-8
                                // when it names none, e.g. plain application/json is decoded as
                                // UTF-8.
                                charset = type.charset(Charset.forName("UTF-8"));
                            }
                            strBody = buffer.readString(charset);
                            LogUtils.e("============RequestBody String = " + strBody);
                            if (!TextUtils.isEmpty(strBody)) {
                                // The JSON map replaces the empty default only when it is non-null
                                // and non-empty.
                                Map<String, Object> mapRequestBody = SignTool.jsonToMap(strBody);
                                if (null != mapRequestBody && mapRequestBody.size() > 0) {
                                    map = mapRequestBody;
                                    LogUtils.e("============RequestBody Stringz转化为map==== " + map.size());
                                }
                            }
                        }
                    }
                    LogUtils.e("============Post请求========== url = " + url + ",  参数转化map = " + map.size());
                    // signStr is declared outside the try because the success log below prints it.
                    signStr = SignTool.getParamsString(map, nonceStr, timestamp);
                    LogUtils.e("============签名字符串 signStr ====  " + signStr);
                    signTemp = SignTool.HMACSHA256(signStr);
                } catch (Throwable e) {
                    // Any failure in this block, including a null body reaching contentType, marks
                    // the request as unsigned, so the sign header is sent empty.
                    isMultipart = false;
                    signTemp = "";
                }
                // multipart bodies are sent without a sign
                if (!isMultipart) signTemp = "";

                // Token, channel and SignToken follow the same rules as the listener GET variant.
                String token = SPTool.getInstance().get(Constants.SP_USER_TOKEN, "");
                String channel = SPTool.getInstance().get(Constants.SP_USER_CHANNEL, "android");
                String signToken = "";
                if (!TextUtils.isEmpty(token)) {
                    try {
                        signToken = SignTool.HMACSHA256Token(token);
                    } catch (Throwable e) {
                    }
                } else {
                    token = "";
                }
                LogUtils.e("============token==== token = " + (TextUtils.isEmpty(token) ? "" : "***"));

                String certificateSHA1Fingerprint = "";
                SignCheck signCheck = new SignCheck(mContext);
                // Here a fingerprint failure is swallowed and appSign is sent empty.
                try {
                    certificateSHA1Fingerprint = signCheck.getCertificateSHA1Fingerprint();
                    LogUtils.e("dev==certificateSHA1Fingerprint " + certificateSHA1Fingerprint);
                } catch (Throwable e) {
                }

                // Stays en when AppTool.getLanguage throws.
                String language = "en";
                try {
                    language = AppTool.getLanguage();
                } catch (Throwable e) {
                }
                String userName = CloudPhoneApplication.getUserName();
                Request request;
                try {
                    // header replaces any earlier User-Agent, while both addHeader("Accept") calls
                    // are kept, so the request carries two Accept values.
                    request = new Request.Builder()
                            .url(url)
                            .header("User-Agent", "OkHttp Headers.java")
                            .addHeader("Connection", "close")
                            .addHeader("sign", signTemp)
                            .addHeader("language", language)
                            .addHeader("SignToken", signToken)
                            .addHeader("channel", channel)
                            .addHeader("Authorization", token)
                            .addHeader("timestamp", timestamp + "")
                            .addHeader("Nonce-Str", nonceStr)
                            .addHeader("packageName", AppTool.getPackageName(mContext))
                            .addHeader("version", AppTool.getAppVersionName())
                            .addHeader("clientType", "android")
                            .addHeader("osVersion", SystemTool.getSystemVersion())
                            .addHeader("osDeviceBrand", SystemTool.getDeviceBrand())
                            .addHeader("osModel", SystemTool.getSystemModel())
                            .addHeader("appSign", certificateSHA1Fingerprint)
                            .addHeader("Accept", "application/json; q=0.5")
                            .addHeader("Accept", "application/vnd.github.v3+json")
                            .addHeader("userPhone", userName)
                            .post(body)
                            .build();
                } catch (Throwable e) {
                    // A failure while building the request is reported to the listener through
                    // onFailure with 9999.
                    msg.arg1 = 9999;
                    msg.obj = e.getMessage();
                    Listener.onFailure(msg, qrsCode);
                    return;
                }

                LogUtils.e("request ：" + request.toString());
                Response response = null;
                try {
                    Call call = okHttpClient.newCall(request);
                    // execute blocks this worker until the response headers arrive; a timeout or
                    // I/O error goes to the catch below.
                    response = call.execute();
                    LogUtils.e("Post请求地址：" + url);
                    // As in GET, only 200 is success; e.g. a 500 reaches onError with arg1 500 and
                    // obj "error_code：500".
                    if (response.code() == 200) {
                        String json = response.body().string();
                        msg.obj = json;
                        msg.arg1 = 0;
                        // The success log is prefixed with the sign string built above.
                        LogUtils.e(signStr + "\n Post返回数据：" + url + "\n " + msg.obj.toString());
                        // This variant calls the listener without the emptiness check the GET
                        // variant uses, so callers must pass a non-null listener.
                        Listener.onSuccess(msg, qrsCode);
                    } else if (response.code() == 401) {
                        msg.arg1 = 401;
                        msg.obj = "error_code：401";
                        Listener.onError(msg, qrsCode);
                    } else {
                        msg.arg1 = response.code();
                        msg.obj = "error_code：" + response.code();
                        LogUtils.e(url + " error_code：" + response.code());
                        Listener.onError(msg, qrsCode);
                    }
                    response.close();
                } catch (Throwable e) {
                    LogUtils.e("getMessage = " + e.getMessage());
                    e.printStackTrace();
                    // As in GET, 9999 marks an exception and obj holds its message, which may be
                    // null.
                    msg.arg1 = 9999;
                    msg.obj = e.getMessage();
                    Listener.onFailure(msg, qrsCode);
                }
            }
        }.start();
    }


    //--------PUT请求定义 RequestBody -------------------------------//
    public void requestPut(String url, DisposeDataListener Listener, RequestBody body, long qrsCode) {
        // Sends only the Connection, User-Agent and Accept headers: no sign, token or device
        // headers.
        if (okHttpClient == null) return;
        // Results here are delivered on the main thread through this handler. Any non-zero arg1
        // goes to onFailure, so 401 and other statuses are never reported through onError. Each
        // call replaces mDeliveryHandler, and the worker sends through the handler made for its
        // own call.
        final Handler deliveryHandler = mDeliveryHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // For example, a 404 comes in with arg1 404 and reaches onFailure with obj
                // "error_code：404".
                if (msg.arg1 != 0) {
                    if (ValueUtils.isNotEmpty(Listener)) Listener.onFailure(msg, qrsCode);
                    return;
                }
                // onSuccess has no emptiness check, unlike onFailure, so a listener is needed
                // whenever a 200 can arrive.
                Listener.onSuccess(msg, qrsCode);
            }
        };
        // The worker only fills the message; every listener call happens on the main thread when
        // the handler processes it.
        new Thread() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                try {
                    Request request = new Request.Builder()
                            .url(url)
                            .addHeader("Connection", "close")
                            .header("User-Agent", "OkHttp Headers.java")
                            .addHeader("Accept", "application/json; q=0.5")
                            .addHeader("Accept", "application/vnd.github.v3+json")
                            .put(body)
                            .build();
                    Call call = okHttpClient.newCall(request);
                    // execute blocks this worker; an exception skips to the catch, and the finally
                    // below still delivers the message.
                    Response response = call.execute();
                    LogUtils.e("Put请求地址：" + url);
                    if (response.code() == 200) {
                        String json = response.body().string();
                        msg.obj = json;
                        msg.arg1 = 0;
                    } else if (response.code() == 401) {
                        msg.arg1 = 401;
                        msg.obj = "error_code：401";
                    } else {
                        msg.arg1 = response.code();
                        msg.obj = "error_code：" + response.code();
                        LogUtils.e(url + " error_code：" + response.code());
                    }
                    response.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                    msg.arg1 = 9999;
                    // Unlike the listener GET and POST variants, obj is the fixed string "9999"
                    // rather than the exception message.
                    msg.obj = "9999";
                } finally {
                    // The finally block sends exactly one message per call, whether the request
                    // succeeded, returned an error status or threw.
                    deliveryHandler.sendMessage(msg);
                }
            }
        }.start();
    }

    //--------DELETE请求定义 RequestBody -------------------------------//
    public void requestDelete(String url, DisposeDataListener Listener, RequestBody body, long qrsCode) {
        // Delivery matches the listener PUT variant: one main-looper Handler per call, arg1 0 goes
        // to onSuccess and any other value goes to onFailure.
        if (okHttpClient == null) return;
        final Handler deliveryHandler = mDeliveryHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 != 0) {
                    if (ValueUtils.isNotEmpty(Listener)) Listener.onFailure(msg, qrsCode);
                    return;
                }
                Listener.onSuccess(msg, qrsCode);
            }
        };
        new Thread() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                try {
                    // OkHttp allows DELETE with or without a body, so a null body here sends a
                    // DELETE with no content instead of failing.
                    Request request = new Request.Builder()
                            .url(url)
                            .addHeader("Connection", "close")
                            .header("User-Agent", "OkHttp Headers.java")
                            .addHeader("Accept", "application/json; q=0.5")
                            .addHeader("Accept", "application/vnd.github.v3+json")
                            .delete(body)
                            .build();
                    Call call = okHttpClient.newCall(request);
                    Response response = call.execute();
                    LogUtils.e("Delete请求地址：" + url);
                    if (response.code() == 200) {
                        String json = response.body().string();
                        msg.obj = json;
                        msg.arg1 = 0;
                        // In this variant only the 200 branch logs the response body.
                        LogUtils.e("Delete返回数据：" + url + "\n " + msg.obj.toString());
                    } else if (response.code() == 401) {
                        msg.arg1 = 401;
                        msg.obj = "error_code：401";
                    } else {
                        msg.arg1 = response.code();
                        msg.obj = "error_code：" + response.code();
                        LogUtils.e(url + " error_code：" + response.code());
                    }
                    response.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                    msg.arg1 = 9999;
                    msg.obj = "9999";
                } finally {
                    // The finally block posts the result to this call's own handler, so every call
                    // reaches exactly one listener callback on the main thread.
                    deliveryHandler.sendMessage(msg);
                }
            }
        }.start();
    }

    //--------GET请求定义 -------------------------------//
    public void requestGet(String url, Handler handler, boolean isAuth) {
        // The Handler overloads send no sign, token or device headers, and their result is
        // delivered through the caller's handler on that handler's thread, so the handler must be
        // non-null.
        if (okHttpClient == null) return;
        new Thread() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                try {
                    // The request is built before the isAuth check and is dropped when isAuth is
                    // true.
                    Request request = new Request.Builder().addHeader("Connection", "close").url(url).build();
                    // When isAuth is true no network call is made: return still runs the finally
                    // block, so the handler receives arg1 401 with a session-expired prompt as
                    // obj.
                    if (isAuth) {
                        msg.arg1 = 401;
                        msg.obj = "会话失效，请重新登录";
                        return;
                    }
                    Call call = okHttpClient.newCall(request);
                    Response response = call.execute();
                    LogUtils.e("Get请求地址：" + url);
                    // Only 200 gives arg1 0; other statuses pass through as arg1, e.g. 500 arrives
                    // as arg1 500.
                    if (response.code() == 200) {
                        String json = response.body().string();
                        msg.obj = json;
                        msg.arg1 = 0;
                        LogUtils.e("Get返回数据：" + url + "\n " + msg.obj.toString());
                    } else if (response.code() == 401) {
                        msg.arg1 = 401;
                        msg.obj = "error_code：401";
                    } else {
                        msg.arg1 = response.code();
                        msg.obj = "error_code：" + response.code();
                        LogUtils.e(url + " error_code：" + response.code());
                    }
                    response.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                    // Every exception gives the same obj, "9999", so the handler cannot tell
                    // causes apart.
                    msg.arg1 = 9999;
                    msg.obj = "9999";
                } finally {
                    // sendMessage queues the message on the handler's looper, so the caller's
                    // handleMessage runs there, not on this worker.
                    handler.sendMessage(msg);
                }
            }
        }.start();
    }

    //--------POST请求定义 RequestBody -------------------------------//
    public void requestPost(String url, Handler handler, RequestBody body) {
        if (okHttpClient == null) return;
        new Thread() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                try {
                    // This builder is inside the try. If it fails, the handler receives a 9999
                    // message.
                    Request request = new Request.Builder()
                            .url(url)
                            .header("User-Agent", "OkHttp Headers.java")
                            .addHeader("Connection", "close")
                            .addHeader("Accept", "application/json; q=0.5")
                            .addHeader("Accept", "application/vnd.github.v3+json")
                            .post(body)
                            .build();
                    Call call = okHttpClient.newCall(request);
                    Response response = call.execute();
                    // The log appends the body object's toString, not its content.
                    LogUtils.e("Post请求地址：" + url + body);
                    if (response.code() == 200) {
                        String json = response.body().string();
                        msg.obj = json;
                        msg.arg1 = 0;
                        LogUtils.e("Post返回数据：" + url + "\n " + msg.obj.toString());
                    } else if (response.code() == 401) {
                        msg.arg1 = 401;
                        msg.obj = "error_code：401";
                    } else {
                        msg.arg1 = response.code();
                        msg.obj = "error_code：" + response.code();
                        LogUtils.e(url + " error_code：" + response.code());
                    }
                    response.close();
                } catch (Throwable e) {
                    // Nothing is logged here, so the handler sees a failure only as arg1 9999.
                    msg.arg1 = 9999;
                    msg.obj = "9999";
                } finally {
                    handler.sendMessage(msg);
                }
            }
        }.start();
    }

    //--------PUT请求定义 RequestBody -------------------------------//
    public void requestPut(String url, Handler handler, RequestBody body) {
        if (okHttpClient == null) return;
        new Thread() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                try {
                    // Same headers and result codes as the Handler POST variant; OkHttp requires a
                    // body for PUT, so a null body makes put throw and the handler receives 9999.
                    Request request = new Request.Builder()
                            .url(url)
                            .header("User-Agent", "OkHttp Headers.java")
                            .addHeader("Connection", "close")
                            .addHeader("Accept", "application/json; q=0.5")
                            .addHeader("Accept", "application/vnd.github.v3+json")
                            .put(body)
                            .build();
                    Call call = okHttpClient.newCall(request);
                    Response response = call.execute();
                    LogUtils.e("Put请求地址：" + url);
                    if (response.code() == 200) {
                        String json = response.body().string();
                        msg.obj = json;
                        msg.arg1 = 0;
                    } else if (response.code() == 401) {
                        msg.arg1 = 401;
                        msg.obj = "error_code：401";
                    } else {
                        msg.arg1 = response.code();
                        msg.obj = "error_code：" + response.code();
                        LogUtils.e(url + " error_code：" + response.code());
                    }
                    response.close();
                } catch (Throwable e) {
                    msg.arg1 = 9999;
                    msg.obj = "9999";
                } finally {
                    // The finally block sends exactly one message to the caller's handler for each
                    // call.
                    handler.sendMessage(msg);
                }
            }
        }.start();
    }

    //--------DELETE请求定义 RequestBody -------------------------------//
    public void requestDelete(String url, Handler handler, RequestBody body) {
        if (okHttpClient == null) return;
        new Thread() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                try {
                    // As in the listener DELETE variant, a null body is accepted and a DELETE with
                    // no content is sent.
                    Request request = new Request.Builder()
                            .url(url)
                            .header("User-Agent", "OkHttp Headers.java")
                            .addHeader("Connection", "close")
                            .addHeader("Accept", "application/json; q=0.5")
                            .addHeader("Accept", "application/vnd.github.v3+json")
                            .delete(body)
                            .build();
                    Call call = okHttpClient.newCall(request);
                    Response response = call.execute();
                    LogUtils.e("Delete请求地址：" + url);
                    if (response.code() == 200) {
                        String json = response.body().string();
                        msg.obj = json;
                        msg.arg1 = 0;
                        LogUtils.e("Delete返回数据：" + url + "\n " + msg.obj.toString());
                    } else if (response.code() == 401) {
                        msg.arg1 = 401;
                        msg.obj = "error_code：401";
                    } else {
                        msg.arg1 = response.code();
                        msg.obj = "error_code：" + response.code();
                        LogUtils.e(url + " error_code：" + response.code());
                    }
                    response.close();
                } catch (Throwable e) {
                    msg.arg1 = 9999;
                    msg.obj = "9999";
                } finally {
                    // The finally block sends exactly one message to the caller's handler,
                    // including after an exception.
                    handler.sendMessage(msg);
                }
            }
        }.start();
    }


    //--------POST上传文件请求 -------------------------------//
    public void uploadCloudPhoneFile(String url, String remark, String padCode, String tag, int autoInstall, File file, DisposeDataListener Listener, long qrsCode) throws Throwable {
        // The method declares throws Throwable, yet every failure inside the worker is caught and
        // reported to the listener, so the declaration only makes callers handle it.
        if (okHttpClient == null) return;
        new Thread() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                try {
                    // The file is streamed as application/octet-stream when the body is written
                    // during execute, so a missing or unreadable file fails then and lands in the
                    // inner catch.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                    // The form carries padCode, autoInstall as decimal text (e.g. 1 becomes "1"),
                    // and the file under part name file with the fixed filename big.jpg, whatever
                    // the real file is called.
                    MultipartBody muBody = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("padCode", padCode)
                            .addFormDataPart("autoInstall", autoInstall + "")
                            .addFormDataPart("file", "big.jpg", requestBody)
                            .build();
                    // ExMultipartBody wraps the form with a callback that takes total and
                    // progress; this callback only logs them.
                    ExMultipartBody body = new ExMultipartBody(muBody, (total, progress) -> {
                        String tip = "总长度： " + total + " 已上传：" + progress;
                        LogUtils.e("uploadCloudPhoneFile====" + tip);
                    });
                    // The upload sends the token and channel but none of the sign, SignToken,
                    // timestamp, nonce, language, appSign or userPhone headers.
                    String token = SPTool.getInstance().get(Constants.SP_USER_TOKEN, "");
                    String channel = SPTool.getInstance().get(Constants.SP_USER_CHANNEL, "android");

                    Request request = new Request.Builder()
                            .header("User-Agent", "OkHttp Headers.java")
                            .addHeader("Connection", "close")
                            .addHeader("channel", channel)
                            .addHeader("Authorization", token)
                            .addHeader("packageName", AppTool.getPackageName(mContext))
                            .addHeader("version", AppTool.getAppVersionName())
                            .addHeader("clientType", "android")
                            .addHeader("osVersion", SystemTool.getSystemVersion())
                            .addHeader("osDeviceBrand", SystemTool.getDeviceBrand())
                            .addHeader("osModel", SystemTool.getSystemModel())
                            .addHeader("Accept", "application/json; q=0.5")
                            .addHeader("Accept", "application/vnd.github.v3+json")
                            .url(url)
                            .post(body)
                            .build();

                    // onStart runs on the worker after the request is built and before execute, so
                    // a failure while building reaches onFailure with no onStart before it.
                    if (ValueUtils.isNotEmpty(Listener)) Listener.onStart(qrsCode);
                    // The inner try covers the network call and the response; the outer catch
                    // covers building the body and request, and both report 9999 through
                    // onFailure.
                    try {
                        Call call = okHttpClient.newCall(request);
                        Response response = call.execute();
                        LogUtils.e("update请求地址：" + url);
                        if (response.code() == 200) {
                            String json = response.body().string();
                            msg.obj = json;
                            msg.arg1 = 0;
                            // onSuccess, onError and both onFailure calls are made without the
                            // emptiness check used for onStart.
                            Listener.onSuccess(msg, qrsCode);
                        } else if (response.code() == 401) {
                            msg.arg1 = 401;
                            msg.obj = "error_code：401";
                            Listener.onError(msg, qrsCode);
                        } else {
                            msg.arg1 = response.code();
                            msg.obj = "error_code：" + response.code();
                            LogUtils.e(url + " error_code：" + response.code());
                            Listener.onError(msg, qrsCode);
                        }
                        response.close();
                    } catch (Throwable e) {
                        e.printStackTrace();
                        msg.arg1 = 9999;
                        msg.obj = "9999";
                        Listener.onFailure(msg, qrsCode);
                    }
                } catch (Throwable e) {
                    // The outer catch logs the full exception detail through ExceptionTool, while
                    // the inner one only prints the stack trace.
                    LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
                    msg.arg1 = 9999;
                    msg.obj = "9999";
                    Listener.onFailure(msg, qrsCode);
                }
            }
        }.start();
    }



}
