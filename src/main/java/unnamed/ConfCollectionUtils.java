package unnamed;

import java.util.Collection;
import java.util.List;

/**
 * Collection helpers of the conference code; null counts as empty.
 */
public final class ConfCollectionUtils {
    private ConfCollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static int size(Collection<?> c) {
        return c == null ? 0 : c.size();
    }

    public static <T> T first(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /**
     * Removes from the list every element the filter accepts; a null list is left alone.
     */
    public static <T> void removeAll(List<T> list, kotlin.jvm.functions.Function1<? super T, Boolean> filter) {
        if (list == null || filter == null) {
            return;
        }
        list.removeIf(item -> Boolean.TRUE.equals(filter.invoke(item)));
    }
}
