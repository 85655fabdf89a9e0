package unnamed

import okhttp3.RequestBody.Companion.toRequestBody

/** Request bodies of the OkHttp client. */
object RequestBody {
    @JvmStatic
    fun create(contentType: okhttp3.MediaType?, content: String): okhttp3.RequestBody = content.toRequestBody(contentType)
}
