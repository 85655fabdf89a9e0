/*
 * Maps calendar attachment models onto AttachmentModel objects, each marked with the "calendar"
 * object and business type. convertAttachments drops null entries, converts each remaining one
 * through convertAttachment and stamps the caller's attachmentType on it, returning a fresh list.
 * A null input list gives an empty list.
 */
package unnamed

import androidx.annotation.NonNull
import androidx.annotation.Nullable
import com.alibaba.alimei.sdk.model.AttachmentModel
import com.alibaba.alimei.sdk.model.CalendarAttachmentModel

class CalendarAttachmentConverter {
    companion object {
        @JvmStatic
        @NonNull
        fun convertAttachments(calendarAttachments: List<CalendarAttachmentModel?>?, attachmentType: Int): ArrayList<AttachmentModel> {
            val attachments = ArrayList<AttachmentModel>()
            if (calendarAttachments == null) {
                return attachments
            } else {
                val tempAttachmentList = calendarAttachments.filterNotNull().map { calendarAttachmentModel ->
                    val model = convertAttachment(calendarAttachmentModel)!!
                    // For example, input [a, null, b] with type 2 yields two models, both with
                    // attachmentType 2.
                    model.attachmentType = attachmentType
                    model.bizType = "calendar"
                    model
                }

                attachments.addAll(tempAttachmentList)
                return attachments
            }
        }

        @JvmStatic
        @Nullable
        fun convertAttachment(calendarAttachmentModel: CalendarAttachmentModel?): AttachmentModel? {
            if (calendarAttachmentModel == null) {
                return null
            } else {
                val mailAttachmentModel = AttachmentModel()
                mailAttachmentModel.id = calendarAttachmentModel.mId
                mailAttachmentModel.name = calendarAttachmentModel.mName
                mailAttachmentModel.contentId = calendarAttachmentModel.mContentId
                mailAttachmentModel.contentUri = calendarAttachmentModel.mContentUri
                mailAttachmentModel.attachmentId = calendarAttachmentModel.mAttachmentId
                // The account key and the event key are carried in the accountId and messageId
                // fields.
                mailAttachmentModel.accountId = calendarAttachmentModel.mAccountKey
                mailAttachmentModel.messageId = calendarAttachmentModel.mEventKey
                mailAttachmentModel.size = calendarAttachmentModel.mSize
                mailAttachmentModel.objectType = "calendar"
                mailAttachmentModel.bizType = "calendar"
                return mailAttachmentModel
            }
        }
    }
}
