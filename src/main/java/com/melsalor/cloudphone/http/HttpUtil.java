/*
 * Posts a map of form fields to a URL and returns the response body text, or null when the
 * response is not successful or any exception is thrown. Each call builds its own OkHttp client
 * with the platform trust manager and fixed timeouts.
 */
package com.melsalor.cloudphone.http;

import com.melsalor.cloudphone.utils.LogTool;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.platform.Platform;

public class HttpUtil {
    /**
     * Description:Android通过Post上传数据
     *
     * @param uploadUrl 上传路径
     * @param params    表单数据
     */
    public static String sendDataPost(String uploadUrl, HashMap<String, String> params) {
        String responData = null;
        try {
            // 安装平台默认的证书信任管理器
            SSLContext sslContext = SSLContext.getInstance("SSL");
            X509TrustManager x509TrustManager = Platform.get().platformTrustManager();
            sslContext.init(null, new TrustManager[]{x509TrustManager}, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            // A new client per call, with 40 s to connect, 20 s to write and 40 s to read.
            OkHttpClient client = new OkHttpClient.Builder()
                    .sslSocketFactory(sslSocketFactory, x509TrustManager)
                    .connectTimeout(40, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(40, TimeUnit.SECONDS)
                    .build();

            FormBody.Builder build = new FormBody.Builder();
            for (String str : params.keySet()) {
                // A null value is sent as an empty field, so {"a": null} posts a with an empty
                // value.
                build.add(str, params.get(str) == null ? "" : params.get(str));
            }
            FormBody body = build.build();

            Request request = new Request.Builder().url(uploadUrl).post(body).build();
            Response response = client.newCall(request).execute();
            // A non-2xx status leaves responData null, which the caller cannot tell apart from a
            // thrown exception.
            if (response.isSuccessful()) {
                responData = response.body().string();
                LogTool.d("上传数据成功,返回信息：{}", responData);
            }
            response.close();
        } catch (IOException e) {
            LogTool.e("上传数据失败：" + e.getMessage());
        } catch (Exception e) {
            LogTool.e("上传数据失败：" + e.getMessage());
        }
        // Null here means either failure path. Only a successful response returns its body text.
        return responData;
    }
}
