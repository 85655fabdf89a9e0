/*
 * The outcomes a JS API's handle can return: a result now, a failure, or an answer sent later.
 */
package unnamed

sealed class ApiHandlerResult {
    /**
     * Data defaults to the two-character text "" (two double quotes), not to an empty string.
     */
    data class Success(val data: Any? = "\"\"", val message: String? = null) : ApiHandlerResult()
    data class Error(val code: Int, val message: String) : ApiHandlerResult()
    /**
     * The page gets its answer later, through sendResult or sendError.
     */
    data class FurtherResponse(val data: Any? = null) : ApiHandlerResult()
}
