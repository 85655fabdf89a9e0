/*
 * Gets the device's carrier phone info and the server's list of registration types by wrapping
 * callback APIs in suspend functions, and builds the agreement links and failure dialogs that a
 * phone-number quick login shows. getPhoneInfo suspends until requestPhoneInfo resumes it, either
 * right away when the device or environment is unsupported or later through PhoneInfoCallback. In
 * all shown failure paths it resumes with null instead of throwing. queryRegTypeList works the
 * same way and yields an empty list on failure. phoneAuthFlow runs getPhoneInfo on the secondary
 * dispatcher and emits its single result.
 */
package com.alibaba.android.user.login.v3

import android.annotation.SuppressLint
import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.dingtalk.userbase.idl.FidoRegResultModel
import com.alibaba.android.dingtalk.userbase.service.LoginIService
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog
import com.alibaba.android.dingtalkui.dialog.DtAlertDialogFragment
import com.alibaba.dingtalk.android.phoneauth.PhoneAuthInterface
import com.alibaba.dingtalk.android.phoneauth.model.LoginPhoneInfoObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import unnamed.AgreementLinks
import unnamed.BaseRpcCallback
import unnamed.DispatcherProvider
import unnamed.Logger
import unnamed.R
import unnamed.ResourceUtils
import unnamed.ServiceLocator

