/*
 * Each call is checked and its arguments normalised on the calling thread, and then a new thread
 * is started for that call alone. That thread sends the request through either one shared, lazily
 * built OkHttpClient or a fresh HttpURLConnection, as fixed at construction. Either path fills the
 * same answer map with the status code and the body text. The reply, success or error, is then
 * posted back through the main handler.
 */
package unnamed;

import com.alibaba.dingtalk.flutterimpl.platform.channel.MethodCallListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Takes the "network" calls of a Flutter page: an HTTP request ("url", "method", default GET,
 * "headers", "body"), sent off the main thread over OkHttp or the platform's URL connection, as
 * the engine's network setting chose. It answers {"statusCode", "body"} on the main thread, or the
 * failure (code 4); a call without a URL is invalid (code 2).
 */
public class NetworkMethodPlugin extends FlutterPluginBase {
    /**
     * Shared by every instance and built on first use inside the synchronized client(), so all
     * OkHttp requests reuse one client.
     */
    private static OkHttpClient client;

    private final boolean okHttp;

    public NetworkMethodPlugin(boolean okHttp) {
        this.okHttp = okHttp;
    }

    @Override
    public MethodCallListener getMethodCallListener() {
        return (call, result) -> {
            Object url = getArgument(call, "url");
            // A missing or non-string URL is refused before any thread is started.
            if (!(url instanceof String)) {
                replyError(result, 2, "call with invalid url.");
                return;
            }
            Object method = getArgument(call, "method");
            Object headers = getArgument(call, "headers");
            Object body = getArgument(call, "body");
            // The method is upper-cased, so "post" becomes "POST"; a missing or non-string method
            // falls back to GET.
            String verb = method instanceof String ? ((String) method).toUpperCase() : "GET";
            Map<String, String> headerMap = new HashMap<>();
            if (headers instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) headers).entrySet()) {
                    // Keys and values pass through String.valueOf, so a number 5 becomes "5" and a
                    // null value becomes the text "null".
                    headerMap.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
            // A null body means no request body is sent; any other value is sent as its string
            // form.
            String bodyText = body == null ? null : String.valueOf(body);
            new Thread(() -> {
                Map<String, Object> answer = new HashMap<>();
                String error = null;
                try {
                    if (okHttp) {
                        sendOkHttp((String) url, verb, headerMap, bodyText, answer);
                    } else {
                        sendUrlConnection((String) url, verb, headerMap, bodyText, answer);
                    }
                } catch (Exception e) {
                    // A null exception message turns into the text "null", so failure is set after
                    // every exception and the error branch is taken.
                    error = String.valueOf(e.getMessage());
                }
                // An effectively final copy is needed for the posted lambda to read the outcome.
                final String failure = error;
                MainHandler3.getHandler().post(() -> {
                    if (failure != null) {
                        replyError(result, 4, failure);
                    } else {
                        replySuccess(result, answer);
                    }
                });
            }, "flutter-network").start();
        };
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private static void sendOkHttp(String url, String verb, Map<String, String> headers, String body,
                                   Map<String, Object> answer) throws Exception {
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        // The media type comes from a header named exactly "Content-Type"; otherwise the body is
        // sent as UTF-8 plain text.
        RequestBody requestBody = body == null ? null
                : RequestBody.create(body, MediaType.parse(headers.containsKey("Content-Type")
                        ? headers.get("Content-Type") : "text/plain; charset=utf-8"));
        // OkHttp rejects a GET with a body or a POST without one by throwing here, which reaches
        // the catch and is answered as error 4.
        builder.method(verb, requestBody);
        // The response is closed when the block ends; string() reads the whole body into memory
        // first.
        try (Response response = client().newCall(builder.build()).execute()) {
            answer.put("statusCode", response.code());
            answer.put("body", response.body() == null ? "" : response.body().string());
        }
    }

    private static void sendUrlConnection(String url, String verb, Map<String, String> headers, String body,
                                          Map<String, Object> answer) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(verb);
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Codes of 400 and above are read from the error stream, which may be null; the body
            // is then empty.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // read returns -1 at the end of the stream, which ends the loop.
                    while ((n = stream.read(buffer)) > 0) {
                        bytes.write(buffer, 0, n);
                    }
                }
            }
            answer.put("statusCode", code);
            answer.put("body", bytes.toString("UTF-8"));
        } finally {
            // Runs on success and on failure, so each connection is released.
            connection.disconnect();
        }
    }

    @Override
    public String getChannelName() {
        return "network";
    }
}
