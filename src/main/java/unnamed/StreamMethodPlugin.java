package unnamed;

import com.alibaba.dingtalk.flutterimpl.platform.channel.MethodCallListener;

/**
 * Takes the "stream" calls of a Flutter page: the call's "data" goes out as an event on the
 * engine's event channel, through the handler that channel shares with this plugin. A call made
 * while the page does not listen fails (code 4).
 */
public class StreamMethodPlugin extends FlutterPluginBase {
    private final StreamEventHandler handler;

    public StreamMethodPlugin(StreamEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public MethodCallListener getMethodCallListener() {
        return (call, result) -> {
            if (handler.send(getArgument(call, "data"))) {
                replySuccess(result, true);
            } else {
                replyError(result, 4, "stream not listened.");
            }
        };
    }

    @Override
    public String getChannelName() {
        return "stream";
    }
}
