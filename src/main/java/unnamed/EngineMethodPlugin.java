package unnamed;

import com.alibaba.dingtalk.flutterimpl.platform.channel.MethodCallListener;

/**
 * The "engine" calls of a Flutter page. No Flutter page of this build makes them and nothing tells
 * what they do, so the plugin takes none: such a call goes to the fallback (not implemented).
 */
public class EngineMethodPlugin extends FlutterPluginBase {

    @Override
    public MethodCallListener getMethodCallListener() {
        return null;
    }

    @Override
    public String getChannelName() {
        return "engine";
    }
}
