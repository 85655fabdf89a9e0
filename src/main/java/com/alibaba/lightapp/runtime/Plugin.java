package com.alibaba.lightapp.runtime;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the JS plugins of a mini-app page. The page makes one instance of each plugin, attaches
 * it, calls {@link #onCreate()}, hands it the calls of its {@link PluginAction} methods, and calls
 * {@link #onDestroy()} when it closes. Answers go back to the page under the call's callback id.
 */
public abstract class Plugin {

    /** The page a plugin answers to. */
    public interface Host {
        void sendResult(String callbackId, boolean success, JSONObject result);
    }

    private Context mContext;
    private Host mHost;

    public void attach(Context context, Host host) {
        mContext = context;
        mHost = host;
    }

    public void onCreate() {
    }

    public void onDestroy() {
        mHost = null;
    }

    public Context getContext() {
        return mContext;
    }

    public void success(JSONObject result, String callbackId) {
        Host host = mHost;
        if (host != null) {
            host.sendResult(callbackId, true, result);
        }
    }

    public void fail(JSONObject error, String callbackId) {
        Host host = mHost;
        if (host != null) {
            host.sendResult(callbackId, false, error);
        }
    }

    public JSONObject buildErrorResult(int code, String message) {
        return buildErrorResult(String.valueOf(code), message);
    }

    public JSONObject buildErrorResult(String code, String message) {
        JSONObject error = new JSONObject();
        try {
            error.put("errorCode", code);
            error.put("errorMessage", message);
        } catch (JSONException e) {
            // both values are plain strings
        }
        return error;
    }
}
