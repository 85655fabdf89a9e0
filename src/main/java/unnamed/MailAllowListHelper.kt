/*
 * Decides whether mail addresses fall within an account's allow list, which is read as JSON from
 * the account's FROM_ALLOW_LIST feature value. Both methods look up a parsed FromAllowListModel in
 * a per-account ConcurrentHashMap. On a miss they fetch and parse the feature value and store the
 * result, so whichever method runs first fills the cache for the other. Nothing shown removes
 * entries, so a cached account keeps the model parsed on first use.
 */
package unnamed

import android.text.TextUtils

import com.alibaba.alimei.restfulapi.robot.ARFRobotUtils
import com.alibaba.alimei.restfulapi.support.GsonTools
import com.alibaba.alimei.sdk.feature.GeneralFeatureKey

import java.util.concurrent.ConcurrentHashMap

import kotlin.jvm.JvmStatic

/**
 * 允许名单工具
 */
object MailAllowListHelper {
    private val allowListCache = ConcurrentHashMap<String, FromAllowListModel>()

    /**
     * Returns one of three states. false means a null account or an address outside both domain
     * lists. true means every address matched or the list was empty. null means no usable allow
     * list: an empty value, unparseable JSON, or both domain lists empty.
     */
    @JvmStatic
    fun isAddressesInAllowList(accountName: String?, addressList: List<String>?): Boolean? {
        if (accountName == null) {
            return false
        }
        val cache = allowListCache
        var allowModel = cache[accountName]
        if (allowModel == null) {
            val value = CapabilityChecker.INSTANCE.getFeatureValue(accountName, GeneralFeatureKey.FROM_ALLOW_LIST, "")
            if (TextUtils.isEmpty(value)) {
                Logger10.log(
                    "MailExtralDomainHelper",
                    "[isFromInAllowList] value null"
                )
                return null
            } else {
                // A parse failure is logged and alarmed but not cached, so every later call for
                // that account re-reads and re-parses the value and raises the alarm again.
                try {
                    allowModel = GsonTools
                        .getGsonInstance()
                        .fromJson(
                            value,
                            FromAllowListModel::class.java
                        )
                    cache[accountName] = allowModel
                } catch (e: Exception) {
                    Logger10.logError(
                        "MailExtralDomainHelper",
                        "accountName: $accountName, value not json: $value",
                        e
                    )
                    ARFRobotUtils.coreAlarm(
                        "MailExtralDomainHelper",
                        "isEmailsInAllowList",
                        "accountName: $accountName, value: $value",
                        ThrowableUtils.describe(e)
                    )
                }
            }
        }
        if (allowModel == null || (ListUtils3.isEmpty(allowModel.getDomains()) && ListUtils3.isEmpty(
                allowModel.getExtraDomains()
            ))
        ) {
            Logger10.log(
                "MailExtralDomainHelper",
                "[isFromInAllowList] allowModel null or domains empty"
            )
            return null
        }
        if (ListUtils3.isEmpty(addressList)) {
            return true
        }

        if (addressList == null) {
            return null
        }

        // 每个地址都需匹配任一名单中的域名
        addressList.forEach {
            // Example: with addresses a and b, if a matches a suffix in domains or extraDomains
            // the loop moves on to b; if b matches neither list, the method returns false at once
            // and no later address is checked.
            val address = AddressUtils.normalize(it)
            if (allowModel.getDomains()?.any { suffix -> DomainMatcher.INSTANCE.matches(address, suffix) } == true) {
                return@forEach
            }
            if (allowModel.getExtraDomains()?.any { suffix -> DomainMatcher.INSTANCE.matches(address, suffix) } == true) {
                return@forEach
            }
            return false
        }

        return true
    }

    /**
     * Shares the cache-and-parse path of isAddressesInAllowList but has no try/catch, so a parse
     * exception propagates to the caller; returns null for a null account or an empty feature
     * value.
     */
    fun getAllowListCount(accountName: String?): Int? {
        if (accountName == null) {
            return null
        }
        val cache = allowListCache
        var allowModel = cache[accountName]
        if (allowModel == null) {
            val value = CapabilityChecker.INSTANCE.getFeatureValue(accountName, GeneralFeatureKey.FROM_ALLOW_LIST, "")
            if (TextUtils.isEmpty(value)) {
                Logger10.log(
                    "MailExtralDomainHelper",
                    "[isFromInAllowList] value null"
                )
                return null
            }
            allowModel = GsonTools
                .getGsonInstance()
                .fromJson(
                    value,
                    FromAllowListModel::class.java
                )
            cache[accountName] = allowModel
        }
        return allowModel.getCount()
    }
}
