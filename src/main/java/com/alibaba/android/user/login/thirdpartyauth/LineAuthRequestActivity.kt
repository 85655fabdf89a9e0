/*
 * Gets a nonce for the LINE factor, starts LINE Login with it, and passes the login result to a
 * LineAuthResultCallback taken from the intent's binder extra. onCreate reads the callback, shows
 * a loading dialog and requests the nonce. On success, startLineLogin builds params with the
 * PROFILE and OPENID_CONNECT scopes plus the nonce and launches the LINE login intent for a result
 * under request code 100. onActivityResult hands the request code and data to handleLoginResult
 * and then always finishes, so the activity closes whether or not the result was reported.
 */
package com.alibaba.android.user.login.thirdpartyauth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.dingtalk.userbase.model.CreateNonceModel
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.user.login.factor.LoginFactor
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import unnamed.LineAuthResultCallback
import unnamed.Logger11
import unnamed.NonceRpcService

class LineAuthRequestActivity : AbsAuthRequestActivity() {

    /**
     * Stays null when the binder extra is missing or is not a LineAuthResultCallback, and the safe
     * calls then skip reporting.
     */
    private var authResultCallback: LineAuthResultCallback? = null

    fun handleLoginResult(requestCode: Int, data: Intent?) {
        // Only the request code used in startLineLogin is accepted. Any other result is logged but
        // not reported, although onActivityResult still finishes.
        if (requestCode != 100) {
            Logger11.log("LineAuth", "LineAuthRequestActivity handlerLineLoginActivityResult Unsupported Request")
            return
        }
        val result = LineLoginApi.getLoginResultFromIntent(data)
        // The parsed result is forwarded whatever its status, with the channel id as the first
        // argument. Telling success from cancel or error is left to the callback.
        authResultCallback?.onSuccess("YOUR_LINE_CHANNEL_ID", result)
    }

    fun startLineLogin(activity: Activity, nonce: String?) {
        val scopes = listOf(Scope.PROFILE, Scope.OPENID_CONNECT)
        val params = LineAuthenticationParams.Builder()
            .scopes(scopes)
            .nonce(nonce)
            .build()
        val intent = LineLoginApi.getLoginIntent(activity, "YOUR_LINE_CHANNEL_ID", params)
        // This request code must stay equal to the one checked in handleLoginResult, or every
        // result is discarded.
        activity.startActivityForResult(intent, 100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger11.log("LineAuth", "LineAuthRequestActivity onActivityResult")
        handleLoginResult(requestCode, data)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent: Intent? = intent
        intent?.extras?.getBinder("intent_key_line_auth_result_binder")?.let {
            if(it is LineAuthResultCallback) authResultCallback = it
        }
        val params = CreateNonceModel()
        params.factor = LoginFactor.line.code()
        showLoadingDialog()
        val apiListener: ApiEventListener<String> = object : ApiEventListener<String> {
            public override fun onDataReceived(result: String?) {
                dismissLoadingDialog()
                Logger11.log("LineAuth", "LineAuthRequestActivity createNonce success")
                    // A null nonce is passed to the builder as is. If starting login throws, the
                    // error is logged, reported to the callback and the activity finishes.
                    try {
                        startLineLogin(this@LineAuthRequestActivity, result)
                    } catch (throwable: Throwable) {
                        Logger11.log("LineAuth", "LineAuthRequestActivity startLineAuthActivity exception: " + throwable.message)
                        authResultCallback?.onFailure(null, throwable.message)
                        finish()
                    }
            }

            public override fun onException(code: String?, msg: String?) {
                Logger11.log("LineAuth", "LineAuthRequestActivity createNonce failed, code: $code msg: $msg")
                // The failure path dismisses the dialog, reports the RPC's code and message when a
                // callback exists, then ends the activity without starting login.
                dismissLoadingDialog()
                if (authResultCallback != null) {
                    authResultCallback!!.onFailure(code, msg)
                }
                finish()
            }

            public override fun onProgress(progress: Any?, percent: Int) {}
        }
        NonceRpcService.getInstance().createNonce(params, apiListener)
    }
}
