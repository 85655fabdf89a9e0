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

/**
 * Flutter channel "open_api_bridge" that forwards OpenAPI calls from flutter bundles to those
 * bundles. Calls are served only when the app is exclusive.
 */
public class OpenApiBridgePlugin extends FlutterPluginBase {
    private static transient IpChange $ipChange;

    /**
     * Sends exactly one reply on result. Map results are spread into top-level JSON keys; any
     * other result is wrapped under "result". All failures here use code 4.
     */
    public void handleApiResponse(final MethodChannel.Result result, ApiResponse apiResponse) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "89001274")) {
            ipChange2.ipc$dispatch("89001274", new Object[]{this, result, apiResponse});
            return;
        }
        if (apiResponse == null) {
            FlutterPluginBase.replyError(result, 4, "response null.");
        } else if (apiResponse.isSuccess()) {
            JSONObject jSONObject = new JSONObject();
            try {
                Object obj = apiResponse.result;
                if (obj instanceof Map) {
                    // A non-String key fails the cast. That exception, and any JSON put failure,
                    // is caught below and returned as error 4.
                    for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                        jSONObject.put((String) entry.getKey(), entry.getValue());
                    }
                } else {
                    // With a null result, org.json put removes the key, so the reply is an empty
                    // object.
                    jSONObject.put("result", obj);
                }
                FlutterPluginBase.replySuccess(result, jSONObject);
            } catch (Exception e) {
                FlutterPluginBase.replyError(result, 4, "package api response exception, " + e.getMessage());
            }
        } else {
            FlutterPluginBase.replyError(result, 4, apiResponse.getString());
        }
    }

    @Override
    public MethodCallListener getMethodCallListener() {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1374130505")) {
            return (MethodCallListener) ipChange2.ipc$dispatch("-1374130505", new Object[]{this});
        }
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
                    String str = (String) FlutterPluginBase.getArgument(methodCallRequest, "bundle_id");
                    if (str == null) {
                        FlutterPluginBase.replyError(result, 2, "call with invalid bundle id.");
                        return;
                    }
                    final BundleHandle bundle = BundleManager.getInstance().getBundle(str);
                    // Only bundles whose type is "flutter" may invoke an API.
                    if (bundle == null || !"flutter".equals(bundle.getBundleType())) {
                        FlutterPluginBase.replyError(result, 4, "bundle not found, no permission invoke openapi.");
                        return;
                    }
                    String str2 = (String) FlutterPluginBase.getArgument(methodCallRequest, "api");
                    if (str2 == null) {
                        FlutterPluginBase.replyError(result, 2, "call with invalid api name.");
                        return;
                    }
                    // A missing sync argument defaults to the asynchronous path.
                    boolean sync = NumberUtils2.toBoolean((Boolean) FlutterPluginBase.getArgument(methodCallRequest, "sync"), false);
                    ApiRequest apiRequest = new ApiRequest();
                    apiRequest.apiName = str2;
                    JSONObject jSONObject = (JSONObject) FlutterPluginBase.getArgument(methodCallRequest, "params");
                    if (jSONObject != null) {
                        Iterator<String> keys = jSONObject.keys();
                        while (keys.hasNext()) {
                            String next = keys.next();
                            Object opt = jSONObject.opt(next);
                            // Only String, Integer, Boolean and List values are copied into the
                            // request; values of any other type are skipped.
                            if (opt instanceof String) {
                                apiRequest.putString(next, (String) opt);
                            } else if (opt instanceof Integer) {
                                apiRequest.putInt(next, (Integer) opt);
                            } else if (opt instanceof Boolean) {
                                apiRequest.putBoolean(next, (Boolean) opt);
                            } else if (opt instanceof List) {
                                apiRequest.putList(next, (List) opt);
                            }
                        }
                    }
                    if (sync) {
                        // In sync mode the reply is sent from this same onMethodCall invocation.
                        OpenApiBridgePlugin.this.handleApiResponse(result, bundle.invokeSync(apiRequest));
                    } else {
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
                            public void onException(String str, String str2) {
                                IpChange ipChange4 = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange4, "1081241938")) {
                                    ipChange4.ipc$dispatch("1081241938", new Object[]{this, str, str2});
                                    return;
                                }
                                // Async failures reply with code 2 and use only the second message
                                // argument.
                                FlutterPluginBase.replyError(result, 2, str2);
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
        return "open_api_bridge";
    }
}
