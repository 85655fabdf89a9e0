package unnamed

/**
 * The parameters of a row's decorations: the sender an avatar decoration is for, and whether the
 * selection box is shown (selectable mode).
 */
class DecorationHelper {
    var senderId = 0L
        private set

    /** Keeps the sender whose avatar is decorated and hands it on as the avatar's parameters. */
    fun bindSender(senderId: Long): Long {
        this.senderId = senderId
        return senderId
    }

    companion object {
        @JvmStatic
        fun configOf(selectableMode: Boolean): Boolean = selectableMode
    }
}