class FastSimLoginUtils {
    companion object {

        /**
         * 有效的数据流
         * 1. 数据能够顺利获取 (包括返回null数据流也将是有效的发射数据)
         */
        private val validPhoneAuthDataFlow = callbackFlow {
            val data = getPhoneInfo()
            send(data)
            // callbackFlow throws IllegalStateException if its block returns without awaitClose,
            // so this keeps the channel open after the one send. The flow therefore never
            // completes by itself, and collectors get one value and must cancel.
            awaitClose()
        }.flowOn(DispatcherProvider.secondaryDispatcher)

        /**
         * The flow is cold, so each new collector runs the callbackFlow block again and starts a
         * fresh fetchPhoneInfo request.
         */
        val phoneAuthFlow: Flow<LoginPhoneInfoObject?>
            get() = validPhoneAuthDataFlow

        /**
         * The carrier agreement comes first in the array, followed by the two privacy links. Only
         * the carrier item gets a URL here, taken from the phone info.
         */
        fun buildProtocolItems(loginPhoneInfo: LoginPhoneInfoObject): Array<AgreementLinks.LinkItem> {
            val linkItem = AgreementLinks.LinkItem(
                4,
                loginPhoneInfo.protocolName
            )
            linkItem.url = loginPhoneInfo.protocolUrl
            return arrayOf(
                linkItem,
                AgreementLinks.LinkItem(
                    2,
                    ResourceUtils.getString(R.string.dt_privacy_service_link_lite)
                ),
                AgreementLinks.LinkItem(
                    1,
                    ResourceUtils.getString(R.string.dt_privacy_policy_link_lite)
                ),
            )
        }

        private class PhoneInfoCallback(private val continuation: Continuation<LoginPhoneInfoObject?>) :
            ApiEventListener<LoginPhoneInfoObject> {
            override fun onDataReceived(data: LoginPhoneInfoObject?) {

                when {
                    // With null data, every safe call yields null, so it falls into this branch.
                    // Data whose protocolUrl is empty also resumes with null, even if it has a
                    // phone number. So a non-null result always carries all three fields for
                    // buildProtocolItems.
                    data?.phoneNumber.isNullOrEmpty() || data?.protocolName.isNullOrEmpty() || data?.protocolUrl.isNullOrEmpty() -> {
                        Logger.info("FastSimLogin", "getPhoneInfo data invalid")
                        continuation.resume(null)
                    }

                    else -> {
                        continuation.resume(data)
                    }
                }
            }

            /**
             * This maps API errors to null so the suspend caller never sees an exception. Each
             * listener must fire only once, because resuming the same continuation twice throws.
             */
            override fun onException(errorCode: String, errorMsg: String) {
                Logger.info(
                    "FastSimLogin",
                    "getPhoneInfo fail: code=[$errorCode], errorMsg=[$errorMsg]"
                )
                continuation.resume(null)
            }

            override fun onProgress(o: Any, progress: Int) {  /* ignore */
            }
        }
        @SuppressLint("MissingPermission")
        private fun requestPhoneInfo(continuation: Continuation<LoginPhoneInfoObject?>) {
            val client = PhoneAuthInterface.getInstance()
            // These early exits resume with null without calling fetchPhoneInfo, so the caller
            // still wakes up on unsupported devices.
            if (!client.isDeviceSupported) {
                Logger.info("FastSimLogin", "device not supported")
                continuation.resume(null)
                return
            }
            if (!client.isEnvSupported) {
                Logger.info("FastSimLogin", "env not supported")
                continuation.resume(null)
                return
            }

            PhoneAuthInterface.getInstance()
                .fetchPhoneInfo(PhoneInfoCallback(continuation))
        }
        /**
         * This bridges the callback API into a suspend call. The coroutine stays suspended until
         * requestPhoneInfo or its callback resumes it.
         */
        suspend fun getPhoneInfo(): LoginPhoneInfoObject? = suspendCoroutine { requestPhoneInfo(it) }

        private class RegTypeCallback(private val continuation: Continuation< List<String>>): BaseRpcCallback<FidoRegResultModel>() {
            override fun onLoadSuccess(model: FidoRegResultModel?) {
                val regTypeList = model?.regTypeList
                // A null model, a null list and an empty list all resume with an empty list, just
                // like onException. Callers can't tell "no types" from a failed query except
                // through the log.
                if (regTypeList.isNullOrEmpty()) {
                    Logger.info("FastSimLogin", "available reg type empty")
                    continuation.resume(emptyList())
                    return
                }

                continuation.resume(regTypeList)
            }

            override fun onException(code: String?, msg: String?, throwable: Throwable?) {
                Logger.info("FastSimLogin", "query reg Type failed, code = [$code], msg = [$msg]")
                continuation.resume(emptyList())
            }
        }
        private fun queryRegTypes(continuation: Continuation<List<String>>) {
            ServiceLocator.get(LoginIService::class.java).queryRegType(RegTypeCallback(continuation))
        }

        @JvmStatic
        fun showPhoneAuthFailedDialog(activity: Activity, hidePhoneAuthPanel: () -> Unit) {
            DDAppCompatAlertDialog.Builder(activity).run {
                setTitle(ResourceUtils.getString(R.string.dt_login_aliyunsim_failed_title))
                setMessage(ResourceUtils.getString(R.string.dt_login_aliyunsim_failed_desc))
                setPositiveButton(R.string.dt_login_other_type) { _, _ ->
                    hidePhoneAuthPanel()
                }
                setNegativeButton(R.string.dt_common_i_know, null)
                show()
            }
        }

        @JvmStatic
        fun showPhoneAuthFailedFragment(activity: AppCompatActivity, hidePhoneAuthPanel: () -> Unit) {
            DtAlertDialogFragment.Builder(activity, activity.supportFragmentManager).run {
                setTitle(ResourceUtils.getString(R.string.dt_login_aliyunsim_failed_title))
                setMessage(ResourceUtils.getString(R.string.dt_login_aliyunsim_failed_desc))
                setPositiveButton(R.string.dt_login_other_type) { _, _ ->
                    hidePhoneAuthPanel()
                }
                setNegativeButton(R.string.dt_common_i_know, null)
                show()
            }
        }

        /**
         * This suspends until RegTypeCallback resumes it, and it never throws for RPC failures.
         */
        suspend fun queryRegTypeList(): List<String>  = suspendCoroutine { queryRegTypes(it) }
    }
}
