package com.alibaba.lightapp.runtime;

import android.content.Context;

import com.alibaba.dingtalk.dingtalkframework.impl.plugin.PluginRegistry;
import com.alibaba.doraemon.Doraemon;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Calls a JS-API of the mini-app plugins without a page: prepare() makes the plugins of the
 * registry, and callJsapi hands "group.plugin.action" (as a page names it) with its parameters to
 * the plugin's action; the answer comes back to the callback, the plugin's error as
 * (errorCode, errorMessage).
 */
public class MockH5JsapiCaller implements Plugin.Host {

    public interface ICallback {
        void onSuccess(Object data, boolean keepCallback);

        void onFail(String errorMsg, String errorDesc);
    }

    private final Map<String, Plugin> plugins = new HashMap<>();
    private final Map<String, ICallback> pending = new HashMap<>();
    private int callbackIds;

    public void prepare() {
        Context context = Doraemon.getContext();
        for (Class<? extends Plugin> cls : PluginRegistry.getInstance().findClasses(Plugin.class)) {
            try {
                Plugin plugin = cls.getDeclaredConstructor().newInstance();
                plugin.attach(context, this);
                plugin.onCreate();
                plugins.put(name(cls), plugin);
            } catch (ReflectiveOperationException e) {
                // a plugin that cannot be made is left out
            }
        }
    }

    /** The name a page calls a plugin by: its package's last part, then its class name without "Plugin". */
    private static String name(Class<?> cls) {
        String pkg = cls.getPackage() == null ? "" : cls.getPackage().getName();
        String simple = cls.getSimpleName();
        if (simple.endsWith("Plugin") && simple.length() > "Plugin".length()) {
            simple = simple.substring(0, simple.length() - "Plugin".length());
        }
        return pkg.substring(pkg.lastIndexOf('.') + 1) + "." + Character.toLowerCase(simple.charAt(0)) + simple.substring(1);
    }

    /**
     * Calls the action of a mini-app plugin: apiName is "<plugin>.<action>", or, as the feed's web
     * pages call, the name after the namespace, which then comes as uniqueKey ("biz",
     * "enterprise.createPayOrder").
     */
    public void callJsapi(String uniqueKey, String apiName, com.alibaba.fastjson.JSONObject params, ICallback callback) {
        if (uniqueKey != null && !uniqueKey.isEmpty() && apiName != null && apiName.lastIndexOf('.') > 0
                && !plugins.containsKey(apiName.substring(0, apiName.lastIndexOf('.')))) {
            apiName = uniqueKey + "." + apiName;
        }
        int dot = apiName == null ? -1 : apiName.lastIndexOf('.');
        Plugin plugin = dot > 0 ? plugins.get(apiName.substring(0, dot)) : null;
        Method method = null;
        if (plugin != null) {
            for (Method m : plugin.getClass().getMethods()) {
                if (m.getName().equals(apiName.substring(dot + 1)) && m.isAnnotationPresent(PluginAction.class)
                        && m.getParameterTypes().length == 1 && m.getParameterTypes()[0] == ActionRequest.class) {
                    method = m;
                }
            }
        }
        if (method == null) {
            callback.onFail("1", "no such api: " + apiName);
            return;
        }
        String callbackId = String.valueOf(++callbackIds);
        ActionRequest request = new ActionRequest();
        request.service = apiName.substring(0, dot);
        request.action = apiName.substring(dot + 1);
        request.callbackId = callbackId;
        try {
            request.args = new JSONObject(params == null ? "{}" : params.toJSONString());
            pending.put(callbackId, callback);
            ActionResponse response = (ActionResponse) method.invoke(plugin, request);
            if (response != null && response.status != ActionResponse.Status.FURTHER) {
                sendResult(callbackId, response.status == ActionResponse.Status.OK, response.result);
            }
        } catch (JSONException e) {
            callback.onFail("2", "invalid params: " + e.getMessage());
        } catch (IllegalAccessException | InvocationTargetException e) {
            pending.remove(callbackId);
            callback.onFail("3", String.valueOf(e.getCause() == null ? e : e.getCause()));
        }
    }

    @Override
    public void sendResult(String callbackId, boolean success, JSONObject result) {
        ICallback callback = pending.remove(callbackId);
        if (callback == null) {
            return;
        }
        if (success) {
            callback.onSuccess(result, false);
        } else {
            callback.onFail(result == null ? null : result.optString("errorCode", null),
                    result == null ? null : result.optString("errorMessage", null));
        }
    }
}
