package com.alibaba.alimei.sdk.api;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.sdk.model.AttachmentModel;
import com.alibaba.alimei.server.MailServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder2;
import unnamed.EventCenter2;
import unnamed.FileDeleter;
import unnamed.SendMailEvent;

/**
 * The attachments of one account's mails: listing them, downloading them into the device, and
 * clearing what was downloaded.
 */
public class AttachmentApi {

    private final String accountName;

    public AttachmentApi(String accountName) {
        this.accountName = accountName;
    }

    /** The attachments of the mail (not the inline pictures of its body). */
    public void queryMailNormalAttachments(String mailServerId, SDKListener<List<AttachmentModel>> listener) {
        MailServer.Mail mail = MailServer.get().mail(accountName, mailServerId);
        List<AttachmentModel> list = new ArrayList<>();
        if (mail != null) {
            for (AttachmentModel attachment : MailModels.attachments(mail.attachments)) {
                if (TextUtils.isEmpty(attachment.contentId)) {
                    list.add(attachment);
                }
            }
        }
        SdkCalls.success(listener, list);
    }

    private static File dir(String accountName) {
        Context context = AppContextHolder2.getInstance().getContext();
        File root = new File(context.getFilesDir(), "mail_attachments");
        return accountName == null ? root : new File(root, accountName.toLowerCase());
    }

    private File fileOf(AttachmentModel attachment) {
        String name = attachment.name == null ? null : new File(attachment.name).getName();
        return new File(dir(accountName), attachment.attachmentId + "_" + name);
    }

    /** The downloaded file's path, or null when not downloaded. */
    public String getDownloadedPath(AttachmentModel attachment) {
        if (attachment == null) {
            return null;
        }
        File file = fileOf(attachment);
        return file.exists() ? file.getAbsolutePath() : null;
    }

    /**
     * Copies the attachment's content into the device; a "basic_AttachmentDownload" event follows,
     * status 1 with the attachment as its data, or 2 when the content cannot be read.
     */
    public void download(AttachmentModel attachment) {
        int status = 2;
        if (attachment != null && !TextUtils.isEmpty(attachment.contentUri)) {
            File file = fileOf(attachment);
            file.getParentFile().mkdirs();
            Context context = AppContextHolder2.getInstance().getContext();
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(attachment.contentUri));
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while (in != null && (n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                status = 1;
            } catch (Exception e) {
                file.delete();
            }
        }
        SendMailEvent event = new SendMailEvent("basic_AttachmentDownload", accountName, status);
        event.data = attachment;
        EventCenter2.getInstance().postEventMessage(event);
    }

    /** Clears what the device keeps of the account (its downloaded attachments). */
    public void resetData(String accountName, SDKListener<Boolean> listener) {
        SdkCalls.success(listener, FileDeleter.deleteRecursively(dir(accountName)));
    }
}
