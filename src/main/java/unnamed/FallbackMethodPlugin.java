package unnamed;

import com.alibaba.dingtalk.flutterimpl.platform.channel.MethodCallListener;

/** Answers the calls that no plugin of the engine takes: not implemented. */
public class FallbackMethodPlugin extends FlutterPluginBase {

    @Override
    public MethodCallListener getMethodCallListener() {
        return (call, result) -> result.notImplemented();
    }

    @Override
    public String getChannelName() {
        return "fallback";
    }
}
