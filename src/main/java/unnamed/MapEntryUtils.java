package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/** Map helpers of the conference pages. */
public final class MapEntryUtils {
    private MapEntryUtils() {
    }

    /** The entries of the map in its order, each turned into a run of values, joined into one list. */
    public static <K, V, R> List<R> flatMapEntries(Map<K, V> map, Function1<Map.Entry<K, V>, Iterable<R>> transform) {
        List<R> result = new ArrayList<>();
        for (Map.Entry<K, V> entry : map.entrySet()) {
            for (R value : transform.invoke(entry)) {
                result.add(value);
            }
        }
        return result;
    }
}
