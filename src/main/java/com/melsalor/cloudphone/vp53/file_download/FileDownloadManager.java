/*
 * Downloads files with one shared OkHttp client and streams each response body to a local path,
 * reporting whole-percent progress and then success or failure on OkHttp's callback thread. A
 * synchronized set holds each URL from the moment its call is queued until it ends, so screens can
 * ask checkIsDownload whether a URL is still in progress. Starting the same URL twice runs two
 * calls, and the first to end removes the URL from the set.
 */
package com.melsalor.cloudphone.vp53.file_download;

import com.melsalor.cloudphone.vp53.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载客服聊天中发送的文件，记录正在下载的地址
 */
public class FileDownloadManager {

    private static volatile FileDownloadManager instance;

    /**
     * One client for every download, so all calls share its connection pool and dispatcher
     * threads.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * 正在下载的文件地址
     */
    private final Set<String> downloadingUrls = Collections.synchronizedSet(new HashSet<>());

    private FileDownloadManager() {
    }

    public static FileDownloadManager getInstance() {
        if (instance == null) {
            synchronized (FileDownloadManager.class) {
                if (instance == null) {
                    instance = new FileDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * fileUrl 是否正在下载
     */
    public boolean checkIsDownload(String fileUrl) {
        // The set holds no count: two downloads of one URL share a single entry.
        return downloadingUrls.contains(fileUrl);
    }

    /**
     * 把 fileUrl 下载到 localPath（覆盖已有文件），进度和结果通过 listener 回调
     */
    public void download(String fileUrl, String localPath, FileDownloadContract.OnDownloadListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(fileUrl).build();
        } catch (Exception e) {
            // A null or malformed address fails at once, without a request.
            LogUtil.e("download url error: " + e.getMessage());
            // This failure callback runs on the caller's thread before download returns. Every
            // later callback runs on OkHttp's thread.
            listener.onDownloadFailed();
            return;
        }
        // Added before enqueue, so checkIsDownload is already true when download returns.
        downloadingUrls.add(fileUrl);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("download failed: " + e.getMessage());
                // Removed before the listener runs, so a listener that retries sees the URL as no
                // longer downloading.
                downloadingUrls.remove(fileUrl);
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean saved = false;
                // try-with-resources closes the body on every path, including HTTP errors whose
                // body is never read.
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        // A non-2xx status or a missing body leaves saved false, which ends in
                        // onDownloadFailed.
                        saved = save(body, localPath, listener);
                    } else {
                        LogUtil.e("download failed: HTTP " + response.code());
                    }
                } catch (IOException e) {
                    // A read or write error during saving ends as a failure. Nothing deletes the
                    // partly written file at localPath.
                    LogUtil.e("download save failed: " + e.getMessage());
                }
                downloadingUrls.remove(fileUrl);
                if (saved) {
                    listener.onDownloadSuccess(localPath);
                } else {
                    listener.onDownloadFailed();
                }
            }
        });
    }

    private boolean save(ResponseBody body, String localPath, FileDownloadContract.OnDownloadListener listener) throws IOException {
        File file = new File(localPath);
        File dir = file.getParentFile();
        // Missing parent directories are created. If that fails, the download counts as failed and
        // nothing is written.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            LogUtil.e("download dir not created: " + dir);
            return false;
        }
        // contentLength is -1 when the server sends no length. Then no progress is reported, and
        // only the final callback arrives.
        long fileSize = body.contentLength();
        long written = 0;
        int lastProgress = -1;
        byte[] buffer = new byte[8192];
        // Opening FileOutputStream truncates any existing file at localPath, which is how an
        // earlier file is overwritten.
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                written += len;
                if (fileSize > 0) {
                    // Example: 5000 of 20000 bytes gives 500000 / 20000 = 25. Multiplying before
                    // dividing keeps integer precision, and the long product does not overflow for
                    // large files.
                    int progress = (int) (written * 100 / fileSize);
                    // Reported once per whole percent, not once per buffer.
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        listener.onDownloading(progress, fileSize);
                    }
                }
            }
            out.flush();
        }
        return true;
    }
}
