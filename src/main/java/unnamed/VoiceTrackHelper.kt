package unnamed

/** The tracking values an older voice row hands its player: which row played, with the row's own values. */
object VoiceTrackHelper {
    fun buildTrackParams(holderTag: String, trackInfo: Map<String, String>?): Map<String, String> {
        val params = HashMap<String, String>()
        trackInfo?.let { params.putAll(it) }
        params["holder"] = holderTag
        return params
    }
}
