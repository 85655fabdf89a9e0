package unnamed

import android.app.Activity
import android.text.SpannableStringBuilder
import com.alibaba.wukong.im.Message

/** Told when a system markdown message has been laid out: logs it with its length. */
object MarkdownLoadHandler {
    @JvmStatic
    fun onLoadComplete(activity: Activity?, message: Message?, builder: SpannableStringBuilder) {
        Logger.info("SystemMarkdown", "loaded msgId=" + (message?.messageId() ?: 0) + ", length=" + builder.length)
    }
}
