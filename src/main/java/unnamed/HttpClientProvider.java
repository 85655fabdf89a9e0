/*
 * Keeps one OkHttp client with OkHttp's default settings for the whole process, so every request
 * made through execute shares the same connection pool.
 */
package unnamed;

import java.io.IOException;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's one HTTP client.
 */
public final class HttpClientProvider {
    private static final HttpClientProvider INSTANCE = new HttpClientProvider();

    private final OkHttpClient client = new OkHttpClient();

    private HttpClientProvider() {
    }

    public static HttpClientProvider getInstance() {
        return INSTANCE;
    }

    /** The pool of the client's connections. */
    public ConnectionPool connectionPool() {
        return client.connectionPool();
    }

    public Response execute(Request request) throws IOException {
        // Runs the call synchronously on the calling thread; the caller must close the returned
        // response to free its connection.
        return client.newCall(request).execute();
    }
}
