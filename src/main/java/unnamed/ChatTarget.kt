package unnamed

import com.alibaba.android.dingtalkbase.widgets.richedit.model.RichTextModel
import org.json.JSONObject

/**
 * The rich text of an input: its content is the payload it is stored and sent as, its display
 * text what the collapsed input shows.
 */
class ChatTarget(private val model: RichTextModel) {
    fun getContent(): CharSequence = model.toString()

    fun getDisplayText(): CharSequence = model.getDesc()

    fun getDesc(): String = model.getDesc()

    fun isPlainText(): Boolean = model.isPlainText()

    fun isSingleImage(): Boolean = model.isSingleImage()

    /** The model to send; the input keeps no text styles, so both forms are the same. */
    fun toRichTextModel(richFormat: Boolean): RichTextModel = model

    fun toPayloadJson(): JSONObject = model.toJson()
}
