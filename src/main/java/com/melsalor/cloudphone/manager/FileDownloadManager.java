/*
 * Downloads one URL to a file with OkHttp and reports the outcome through a caller-supplied
 * callback. downloadFile queues the request asynchronously. On a successful response with a body,
 * saveFile streams it to fileName inside destinationPath in 4096-byte chunks and reports progress
 * as it goes. Network errors, non-success statuses, a missing body and exceptions while writing
 * each end in onFailure with a message.
 */
package com.melsalor.cloudphone.manager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileDownloadManager {

    private final OkHttpClient client = new OkHttpClient();

    public interface DownloadCallback {
        void onSuccess(String filePath);
        void onFailure(String errorMessage);
        void onProgress(int progress);
    }

    public void downloadFile(String fileUrl, String destinationPath, String fileName, DownloadCallback callback) {
        Request request = new Request.Builder().url(fileUrl).build();

        // enqueue returns at once; OkHttp later calls onResponse or onFailure on its own worker
        // thread, so callback methods run off the main thread and must not touch views directly.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {

                    ResponseBody body = response.body();
                    if (body != null) {
                        saveFile(body, destinationPath, fileName, callback);
                    } else {
                        callback.onFailure("Response body is null");
                    }
                } else {
                    callback.onFailure("Download failed: " + response.message());
                }
                // Closing the response after whichever branch ran releases the body stream and the
                // connection.
                response.close();
            }


            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure("Download failed: " + e.getMessage());
            }
        });
    }

    private void saveFile(ResponseBody body, String destinationPath, String fileName, DownloadCallback callback) {
        byte[] buffer = new byte[4096];
        long fileSize = body.contentLength();
        InputStream inputStream = body.byteStream();
        File file = new File(destinationPath, fileName);

        try (FileOutputStream fos = new FileOutputStream(file)) {
            long totalBytesRead = 0;
            int bytesRead;

            while ((bytesRead = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, bytesRead);
                totalBytesRead += bytesRead;
                // progress is only known when the server sent a content length
                if (fileSize > 0) {
                    // Example: with fileSize 10000 and 4096 bytes read, 409600 / 10000 gives 40;
                    // the long multiply keeps large files from overflowing.
                    int progress = (int) ((totalBytesRead * 100) / fileSize);
                    callback.onProgress(progress);
                }
            }

            fos.flush();
            // onSuccess receives destinationPath, the directory, not the path joined with
            // fileName.
            callback.onSuccess(destinationPath);

        } catch (Exception e) {
            callback.onFailure("Exception during file save: " + e.getMessage());
        }
    }
}
