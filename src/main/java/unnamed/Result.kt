package unnamed

import org.json.JSONObject

/**
 * What a web page's bridge call answers: data for the page, an error code and message, or that the
 * answer comes later (no callback now).
 */
sealed class Result {
    class Success(val data: JSONObject? = null) : Result()

    class Error(val code: Int, val message: String) : Result()

    class FurtherResponse(val message: String) : Result()
}
