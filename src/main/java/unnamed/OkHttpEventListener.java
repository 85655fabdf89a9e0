/*
 * Measures an OkHttp call phase by phase from the event callbacks OkHttp delivers. Each start
 * callback stores a reading of ToastUtils.currentTimeMillis, and the matching end callback turns
 * it into a cost; the body end callbacks also keep the byte count and a rate. callEnd or
 * callFailed records the outcome and logs the whole record through toString. All results live in
 * plain instance fields, so an instance holds the figures from the latest events it received.
 * Connection reuse is tracked only while info-level tracing is on.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpEventListener extends EventListener {
    /**
     * Stays false unless tracing is on, since only connectionAcquired sets it, and only inside its
     * trace check.
     */
    public boolean connectionReused;
    /**
     * Clock readings taken by the start callbacks; each is read back only by its matching end
     * callback.
     */
    public long callStartTime;
    public long dnsStartTime;
    public long connectStartTime;
    public long secureConnectStartTime;
    public long requestHeadersStartTime;
    public long requestBodyStartTime;
    public long responseHeadersStartTime;
    public long responseBodyStartTime;

    /**
     * Time between matching start and end callbacks; a phase that never happens keeps 0.
     */
    public long callCost;
    public long dnsCost;
    public long connectCost;
    public long secureConnectCost;
    public long requestHeaderCost;
    public long requestBodyCost;
    public long requestBodyLength;
    /**
     * Byte count divided by body cost with integer division; stays 0 while the cost is 0.
     */
    public long requestBodyRate;
    public long responseHeaderCost;
    public long responseBodyCost;
    public long responseBodyLength;
    public long responseBodyRate;

    /**
     * Set in connectStart, so a call that never reaches that callback leaves all three null.
     */
    public String netInfo;
    public String address;
    public String proxy;
    /**
     * Becomes true in callEnd and false in callFailed; errorMessage is written only on failure.
     */
    public boolean isSuccess;
    public String errorMessage;

    /**
     * Backed by a WeakHashMap, so holding connections here does not stop garbage collection.
     * Membership marks a connection this listener has already seen.
     */
    public final Set<Connection> connections = Collections
            .newSetFromMap(new WeakHashMap<Connection, Boolean>());

    /**
     * Logs only when info-level tracing is on; logInfo below always logs.
     */
    public static void logDebug(String... strings) {
        if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
            Logger8.log("[OkHttpEventListener]", strings);
        }
    }

    public static void logInfo(String... strings) {
        Logger8.log("[OkHttpEventListener]", strings);
    }

    // Formats the call as method(url)(range)
    public final String describeCall(@NonNull Call call) {
        Request request = call.request();
        // Without a request the result is null.
        if (request == null) {
            return null;
        }

        String method = request.method();
        HttpUrl url = request.url();
        String userRange = request.header("Range");

        // A missing Range header is appended as the text null, so a GET without one gives
        // GET(<url>)(null).
        StringBuilder sb = new StringBuilder();
        sb.append(method);
        sb.append("(");
        sb.append(url);
        sb.append(")");
        sb.append("(");
        sb.append(userRange);
        sb.append(")");

        return sb.toString();
    }

    @Override
    public void callStart(@NonNull Call call) {
        super.callStart(call);
        callStartTime = ToastUtils.currentTimeMillis();
    }

    @Override
    public void callEnd(@NonNull Call call) {
        super.callEnd(call);
        // Cost runs from callStart. If callStart was not seen, callStartTime is 0 and the cost is
        // the raw clock value.
        callCost = ToastUtils.currentTimeMillis() - callStartTime;
        isSuccess = true;
        if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
            logDebug("callEnd, call: ", describeCall(call), ", info: ", toString());
        }
    }

    @Override
    public void callFailed(@NonNull Call call, @NonNull IOException ioe) {
        super.callFailed(call, ioe);
        String failMessage = ioe.getMessage();
        callCost = ToastUtils.currentTimeMillis() - callStartTime;
        isSuccess = false;
        errorMessage = failMessage;
        logInfo("callFailed, info: ", toString());
    }

    @Override
    public void dnsStart(@NonNull Call call, @NonNull String domainName) {
        super.dnsStart(call, domainName);
        dnsStartTime = ToastUtils.currentTimeMillis();
    }

    @Override
    public void dnsEnd(@NonNull Call call, @NonNull String domainName, @NonNull List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        // For example, dnsStart at 1000 and dnsEnd at 1012 give a dnsCost of 12.
        dnsCost = ToastUtils.currentTimeMillis() - dnsStartTime;
    }

    @Override
    public void connectStart(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        connectStartTime = ToastUtils.currentTimeMillis();

        // These describe the latest connect attempt; String.valueOf turns a null into the text
        // null.
        netInfo = ToastUtils.getNetworkInfo(ResourceUtils.getContext());
        address = String.valueOf(inetSocketAddress);
        this.proxy = String.valueOf(proxy);
    }

    @Override
    public void secureConnectStart(@NonNull Call call) {
        super.secureConnectStart(call);
        // OkHttp reports the TLS handshake between connectStart and connectEnd, so connectCost
        // includes secureConnectCost.
        secureConnectStartTime = ToastUtils.currentTimeMillis();
    }

    @Override
    public void secureConnectEnd(@NonNull Call call, okhttp3.Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        secureConnectCost = ToastUtils.currentTimeMillis() - secureConnectStartTime;
    }

    @Override
    public void connectEnd(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        connectCost = ToastUtils.currentTimeMillis() - connectStartTime;
    }

    @Override
    public void connectFailed(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy, Protocol protocol, @NonNull IOException ioe) {
        // Only logs; connectCost is not written for a failed attempt.
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        logInfo("connectFailed, address: ", String.valueOf(inetSocketAddress),
                ", proxy: ", String.valueOf(proxy),
                ", exception: ", ioe.getMessage());
    }

    @Override
    public void connectionAcquired(@NonNull Call call, @NonNull Connection connection) {
        super.connectionAcquired(call, connection);
        // Nothing is recorded while tracing is off, and connectionReused keeps its last value.
        if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
            // A connection already in the set counts as reused. The first time one is seen, it is
            // added and counted as new.
            if (connections.contains(connection)) {
                connectionReused = true;
                logDebug("connectionAcquired, call:", describeCall(call),
                        ", connection count:", String.valueOf(ConnectionPoolMonitor.getInstance().getConnectionCount()),
                        ", idle connection count:", String.valueOf(ConnectionPoolMonitor.getInstance().getIdleConnectionCount()));
            } else {
                connectionReused = false;
                connections.add(connection);
                logDebug("connectionCreated, call:", describeCall(call),
                        ", connection count:", String.valueOf(ConnectionPoolMonitor.getInstance().getConnectionCount()),
                        ", idle connection count:", String.valueOf(ConnectionPoolMonitor.getInstance().getIdleConnectionCount()));
            }
        }
    }

    @Override
    public void connectionReleased(@NonNull Call call, @NonNull Connection connection) {
        // Only logs pool counts; the connection stays in connections until it is garbage
        // collected.
        super.connectionReleased(call, connection);
        if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
            logDebug("connectionReleased, connection:", String.valueOf(connection),
                    ", connection count:", String.valueOf(ConnectionPoolMonitor.getInstance().getConnectionCount()),
                    ", idle connection count:", String.valueOf(ConnectionPoolMonitor.getInstance().getIdleConnectionCount()));
        }
    }

    @Override
    public void requestHeadersStart(@NonNull Call call) {
        super.requestHeadersStart(call);
        requestHeadersStartTime = ToastUtils.currentTimeMillis();
    }

    @Override
    public void requestHeadersEnd(@NonNull Call call, @NonNull Request request) {
        super.requestHeadersEnd(call, request);
        requestHeaderCost = ToastUtils.currentTimeMillis() - requestHeadersStartTime;
    }

    @Override
    public void requestBodyStart(@NonNull Call call) {
        super.requestBodyStart(call);
        requestBodyStartTime = ToastUtils.currentTimeMillis();
    }

    @Override
    public void requestBodyEnd(@NonNull Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        requestBodyCost = ToastUtils.currentTimeMillis() - requestBodyStartTime;
        requestBodyLength = byteCount;
        // Skipping a zero cost avoids a long division by zero, which would throw
        // ArithmeticException. Integer division truncates: 5000 bytes over 20 gives 250, and 10
        // bytes over 20 gives 0.
        if (requestBodyCost != 0) {
            requestBodyRate = byteCount / requestBodyCost;
        }
    }

    @Override
    public void responseHeadersStart(@NonNull Call call) {
        super.responseHeadersStart(call);
        responseHeadersStartTime = ToastUtils.currentTimeMillis();
    }

    @Override
    public void responseHeadersEnd(@NonNull Call call, @NonNull Response response) {
        super.responseHeadersEnd(call, response);
        responseHeaderCost = ToastUtils.currentTimeMillis() - responseHeadersStartTime;
    }

    @Override
    public void responseBodyStart(@NonNull Call call) {
        super.responseBodyStart(call);
        responseBodyStartTime = ToastUtils.currentTimeMillis();
    }

    @Override
    public void responseBodyEnd(@NonNull Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        responseBodyCost = ToastUtils.currentTimeMillis() - responseBodyStartTime;
        responseBodyLength = byteCount;
        // Same rule as the request body: a zero cost leaves the previous rate, which is 0 on a
        // fresh listener.
        if (responseBodyCost != 0) {
            responseBodyRate = byteCount / responseBodyCost;
        }
    }

    @Override
    public String toString() {
        return "OkHttpEventListener{" +
                "mConnectionReused=" + connectionReused +
                ", mCallCost=" + callCost +
                ", mDnsCost=" + dnsCost +
                ", mConnectCost=" + connectCost +
                ", mSecureConnectCost=" + secureConnectCost +
                ", mRequestHeaderCost=" + requestHeaderCost +
                ", mRequestBodyCost=" + requestBodyCost +
                ", mRequestBodyLength=" + requestBodyLength +
                ", mRequestBodyRate=" + requestBodyRate +
                ", mResponseHeaderCost=" + responseHeaderCost +
                ", mResponseBodyCost=" + responseBodyCost +
                ", mResponseBodyLength=" + responseBodyLength +
                ", mResponseBodyRate=" + responseBodyRate +
                ", mNetInfo='" + netInfo + '\'' +
                ", mAddress='" + address + '\'' +
                ", mProxy='" + proxy + '\'' +
                ", mIsSuccess=" + isSuccess +
                ", mErrorMessage='" + errorMessage + '\'' +
                '}';
    }
}
