/*
 * Merges four flows into one page state and exposes it as LiveData: the selected user and org
 * info, the individual cards, the page loading state, and the org member guide data. Each combined
 * emission runs combineUIState, which asks the use cases for their view model lists. It then lays
 * those lists out with dividers, in an order chosen by whether the user has an org employee
 * record. dispatch sends refresh actions to the former-org and guide use cases, and sends org
 * selection to the user info repository that feeds the first flow.
 */
package com.alibaba.android.user.contact.homepage.v4

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.alibaba.android.dingtalk.userbase.config.ContactPageConfig
import com.alibaba.android.user.contact.homepage.v3.model.BaseHomeViewModel
import com.alibaba.android.user.contact.homepage.v3.model.DividerModel
import com.alibaba.android.user.contact.homepage.v3.presenter.OrgCreateGuideManager
import com.alibaba.android.user.contact.homepage.v4.repository.ContactHomeAdsRepository
import com.alibaba.android.user.contact.homepage.v4.repository.ContactHomeUserInfoRepository
import com.alibaba.android.user.contact.homepage.v4.useCase.FormerOrgUseCase
import com.alibaba.android.user.contact.homepage.v4.useCase.OrgMemberGuideUseCase
import com.alibaba.android.user.utils.combineFlows2
import com.alibaba.android.user.utils.combineFlows4
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import unnamed.FooterUseCase
import unnamed.GroupEntryUseCase
import unnamed.HomeViewModelFactory
import unnamed.IndividualCards
import unnamed.ContactHomeUIState
import unnamed.ContactHomeUIState.PageState
import unnamed.ContactPageAction
import unnamed.DefaultContactPageConfig
import unnamed.Logger2
import unnamed.OrgEntryUseCase
import unnamed.OrgListUseCase
import unnamed.OrgMemberGuideData
import unnamed.UserOrgInfo

/**
 * 状态管理
 */
class ContactHomeViewModel : ViewModel() {
    // 使用 UserInfoRepository 提供 UserInfo Flow
    private val userInfoRepository = ContactHomeUserInfoRepository()
    // 使用 OrgCreateGuideManager 管理 组织创建卡片
    private val orgCreateGuideManager = OrgCreateGuideManager { }.apply { launchLoadNuwaConfig(viewModelScope) }
    // 使用 ContactHomeAdsRepository 提供 广告数据更新
    private val adsRepository = ContactHomeAdsRepository.instance
    // 使用 OrgListUseCase 提供 组织列表页面数据
    private val orgListUseCase = OrgListUseCase(createPageConfig())
    // 使用 OrgMemberGuideUseCase 管理 组织引导构建
    private val orgMemberGuideUseCase = OrgMemberGuideUseCase(createPageConfig(), viewModelScope, userInfoRepository)
    // 使用 OrgEntryUseCase 提供 组织内联入口页面数据
    private val orgEntryUseCase = OrgEntryUseCase(createPageConfig())
    // 使用 GroupEntryUseCase 提供 群入口页面数据
    private val groupEntryUseCase = GroupEntryUseCase(createPageConfig())
    // 使用 HomeViewModelFactory 提供 生态伙伴入口页面数据
    private val partnerEntryUseCase = HomeViewModelFactory(createPageConfig())
    // 使用 FooterUseCase 提供 页面底部trailer数据
    private val footerUseCase = FooterUseCase(createPageConfig())
    // 使用 FormerOrgUseCase 管理 已退出组织卡片
    private val formerOrgUseCase = FormerOrgUseCase(createPageConfig(), viewModelScope)

    /**
     * Pairs the org creation guide model with the former org card into one IndividualCards value.
     * combineUIState places these cards only for users without an org employee record.
     */
    private val individualCardFlow = combineFlows2 (
        orgCreateGuideManager.modelFlow.onEach { Logger2.log(TAG, "[orgCreateGuideCardFlow] emitted: value = $it") },
        formerOrgUseCase.cardModels.onEach { Logger2.log(TAG, "[formerOrgCardModelFlow] emitted: value = $it") },
    ) { orgCreateGuideCard, formerOrgCard ->
        IndividualCards(orgCreateCard = orgCreateGuideCard, formerOrgCard = formerOrgCard)
    }

    /**
     * Only the former-org loading flag reaches PageState. The ads update value is discarded, so
     * that flow takes part only as a trigger for building a new PageState.
     */
    private val pageStateFlow: Flow<PageState> = combineFlows2(
        formerOrgUseCase.loadingState.onEach { isLoading ->
            Logger2.log(TAG, "[isLoadingFlow] emitted: isLoading = $isLoading")
        },
        adsRepository.updatesFlow.onEach {
            Logger2.log(TAG, "[adsRepository.updatesFlow] emitted")
        },
    ) { isLoading, _ ->
        PageState(isLoadingDialogShow = isLoading)
    }

    /**
     * combineUIState receives the latest value of each source in this argument order: user org
     * info, individual cards, page state, guide data.
     */
    private val _uiStateFlow: Flow<ContactHomeUIState> =
        combineFlows4(
            userInfoRepository.userOrgInfoFlow.onEach {
                Logger2.log(TAG, "[userOrgInfoFlow] emitted: orgId=${it?.orgId}")
            },
            individualCardFlow.onEach {
                Logger2.log(TAG, "[individualCardFlow] emitted: cardInfo = $it")
            },
            pageStateFlow,
            orgMemberGuideUseCase.state.onEach {
                Logger2.log(TAG, "[guideDataFlow] emitted: guideData = $it")
            },
            ::combineUIState
        )

