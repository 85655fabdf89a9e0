/*
 * Treats null and empty collections or maps the same, so callers need only one check.
 */
package com.alibaba.alimei.restfulapi.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Checks on collections that may be null.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        // The null check comes first, so a null argument never throws.
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
