/*
 * Checks that BridgeActionContext hands each answer to the callback given at construction as one
 * BridgeResult, in call order. successWithKeep sets the keep flag, error carries its code without
 * the withCode flag, and callbackWithCode carries its message with withCode set.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class BridgeActionContextTest {

    @Test
    public void anActionsAnswersReachTheBridgeCallbackWithTheirKindAndKeepFlag() {
        List<BridgeResult> results = new ArrayList<>();
        // results::add is the callback, so the list holds the results in the order the calls were
        // made.
        BridgeActionContext context = new BridgeActionContext(results::add);
        JSONObject data = new JSONObject();
        data.put("ok", true);

        context.successWithKeep(data);
        context.error(7, "denied");
        context.callbackWithCode(9, "later");

        assertEquals(3, results.size());
        assertTrue(results.get(0).isKeep());
        assertEquals(Boolean.TRUE, results.get(0).result.get("ok"));
        assertEquals(7, results.get(1).code);
        assertFalse(results.get(1).withCode);
        assertFalse(results.get(1).isKeep());
        assertEquals("later", results.get(2).errorMsg);
        assertTrue(results.get(2).withCode);
    }
}
