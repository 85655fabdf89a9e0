/*
 * Works out which organization the contact home page shows and builds that page's user and
 * organization info from it. Three inputs are combined: the current org id from
 * CurrentUserRepository, an org picked on this page only, and the org employee list. The result is
 * one org id, which is combined again with the profile wrapper to produce a UserOrgInfo, or null.
 * selectOrg writes the page-local choice.
 */
package com.alibaba.android.user.contact.homepage.v4.repository

import com.alibaba.android.user.utils.combineFlows3
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.LogUtil
import unnamed.UserOrgInfo

class ContactHomeUserInfoRepository {
    companion object {
        private const val TAG = "ContactHomeUserInfoRepository"
        private const val ORG_ID_INVALID = 0L
    }
    /**
     * Shared singleton; its flows feed both combinations below.
     */
    private val currentUserRepository = CurrentUserRepository.instance
    private val orgIdState: MutableStateFlow<Long?> = MutableStateFlow(null)
    private val orgIdFlow = combineFlows3(
        currentUserRepository.currentOrgIdFlow,
        orgIdState,
        currentUserRepository.orgEmployeesFlow,
    ) { validOrgId, selectedOrgId, orgList ->
        if (orgList.isEmpty()) return@combineFlows3 ORG_ID_INVALID
        // A page-local pick overrides the current org id, e.g. selected null and current 5 gives
        // 5.
        val oid = selectedOrgId ?: validOrgId
        // An id not in the list, such as 7 with orgs [3, 5], falls back to the first org, 3.
        if (orgList.none { orgObject -> orgObject.orgId == oid }) {
            LogUtil.log(TAG, "oid: $oid is invalid, will use first org's oid: ${orgList.first().orgId}")
            return@combineFlows3 orgList.first().orgId
        }
        oid
    }

    val userOrgInfoFlow = combineFlows3(
        currentUserRepository.profileWrapperFlow,
        currentUserRepository.orgEmployeesFlow,
        orgIdFlow
    ) { profileWrapper, orgList, orgId ->
        LogUtil.log(TAG, "Combining for page local userOrgInfoFlow: orgId=$orgId, orgList.size=${orgList.size}, profileWrapperVersion=${profileWrapper?.version}")
        // Null while the profile is missing or the org list was empty, which made orgIdFlow yield
        // ORG_ID_INVALID.
        if (profileWrapper != null && orgId != ORG_ID_INVALID) {
            UserOrgInfo(profileWrapper, orgList, orgId)
        } else null
    }

    /**
     * 用于选中组织，选中状态仅在本仓库内有效；取消选中时清除选中状态并与CurrentUserRepository同步orgId
     */
    fun selectOrg(orgId: Long, select: Boolean) {
        if (select) {
            orgIdState.value = orgId
        } else {
            // Clearing the pick and writing orgId to the shared repository makes the shared
            // current id the source again.
            orgIdState.value = null
            CurrentUserRepository.instance.updateCurrentOrgId(orgId)
        }
    }


}
