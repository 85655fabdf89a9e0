/*
 * Handles the people chosen in a picker when someone sets department managers. doLogic reads the
 * chosen identities from the result Intent. onChooseResult then runs in the activity's
 * lifecycleScope: it finds the people who are not in department deptId, asks the user to confirm,
 * passes a ChooseResult to the listener stored under callbackId and finishes the activity. Each
 * suspend helper turns an RPC callback or a dialog into an ApiResult through
 * suspendCancellableCoroutine. When the query fails or the user backs out, the stored controller
 * is told to interrupt, and onDestroy removes the listener.
 */
package com.alibaba.android.user.contact.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.dingtalk.userbase.ChooseLogicInjector
import com.alibaba.android.dingtalk.userbase.ChooseLogicInjector.ChooseExternalController
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeObject
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog
import com.alibaba.android.user.contact.view.OuterManagerConfirmDialog
import com.alibaba.android.user.utils.resumeIfActive
import com.alibaba.doraemon.performance.DDStringBuilder
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.ChooseResult
import unnamed.ContactFeatureFlags
import unnamed.Logger
import unnamed.ApiResult
import unnamed.OrgRpcService
import unnamed.ResourceUtils
import unnamed.StringRes
import unnamed.ToastUtils

/**
 * ChooseLogicInjector 实现类
 * 目的是设置部门管理员时，判断是否有选中用户不在当前部门下，
 * 外部部门管理员灰度关闭时沿用旧弹窗，开启时展示新版确认弹窗
 */
