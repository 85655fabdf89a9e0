package com.alibaba.android.mozisdk.conf.service.confrpc;

import java.util.UUID;

/**
 * Helpers of the requests sent to the meeting server.
 */
public final class RpcHelper {
    private RpcHelper() {
    }

    /**
     * A new request id, unique per request, that the server uses to drop repeated requests.
     */
    public static String generateRequestIdV3() {
        return UUID.randomUUID().toString();
    }
}
