/*
 * Turns FormerOrgManager listener callbacks into a stream of change events. A listener is
 * registered in FormerOrgManager only while formerOrgManagerListenerFlow is being collected.
 * activateListener starts that collection in the caller's scope. Each callback pushes its payload
 * into an unbounded channel, which is exposed as eventFlow. The listener is removed when the scope
 * is cancelled. init separately initializes the manager itself.
 */
package com.alibaba.android.user.contact.homepage.v4.repository

import com.alibaba.android.dingtalk.userbase.model.UserOrgObject
import com.alibaba.android.user.contact.former.FormerOrgManager
import com.alibaba.android.user.model.UserEmployeeModelForLeaveOrg
import com.alibaba.android.user.model.UserLeaveOrgObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import unnamed.LogUtil

class FormerOrgRepository {

    companion object {
        private const val TAG = "FormerOrgRepository"
    }

    // 留档组织数据变更事件
    private val eventChannel = Channel<Any?>(Channel.UNLIMITED)
    /**
     * receiveAsFlow shares one channel, so with several collectors each event reaches only one of
     * them.
     */
    val eventFlow = eventChannel.receiveAsFlow()

    // 留档组织状态
    private val leaveOrgState = MutableStateFlow<UserLeaveOrgObject?>(null)
    val leaveOrgFlow = leaveOrgState.asStateFlow()

    private val listenerActive = MutableStateFlow(false)
    val listenerActiveFlow = listenerActive.asStateFlow()

    /**
     * 启用本仓库，开始收集监听流，这将导致在[FormerOrgManager]中注册监听数据变化的Listener
     */
    fun activateListener(scope: CoroutineScope) {
        LogUtil.log(TAG, "activateListener, starting to collect listener flow")
        // Collection lasts until scope is cancelled. Calling this again registers a second
        // listener, and every callback then sends its event twice.
        scope.launch {
            launch {
                // The empty collect only keeps the callbackFlow running; the values are already
                // delivered through eventChannel.
                formerOrgManagerListenerFlow.collect()
            }
        }
    }

    fun init() {
        LogUtil.log(TAG, "init")
        FormerOrgManager.getInstance().init()
    }

    /**
     * 被收集期间在[FormerOrgManager]中注册监听器，关闭时移除
     */
    private val formerOrgManagerListenerFlow = callbackFlow<Any?> {
        LogUtil.log(TAG, "formerOrgManagerListenerFlow is now active, add listener.")
        // Callbacks run on whatever thread FormerOrgManager uses; the non-suspending trySend lets
        // them send from there.
        val listener = object : FormerOrgManager.IFormerOrgListener {
            override fun onFormerUserOrgListChanged(
                uidInternal: String,
                changedOrgs: MutableList<UserOrgObject>
            ) {
                LogUtil.log(TAG, "onFormerUserOrgListChanged, uidInternal: $uidInternal")
                // The channel buffers without limit, so trySend succeeds even while no collector
                // is waiting; the event is kept until it is received.
                eventChannel.trySend(changedOrgs)
            }

            override fun onFormerOrgUserDirectoryChanged(orgId: Long, employeeModel: UserEmployeeModelForLeaveOrg?) {
                LogUtil.log(TAG, "onFormerOrgUserDirectoryChanged, orgId: $orgId, userUidInternal: ${employeeModel?.uidInternal}, empId: ${employeeModel?.userAccount}")
                // A null employeeModel is still sent as a null event.
                eventChannel.trySend(employeeModel)
            }

            override fun onFormerOrgUserDirectoryBackFlow(
                uidInternal: String,
                employeeModels: List<UserEmployeeModelForLeaveOrg>
            ) {
                LogUtil.log(TAG, "onFormerOrgUserDirectoryBackFlow, uidInternal: $uidInternal, size: ${employeeModels.size}")
                eventChannel.trySend(employeeModels)
            }

            override fun onLeaveOrgSetChanged(
                uidInternal: String,
                leaveOrgSet: MutableSet<UserLeaveOrgObject>
            ) {
                // This callback only logs and emits no event.
                LogUtil.log(TAG, "onLeaveOrgSetChanged, uidInternal: $uidInternal, setSize: ${leaveOrgSet.size}")
            }

            override fun onFormerOrgUserLastActiveTimeChanged(orgId: Long, userUidInternal: String, userEmpId: String, lastActiveTime: Long) {
                LogUtil.log(TAG, "onFormerOrgUserLastActiveTimeChanged, $orgId uid: $userUidInternal, empId: $userEmpId, lastActiveTime: $lastActiveTime")
                // The pair puts the user uid first and the org id second.
                eventChannel.trySend(Pair(userUidInternal, orgId))
            }
        }
        // Registration happens at the start of each collection, not when the repository is
        // constructed.
        FormerOrgManager.getInstance().addListener(listener)

        // awaitClose keeps the flow suspended until its collector is cancelled; callbackFlow
        // requires it, and without it the listener would be removed at once.
        awaitClose {
            LogUtil.log(TAG, "formerOrgManagerListenerFlow is now closing, remove listener.")
            FormerOrgManager.getInstance().removeListener(listener)
        }
    }
}
