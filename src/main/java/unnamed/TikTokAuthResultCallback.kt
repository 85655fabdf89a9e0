package unnamed

import android.os.Binder

/**
 * Receives the result of a TikTok sign-in; passed to the sign-in screen as a binder extra.
 */
abstract class TikTokAuthResultCallback : Binder() {
    abstract fun onSuccess(clientKey: String?, codeVerifier: String?, authCode: String?)

    abstract fun onFailure(code: String?, msg: String?)
}
