package unnamed

/**
 * Marks where a media send starts (its file, business and scene), written to the log.
 */
object MediaSendTracker {
    @JvmStatic
    fun track(url: String?, biz: String?, scene: String?, start: Boolean) {
        Logger.info("MediaSendTracker", "media send ", if (start) "start" else "end", " biz=", biz, " scene=", scene, " url=", url)
    }
}
