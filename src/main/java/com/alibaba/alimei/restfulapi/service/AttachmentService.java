package com.alibaba.alimei.restfulapi.service;

import com.alibaba.alimei.restfulapi.exception.NetworkException;
import com.alibaba.alimei.restfulapi.exception.ServiceException;
import com.alibaba.alimei.restfulapi.response.data.AttachmentUploadResult;
import com.alibaba.alimei.restfulapi.spi.http.entity.listener.OnProgressListener;
import com.alibaba.alimei.server.MailServer;

import java.io.File;

/**
 * The attachment calls of one account on the mail server.
 */
public class AttachmentService {

    /** The server's code for an account that has no mailbox there. */
    public static final int CODE_NO_ACCOUNT = 401;

    private final String accountName;

    public AttachmentService(String accountName) {
        this.accountName = accountName;
    }

    /**
     * Uploads the file to the account's mailbox; the callback gets the server's id for it, a
     * network failure when the file cannot be read, or a service failure when the account has
     * no mailbox on the server.
     */
    public void uploadAttachment(File file, OnProgressListener progressListener, RpcCallback<AttachmentUploadResult> callback) {
        AttachmentUploadResult result = null;
        if (file == null || !file.isFile() || !file.canRead()) {
            callback.onNetworkException(new NetworkException("cannot read " + file));
        } else {
            MailServer.Attachment stored = MailServer.get().upload(accountName, file.getName(), file.length(),
                    android.net.Uri.fromFile(file).toString());
            if (stored == null) {
                callback.onServiceException(new ServiceException(CODE_NO_ACCOUNT, "no mailbox for " + accountName));
            } else {
                result = new AttachmentUploadResult();
                result.attachmentId = stored.id;
                callback.onSuccess(result);
            }
        }
        callback.onPostExecute(result);
    }
}
