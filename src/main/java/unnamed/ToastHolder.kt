/*
 * Keeps the first toast that is handed to setToastOnce.
 */
package unnamed

import com.alibaba.dingtalk.mzwa.toast.IToast
import java.util.concurrent.atomic.AtomicBoolean

object ToastHolder {
    var toast: IToast? = null
    var toastShown: AtomicBoolean = AtomicBoolean()

    fun setToastOnce(toast: IToast) {
        // Only the first caller, even across threads, gets past this; later toasts are ignored.
        if (!toastShown.compareAndSet(false, true)) {
            return
        }
        this.toast = toast
    }
}
