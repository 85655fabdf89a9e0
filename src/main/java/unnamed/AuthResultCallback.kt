package unnamed

import android.os.Binder

/**
 * Receives the result of a Facebook sign-in; passed to the sign-in screen as a binder extra.
 */
abstract class AuthResultCallback : Binder() {
    abstract fun onSuccess(token: String?, nonce: String?)

    abstract fun onCancel()

    abstract fun onFailure(code: String?, msg: String?)
}
