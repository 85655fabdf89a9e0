package unnamed

import android.util.Patterns

/**
 * Finds the web links in a text.
 */
object LinkParser {
    /** The links of [text]; [onlyHttp] keeps only links written with http(s). */
    @JvmStatic
    fun parseLinks(text: String?, onlyHttp: Boolean): MutableList<LinkSpec> {
        val list = ArrayList<LinkSpec>()
        if (text.isNullOrEmpty()) {
            return list
        }
        val matcher = Patterns.WEB_URL.matcher(text)
        while (matcher.find()) {
            val found = matcher.group()
            val hasScheme = found.startsWith("http://", true) || found.startsWith("https://", true)
            if (onlyHttp && !hasScheme) {
                continue
            }
            list.add(LinkSpec(matcher.start(), matcher.end(), found, if (hasScheme) found else "http://$found"))
        }
        return list
    }
}
