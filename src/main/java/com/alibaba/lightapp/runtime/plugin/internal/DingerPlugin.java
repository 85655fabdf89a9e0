/*
 * Exposes a set of light-app actions that each forward the caller's JSON arguments to the
 * DingerInterface singleton and answer asynchronously. Every action wraps the call in a Callback
 * that routes the outcome to success or fail, keyed by the request's callbackId. It then returns
 * furtherResponse, so the runtime waits for that later answer. A push handler is registered when
 * the plugin is created and unregistered when it is destroyed; it republishes incoming pushes on
 * the per-app channel. The audio action also rewrites a localPath argument to a real file path
 * before forwarding.
 */
package com.alibaba.lightapp.runtime.plugin.internal;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.dingtalk.dingerinterface.DingerInterface;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.lightapp.runtime.ActionRequest;
import com.alibaba.lightapp.runtime.ActionResponse;
import com.alibaba.lightapp.runtime.Plugin;
import com.alibaba.lightapp.runtime.PluginAction;
import com.alibaba.lightapp.runtime.miniapp.res.LocalResManager;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.Logger4;

/**
 * Holds no per-request state: each action captures its own request in its callback, so concurrent
 * calls to different actions do not share anything but the singleton and the push handler field.
 */
public class DingerPlugin extends Plugin {

    private static final String TAG = "DingerPlugin";
    public static final String KEY_METHOD = "method";
    public static final String KEY_PARAMS = "params";

    /**
     * Kept in a field so the exact object passed to registerPushHandler in onCreate is the one
     * later passed to unregisterPushHandler in onDestroy.
     */
    private DingerInterface.PushHandler mPushHandler = new DingerInterface.PushHandler() {
        @Override
        public void handlePush(String appId, String topic, String payload) {
            // Logging comes before the check, so pushes that are then dropped still leave a log
            // line.
            Logger4.log("lightapp", "DingerPlugin", "[handlePush] channel: " + appId + " method: " + topic + " param: " + payload);
            // A push with an empty or null appId or topic is discarded without being published;
            // the payload itself is not checked and goes to JsonUtils.parseObject as received.
            if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(topic)) {
                // The appId picks which app's channel receives the event, and the topic becomes
                // the published event name, carrying the parsed payload.
                LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel(appId)
                        .publish(topic, false, JsonUtils.parseObject(payload));
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Pushes reach the light app only between this registration and the unregister call in
        // onDestroy.
        DingerInterface.getInstance().registerPushHandler(mPushHandler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The singleton is cleared and released before the handler is unregistered, so the handler
        // stays attached while those two calls run.
        DingerInterface.getInstance().clear();
        DingerInterface.getInstance().release();
        DingerInterface.getInstance().unregisterPushHandler(mPushHandler);
    }

    /**
     * Because the action is async and returns furtherResponse, the runtime treats the real answer
     * as the later success or fail call carrying req.callbackId.
     */
    @PluginAction(async = true)
    public ActionResponse audio(ActionRequest req) {
        Logger4.log("lightapp", "DingerPlugin", "[audio]");
        // Missing input is reported synchronously as an ERROR response with code 2, instead of
        // through fail, since no DingerInterface call has been made yet.
        if (req == null || req.args == null) {
            return new ActionResponse(ActionResponse.Status.ERROR,
                    buildErrorResult(2, "No params"));
        }

        // Convert localPath to realPath if present
        JSONObject argsToUse = req.args;
        // Only a request that names a localPath is rewritten; without the key, req.args is
        // forwarded untouched.
        if (req.args.has("localPath")) {
            String localPath = req.args.optString("localPath");
            Logger4.log("lightapp", "DingerPlugin", "[audio] localPath: " + localPath);

            // If the lookup yields null or an empty string, the original arguments are kept and
            // the unconverted path is sent on.
            String realPath = LocalResManager.getInstance().getRealPath(localPath);
            if (realPath != null && !realPath.isEmpty()) {
                Logger4.log("lightapp", "DingerPlugin", "[audio] Converted localPath to realPath: " + realPath);

                // Create new args with realPath
                try {
                    // The arguments are copied by serialising and re-parsing, so req.args itself
                    // is not modified. For example, {"localPath":"a.mp3","rate":1} becomes a new
                    // object with localPath replaced by the real path and rate still 1.
                    argsToUse = new JSONObject(req.args.toString());
                    argsToUse.put("localPath", realPath);
                } catch (JSONException e) {
                    fail(buildErrorResult(2, "Failed to create new args"), req.callbackId);
                }
            } else {
                // Falls through with argsToUse still pointing at req.args.
                Logger4.log("lightapp", "DingerPlugin", "[audio] Failed to convert localPath, using original path");
            }
        }

        // Store argsToUse in a final variable for use in the inner class
        final JSONObject finalArgsToUse = argsToUse;

        // The anonymous callback keeps a reference to req, so the answer is matched to the right
        // pending call even if several audio requests are in flight.
        DingerInterface.getInstance().audio(finalArgsToUse, new Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                success(result, req.callbackId);
            }

            @Override
            public void onException(String status, String name) {
                // The String status and name go to the String overload of buildErrorResult, unlike
                // the int code 2 used for missing parameters.
                fail(buildErrorResult(status, name), req.callbackId);
            }
        });
        // Returned before the callback fires; the light app gets its result only through success
        // or fail.
        return ActionResponse.furtherResponse();
    }

