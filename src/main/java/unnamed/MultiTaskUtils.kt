package unnamed

/**
 * Whether a chat page offers the multi-task entry (keeping the page as a floating task).
 */
object MultiTaskUtils {
    /** A page shown in a bottom sheet or as a child window is part of another page, so it offers none. */
    @JvmStatic
    fun isMultiTaskDisabled(chatData: ChatPageConfig?): Boolean {
        if (chatData == null) {
            return true
        }
        return chatData.bottomSheetMode || chatData.chatWindowMode == "childChatWindow"
    }
}
