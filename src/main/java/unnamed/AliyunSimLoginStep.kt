/*
 * Runs one login step that gets a phone-authentication token and then hands control on with
 * proceed(). If the flow state already holds a non-empty auth token, start proceeds at once.
 * Otherwise it asks PhoneAuthInterface for a token and waits for the listener. A non-empty token
 * resets the flow state, records the aliyunSim login factor and stores the token before
 * proceeding. An empty token or an exception shows an error, and the step does not proceed.
 */
package unnamed

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.user.login.factor.LoginFactor
import com.alibaba.dingtalk.android.phoneauth.PhoneAuthInterface
import com.alibaba.dingtalk.android.phoneauth.model.Token
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

class AliyunSimLoginStep : LoginStep() {
    companion object {
        /**
         * When this is set and AndroidInstantRuntime.support accepts a method's key, that method
         * passes its arguments to ipc$dispatch and skips its own body.
         */
        private var ipChange: IpChange? = null
    }

    override fun start() {
        val instantSupport = ipChange
        if (instantSupport != null && AndroidInstantRuntime.support(instantSupport, "1936141860")) {
            instantSupport.`ipc$dispatch`("1936141860", arrayOf<Any>(this))
            return
        }
        val authToken = flowState.authToken()
        // With a token already in the flow state, no phone-auth request is made; a null or empty
        // token falls through to fetchToken.
        if (authToken != null && authToken.isNotEmpty()) {
            proceed()
            return
        }

        val phoneAuth = PhoneAuthInterface.getInstance()
        phoneAuth.fetchToken(object : ApiEventListener<Token> {
            override fun onDataReceived(token: Token?) {
                val instantSupport = ipChange
                if (instantSupport != null && AndroidInstantRuntime.support(instantSupport, "1298388704")) {
                    instantSupport.`ipc$dispatch`("1298388704", arrayOf<Any?>(this, token))
                    return
                }
                val tokenStr = token?.token
                // A null Token and a Token whose string is null or empty both end here and are
                // reported as client_1012.
                if (tokenStr.isNullOrEmpty()) {
                    Logger2.log("LoginFlow", "getPhoneInfo data invalid")
                    showError("client_1012", ResUtils.getString(Strings.dt_login_local_auth_fail))
                    return
                }
                Logger2.log("LoginFlow", "aliyunSim auth success")
                // Reset comes before the two writes below, so it cannot undo the factor and token
                // they set.
                flowState.reset()
                flowState.loginFactor(LoginFactor.aliyunSim.code())
                flowState.tokenInfo.token = tokenStr
                proceed()
            }

            // Progress reports are ignored; only the data and exception callbacks move the step
            // on.
            override fun onProgress(o: Any, i: Int) {
                val instantSupport = ipChange
                if (instantSupport != null && AndroidInstantRuntime.support(instantSupport, "-1853596734")) {
                    instantSupport.`ipc$dispatch`("-1853596734", arrayOf<Any>(this, o, i))
                    return
                }
            }

            // Fetch failures use code client_1029, which differs from the empty-token case, but
            // show the same message text.
            override fun onException(code: String, msg: String) {
                val instantSupport = ipChange
                if (instantSupport != null && AndroidInstantRuntime.support(instantSupport, "-391757731")) {
                    instantSupport.`ipc$dispatch`("-391757731", arrayOf<Any>(this, code, msg))
                    return
                }
                Logger2.log("LoginFlow", "getTokenInfo fail: code=[${code}], errorMsg=[${msg}]")
                showError("client_1029", ResUtils.getString(Strings.dt_login_local_auth_fail))
            }
        })
    }
}
