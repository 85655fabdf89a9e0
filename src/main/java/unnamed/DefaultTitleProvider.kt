package unnamed

/**
 * The title an action sheet shows when its caller gives none: no title.
 */
object DefaultTitleProvider {
    @JvmStatic
    fun defaultTitle(): String = ""
}
