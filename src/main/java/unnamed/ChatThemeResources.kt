package unnamed

import com.alibaba.android.dingtalkim.R

/**
 * The styles of the chat page's themes.
 */
object ChatThemeResources {
    /** The chat page on white, as the new look has it. */
    @JvmField
    val ChatMsgActivityThemeWhite = R.style.ChatMsgActivityThemeWhite
}
