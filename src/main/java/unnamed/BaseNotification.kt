package unnamed

import com.alibaba.android.ding.base.objects.ObjectDing

/**
 * A notice shown to the user: where it came from, its texts and times, and who receives it.
 */
abstract class BaseNotification {
    abstract fun getMsgId(): Long
    abstract fun getCid(): String?
    abstract fun getTitle(): String
    abstract fun getContent(): String
    abstract fun getTimestampText(): String
    abstract fun getDetailUrl(): String?
    abstract fun getNotificationType(): ObjectDing.TypeNotification
    abstract fun getReceivers(): List<DingReceiverObject>
    abstract fun getRemindTime(): Long
    abstract fun getUpdateTime(): Long
    abstract fun hasCid(): Boolean
}