class ChooseDptManagerLogicInjector(
    private val oid: Long,
    private val deptId: Long,
    private val callbackId: String
) : ChooseLogicInjector {

    /**
     * Set by onGetExternalController. It is null until that call, and then the interrupt calls in
     * onChooseResult do nothing.
     */
    private var controller: ChooseExternalController? = null
    override fun onGetExternalController(activity: Activity?, controller: ChooseExternalController?) {
        this.controller = controller
    }

    override fun doLogic(activity: Activity?, args: Array<Any?>?) {
        // Only the first argument is read, and it must be the picker's result Intent. If it is
        // missing or of another type, nothing happens.
        val intent = args?.get(0) as? Intent ?: return
        if (activity !is DingtalkBaseActivity) return
        // Null entries are dropped, and a missing extra becomes an empty list, so onChooseResult
        // always gets a non-null list.
        val chooseResult: List<UserIdentityObject> = intent.getParcelableArrayListExtra<UserIdentityObject>(
            "choose_user_identities"
        )?.filterNotNull()?.toList() ?: listOf()
        onChooseResult(activity, chooseResult, controller)
    }

    /**
     * 选中人员结果回调
     * 查询选中人员中不在本部门下的人员，弹窗确认后回传结果
     */
    private fun onChooseResult(
        activity: DingtalkBaseActivity,
        chooseResult: List<UserIdentityObject>,
        controller: ChooseExternalController?
    ) {
        activity.lifecycleScope.launch {
            // With nothing chosen there is no one to check, so the empty result goes straight to
            // the listener and the picker closes without a dialog.
            if (chooseResult.isEmpty()) {
                Logger.warn(TAG, "onChooseResult, empty result")
                sendResult(ChooseResult(chooseResult))
                activity.finish()
                return@launch
            }

            activity.showLoadingDialog()

            var isOuterManagerInviteAvailable = false
            // The server switch is asked only when the local feature flag is on. A failed call or
            // a null value counts as false, which selects the old dialog.
            if (ContactFeatureFlags.isOuterDeptManagerAvailableEnabled()) {
               isOuterManagerInviteAvailable = getOuterDeptManagerAvailable().data == true
            }

            // A deptId of -1 skips the RPC, and every chosen name is listed in the dialog as not
            // in the department.
            val isInvalidDept = -1L == deptId
            val uids = chooseResult.map { it.uid }
            val nameNotInDeptList = if (isInvalidDept) {
                chooseResult.map { user -> user.orgUserName }
            } else {
                val empInfoResult = getOrgEmpInfoNotInDept(uids)
                val hasInvalidUid = !empInfoResult.data.isNullOrEmpty()
                // On failure the loading dialog is closed and the error code and message are
                // shown. The activity stays open so the user can pick again.
                if (!empInfoResult.isSuccess) {
                    Logger.warn(TAG, "getOrgEmpInfoNotInDept failed, code = ${empInfoResult.code}, msg = ${empInfoResult.message}")
                    activity.dismissLoadingDialog()
                    ToastUtils.showToast(empInfoResult.code, empInfoResult.message)
                    controller?.onDoLogicInterrupt()
                    return@launch
                }
                // If the server returns no employees outside the department, every chosen user
                // already belongs to it and the result is sent without a dialog.
                if (!hasInvalidUid) {
                    sendResult(ChooseResult(chooseResult))
                    activity.finish()
                    return@launch
                }
                val result = empInfoResult.data ?: listOf()
                // Blank names are dropped, so the dialog can list fewer names than the number of
                // users returned.
                result.map { it.orgUserName }.filter { it.isNotEmpty() }
            }

            activity.dismissLoadingDialog()

            val textResId = if (isOuterManagerInviteAvailable) {
                StringRes.dt_picker_not_in_depart_check_title
            } else {
                StringRes.dt_add_department_manager_not_in_department_hint
            }

            val dialogContent = getDialogContent(
                activity,
                textResId,
                nameNotInDeptList
            )

            // Both dialogs resolve to 0 (confirm and copy), 1 (confirm and don't copy) or null
            // (dismissed).
            val result =  if (isOuterManagerInviteAvailable) {
                getCheckUidsInDeptDialogResultV2(
                    activity,
                    dialogContent
                )
            } else {
                getCheckUidsInDeptDialogResult(
                    activity,
                    dialogContent
                )
            }

            val dialogResult = result.data

            if (dialogResult != null) {
                // All chosen users are sent, including those outside the department. The flag is
                // true only for result 1, so the old dialog, whose confirm gives 0, always sends
                // false.
                sendResult(ChooseResult(chooseResult, dialogResult == DIALOG_RESULT_CONFIRM_AND_NOT_COPY))
                activity.finish()
            } else {
                // A null result means the dialog was dismissed. Nothing is sent and the picker
                // stays open.
                controller?.onDoLogicInterrupt()
            }
        }
    }

    private suspend fun getOuterDeptManagerAvailable(): ApiResult<Boolean> {
        return suspendCancellableCoroutine { continuation ->
            OrgRpcService.getInstance().getGreySwitch(
                oid,
                "outer_dept_manager_available",
                object : ApiEventListener<Boolean?> {
                    override fun onDataReceived(data: Boolean?) {
                        continuation.resumeIfActive(ApiResult.success(data))
                    }

                    override fun onException(code: String?, reason: String?) {
                        continuation.resumeIfActive(ApiResult.failure(code, reason))
                    }

                    override fun onProgress(data: Any?, progress: Int) {
                    }
                }
            )
        }
    }

    /**
     * Old confirmation dialog. The positive button gives DIALOG_RESULT_CONFIRM_AND_COPY. The
     * negative button and any cancel (back key or touch outside) both give null, so onChooseResult
     * treats them the same way.
     */
    private suspend fun getCheckUidsInDeptDialogResult(
        context: Context,
        dialogContent: String,
    ): ApiResult<Int> {
        return suspendCancellableCoroutine { continuation ->
            DDAppCompatAlertDialog.Builder(context)
                .setMessage(dialogContent)
                .setTitle(
                    ResourceUtils.getString(
                        context,
                        StringRes.dt_add_department_manager
                    )
                )
                .setOnCancelListener {
                    continuation.resumeIfActive(ApiResult.success(null))
                }
                .setPositiveButton(StringRes.sure) { _, _ ->
                    continuation.resumeIfActive(ApiResult.success(DIALOG_RESULT_CONFIRM_AND_COPY))
                }
                .setNegativeButton(StringRes.cancel) { _, _ ->
                    continuation.resumeIfActive(ApiResult.success(null))
                }
                .show()
        }
    }

    /**
     * New confirmation dialog. Confirming with the send box checked gives 0 and unchecked gives 1,
     * the same values as the companion constants. Its cancel callback and its cancel listener both
     * give null.
     */
    private suspend fun getCheckUidsInDeptDialogResultV2(
        activity: FragmentActivity,
        dialogContent: String,
    ): ApiResult<Int> {

        return suspendCancellableCoroutine{continuation ->
            OuterManagerConfirmDialog.ConfirmBuilder(activity,activity.supportFragmentManager)
                .setContent(dialogContent)
                .setResultInterface(object : OuterManagerConfirmDialog.IResultInterface {
                    override fun onConfirm(isCheckSend: Boolean) {
                        if (isCheckSend) {
                            continuation.resumeIfActive(ApiResult.success(0))
                        } else {
                            continuation.resumeIfActive(ApiResult.success(1))
                        }
                    }

                    override fun onCancel() {
                        continuation.resumeIfActive(ApiResult.success(null))
                    }

                })
                .setOnCancelListener {
                    continuation.resumeIfActive(ApiResult.success(null))
                }
                .show()
        }

    }

    /**
     * Builds the dialog text as the hint followed by one "·name" line per person. For example,
     * five names give the hint, three bullet lines and a count line formatted with "5". Three
     * names give only three bullet lines, and an empty list gives just the hint.
     */
    private fun getDialogContent(
        context: Context,
        hintTextId: Int,
        nameList: List<String>
    ): String {
        val sb = DDStringBuilder(ResourceUtils.getString(context, hintTextId))
        // 最多展示 3 个名字，其余以人数提示
        if (nameList.size > 3) {
            for (i in 0 until 3) {
                sb.append("\n")
                    .append("·").append(nameList[i])
            }
            sb.append("\n").append(
                String.format(
                    ResourceUtils.getString(context, StringRes.dt_add_department_manager_not_in_department_count),
                    nameList.size.toString()
                )
            )
        } else {
            for (name in nameList) {
                sb.append("\n")
                    .append("·").append(name)
            }
        }
        return sb.toString()
    }

    /**
     * A null list from the server becomes an empty success, so success with no employees and
     * success with null both mean that everyone is in the department.
     */
    private suspend fun getOrgEmpInfoNotInDept(uids: List<Long>): ApiResult<List<OrgEmployeeObject>> {
        return suspendCancellableCoroutine { continuation ->
            OrgRpcService.getInstance().getOrgEmpInfoNotInDept(
                oid,
                deptId,
                uids,
                object : ApiEventListener<List<OrgEmployeeObject>> {
                    override fun onDataReceived(data: List<OrgEmployeeObject>?) {
                        continuation.resumeIfActive(ApiResult.success(data?.toList() ?: listOf()))
                    }

                    override fun onException(code: String?, reason: String?) {
                        continuation.resumeIfActive(ApiResult.failure(code, reason))
                    }

                    override fun onProgress(data: Any?, progress: Int) {
                    }
                })
        }
    }

    /**
     * If no listener is registered under callbackId, the result is dropped, yet the callers still
     * finish the activity.
     */
    private fun sendResult(result: ChooseResult) {
        val listener = ChooseDeptManagerHelper.getListener(callbackId)
        listener?.onChooseDeptManagerResult(result)
    }

    /**
     * Removes the listener registered under callbackId, so results sent after this call find no
     * listener.
     */
    override fun onDestroy() {
        ChooseDeptManagerHelper.removeListener(callbackId)
    }

    companion object {
        private const val TAG = "ChooseDeptManagerHelper"
        /**
         * These values must stay equal to the 0 and 1 literals that the new dialog sends to its
         * continuation.
         */
        private const val DIALOG_RESULT_CONFIRM_AND_COPY = 0
        private const val DIALOG_RESULT_CONFIRM_AND_NOT_COPY = 1
    }
}
