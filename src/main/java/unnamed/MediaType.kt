package unnamed

import okhttp3.MediaType.Companion.toMediaTypeOrNull

/** Media types of the OkHttp client's request bodies. */
object MediaType {
    @JvmStatic
    fun parse(mediaType: String): okhttp3.MediaType? = mediaType.toMediaTypeOrNull()
}
