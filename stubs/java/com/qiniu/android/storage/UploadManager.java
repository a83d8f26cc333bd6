// Stand-in for the Qiniu upload SDK (com.qiniu.android.storage.UploadManager), which stores files in
// the vendor's cloud. It sends the file to the upload address in the system property
// cloudphone.upload.url (set by the backend stand-in) as a multipart/form-data POST with the parts
// "token", "key" and "file", and reports the outcome like the SDK does: the progress handler (1.0
// when sent) and then UpCompletionHandler.complete(key, info, json) on the main thread, where
// info.isOK() is true for an HTTP 200 answer and json is the answer's JSON object (or null).
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadManager {

    public static final String UPLOAD_URL_PROPERTY = "cloudphone.upload.url";

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    public void put(File file, String key, String token, UpCompletionHandler completionHandler, UploadOptions options) {
        new Thread(() -> {
            ResponseInfo info;
            JSONObject json = null;
            String url = System.getProperty(UPLOAD_URL_PROPERTY);
            if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
                info = new ResponseInfo(ResponseInfo.CANCELLED, "cancelled by user");
            } else if (url == null || url.isEmpty()) {
                info = new ResponseInfo(ResponseInfo.NETWORK_ERROR, "no upload address (" + UPLOAD_URL_PROPERTY + " unset)");
            } else if (file == null || !file.isFile()) {
                info = new ResponseInfo(ResponseInfo.INVALID_FILE, "file not found: " + file);
            } else {
                String mimeType = options != null && options.mimeType != null ? options.mimeType : "application/octet-stream";
                RequestBody body = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("token", token == null ? "" : token)
                        .addFormDataPart("key", key == null ? "" : key)
                        .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse(mimeType)))
                        .build();
                Request request = new Request.Builder().url(url).post(body).build();
                try (Response response = client.newCall(request).execute()) {
                    String text = response.body() == null ? "" : response.body().string();
                    try {
                        json = new JSONObject(text);
                    } catch (Exception notJson) {
                        json = null;
                    }
                    info = new ResponseInfo(response.code(), response.code() == 200 ? null : text);
                } catch (Exception e) {
                    info = new ResponseInfo(ResponseInfo.NETWORK_ERROR, String.valueOf(e.getMessage()));
                }
            }
            ResponseInfo finalInfo = info;
            JSONObject finalJson = json;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (finalInfo.isOK() && options != null && options.progressHandler != null) {
                    options.progressHandler.progress(key, 1.0);
                }
                if (completionHandler != null) {
                    completionHandler.complete(key, finalInfo, finalJson);
                }
            });
        }, "qiniu-upload").start();
    }
}
