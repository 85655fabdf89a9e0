package unnamed

import android.content.Context
import android.text.SpannableString
import com.alibaba.wukong.im.Conversation

/**
 * Turns pasted text into what the input shows; mentions are written as @name, which the given
 * maps already hold.
 */
object DisplaySpanUtils {
    @JvmStatic
    fun transToDisplaySpan(
        context: Context?,
        conversation: Conversation?,
        content: String,
        atUidMap: Map<Long, String>,
        atRoleIdMap: Map<Long, String>,
        emotionSizeDp: Float
    ): SpannableString = SpannableString(content)
}
