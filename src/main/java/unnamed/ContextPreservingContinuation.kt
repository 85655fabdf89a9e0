@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

/**
 * 继承自 DispatchedTaskBase 的 Continuation，
 * 用于在协程恢复时保留线程上下文（CoroutineContext）及其关联的 ThreadLocal 状态。
 */
class ContextPreservingContinuation<T> internal constructor(
    context: CoroutineContext,
    uCont: Continuation<T>
) : DispatchedTaskBase<T>(
    // 若原始 context 中没有 CoroutineKey，则补充一个
    context = context[CoroutineKey]?.let {
        context // 已存在 CoroutineKey，直接使用原始 context
    } ?: (context + CoroutineKey), // 缺失时添加 CoroutineKey
    continuation = uCont // 被包装的原始 Continuation
) {
    // 用于存储线程本地状态（ThreadLocal）的容器：保存协程上下文及其对应的线程上下文状态
    @JvmField
    internal var threadLocalState: ThreadLocal<Pair<CoroutineContext, Any?>?> = ThreadLocal()

    /**
     * 协程恢复时的核心逻辑（当协程因挂起被唤醒、准备继续执行时调用）
     * 核心作用：恢复之前保存的线程上下文状态 + 解包结果 + 执行下游恢复逻辑
     */
    override fun afterResume(obj: Any?) {
        // ========== 1. 恢复之前保存的线程本地状态（从 threadLocalState 中取出并应用） ==========
        threadLocalState.get()?.also {
            // 解构：context= 协程上下文，countOrElement= 该上下文保存的线程上下文状态
            val (context, countOrElement) = it
            // 恢复线程上下文
            restoreThreadContext(context, countOrElement)
            // 清空当前线程本地状态
            threadLocalState.set(null)
        }
        // ========== 2. 处理恢复结果：将状态还原为结果 ==========
        val unwrappedResult: Result<T> = TaskContextKt.recoverResult(obj, continuation)

        // ========== 3. 从被包装的 Continuation 中提取 context 并更新线程上下文 ==========
        continuation.run {
            // 提取当前被包装 Continuation 的协程上下文
            val uCtx: CoroutineContext = continuation.context
            // 更新线程上下文，返回需要在恢复后还原的状态
            val updatedCountOrElement: Any? = updateThreadContext(uCtx, null)
            // NO_THREAD_ELEMENTS means the context has no thread-context elements. Otherwise
            // updateUndispatchedCompletion may return a continuation that now holds the saved
            // state.
            val uStateSaved = if (updatedCountOrElement !== NO_THREAD_ELEMENTS) {
                // 若上下文有线程本地元素，查找负责保存状态的 ContextPreservingContinuation
                continuation.updateUndispatchedCompletion(uCtx, updatedCountOrElement)
            } else {
                // With no holder, the finally block always restores the context.
                null // 不需要更新，则为 null
            }

            // ========== 4. 执行下游 Continuation 的恢复逻辑 ==========
            try {
                // 恢复被包装的原始 Continuation
                continuation.resumeWith(unwrappedResult)
            } finally {
                // ========== 5. 清理上下文，恢复原始状态 ==========
                // 若没有创建 uStateSaved（无需保存状态），或 uStateSaved 关联的线程本地状态已被消费
                if (uStateSaved == null || uStateSaved.consumeThreadLocal()) {
                    // 恢复上下文为初始状态
                    restoreThreadContext(uCtx, updatedCountOrElement)
                }
            }
        }
    }

    /**
     * 消费并清理线程本地状态（单次消费，避免多次使用旧状态）
     *
     * @return 若之前有未消费的状态返回 true，否则返回 false
     */
    internal fun consumeThreadLocal(): Boolean {
        // 若没有待消费的状态，直接返回 false
        if (threadLocalState.get() == null) return false
        // 清空状态并返回 true（标记已消费）
        threadLocalState.set(null)
        // True means the pending state was still here, so the caller restores it itself. False
        // means afterResume already restored it, and a second restore would undo the wrong state.
        return true
    }

    /**
     * 保存当前线程本地状态到 ThreadLocal（供后续协程恢复时使用）
     *
     * @param key    协程上下文（作为 Pair 的第一个元素）
     * @param element 线程上下文状态（作为 Pair 的第二个元素）
     */
    internal fun saveThreadLocal(key: CoroutineContext, element: Any?) {
        // 将 key 和 element 封装成 Pair，存入 ThreadLocal（线程隔离的）
        threadLocalState.set(ContextStateHolder.create(key, element))
    }
}
