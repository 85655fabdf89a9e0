package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.wukong.im.Message;

/**
 * The send state of an outgoing cloud-space file card: while the file goes up, the detail line
 * under the bubble shows the file's size; once sent (or failed) it is hidden.
 */
public class FileHelper {
    private final View contentView;
    private final View detailView;
    private Message message;
    private SpaceDo spaceDo;

    public FileHelper(Activity activity, Message message, View contentView, View detailView) {
        this.message = message;
        this.contentView = contentView;
        this.detailView = detailView;
    }

    public void bind(Activity activity, Message message, SpaceDo spaceDo) {
        this.message = message;
        this.spaceDo = spaceDo;
    }

    /** Shows the send state of the bound message. */
    public void refresh() {
        if (detailView == null) {
            return;
        }
        boolean uploading = MessageUtils2.isUploading(message);
        detailView.setVisibility(uploading ? View.VISIBLE : View.GONE);
        if (uploading && detailView instanceof TextView && spaceDo != null) {
            ((TextView) detailView).setText(FileSizeFormatter3.format(spaceDo.fileSize));
        }
    }
}
