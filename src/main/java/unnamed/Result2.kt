package unnamed

sealed class Result2 {
    /**
     * Success defaults data to the two quote characters, while FurtherResponse defaults to null.
     */
    data class Success(val data: Any? = "\"\"", val message: String? = null) : Result2()
    data class Error(val code: Int, val message: String) : Result2()
    data class FurtherResponse(val data: Any? = null) : Result2()
}
