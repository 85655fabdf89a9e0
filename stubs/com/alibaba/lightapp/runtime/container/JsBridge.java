/*
 * Stand-in for the mini-app container's JS bridge (the container engine is outside code). The
 * page posts a call as JSON text {"action": "<plugin>.<action>", "args": {...}, "callbackId": "..."}
 * to the "LightAppBridge" object; the bridge hands it to the action method of the page's plugin
 * instance and sends the answer back by calling window.LightAppBridge_onResult(callbackId,
 * success, result) in the page.
 *
 * The plugins are the Plugin subclasses of the registry table. A plugin's name is the last part
 * of its package and its class name without "Plugin", first letter lower case
 * (plugin.biz.Enterprise is "biz.enterprise", plugin.internal.DingerPlugin is "internal.dinger").
 */
package com.alibaba.lightapp.runtime.container;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.dingtalk.dingtalkframework.impl.plugin.PluginRegistry;
import com.alibaba.lightapp.runtime.ActionRequest;
import com.alibaba.lightapp.runtime.ActionResponse;
import com.alibaba.lightapp.runtime.Plugin;
import com.alibaba.lightapp.runtime.PluginAction;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

public class JsBridge implements Plugin.Host {
    public static final String JS_NAME = "LightAppBridge";

    private final WebView mWebView;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Plugin> mPlugins = new LinkedHashMap<>();
    private boolean mDestroyed;

    public JsBridge(Context context, WebView webView) {
        mWebView = webView;
        for (Class<? extends Plugin> cls : PluginRegistry.getInstance().findClasses(Plugin.class)) {
            Plugin plugin = newPlugin(cls);
            plugin.attach(context, this);
            mPlugins.put(pluginName(cls), plugin);
        }
        for (Plugin plugin : mPlugins.values()) {
            plugin.onCreate();
        }
    }

    static String pluginName(Class<?> cls) {
        String pkg = cls.getPackage() == null ? "" : cls.getPackage().getName();
        String group = pkg.substring(pkg.lastIndexOf('.') + 1);
        String name = cls.getSimpleName();
        if (name.endsWith("Plugin") && name.length() > "Plugin".length()) {
            name = name.substring(0, name.length() - "Plugin".length());
        }
        return group + "." + Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    /** Called by the page with one action call; answers come back through the page's callback. */
    @JavascriptInterface
    public void postMessage(String message) {
        mMainHandler.post(() -> dispatch(message));
    }

    void dispatch(String message) {
        if (mDestroyed) {
            return;
        }
        String callbackId = null;
        try {
            JSONObject call = new JSONObject(message);
            callbackId = call.optString("callbackId", null);
            String action = call.optString("action");
            int dot = action.lastIndexOf('.');
            Plugin plugin = dot > 0 ? mPlugins.get(action.substring(0, dot)) : null;
            Method method = plugin == null ? null : findAction(plugin.getClass(), action.substring(dot + 1));
            if (method == null) {
                sendResult(callbackId, false, error("1", "no such action: " + action));
                return;
            }
            ActionRequest request = new ActionRequest();
            request.service = action.substring(0, dot);
            request.action = action.substring(dot + 1);
            request.currentUrl = mWebView.getUrl();
            request.args = call.optJSONObject("args");
            request.callbackId = callbackId;
            ActionResponse response = (ActionResponse) method.invoke(plugin, request);
            if (response == null || response.status == ActionResponse.Status.FURTHER) {
                return;
            }
            sendResult(callbackId, response.status == ActionResponse.Status.OK, response.result);
        } catch (JSONException e) {
            sendResult(callbackId, false, error("2", "invalid call: " + e.getMessage()));
        } catch (IllegalAccessException | InvocationTargetException e) {
            Throwable cause = e.getCause() == null ? e : e.getCause();
            sendResult(callbackId, false, error("3", String.valueOf(cause)));
        }
    }

    private static Method findAction(Class<?> cls, String name) {
        for (Method method : cls.getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(PluginAction.class)
                    && method.getParameterTypes().length == 1
                    && method.getParameterTypes()[0] == ActionRequest.class) {
                return method;
            }
        }
        return null;
    }

    @Override
    public void sendResult(String callbackId, boolean success, JSONObject result) {
        String script = "window." + JS_NAME + "_onResult(" + JSONObject.quote(callbackId) + ", " + success
                + ", " + (result == null ? "{}" : result.toString()) + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluate(script);
        } else {
            mMainHandler.post(() -> evaluate(script));
        }
    }

    private void evaluate(String script) {
        if (!mDestroyed) {
            mWebView.evaluateJavascript(script, null);
        }
    }

    public void destroy() {
        if (mDestroyed) {
            return;
        }
        mDestroyed = true;
        for (Plugin plugin : mPlugins.values()) {
            plugin.onDestroy();
        }
        mPlugins.clear();
    }

    private static JSONObject error(String code, String message) {
        JSONObject error = new JSONObject();
        try {
            error.put("errorCode", code);
            error.put("errorMessage", message);
        } catch (JSONException e) {
            // plain strings
        }
        return error;
    }

    private static Plugin newPlugin(Class<? extends Plugin> cls) {
        try {
            return cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create plugin " + cls.getName(), e);
        }
    }
}
