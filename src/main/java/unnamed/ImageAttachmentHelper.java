package unnamed;

import android.app.Activity;
import android.view.View;

import com.alibaba.alimei.sdk.model.AttachmentModel;

import java.util.List;

/**
 * Opens a mail's picture attachment: on the attachment page, with its preview.
 */
public final class ImageAttachmentHelper {

    private ImageAttachmentHelper() {
    }

    /** A picture tapped in a mail list's attachment strip. */
    public static void previewImage(String accountName, View view, int position, String mailServerId, AttachmentModel attachment,
            List<AttachmentModel> images, boolean forbidden, Object extra) {
        openImage(accountName, view, position, mailServerId, attachment, images, forbidden, extra);
    }

    /** A picture tapped among a mail's attachments. */
    public static void openImage(String accountName, View view, int position, String mailServerId, AttachmentModel attachment,
            List<AttachmentModel> images, boolean forbidden, Object extra) {
        if (view == null || attachment == null) {
            return;
        }
        MailNavigator.navigateToMailAttachment(view.getContext(), attachment, mailServerId, accountName, null, true, false, forbidden);
    }

    /** A picture of a mail's body tapped: the picture at the index of the mail's pictures. */
    public static void openGallery(Activity activity, String accountName, List<AttachmentModel> images, String mailServerId,
            String confidentialityIdentity, int index, boolean forbiddenForward) {
        if (activity == null || images == null || index < 0 || index >= images.size()) {
            return;
        }
        MailNavigator.navigateToMailAttachment(activity, images.get(index), mailServerId, accountName, null, true, false, forbiddenForward);
    }
}
