/*
 * Turns clicks, exposures, custom events, page leaves and performance points into single
 * space-separated debug log lines. It also hands out page navigators and page-bound listeners
 * fetched from the app's artifact registry. Every instance accessor returns the one object built
 * when the class initializes, so callers need no set-up call first. The navigator and event-butler
 * helpers are static and look the artifact up again on each call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.doraemon.navigator.Navigator;

import java.util.Map;

/**
 * The usage tracker: clicks, exposures, custom events and performance points are recorded to the
 * log as they are given. It also hands out the page navigator (to open a page URL from a context)
 * and binds listeners to the page that owns them (see {@link EventButler}).
 */
public final class SpmTracker {
    /**
     * Tag of every line that record writes, so filtering the log on it shows all tracking output.
     */
    private static final String TAG = "SpmTracker";
    /**
     * Built eagerly; getInstance, instance, getTracker, getStatistics and the other accessors all
     * return this same object.
     */
    private static final SpmTracker INSTANCE = new SpmTracker();

    /**
     * Only written by setPageSwitchListener; each call replaces the previous value, and null
     * clears it.
     */
    private Object mPageSwitchListener;

    private SpmTracker() {
    }

    public static SpmTracker getInstance() {
        return INSTANCE;
    }

    public static SpmTracker getInstance(Context context) {
        return INSTANCE;
    }

    public static SpmTracker instance() {
        return INSTANCE;
    }

    public static SpmTracker getTracker() {
        return INSTANCE;
    }

    public static SpmTracker c() {
        return INSTANCE;
    }

    public static SpmTracker getStatistics() {
        return INSTANCE;
    }

    public static SpmTracker statistics() {
        return INSTANCE;
    }

    /**
     * Joins the parts with one space between them, in the given order. Each part goes through
     * StringBuilder.append(Object), so a null prints as "null" and a map prints as its toString.
     * Example: record("click", "btn", {a=1}) logs "click btn {a=1}".
     */
    private static void record(Object... parts) {
        StringBuilder line = new StringBuilder();
        for (Object part : parts) {
            // The space is added only once the line is non-empty. So an empty first part leaves no
            // leading space, while an empty later part gives two spaces in a row.
            if (line.length() > 0) {
                line.append(' ');
            }
            line.append(part);
        }
        android.util.Log.d(TAG, line.toString());
    }

    public void ctrlClicked(String ctrlName) {
        record("click", ctrlName);
    }

    public void ctrlClicked(String ctrlName, Map<String, String> params) {
        record("click", ctrlName, params);
    }

    /**
     * With a page name, the line reads "click <page> <control> <params>", with the page first.
     */
    public void ctrlClicked(String pageName, String ctrlName, Map<String, String> params) {
        record("click", pageName, ctrlName, params);
    }

    /**
     * Logged with the same "click" word, so in the log this looks like ctrlClicked given the same
     * text.
     */
    public void uploadClickPropsWithSpmD(String spmD) {
        record("click", spmD);
    }

    public void uploadClickPropsWithSpmD(String spmD, Map<String, String> params) {
        record("click", spmD, params);
    }

    public void exposureManual(String pageName, String eventName, Map<String, String> params) {
        record("exposure", pageName, eventName, params);
    }

    public void exposureManual(String pageName, String eventName, String arg, Map<String, String> params) {
        record("exposure", pageName, eventName, arg, params);
    }

    public void customEvent(String eventName, Map<String, String> params) {
        record("event", eventName, params);
    }

    public void leavePage(Activity activity, String pageName, Map<String, String> params) {
        record("leave", pageName, params);
    }

    public void setPageSwitchListener(Object listener) {
        mPageSwitchListener = listener;
    }

    public void register(String module, String monitorPoint, Object dimensions, Object measures) {
        record("register", module, monitorPoint);
    }

    public void commit(String module, String monitorPoint, Object dimensionValues, Object measureValues) {
        record("commit", module, monitorPoint, dimensionValues, measureValues);
    }

    /**
     * The double prints in Java's form, so a value of 1 appears as 1.0 in the line.
     */
    public void commitCountEvent(String module, String monitorPoint, String arg, double value) {
        record("count", module, monitorPoint, arg, value);
    }

    public void commitRateSuccess(String module, String monitorPoint) {
        record("rate-success", module, monitorPoint);
    }

    public void commitRateFail(String module, String monitorPoint, String errorCode, String errorMessage) {
        record("rate-fail", module, monitorPoint, errorCode, errorMessage);
    }

    /** The page navigator, opening page URLs from the context. */
    public static Navigator.Starter getNavigator(Context context) {
        // Looks the navigator up on every call. A different registered type throws
        // ClassCastException, and a null lookup makes the from call throw NullPointerException.
        return ((Navigator) Doraemon.getArtifact(Navigator.NAVIGATOR_ARTIFACT)).from(context);
    }

    /**
     * Alias of getNavigator; the next two methods delegate to it the same way.
     */
    public static Navigator.Starter navigator(Context context) {
        return getNavigator(context);
    }

    public static Navigator.Starter from(Context context) {
        return getNavigator(context);
    }

    public static Navigator.Starter b(Context context) {
        return getNavigator(context);
    }

    /** The event butler, which binds listeners to the page that owns them. */
    public static EventButler eventButler() {
        // Fetched on every call, cast the same way as in getNavigator; the four methods below all
        // return this.
        return (EventButler) Doraemon.getArtifact(EventButler.EVENTBUTLER_ARTIFACT);
    }

    public static EventButler getEventButler() {
        return eventButler();
    }

    public static EventButler getCallbackFactory() {
        return eventButler();
    }

    public static EventButler getCallbackManager() {
        return eventButler();
    }

    public static EventButler a() {
        return eventButler();
    }

    /** The listener bound to its owner page: calls reach it on the main thread while the page lives. */
    public static <T> T newCallback(T listener, Class<T> type, Object owner) {
        // Returns whatever the butler builds for the given interface type. wrap, wrapListener,
        // wrapCallback, wrapWithActivity and bindToActivity all pass straight through here.
        return eventButler().newCallback(listener, type, owner);
    }

    public static <T> T wrap(T listener, Class<T> type, Object owner) {
        return newCallback(listener, type, owner);
    }

    public static <T> T wrapListener(T listener, Class<T> type, Object owner) {
        return newCallback(listener, type, owner);
    }

    public static <T> T wrapCallback(T listener, Class<T> type, Object owner) {
        return newCallback(listener, type, owner);
    }

    public static <T> T wrapWithActivity(T listener, Class<T> type, Object owner) {
        return newCallback(listener, type, owner);
    }

    public static <T> T bindToActivity(T listener, Class<T> type, Object owner) {
        return newCallback(listener, type, owner);
    }
}
