package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Values that one login page leaves for the next (the account typed in), by key. */
public final class ShareDataSource {
    private static final Map<String, Object> DATA = new HashMap<>();

    private ShareDataSource() {
    }

    public static synchronized Object get(String key) {
        return DATA.get(key);
    }
}
