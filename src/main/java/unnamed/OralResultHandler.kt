package unnamed

import com.alibaba.android.dingtalkbase.oral.model.OralEvaluationResult

/**
 * Keeps the spoken-language evaluation result last pushed, for the page that asked for it.
 */
object OralResultHandler {
    @Volatile
    var lastResult: OralEvaluationResult? = null
        private set

    @JvmStatic
    fun onResult(result: OralEvaluationResult?) {
        lastResult = result
    }
}
