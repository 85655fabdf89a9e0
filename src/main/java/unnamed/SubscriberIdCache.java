package unnamed;

import androidx.core.util.Pair;

/**
 * The subscriber id last read from the telephony service, kept for the process: first tells
 * whether one was read (it may be null), second is the value.
 */
public final class SubscriberIdCache {
    private static volatile Pair<Boolean, Object> cache = Pair.create(Boolean.FALSE, null);

    private SubscriberIdCache() {
    }

    public static Pair<Boolean, Object> get() {
        return cache;
    }

    public static void update(String subscriberId) {
        cache = Pair.create(Boolean.TRUE, (Object) subscriberId);
    }
}
