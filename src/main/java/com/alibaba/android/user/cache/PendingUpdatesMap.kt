/*
 * Keeps pending UID entries in access order and, once a put pushes the count above 1000, drops and
 * logs the least recently accessed UID, so at most 1000 stay.
 */
package com.alibaba.android.user.cache

import unnamed.Logger

/**
 * LRU Map implementation for pending updates.
 */
class PendingUpdatesMap : LinkedHashMap<Long, MutableSet<String>>(1000, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Long, MutableSet<String>>?): Boolean {
        val shouldRemove = size > 1000
        if (shouldRemove) {
            Logger.log("UserProfileUpdater", "Pending updates limit (1000) reached. Evicting oldest UID: ${eldest?.key}")
        }
        return shouldRemove
    }
}
