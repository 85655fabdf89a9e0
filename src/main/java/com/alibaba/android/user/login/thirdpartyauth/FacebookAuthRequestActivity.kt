/*
 * Gets a nonce from the server, runs Facebook login with that nonce, and reports the access token
 * and the nonce to an AuthResultCallback taken from the launching intent's binder extra. onCreate
 * calls initData and then requestNonce. When the nonce request succeeds, its listener calls
 * authWithFacebook, which registers a FacebookCallback and starts the login. The SDK's result
 * comes back through onActivityResult, which passes it to the CallbackManager so that the
 * registered callback fires. Each outcome reports to the callback when one is set and then
 * finishes the activity, except that a success arriving after the activity is destroyed is
 * dropped.
 */
package com.alibaba.android.user.login.thirdpartyauth

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.dingtalk.userbase.model.CreateNonceModel
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.user.login.factor.LoginFactor
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginConfiguration
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.firebase.auth.FirebaseAuth
import unnamed.AuthResultCallback
import unnamed.Logger11
import unnamed.NonceRpcService

class FacebookAuthRequestActivity : AbsAuthRequestActivity() {

    /**
     * Set only when the intent's binder extra is an AuthResultCallback, so it stays null if the
     * extra is missing or has another type, and then every path finishes without reporting.
     */
    private var authResultCallback: AuthResultCallback? = null
    /**
     * The same instance must be passed to registerCallback and fed in onActivityResult, or the
     * login result never reaches facebookCallback.
     */
    private var callbackManager: CallbackManager? = null
    private var firebaseAuth: FirebaseAuth? = null

    fun authWithFacebook(nonce: String) {
        Logger11.log("FacebookAuthRequestActivity", "authWithFacebook")
        val facebookCallback: FacebookCallback<LoginResult> =
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    Logger11.log("FacebookAuthRequestActivity", "facebook token onSuccess")
                    // If the activity is already destroyed, the token is dropped and neither the
                    // callback nor finish runs.
                    if (!isDestroyed) {
                        val token = loginResult.accessToken.token
                        if (authResultCallback != null) {
                            // The nonce sent back here is the one put in the LoginConfiguration,
                            // so the caller can check the token against it.
                            authResultCallback!!.onSuccess(token, nonce)
                        }
                        finish()
                    }
                }

                override fun onCancel() {
                    Logger11.log("FacebookAuthRequestActivity", "facebook token onCancel")
                    if (authResultCallback != null) {
                        authResultCallback!!.onCancel()
                    }
                    finish()
                }

                override fun onError(error: FacebookException) {
                    Logger11.log("FacebookAuthRequestActivity", "facebook token onError")
                    if (authResultCallback != null) {
                        // The FacebookException's details are not forwarded, so the caller always
                        // gets an empty code and a fixed message.
                        authResultCallback!!.onFailure("", "error_user")
                    }
                    finish()
                }
            }
        //注册返回的回调接口
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback)

        //启动facebook登录界面
        val loginConfiguration = LoginConfiguration(listOf("email", "public_profile"), nonce)
        // This activity hosts the login, so the SDK's result comes back through its
        // onActivityResult.
        LoginManager.getInstance().loginWithConfiguration(this, loginConfiguration)
    }

    fun initData() {
        intent.extras?.getBinder("intent_key_facebook_auth_result_binder")?.let {
            if(it is AuthResultCallback) authResultCallback = it
        }
        callbackManager = CallbackManager.Factory.create()
        firebaseAuth = FirebaseAuth.getInstance()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger11.log("FacebookAuthRequestActivity", "onActivityResult")
        //sdk自动处理
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData must run first, because the nonce listener and authWithFacebook read
        // authResultCallback and callbackManager.
        initData()
        requestNonce()
    }


    /**
     * 请求 nonce 字符串
     */
    fun requestNonce() {
        showLoadingDialog()
        // Set before any login starts, so the installed Facebook app is preferred with a fallback
        // when it cannot be used.
        LoginManager.getInstance().loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK
        val listener: ApiEventListener<String> =
            object : ApiEventListener<String> {
                override fun onDataReceived(nonce: String?) {
                    dismissLoadingDialog()
                    Logger11.log("FacebookAuthRequestActivity", "createNonce success")
                    if (nonce == null) {
                        // With no nonce, login is never started and the caller gets a failure with
                        // a null code and message.
                        authResultCallback?.onFailure(null, null)
                        finish()
                        return
                    }
                    authWithFacebook(nonce)
                }

                override fun onProgress(progress: Any?, percent: Int) {}
                override fun onException(code: String?, msg: String?) {
                    dismissLoadingDialog()
                    Logger11.log(
                        "FacebookAuthRequestActivity",
                        "createNonce failed, errorCode: $code errorMsg: $msg"
                    )
                    if (authResultCallback != null) {
                        authResultCallback!!.onFailure(code, msg)
                    }
                    finish()
                }
            }
        val params = CreateNonceModel()
        // The factor tells the nonce service which login method the nonce is issued for.
        params.factor = LoginFactor.facebook.code()
        NonceRpcService.getInstance().createNonce(params, listener)
    }
}
