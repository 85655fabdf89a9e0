package unnamed;

import com.alibaba.dingtalk.flutterimpl.platform.channel.MethodCallListener;

import io.flutter.plugin.common.MethodChannel;

/**
 * Base of the native plugins of the Flutter pages: a plugin takes the calls of its name and
 * answers each once through the call's result.
 */
public abstract class FlutterPluginBase {

    public abstract MethodCallListener getMethodCallListener();

    /** The name of the calls the plugin takes. */
    public abstract String getChannelName();

    /** The name the channels match calls against: the plugin's channel name. */
    public String getMethodName() {
        return getChannelName();
    }

    public static Object getArgument(MethodCallRequest call, String key) {
        return call == null ? null : call.argument(key);
    }

    public static void replySuccess(MethodChannel.Result result, Object data) {
        if (result != null) {
            result.success(data);
        }
    }

    /** Answers an error: its code (1 no method, 2 invalid arguments, 4 failed) and message. */
    public static void replyError(MethodChannel.Result result, int code, String message) {
        if (result != null) {
            result.error(String.valueOf(code), message, null);
        }
    }
}