    /**
     * Same pattern as audio minus path rewriting: null check, then the whole args object is
     * forwarded and the callback relays the result.
     */
    @PluginAction(async = true)
    public ActionResponse bleOperation(ActionRequest req) {
        Logger4.log("lightapp", "DingerPlugin", "[bleOperation]");
        if (req == null || req.args == null) {
            return new ActionResponse(ActionResponse.Status.ERROR,
                    buildErrorResult(2, "No params"));
        }

        DingerInterface.getInstance().bleOperation(req.args, new Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                success(result, req.callbackId);
            }

            @Override
            public void onException(String status, String name) {
                fail(buildErrorResult(status, name), req.callbackId);
            }
        });
        return ActionResponse.furtherResponse();
    }

    /**
     * Forwards req.args unchanged after the null check; any result JSON from DingerInterface is
     * passed back to the light app as is.
     */
    @PluginAction(async = true)
    public ActionResponse fileOperation(ActionRequest req) {
        Logger4.log("lightapp", "DingerPlugin", "[fileOperation]");
        if (req == null || req.args == null) {
            return new ActionResponse(ActionResponse.Status.ERROR,
                    buildErrorResult(2, "No params"));
        }

        DingerInterface.getInstance().fileOperation(req.args, new Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                success(result, req.callbackId);
            }

            @Override
            public void onException(String status, String name) {
                fail(buildErrorResult(status, name), req.callbackId);
            }
        });
        return ActionResponse.furtherResponse();
    }

    /**
     * Runs no request or args check, unlike audio, and dereferences req directly, then hands
     * req.args to DingerInterface as received.
     */
    @PluginAction(async = true)
    public ActionResponse generateMinute(ActionRequest req) {
        Logger4.log("lightapp", "DingerPlugin", "[generateMinute]");

        DingerInterface.getInstance().generateMinute(req.args, new Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                success(result, req.callbackId);
            }

            @Override
            public void onException(String status, String name) {
                fail(buildErrorResult(status, name), req.callbackId);
            }
        });
        return ActionResponse.furtherResponse();
    }

    /**
     * Like generateMinute, it skips the null check and passes req.args straight through; the
     * result object is relayed without inspection.
     */
    @PluginAction(async = true)
    public ActionResponse getDeviceList(ActionRequest req) {
        Logger4.log("lightapp", "DingerPlugin", "[getDeviceList]");

        DingerInterface.getInstance().getDeviceList(req.args, new Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                success(result, req.callbackId);
            }

            @Override
            public void onException(String status, String name) {
                fail(buildErrorResult(status, name), req.callbackId);
            }
        });
        return ActionResponse.furtherResponse();
    }

    /**
     * No argument check is done here; req.args goes to getDeviceStatus as is and the callback
     * forwards whatever status JSON comes back.
     */
    @PluginAction(async = true)
    public ActionResponse getDeviceStatus(ActionRequest req) {
        Logger4.log("lightapp", "DingerPlugin", "[getDeviceStatus]");

        DingerInterface.getInstance().getDeviceStatus(req.args, new Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                success(result, req.callbackId);
            }

            @Override
            public void onException(String status, String name) {
                fail(buildErrorResult(status, name), req.callbackId);
            }
        });
        return ActionResponse.furtherResponse();
    }

    /**
     * Passes req.args unchecked to getFileList; success and failure are delivered against
     * req.callbackId.
     */
    @PluginAction(async = true)
    public ActionResponse getFileList(ActionRequest req) {
        Logger4.log("lightapp", "DingerPlugin", "[getFileList]");

        DingerInterface.getInstance().getFileList(req.args, new Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                success(result, req.callbackId);
            }

            @Override
            public void onException(String status, String name) {
                fail(buildErrorResult(status, name), req.callbackId);
            }
        });
        return ActionResponse.furtherResponse();
    }

    /**
     * Forwards req.args unchecked to getFileListFromDinger, a separate DingerInterface entry point
     * from getFileList.
     */
    @PluginAction(async = true)
    public ActionResponse getFileListFromDinger(ActionRequest req) {
        Logger4.log("lightapp", "DingerPlugin", "[getFileListFromDinger]");

        DingerInterface.getInstance().getFileListFromDinger(req.args, new Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                success(result, req.callbackId);
            }

            @Override
            public void onException(String status, String name) {
                fail(buildErrorResult(status, name), req.callbackId);
            }
        });
        return ActionResponse.furtherResponse();
    }

    /**
     * Rejects a missing request or args with code 2 before asking DingerInterface, then relays its
     * JSON answer.
     */
    @PluginAction(async = true)
    public ActionResponse getFwVersion(ActionRequest req) {
        Logger4.log("lightapp", "DingerPlugin", "[getFwVersion]");
        if (req == null || req.args == null) {
            return new ActionResponse(ActionResponse.Status.ERROR,
                    buildErrorResult(2, "No params"));
        }

        DingerInterface.getInstance().getFwVersion(req.args, new Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                success(result, req.callbackId);
            }

            @Override
            public void onException(String status, String name) {
                fail(buildErrorResult(status, name), req.callbackId);
            }
        });
        return ActionResponse.furtherResponse();
    }

    /**
     * Guards against missing input, then forwards the whole args object; the plugin does not
     * interpret any field in it.
     */
    @PluginAction(async = true)
    public ActionResponse otaOperation(ActionRequest req) {
        Logger4.log("lightapp", "DingerPlugin", "[otaOperation]");
        if (req == null || req.args == null) {
            return new ActionResponse(ActionResponse.Status.ERROR,
                    buildErrorResult(2, "No params"));
        }

        DingerInterface.getInstance().otaOperation(req.args, new Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                success(result, req.callbackId);
            }

            @Override
            public void onException(String status, String name) {
                fail(buildErrorResult(status, name), req.callbackId);
            }
        });
        return ActionResponse.furtherResponse();
    }

    /**
     * Skips the null check and forwards req.args directly, relaying the returned JSON unchanged.
     */
    @PluginAction(async = true)
    public ActionResponse queryFileCount(ActionRequest req) {
        Logger4.log("lightapp", "DingerPlugin", "[queryFileCount]");

        DingerInterface.getInstance().queryFileCount(req.args, new Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                success(result, req.callbackId);
            }

            @Override
            public void onException(String status, String name) {
                fail(buildErrorResult(status, name), req.callbackId);
            }
        });
        return ActionResponse.furtherResponse();
    }

    /**
     * Checks for input, then passes the args to queryPathByMinute and returns its JSON through the
     * callback.
     */
    @PluginAction(async = true)
    public ActionResponse queryPathByMinute(ActionRequest req) {
        Logger4.log("lightapp", "DingerPlugin", "[queryPathByMinute]");
        if (req == null || req.args == null) {
            return new ActionResponse(ActionResponse.Status.ERROR,
                    buildErrorResult(2, "No params"));
        }

        DingerInterface.getInstance().queryPathByMinute(req.args, new Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                success(result, req.callbackId);
            }

            @Override
            public void onException(String status, String name) {
                fail(buildErrorResult(status, name), req.callbackId);
            }
        });
        return ActionResponse.furtherResponse();
    }

    /**
     * Rejects missing input with code 2; otherwise the args go unchanged to realStreamOperation
     * and its result is relayed.
     */
    @PluginAction(async = true)
    public ActionResponse realStreamOperation(ActionRequest req) {
        Logger4.log("lightapp", "DingerPlugin", "[realStreamOperation]");
        if (req == null || req.args == null) {
            return new ActionResponse(ActionResponse.Status.ERROR,
                    buildErrorResult(2, "No params"));
        }

        DingerInterface.getInstance().realStreamOperation(req.args, new Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                success(result, req.callbackId);
            }

            @Override
            public void onException(String status, String name) {
                fail(buildErrorResult(status, name), req.callbackId);
            }
        });
        return ActionResponse.furtherResponse();
    }

    /**
     * Same guard and relay as the other checked actions; the args object is forwarded without
     * edits.
     */
    @PluginAction(async = true)
    public ActionResponse recordOperation(ActionRequest req) {
        Logger4.log("lightapp", "DingerPlugin", "[recordOperation]");
        if (req == null || req.args == null) {
            return new ActionResponse(ActionResponse.Status.ERROR,
                    buildErrorResult(2, "No params"));
        }

        DingerInterface.getInstance().recordOperation(req.args, new Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                success(result, req.callbackId);
            }

            @Override
            public void onException(String status, String name) {
                fail(buildErrorResult(status, name), req.callbackId);
            }
        });
        return ActionResponse.furtherResponse();
    }

    /**
     * Validates that args exist, forwards them to settings, and reports the outcome through
     * req.callbackId.
     */
    @PluginAction(async = true)
    public ActionResponse settings(ActionRequest req) {
        Logger4.log("lightapp", "DingerPlugin", "[settings]");
        if (req == null || req.args == null) {
            return new ActionResponse(ActionResponse.Status.ERROR,
                    buildErrorResult(2, "No params"));
        }

        DingerInterface.getInstance().settings(req.args, new Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                success(result, req.callbackId);
            }

            @Override
            public void onException(String status, String name) {
                fail(buildErrorResult(status, name), req.callbackId);
            }
        });
        return ActionResponse.furtherResponse();
    }

    /**
     * Guards against a missing request or args, then forwards the args to unbind and relays
     * success or failure.
     */
    @PluginAction(async = true)
    public ActionResponse unbind(ActionRequest req) {
        Logger4.log("lightapp", "DingerPlugin", "[unbind]");
        if (req == null || req.args == null) {
            return new ActionResponse(ActionResponse.Status.ERROR,
                    buildErrorResult(2, "No params"));
        }

        DingerInterface.getInstance().unbind(req.args, new Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                success(result, req.callbackId);
            }

            @Override
            public void onException(String status, String name) {
                fail(buildErrorResult(status, name), req.callbackId);
            }
        });
        return ActionResponse.furtherResponse();
    }

    /**
     * Writes the full stack trace of the throwable as one log message under the lightapp tag,
     * prefixed with "exception ".
     */
    private void traceException(Throwable t) {
        Logger4.log("lightapp", "DingerPlugin", StringUtils.concat("exception ", StringUtils.getStackTraceString(t)));
    }
}
