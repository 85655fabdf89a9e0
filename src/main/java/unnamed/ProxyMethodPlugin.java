package unnamed;

import com.alibaba.dingtalk.flutterimpl.platform.channel.MethodCallListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.lightapp.runtime.MockH5JsapiCaller;

import java.util.Map;

import org.json.JSONObject;

/**
 * Takes the "proxy" calls of a Flutter page: a JS-API call ("api": "<plugin>.<action>", "params")
 * handed to the mini-app plugins, as the feed's JS-API calls are. It answers the plugin's result,
 * or its failure (code 4); a call without an API name is invalid (code 2).
 */
public class ProxyMethodPlugin extends FlutterPluginBase {

    @Override
    public MethodCallListener getMethodCallListener() {
        return (call, result) -> {
            Object api = getArgument(call, "api");
            if (!(api instanceof String)) {
                replyError(result, 2, "call with invalid api name.");
                return;
            }
            Object params = getArgument(call, "params");
            JSONObject json = params instanceof Map ? new JSONObject((Map<?, ?>) params)
                    : params instanceof JSONObject ? (JSONObject) params : new JSONObject();
            MockH5JsapiCaller caller = new MockH5JsapiCaller();
            caller.prepare();
            caller.callJsapi(null, (String) api, JSON.parseObject(json.toString()),
                    new MockH5JsapiCaller.ICallback() {
                        @Override
                        public void onSuccess(Object data, boolean keepCallback) {
                            replySuccess(result, data);
                        }

                        @Override
                        public void onFail(String errorMsg, String errorDesc) {
                            replyError(result, 4, errorDesc);
                        }
                    });
        };
    }

    @Override
    public String getChannelName() {
        return "proxy";
    }
}
