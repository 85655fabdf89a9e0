package com.alibaba.android.dingtalkim.base.util;

import java.util.Collection;
import java.util.List;

/**
 * List checks that take null as empty, and finding the first element that matches: those of
 * {@link unnamed.ListUtils}, under this package's name.
 */
public final class ListUtils {

    /** Whether an element matches. */
    public interface Predicate<T> extends unnamed.ListUtils.Predicate<T> {
    }

    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return unnamed.ListUtils.isEmpty(collection);
    }

    /** The first element that matches, or null. */
    public static <T> T find(List<T> list, Predicate<? super T> predicate) {
        return unnamed.ListUtils.find(list, predicate);
    }
}
