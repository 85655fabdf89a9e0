/*
 * Remembers the first login factor model that is set and, once login succeeds, saves its code
 * under a per-account key so that getLoginFactor can read it back later. The setter keeps a held
 * model until onLoginSuccess clears it.
 */
package unnamed

import com.alibaba.android.dingtalk.userbase.idl.FidoFactorModel
import com.alibaba.android.user.login.factor.LoginFactor
import kotlin.jvm.JvmStatic

class LastLoginFactorHelper {

    companion object {

        @JvmStatic
        var lastFactorModel: FidoFactorModel?
            get() = currentModel
            set(value) {
                // a factor that is already set is not replaced
                currentModel?.let {
                    Logger2.log("LastLoginFactorHelper", "lastLoginFactor=${currentModel?.factorCode}, filter reLogin value = [${value?.factorCode}]")
                    return
                }

                currentModel = value
                Logger2.log("LastLoginFactorHelper", "lastLoginFactor=${currentModel?.factorCode}")
            }

        @JvmStatic
        fun onLoginSuccess(accountId: String?) {
            Logger2.log("LastLoginFactorHelper", "onLoginSuccess: accountId = [$accountId]")
            if (accountId == null) {
                return
            }
            // Reads through the getter. When the model or its code is null or empty, nothing is
            // saved and the model is kept.
            val lastLoginFactor = lastFactorModel
            if (lastLoginFactor != null && !lastLoginFactor.factorCode.isNullOrEmpty()) {
                AttendanceConfigHelper.putString(getFactorKey(accountId), lastLoginFactor.factorCode)
                // Clearing here lets the next login record a new factor, because the setter
                // ignores values while one is held.
                currentModel = null
                Logger2.log("LastLoginFactorHelper", "onLoginSuccess, accountId = [$accountId], lastLoginFactor = [${lastLoginFactor.factorCode}]")
            }
        }

        fun getLoginFactor(accountId: String?): LoginFactor? {
            return if (accountId.isNullOrEmpty()) {
                null
            } else {
                // Reads the code saved by onLoginSuccess; for example, account "42" reads the key
                // user_login_last_factor_42.
                LoginFactor.getFactor(AttendanceConfigHelper.getString(getFactorKey(accountId)))
            }
        }

        fun getFactorKey(accountId: String): String {
            return "user_login_last_factor_$accountId"
        }

        /**
         * Lives in the companion, so every caller shares this single value.
         */
        private var currentModel: FidoFactorModel? = null
    }
}
