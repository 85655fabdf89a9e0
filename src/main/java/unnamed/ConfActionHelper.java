/*
 * Looks up conference action pages by key and answers the callback with the page or with an error
 * code.
 */
package unnamed;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import java.util.LinkedHashMap;
import java.util.Map;

/** The conference action pages already loaded, by key; cleared when the module resets. */
public final class ConfActionHelper {
    /**
     * Both methods lock on the class, so a lookup never sees the map while it is being cleared.
     */
    private static final Map<String, String> LOADED = new LinkedHashMap<>();

    private ConfActionHelper() {
    }

    public static synchronized void load(ConfActionRequest request, Callback<String> callback) {
        String key = request == null ? null : request.key;
        // A null request or null key fails with "400" before the map is read.
        if (key == null) {
            CallbackUtils.onException(callback, "400", "no action key");
            return;
        }
        String page = LOADED.get(key);
        // A key with no page fails with "404", naming the key in the reason.
        if (page == null) {
            CallbackUtils.onException(callback, "404", "no action page for " + key);
            return;
        }
        CallbackUtils.onSuccess(callback, page);
    }

    public static synchronized void clear() {
        LOADED.clear();
    }
}
