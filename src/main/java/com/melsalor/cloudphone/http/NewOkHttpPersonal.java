/*
 * A single process-wide instance, created on the first getOkHttp call, initialises the shared
 * CommonOkHttpPersonal with a cookie manager and then routes every call through it. request fires
 * the caller's onStart, then picks a verb method by comparing RequestType strings. Each verb
 * method wraps the caller's ResDataListener in a DisposeDataListener that decodes the reply. In
 * every wrapper a nonzero arg1 counts as a transport failure reported as 500. Otherwise the body
 * is parsed as JSON, and its code, data, msg and errors fields choose between onSuccess and
 * onError. Only the GET wrapper also accepts replies that carry no code.
 */
package com.melsalor.cloudphone.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.ValueUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.RequestBody;

/**
 * Sends requests through the shared CommonOkHttpPersonal and turns its raw Message results into
 * ResDataListener callbacks tagged with the caller's request id (reqId).
 */
public class NewOkHttpPersonal {

    /**
     * Shared instance, read and set only inside the synchronized getOkHttp.
     */
    private static NewOkHttpPersonal okHttp;
    private Handler mDeliveryHandler;

    /**
     * Because the instance is created once, CommonOkHttpPersonal is initialised once, with the
     * Context from the first call.
     */
    private NewOkHttpPersonal(Context mContext) {
        CommonOkHttpPersonal.getOkHttp().init(mContext,new CookiesManager(mContext));
    }

    /**
     * Only the first caller's Context is used. Later calls return the same instance and ignore the
     * Context they pass.
     */
    public synchronized static NewOkHttpPersonal getOkHttp(Context mContext) throws Throwable {
        if(okHttp == null) {
            okHttp = new NewOkHttpPersonal(mContext);
        }
        return okHttp;
    }

