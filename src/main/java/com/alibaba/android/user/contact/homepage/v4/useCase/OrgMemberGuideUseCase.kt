/*
 * Keeps one nullable StateFlow of org-member guide data and fills it from two sources: pushes from
 * OrgMemberGuideDataService, adapted into a callback flow, and a fetch run each time the
 * repository's user org info emits. Until init runs, state stays null. Both collectors run inside
 * the supplied scope and stop when it is cancelled. Each source assigns mutableState directly, so
 * the latest write wins.
 */
package com.alibaba.android.user.contact.homepage.v4.useCase

import com.alibaba.android.dingtalk.userbase.config.ContactPageConfig
import com.alibaba.android.user.contact.homepage.v4.repository.ContactHomeUserInfoRepository
import com.alibaba.android.user.idl.models.OrgMemAddRmdGuideResponseModel
import com.alibaba.android.user.idl.models.TeamInviteGuideModel
import com.alibaba.android.user.service.OrgMemberGuideDataService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import unnamed.Logger
import unnamed.OrgMemberGuideData

class OrgMemberGuideUseCase(
    private val pageConfig: ContactPageConfig,
    private val scope: CoroutineScope,
    private val userInfoRepository: ContactHomeUserInfoRepository
) {
    companion object {
        private const val TAG = "OrgMemberGuideUseCase"
    }

    // 内部可变 StateFlow
    private val mutableState = MutableStateFlow<OrgMemberGuideData?>(null)
    // 对外暴露仅有不可变 StateFlow
    val state: StateFlow<OrgMemberGuideData?> = mutableState.asStateFlow()
    /**
     * 将回调适配为 Flow 的 Flow<OrgMemberGuideData>
     */
    private val serviceFlow: Flow<OrgMemberGuideData> = callbackFlow {
        // The flow is cold, so a listener is added only while it is collected, and each collection
        // adds its own listener.
        Logger.log(TAG, "serviceListenerFlow is now active, add listener.")
        
        val listener = object : OrgMemberGuideDataService.OnDataChangeListener {
            override fun onOrgRmdDataChange(
                ad: OrgMemAddRmdGuideResponseModel?,
                teamInvite: TeamInviteGuideModel?
            ) {
                // The trySend result is ignored, so a value the channel cannot take is dropped
                // rather than blocking the service callback.
                val newData = OrgMemberGuideData(ad, teamInvite)
                // 使用 trySend 在非挂起的回调中发射数据
                trySend(newData)
            }
        }

        OrgMemberGuideDataService.instance.addListener(listener)

        // awaitClose suspends the producer until the collector is cancelled, then removes the
        // listener so the service no longer holds a reference to it.
        awaitClose {
            Logger.log(TAG, "serviceListenerFlow is now closing, remove listener.")
            OrgMemberGuideDataService.instance.removeListener(listener)
        }
    }

    /**
     * 初始化并启动数据监听和获取
     */
    fun init() {
        Logger.log(TAG, "init")
        
        scope.launch {
            // --- Logic A: 监听 Service 主动推送的数据 ---
            // 将 serviceListenerFlow 收集进 StateFlow
            launch {
                // This collect never completes on its own, so it runs in a separate launch;
                // otherwise Logic B would never start.
                serviceFlow.collect { data ->
                    Logger.log(TAG, "data from serviceListenerFlow. rmdData is null=${data.rmdData == null}, teamData is null=${data.teamData == null}")
                    mutableState.value = data
                }
            }
            
            // --- Logic B: 监听用户组织信息，主动拉取数据 ---
            // 有组织成员信息时拉取引导数据，否则清空
            launch {
                userInfoRepository.userOrgInfoFlow.collect { orgUserWrapper ->
                    if (orgUserWrapper?.orgEmployee != null) {
                        val orgId = orgUserWrapper.orgId
                        Logger.log(TAG, "Fetch guide data for orgId: $orgId")
                        val service = OrgMemberGuideDataService.instance
                        service.fetchRmdGuideData(orgId)
                        service.fetchTeamInviteGuideData(orgId, -1L)
                        // The getters are read right after the fetch calls, and whatever they
                        // return then is published. Later pushes through Logic A replace it.
                        val ad = service.getRmdGuideData(orgId)
                        val teamInvite = service.getTeamInviteGuideData(orgId)
                        mutableState.value = OrgMemberGuideData(ad, teamInvite)
                    } else {
                        mutableState.value = null
                    }
                }
            }
        }
    }

}
