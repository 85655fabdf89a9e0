package unnamed

import android.text.Spannable
import android.text.SpannableString

/**
 * The text an @-mention of a group role takes in the input: its content ("@role" when none is given)
 * and the marker character that ends the mention, as [AtSpanFactory] makes for members.
 */
object RoleSpanFactory {
    @JvmStatic
    fun createRoleSpan(roleId: Long, name: String?, content: String?): SpannableString {
        val shown = if (content.isNullOrEmpty()) "@" + (name ?: roleId.toString()) else content
        val text = SpannableString(shown + AtSpanFactory.MARKER)
        text.setSpan(AtSpan(), text.length - 1, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return text
    }
}
