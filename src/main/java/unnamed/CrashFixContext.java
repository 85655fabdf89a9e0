package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * What the start-up crash fixes know about this build: {@link #a()} tells whether it is a
 * vendor's own build (legal links and updates then go through the vendor), which this build is
 * not; {@link #getParams()} the build facts the fixes check.
 */
public final class CrashFixContext {
    private CrashFixContext() {
    }

    public static boolean a() {
        return false;
    }

    public static Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("manufacturer", String.valueOf(android.os.Build.MANUFACTURER));
        params.put("sdk", String.valueOf(android.os.Build.VERSION.SDK_INT));
        return params;
    }
}
