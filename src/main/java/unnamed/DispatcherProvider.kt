/*
 * Exposes three coroutine dispatchers as JVM static fields with matching static getters. The
 * primary and secondary dispatchers come from holder objects, and the default is Dispatchers.Main.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

object DispatcherProvider {

    @JvmField
    val primaryDispatcher: CoroutineDispatcher = PrimaryDispatcherHolder.dispatcher

    @JvmField
    val defaultDispatcher: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Main

    @JvmField
    val secondaryDispatcher: CoroutineDispatcher = SecondaryDispatcherHolder.dispatcher

    @JvmStatic
    fun getPrimaryDispatcher(): CoroutineDispatcher = primaryDispatcher

    @JvmStatic
    fun getSecondaryDispatcher(): CoroutineDispatcher = secondaryDispatcher

    @JvmStatic
    fun getDefaultChannel(): CoroutineDispatcher = defaultDispatcher
}
