package com.alibaba.android.user.service

import com.alibaba.android.user.idl.models.OrgMemAddRmdGuideResponseModel
import com.alibaba.android.user.idl.models.TeamInviteGuideModel
import com.alibaba.android.user.idl.services.UserTeamInviteIService
import com.laiwang.idl.client.RequestHandler
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.ServiceLocator

/**
 * The guides that help an organisation's manager grow it, per organisation: the people the server
 * suggests adding (pushed through the sync stream) and the invitations nobody has answered
 * (fetched from the invitation service). Listeners hear of each change.
 */
class OrgMemberGuideDataService private constructor() {

    interface OnDataChangeListener {
        fun onOrgRmdDataChange(ad: OrgMemAddRmdGuideResponseModel?, teamInvite: TeamInviteGuideModel?)
    }

    private val rmdData = ConcurrentHashMap<Long, OrgMemAddRmdGuideResponseModel>()
    private val teamInviteData = ConcurrentHashMap<Long, TeamInviteGuideModel>()
    private val listeners = CopyOnWriteArrayList<OnDataChangeListener>()

    fun addListener(listener: OnDataChangeListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: OnDataChangeListener) {
        listeners.remove(listener)
    }

    fun getRmdGuideData(orgId: Long): OrgMemAddRmdGuideResponseModel? = rmdData[orgId]

    fun getTeamInviteGuideData(orgId: Long): TeamInviteGuideModel? = teamInviteData[orgId]

    /** The suggestions arrive through the sync stream; this tells the listeners what is held now. */
    fun fetchRmdGuideData(orgId: Long) {
        notifyChanged(orgId)
    }

    /** Fetches the organisation's unanswered invitations; deptId -1 means the whole organisation. */
    fun fetchTeamInviteGuideData(orgId: Long, deptId: Long) {
        val service = ServiceLocator.get(UserTeamInviteIService::class.java) ?: return
        service.batchGetUnProcessorTeamInviteGuideModel(listOf(orgId), object : RequestHandler<List<TeamInviteGuideModel>> {
            override fun onLoadSuccess(result: List<TeamInviteGuideModel>?) {
                val guide = result?.firstOrNull { it.orgId == orgId && (deptId < 0 || it.deptId == deptId) }
                if (guide == null) teamInviteData.remove(orgId) else teamInviteData[orgId] = guide
                notifyChanged(orgId)
            }

            override fun onException(code: String?, reason: String?, error: Throwable?) {
            }
        })
    }

    private fun notifyChanged(orgId: Long) {
        val ad = rmdData[orgId]
        val invite = teamInviteData[orgId]
        for (listener in listeners) listener.onOrgRmdDataChange(ad, invite)
    }

    companion object {
        @JvmStatic
        val instance: OrgMemberGuideDataService by lazy { OrgMemberGuideDataService() }

        /** Whether the suggestions may be shown for the organisation: the server said so last. */
        @JvmStatic
        fun shouldShowGuide(orgId: Long): Boolean = instance.rmdData[orgId]?.rmdCondition == true

        /** Takes the suggestions pushed through the sync stream. */
        @JvmStatic
        fun updateGuideData(data: List<OrgMemAddRmdGuideResponseModel>?) {
            if (data == null) return
            for (model in data) {
                instance.rmdData[model.orgId] = model
                instance.notifyChanged(model.orgId)
            }
        }
    }
}
