package unnamed

/**
 * Asks the image server for a picture at the size it is shown: "_<width>x<height>.jpg" is added
 * to the address. Addresses that aren't on the server (local files, data, content), that already
 * carry a size, or that ask for no size are left alone.
 */
object ImageUrlRewriter {
    private val sizeSuffix = Regex("_\\d+x\\d+(q\\d+)?\\.(jpg|webp)$")

    fun shouldSkipResize(url: String): Boolean {
        val lower = url.lowercase()
        val remote = lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("lwp://")
        return !remote || sizeSuffix.containsMatchIn(lower)
    }

    /** With [lwpOptimize], the server is also asked for a lighter (webp) picture. */
    fun resize(url: String, width: Int, height: Int, lwpOptimize: Boolean): String {
        if (width <= 0 || height <= 0) return url
        return url + "_" + width + "x" + height + if (lwpOptimize) ".webp" else ".jpg"
    }
}
