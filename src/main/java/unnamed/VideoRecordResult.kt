package unnamed

/**
 * What the video recorder hands back: the recorded file and its cover in temporary places, the
 * file's name and the frame size.
 */
class VideoRecordResult {
    @JvmField
    var tempVideoPath: String? = null

    @JvmField
    var tempThumbPath: String? = null

    @JvmField
    var fileName: String? = null

    @JvmField
    var width: Int = 0

    @JvmField
    var height: Int = 0
}
