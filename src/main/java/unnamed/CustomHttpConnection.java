/*
 * Performs a blocking GET or HEAD request for a video-kit HTTP interface by running an OkHttp call
 * on a separate thread and waiting on a latch. The worker stores either an HttpResponse snapshot
 * or the exception it caught, then releases the latch. open copies the snapshot into the response
 * field that all getters read. HttpResponse copies the headers into a map and reads the whole body
 * into memory, so reading the body does not go back to the network. The getters return 0, an empty
 * string or null until open has stored a response.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.videokit.base.ICustomHttpConnection;
import com.alibaba.doraemon.utils.CommonUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class CustomHttpConnection implements ICustomHttpConnection {

    /**
     * Written by open on the calling thread and read by every getter.
     */
    public HttpResponse response;

    @Override
    public void open(final String url, int timeout, final String method, final Map<String, String> headers) {
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final AtomicReference<HttpResponse> responseAtomicReference = new AtomicReference<>();
        final AtomicReference<Exception> exceptionReference = new AtomicReference<>();

        // 请求在单独的线程中执行，当前线程阻塞等待其结束
        ToastUtils.newThread("OdysseyCustomHttp", 5).start(() -> executeRequest(url, headers, method, responseAtomicReference, exceptionReference, countDownLatch));
        try {
            // The timeout is in milliseconds, and zero or less waits without limit. On timeout the
            // worker thread keeps running, but its result lands in local references that nothing
            // reads any more.
            if (timeout > 0) {
                if (!countDownLatch.await(timeout, TimeUnit.MILLISECONDS)) {
                    logMessage("CustomHttpConnection execute timeout: ", url);
                    this.response = null;
                    return;
                }
            } else {
                countDownLatch.await();
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag that await cleared, so callers further up can still see
            // the interruption.
            Thread.currentThread().interrupt();
            logMessage("CustomHttpConnection interrupted execute exception: ", CommonUtils.getStackMsg(e));

            Log3.log("CustomHttpConnection", "CustomHttpConnection interrupted execute exception");
            // On interrupt, response is cleared so no earlier result is reported.
            this.response = null;
            return;
        }

        if (exceptionReference.get() != null) {
            logMessage("CustomHttpConnection execute exception: ", CommonUtils.getStackMsg(exceptionReference.get()));
        } else {
            // May be null when the client returned no Response.
            this.response = responseAtomicReference.get();
        }
    }

    /**
     * Any method other than "HEAD" is sent as GET, so "POST" becomes a GET with no body.
     */
    public static void executeRequest(final String url,
                                      final Map<String, String> headers,
                                      final String method,
                                      final AtomicReference<HttpResponse> responseAtomicReference,
                                      final AtomicReference<Exception> exceptionReference,
                                      final CountDownLatch countDownLatch) {
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.headers(Headers.of(headers));
            if ("HEAD".equals(method)) {
                builder.head();
            } else {
                builder.get();
            }
            Request request = builder.build();
            Response response = HttpClientProvider.getInstance().execute(request);
            responseAtomicReference.set(HttpResponse.fromResponse(response));
        } catch (Exception e) {
            exceptionReference.set(e);
        } finally {
            // Counting down in finally releases the waiting thread on both success and failure.
            countDownLatch.countDown();
        }
    }

    @Override
    public int getResponseCode() {
        return this.response == null ? 0 : this.response.statusCode;
    }

    @Override
    public String getHeaderField(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        } else {
            if (this.response != null) {
                Map<String, String> header = this.response.headers;
                if (header != null && !header.isEmpty()) {
                    for (Map.Entry<String, String> entry : header.entrySet()) {
                        // Header names are compared case-insensitively, so "content-type" finds
                        // "Content-Type".
                        if (name.equalsIgnoreCase(entry.getKey())) {
                            return entry.getValue();
                        }
                    }
                }
            }

            return "";
        }
    }

    @Override
    public InputStream getInputStream() {
        // An in-memory copy that can be read once from start to end.
        return this.response == null ? null : this.response.body;
    }

    @Override
    public void disconnect() {
    }

    @Override
    public Map<String, String> getResponseHeaders() {
        return this.response == null ? null : this.response.headers;
    }

    /**
     * Only fromResponse creates instances, because the constructor is private.
     */
    public static class HttpResponse {
        public InputStream body;
        public Map<String, String> headers;
        public int statusCode;

        public static HttpResponse fromResponse(Response response) {
            if (response == null) {
                return null;
            } else {
                HttpResponse httpResponse = new HttpResponse();
                httpResponse.statusCode = response.code();
                if (response.headers() != null) {
                    Headers responseHeaders = response.headers();
                    httpResponse.headers = new HashMap<>();

                    // Repeated header names collapse in the HashMap, so only the last value is
                    // kept.
                    for (int i = 0; i < responseHeaders.size(); ++i) {
                        httpResponse.headers.put(responseHeaders.name(i), responseHeaders.value(i));
                    }
                }

                ResponseBody body = response.body();
                if (body != null) {
                    // The body is copied into memory here, and cloneStream closes the original
                    // stream.
                    httpResponse.body = cloneStream(body.byteStream());
                }

                return httpResponse;
            }
        }

        // 将响应体完整读入内存后关闭原始流
        public static InputStream cloneStream(InputStream inputStream) {
            // The input is read in 1024-byte chunks until read returns -1, so a 2500-byte body
            // takes reads of 1024, 1024 and 452. Any failure returns null, and the source stream
            // is closed either way.
            if (inputStream == null) {
                return null;
            } else {
                Object result;
                try {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];

                    int len;
                    while ((len = inputStream.read(buf)) > -1) {
                        baos.write(buf, 0, len);
                    }

                    baos.flush();
                    result = new ByteArrayInputStream(baos.toByteArray());
                    return (InputStream) result;
                } catch (Throwable e) {
                    logAll("CustomHttpConnection cloneInputStream exception: ", CommonUtils.getStackMsg(e));
                    result = null;
                } finally {
                    try {
                        inputStream.close();
                    } catch (IOException ignore) {
                    }
                }

                return (InputStream) result;
            }
        }

        private HttpResponse() {
        }
    }

    /**
     * Forwards all parts to logMessage under the same tag.
     */
    public static void logAll(String... msg) {
        logMessage(msg);
    }

    public static void logMessage(String... msg) {
        Logger8.log("CustomHttpConnection", msg);
    }
}
