package unnamed;

import android.webkit.MimeTypeMap;

import com.alibaba.alimei.sdk.model.AttachmentModel;

import java.util.Locale;

/**
 * The kind of file an attachment is, by its name.
 */
public final class AttachmentChecker {

    private AttachmentChecker() {
    }

    /** The file's MIME type by its extension ("" when unknown). */
    public static String getFileType(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        String extension = dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type == null ? "" : type;
    }

    public static boolean isImageType(String mimeType) {
        return mimeType != null && mimeType.startsWith("image/");
    }

    /** Text, PDF and office documents. */
    public static boolean isDocumentType(String mimeType) {
        return mimeType != null && (mimeType.startsWith("text/") || mimeType.equals("application/pdf")
                || mimeType.startsWith("application/msword") || mimeType.startsWith("application/vnd.ms-")
                || mimeType.startsWith("application/vnd.openxmlformats-officedocument"));
    }

    /** Whether the attachment of the account's mail is a picture. */
    public static boolean isImage(String accountName, AttachmentModel attachment) {
        return attachment != null && isImageType(getFileType(attachment.name));
    }
}
