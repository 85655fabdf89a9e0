package unnamed

/**
 * A message category of the conversation list as a tab shows it: its id and how many unread
 * messages its conversations hold.
 */
interface CategoryItem {
    fun getCategoryId(): Long

    fun getUnreadCount(): Int
}
