package unnamed

import android.content.Context

/**
 * The first-version payload of a rich text message: it only says that the content is in the
 * second-version payload.
 */
object RichTextPayloadHelper {
    @JvmStatic
    fun buildPayload(context: Context?): String = "{\"version\":2}"
}