    /**
     * 获取带证书的https SSLSocketFactory
     *
     * @param certificatesCer https证书
     */
    private static SSLSocketFactory getSSLSocketFactory(InputStream... certificatesCer) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            // Loading with null creates an empty key store, so it trusts only the certificates
            // added below.
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificatesCer) {
                // Aliases follow stream position, so three streams become entries "0", "1" and
                // "2".
                keyStore.setCertificateEntry(Integer.toString(index++),
                        certificateFactory.generateCertificate(certificate));
                if (certificate != null) {
                    try {
                        // Each stream is closed right after its certificate is read, so callers
                        // must not reuse it.
                        certificate.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Trust managers built from this store accept only server chains that lead to the
            // loaded certificates.
            trustManagerFactory.init(keyStore);
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            return socketFactory;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置用户令牌
     */
    public NewOkHttpPersonal setUserToken(String userToken) {
        // Failures are only printed. Returning this lets the call chain, as in
        // getOkHttp(ctx).setUserToken(t).request(...).
        try {
            CommonOkHttpPersonal.getOkHttp().setUserToken(userToken);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return this;
    }


    /**
     * onStart fires here before dispatch, even for a type that matches none of the four branches.
     * In that case nothing else happens. A null type throws on reading requestType.
     */
    public void request(RequestType type, String url, ResDataListener listener, RequestBody formBody,boolean switchCookie,long reqId) {
        if (ValueUtils.isNotEmpty(listener)) {
            listener.onStart(reqId);
        }
        //GET
        if (RequestType.GET.requestType.equals(type.requestType)) {
            // Only the GET path takes switchCookie, which it hands on to
            // CommonOkHttpPersonal.requestGet together with reqId.
            requestGet(url, listener, formBody,switchCookie,reqId);
        }
        //POST
        else if (RequestType.POST.requestType.equals(type.requestType)) {
            requestPost(url, listener, formBody,reqId);
        }
        //PUT
        else if (RequestType.PUT.requestType.equals(type.requestType)) {
            requestPut(url, listener, formBody,reqId);
        }
        //DELETE
        else if (RequestType.DELETE.requestType.equals(type.requestType)) {
            requestDelete(url, listener, formBody,reqId);
        }
    }

    /**
     * 请求数据
     */
    protected void requestGet(String url, ResDataListener listener, RequestBody formBody,boolean switchCookie,long reqId) {
        // With no listener, no request is sent at all, not just left unreported.
        if (ValueUtils.isEmpty(listener)) {
            return;
        }
        CommonOkHttpPersonal.getOkHttp().requestGet(url, new DisposeDataListener() {
            @Override
            public void onStart(long reqId) {
                listener.onStart(reqId);
            }

            // arg1 carries the transport status. Any nonzero value goes to onFailure as 500 and
            // the body is not read.
            @Override
            public void onSuccess(Message message, long reqId) {
                //错误处理
                if (message.arg1 != 0) {
                    if (ValueUtils.isNotEmpty(listener)) {
                        listener.onFailure(message, 500, reqId);
                    }
                }
                // 检验数据类型
                else {
                    //校验数据
                    String resultText=message.obj.toString();
                    // This is a substring test on the raw text, not a key check, so a value such
                    // as "barcode" also matches. Text without it, such as a plain OK, goes to
                    // onSuccess unchanged with code 0.
                    if (resultText.contains("code")){
                        try {
                            JSONObject result = JSONObject.parseObject(message.obj.toString());
                            Integer code = result.getInteger("code");
                            // The text mentions code, but there is no integer code field. The
                            // whole object is sent back out as text with code 0, so
                            // {"barcode":"x"} arrives as that same JSON.
                            if(ValueUtils.isEmpty(code)){
                                LogTool.d("requestGet 请求成功 返回正确数据");
                                if (ValueUtils.isNotEmpty(listener)) {
                                    if (ValueUtils.isNotEmpty(result)) {
                                        listener.onSuccess(result.toString(), 0, reqId);
                                    } else {
                                        listener.onError("失败", 999, reqId);
                                    }
                                }
                            }else {
                                // On 200, data wins over msg, and with neither present the
                                // listener gets onError("失败", 200). For example,
                                // {"code":200,"msg":"ok"} gives onSuccess("ok", 200).
                                if (code == 200) {
                                    String data = result.getString("data");
                                    String msg = result.getString("msg");
                                if (ValueUtils.isNotEmpty(data)) {
                                    listener.onSuccess(data, code, reqId);
                                }else if(ValueUtils.isStrNotEmpty(msg)){
                                    listener.onSuccess(msg, code, reqId);
                                } else {
                                    listener.onError("失败", code, reqId);
                                }
                            } else {
                                // On any other code, errors text wins over msg.
                                // {"code":401,"msg":"expired"} gives onError("expired", 401), and
                                // with neither present the message is null.
                                String errors = result.getString("errors");
                                String msg = result.getString("msg");
                                if (ValueUtils.isStrNotEmpty(errors)) {
                                    if (ValueUtils.isNotEmpty(listener)) {
                                        listener.onError(errors, code, reqId);
                                    }
                                } else {
                                    if (ValueUtils.isNotEmpty(listener)) {
                                        listener.onError(msg, code, reqId);
                                    }
                                }
                            }
                        }
                        } catch (Throwable t) {
                            //json格式错误
                            LogTool.d( t.toString());
                            // Parse failures land here as 500. So does an exception thrown from
                            // the listener's own onSuccess, which means the listener can see
                            // onError after onSuccess.
                            if (ValueUtils.isNotEmpty(listener)) {
                                listener.onError(t.getMessage(), 500, reqId);
                            }
                            t.printStackTrace();
                        }
                    }else {
                        listener.onSuccess(resultText,0,reqId);
                    }
                }
            }

            @Override
            public void onFailure(Message message, long reqId) {
                // Transport failures are always reported as 500, whatever the Message holds.
                listener.onFailure(message, 500, reqId);
            }

            @Override
            public void onError(Message message, long reqId) {
                try {
                    // GET errors always carry 999. If obj is not a String, or the listener throws,
                    // the empty catch swallows it and the caller hears nothing.
                    listener.onError((String) message.obj, 999, reqId);
                } catch (Throwable e) {
                }
            }
        }, switchCookie,reqId);
    }

    /**
     * 请求数据
     */
    protected void requestPost(String url, ResDataListener listener, RequestBody formBody,long reqId) {
        if (ValueUtils.isEmpty(listener)) {
            return;
        }
        // The POST body is forwarded, and switchCookie plays no part here.
        CommonOkHttpPersonal.getOkHttp().requestPost(url, new DisposeDataListener() {
            @Override
            public void onStart(long reqId) {
                listener.onStart(reqId);
            }

            @Override
            public void onSuccess(Message message, long reqId) {
                //错误处理
                if (message.arg1 != 0) {
                    if (ValueUtils.isNotEmpty(listener)) {
                        listener.onFailure(message, 500, reqId);
                    }
                }
                // 判断数据类型
                else {
                    try {
                        //校验数据
                        JSONObject result = JSONObject.parseObject(message.obj.toString());
                        Integer code = result.getInteger("code");
                        // Unlike GET, a reply must carry an integer code. Without one, unboxing
                        // null throws NullPointerException, which the catch below reports as 500.
                        if (code == 200) {
                            LogTool.d("requestPost 请求成功 返回正确数据");
                            if (ValueUtils.isNotEmpty(listener)) {
                                String data = result.getString("data");
                                String msg = result.getString("msg");
                                if (ValueUtils.isNotEmpty(data)) {
                                    listener.onSuccess(data, code, reqId);
                                }else if(ValueUtils.isStrNotEmpty(msg)){
                                    listener.onSuccess(msg, code, reqId);
                                } else {
                                    listener.onError("失败", code, reqId);
                                }
                            }
                        } else {
                            // Same non-200 rule as GET: errors first, then msg.
                            String errors = result.getString("errors");
                            String msg = result.getString("msg");
                            if (ValueUtils.isStrNotEmpty(errors)) {
                                if (ValueUtils.isNotEmpty(listener)) {
                                    listener.onError(errors, code, reqId);
                                }
                            } else {
                                if (ValueUtils.isNotEmpty(listener)) {
                                    listener.onError(msg, code, reqId);
                                }
                            }
                        }
                    } catch (Throwable t) {
                        //json格式错误
                        if (ValueUtils.isNotEmpty(listener)) {
                            // Catches bad JSON and exceptions thrown from listener callbacks
                            // alike.
                            listener.onError(t.getMessage(), 500, reqId);
                        }
                        t.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Message message, long reqId) {
                listener.onFailure(message, 500, reqId);
            }

            @Override
            public void onError(Message message, long reqId) {
                try {
                    int code = message.arg1;
                    // POST errors pass the Message's arg1 as the code, unlike the fixed 999 used
                    // by GET, DELETE and upload.
                    listener.onError((String) message.obj, message.arg1, reqId);
                } catch (Throwable e) {
                }
            }
        }, formBody,reqId);
    }
    /**
     * 请求数据
     */
    protected void requestPut(String url, ResDataListener listener, RequestBody formBody,long reqId) {
        if (ValueUtils.isEmpty(listener)) {
            return;
        }
        // PUT decodes the reply exactly as POST does, including arg1 as the error code.
        CommonOkHttpPersonal.getOkHttp().requestPut(url, new DisposeDataListener() {
            @Override
            public void onStart(long reqId) {
                listener.onStart(reqId);
            }

            @Override
            public void onSuccess(Message message, long reqId) {
                //错误处理
                if (message.arg1 != 0) {
                    if (ValueUtils.isNotEmpty(listener)) {
                        listener.onFailure(message, 500, reqId);
                    }
                }
                // 判断数据类型
                else {
                    try {
                        //校验数据
                        JSONObject result = JSONObject.parseObject(message.obj.toString());
                        Integer code = result.getInteger("code");
                        // As in POST, a missing code throws on unboxing and becomes a 500 error.
                        if (code == 200) {
                            String data = result.getString("data");
                            String msg = result.getString("msg");
                            if (ValueUtils.isNotEmpty(data)) {
                                listener.onSuccess(data, code, reqId);
                            }else if(ValueUtils.isStrNotEmpty(msg)){
                                listener.onSuccess(msg, code, reqId);
                            } else {
                                listener.onError("失败", code, reqId);
                            }
                        } else {
                            String errors = result.getString("errors");
                            String msg = result.getString("msg");
                            if (ValueUtils.isStrNotEmpty(errors)) {
                                if (ValueUtils.isNotEmpty(listener)) {
                                    listener.onError(errors, code, reqId);
                                }
                            } else {
                                if (ValueUtils.isNotEmpty(listener)) {
                                    listener.onError(msg, code, reqId);
                                }
                            }
                        }
                    } catch (Throwable t) {
                        //json格式错误
                        if (ValueUtils.isNotEmpty(listener)) {
                            listener.onError(t.getMessage(), 500, reqId);
                        }
                        t.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Message message, long reqId) {
                listener.onFailure(message, 500, reqId);
            }

            @Override
            public void onError(Message message, long reqId) {
                try {
                    int code = message.arg1;
                    // Same swallowing rule as the other wrappers: a non-String obj silently drops
                    // the error.
                    listener.onError((String) message.obj, message.arg1, reqId);
                } catch (Throwable e) {
                }
            }
        }, formBody,reqId);
    }

    /**
     * 请求数据
     */
    protected void requestDelete(String url, ResDataListener listener, RequestBody formBody,long reqId) {
        if (ValueUtils.isEmpty(listener)) {
            return;
        }
        // DELETE decodes as POST does, but its onError always reports 999.
        CommonOkHttpPersonal.getOkHttp().requestDelete(url, new DisposeDataListener() {
            @Override
            public void onStart(long reqId) {
                listener.onStart(reqId);
            }

            @Override
            public void onSuccess(Message message, long reqId) {
                //错误处理
                if (message.arg1 != 0) {
                    if (ValueUtils.isNotEmpty(listener)) {
                        listener.onFailure(message, 500, reqId);
                    }
                }
                // 检验数据类型
                else {
                    try {
                        //校验数据
                        JSONObject result = JSONObject.parseObject(message.obj.toString());
                        Integer code = result.getInteger("code");
                        // A reply without a code field takes the catch path with 500.
                        if (code == 200) {
                            String data = result.getString("data");
                            String msg = result.getString("msg");
                            if (ValueUtils.isNotEmpty(data)) {
                                listener.onSuccess(data, code, reqId);
                            }else if(ValueUtils.isStrNotEmpty(msg)){
                                listener.onSuccess(msg, code, reqId);
                            } else {
                                listener.onError("失败", code, reqId);
                            }
                        } else {
                            String errors = result.getString("errors");
                            String msg = result.getString("msg");
                            if (ValueUtils.isStrNotEmpty(errors)) {
                                if (ValueUtils.isNotEmpty(listener)) {
                                    listener.onError(errors, code, reqId);
                                }
                            } else {
                                if (ValueUtils.isNotEmpty(listener)) {
                                    listener.onError(msg, code, reqId);
                                }
                            }
                        }
                    } catch (Throwable t) {
                        //json格式错误
                        if (ValueUtils.isNotEmpty(listener)) {
                            listener.onError(t.getMessage(), 500, reqId);
                        }
                        t.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Message message, long reqId) {
                listener.onFailure(message, 500, reqId);
            }

            @Override
            public void onError(Message message, long reqId) {
                try {
                    // Fixed 999, like the GET wrapper.
                    listener.onError((String) message.obj, 999, reqId);
                } catch (Throwable e) {
                }
            }
        }, formBody,reqId);
    }

    /**
     * 上传文件
     */
    public void uploadCloudPhoneFile(String url,String apkUrl,String customer,String partner, int phoneId, File file, ResDataListener listener,long reqId) throws Throwable{
        // listener must be non-null. Unlike the verb methods there is no guard, and onStart,
        // onFailure and onError call it directly.
        CommonOkHttpPersonal.getOkHttp().uploadCloudPhoneFile(url,apkUrl,customer,partner, phoneId, file, new DisposeDataListener() {
            //开始请求
            @Override
            public void onStart(long reqId) {
                // Forwards the start signal. The upload reply is then decoded with the same code,
                // data, msg and errors rules as POST.
                listener.onStart(reqId);
            }

            //请求成功
            @Override
            public void onSuccess(Message message, long reqId) {
                //错误处理
                if (message.arg1 != 0) {
                    if (ValueUtils.isNotEmpty(listener)) {
                        listener.onFailure(message, 500, reqId);
                    }
                }
                // 检验数据类型
                else {
                    try {
                        //校验数据
                        JSONObject result = JSONObject.parseObject(message.obj.toString());
                        Integer code = result.getInteger("code");
                        // A missing code throws on unboxing and is reported below as 500.
                        if (code == 200) {
                            String data = result.getString("data");
                            String msg = result.getString("msg");
                            if (ValueUtils.isNotEmpty(data)) {
                                listener.onSuccess(data, code, reqId);
                            }else if(ValueUtils.isStrNotEmpty(msg)){
                                listener.onSuccess(msg, code, reqId);
                            } else {
                                listener.onError("失败", code, reqId);
                            }
                        } else {
                            String errors = result.getString("errors");
                            String msg = result.getString("msg");
                            if (ValueUtils.isStrNotEmpty(errors)) {
                                if (ValueUtils.isNotEmpty(listener)) {
                                    listener.onError(errors, code, reqId);
                                }
                            } else {
                                if (ValueUtils.isNotEmpty(listener)) {
                                    listener.onError(msg, code, reqId);
                                }
                            }
                        }
                    } catch (Throwable t) {
                        //json格式错误
                        if (ValueUtils.isNotEmpty(listener)) {
                            // Bad JSON and listener exceptions both end as onError with 500.
                            listener.onError(t.getMessage(), 500, reqId);
                        }
                        t.printStackTrace();
                    }
                }
            }

            //请求失败
            @Override
            public void onFailure(Message message, long reqId) {
                listener.onFailure(message, 500, reqId);
            }

            //请求异常
            @Override
            public void onError(Message message, long reqId) {
                try {
                    // Upload errors carry 999, and a non-String obj is dropped without notice.
                    listener.onError((String) message.obj, 999, reqId);
                } catch (Throwable e) {
                }
            }
        },reqId);
    }
}
