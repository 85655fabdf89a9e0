/*
 * Starts TikTok authorization with a newly generated PKCE code verifier and returns the auth code
 * together with that verifier through a TikTokAuthResultCallback from the intent's binder extra.
 * onCreate first sets up the callback and the AuthApi, then startAuthorize stores the verifier and
 * sends the request to the TikTok app. The response comes back as a new intent in onNewIntent, and
 * handleAuthResponse parses it, reports it and finishes.
 */
package com.alibaba.android.user.login.thirdpartyauth

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.tiktok.open.sdk.auth.AuthApi
import com.tiktok.open.sdk.auth.AuthRequest
import com.tiktok.open.sdk.auth.utils.PKCEUtils
import unnamed.Logger11
import unnamed.TikTokAuthResultCallback

class TikTokAuthRequestActivity : AbsAuthRequestActivity() {

    private var authApi: AuthApi? = null
    private var authResultCallback: TikTokAuthResultCallback? = null
    /**
     * Kept from startAuthorize until handleAuthResponse, because under PKCE the verifier must
     * travel with the auth code when the code is exchanged.
     */
    private var codeVerifier: String? = null

    fun initData() {
        intent.extras?.getBinder("intent_key_tiktok_auth_result_binder")?.let {
            if(it is TikTokAuthResultCallback) authResultCallback = it
        }
        authApi = AuthApi(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData must run first, because startAuthorize uses authApi and the later response
        // needs authResultCallback.
        initData()
        startAuthorize()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Logger11.log("TikTokAuthRequestActivity", "TikTokAuthRequestActivity onNewIntent")
        handleAuthResponse(intent)
    }

    fun startAuthorize() {
        val verifier = PKCEUtils.generateCodeVerifier()
        codeVerifier = verifier

        val request = AuthRequest(
            "YOUR_TIKTOK_CLIENT_KEY", "user.info.basic",
            "https://applink.example/client/tiktokAuthRequest", verifier, true, null, null)
        authApi?.authorize(request, AuthApi.AuthMethod.TikTokApp)
    }

    fun handleAuthResponse(intent: Intent?) {
        // With no callback there is no one to report to, so the activity finishes without parsing
        // the intent.
        val callback = authResultCallback ?: run {
            finish()
            return
        }
        val authResponse = authApi?.getAuthResponseFromIntent(intent, "")
        if (authResponse == null) {
            callback.onFailure("", "result is empty")
        } else {
            // A non-empty authError decides the result, and any auth code in the same response is
            // ignored.
            if (!TextUtils.isEmpty(authResponse.authError)) {
                callback.onFailure(authResponse.authError, authResponse.authErrorDescription)
            } else {
                // Pass the auth code and code verifier back to the caller
                val authCode = authResponse.authCode
                callback.onSuccess("YOUR_TIKTOK_CLIENT_KEY", codeVerifier, authCode)
            }
        }
        finish()
    }
}
