package unnamed

/** The colours a system markdown row takes from the chat's theme; null keeps the default. */
class MarkdownColorConfig {
    var systemMsgColor: Int? = null
        private set

    fun updateSystemMsgColor(color: Int?) {
        systemMsgColor = color
    }
}
