package unnamed

/**
 * A link found in a text: where it stands, its text and the url it opens.
 */
class LinkSpec(@JvmField val start: Int, @JvmField val end: Int, @JvmField val text: String?, @JvmField val url: String?)
