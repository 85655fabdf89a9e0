/*
 * Checks how the plugin context hands a page's JS-API answer to the plugin's callback. Page is a
 * stub that counts calls and passes back a set answer at once. call sends one request and collects
 * whatever reaches onSuccess, or onException formatted as code:reason. With the result-content
 * switch off, the whole answer object is passed on; with it on, only its content is. A failed
 * answer becomes an exception, and a disposed context answers without reaching the page. The
 * switch is turned off after each test so the next test starts with it off.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.dingtalk.runtimebase.Callback;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@RunWith(RobolectricTestRunner.class)
public class CopilotPluginContextTest {

    /** A page that answers each JS-API call with the result it is given. */
    private static final class Page implements ContextProxy {
        JSONObject answer;
        int calls;

        @Override
        public void invokeJSAPI(String apiName, JSONObject jsonData, Function1<? super JSONObject, Unit> onResult) {
            calls++;
            onResult.invoke(answer);
        }

        @Override
        public void execJs(String jsCode, Callback<Object> callback) {
        }

        @Override
        public void callApi(String api, JSONArray args, JSONObject options, Callback<Object> callback) {
        }
    }

    /**
     * Reading the list right after the call works because Page answers inside invokeJSAPI, so the
     * result has already been added when the list is returned.
     */
    private static List<Object> call(CopilotPluginContext context) {
        final List<Object> got = new ArrayList<>();
        context.callJSAPI("biz.util.open", new JSONObject(), new Callback<Object>() {
            @Override
            public void onSuccess(Object result) {
                got.add(result);
            }

            @Override
            public void onException(String code, String reason) {
                got.add(code + ":" + reason);
            }
        });
        return got;
    }

    @After
    public void toggleOff() {
        GaeaConfigInterface.getInstance().setBooleanConfig("lightapp", "copilot_plugin_result_content", false, null);
    }

    @Test
    public void aJsApiResultReachesThePluginAsItsWholeObjectOrItsContent() {
        Page page = new Page();
        CopilotPluginContext context = new CopilotPluginContext(page, "assistant");
        page.answer = JsonUtils.parseObject("{\"success\":true,\"content\":\"done\"}");
        // With the switch off, a successful answer reaches onSuccess as the very same object, and
        // a failed one turns its errorCode and errorMessage into the code and reason.
        assertSame(page.answer, call(context).get(0));
        page.answer = JsonUtils.parseObject("{\"success\":false,\"errorCode\":\"7\",\"errorMessage\":\"denied\"}");
        assertEquals("7:denied", call(context).get(0));

        GaeaConfigInterface.getInstance().setBooleanConfig("lightapp", "copilot_plugin_result_content", true, null);
        page.answer = JsonUtils.parseObject("{\"success\":true,\"content\":\"done\"}");
        assertEquals("done", call(context).get(0));
        // With the switch on, a failed answer's content is itself a JSON string: its errorCode 9
        // becomes the code, and with no message given the reason is unknown.
        page.answer = JsonUtils.parseObject("{\"success\":false,\"content\":\"{\\\"errorCode\\\":\\\"9\\\"}\"}");
        assertEquals("9:unknown", call(context).get(0));
    }

    @Test
    public void aDisposedContextAnswersMinusOneWithoutCallingThePage() {
        Page page = new Page();
        CopilotPluginContext context = new CopilotPluginContext(page, "assistant");
        context.dispose();
        // A disposed context answers -1 with a fixed reason, and page.calls staying 0 shows that
        // the page was never asked.
        assertEquals("-1:plugin context has been disposed", call(context).get(0));
        assertEquals(0, page.calls);
    }
}
