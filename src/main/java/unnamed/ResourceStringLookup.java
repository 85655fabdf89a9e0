/*
 * Maps keys to string resource ids in a static ArrayMap and resolves them through the application
 * context, falling back to a default supplied by the caller.
 */
package unnamed;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ResourceStringLookup {
    private static transient IpChange $ipChange;
    public static ArrayMap<String, Integer> stringResIds = new ArrayMap<>();

    static {
        stringResIds.put("", Integer.valueOf(StringRes3.app_name));
    }

    // Returns the mapped string resource for the key, or the fallback if none or empty
    public static String getStringOrDefault(String key, String defaultValue) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1813919492")) {
            return (String) change.ipc$dispatch("1813919492", new Object[]{key, defaultValue});
        }
        String value = null;
        // A key with no entry, a lookup that throws (its stack trace is printed) and a resolved
        // empty string all lead to defaultValue.
        if (stringResIds.get(key) != null) {
            try {
                value = AppContext.getInstance().getContext().getString(stringResIds.get(key).intValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
}
