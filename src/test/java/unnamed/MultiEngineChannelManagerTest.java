/*
 * Attaches a FlutterEngine to MultiEngineChannelManager under a fixed name and sends method calls
 * on its Dart executor to see where each lands. A proxy call for biz.enterprise.createPayOrder
 * adds an order with the given amount to SmartFinancialServer and is answered with an error of
 * code 4. Other channels and methods get their own refusal texts or notImplemented. An empty
 * method or arguments of the wrong kind get codes 1 and 2. The engine is detached after each test
 * because the manager is a shared singleton.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.lightapp.runtime.server.SmartFinancialServer;
import com.alibaba.lightapp.runtime.idl.SmartFinancialService;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A Flutter engine attached to the channel manager: its pages' calls reach the engine's plugins. */
@RunWith(RobolectricTestRunner.class)
public class MultiEngineChannelManagerTest {
    private static final String ENGINE = "test_engine";

    /**
     * Turns whichever result callback arrives into one string, such as ok:value, code:message or
     * not implemented, so each call can be compared as a list.
     */
    private static class Reply implements MethodChannel.Result {
        final List<String> got = new ArrayList<>();

        @Override
        public void success(Object result) {
            got.add("ok:" + result);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            got.add(errorCode + ":" + errorMessage);
        }

        @Override
        public void notImplemented() {
            got.add("not implemented");
        }
    }

    /**
     * JUnit creates a new instance for each test method, so every test gets its own engine.
     */
    private final FlutterEngine engine = new FlutterEngine();

    @After
    public void detach() {
        MultiEngineChannelManager.getInstance().detachEngine(ENGINE);
    }

    /**
     * Sends the call, then idles the main looper so work posted there runs before the reply is
     * returned.
     */
    private Reply send(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        engine.getDartExecutor().send(channel, new MethodCallRequest(method, arguments), reply);
        ShadowLooper.idleMainLooper();
        return reply;
    }

    @Test
    public void aPagesCallsReachThePluginOfTheirNameAndOthersTheFallback() {
        MultiEngineChannelManager.getInstance().attachEngine(ENGINE, engine);
        SmartFinancialServer server = (SmartFinancialServer) ServiceLocator.get(SmartFinancialService.class);
        // Orders are counted before the call, so the order it adds is found at index before.
        int before = server.getOrders().size();

        Map<String, Object> pay = new HashMap<>();
        pay.put("api", "biz.enterprise.createPayOrder");
        pay.put("params", Collections.singletonMap("amount", "7.20"));
        Reply payReply = send("com.dingtalk.proxy.method", "proxy", pay);
        assertEquals(1, payReply.got.size());
        assertTrue(payReply.got.get(0), payReply.got.get(0).startsWith("4:"));
        assertEquals(before + 1, server.getOrders().size());
        assertTrue(server.getOrders().get(before).contains("7.20"));

        // The refusal text is compared exactly, including the space before the full stop.
        assertEquals(Collections.singletonList("4: not exclusive app ."),
                send("com.dingtalk.proxy.method2", "open_api_bridge", Collections.singletonMap("bundle_id", "b1")).got);
        assertEquals(Collections.singletonList("not implemented"),
                send("com.dingtalk.proxy.method", "native", null).got);
        assertEquals(Collections.singletonList("4:stream not listened."),
                send("com.dingtalk.dutter-stream_method_channel", "stream", Collections.singletonMap("data", "x")).got);
    }

    @Test
    public void aCallWithoutMethodOrWithArgumentsOfAnotherKindIsRefused() {
        MultiEngineChannelManager.getInstance().attachEngine(ENGINE, engine);
        // An empty method gives code 1 with a null message. A String argument gives code 2. An
        // empty map, which has no api entry, gives code 2 with its own message.
        assertEquals(Collections.singletonList("1:null"), send("com.dingtalk.proxy.method", "", null).got);
        assertEquals(Collections.singletonList("2:null"), send("com.dingtalk.proxy.method", "proxy", "text").got);
        assertEquals(Collections.singletonList("2:call with invalid api name."),
                send("com.dingtalk.proxy.method", "proxy", Collections.emptyMap()).got);
    }
}
