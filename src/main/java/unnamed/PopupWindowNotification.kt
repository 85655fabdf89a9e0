/*
 * Adapts a DingPopupWindowObject to BaseNotification by reading its fields. The message id and
 * conversation id prefer the popup's origin object and fall back to the "msgId" and "cid" strings
 * in its ext map, while the detail URL comes only from ext. Reminder type, status and time are
 * read from remindContext, and a missing remind time is reported as 0. hasCid checks the resolved
 * cid with CidUtils.isConversationCid.
 */
package unnamed

import com.alibaba.android.ding.base.objects.ObjectDing
import com.alibaba.android.ding.consts.DingCallRemindStatus
import com.alibaba.android.ding.data.`object`.DingPopupWindowObject
import com.alibaba.android.ding.data.`object`.DingRemindContextObject

class PopupWindowNotification(
    @JvmField val popupWindow: DingPopupWindowObject
) : BaseNotification() {

  override fun getMsgId(): Long {
    val originMsgId = popupWindow.origin?.msgId ?: 0L
    // Only a positive origin id is used. If there is no origin, or its id is 0 or less, the value
    // is read from ext instead.
    return if (originMsgId > 0) {
      originMsgId
    } else {
      val ext = popupWindow.ext
      // The as String? cast throws ClassCastException if the ext entry holds a non-String value.
      NumberUtils2.parseLong(ext["msgId"] as String?)
    }
  }

  fun getRemindStatus(): DingCallRemindStatus {
    return popupWindow.remindContext.remindStatus
  }

  fun getRemindContext(): DingRemindContextObject? {
    return popupWindow.remindContext
  }

  override fun getCid(): String? {
    val cidFromOrigin = popupWindow.origin?.cid
    return if (cidFromOrigin != null) {
      cidFromOrigin
    } else {
      val ext = popupWindow.ext
      ext["cid"] as String?
    }
  }

  override fun getTitle(): String = popupWindow.title

  override fun getContent(): String = popupWindow.content

  override fun getTimestampText(): String = popupWindow.timestamp.toString()

  override fun getDetailUrl(): String? {
    val ext = popupWindow.ext
    return ext["detailUrl"] as String?
  }

  override fun getNotificationType(): ObjectDing.TypeNotification {
    val pco = popupWindow.remindContext
    return pco.notificationType
  }

  override fun getReceivers(): List<DingReceiverObject> = popupWindow.receivers

  override fun getRemindTime(): Long {
    val pco = popupWindow.remindContext
    return pco.remindTime ?: 0L
  }

  override fun getUpdateTime(): Long = popupWindow.updateTime

  override fun hasCid(): Boolean {
    return CidUtils.isConversationCid(getCid())
  }
}
