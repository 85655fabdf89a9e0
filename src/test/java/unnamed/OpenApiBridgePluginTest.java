/*
 * Tests OpenApiBridgePlugin from the Flutter side: one call through its method-call listener, and
 * direct calls to handleApiResponse. Each reply is captured by Reply, which turns every
 * MethodChannel.Result outcome into one list entry in call order. This lets a single list
 * comparison check both what was answered and in which order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.dingtalk.extension.api.ApiResponse;

import io.flutter.plugin.common.MethodChannel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OpenApiBridgePluginTest {

    /**
     * Errors are flattened to "code:message". For example, code "4" with message "denied" becomes
     * "4:denied".
     */
    private static class Reply implements MethodChannel.Result {
        final List<Object> got = new ArrayList<>();

        @Override
        public void success(Object result) {
            got.add(result);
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

    @Test
    public void aFlutterBundlesOpenApiCallIsRefusedOutsideAnExclusiveApp() {
        OpenApiBridgePlugin plugin = new OpenApiBridgePlugin();
        Reply reply = new Reply();
        // The call uses the plugin's own method name with one bundle_id argument. No exclusive app
        // is set up, so the listener answers with error "4" and a message that starts with a
        // space.
        plugin.getMethodCallListener().onMethodCall(new MethodCallRequest(plugin.getMethodName(),
                Collections.singletonMap("bundle_id", "b1")), reply);
        assertEquals(Collections.singletonList("4: not exclusive app ."), reply.got);
    }

    @Test
    public void anApisMapAnswerIsSpreadIntoTheReplyAndAFailureIsError4() throws Exception {
        OpenApiBridgePlugin plugin = new OpenApiBridgePlugin();
        Reply reply = new Reply();
        // A successful response's map reaches success() as a JSONObject. A failed response's
        // reason becomes the error message under code 4.
        plugin.handleApiResponse(reply, new ApiResponse(true, Collections.singletonMap("count", 3), null));
        plugin.handleApiResponse(reply, new ApiResponse(false, null, "denied"));
        assertEquals(3, ((JSONObject) reply.got.get(0)).getInt("count"));
        assertEquals("4:denied", reply.got.get(1));
    }
}
