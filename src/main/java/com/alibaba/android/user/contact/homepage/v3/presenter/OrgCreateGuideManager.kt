/*
 * Holds the guide card shown for joining or creating an organization, starting with a default
 * title and description taken from string resources. The load reads the "userPurpose" entry from
 * the user profile's extension map, fetches config through NuwaConfigFetcher and parses a card
 * matched to that purpose. It then stores the result through updateCardModel. A missing purpose, a
 * failed fetch or data that cannot be parsed only logs and keeps the current card.
 */
package com.alibaba.android.user.contact.homepage.v3.presenter

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.user.contact.homepage.v3.model.OrgCreateGuideCardModel
import com.alibaba.android.user.settings.dingtalkx.biz.getString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.Logger
import unnamed.NuwaConfigFetcher
import unnamed.StringRes

class OrgCreateGuideManager(private val onDataChanged: Runnable) {

    var cardModel: OrgCreateGuideCardModel =
        OrgCreateGuideCardModel(
            getString(StringRes.dt_contact_join_team_banner_title),
            getString(StringRes.dt_contact_join_team_banner_desc)
        )
        private set

    /**
     * Seeded with the default card, so collectors get a value at once, before any load finishes.
     */
    private val mutableModelFlow = MutableStateFlow(cardModel)
    val modelFlow: StateFlow<OrgCreateGuideCardModel> = mutableModelFlow.asStateFlow()

    /**
     * Sets the field before the flow and the callback, so a callback that reads cardModel already
     * sees the new card.
     */
    private fun updateCardModel(model: OrgCreateGuideCardModel) {
        this.cardModel = model
        mutableModelFlow.value = model
        onDataChanged.run()
    }

    fun loadNuwaConfig(owner: LifecycleOwner) = launchLoadNuwaConfig(owner.lifecycleScope)

    fun launchLoadNuwaConfig(scope: CoroutineScope) = scope.launch {
        val userPurpose =
            UserEngineInterface.getInstance().getUserProfile()?.extensionMap?.get("userPurpose")
        Logger.debug("OrgCreateGuidePresenter", "loadNuwaConfig: userPurpose = [$userPurpose]")
        // Users with no purpose never trigger a fetch, and the default card stays.
        if (userPurpose == null) return@launch
        val result = NuwaConfigFetcher.fetch()
        if (!result.isSuccess) {
            Logger.debug("OrgCreateGuidePresenter", "initNuwaConfig: failed, error = [${result.message}]")
            return@launch
        }
        val model = OrgCreateGuideCardModel.parseByPurposeCode(result.data, userPurpose)
        if (model == null) {
            Logger.debug(
                "OrgCreateGuidePresenter",
                "initNuwaConfig: parse failed, result = [${result.data}]"
            )
            return@launch
        }
        updateCardModel(model)
    }

}
