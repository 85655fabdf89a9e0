/*
 * Holds the current user's profile and derives from it, as eagerly shared StateFlows, the user's
 * organizations in the user's chosen order, the effective current organization id and a combined
 * UserOrgInfo. Data moves from profileWrapperFlow through orderedOrgEmployees into
 * orgEmployeesFlow, which joins the selected id in currentOrgIdFlow via checkedOrgId; all three
 * then feed userOrgInfoFlow. forceRefresh replaces the profile wrapper, and updateCurrentOrgId
 * changes the selected id. A local broadcast receiver, installed by register, calls one or the
 * other on org change, org sync, dynamic-data and org-selection events.
 */
package com.alibaba.android.user.contact.homepage.v4.repository

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject
import com.alibaba.android.user.dynamic.DynamicManager
import com.alibaba.android.user.utils.combineFlows2
import com.alibaba.android.user.utils.combineFlows3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import unnamed.AppContextHolder
import unnamed.DispatcherProvider
import unnamed.Logger
import unnamed.OrgCompositeHelper
import unnamed.OrgEmployeeManager
import unnamed.OrgIds
import unnamed.UserOrgInfo
import unnamed.UserProfileExtensionWrapper

class CurrentUserRepository {

    /**
     * The lazy delegate in synchronized mode builds the shared repository once, on first access,
     * even when several threads read it at the same time.
     */
    companion object Companion {
        @JvmStatic
        val instance: CurrentUserRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CurrentUserRepository() }
    }

    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling the others. All eagerly
     * shared flows below collect in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + DispatcherProvider.primaryDispatcher)

    /**
     * Seeded at construction with the profile read from the user engine at that moment. Assigning
     * a new wrapper here is what drives every derived flow.
     */
    val profileWrapperFlow: MutableStateFlow<UserProfileExtensionWrapper?> = MutableStateFlow(
        UserProfileExtensionWrapper(
            profile = UserEngineInterface.getInstance().getCurrentUserProfile()
        )
    )

    fun orderedOrgEmployees(userProfileWrapper: UserProfileExtensionWrapper?): List<OrgEmployeeExtensionObject> {
        // Null or empty orgEmployees, or a null profile or wrapper, gives an empty list.
        return userProfileWrapper?.profile?.orgEmployees?.takeIf { it.isNotEmpty() }?.let { employees ->
            val order = userProfileWrapper?.profile?.orgSelectOrder ?: emptyList()
            // If two employees share an orgId, associateBy keeps the last one.
            val orderMap = employees.filterNotNull().associateBy { it.orgId }
            // The order list decides both the order and which employees appear. For example,
            // employees for orgs 5 and 7 with orgSelectOrder [7, 9, 5] give [employee of 7,
            // employee of 5]. Id 9 has no employee and is skipped, and an employee whose org is
            // absent from the order is dropped.
            order.filterNotNull().mapNotNull { orgId -> orderMap[orgId] }
        } ?: emptyList()
    }

    private val userProfileFlow: StateFlow<UserProfileExtensionObject?> = profileWrapperFlow.map { it?.profile }
        .stateIn(scope, SharingStarted.Eagerly, profileWrapperFlow.value?.profile)

    // 当前选中组织ID
    private val selectedOrgIdFlow = MutableStateFlow(OrgIds.currentOrgId())

    // 员工所在的组织列表
    val orgEmployeesFlow = profileWrapperFlow
        .map { orderedOrgEmployees(it) }
        .stateIn(scope, SharingStarted.Eagerly, orderedOrgEmployees(profileWrapperFlow.value))

    /**
     * Its value is never an id outside the current org list except 0, so a stale selection falls
     * back without changing selectedOrgIdFlow itself.
     */
    val currentOrgIdFlow = combineFlows2(selectedOrgIdFlow, orgEmployeesFlow) { oid, list ->
        checkedOrgId(oid, list)
    }.stateIn(scope, SharingStarted.Eagerly, selectedOrgIdFlow.value)

    private fun checkedOrgId(oid: Long, list: List<OrgEmployeeExtensionObject>): Long {
        // With no orgs the result is 0, which makes userOrgInfo return null.
        return if (list.isEmpty()) {
            0L
        } else if (list.any { it.orgId == oid }) {
            oid // 当前选择的 oid 是有效的
        } else {
            Logger.info(
                "CurrentUserRepository",
                "oid: $oid is invalid, will use first org's oid: ${list.first().orgId}"
            )
            // For example, with orgs [7, 5] and a selected id of 3, the result is 7.
            list.first().orgId // oid 无效，使用 list 中的第一个
        }
    }

    // 组合后的组织信息流
    val userOrgInfoFlow = combineFlows3(
        profileWrapperFlow,
        orgEmployeesFlow,
        currentOrgIdFlow
    ) { userProfileWrapper, orgList, orgId ->
        Logger.info(
            "CurrentUserRepository",
            "Combining for userOrgInfoFlow: orgId=$orgId, orgList.size=${orgList.size}, profileWrapperVersion=${userProfileWrapper?.version}"
        )
        userOrgInfo(userProfileWrapper, orgList, orgId)
    }.stateIn(
        scope,
        SharingStarted.Eagerly,
        // currentOrgIdFlow's value is still the unchecked selected id here.
        userOrgInfo(profileWrapperFlow.value, orgEmployeesFlow.value,
            checkedOrgId(currentOrgIdFlow.value, orgEmployeesFlow.value))
    )

    /** Null when there is no profile or no org (orgId 0), in the initial value as in every later one. */
    private fun userOrgInfo(
        userProfileWrapper: UserProfileExtensionWrapper?,
        orgList: List<OrgEmployeeExtensionObject>,
        orgId: Long
    ): UserOrgInfo? {
        return if (userProfileWrapper != null && userProfileWrapper.profile != null && orgId != 0L) {
            UserOrgInfo(userProfileWrapper, orgList, orgId)
        } else {
            null
        }
    }

    /**
     * LocalBroadcastManager invokes this receiver, so only broadcasts sent inside this app process
     * reach it.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                "com.workapp.org_employee_change" -> {
                    Logger.info("CurrentUserRepository", "ACTION_ORG_EMPLOYEE_CHANGE")
                    // The employee manager is told of the change before the profile is re-read.
                    OrgEmployeeManager.getInstance().onOrgEmployeeChange()
                    forceRefresh()
                }

                "com.workapp.org.sync" -> {
                    Logger.info("CurrentUserRepository", "ACTION_ORG_SYNC")
                    forceRefresh()
                }

                "action_key_dynamic_data_change" -> {
                    // The default of -1 never equals an enum ordinal, so a broadcast without this
                    // extra is ignored.
                    if (intent.getIntExtra(
                            "intent_key_dynamic_data_type",
                            -1
                        ) == DynamicManager.DataType.CONTACT_ORG.ordinal
                    ) {
                        Logger.info("CurrentUserRepository", "ACTION_KEY_DYNAMIC_DATA_CHANGE")
                        forceRefresh()
                    }
                }
                "action_key_select_org_id_change" -> {
                    Logger.info("CurrentUserRepository", "INTENT_ACTION_KEY_SELECT_ORG_ID_CHANGE")
                    // The new id is read back from OrgIds rather than taken from the intent.
                    updateCurrentOrgId(oid = OrgIds.currentOrgId())
                }
            }
        }
    }

    /**
     * 强制刷新 Repository 内管理的各类数据
     */
    fun forceRefresh() {
        Logger.info("CurrentUserRepository", "forceRefresh triggered")
        // The helper's data is cleared before the new profile is published.
        OrgCompositeHelper.clear()

        val profileWrapper = UserProfileExtensionWrapper(
            profile = UserEngineInterface.getInstance().getCurrentUserProfile()
        )

        Logger.info(
            "CurrentUserRepository",
            "forceRefresh: new user profile wrapper created with version ${profileWrapper.version}}"
        )
        // StateFlow skips values equal to the current one. Whether a refresh reaches collectors
        // therefore depends on the wrapper's equality.
        profileWrapperFlow.value = profileWrapper
    }

    fun register() {
        val intentFilter = IntentFilter().apply {
            addAction("com.workapp.org_employee_change")
            addAction("com.workapp.org.sync")
            addAction("action_key_dynamic_data_change")
            addAction("action_key_select_org_id_change")
        }
        LocalBroadcastManager.getInstance(AppContextHolder.appContext)
            .registerReceiver(receiver, intentFilter)
        // The profile is refreshed first, then the selected id is synced. Either step alone makes
        // currentOrgIdFlow check the id again against the org list.
        forceRefresh()

        // 初始化时同步当前组织ID
        updateCurrentOrgId(OrgIds.currentOrgId())
    }

    fun updateCurrentOrgId(oid: Long) {
        // Ids of zero or below, and repeats of the current selection, are ignored. This method
        // never clears the selection.
        if (oid > 0 && selectedOrgIdFlow.value != oid) {
            Logger.info(
                "CurrentUserRepository",
                "currentOrgIdFlow will update form ${selectedOrgIdFlow.value} to $oid"
            )
            selectedOrgIdFlow.value = oid
        } else {
            Logger.info(
                "CurrentUserRepository",
                "currentOrgIdFlow will not update form ${selectedOrgIdFlow.value} to $oid"
            )
        }
    }

}
