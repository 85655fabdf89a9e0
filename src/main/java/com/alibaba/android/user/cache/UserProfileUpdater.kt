/*
 * Gathers UIDs whose profiles need refreshing, each with the set of scenes that asked for it, and
 * refreshes them in one batched RPC. Callers queue UIDs through addPendingUpdate or
 * addPendingUpdates and then call triggerConsumption. Each trigger cancels the job still waiting
 * and schedules a new one 500 ms later. consumeUpdates snapshots and clears the map under its
 * lock, reports scene counts, fetches outside that lock and writes the results into the profile
 * cache.
 */
package com.alibaba.android.user.cache

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.user.internal.IMContextEngine
import com.alibaba.doraemon.usability.ZeroUsability
import java.util.Collections
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.ApiResult
import unnamed.ContactFeatureFlags
import unnamed.DispatcherProvider
import unnamed.Logger
import unnamed.UserProfileRpc

class UserProfileUpdater private constructor() {

    // Coroutines
    private val scope = CoroutineScope(SupervisorJob() + DispatcherProvider.getPrimaryDispatcher())
    /**
     * Lets only one consumeUpdates run at a time, so two batches are never fetched and written
     * into the cache together.
     */
    private val mutex = Mutex()

    // Use concurrency-safe map and custom implementation for LRU cache
    private val pendingUpdates: MutableMap<Long, MutableSet<String>> =
        Collections.synchronizedMap(PendingUpdatesMap())

    /**
     * Volatile so a trigger on any thread sees the latest job to cancel.
     */
    @Volatile
    private var consumptionJob: Job? = null

    /**
     * Coroutine-based single consumer for pending updates.
     */
    suspend fun consumeUpdates() {
        mutex.withLock {
            val uidsToProcess: List<Long>
            // Reading and clearing the map under the same lock that addPendingUpdates takes means
            // a UID added concurrently lands in this batch or the next one.
            synchronized(pendingUpdates) {
                // This return leaves both inline blocks, and withLock still releases the mutex, so
                // an empty map reports and fetches nothing.
                if (pendingUpdates.isEmpty()) return

                uidsToProcess = pendingUpdates.keys.toList()
                // Collect the scenes of all pending UIDs
                val allScenes = pendingUpdates.values.flatten()

                // Report how often each scene was requested
                val sceneCounts = allScenes.groupingBy { it }.eachCount()

                // Each scene's count is reported in its string form
                ZeroUsability.reportCount(
                    "General",
                    "user_profile_updater_request_scene",
                    sceneCounts.mapValues { it.value.toString() },
                    null
                )

                pendingUpdates.clear()
            }

            // Runs outside the map lock so adders are not blocked during the RPC. Every batch is
            // sent with the same scene string, whatever scenes were queued.
            val result = fetchProfiles(uidsToProcess, "syncOtherClient")
            if (result.isSuccess) {
                Logger.log(
                    "UserProfileUpdater",
                    "successfully fetched ${result.data?.size} user profiles. Updating cache..."
                )

                if (ContactFeatureFlags.isTimeZoneOptInChatSceneEnabled()) {
                    IMContextEngine.getInstance().getUserProfileCache().updateProfiles(true, result.data)
                } else {
                    IMContextEngine.getInstance().getUserProfileCache().putProfiles(result.data)
                }

            } else {
                // The UIDs were already cleared above, so a failed batch is only fetched again if
                // its UIDs are added again.
                Logger.log(
                    "UserProfileUpdater",
                    "Failed to fetch user profiles. code: ${result.code}, message: ${result.message}"
                )
            }
        }
    }

    /**
     * Queues the given UIDs for a profile update under the given scene.
     */
    fun addPendingUpdates(uids: List<Long>, scene: String) {
        if (uids.isEmpty()) return
        synchronized(pendingUpdates) {
            // getOrPut on the access-ordered map also marks an existing UID as recently used. A
            // repeated scene for the same UID collapses in the set.
            uids.forEach { uid ->
                pendingUpdates.getOrPut(uid) { LinkedHashSet() }.add(scene)
            }
        }
    }

    /**
     * Coroutine API to fetch user profiles from RPC.
     */
    suspend fun fetchProfiles(uids: List<Long>, scene: String): ApiResult<List<UserProfileObject>> =
        suspendCancellableCoroutine { continuation ->
            UserProfileRpc.fetchUserProfiles(uids, uids.size, scene, FetchCallback(continuation))
        }

    /**
     * Triggers a consumption after a 500ms delay.
     */
    fun triggerConsumption(scene: String) {
        Logger.log("UserProfileUpdater", "Consumption triggered, scene: $scene")

        // Cancel previous job if any
        consumptionJob?.cancel()

        consumptionJob = scope.launch {
            delay(500)
            // NonCancellable keeps a later trigger from interrupting a consume already past its
            // delay. For example, triggers at 0 ms and 300 ms cancel the first job during its
            // delay, so one consume runs at about 800 ms.
            withContext(NonCancellable) { consumeUpdates() }
        }
    }

    /**
     * Adds a single UID to be updated. Thread-safe.
     */
    fun addPendingUpdate(uid: Long, scene: String) {
        addPendingUpdates(listOf(uid), scene)
    }

    /**
     * Turns the listener callbacks into a resumed continuation, and both outcomes come back as an
     * ApiResult, so callers check isSuccess.
     */
    private class FetchCallback(private val continuation: CancellableContinuation<ApiResult<List<UserProfileObject>>>) :
        ApiEventListener<List<UserProfileObject>> {
        override fun onDataReceived(list: List<UserProfileObject>?) {
            // A null list resumes as an empty success.
            continuation.resume(ApiResult.success(list ?: emptyList()))
        }

        override fun onException(code: String?, message: String?) {
            continuation.resume(ApiResult.failure(code, message))
        }

        override fun onProgress(data: Any?, progress: Int) {
            TODO("Not yet implemented")
        }
    }

    companion object {
        /**
         * The synchronized lazy delegate creates one instance on the first getInstance call.
         */
        private val sharedInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UserProfileUpdater() }
        @JvmStatic
        fun getInstance(): UserProfileUpdater = sharedInstance
    }
}
