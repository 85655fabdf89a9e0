package unnamed;

import com.alibaba.alimei.sdk.model.AttachmentModel;

import java.util.List;

/**
 * Marks which attachments a mail's body shows inline: those its HTML names by "cid:".
 */
public final class InlineAttachmentHelper {

    /** The attachment type of a picture shown in the body (sent as a resource of it). */
    public static final int TYPE_INLINE = 1;
    public static final int TYPE_NORMAL = 0;

    private InlineAttachmentHelper() {
    }

    public static void updateInlineStates(String html, List<AttachmentModel> attachments) {
        if (attachments == null) {
            return;
        }
        for (AttachmentModel attachment : attachments) {
            if (attachment == null) {
                continue;
            }
            boolean inline = html != null && attachment.contentId != null && !attachment.contentId.isEmpty()
                    && html.contains("cid:" + attachment.contentId);
            attachment.attachmentType = inline ? TYPE_INLINE : TYPE_NORMAL;
        }
    }
}