    /**
     * asLiveData collects the combined flow only while the LiveData has active observers, so no UI
     * state is built before the page observes uiState2.
     */
    private val uiState = _uiStateFlow.asLiveData()

    fun combineUIState(
        userOrgInfo: UserOrgInfo?,
        individualCards: IndividualCards,
        pageState: PageState,
        guideData: OrgMemberGuideData?
    ): ContactHomeUIState {
        Logger2.log(TAG, "combineUIState triggered, userOrgInfo.orgId=${userOrgInfo?.orgId}, " +
                "hasOrgMemberGuide=${guideData != null}, loading=${pageState.isLoadingDialogShow}")

        // True both when no user org info has arrived (null) and when the info has no orgEmployee.
        val isOutsideStaff = userOrgInfo?.orgEmployee == null
        val items = mutableListOf<BaseHomeViewModel>()

        // All five lists are built on every combination, although the outside-staff branch uses
        // only the group, partner and footer lists.
        val orgListViewModels: List<BaseHomeViewModel> =
            orgListUseCase.buildOrgListModels(userOrgInfo, guideData)
        val groupEntryViewModels: List<BaseHomeViewModel> = // 群入口页面数据
            groupEntryUseCase.buildViewModels(userOrgInfo)
        val partnerEntryViewModels: List<BaseHomeViewModel> =
            partnerEntryUseCase.buildViewModels(userOrgInfo)
        val orgEntryViewModels: List<BaseHomeViewModel> =
            orgEntryUseCase.buildViewModels(userOrgInfo)
        val footerViewModels: List<BaseHomeViewModel> = footerUseCase.buildViewModels(userOrgInfo)

        // The list always opens with a 12 divider, and each section added below is preceded by a
        // 16 divider. For example, an outside user with groups, no partners, no former org and a
        // footer gets: Divider(12), Divider(16), groups, Divider(16), create card, Divider(16),
        // footer.
        items.add(DividerModel(12))

        if (!isOutsideStaff) { // 如果是内部员工
            // The org list goes in directly after the opening divider, with no emptiness check and
            // no extra divider.
            items.addAll(orgListViewModels)

            // 组织功能入口
            if (!orgEntryViewModels.isEmpty()) {
                items.add(DividerModel(16))
                items.addAll(orgEntryViewModels)
            }

            // 群入口
            if (groupEntryViewModels.isNotEmpty()) {
                items.add(DividerModel(16))
                items.addAll(groupEntryViewModels)
            }

            // 生态伙伴入口
            if (partnerEntryViewModels.isNotEmpty()) {
                items.add(DividerModel(16))
                items.addAll(partnerEntryViewModels)
            }

        } else {
            // 生态伙伴入口
            if (partnerEntryViewModels.isNotEmpty()) {
                items.add(DividerModel(16))
                items.addAll(partnerEntryViewModels)
            }

            // 群入口
            if (groupEntryViewModels.isNotEmpty()) {
                items.add(DividerModel(16))
                items.addAll(groupEntryViewModels)
            }

            // 个人态组织创建卡片
            items.add(DividerModel(16))
            // Mutates the card object from the flow on every combination, so it is always marked
            // as the only item of its group before being added.
            individualCards.orgCreateCard.positionStatus = BaseHomeViewModel.PositionStatus.ONLY_OF_GROUP
            items.add(individualCards.orgCreateCard)

            // 已退出组织的卡片
            if (individualCards.formerOrgCard != null) {
                items.add(DividerModel(16))
                items.add(individualCards.formerOrgCard)
            }
        }

        // footer
        if (!footerViewModels.isEmpty()) {
            items.add(DividerModel(16))
            items.addAll(footerViewModels)
        }

        return ContactHomeUIState(pageState, items)
    }

    /**
     * Dispatch actions to modify the UI state.
     */
    fun dispatch(action: ContactPageAction) {
        Logger2.log(TAG, "dispatch ContactHomeAction: $action")
        // Only Refresh and OrgSelected are handled; any other action is logged and then ignored.
        if (action is ContactPageAction.Refresh) {
            resetUseCases()
        } else if (action is ContactPageAction.OrgSelected) {
            userInfoRepository.selectOrg(action.orgId, action.isSelected)
        }
    }

    /**
     * Refreshes the former-org card state first, then re-initializes the member guide; both use
     * cases were given viewModelScope at construction.
     */
    fun resetUseCases() {
        formerOrgUseCase.refresh()
        orgMemberGuideUseCase.init()
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels coroutines launched in viewModelScope, including the config load started by
        // launchLoadNuwaConfig and work done by the use cases that received the scope.
        viewModelScope.cancel()
    }

    // 每次调用都会创建新的 config 实例
    fun createPageConfig(): ContactPageConfig {
        // Every use case gets its own DefaultContactPageConfig, so no config instance is shared
        // between them.
        return DefaultContactPageConfig()
    }

    /**
     * Read-only view of the single uiState LiveData; every access returns the same instance.
     */
    val uiState2: LiveData<ContactHomeUIState> get() = uiState

    companion object {
        private const val TAG = "ContactHomeViewModel"
    }
}
