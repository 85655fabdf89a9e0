/*
 * Holds a speaker's nickname and media id. They stay private and are read only through the two
 * accessor methods.
 */
package unnamed

data class SpeakerData(private val nickName: String, private val mediaId: String) {

    fun speakerMediaId(): String {
        return mediaId

    }

    fun speakerNickName(): String {
        return nickName
    }

}
