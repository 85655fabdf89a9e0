package unnamed

/** The HTTP response body of the OkHttp client. */
typealias ResponseBody = okhttp3.ResponseBody
