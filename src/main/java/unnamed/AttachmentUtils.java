package unnamed;

import android.net.Uri;

import com.alibaba.alimei.sdk.model.AttachmentModel;

import java.io.File;

/** Local files as mail attachments. */
public final class AttachmentUtils {

    private AttachmentUtils() {
    }

    /** The file of a file uri (a path uri counts too); null for other uris. */
    public static File getFile(Uri uri) {
        if (uri == null || uri.getPath() == null) {
            return null;
        }
        String scheme = uri.getScheme();
        return scheme == null || "file".equals(scheme) ? new File(uri.getPath()) : null;
    }

    /** An attachment of a local file (name, size and its uri), not yet uploaded. */
    public static AttachmentModel createAttachment(File file) {
        AttachmentModel attachment = new AttachmentModel();
        if (file != null) {
            attachment.name = file.getName();
            attachment.size = file.length();
            attachment.contentUri = Uri.fromFile(file).toString();
        }
        return attachment;
    }
}
