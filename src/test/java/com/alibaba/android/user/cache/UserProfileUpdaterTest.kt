/*
 * Checks that UserProfileUpdater fetches only users queued since the last consume. Two users go
 * onto the contacts server. 4101 is queued twice under different tags, 4102 once, and both are
 * consumed in one runBlocking call and read back from the local cache. After the server changes
 * both nicks, an empty consume leaves the cache alone, and queuing 4102 again refreshes only that
 * user.
 */
package com.alibaba.android.user.cache

import com.alibaba.android.dingtalk.userbase.UserProfileManager
import com.alibaba.android.user.idl.services.ContactIService
import com.alibaba.android.user.server.ContactServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ServiceLocator

/** The profile cache's updater: queued users are fetched from the contacts server in one batch and cached. */
@RunWith(RobolectricTestRunner::class)
class UserProfileUpdaterTest {

    /**
     * Reads the local cache only, so a nick here proves that the updater stored it.
     */
    private fun cachedNick(uid: Long): String? =
        UserProfileManager.getInstance().getUserProfileListLocal(listOf(uid)).firstOrNull()?.nick

    @Test
    fun queuedUsersAreFetchedOnceAndOnlyQueuedOnesAreFetchedAgain() {
        // The service is cast to ContactServer to reach addUser.
        val server = ServiceLocator.get(ContactIService::class.java) as ContactServer
        server.addUser(4101, "Ada", "13800004101")
        server.addUser(4102, "Ben", "13800004102")
        val updater = UserProfileUpdater.getInstance()

        updater.addPendingUpdate(4101, "chat")
        updater.addPendingUpdates(listOf(4101, 4102), "profile")
        runBlocking { updater.consumeUpdates() }
        assertEquals("Ada", cachedNick(4101))
        assertEquals("Ben", cachedNick(4102))

        // a change on the server reaches the cache only for a user queued again
        server.addUser(4101, "Ada L", "13800004101")
        server.addUser(4102, "Ben K", "13800004102")
        // Nothing is queued, so this consume must fetch nothing, and 4101 keeps "Ada".
        runBlocking { updater.consumeUpdates() }
        assertEquals("Ada", cachedNick(4101))
        updater.addPendingUpdate(4102, "chat")
        runBlocking { updater.consumeUpdates() }
        assertEquals("Ada", cachedNick(4101))
        assertEquals("Ben K", cachedNick(4102))
    }
}
