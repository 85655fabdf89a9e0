package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.android.rimet.R;
import com.alibaba.wukong.im.Message;

/**
 * The send state of an outgoing encrypted file card: the progress while the file is sent, "send
 * failed" when it could not be, nothing once sent.
 */
public class EncryptedFileBinder {
    private final TextView statusView;
    private final ProgressBar progressView;
    private Message message;

    public EncryptedFileBinder(Activity activity, Message message, TextView statusView, ProgressBar progressView) {
        this.message = message;
        this.statusView = statusView;
        this.progressView = progressView;
    }

    public void bind(Activity activity, Message message, SpaceDo spaceDo) {
        this.message = message;
    }

    /** Shows the send state of the bound message. */
    public void refresh() {
        Message.MessageStatus status = message == null ? null : message.status();
        if (progressView != null) {
            progressView.setVisibility(status == Message.MessageStatus.SENDING ? View.VISIBLE : View.GONE);
        }
        if (statusView != null) {
            if (status == Message.MessageStatus.OFFLINE) {
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(R.string.chat_msg_send_failed);
            } else {
                statusView.setVisibility(View.GONE);
            }
        }
    }
}
