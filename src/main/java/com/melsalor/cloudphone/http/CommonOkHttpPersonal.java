/*
 * Sends HTTP requests through one OkHttpClient held by a lazily created singleton, running each
 * call on a new thread and reporting the outcome in an android.os.Message whose arg1 is 0 for HTTP
 * 200, the status code for other replies, and 9999 when an exception is thrown. init must run
 * before any request, because every request method returns without doing anything while the client
 * is null. The listener-based GET and POST compute a signature from a timestamp, a nonce, the
 * request parameters and the token stored by setUserToken, then call the listener on the worker
 * thread. The other variants either pass results to a listener through a main-looper Handler or
 * send the Message to a Handler supplied by the caller.
 */
package com.melsalor.cloudphone.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.utils.AppTool;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.SPTool;
import com.melsalor.cloudphone.utils.SignCheck;
import com.melsalor.cloudphone.utils.SignTool;
import com.melsalor.cloudphone.utils.SystemTool;
import com.melsalor.cloudphone.utils.ValueUtils;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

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
 * One instance is shared through getOkHttp, and its client, context and delivery handler are
 * instance fields read by every request method, so state set by one caller affects all callers.
 */
public class CommonOkHttpPersonal {
    /**
     * Created on the first getOkHttp call and never reset by this class.
     */
    private static CommonOkHttpPersonal okHttp;
    /**
     * Read by every request method; it stays null until init or setOkHttpClient sets it, and while
     * it is null each request call returns at once without any callback, so the caller gets no
     * result at all.
     */
    private OkHttpClient okHttpClient;
    /**
     * Overwritten by each listener-based PUT or DELETE call; the worker threads use their own
     * local reference, so a later overwrite does not redirect a result that is still in flight.
     */
    private Handler mDeliveryHandler;
    /**
     * Set only by init(Context, CookieJar) while no context is stored yet; signed requests and the
     * upload use it for the package name and the signing fingerprint.
     */
    private Context mContext;

    private String APP_check_version = "updateCheck";
    /**
     * Filled while the singleton is constructed, so a failure in defaultTrustManager surfaces as
     * an IllegalStateException from the first getOkHttp call.
     */
    X509TrustManager x509TrustManager = defaultTrustManager();

    /**
     * Initialising the factory with a null KeyStore makes it use the platform's default trust
     * anchors, and the first X509TrustManager it offers is returned. Any failure is wrapped in
     * IllegalStateException, and a factory offering no X509 manager also ends in
     * IllegalStateException, so this method does not return null.
     */
    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * Private so that getOkHttp is the only way to obtain an instance.
     */
    private CommonOkHttpPersonal() {
    }

