package unnamed

/**
 * The headers of the app's media requests: the given ones that are set.
 */
object RequestHeaderUtils {
    @JvmStatic
    fun buildHeaders(userAgent: String?, referer: String?, cookie: String?): Map<String, String> {
        val headers = HashMap<String, String>()
        userAgent?.let { headers["User-Agent"] = it }
        referer?.let { headers["Referer"] = it }
        cookie?.let { headers["Cookie"] = it }
        return headers
    }
}
