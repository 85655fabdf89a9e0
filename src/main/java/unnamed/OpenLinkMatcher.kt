package unnamed

import android.net.Uri

/**
 * Tells the links that a feed card's page cannot load itself: links of another scheme than the
 * web's (app pages and the like), which go to the navigation service instead.
 */
object OpenLinkMatcher {
    private val WEB_SCHEMES = setOf("http", "https", "about", "data", "javascript", "file", "blob")

    @JvmStatic
    fun shouldOpenLink(url: String?): Boolean {
        val scheme = url?.let { Uri.parse(it).scheme } ?: return false
        return scheme.lowercase() !in WEB_SCHEMES
    }
}
