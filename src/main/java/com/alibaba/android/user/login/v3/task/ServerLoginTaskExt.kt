/*
 * Runs a FIDO login on the hosting activity's lifecycle scope. First it reads the stored login
 * records and the SIM phone auth state from their flows. It then hands the open ids and phone
 * number to SecureExtParamsInjector together with the secure model, and only after that passes the
 * same model to LoginIService.loginByFido. Each method first asks the static patch hook whether it
 * takes the method id, and if so forwards the call there instead.
 */
package com.alibaba.android.user.login.v3.task

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.dingtalk.userbase.idl.FidoLoginModel
import com.alibaba.android.dingtalk.userbase.idl.LoginResultModel
import com.alibaba.android.dingtalk.userbase.idl.SecureModel
import com.alibaba.android.dingtalk.userbase.service.LoginIService
import com.alibaba.android.user.datasource.LoginRecordDataSourceExt
import com.alibaba.android.user.login.v3.FastSimLoginUtils
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import com.laiwang.idl.client.RequestHandler
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.SecureExtParamsInjector
import unnamed.ServiceLocator

internal class ServerLoginTaskExt(context: Activity?) {

    /**
     * Null when no activity is given; a non-null activity that is not an AppCompatActivity makes
     * this cast throw during construction.
     */
    @JvmField
    val lifecycle: LifecycleCoroutineScope? = (context as AppCompatActivity?)?.lifecycleScope

    // Adds the stored login open ids and the SIM phone number to the secure model.
    suspend fun injectExtParams(secureModel: SecureModel?) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "341787084")) {
            // The completion continuation is handed to the hook so it can resume this coroutine,
            // and the hook's return value becomes this call's result.
            return suspendCoroutineUninterceptedOrReturn<Unit> { completion ->
                change!!.`ipc$dispatch`("341787084", arrayOf<Any?>(this, secureModel, completion))
            }
        }

        // first() suspends until the flow emits once and uses only that value; a null list gives
        // null openIds, and null records or null open ids are dropped.
        val openIds = LoginRecordDataSourceExt
            .allLoginRecordsFlow
            .first()
            ?.mapNotNull { it?.openId }

        // Only the first phone auth emission is read; a null state leaves phone null.
        val phone = FastSimLoginUtils.phoneAuthFlow.first()
            ?.phoneNumber

        SecureExtParamsInjector.inject(secureModel, openIds, phone)
    }

    fun loginByFido(
        fidoModel: FidoLoginModel?,
        secureModel: SecureModel?,
        handler: RequestHandler<LoginResultModel>?
    ) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-307470482")) {
            change!!.`ipc$dispatch`(
                "-307470482",
                arrayOf<Any?>(this, fidoModel, secureModel, handler)
            )
            return
        }

        // Nothing runs and the handler is never called when lifecycle is null; the coroutine is
        // cancelled if the activity is destroyed first.
        lifecycle?.launch {
            injectExtParams(secureModel)

            // Reached only after injectExtParams has returned, so the service receives the model
            // after injection.
            val iService = ServiceLocator.get(LoginIService::class.java)
            iService.loginByFido(fidoModel, secureModel, handler)
        }
    }

    private companion object {
        @Transient
        private var `$ipChange`: IpChange? = null
    }
}
