/*
 * Exposes the other-organization item list as LiveData of UI state and routes page actions to the
 * repositories. The view model builds its own user-info repository, gets the invite-guide
 * repository from getInstance, and passes both to OtherOrgUseCase. Each emitted list is wrapped in
 * a state whose page-state flag is false. dispatch returns nothing, so updated models can only
 * arrive through the flow.
 */
package com.alibaba.android.user.contact.homepage.other

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.alibaba.android.user.contact.homepage.v4.repository.ContactHomeUserInfoRepository
import com.alibaba.android.user.contact.homepage.v4.repository.TeamInviteGuideRepository
import kotlinx.coroutines.flow.map
import unnamed.ContactHomeUIState
import unnamed.ContactPageAction
import unnamed.Logger2

class OtherOrgViewModel : ViewModel() {

    companion object

    private val userInfoRepository = ContactHomeUserInfoRepository()
    private val teamInviteGuideRepository = TeamInviteGuideRepository.getInstance()

    private val orgUseCase: OtherOrgUseCase = OtherOrgUseCase(userInfoRepository, teamInviteGuideRepository)

    /**
     * asLiveData collects the flow only while the LiveData has active observers.
     */
    val state: LiveData<ContactHomeUIState> = orgUseCase.otherOrgModelsFlow.map {
        ContactHomeUIState(ContactHomeUIState.PageState(false), it)
    }.asLiveData()

    fun dispatch(action: ContactPageAction) {
        Logger2.log("OtherOrgViewModel", "dispatch ContactHomeAction: $action")
        // Every action is logged first, and any action type other than these two is then ignored.
        when (action) {
            is ContactPageAction.OrgSelected -> {
                userInfoRepository.selectOrg(orgId = action.orgId, select = action.isSelected)
            }
            is ContactPageAction.Refresh -> {
                refresh()
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun refresh() {
        // Refresh refetches only the invite guides; the org list is not reloaded here.
        teamInviteGuideRepository.fetchInviteGuides()
    }

}
