/*
 * Uploads one calendar attachment file through the attachment service. When asked to, it then
 * writes the server's attachment id into the matching local attachment row. The callback sets
 * uploaded on success. On a network or service failure it stores the error for getError, and a
 * service failure also raises two alarms. upload returns the flag as it stands when the service
 * call returns, so it is true only if onSuccess has already run by then.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.alimei.framework.exception.AlimeiSdkException;
import com.alibaba.alimei.orm.query.Update;
import com.alibaba.alimei.restfulapi.AlimeiResfulApi;
import com.alibaba.alimei.restfulapi.exception.NetworkException;
import com.alibaba.alimei.restfulapi.exception.ServiceException;
import com.alibaba.alimei.restfulapi.response.data.AttachmentUploadResult;
import com.alibaba.alimei.restfulapi.robot.ARFRobotUtils;
import com.alibaba.alimei.restfulapi.service.RpcCallback;
import com.alibaba.alimei.restfulapi.spi.http.entity.listener.OnProgressListener;
import com.alibaba.alimei.sdk.db.calendar.entry.CalendarAttachment;
import com.alibaba.alimei.sdk.model.CalendarAttachmentModel;

import java.io.File;

public class CalendarAttachmentUploader {

    public final File file;
    @NonNull
    public final CalendarAttachmentModel attachment;
    public final OnProgressListener progressListener;
    public final String accountId;
    /**
     * Starts false and is never reset, so reusing an instance keeps the earlier result.
     */
    public boolean uploaded = false;
    public final boolean needWriteBack;
    /**
     * Stays null unless a failure callback has run.
     */
    public AlimeiSdkException error;

    public CalendarAttachmentUploader(String accountId, boolean needWriteBack, File file, @NonNull CalendarAttachmentModel attachment, OnProgressListener progressListener) {
        this.needWriteBack = needWriteBack;
        this.attachment = attachment;
        this.accountId = accountId;
        this.file = file;
        this.progressListener = progressListener;
    }

    public boolean upload() {
        AlimeiResfulApi.getAttachmentService(accountId, false).uploadAttachment(file, progressListener, uploadCallback);
        return uploaded;
    }

    public final RpcCallback<AttachmentUploadResult> uploadCallback = new RpcCallback<AttachmentUploadResult>() {
        @Override
        public void onSuccess(AttachmentUploadResult attachmentUploadResult) {
            uploaded = true;
            // Without write-back the returned attachment id is not stored anywhere by this class.
            if (needWriteBack) {
                writeBack(attachmentUploadResult);
            }
        }

        @Override
        public void onNetworkException(NetworkException e) {
            error = AlimeiSdkException.buildSdkException(e);
            CalendarLogger.error("CalendarAttachmentUploader", attachment.toString(), e);
        }

        @Override
        public void onServiceException(ServiceException e) {
            error = AlimeiSdkException.buildSdkException(e);
            String extInfo = attachment.toString();
            CalendarLogger.exception("CalendarAttachmentUploader", e);

            // The service's result code is reused as the alarm code for both alarms, and the
            // message carries the server text.
            String errorMsg = "upload attachment error: " + e.getResultMsg();
            ARFRobotUtils.coreAlarm("CalendarAttachmentUploader", String.valueOf(e.getResultCode()), errorMsg, extInfo);
            AlarmService.getInstance().vipAlarm("sdk.mail.uploadattachment", String.valueOf(e.getResultCode()), errorMsg);
        }

        @Override
        public void onPostExecute(AttachmentUploadResult attachmentUploadResult) {
        }
    };

    public final void writeBack(AttachmentUploadResult attachmentUploadResult) {
        // The row is matched on both eventKey and _id of the attachment model, so exactly one row
        // is expected to change.
        Update update = new Update(CalendarAttachment.class, "calendar.db", "Attachments");
        update.addUpdateColumn("attachmentId", attachmentUploadResult.attachmentId);
        update.columnAnd("eventKey", attachment.mEventKey);
        update.columnAnd("_id", attachment.mId);
        int count = update.execute();
        CalendarLogger.info("CalendarAttachmentUploader", "upload attachment success, count: " + String.valueOf(count));

        // Any count other than 1, including 0 when no row matched, is logged and alarmed. The
        // success log above has already been written either way.
        if (count != 1) {
            String extInfo = attachment.toString();
            CalendarLogger.warn("CalendarAttachmentUploader", extInfo + ", update count " + String.valueOf(count) + " not 1");
            ARFRobotUtils.coreAlarm("UploadCalendarAttachment", "writeBack error", extInfo + ", update count " + String.valueOf(count) + " more than 1", "");
        }
    }

    public AlimeiSdkException getError() {
        return this.error;
    }
}
