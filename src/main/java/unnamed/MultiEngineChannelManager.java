/*
 * Connects each named Flutter engine to native code and keeps that engine's channels and plugins
 * in maps keyed by engine name. attachEngine opens two proxy method channels with their own
 * codecs, plus a streaming method channel and event channel, and builds the engine's plugin list.
 * It then installs handlers that check each incoming call and pass it to the plugins whose method
 * name matches, or to a fallback plugin. Native-to-Dart traffic goes the other way through
 * dispatchEvent and invokeDartMethod, which post the call to MainHandler3's handler and target the
 * channels in methodChannels. detachEngine removes the engine from all four maps.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.dingtalk.flutterimpl.platform.channel.MethodCallListener;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MultiEngineChannelManager {
    /**
     * volatile, together with the second null check under the class lock in getInstance, lets only
     * one instance be created and makes other threads see it fully built.
     */
    public static volatile MultiEngineChannelManager instance;

    private MultiEngineChannelManager() {
    }

    public static MultiEngineChannelManager getInstance() {
        if (instance == null) {
            synchronized (MultiEngineChannelManager.class) {
                if (instance == null) {
                    instance = new MultiEngineChannelManager();
                }
            }
        }
        return instance;
    }

    /**
     * Keyed by engine name. This is also the only map used for native-to-Dart events and method
     * invocations.
     */
    public final Map<String, MethodChannel> methodChannels = new HashMap<>();
    public final Map<String, MethodChannel> proxyChannels = new HashMap<>();
    public final Map<String, MethodChannel> streamChannels = new HashMap<>();
    /**
     * Plugins per engine name, in the order each incoming call is offered to them. A handler reads
     * this map once, when it is installed, and keeps the list it found.
     */
    public final Map<String, List<FlutterPluginBase>> pluginHandlers = new HashMap<>();

    /**
     * Does nothing for an empty name or a null engine. Attaching a name again replaces that
     * engine's channels and plugin list in every map.
     */
    public void attachEngine(final String engineName, final FlutterEngine flutterEngine) {
        if (TextUtils.isEmpty(engineName) || flutterEngine == null) {
            return;
        }

        final MethodChannel methodChannel = new MethodChannel(flutterEngine.getDartExecutor(),
                "com.dingtalk.proxy.method", ProxyMethodCodec.INSTANCE);
        methodChannels.put(engineName, methodChannel);

        final MethodChannel proxyChannel = new MethodChannel(flutterEngine.getDartExecutor(),
                "com.dingtalk.proxy.method2", ProxyMethodCodecV2.INSTANCE);
        proxyChannels.put(engineName, proxyChannel);

        // Enlarge the channel buffers when the switch is on
        if (GrayConfig.isChannelBufferResizeEnabled()) {
            methodChannel.resizeChannelBuffer(10);
            proxyChannel.resizeChannelBuffer(10);
        }

        MethodChannel streamingMethodChannel = new MethodChannel(flutterEngine.getDartExecutor(),
                "com.dingtalk.dutter-stream_method_channel");
        EventChannel streamingEventChannel = new EventChannel(flutterEngine.getDartExecutor(),
                "com.dingtalk.dutter-stream_event_channel");

        // The same handler instance goes to the event channel and to StreamMethodPlugin, which
        // ties streaming method calls to this event stream.
        StreamEventHandler streamingEventHandler = new StreamEventHandler();
        streamingEventChannel.setStreamHandler(streamingEventHandler);

        streamChannels.put(engineName, streamingMethodChannel);

        final List<FlutterPluginBase> list = new ArrayList<>();
        list.add(new ProxyMethodPlugin());
        list.add(new NativeMethodPlugin());
        list.add(new EngineMethodPlugin());
        // The network plugin's OkHttp choice is read per engine, once, at attach time.
        boolean isOKHttpEnable = EngineNetworkConfig.getInstance().isOkHttpEnabled(engineName);
        list.add(new NetworkMethodPlugin(isOKHttpEnable));
        list.add(new OpenApiBridgePlugin());
        list.add(new StreamMethodPlugin(streamingEventHandler));
        pluginHandlers.put(engineName, list);

        // These calls must follow pluginHandlers.put, because each handler captures the plugin
        // list present when it is installed; with a null list it neither dispatches nor falls
        // back. Every entry in each map is registered again, so attaching one engine also replaces
        // the handlers of engines attached earlier.
        registerMethodCallHandlers(methodChannels);
        registerMethodCallHandlers(proxyChannels);
        registerMethodCallHandlers(streamChannels);
    }

    public final void registerMethodCallHandlers(final Map<String, MethodChannel> methodChannels) {
        if (methodChannels.isEmpty()) {
            return;
        }

        for (Map.Entry<String, MethodChannel> entry : methodChannels.entrySet()) {
            final String engineName = entry.getKey();
            final MethodChannel channel = entry.getValue();

            final List<FlutterPluginBase> list = pluginHandlers.get(engineName);

            // A null channel entry is skipped and gets no handler.
            if (channel != null) {
                channel.setMethodCallHandler(
                        new MethodChannel.MethodCallHandler() {
                            @Override
                            public void onMethodCall(
                                    @NonNull MethodCallRequest methodCall,
                                    @NonNull MethodChannel.Result result
                            ) {
                                FlutterLog.log("multi engine new method call: " + methodCall.method);
                                // Checked first: an empty method name is answered with error code
                                // 1 and reported as 100 before any plugin sees it.
                                if (TextUtils.isEmpty(methodCall.method)) {
                                    ChannelMonitor.reportError("channel", "100");
                                    FlutterLog.log("multi engine invalid method name");
                                    FlutterPluginBase.replyError(result, 1, null);
                                    return;
                                }

                                // Arguments must be null, a Map or a JSONObject. A List argument,
                                // for example, is answered with error code 2 and reported as 101.
                                if (methodCall.arguments != null &&
                                        !(methodCall.arguments instanceof Map) &&
                                        !(methodCall.arguments instanceof JSONObject)) {
                                    ChannelMonitor.reportError("channel", "101");
                                    FlutterLog.log("multi engine invalid argument type");
                                    FlutterPluginBase.replyError(result, 2, null);
                                    return;
                                }

                                boolean invoked = false;
                                // The fallback below is reached only when the engine has a
                                // non-empty plugin list.
                                if (list != null && !list.isEmpty()) {
                                    // The loop does not stop at a match, so each plugin with a
                                    // non-null listener whose getMethodName equals the call's
                                    // method is called with the same result.
                                    for (FlutterPluginBase plugin : list) {
                                        final MethodCallListener listener = plugin.getMethodCallListener();
                                        if (listener != null &&
                                                TextUtils.equals(methodCall.method,
                                                        plugin.getMethodName())) {
                                            listener.onMethodCall(methodCall, result);
                                            invoked = true;
                                        }
                                    }

                                    // No plugin handled the call, fall back to the default handler
                                    if (!invoked) {
                                        ChannelMonitor.reportError("channel", "102");
                                        new FallbackMethodPlugin().getMethodCallListener().onMethodCall(methodCall,
                                                result);
                                    }
                                }
                            }
                        }
                );
            }
        }
    }

    /**
     * Only the map entries are removed. Afterwards dispatchEventTo for this name finds no channel
     * and reports dispatch error 200. If no engine is attached at all, it returns silently
     * instead.
     */
    public void detachEngine(final String engineName) {
        if (TextUtils.isEmpty(engineName)) {
            return;
        }

        methodChannels.remove(engineName);
        pluginHandlers.remove(engineName);
        proxyChannels.remove(engineName);
        streamChannels.remove(engineName);
    }

    /**
     * Wraps the payload as a map with the keys name and arguments and sends it to Dart as the
     * method native.event. The send runs later on MainHandler3's handler, not on the caller's
     * thread, so this returns before Dart receives anything. A null channel is reported as
     * dispatch error 200.
     */
    public void dispatchEvent(MethodChannel channel, final String name, @Nullable final Object argument) {
        if (channel != null) {
            final Map<String, Object> event = new HashMap<>();
            event.put("name", name);
            event.put("arguments", argument);

            MainHandler3.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    channel.invokeMethod("native.event", event);
                    FlutterLog.logJoined("multi engine dispatch event, name=", name, ", arguments=", argument);
                }
            });
        } else {
            ChannelMonitor.reportError("dispatch", "200");
        }
    }

    /**
     * Sends only to the channels in methodChannels; proxyChannels and streamChannels receive
     * nothing.
     */
    public void dispatchEventToAll(String name, @Nullable Object argument) {
        if (methodChannels.isEmpty()) {
            return;
        }

        for (MethodChannel methodChannel : methodChannels.values()) {
            dispatchEvent(methodChannel, name, argument);
        }
    }

    /**
     * name selects the engine, and event is the name field Dart receives.
     */
    public void dispatchEventTo(String name, String event, @Nullable Object argument) {
        if (TextUtils.isEmpty(name) || methodChannels.isEmpty()) {
            return;
        }

        MethodChannel channel = methodChannels.get(name);
        dispatchEvent(channel, event, argument);
    }

    /**
     * Uses the same envelope as dispatchEvent but sends it as native.method; callback, if given,
     * receives Dart's reply. A null channel is reported under dartCallNative with 200.
     */
    public void invokeDartMethod(MethodChannel channel, final String name, @Nullable final Map argument, @Nullable final MethodChannel.Result callback) {
        if (channel != null) {
            final Map<String, Object> event = new HashMap<>();
            event.put("name", name);
            event.put("arguments", argument);

            MainHandler3.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    channel.invokeMethod("native.method", event, callback);
                    FlutterLog.logJoined("multi engine invoke dart method, name=", name, ", arguments=", argument);
                }
            });
        } else {
            ChannelMonitor.reportError("dartCallNative", "200");
        }
    }

    /**
     * Returns silently for an empty engine name or when no engine is attached; an unknown name
     * reaches invokeDartMethod with a null channel.
     */
    public void invokeDartMethodOn(String name, String method, @Nullable Map argument, @Nullable MethodChannel.Result callback) {
        if (TextUtils.isEmpty(name) || methodChannels.isEmpty()) {
            return;
        }

        MethodChannel channel = methodChannels.get(name);
        invokeDartMethod(channel, method, argument, callback);
    }
}
