package unnamed;

import java.util.Collections;
import java.util.Map;

import kotlin.Pair;

public final class CollectionsUtils {
    private CollectionsUtils() {
    }

    /** A map holding just the pair's key and value. */
    public static <K, V> Map<K, V> singletonMap(Pair<K, V> pair) {
        return Collections.singletonMap(pair.getFirst(), pair.getSecond());
    }
}
