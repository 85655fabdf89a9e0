package unnamed;

import android.content.Context;
import android.view.View;

import com.alibaba.alimei.cmail.richeditor.RichEditor;
import com.alibaba.alimei.mail.widget.HWHandWritingLayout;
import com.alibaba.alimei.sdk.model.AttachmentModel;

import java.util.ArrayList;

/**
 * The attachments of the quick-reply editor: its hand-writing panel (a page being written is
 * finished before another action runs) and the inline images of restored content.
 */
public class AttachmentHelper {

    private HWHandWritingLayout handWritingLayout;

    /** Writing by hand needs the hand-writing engine, which this build does not carry. */
    public static boolean isHandWritingEnabled(Context context) {
        return false;
    }

    /** Adds to the list the editor's inline images (local files) that it does not hold yet. */
    public static void restoreInlineAttachments(Context context, RichEditor editor, ArrayList<AttachmentModel> attachments) {
        for (String uri : editor.getImageSources()) {
            boolean known = false;
            for (AttachmentModel attachment : attachments) {
                if (uri.equals(attachment.contentUri)) {
                    known = true;
                    break;
                }
            }
            if (!known) {
                AttachmentModel attachment = AttachmentUtils.createAttachment(AttachmentUtils.getFile(android.net.Uri.parse(uri)));
                attachment.contentUri = uri;
                attachments.add(attachment);
            }
        }
    }

    public void bindHandWritingLayout(HWHandWritingLayout layout) {
        this.handWritingLayout = layout;
    }

    /** Shows or hides the hand-writing panel. */
    public void toggleHandWriting() {
        if (handWritingLayout != null) {
            handWritingLayout.setVisibility(handWritingLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Runs the action after the hand-writing panel was closed: a page being written is given up
     * (told to the panel's callback as cancelled); with no panel open it runs at once.
     */
    public void checkHandWriting(HWHandWritingLayout.OnHandWritingAddToAttachmentsCallback callback) {
        if (handWritingLayout != null && handWritingLayout.getVisibility() == View.VISIBLE
                && handWritingLayout.getOnHandWritingCallback() != null) {
            handWritingLayout.setVisibility(View.GONE);
            handWritingLayout.getOnHandWritingCallback().onHandWritingEditDone(true, null, null, callback);
            return;
        }
        if (callback != null) {
            callback.onDone(true);
        }
    }
}
