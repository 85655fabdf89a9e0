package unnamed;

import io.flutter.plugin.common.EventChannel;

/**
 * The stream handler of an engine's event channel ("com.dingtalk.dutter-stream_event_channel"):
 * it holds the sink while the Flutter page listens, so that the stream method plugin can send
 * events to it.
 */
public class StreamEventHandler implements EventChannel.StreamHandler {
    private EventChannel.EventSink sink;

    @Override
    public synchronized void onListen(Object arguments, EventChannel.EventSink events) {
        sink = events;
    }

    @Override
    public synchronized void onCancel(Object arguments) {
        sink = null;
    }

    /** Sends the event to the listening page; false while no page listens. */
    public synchronized boolean send(Object event) {
        if (sink == null) {
            return false;
        }
        sink.success(event);
        return true;
    }
}
