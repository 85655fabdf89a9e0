/*
 * Stand-in for the transport (LWP). The servers are stand-ins in this same process: a request for
 * a URI is handed to the stand-in server put in for that URI with register (the stand-in's own
 * call, for the parts' service stand-ins), and the server's clock is this device's.
 */
package com.laiwang.protocol.android;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LWP {
    /** An in-process stand-in server answering the requests of one URI. */
    public interface Server {
        /** The response body for the request body and headers; throws to answer with an error. */
        String handle(String body, Map<String, String> headers) throws Exception;
    }

    private static final Map<String, Server> SERVERS = new ConcurrentHashMap<>();

    private LWP() {
    }

    /** Puts in the stand-in server for a request URI (replacing any earlier one). */
    public static void register(String uri, Server server) {
        SERVERS.put(uri, server);
    }

    /**
     * Sends a request to the stand-in server of its URI and returns the response body.
     * Throws UnsupportedOperationException when no server answers that URI.
     */
    public static String request(String uri, String body, Map<String, String> headers) throws Exception {
        Server server = uri == null ? null : SERVERS.get(uri);
        if (server == null) {
            throw new UnsupportedOperationException("no server for " + uri);
        }
        return server.handle(body, headers);
    }

    public static long currentServerTime() {
        return System.currentTimeMillis();
    }
}
