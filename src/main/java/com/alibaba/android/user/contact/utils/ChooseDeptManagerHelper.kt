/*
 * Opens the contact chooser for picking department managers and routes the chosen result back
 * through listeners keyed by a callback id. The injector passed to the chooser carries that id, so
 * whoever holds it can look the listener up with getListener. startChoose hands the result to the
 * caller's own listener. startSet installs its own listener under a fixed key. When users have
 * been picked, that listener loads the department's extension info, replaces its manager list with
 * the picked users, and saves it. Both network calls are suspending wrappers around callback
 * listeners and run in the activity's lifecycleScope.
 */
package com.alibaba.android.user.contact.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.dingtalk.userbase.ContactChooseRequest
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeObject
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.ChooseDeptManagerResult
import unnamed.ContactFeatureFlags
import unnamed.DeptServiceProvider
import unnamed.Logger
import unnamed.OrgDeptExtensionObject
import unnamed.ApiResult
import unnamed.ToastUtils

object ChooseDeptManagerHelper {

    /**
     * A fixed key, so each startSet call replaces the listener stored by the one before it.
     */
    private const val setDeptManagerCallbackId = "set_manager_callback_id"
    /**
     * A concurrent map, because entries are added, read and removed through separate static calls.
     * An entry stays until removeListener is called with its key.
     */
    private val listeners: ConcurrentHashMap<String, ChooseDeptManagerListener> = ConcurrentHashMap()

    @JvmStatic
    fun startChoose(context: Context?,
                    corpId: Long,
                    deptId: Long,
                    builder: ContactChooseRequest.Builder,
                    callbackId: String,
                    listener: ChooseDeptManagerListener) {
        // When the context is not an Activity, nothing is stored and no chooser opens, and the
        // listener is never called.
        if (context is Activity) {
            listeners[callbackId] = listener
            // The injector gets the same callbackId that the listener was stored under, so the
            // result can be matched back to this listener.
            builder.setLogicInjector(ChooseDptManagerLogicInjector(corpId, deptId, callbackId))

            ContactInterface.getInstance().startChooseDeptManager(context, corpId, deptId, builder)
        }
    }

