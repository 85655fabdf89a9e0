package unnamed

/**
 * The outcome of an asynchronous call: its data when it succeeded, else the error code and message.
 */
class ApiResult<T> private constructor(
    val isSuccess: Boolean,
    val data: T?,
    val code: String?,
    val message: String?
) {
    /** The data, under the name the contact list rows read. */
    val value: T?
        get() = data

    companion object {
        @JvmStatic
        fun <T> success(data: T?): ApiResult<T> = ApiResult(true, data, null, null)

        @JvmStatic
        fun <T> failure(code: String?, message: String?): ApiResult<T> = ApiResult(false, null, code, message)

        @JvmStatic
        fun <T> error(code: String?, message: String?): ApiResult<T> = failure(code, message)
    }
}
