package unnamed

import com.alibaba.android.flash.idl.model.MinutesSpeakerDisplayModel

/**
 * A row of the minutes text list. Type 1 is a paragraph (its time, speaker, original and
 * translated text, the text shown, the translation kept aside in bilingual mode); other types are
 * the list's extra rows (2 and 3), which carry no text.
 */
data class UiParagraph(
    val type: Int,
    val startTime: Long = 0L,
    val uid: String = "",
    val speakerDisplayModel: MinutesSpeakerDisplayModel? = null,
    val originText: CharSequence = "",
    val translateText: CharSequence? = null,
    val translateContent: String? = null,
    var text: CharSequence = "",
    var backupText: CharSequence? = null,
    var translated: Boolean = false
)
