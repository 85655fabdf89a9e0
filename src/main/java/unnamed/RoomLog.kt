package unnamed

/**
 * The interactive room's log.
 */
object RoomLog {
    @JvmStatic
    fun info(tag: String, message: String) {
        Logger.i("InteractiveRoom", "$tag: $message")
    }
}
