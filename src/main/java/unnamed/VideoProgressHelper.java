package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.android.dingtalkbase.widgets.SectorRoundProgressBar;
import com.alibaba.wukong.im.Message;

/**
 * The upload progress over an outgoing cloud-space video: the progress sector and the cancel button
 * show while the message is being sent; the cancel button stops the message's upload.
 */
public class VideoProgressHelper {
    private final SectorRoundProgressBar progressBar;
    private final ImageView cancelButton;
    private Message message;

    public VideoProgressHelper(Activity activity, Message message, SectorRoundProgressBar progressBar, ImageView cancelButton) {
        this.progressBar = progressBar;
        this.cancelButton = cancelButton;
        this.message = message;
        cancelButton.setOnClickListener(v -> {
            Message current = VideoProgressHelper.this.message;
            if (current != null && current.getUploadController() != null) {
                current.getUploadController().a();
            }
        });
    }

    public void bind(Activity activity, Message message, SpaceDo spaceDo) {
        this.message = message;
    }

    /** Shows the progress while the bound message is being sent and hides it otherwise. */
    public void reset() {
        boolean sending = message != null && message.status() == Message.MessageStatus.SENDING;
        progressBar.setProgress(0);
        progressBar.setVisibility(sending ? View.VISIBLE : View.GONE);
        cancelButton.setVisibility(sending ? View.VISIBLE : View.GONE);
    }
}
