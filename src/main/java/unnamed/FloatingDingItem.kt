/*
 * Adapts an ObjectDing to the BaseFloatingItem contract. Each property and getter answers from the
 * wrapped ding, either by reading one of its fields directly or by passing it to DingUtils or
 * FloatingViewUtil for derived values such as title, icon, deadline and floatability. Values are
 * computed on each access rather than stored, so later changes to the same ObjectDing show up on
 * the next read.
 */
package unnamed

import android.text.SpannableString
import com.alibaba.android.ding.base.objects.ObjectDing
import com.alibaba.android.ding.widget.floatingwindow.util.FloatingViewUtil

class FloatingDingItem(objectDing: ObjectDing) : BaseFloatingItem() {
    /**
     * Set once in the init block and never reassigned. Every override except getSubtitle reads
     * from it.
     */
    val objectDing: ObjectDing

    override val dingType: Int
        get() {
            return this.objectDing.dingType
        }

    override val createTime: Long
        get() {
            return this.objectDing.createTime
        }

    override val title: String?
        get() {
            return DingUtils.getDingTitle(this.objectDing)
        }

    override val content: String
        get() {
            val text = DingUtils.getCommonDingContent(this.objectDing)

            return text
        }

    /**
     * Always empty. Unlike the other getters, it does not consult the ding.
     */
    override fun getSubtitle(): String {
        return ""
    }

    override fun getDingId(): String {
        return this.objectDing.dingId
    }

    override fun getIconUrl(): String? {
        return DingUtils.getIconUrl(this.objectDing)
    }

    override fun getStatus(): Int {
        return this.objectDing.status
    }

    override fun getSenderName(): String? {
        return DingUtils.getSenderName(this.objectDing)
    }

    override fun getDeadline(): Long {
        return DingUtils.getDeadline(this.objectDing)
    }

    override fun getLink(): String? {
        return DingUtils.getLink(this.objectDing)
    }

    override fun getSpannableTitle(): SpannableString? {
        return FloatingViewUtil.getTitleSpan(this.objectDing)
    }

    override fun getSummary(): String? {
        return DingUtils.getSummary(this.objectDing)
    }

    override fun getUpdateTime(): Long {
        return DingUtils.getUpdateTime(this.objectDing)
    }

    /**
     * The value from DingUtils.getTimestamp is passed through NumberUtils.toLong before being
     * returned, rather than returned as it is.
     */
    override fun getTimestamp(): Long {
        return NumberUtils.toLong(DingUtils.getTimestamp(this.objectDing))
    }

    override val notificationType: ObjectDing.TypeNotification
        get() {
            val notification = this.objectDing.notificationType

            return notification
        }

    override fun getRemindTime(): Long {
        return DingUtils.getRemindTime(this.objectDing)
    }

    override fun getCommentCount(): Long {
        return this.objectDing.commentCount
    }

    override fun getLikeCount(): Long {
        return this.objectDing.likeCount
    }

    /**
     * Whether the item may float is decided by FloatingViewUtil from the whole ding, not by a
     * single field.
     */
    override val isFloatable: Boolean
        get() {
            return FloatingViewUtil.canShowFloating(this.objectDing)
        }

    override fun isUrgent(): Boolean {
        return DingUtils.isUrgent(objectDing)
    }

    override fun isMarked(): Boolean {
        return DingUtils.isMarked(this.objectDing)
    }

    override fun isMentioned(): Boolean {
        return DingUtils.isMentioned(this.objectDing)
    }

    override fun isPinned(): Boolean {
        return DingUtils.isPinned(this.objectDing)
    }

    override fun isSilent(): Boolean {
        return DingUtils.isSilent(this.objectDing)
    }

    /**
     * Fills the val declared without an initializer.
     */
    init {
        this.objectDing = objectDing
    }
}
