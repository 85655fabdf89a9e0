/*
 * Holds two process-wide coroutine scopes, one on the primary dispatcher and one on the default
 * channel. Both are created once, when the object is first accessed.
 */
package unnamed

import kotlin.jvm.JvmField
import kotlinx.coroutines.CoroutineScope

object AppCoroutineScopes {
    @JvmField
    val mainScope: CoroutineScope = CoroutineScope(DispatcherProvider.getPrimaryDispatcher())
    @JvmField
    val ioScope: CoroutineScope = CoroutineScope(DispatcherProvider.getDefaultChannel())

    fun getMainScope(): CoroutineScope {
        return mainScope
    }
}
