/*
 * Holds the team invite guides of the current user's orgs in a state flow keyed by org id. A fetch
 * reads the user's org list and keeps the orgs the user may manage. It splits their unique ids
 * into batches of ten, runs one RPC per batch concurrently, then merges the guides that came back
 * into the map, while failed batches are only logged. Starting a fetch cancels one still running,
 * and updateGuides merges guides supplied from outside the same way.
 */
package com.alibaba.android.user.contact.homepage.v4.repository

import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject
import com.alibaba.android.user.idl.models.TeamInviteGuideModel
import com.alibaba.android.user.idl.services.UserTeamInviteIService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.DispatcherProvider
import unnamed.ServiceLocator
import unnamed.Logger2
import unnamed.ApiResult

class TeamInviteGuideRepository {
    /**
     * The supervisor job keeps one failed child coroutine from cancelling the scope and the other
     * children.
     */
    private val scope = CoroutineScope(SupervisorJob() + DispatcherProvider.secondaryDispatcher)
    /**
     * The last launched fetch, kept so that the next call can cancel it.
     */
    private var fetchJob: Job? = null
    private val currentUser = CurrentUserRepository.instance

    private val guidesFlow = MutableStateFlow<Map<Long, TeamInviteGuideModel>>(emptyMap())
    val guides: StateFlow<Map<Long, TeamInviteGuideModel>> = guidesFlow.asStateFlow()

    fun fetchInviteGuides() {
        val existing = fetchJob
        if (existing?.isActive == true) {
            Logger2.log(TAG, "fetchInviteGuides: cancel previous fetch job")
            existing.cancel()
        }
        fetchJob = scope.launch {
            val orgList: List<OrgEmployeeExtensionObject> = currentUser.orgEmployeesFlow.value
            // Orgs without manage permission are dropped, and an org id that repeats is fetched
            // once.
            val idsToFetch = orgList
                .filter { isManageable(it) }
                .map { it.orgId }
                .distinct()
            Logger2.log(TAG, "fetchInviteGuides: orgListSize =  ${orgList.size}, idsToFetch Size = ${idsToFetch.size}")
            // With no manageable org the map is cleared, whereas a successful fetch only adds or
            // replaces entries.
            if (idsToFetch.isEmpty()) {
                guidesFlow.value = emptyMap()
                return@launch
            }

            val fetchedGuides = fetchGuidesInBatches(idsToFetch)
            val fetchedMap = fetchedGuides.associateBy { it.orgId }
            // Returned guides replace those with the same org id; orgs that returned nothing keep
            // their old entry.
            guidesFlow.update { it + fetchedMap }
            Logger2.log(TAG, "fetchInviteGuides: fetched And update, fetchedGuides size = ${fetchedGuides.size}, total guides size now =  ${guidesFlow.value.size}")
        }
    }

    /**
     * Merges the given guides into the current ones, keyed by org id.
     */
    fun updateGuides(list: List<TeamInviteGuideModel>?) {
        val list1 = list?.toList()
        // Null or empty input leaves the map unchanged.
        if (list1.isNullOrEmpty()) return
        val updateMap = list1.associateBy { it.orgId }
        guidesFlow.update { it + updateMap }
    }

    private suspend fun fetchGuidesInBatches(orgIds: List<Long>): List<TeamInviteGuideModel> {
        if (orgIds.isEmpty()) {
            return emptyList()
        }

        // For example, 23 ids give chunks of 10, 10 and 3, fetched as three concurrent calls.
        val batches = orgIds.chunked(BATCH_SIZE)
        val results = batches
            .map { chunk ->
                scope.async {
                    fetchGuidesBatch(chunk)
                }
            }
            .awaitAll()
        // Results stay in batch order, and a failed batch adds nothing.
        return results.map { result ->
            if (result.isSuccess) {
                result.data.orEmpty()
            } else {
                Logger2.log(TAG, "fetchGuidesInBatches: a batch fetch failed, code=${result.code}, reason=${result.message}.")
                emptyList()
            }
        }.flatten()
    }

    private suspend fun fetchGuidesBatch(orgIds: List<Long>): ApiResult<List<TeamInviteGuideModel>> {
        //一次 RPC 最多一次10个组织。
        return suspendCancellableCoroutine { continuation ->
            Logger2.log(TAG, "fetchData: batch size ${orgIds.size}")
            ServiceLocator.getService(UserTeamInviteIService::class.java).batchGetUnProcessorTeamInviteGuideModel(orgIds, InviteGuidesCallback(continuation))
        }
    }

    private fun isManageable(employee: OrgEmployeeExtensionObject): Boolean {
        // An org with no detail counts as not manageable.
        val detail = employee.orgDetail ?: return false
        return detail.managePermission
    }

    companion object {
        private const val TAG = "TeamInviteGuideRepository"

        private const val BATCH_SIZE = 10

        /**
         * Created on the first getInstance call; lazy's default mode synchronizes creation across
         * threads.
         */
        private val instanceLazy = lazy { TeamInviteGuideRepository() }

        fun getInstance(): TeamInviteGuideRepository = instanceLazy.value
    }
}
