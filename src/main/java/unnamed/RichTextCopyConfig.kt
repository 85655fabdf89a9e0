package unnamed

/**
 * Whether a rich text is copied with its format (on unless turned off by the config).
 */
class RichTextCopyConfig private constructor() {
    fun isEnabled(): Boolean = ConfigCenter.getInstance().getBoolean("im_rich_text_copy_enabled", true)

    companion object {
        private val INSTANCE = RichTextCopyConfig()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