    /**
     * Synchronized so that two threads racing on the first call cannot each create an instance
     * with its own client.
     */
    public static synchronized CommonOkHttpPersonal getOkHttp() {
        if (okHttp == null) {
            okHttp = new CommonOkHttpPersonal();
        }
        return okHttp;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Worker threads read this field when they reach execute, not when the request method is
     * called, so a swap also affects calls whose threads are already running; setting null this
     * way makes such calls end with arg1 9999 instead of being skipped.
     */
    public void setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    /**
     * Both steps are one-shot: a context or client that ValueUtils does not report as empty is
     * kept, so a second call with another cookie jar changes nothing. Redirects are turned off, so
     * a 302 reply reaches callers as a non-200 result with arg1 302 rather than being followed.
     */
    public void init(Context mContext, CookieJar cookieJar) {
        if (ValueUtils.isEmpty(this.mContext))
            this.mContext = mContext;
        if (ValueUtils.isEmpty(okHttpClient)) {
            // With a cookie jar the client gets a 10 s connect timeout and 60 s read and write
            // timeouts; without one, all three are 10 s.
            if (ValueUtils.isNotEmpty(cookieJar))
                okHttpClient = getUnsafeOkHttpClient().newBuilder().cookieJar(cookieJar).followRedirects(false)
                        .connectTimeout(10L, TimeUnit.SECONDS)
                        .readTimeout(60L, TimeUnit.SECONDS)
                        .writeTimeout(60L, TimeUnit.SECONDS)
                        .build();
            else
                okHttpClient = getUnsafeOkHttpClient().newBuilder().followRedirects(false)
                        .connectTimeout(10L, TimeUnit.SECONDS)
                        .readTimeout(10L, TimeUnit.SECONDS)
                        .writeTimeout(10L, TimeUnit.SECONDS)
                        .build();
        }
    }

    /**
     * Returns a fresh default client that init only uses as a base for newBuilder, which in OkHttp
     * shares the base client's connection pool and dispatcher. Any Throwable from building it is
     * rethrown as a RuntimeException, which propagates out of init.
     */
    private OkHttpClient getUnsafeOkHttpClient() {
        try {
            // Uses the platform's default certificate and host name checks
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            return builder.build();
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Replaces the client unconditionally, even when one is already set, and ignores the context,
     * so mContext keeps whatever the other init stored, possibly nothing.
     */
    public void init(Context context, OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    /**
     * Builds a TLS socket factory that trusts exactly the given certificates: each stream is
     * parsed as X.509 and stored under the alias of its position, so three streams give the
     * aliases "0", "1" and "2", and each stream is closed after parsing. Any failure is printed
     * and yields null instead of an exception, so a caller has to check for null.
     */
    private static SSLSocketFactory getSSLSocketFactory(final InputStream... certificates) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty store; without this call setCertificateEntry
            // would throw because the store is not initialised.
            keyStore.load(null);
            int index = 0;
            for (InputStream certStream : certificates) {
                keyStore.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(certStream));
                try {
                    if (certStream != null) certStream.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }

    /**
     * Signed requests and the upload read the token from SPTool each time they run, so the new
     * value applies to every request whose thread reads it after this call; an empty token makes
     * them send an empty token header and an empty SignToken.
     */
    public void setUserToken(String token) throws Throwable {
        SPTool.getInstance().set(Constants.SP_USE_RED_TOKEN, token);
    }

    /**
     * 带TOKEN与签名的GET请求，结果通过Listener回调
     */
    public void requestGet(final String url, final DisposeDataListener Listener, boolean isAuth, long qrsCode) {
        // Signing and the network call both run on a new thread, and the listener methods are
        // invoked on that thread, so UI work in them has to move to the main thread itself.
        if (okHttpClient == null) return;
        new Thread() {
            public void run() {
                Message message = Message.obtain();
                try {
                    String signToken = "";
                    String token = "";
                    String sign = "";
                    String version;
                    String clientID;
                    String packageName;
                    // Seconds since the epoch, truncated by integer division; for example 12345678
                    // ms becomes 12345, and that same value is used in the signature input and in
                    // the timestamp header.
                    long currentTime = System.currentTimeMillis() / 1000;
                    // If getUUID throws, nonce_str stays null; the Nonce-Str header then gets a
                    // null value, OkHttp's builder rejects it, and the call ends in onFailure with
                    // arg1 9999.
                    String nonce_str = null;
                    try {
                        nonce_str = SignTool.getUUID();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    // Signing errors are swallowed, leaving sign as an empty string, so the
                    // request still goes out with an empty sign header.
                    try {
                        String signStr = "";
                        Map<String, Object> map = new HashMap<>();
                        if (!TextUtils.isEmpty(url.toString())) {
                            // The url's query parameters become the signature map; a url without
                            // parameters leaves the map empty, and getParamsString still receives
                            // the nonce and time.
                            Map<String, Object> tempMap = SignTool.urlToMap(url.toString());
                            if (tempMap != null && tempMap.size() > 0) {
                                map = tempMap;
                            }
                        }
                        LogUtils.e("wddd   ============GET请求========== url = " + url + ",  参数转化map = " + map.size());
                        signStr = SignTool.getParamsString(map, nonce_str, currentTime);
                        LogUtils.e("wdddd  ============签名字符串 signStr ====  " + signStr);
                        sign = SignTool.HMACSHA256(signStr);
                    } catch (Throwable throwable) {
                    }

                    // Token and channel are read on every call; the channel falls back to
                    // "android" when none is stored.
                    token = SPTool.getInstance().get(Constants.SP_USE_RED_TOKEN, "");
                    clientID = SPTool.getInstance().get(Constants.SP_USER_CHANNEL, "android");
                    // signToken is only computed for a non-empty token, and a failure while
                    // computing it leaves it empty as well.
                    if (!TextUtils.isEmpty(token)) {
                        try {
                            signToken = SignTool.HMACSHA256Token(token);
                        } catch (Throwable ex) {
                        }
                    } else {
                        token = "";
                    }
                    // Asterisks appear in the log only when a token exists; the token itself is
                    // never printed.
                    LogUtils.e("wdddd  ============token ====  " + (TextUtils.isEmpty(token) ? "" : "******"));
                    String certificateSHA1Fingerprint = "";
                    // A failure inside getCertificateSHA1Fingerprint leaves appSign empty; the
                    // lookup depends on mContext having been stored by init(Context, CookieJar).
                    SignCheck signCheck = new SignCheck(mContext);
                    try {
                        certificateSHA1Fingerprint = signCheck.getCertificateSHA1Fingerprint();
                        LogUtils.e("wdd==certificateSHA1Fingerprint " + certificateSHA1Fingerprint);
                    } catch (Throwable throwable) {
                    }

                    // 应用包名
                    packageName = AppTool.getPackageName(mContext);
                    // 应用版本号
                    version = AppTool.getAppVersionName();
                    String systemVersion = SystemTool.getSystemVersion();
                    String deviceBrand = SystemTool.getDeviceBrand();
                    String systemModel = SystemTool.getSystemModel();

                    // 获取系统支持语言
                    String language = "en";
                    // Keeps "en" when reading the language throws.
                    try {
                        language = AppTool.getLanguage();
                    } catch (Throwable throwable) {
                    }
                    CloudPhoneApplication.getApplication();
                    // If getUserName returns null, the userPhone header rejects it during build,
                    // and the call ends in onFailure with arg1 9999, like a null nonce.
                    String userPhone = CloudPhoneApplication.getUserName();
                    // Connection: close asks the server to drop the connection after this exchange
                    // instead of keeping it for reuse.
                    final Request request = new Request.Builder()
                            .addHeader("Connection", "close")
                            .addHeader("sign", sign)//签名
                            .addHeader("language", language)//语言
                            .addHeader("SignToken", signToken)//签名
                            .addHeader("channel", clientID)//渠道
                            .addHeader("token", token)//token
                            .addHeader("timestamp", "" + currentTime)//时间戳
                            .addHeader("Nonce-Str", nonce_str)//Nonce-Str 随机字符串
                            .addHeader("packageName", packageName)//包名
                            .addHeader("version", version)//版本号
                            .addHeader("clientType", "android")
                            .addHeader("osVersion", systemVersion)
                            .addHeader("osDeviceBrand", deviceBrand)
                            .addHeader("osModel", systemModel)
                            .addHeader("appSign", certificateSHA1Fingerprint)
                            .addHeader("userPhone", userPhone)//手机号
                            .url(url)
                            .build();
                    // execute blocks this worker thread until the response arrives or one of the
                    // timeouts set in init fires; a timeout throws and is handled by the catch
                    // below.
                    Response response = okHttpClient.newCall(request).execute();
                    LogUtils.e("Get请求地址：" + url);
                    // Only 200 counts as success and only its body is read; 401 gets a fixed
                    // message, and any other code, including other 2xx and redirects, goes to
                    // onError with the code in arg1.
                    if (response.code() == 200) {
                        message.obj = response.body().string();
                        message.arg1 = 0;
                        LogUtils.e("Get返回数据：" + url + "\n " + message.obj.toString());
                        if (ValueUtils.isNotEmpty(Listener))
                            Listener.onSuccess(message, qrsCode);
                    } else if (response.code() == 401) {
                        message.arg1 = 401;
                        message.obj = "error_code：401";
                        if (ValueUtils.isNotEmpty(Listener))
                            Listener.onError(message, qrsCode);
                    } else {
                        message.arg1 = response.code();
                        message.obj = "error_code：" + response.code();
                        LogTool.e(url + " error_code：" + response.code());
                        if (ValueUtils.isNotEmpty(Listener))
                            Listener.onError(message, qrsCode);
                    }
                    // Closing releases the connection in the non-200 branches, whose bodies are
                    // never read.
                    response.close();
                } catch (Throwable throwable) {
                    // Any Throwable thrown while building, executing or reading ends here; obj
                    // holds the exception message, which can be null.
                    throwable.printStackTrace();
                    message.arg1 = 9999;
                    message.obj = throwable.getMessage();
                    if (ValueUtils.isNotEmpty(Listener))
                        Listener.onFailure(message, qrsCode);
                }
            }
        }.start();
    }

    /**
     * 带TOKEN与签名的POST请求，结果通过Listener回调
     */
    public void requestPost(final String url, final DisposeDataListener Listener, final RequestBody origin, long qrsCode) {
        // Follows the flow of the listener GET, except that the signature input comes from the
        // request body. Listener is called here without the isNotEmpty check the GET uses, so it
        // must be non-null.
        if (okHttpClient == null) return;
        new Thread() {
            public void run() {
                Message message = Message.obtain();
                String signToken = "";
                String token = "";
                String sign = "";
                String channel;
                String version;
                String packageName;
                long currentTime = System.currentTimeMillis() / 1000;
                String nonce_str = null;
                try {
                    nonce_str = SignTool.getUUID();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

                // muti stays 1 unless the body is multipart, and its value decides below whether
                // the sign header is blanked.
                int muti = 1;
                String signStr = "";
                try {
                    Map<String, Object> map = new HashMap<>();
                    // Multipart bodies add nothing to the map.
                    if (origin instanceof MultipartBody) {
                        muti = 0;
                        LogUtils.e("wddd   =================POST请求===============   origin.body() instanceof MultipartBody    ==");
                    } else if (origin instanceof FormBody) {
                        LogUtils.e("wddd   =================POST请求===============   origin.body() instanceof FormBody    ==");
                        // Form fields enter the map in their encoded form, as FormBody stores
                        // them; a name that repeats keeps only its last value, so a=1 followed by
                        // a=2 signs a=2.
                        FormBody formBody = (FormBody) origin;
                        for (int i = 0; i < formBody.size(); i++) {
                            map.put(formBody.encodedName(i), formBody.encodedValue(i));
                            LogUtils.e("wdddd  POST表单提交  name== " + formBody.encodedName(i) + ",  value = " + formBody.encodedValue(i));
                        }
                    } else if (muti == 1) {
                        LogUtils.e("wddd   =================POST请求 RequestBody=================");
                        MediaType mediaType = origin.contentType();
                        // Bodies without a content type are not read and are signed with an empty
                        // map.
                        if (mediaType != null && !mediaType.toString().contains("multipart/form-data")) {//有contentType且不属于文件上传
                            // The body is copied into an in-memory buffer to get its text; a
                            // writeTo failure is ignored and leaves the buffer empty or partly
                            // filled.
                            Buffer buffer = new Buffer();
                            try {
                                origin.writeTo(buffer);
                            } catch (Throwable throwable) {
                            }
                            // The charset comes from the content type, falling back to UTF-8 when
                            // the type names none.
                            Charset charset = Charset.forName("UTF-8");
                            if (mediaType != null) {
                                charset = mediaType.charset(Charset.forName("UTF-8"));
                            }
                            String temp = buffer.readString(charset);
                            LogUtils.e("wdddd  ============RequestBody String = " + temp);
                            if (!TextUtils.isEmpty(temp)) {
                                // Only JSON that jsonToMap turns into a non-empty map replaces the
                                // empty map.
                                Map<String, Object> tempMap = SignTool.jsonToMap(temp);
                                if (tempMap != null && tempMap.size() > 0) {
                                    map = tempMap;
                                    LogUtils.e("wdddd  ============RequestBody Stringz转化为map==== " + tempMap.size());
                                }
                            }
                        }
                    }

                    LogUtils.e("wddd   ============Post请求========== url = " + url + ",  参数转化map = " + map.size());
                    signStr = SignTool.getParamsString(map, nonce_str, currentTime);
                    LogUtils.e("wdddd  ============签名字符串 signStr ====  " + signStr);
                    sign = SignTool.HMACSHA256(signStr);
                } catch (Throwable throwable) {
                }
                // 文件上传不带签名
                if (muti == 0) {
                    sign = "";
                }

                token = SPTool.getInstance().get(Constants.SP_USE_RED_TOKEN, "");
                channel = SPTool.getInstance().get(Constants.SP_USER_CHANNEL, "android");
                if (!TextUtils.isEmpty(token)) {
                    try {
                        signToken = SignTool.HMACSHA256Token(token);
                    } catch (Throwable ex) {
                    }
                } else {
                    token = "";
                }
                LogUtils.e("wdddd  ============token ====  " + (TextUtils.isEmpty(token) ? "" : "******"));

                String certificateSHA1Fingerprint = "";
                SignCheck signCheck = new SignCheck(mContext);
                try {
                    certificateSHA1Fingerprint = signCheck.getCertificateSHA1Fingerprint();
                    LogUtils.e("wdd==certificateSHA1Fingerprint " + certificateSHA1Fingerprint);
                } catch (Throwable throwable) {
                }

                // 获取系统支持语言
                String language = "en";
                try {
                    language = AppTool.getLanguage();
                } catch (Throwable throwable) {
                }
                CloudPhoneApplication.getApplication();
                String userPhone = CloudPhoneApplication.getUserName();
                // request stays null only when the builder throws, and in that case the method
                // returns before the network call, so execute never receives null.
                Request request = null;
                try {
                    // 应用包名
                    packageName = AppTool.getPackageName(mContext);
                    // 应用版本号
                    version = AppTool.getAppVersionName();
                    String systemVersion = SystemTool.getSystemVersion();
                    String deviceBrand = SystemTool.getDeviceBrand();
                    String systemModel = SystemTool.getSystemModel();
                    // header sets a single User-Agent value, while addHeader appends, so both
                    // Accept values are sent as two separate header lines.
                    request = new Request.Builder()
                            .url(url)
                            .header("User-Agent", "OkHttp Headers.java")
                            .addHeader("Connection", "close")
                            .addHeader("sign", sign)//签名
                            .addHeader("language", language)//语言
                            .addHeader("SignToken", signToken)//token类别签名
                            .addHeader("channel", channel)//渠道
                            .addHeader("token", token)//token
                            .addHeader("timestamp", "" + currentTime)//时间戳
                            .addHeader("Nonce-Str", nonce_str)//Nonce-Str 随机字符串
                            .addHeader("packageName", packageName)
                            .addHeader("version", version)//版本号
                            .addHeader("clientType", "android")
                            .addHeader("osVersion", systemVersion)
                            .addHeader("osDeviceBrand", deviceBrand)
                            .addHeader("osModel", systemModel)
                            .addHeader("appSign", certificateSHA1Fingerprint)
                            .addHeader("Accept", "application/json; q=0.5")
                            .addHeader("Accept", "application/vnd.github.v3+json")
                            .addHeader("userPhone", userPhone)//手机号
                            .post(origin)
                            .build();
                } catch (Throwable throwable) {
                    // Build failures, such as a null nonce header, are reported to the Listener
                    // through onFailure with 9999.
                    message.arg1 = 9999;
                    message.obj = throwable.getMessage();
                    Listener.onFailure(message, qrsCode);
                    // Returning skips the network call, so a build failure produces exactly one
                    // callback.
                    return;
                }
                LogUtils.e("request ：" + request.toString());
                try {
                    // A null client at this point, or a network error or timeout, throws and ends
                    // in onFailure with arg1 9999.
                    Response response = okHttpClient.newCall(request).execute();
                    LogUtils.e("Post请求地址：" + url);
                    if (response.code() == 200) {
                        message.obj = response.body().string();
                        message.arg1 = 0;
                        LogUtils.e(signStr + "\n Post返回数据：" + url + "\n " + message.obj.toString());
                        Listener.onSuccess(message, qrsCode);
                    } else if (response.code() == 401) {
                        message.arg1 = 401;
                        message.obj = "error_code：401";
                        Listener.onError(message, qrsCode);
                    } else {
                        message.arg1 = response.code();
                        message.obj = "error_code：" + response.code();
                        LogTool.e(url + " error_code：" + response.code());
                        Listener.onError(message, qrsCode);
                    }
                    response.close();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    message.arg1 = 9999;
                    message.obj = throwable.getMessage();
                    Listener.onFailure(message, qrsCode);
                }
            }
        }.start();
    }

    /**
     * 结果经主线程Handler回调Listener
     */
    public void requestPut(final String url, final DisposeDataListener Listener, final RequestBody origin, long qrsCode) {
        // PUT sends no token, sign or device headers. The result is delivered through a Handler on
        // the main looper, so the listener runs on the main thread.
        if (okHttpClient == null) return;
        // A new Handler is created for each call and also stored in mDeliveryHandler; the thread
        // below uses the local deliveryHandler, so a later call replacing the field cannot
        // misroute this result.
        final Handler deliveryHandler = mDeliveryHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Any non-zero arg1 goes to onFailure, so 401 replies, other HTTP codes and
                // exceptions all arrive there and onError is not used. onSuccess is called without
                // a null check, so Listener must be non-null for a successful reply.
                if (msg.arg1 != 0) {
                    if (ValueUtils.isNotEmpty(Listener))
                        Listener.onFailure(msg, qrsCode);
                } else {
                    Listener.onSuccess(msg, qrsCode);
                }
            }
        };
        new Thread() {
            public void run() {
                Message message = Message.obtain();
                try {
                    final Request request = new Request.Builder()
                            .url(url)
                            .addHeader("Connection", "close")
                            .header("User-Agent", "OkHttp Headers.java")
                            .addHeader("Accept", "application/json; q=0.5")
                            .addHeader("Accept", "application/vnd.github.v3+json")
                            .put(origin)
                            .build();
                    // A null origin makes the put call above throw, since OkHttp requires a body
                    // for PUT; that also reaches the catch as 9999.
                    Response response = okHttpClient.newCall(request).execute();
                    LogUtils.e("Put请求地址：" + url);
                    if (response.code() == 200) {
                        message.obj = response.body().string();
                        message.arg1 = 0;
                    } else if (response.code() == 401) {
                        message.arg1 = 401;
                        message.obj = "error_code：401";
                    } else {
                        message.arg1 = response.code();
                        message.obj = "error_code：" + response.code();
                        LogTool.e(url + " error_code：" + response.code());
                    }
                    response.close();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    message.arg1 = 9999;
                    // On an exception obj is the fixed string "9999", not the exception message
                    // used by the signed calls.
                    message.obj = "9999";
                } finally {
                    // Sending in finally guarantees exactly one message per call, whether the
                    // request succeeded, returned an error code or threw.
                    deliveryHandler.sendMessage(message);
                }
            }
        }.start();
    }


    /**
     * 结果经主线程Handler回调Listener
     */
    public void requestDelete(final String url, final DisposeDataListener Listener, final RequestBody origin, long qrsCode) {
        // Same flow as the listener PUT, but with DELETE; OkHttp accepts a null body for DELETE,
        // so origin may be null here.
        if (okHttpClient == null) return;
        // Same per-call main-looper Handler as the listener PUT: a non-zero arg1 means onFailure
        // and 0 means onSuccess.
        final Handler deliveryHandler = mDeliveryHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 != 0) {
                    if (ValueUtils.isNotEmpty(Listener))
                        Listener.onFailure(msg, qrsCode);
                } else {
                    Listener.onSuccess(msg, qrsCode);
                }
            }
        };

        new Thread() {
            public void run() {
                Message message = Message.obtain();
                try {
                    final Request request = new Request.Builder()
                            .url(url)
                            .addHeader("Connection", "close")
                            .header("User-Agent", "OkHttp Headers.java")
                            .addHeader("Accept", "application/json; q=0.5")
                            .addHeader("Accept", "application/vnd.github.v3+json")
                            .delete(origin)
                            .build();
                    Response response = okHttpClient.newCall(request).execute();
                    LogUtils.e("Delete请求地址：" + url);
                    if (response.code() == 200) {
                        message.obj = response.body().string();
                        message.arg1 = 0;
                        // Unlike the PUT variants, the DELETE reply body is logged.
                        LogUtils.e("Delete返回数据：" + url + "\n " + message.obj.toString());
                    } else if (response.code() == 401) {
                        message.arg1 = 401;
                        message.obj = "error_code：401";
                    } else {
                        message.arg1 = response.code();
                        message.obj = "error_code：" + response.code();
                        LogTool.e(url + " error_code：" + response.code());
                    }
                    response.close();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    message.arg1 = 9999;
                    message.obj = "9999";
                } finally {
                    deliveryHandler.sendMessage(message);
                }
            }
        }.start();
    }

    /**
     * 结果发送到传入的handler
     */
    public void requestGet(final String url, final Handler handler, boolean isAuth) {
        // The message goes to the caller's handler, so the handler's Looper decides which thread
        // processes the result.
        if (okHttpClient == null) return;
        new Thread() {
            public void run() {
                Message message = Message.obtain();
                try {
                    // The request is built before isAuth is checked, so a malformed url reports
                    // arg1 9999 even when isAuth is true.
                    final Request request = new Request.Builder()
                            .addHeader("Connection", "close")
                            .url(url)
                            .build();
                    // When isAuth is true there is no network call: the return still runs the
                    // finally block, so the handler receives arg1 401 with a session-expired
                    // message asking the user to log in again.
                    if (isAuth) {
                        message.arg1 = 401;
                        message.obj = "会话失效，请重新登录";
                        return;
                    }
                    Response response = okHttpClient.newCall(request).execute();
                    LogUtils.e("Get请求地址：" + url);

                    if (response.code() == 200) {
                        message.obj = response.body().string();

                        message.arg1 = 0;
                        LogUtils.e("Get返回数据：" + url + "\n " + message.obj.toString());
                    } else if (response.code() == 401) {
                        message.arg1 = 401;
                        message.obj = "error_code：401";
                    } else {
                        message.arg1 = response.code();
                        message.obj = "error_code：" + response.code();
                        LogTool.e(url + " error_code：" + response.code());
                    }
                    response.close();
                } catch (Throwable throwable) {
                    // Exceptions are printed here, but the POST, PUT and DELETE handler variants
                    // below drop them without logging.
                    throwable.printStackTrace();
                    message.arg1 = 9999;
                    message.obj = "9999";
                } finally {
                    handler.sendMessage(message);
                }
            }
        }.start();
    }

    /**
     * 结果发送到传入的handler
     */
    public void requestPost(final String url, final Handler handler, final RequestBody origin) {
        // POST without signature, token or device headers; a null origin makes post throw, and
        // that reaches the handler as arg1 9999.
        if (okHttpClient == null) return;
        new Thread() {
            public void run() {
                Message message = Message.obtain();
                try {
                    // The request is built inside the try, so a build failure such as a malformed
                    // url reaches handler as arg1 9999.
                    final Request request = new Request.Builder()
                            .url(url)
                            .header("User-Agent", "OkHttp Headers.java")
                            .addHeader("Connection", "close")
                            .addHeader("Accept", "application/json; q=0.5")
                            .addHeader("Accept", "application/vnd.github.v3+json")
                            .post(origin)
                            .build();
                    Response response = okHttpClient.newCall(request).execute();
                    LogUtils.e("Post请求地址：" + url + origin);

                    if (response.code() == 200) {
                        message.obj = response.body().string();
                        message.arg1 = 0;
                        LogUtils.e("Post返回数据：" + url + "\n " + message.obj.toString());
                    } else if (response.code() == 401) {
                        message.arg1 = 401;
                        message.obj = "error_code：401";
                    } else {
                        message.arg1 = response.code();
                        message.obj = "error_code：" + response.code();
                        LogTool.e(url + " error_code：" + response.code());

                    }
                    response.close();
                } catch (Throwable throwable) {
                    // The exception is neither printed nor kept; obj is the fixed string "9999" in
                    // this case.
                    message.arg1 = 9999;
                    message.obj = "9999";
                } finally {
                    handler.sendMessage(message);
                }
            }
        }.start();
    }

    /**
     * 结果发送到传入的handler
     */
    public void requestPut(final String url, final Handler handler, final RequestBody origin) {
        // Same shape as the POST handler variant, but with PUT; the reply body is not logged.
        if (okHttpClient == null) return;
        new Thread() {
            public void run() {
                Message message = Message.obtain();
                try {
                    final Request request = new Request.Builder()
                            .url(url)
                            .header("User-Agent", "OkHttp Headers.java")
                            .addHeader("Connection", "close")
                            .addHeader("Accept", "application/json; q=0.5")
                            .addHeader("Accept", "application/vnd.github.v3+json")
                            .put(origin)
                            .build();
                    Response response = okHttpClient.newCall(request).execute();
                    LogUtils.e("Put请求地址：" + url);
                    if (response.code() == 200) {
                        message.obj = response.body().string();
                        message.arg1 = 0;

                    } else if (response.code() == 401) {
                        message.arg1 = 401;
                        message.obj = "error_code：401";
                    } else {
                        message.arg1 = response.code();
                        message.obj = "error_code：" + response.code();
                        LogTool.e(url + " error_code：" + response.code());
                    }
                    response.close();
                } catch (Throwable throwable) {
                    message.arg1 = 9999;
                    message.obj = "9999";
                } finally {
                    handler.sendMessage(message);
                }
            }
        }.start();
    }

    /**
     * 结果发送到传入的handler
     */
    public void requestDelete(final String url, final Handler handler, final RequestBody origin) {
        // Same shape as the other handler variants, with DELETE carrying origin as its body; the
        // reply body is logged on 200.
        if (okHttpClient == null) return;
        new Thread() {
            public void run() {
                Message message = Message.obtain();
                try {
                    final Request request = new Request.Builder()
                            .url(url)
                            .header("User-Agent", "OkHttp Headers.java")
                            .addHeader("Connection", "close")
                            .addHeader("Accept", "application/json; q=0.5")
                            .addHeader("Accept", "application/vnd.github.v3+json")
                            .delete(origin)
                            .build();
                    Response response = okHttpClient.newCall(request).execute();
                    LogUtils.e("Delete请求地址：" + url);
                    if (response.code() == 200) {
                        message.obj = response.body().string();
                        message.arg1 = 0;
                        LogUtils.e("Delete返回数据：" + url + "\n " + message.obj.toString());
                    } else if (response.code() == 401) {
                        message.arg1 = 401;
                        message.obj = "error_code：401";
                    } else {
                        message.arg1 = response.code();
                        message.obj = "error_code：" + response.code();
                        LogTool.e(url + " error_code：" + response.code());
                    }
                    response.close();
                } catch (Throwable throwable) {
                    message.arg1 = 9999;
                    message.obj = "9999";
                } finally {
                    handler.sendMessage(message);
                }
            }
        }.start();
    }

    /**
     * Returns at once: building, sending and reading all happen on the new thread, and their
     * failures are reported through the listener. userPhone and mobileSn are not used in the shown
     * body.
     */
    public void uploadCloudPhoneFile(final String url, final String userPhone, final String padCode, final String mobileSn, final int autoInstall, final File file, final DisposeDataListener Listener, long qrsCode) throws Throwable {
        if (okHttpClient == null) return;
        new Thread() {
            public void run() {
                Message message = Message.obtain();
                try {
                    // RequestBody.create only references the file, so a missing or unreadable file
                    // fails later while the body is written during execute, inside the inner try;
                    // a null file fails here, in the outer try.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                    // autoInstall is sent as its decimal text, so 1 becomes "1"; the file part
                    // always uses the fixed file name big.jpg, whatever the real file is called.
                    RequestBody bodyParam = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("padCode", padCode)
                            .addFormDataPart("autoInstall", autoInstall + "")
                            .addFormDataPart("file", "big.jpg", requestBody)
                            .build();
                    // ExMultipartBody wraps the form so that upload progress is reported; the
                    // listener here only logs the two counts it receives.
                    RequestBody requestParam = new ExMultipartBody(bodyParam, new UploadProgressListener() {
                        @Override
                        public void onProgress(long totalBytes, long remainingBytes) {
                            LogUtils.e("uploadCloudPhoneFile====总长度： " + totalBytes + " 已上传：" + remainingBytes);
                        }
                    });


                    // The upload sends the stored token and channel but no sign, SignToken, nonce
                    // or timestamp headers.
                    String token = SPTool.getInstance().get(Constants.SP_USE_RED_TOKEN, "");
                    String channel = SPTool.getInstance().get(Constants.SP_USER_CHANNEL, "android");

                    final Request request = new Request.Builder()
                            .header("User-Agent", "OkHttp Headers.java")
                            .addHeader("Connection", "close")
                            .addHeader("channel", channel)
                            .addHeader("token", token)//token
                            .addHeader("packageName", AppTool.getPackageName(mContext))//包名
                            .addHeader("version", AppTool.getAppVersionName())//版本号
                            .addHeader("clientType", "android")
                            .addHeader("osVersion", SystemTool.getSystemVersion())
                            .addHeader("osDeviceBrand", SystemTool.getDeviceBrand())
                            .addHeader("osModel", SystemTool.getSystemModel())
                            .addHeader("Accept", "application/json; q=0.5")
                            .addHeader("Accept", "application/vnd.github.v3+json")
                            .url(url)
                            .post(requestParam)
                            .build();
                    // onStart runs on the worker thread after the request has been built and
                    // before the network call; a build failure skips it and goes straight to
                    // onFailure.
                    if (ValueUtils.isNotEmpty(Listener))
                        Listener.onStart(qrsCode);
                    // The inner catch covers the network call and the response, including file
                    // read errors while the body streams; the outer catch covers building the body
                    // and the request.
                    try {
                        Response response = okHttpClient.newCall(request).execute();
                        LogUtils.e("update请求地址：" + url);
                        if (response.code() == 200) {
                            message.obj = response.body().string();
                            message.arg1 = 0;
                            Listener.onSuccess(message, qrsCode);
                        } else if (response.code() == 401) {
                            message.arg1 = 401;
                            message.obj = "error_code：401";
                            Listener.onError(message, qrsCode);
                        } else {
                            message.arg1 = response.code();
                            message.obj = "error_code：" + response.code();
                            LogTool.e(url + " error_code：" + response.code());
                            Listener.onError(message, qrsCode);
                        }
                        response.close();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        message.arg1 = 9999;
                        message.obj = "9999";
                        Listener.onFailure(message, qrsCode);
                    }
                } catch (Throwable throwable) {
                    // Build-stage failures are logged with full exception detail, while
                    // network-stage failures above are only printed; both report arg1 9999 with
                    // obj "9999".
                    LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
                    message.arg1 = 9999;
                    message.obj = "9999";
                    Listener.onFailure(message, qrsCode);
                }
            }
        }.start();
    }
}
