package unnamed

/**
 * Rich text read from the clipboard: its payload and the clipboard type it came as.
 */
open class TextHolder(@JvmField val richText: String?, @JvmField val type: Int)
