/*
 * Every public method funnels into record, which writes one info line to the Android log under a
 * fixed tag; the many method names differ only in whether a page or a parameter map is passed.
 * getSessionParams turns a conference session into the map that the parameter methods take.
 */
package unnamed;

import android.util.Log;

import com.alibaba.android.mozisdk.conf.IConfSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Usage events of the conference screens: each one is written to the log under the page it
 * happened on.
 */
public final class Analytics {
    private static final String TAG = "Analytics";

    private Analytics() {
    }

    /**
     * The line is the page and a space when a page is given, then the event, then a space and the
     * map's text unless the map is null or empty; page "home", event "open" and params {confId=7}
     * give "home open {confId=7}".
     */
    private static void record(String page, String event, Map<String, String> params) {
        Log.i(TAG, (page == null ? "" : page + " ") + event + (params == null || params.isEmpty() ? "" : " " + params));
    }

    public static void track(String event) {
        record(null, event, null);
    }

    public static void track(String page, String event) {
        record(page, event, null);
    }

    public static void trackClick(String page, String event) {
        record(page, event, null);
    }

    public static void trackClick(String event) {
        record(null, event, null);
    }

    public static void commitClick(String page, String event) {
        record(page, event, null);
    }

    public static void click(String page, String event) {
        record(page, event, null);
    }

    public static void logEvent(String page, String event) {
        record(page, event, null);
    }

    public static void trackEvent(String event) {
        record(null, event, null);
    }

    public static void trackEvent(String page, String event) {
        record(page, event, null);
    }

    public static void commitEvent(String event) {
        record(null, event, null);
    }

    public static void trackPageEvent(String page, String event) {
        record(page, event, null);
    }

    public static void reportTalentUt(String page, String event) {
        record(page, event, null);
    }

    public static void trackWithParams(String event, Map<String, String> params) {
        record(null, event, params);
    }

    public static void trackEventWithParams(String event, Map<String, String> params) {
        record(null, event, params);
    }

    /**
     * The conference id and state of a session, as event parameters (empty without a session).
     */
    public static Map<String, String> getSessionParams(IConfSession session) {
        // A new map is built on each call, so callers may add entries; a null session yields an
        // empty map, which record logs with no parameters.
        Map<String, String> params = new HashMap<>();
        if (session != null) {
            params.put("confId", String.valueOf(session.getConfId()));
            params.put("state", String.valueOf(session.getState()));
        }
        return params;
    }

    public static Map<String, String> buildPageArgs(IConfSession session) {
        return getSessionParams(session);
    }
}
