/*
 * Stand-in for the Play services collection helper (com.google.android.gms.common.util), which
 * no registry serves here: whether a collection is null or empty.
 */
package com.google.android.gms.common.util;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
