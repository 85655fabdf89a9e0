package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The holiday arrangements last loaded, by day. */
public final class HolidayArrangementCache {
    private static final HolidayArrangementCache INSTANCE = new HolidayArrangementCache();
    private final Map<String, HolidayArrangement> arrangements = new HashMap<>();

    private HolidayArrangementCache() {
    }

    public static HolidayArrangementCache getInstance() {
        return INSTANCE;
    }

    /** Keeps {@code map} in place of what was kept; null keeps nothing. */
    public synchronized void put(Map<String, HolidayArrangement> map) {
        arrangements.clear();
        if (map != null) {
            arrangements.putAll(map);
        }
    }
}
