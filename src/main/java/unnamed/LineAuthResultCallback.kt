package unnamed

import android.os.Binder
import com.linecorp.linesdk.auth.LineLoginResult

/**
 * Receives the result of a LINE sign-in; passed to the sign-in screen as a binder extra.
 */
abstract class LineAuthResultCallback : Binder() {
    abstract fun onSuccess(channelId: String?, result: LineLoginResult?)

    abstract fun onFailure(code: String?, msg: String?)
}
