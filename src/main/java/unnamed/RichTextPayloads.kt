package unnamed

import android.content.Context

/** The thread creator makes the rich text payload under this name. */
object RichTextPayloads {
    @JvmStatic
    fun createPayload(context: Context?): String = RichTextPayloadHelper.buildPayload(context)
}
