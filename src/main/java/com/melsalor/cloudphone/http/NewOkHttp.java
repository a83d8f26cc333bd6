package com.melsalor.cloudphone.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.ValueUtils;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * Sends requests through the shared CommonOkHttp and turns its raw Message results into
 * ResDataListener callbacks tagged with the caller's request id (reqId). Same call shape as
 * NewOkHttpPersonal. CommonOkHttp answers GET/POST on its worker thread; the callbacks are handed
 * to the main thread here, because the callers touch views in them.
 */
public class NewOkHttp {

    private static NewOkHttp okHttp;
    private Handler mDeliveryHandler;

    private NewOkHttp(Context mContext) {
        // Building the instance initialises the shared CommonOkHttp with a cookie manager.
        Context context = mContext.getApplicationContext() != null ? mContext.getApplicationContext() : mContext;
        CommonOkHttp.getOkHttp().init(context, new CookiesManager(context));
        mDeliveryHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Only the first caller's context is used; later calls return the same instance.
     */
    public synchronized static NewOkHttp getOkHttp(Context mContext) {
        if (okHttp == null) {
            okHttp = new NewOkHttp(mContext);
        }
        return okHttp;
    }

    /**
     * onStart fires before dispatch on the caller's thread. Types are matched by their
     * requestType string.
     */
    public void request(RequestType type, String url, ResDataListener listener, RequestBody formBody, boolean switchCookie, long reqId) {
        if (ValueUtils.isNotEmpty(listener)) {
            listener.onStart(reqId);
        }
        //GET
        if (RequestType.GET.requestType.equals(type.requestType)) {
            requestGet(url, listener, formBody, switchCookie, reqId);
        }
        //POST
        else if (RequestType.POST.requestType.equals(type.requestType)) {
            requestPost(url, listener, formBody, reqId);
        }
        //PUT
        else if (RequestType.PUT.requestType.equals(type.requestType)) {
            requestPut(url, listener, formBody, reqId);
        }
        //DELETE
        else if (RequestType.DELETE.requestType.equals(type.requestType)) {
            requestDelete(url, listener, formBody, reqId);
        }
    }

    /**
     * 请求数据
     * A GET has no body: the body's JSON (or form) fields go into the query, so the server sees
     * them (and they are signed with the other query parameters).
     */
    protected void requestGet(String url, ResDataListener listener, RequestBody formBody, boolean switchCookie, long reqId) {
        if (ValueUtils.isEmpty(listener)) {
            return;
        }
        CommonOkHttp.getOkHttp().requestGet(getUrlWithBody(url, formBody), getDisposeDataListener(listener, true), switchCookie, reqId);
    }

    /**
     * 请求数据
     */
    protected void requestPost(String url, ResDataListener listener, RequestBody formBody, long reqId) {
        if (ValueUtils.isEmpty(listener)) {
            return;
        }
        CommonOkHttp.getOkHttp().requestPost(url, getDisposeDataListener(listener, false), formBody, reqId);
    }

    /**
     * 请求数据
     */
    protected void requestPut(String url, ResDataListener listener, RequestBody formBody, long reqId) {
        if (ValueUtils.isEmpty(listener)) {
            return;
        }
        CommonOkHttp.getOkHttp().requestPut(url, getDisposeDataListener(listener, false), formBody, reqId);
    }

    /**
     * 请求数据
     */
    protected void requestDelete(String url, ResDataListener listener, RequestBody formBody, long reqId) {
        if (ValueUtils.isEmpty(listener)) {
            return;
        }
        CommonOkHttp.getOkHttp().requestDelete(url, getDisposeDataListener(listener, false), formBody, reqId);
    }

    /**
     * GET 的请求体参数拼到 url 上
     */
    private String getUrlWithBody(String url, RequestBody formBody) {
        if (formBody == null) {
            return url;
        }
        try {
            Map<String, Object> params = new LinkedHashMap<>();
            if (formBody instanceof FormBody) {
                FormBody body = (FormBody) formBody;
                for (int i = 0; i < body.size(); i++) {
                    params.put(body.name(i), body.value(i));
                }
            } else {
                MediaType type = formBody.contentType();
                if (type == null || !type.toString().contains("json")) {
                    return url;
                }
                Buffer buffer = new Buffer();
                formBody.writeTo(buffer);
                String json = buffer.readString(type.charset(Charset.forName("UTF-8")));
                JSONObject object = JSONObject.parseObject(json);
                if (object != null) {
                    params.putAll(object);
                }
            }
            HttpUrl httpUrl = HttpUrl.parse(url);
            if (params.isEmpty() || httpUrl == null) {
                return url;
            }
            HttpUrl.Builder builder = httpUrl.newBuilder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            return builder.build().toString();
        } catch (Throwable e) {
            LogTool.d("getUrlWithBody " + e.getMessage());
            return url;
        }
    }

    /**
     * Maps CommonOkHttp's raw results onto the listener, on the main thread.
     * Transport failure -> onFailure(msg, 500); HTTP status other than 200 -> onError(text, status);
     * {"code":200,...} -> onSuccess(data, or msg when data is empty, 200);
     * other code -> onError(errors, or msg, code). GET also passes a body without "code" through
     * as onSuccess(body, 0).
     */
    private DisposeDataListener getDisposeDataListener(ResDataListener listener, boolean isGet) {
        return new DisposeDataListener() {
            @Override
            public void onStart(long reqId) {
                deliver(() -> listener.onStart(reqId));
            }

            @Override
            public void onSuccess(Message message, long reqId) {
                //错误处理
                if (message.arg1 != 0) {
                    Message copy = Message.obtain(message);
                    deliver(() -> listener.onFailure(copy, 500, reqId));
                    return;
                }
                String resultText = message.obj == null ? "" : message.obj.toString();
                // 检验数据类型
                if (isGet && !resultText.contains("code")) {
                    deliver(() -> listener.onSuccess(resultText, 0, reqId));
                    return;
                }
                try {
                    //校验数据
                    JSONObject result = JSONObject.parseObject(resultText);
                    Integer code = result.getInteger("code");
                    if (ValueUtils.isEmpty(code)) {
                        if (isGet) {
                            deliver(() -> listener.onSuccess(result.toString(), 0, reqId));
                        } else {
                            deliver(() -> listener.onError("失败", 500, reqId));
                        }
                    } else if (code == 200) {
                        LogTool.d("request 请求成功 返回正确数据");
                        String data = result.getString("data");
                        String msg = result.getString("msg");
                        if (ValueUtils.isNotEmpty(data)) {
                            deliver(() -> listener.onSuccess(data, code, reqId));
                        } else if (ValueUtils.isStrNotEmpty(msg)) {
                            deliver(() -> listener.onSuccess(msg, code, reqId));
                        } else {
                            deliver(() -> listener.onError("失败", code, reqId));
                        }
                    } else {
                        String errors = result.getString("errors");
                        String msg = result.getString("msg");
                        String error = ValueUtils.isStrNotEmpty(errors) ? errors : msg;
                        deliver(() -> listener.onError(error, code, reqId));
                    }
                } catch (Throwable t) {
                    //json格式错误
                    LogTool.d(t.toString());
                    String error = t.getMessage();
                    deliver(() -> listener.onError(error, 500, reqId));
                }
            }

            @Override
            public void onFailure(Message message, long reqId) {
                Message copy = Message.obtain(message);
                deliver(() -> listener.onFailure(copy, 500, reqId));
            }

            @Override
            public void onError(Message message, long reqId) {
                String error = message.obj == null ? "" : message.obj.toString();
                int code = message.arg1;
                deliver(() -> listener.onError(error, code, reqId));
            }
        };
    }

    /**
     * 切换到主线程回调
     */
    private void deliver(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mDeliveryHandler.post(runnable);
        }
    }
}
