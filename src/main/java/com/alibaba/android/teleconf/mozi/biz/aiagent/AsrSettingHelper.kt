/*
 * Decides whether the "ai_agent_summary_personal" feature is on by combining an org setting,
 * fetched from MoziConfAppService and cached in memory per org id, with a user setting kept as
 * JSON in SettingStore under that same key. queryOrgSetting fills the cache through
 * OrgSettingCallback, and isEnabled reads whatever the cache holds when it runs. The user setting
 * is never cached: each read parses the stored JSON again. Each setter reads it, changes one field
 * and writes the whole object back.
 */
package com.alibaba.android.teleconf.mozi.biz.aiagent

import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserDefaultOrgSettingsQuery
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserDefaultOrgSettingsQueryResultModel
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.DDLog
import com.alibaba.android.mozisdk.utils.RequestCallback
import java.io.Serializable
import unnamed.ApiError
import unnamed.CallbackUtils
import unnamed.JsonUtils
import unnamed.ServiceLocator
import unnamed.SettingStore

class AsrSettingHelper {
    companion object {
        @JvmStatic
        fun isAsrEnabled(orgId: Long): Boolean {
            // The query's reply is not awaited, so the result is based on the cache as it stands
            // now. With no cached org entry and no stored user value, this returns true.
            queryOrgSetting(orgId, null)
            return isEnabled(orgId)
        }

        /**
         * Entries are added only on a successful query and are never removed, so each org is
         * fetched from the service at most once after a success.
         */
        private val orgSettings = mutableMapOf<Long, AsrOrgSetting>()

        // An org's "force_enable" wins; otherwise the user's own choice applies,
        // falling back to the org setting when the user has not chosen.
        fun isEnabled(orgId: Long): Boolean {
            val userSetting = getUserSetting()
            val orgSetting = orgSettings[orgId]
            if (orgSetting?.value == "force_enable") {
                return true
            }
            // Examples: org null and user empty gives true. Org "disable" and user empty gives
            // false. Org "enable" and user "disable" gives false, because a non-empty user value
            // decides alone.
            return if (userSetting?.value.isNullOrEmpty()) {
                orgSetting?.value != "disable"
            } else {
                (userSetting?.value == "enable")
            }
        }

        @JvmStatic
        fun isForceEnabled(orgId: Long): Boolean {
            val orgSetting = orgSettings[orgId]
            return orgSetting?.value == "force_enable"
        }

        @JvmStatic
        fun getUserSetting(): AsrUserSetting? {
            val json = getUserSettingJson()
            if (json.isEmpty()) {
                return null
            }
            // Returns null when nothing is stored, since the default read is an empty string.
            return JsonUtils.fromJson(json, AsrUserSetting::class.java)
        }

        @JvmStatic
        fun queryOrgSetting(orgId: Long, callback: DDCallback<Boolean>?) {
            // A cached org answers at once without a service call. The callback may be null, and
            // CallbackUtils receives it as is.
            if (orgSettings[orgId] != null) {
                CallbackUtils.notifySuccess(callback, isEnabled(orgId))
                return
            }
            val service = ServiceLocator.get(MoziConfAppService::class.java)
            val query = MoziUserDefaultOrgSettingsQuery().apply {
                this.scene = "ai_agent_summary_personal"
                this.orgId = orgId
            }
            DDLog.e("AsrSettingHelper", "query asr org setting, orgID = $orgId")
            service.queryUserDefaultOrgSettings(
                query,
                OrgSettingCallback(orgId, callback)
            )
        }

        private class OrgSettingCallback(
            private val orgId: Long,
            private val callback: DDCallback<Boolean>?
        ) : RequestCallback<MoziUserDefaultOrgSettingsQueryResultModel>(){
            override fun onLoadSuccess(model: MoziUserDefaultOrgSettingsQueryResultModel?) {
                DDLog.e("AsrSettingHelper", "query asr org setting success, ${model?.aiAgentSummarySetting?.value}")
                // Stores an entry even when the model or its setting is null. That null value
                // counts as neither "disable" nor "force_enable", so the user setting then
                // decides.
                orgSettings[orgId] = AsrOrgSetting().apply {
                    value = model?.aiAgentSummarySetting?.value
                }
                CallbackUtils.notifySuccess(callback, isEnabled(orgId))
            }

            /**
             * Nothing is cached on failure, so the next queryOrgSetting for this org calls the
             * service again.
             */
            override fun onException(errorCode: String?, errorMsg: String?, throwable: Throwable?) {
                DDLog.e("AsrSettingHelper", "query asr org setting failed $errorCode, $errorMsg")
                CallbackUtils.notifyError(callback, ApiError.of(errorCode, errorMsg))
            }
        }

        fun saveUserSetting(setting: AsrUserSetting) {
            DDLog.e("AsrSettingHelper", "update user setting $setting")
            val json = JsonUtils.toJson(setting)

            SettingStore.save(
                "ai_agent_summary_personal",
                json,
                SaveCallback()
            )
        }

        @JvmStatic
        fun setAllowAllParticipantsStart2(allow: Boolean) {
            // With no stored JSON this starts from defaults (value null). Saving only this flag
            // therefore leaves the user's choice empty, and the org setting keeps deciding.
            val userSetting = getUserSetting() ?: AsrUserSetting()
            userSetting.allowAllParticipantsStart = if (allow) 1 else 0
            saveUserSetting(userSetting)
        }

        /**
         * Save results are discarded. Readers pick up the new value from SettingStore on their
         * next read.
         */
        private class SaveCallback : RequestCallback<Void>() {
            override fun onLoadSuccess(result: Void?) {
            }

            override fun onException(errorCode: String?, errorMsg: String?, throwable: Throwable?) {
            }
        }

        @JvmStatic
        fun setUserEnabled(enabled: Boolean) {
            val userSetting = getUserSetting() ?: AsrUserSetting()
            userSetting.value = if (enabled) "enable" else "disable"
            saveUserSetting(userSetting)
        }

        // Allowed unless the user explicitly turned it off.
        @JvmStatic
        fun isAllowAllParticipantsStart(): Boolean {
            val userSetting = getUserSetting()
            // The field defaults to 1, so a missing setting counts as allowed.
            return !(userSetting != null && userSetting.allowAllParticipantsStart == 0)
        }

        @JvmStatic
        fun getUserSettingJson(): String {
            return SettingStore.getString("ai_agent_summary_personal", "")
        }
    }

    class AsrUserSetting : Serializable {
        var value: String? = null
        var allowAllParticipantsStart: Int = 1
    }

    class AsrOrgSetting : Serializable {
        var value: String? = null
    }
}
