/*
 * Wraps another request body so that, as OkHttp writes it, each chunk adds to a running byte count
 * and reports total and written bytes to an optional listener before passing through. Content type
 * and length come from the wrapped body.
 */
package com.melsalor.cloudphone.http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 带上传进度的请求体
 * Wraps a body and reports total and written bytes to the listener while OkHttp writes it.
 */
public class ExMultipartBody extends RequestBody {

    private RequestBody mRequestBody;
    private UploadProgressListener mProgressListener;
    private long mCurrentLength;

    public ExMultipartBody(RequestBody requestBody, UploadProgressListener progressListener) {
        this.mRequestBody = requestBody;
        this.mProgressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return mRequestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mRequestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long contentLength = contentLength();
        // Reset on each write, so a retried request restarts progress at zero instead of adding to
        // the earlier attempt.
        mCurrentLength = 0;
        ForwardingSink forwardingSink = new ForwardingSink(sink) {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                mCurrentLength += byteCount;
                if (mProgressListener != null) {
                    // The report comes before the bytes go downstream. A length of -1 from the
                    // wrapped body means the total is unknown.
                    mProgressListener.onProgress(contentLength, mCurrentLength);
                }
                super.write(source, byteCount);
            }
        };
        BufferedSink bufferedSink = Okio.buffer(forwardingSink);
        mRequestBody.writeTo(bufferedSink);
        // The flush pushes the last buffered bytes through the counting sink, so the final report
        // reaches the full length.
        bufferedSink.flush();
    }
}
