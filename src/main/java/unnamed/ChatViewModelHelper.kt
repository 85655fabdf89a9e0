/*
 * Returns the owner's ViewModel of the given class, which is created on the first request and
 * reused for the same owner after that.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 取页面（Activity 或 Fragment）范围内的 ViewModel
 */
object ChatViewModelHelper {
    fun <T : ViewModel> of(owner: ViewModelStoreOwner, clazz: Class<T>): T {
        return ViewModelProvider(owner)[clazz]
    }
}