    @JvmStatic
    fun startSet(context: Context?, corpId: Long, deptId: Long, builder: ContactChooseRequest.Builder) {
        // This needs a DingtalkBaseActivity for the loading dialog and a LifecycleOwner for the
        // coroutine scope; any other context is ignored without notice.
        if (context is DingtalkBaseActivity) {
            // 监听选人结果
            val listener = object : ChooseDeptManagerListener {
                override fun onChooseDeptManagerResult(result: ChooseDeptManagerResult) {
                    // 选人回来后，处理结果
                    (context as LifecycleOwner).lifecycleScope.launch {
                        // 显示加载弹窗
                        context.showLoadingDialog()

                        // 获取部门详情信息
                        val rpcResult = fetchDeptExtensionInfo(corpId, deptId)

                        // The picked users and the fetched department are read before any
                        // branching, because both are needed to decide whether to continue.
                        val orgDept = rpcResult.data?.orgDept
                        val orgUsers = result.selectedUsers()
                        // 获取选人结果，拿到用户uid
                        // 调用rpc的updateDept，更新部门扩展模型
                        if (rpcResult.isSuccess && (orgDept == null || orgUsers.isEmpty())) {
                            context.dismissLoadingDialog()
                            return@launch
                        }

                        // A failed fetch is logged and shown as an error toast. The dialog is
                        // closed on every exit path, so it never stays open.
                        if (!rpcResult.isSuccess) {
                            Logger.log(
                                "ChooseDeptManagerHelper",
                                "getOrgEmpInfoNotInDept failed, code = " + rpcResult.code + ", msg = " + rpcResult.message
                            )
                            ToastUtils.showError(rpcResult.code, rpcResult.message)
                            context.dismissLoadingDialog()
                            return@launch
                        }

                        // A new extension object is built rather than the fetched one being
                        // edited, so only the department, the managers and the optional extra
                        // setting are sent.
                        val remoteDept = OrgDeptExtensionObject().also {
                            // The extra setting is attached only while this feature flag is on.
                            // Otherwise hasExtraSetting stays at the object's default.
                            if (ContactFeatureFlags.isOuterDeptManagerAvailableEnabled()) {
                                it.hasExtraSetting = true
                                it.extraSetting = result.extraSetting()
                            }
                            it.orgDept = orgDept
                            // This makes sure the list exists and is empty, so the saved managers
                            // are exactly the picked users and none of the earlier ones. For
                            // example, three picked users give three managers.
                            if (it.managers == null) {
                                it.managers = arrayListOf()
                            } else {
                                it.managers.clear()
                            }

                            // Only the name, uid and mobile are copied from each picked user into
                            // the employee object.
                            orgUsers.forEach { user ->
                                val orgEmployeeObject = OrgEmployeeObject()
                                orgEmployeeObject.orgUserName = user.orgUserName
                                orgEmployeeObject.uid = user.uid
                                orgEmployeeObject.orgUserMobile = user.mobile
                                it.managers.add(orgEmployeeObject)
                            }
                        }

                        // The update runs only after the fetch has succeeded, because it needs the
                        // fetched orgDept.
                        val updateDeptInfoResult = updateDept2(corpId, remoteDept)
                        if (!updateDeptInfoResult.isSuccess) {
                            Logger.log(
                                "ChooseDeptManagerHelper",
                                "updateDept failed, code = " + updateDeptInfoResult.code + ", msg = " + updateDeptInfoResult.message
                            )
                            ToastUtils.showError(updateDeptInfoResult.code, updateDeptInfoResult.message)
                            context.dismissLoadingDialog()
                            return@launch
                        }
                        // 关闭加载弹窗，发广播
                        context.dismissLoadingDialog()
                        val intent = Intent("action_set_dept_manager")
                        // UpdateDeptCallback resumes a successful update with true, so the
                        // broadcast reports true whenever this line is reached.
                        intent.putExtra("set_dept_manager_result", updateDeptInfoResult.data == true)
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    }
                }
            }
            // The listener is stored before the chooser opens, so it can already be found when the
            // chooser returns.
            listeners[setDeptManagerCallbackId] = listener

            builder.setLogicInjector(ChooseDptManagerLogicInjector(corpId, deptId, setDeptManagerCallbackId))
            ContactInterface.getInstance().startChooseDeptManager(context, corpId, deptId, builder)
        }
    }

    /**
     * Suspends until DeptExtensionInfoCallback resumes the continuation. If the lifecycleScope is
     * cancelled, the wait is cancelled too.
     */
    private suspend fun fetchDeptExtensionInfo(corpId: Long, deptId: Long): ApiResult<OrgDeptExtensionObject> {
        return suspendCancellableCoroutine { continuation ->
            DeptServiceProvider.getService().getDeptExtensionInfo(corpId, deptId, DeptExtensionInfoCallback(continuation))
        }
    }

    /**
     * Works the same way for updateDept, resumed by UpdateDeptCallback with a Boolean result.
     */
    private suspend fun updateDept2(corpId: Long, orgDeptExtensionObject: OrgDeptExtensionObject): ApiResult<Boolean> {
        return suspendCancellableCoroutine { continuation ->
            DeptServiceProvider.getService().updateDept(corpId, orgDeptExtensionObject, UpdateDeptCallback(continuation))
        }
    }

    /**
     * Callers remove entries themselves; nothing in this object removes them.
     */
    @JvmStatic
    fun removeListener(callbackId: String) {
        listeners.remove(callbackId)
    }

    /**
     * Returns null when no listener is registered under the id, or when it has been removed.
     */
    fun getListener(callbackId: String): ChooseDeptManagerListener? {
        return listeners[callbackId]
    }
}
