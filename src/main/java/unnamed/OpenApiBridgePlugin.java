/*
 * Serves the Flutter method channel named open_api_bridge, which lets a bundle of type flutter
 * call an open API by name. For each channel call, the listener checks that the app is exclusive
 * and that bundle_id and api are present. It then looks up the bundle through BundleManager and
 * copies supported params into an ApiRequest. Finally it invokes the bundle either synchronously
 * or with a callback. Both invocation paths pass the ApiResponse to handleApiResponse, which turns
 * it into a JSON reply or an error. Bad or missing arguments and async exceptions reply with code
 * 2; most other failures use code 4.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalk.extension.api.ApiCallback;
import com.alibaba.android.dingtalk.extension.api.ApiResponse;
import com.alibaba.android.rimet.bundle.BundleManager;
import com.alibaba.android.rimet.exclusive.ExclusiveInterface;
import com.alibaba.dingtalk.flutterimpl.platform.channel.MethodCallListener;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import io.flutter.plugin.common.MethodChannel;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class OpenApiBridgePlugin extends FlutterPluginBase {
    private static transient IpChange $ipChange;

    /**
     * Shared by the sync path and the async onSuccess path, so both shape replies the same way.
     */
    public void handleApiResponse(final MethodChannel.Result result, ApiResponse apiResponse) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "89001274")) {
            ipChange2.ipc$dispatch("89001274", new Object[]{this, result, apiResponse});
            return;
        }
        // A missing response becomes error 4 rather than an empty success.
        if (apiResponse == null) {
            FlutterPluginBase.replyError(result, 4, "response null.");
        } else if (apiResponse.isSuccess()) {
            JSONObject reply = new JSONObject();
            try {
                Object responseResult = apiResponse.result;
                // A Map result is spread into top-level keys, so {a:1} replies {"a":1}. Any other
                // value is wrapped, so "x" replies {"result":"x"}.
                if (responseResult instanceof Map) {
                    for (Map.Entry entry : (Set<Map.Entry>) ((Map) responseResult).entrySet()) {
                        // A non-String key fails this cast; the catch below turns that into error
                        // 4 with the exception message.
                        reply.put((String) entry.getKey(), entry.getValue());
                    }
                } else {
                    reply.put("result", responseResult);
                }
                FlutterPluginBase.replySuccess(result, reply);
            } catch (Exception e) {
                FlutterPluginBase.replyError(result, 4, "package api response exception, " + e.getMessage());
            }
        } else {
            // On a failed response, the error text comes from apiResponse.getString(), and the
            // code is 4.
            FlutterPluginBase.replyError(result, 4, apiResponse.getString());
        }
    }

    @Override
    public MethodCallListener getMethodCallListener() {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1374130505")) {
            return (MethodCallListener) ipChange2.ipc$dispatch("-1374130505", new Object[]{this});
        }
        // A new listener is built on every call to this method; it captures the enclosing plugin
        // so it can reach handleApiResponse.
        return new MethodCallListener() {
            private static transient IpChange $ipChange;

            @Override // com.alibaba.dingtalk.flutterimpl.platform.channel.MethodCallListener
            public void onMethodCall(@NonNull MethodCallRequest methodCallRequest, @NonNull final MethodChannel.Result result) {
                IpChange ipChange3 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange3, "-286583285")) {
                    ipChange3.ipc$dispatch("-286583285", new Object[]{this, methodCallRequest, result});
                } else if (!ExclusiveInterface.getInstance().isExclusive()) {
                    FlutterPluginBase.replyError(result, 4, " not exclusive app .");
                } else {
                    String bundleId = (String) FlutterPluginBase.getArgument(methodCallRequest, "bundle_id");
                    if (bundleId == null) {
                        FlutterPluginBase.replyError(result, 2, "call with invalid bundle id.");
                        return;
                    }
                    // A bundle that is missing or whose type is not exactly flutter is refused
                    // with code 4, so other bundle types cannot reach the API through this
                    // channel.
                    final BundleHandle bundle = BundleManager.getInstance().getBundle(bundleId);
                    if (bundle == null || !"flutter".equals(bundle.getBundleType())) {
                        FlutterPluginBase.replyError(result, 4, "bundle not found, no permission invoke openapi.");
                        return;
                    }
                    String apiName = (String) FlutterPluginBase.getArgument(methodCallRequest, "api");
                    if (apiName == null) {
                        FlutterPluginBase.replyError(result, 2, "call with invalid api name.");
                        return;
                    }
                    // A missing sync argument is passed with false as the fallback, which selects
                    // the async path.
                    boolean sync = NumberUtils2.toBoolean((Boolean) FlutterPluginBase.getArgument(methodCallRequest, "sync"), false);
                    ApiRequest apiRequest = new ApiRequest();
                    apiRequest.apiName = apiName;
                    JSONObject params = (JSONObject) FlutterPluginBase.getArgument(methodCallRequest, "params");
                    if (params != null) {
                        Iterator<String> keys = params.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            Object value = params.opt(key);
                            // Only String, Integer, Boolean and List values are copied; anything
                            // else is dropped without an error. For example,
                            // {"n":1,"d":1.5,"s":"a"} forwards n and s but not d.
                            if (value instanceof String) {
                                apiRequest.putString(key, (String) value);
                            } else if (value instanceof Integer) {
                                apiRequest.putInt(key, (Integer) value);
                            } else if (value instanceof Boolean) {
                                apiRequest.putBoolean(key, (Boolean) value);
                            } else if (value instanceof List) {
                                apiRequest.putList(key, (List) value);
                            }
                        }
                    }
                    if (sync) {
                        // invokeSync blocks the channel handler until the bundle returns a
                        // response.
                        OpenApiBridgePlugin.this.handleApiResponse(result, bundle.invokeSync(apiRequest));
                    } else {
                        // The captured result is answered later from this callback, on whatever
                        // thread the bundle uses.
                        bundle.invokeAsync(apiRequest, new ApiCallback<ApiResponse>() {
                            private static transient IpChange $ipChange;

                            @Override // com.alibaba.android.dingtalk.extension.api.ApiCallback
                            public void onSuccess(ApiResponse apiResponse) {
                                IpChange ipChange4 = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange4, "-561494777")) {
                                    ipChange4.ipc$dispatch("-561494777", new Object[]{this, apiResponse});
                                    return;
                                }
                                OpenApiBridgePlugin.this.handleApiResponse(result, apiResponse);
                            }

                            @Override // com.alibaba.android.dingtalk.extension.api.ApiCallback
                            public void onException(String code, String reason) {
                                IpChange ipChange4 = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange4, "1081241938")) {
                                    ipChange4.ipc$dispatch("1081241938", new Object[]{this, code, reason});
                                    return;
                                }
                                // The exception code is ignored; the reply always uses code 2 with
                                // only the reason text.
                                FlutterPluginBase.replyError(result, 2, reason);
                            }
                        });
                    }
                }
            }
        };
    }

    @Override
    public String getChannelName() {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1606430243")) {
            return (String) ipChange2.ipc$dispatch("1606430243", new Object[]{this});
        }
        // This name must match the channel name the Flutter side opens, or calls never reach this
        // plugin.
        return "open_api_bridge";
    }
}
