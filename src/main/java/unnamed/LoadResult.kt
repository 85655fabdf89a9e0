package unnamed

/**
 * What one load of the chat page's message list brought: the rows of the whole list after the load,
 * how many messages were read, whether none are left in that direction and whether the load is done.
 */
class LoadResult(
    @JvmField var viewModels: MutableList<BaseMsgViewModel>?,
    @JvmField var messageCount: Int,
    @JvmField var hasNoMore: Boolean,
    @JvmField var isCompleted: Boolean
) {
    override fun toString(): String {
        return "LoadResult(viewModels=${viewModels?.size}, messageCount=$messageCount, hasNoMore=$hasNoMore, isCompleted=$isCompleted)"
    }
}
