package unnamed

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * 支持延迟的协程分发器
 */
// delay() and invokeOnTimeout() use the default implementations of Delay
@OptIn(InternalCoroutinesApi::class)
public sealed class DelayDispatcher : BaseCoroutineDispatcher(), Delay
