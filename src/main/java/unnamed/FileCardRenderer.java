package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.wukong.im.Message;

/** Fills the file cards of file and cloud-space rows: the file's icon, name, size and flags. */
public final class FileCardRenderer {
    private FileCardRenderer() {
    }

    /**
     * Shows the file of the card: its kind's icon, its name and its size; the encrypted flag shows
     * for an encrypted file, and the status line stays hidden.
     */
    public static void bindCardViews(Activity activity, SpaceDo spaceDo, Message message, ImageView fileIcon,
                                     ImageView fileFlagIcon, TextView fileNameText, LinearLayout descLayout,
                                     TextView fileDescText, RelativeLayout fileStatusLayout,
                                     DtIconFontTextView fileStatusIcon, TextView fileStatusText) {
        if (spaceDo == null) {
            return;
        }
        if (fileIcon != null) {
            fileIcon.setImageResource(FileIconUtils.getIconResId(spaceDo.fileName, spaceDo.fileType, spaceDo.orgId));
        }
        if (fileNameText != null) {
            fileNameText.setText(spaceDo.fileName == null ? "" : spaceDo.fileName);
        }
        if (fileDescText != null) {
            fileDescText.setText(FileSizeFormatter3.format(spaceDo.fileSize));
        }
        if (descLayout != null) {
            descLayout.setVisibility(View.VISIBLE);
        }
        if (fileFlagIcon != null) {
            fileFlagIcon.setVisibility(spaceDo.encrypt ? View.VISIBLE : View.GONE);
        }
        if (fileStatusLayout != null) {
            fileStatusLayout.setVisibility(View.GONE);
        }
    }

    /** Shows the encrypted flag of an encrypted message's file card. */
    public static void bindFileFlag(Message message, ImageView fileFlagIcon, TextView fileNameText, TextView fileDescText) {
        if (fileFlagIcon == null || message == null) {
            return;
        }
        fileFlagIcon.setVisibility(message.messageType() == Message.MessageType.ENCRYPT ? View.VISIBLE : View.GONE);
    }
}
