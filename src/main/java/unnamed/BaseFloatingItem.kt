/*
 * Declares the values a floating-window item must give, without implementing any: kind, texts,
 * times, counts and flags. Subclasses compute each one, and the class keeps no state of its own.
 */
package unnamed

import android.text.SpannableString
import com.alibaba.android.ding.base.objects.ObjectDing

/**
 * An item shown in the floating window: its kind, texts, times, counts and flags.
 */
abstract class BaseFloatingItem {
    abstract val dingType: Int
    abstract val createTime: Long
    /**
     * Title is nullable while content is not, so readers must allow for a missing title.
     */
    abstract val title: String?
    abstract val content: String
    abstract val notificationType: ObjectDing.TypeNotification
    abstract val isFloatable: Boolean
    abstract fun getSubtitle(): String
    abstract fun getDingId(): String
    abstract fun getIconUrl(): String?
    abstract fun getStatus(): Int
    abstract fun getSenderName(): String?
    abstract fun getDeadline(): Long
    abstract fun getLink(): String?
    abstract fun getSpannableTitle(): SpannableString?
    abstract fun getSummary(): String?
    abstract fun getUpdateTime(): Long
    abstract fun getTimestamp(): Long
    abstract fun getRemindTime(): Long
    abstract fun getCommentCount(): Long
    abstract fun getLikeCount(): Long
    abstract fun isUrgent(): Boolean
    abstract fun isMarked(): Boolean
    abstract fun isMentioned(): Boolean
    abstract fun isPinned(): Boolean
    abstract fun isSilent(): Boolean
}
