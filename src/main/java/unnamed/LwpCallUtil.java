/*
 * Sends LWP requests through JsapiLwpCall on behalf of a caller's callback, after tracing each
 * argument. call builds its trace lines and passes doCall to
 * ToastUtils.newTask("LwpCallUtil").start. callStream traces its arguments, including the stream
 * id, and then starts a new thread that runs doCallStream. Both paths end by building a fresh
 * JsapiLwpCall and calling execute, so results reach the caller only through the callback. The two
 * public entry points first hand the call to the IpChange dispatcher when AndroidInstantRuntime
 * supports their id.
 */
package unnamed;

import com.alibaba.lightapp.runtime.monitor.RuntimeTrace;
import com.alibaba.lightapp.runtime.plugin.internal.JsapiLwpCall;
import com.alibaba.lightapp.runtime.plugin.internal.JsapiLwpRequestCallback;
import com.alibaba.lightapp.runtime.plugin.internal.JsapiLwpStreamRequestCallback;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Map;

public class LwpCallUtil {
    private static transient IpChange $ipChange;

    public static void call(String str, String str2, Map<String, ?> map, JsapiLwpRequestCallback<String> jsapiLwpRequestCallback) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1337244477")) {
            ipChange2.ipc$dispatch("1337244477", new Object[]{str, str2, map, jsapiLwpRequestCallback});
            return;
        }
        RuntimeTrace.trace("LwpCallUtil", "call", "=== 调用前入参日志 ===", new Object[0]);
        // Each argument is traced next to its runtime simple class name. The ternary writes the
        // text null for a missing argument instead of calling getClass on it.
        RuntimeTrace.trace("LwpCallUtil", "call", "reqUri:", str, "reqUri类型:", str != null ? str.getClass().getSimpleName() : "null");
        RuntimeTrace.trace("LwpCallUtil", "call", "reqBody:", str2, "reqBody类型:", str2 != null ? str2.getClass().getSimpleName() : "null");
        RuntimeTrace.trace("LwpCallUtil", "call", "headers:", map, "headers类型:", map != null ? map.getClass().getSimpleName() : "null");
        RuntimeTrace.trace("LwpCallUtil", "call", "handler:", jsapiLwpRequestCallback, "handler类型:", jsapiLwpRequestCallback != null ? jsapiLwpRequestCallback.getClass().getSimpleName() : "null");
        RuntimeTrace.trace("LwpCallUtil", "call", "=== 入参日志结束 ===", new Object[0]);
        // The lambda captures the four arguments, and the request object is built only when the
        // task body runs.
        ToastUtils.newTask("LwpCallUtil").start(() -> doCall(str, str2, map, jsapiLwpRequestCallback));
    }

    public static void callStream(String str, String str2, Map<String, String> map, String str3, JsapiLwpStreamRequestCallback<String> jsapiLwpStreamRequestCallback) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-661506681")) {
            ipChange2.ipc$dispatch("-661506681", new Object[]{str, str2, map, str3, jsapiLwpStreamRequestCallback});
            return;
        }
        RuntimeTrace.trace("LwpCallUtil", "callStream", "=== 调用前入参日志 ===", new Object[0]);
        RuntimeTrace.trace("LwpCallUtil", "callStream", "reqUri:", str, "reqUri类型:", str != null ? str.getClass().getSimpleName() : "null");
        RuntimeTrace.trace("LwpCallUtil", "callStream", "reqBody:", str2, "reqBody类型:", str2 != null ? str2.getClass().getSimpleName() : "null");
        RuntimeTrace.trace("LwpCallUtil", "callStream", "headers:", map, "headers类型:", map != null ? map.getClass().getSimpleName() : "null");
        RuntimeTrace.trace("LwpCallUtil", "callStream", "streamId:", str3, "streamId类型:", str3 != null ? str3.getClass().getSimpleName() : "null");
        RuntimeTrace.trace("LwpCallUtil", "callStream", "handler:", jsapiLwpStreamRequestCallback, "handler类型:", jsapiLwpStreamRequestCallback != null ? jsapiLwpStreamRequestCallback.getClass().getSimpleName() : "null");
        RuntimeTrace.trace("LwpCallUtil", "callStream", "=== 入参日志结束 ===", new Object[0]);
        // Each stream call creates its own thread, named LwpCallUtil, rather than using the task
        // helper that call uses.
        new Thread(() -> doCallStream(str, str2, map, jsapiLwpStreamRequestCallback), "LwpCallUtil").start();
    }

    /**
     * This method has no IpChange check, so it always runs its own body. It traces the request
     * once more and then builds and executes the call on the current thread.
     */
    public static void doCall(String str, String str2, Map map, JsapiLwpRequestCallback jsapiLwpRequestCallback) {
        RuntimeTrace.trace("LwpCallUtil", "call", "reqUri:", str, "reqBody:", str2, ", header:", map);
        new JsapiLwpCall(str, str2, map, jsapiLwpRequestCallback).execute();
    }

    /**
     * Unlike doCall, this adds no trace line and passes the stream callback straight to
     * JsapiLwpCall.
     */
    public static void doCallStream(String str, String str2, Map map, JsapiLwpStreamRequestCallback jsapiLwpStreamRequestCallback) {
        new JsapiLwpCall(str, str2, map, jsapiLwpStreamRequestCallback).execute();
    }
}
