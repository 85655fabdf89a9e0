package unnamed

import android.text.Spannable
import android.text.SpannableString

/**
 * The text an @-mention of a member takes in the input: "@name" and a marker character (carrying an
 * [AtSpan]) that ends the mention, so it is deleted as a whole.
 */
object AtSpanFactory {
    const val MARKER = '\u2005'

    @JvmStatic
    fun createAtSpan(uid: Long, name: String?): SpannableString {
        val text = SpannableString("@" + (name ?: uid.toString()) + MARKER)
        text.setSpan(AtSpan(), text.length - 1, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return text
    }
}
