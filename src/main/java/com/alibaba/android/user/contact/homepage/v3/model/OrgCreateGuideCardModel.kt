/*
 * Builds the card that guides the user to create an organization, from a JSON response. It picks
 * the entry whose data code equals the given purpose code and takes that entry's localized title
 * and subtitle. The button text is a fixed resource string.
 */
package com.alibaba.android.user.contact.homepage.v3.model

import com.alibaba.android.user.settings.dingtalkx.biz.getResString
import com.alibaba.fastjson.JSONObject
import unnamed.I18nUtils
import unnamed.JsonMaps
import unnamed.JsonUtils
import unnamed.StringRes5

data class OrgCreateGuideCardModel(
    val title: String,
    val subTitle: String,
) : BaseHomeViewModel(BaseHomeViewModel.ItemType.OrgCreateGuideCard) {

    /**
     * Resolved once, when the card is created, not each time it is displayed.
     */
    val btnText = getResString(StringRes5.dt_contact_join_team_action_title)

    companion object {
        // Returns null if the result does not parse or has no root.entries. An entry is skipped if
        // it is not an object, has no data, has a different code, or has a missing or empty
        // localized title or subtitle. The first entry that passes every check is returned, and
        // later matches are ignored.
        fun parseByPurposeCode(result: String?, purposeCode: String): OrgCreateGuideCardModel? {
            val root = JsonUtils.parseObject(result) ?: return null
            val entries = root.getJSONObject("root")?.getJSONArray("entries") ?: return null

            for (entry in entries.toList()) {
                val entry = entry as? JSONObject ?: continue
                val data = entry.getJSONObject("data") ?: continue

                if (data.getString("code") != purposeCode) continue

                val title = I18nUtils.getLocalizedString(
                    data.getJSONObject("title")
                        ?.getJSONObject("i18n")
                        ?.let { JsonMaps.toMap(it) }
                )
                    ?.takeIf { it.isNotEmpty() }
                    ?: continue

                val subTitle = data.getJSONObject("subTitle")
                    ?.getJSONObject("i18n")
                    ?.let { JsonMaps.toMap(it) }
                    ?.let(I18nUtils::getLocalizedString)
                    ?.takeIf { it.isNotEmpty() }
                    ?: continue

                return OrgCreateGuideCardModel(title, subTitle)
            }
            return null
        }
    }
}
