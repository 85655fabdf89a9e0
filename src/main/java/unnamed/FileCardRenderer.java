package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.android.dingtalkbase.models.dos.space.SpaceLinkDo;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.OnItemListener;
import com.alibaba.android.dingtalkim.views.MsgItemOperationsViewV2;
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.dingtalk.cspacebase.space.SpaceInterface;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.laiwang.photokit.rules.ChatMsgImageCalculator;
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

    /**
     * Opens the message's cloud-space file through the space module (which checks access, fetches
     * the entry and shows it), with the extras and the message; the open counts as reading it.
     */
    public static void openFile(Activity activity, Message message, Bundle extras, RecyclerView.ViewHolder holder, int pageTag,
                                boolean quoted) {
        SpaceDo spaceDo = MessageTypeUtils.getSpaceDo(message);
        if (activity == null || spaceDo == null) {
            return;
        }
        Bundle args = extras == null ? new Bundle() : extras;
        args.putSerializable("message", message);
        args.putString("im_navigator_from", quoted ? "quote" : "chat");
        SpaceInterface.getInstance().openDentry(activity, spaceDo, () -> "chat", args);
        MessageReadHelper.record(message);
    }

    public static void openFile(Activity activity, Message message, boolean quoted) {
        openFile(activity, message, null, null, 0, quoted);
    }

    /** A tap on the card opens the message's file. */
    public static View.OnClickListener createClickListener(Activity activity, Message message, Bundle extras,
                                                           RecyclerView.ViewHolder holder, int pageTag) {
        return v -> openFile(activity, message, extras, holder, pageTag, false);
    }

    /** The space shows a preview of the message's file. */
    public static boolean supportsPreview(Message message) {
        SpaceDo spaceDo = MessageTypeUtils.getSpaceDo(message);
        return spaceDo != null && SpaceInterface.getInstance().supportsPreview(spaceDo.fileType, spaceDo.orgId);
    }

    /**
     * Under an outgoing card: the send's progress while the file goes up; the extra info line
     * tells an expired file.
     */
    public static void bindExtraInfo(boolean isTo, SpaceDo spaceDo, Message message, ProgressBar transProgress,
                                     View infoLine, TextView infoView, TextView actionView) {
        if (transProgress != null) {
            transProgress.setVisibility(isTo && MessageUtils2.isUploading(message) ? View.VISIBLE : View.GONE);
        }
        boolean expired = MessageUtils2.isExpired(message);
        if (infoLine != null) {
            infoLine.setVisibility(expired ? View.VISIBLE : View.GONE);
        }
        if (infoView != null) {
            infoView.setVisibility(expired ? View.VISIBLE : View.GONE);
            if (expired) {
                infoView.setText(com.alibaba.android.rimet.R.string.chat_space_file_expired);
            }
        }
        if (actionView != null) {
            actionView.setVisibility(View.GONE);
        }
    }

    /** A link card has no actions of its own. */
    public static void bindLinkOperations(SpaceLinkDo spaceLinkDo, Message message, MsgItemOperationsViewV2 operationsView,
                                          Activity activity) {
        if (operationsView != null) {
            operationsView.setVisibility(View.GONE);
        }
    }

    /** A file card has no action row in this build: its actions are on the card (toolbox, convert). */
    public static void bindFileOperations(SpaceDo spaceDo, Message message, MsgItemOperationsViewV2 operationsView,
                                          ImageView previewView, OnItemListener itemListener, String pageName, Object extra,
                                          RecyclerView.ViewHolder holder, Activity activity, Object more) {
        if (operationsView != null) {
            operationsView.setVisibility(View.GONE);
        }
    }

    /** Loads the file's preview picture into its view. */
    public static void loadPreview(SpaceDo spaceDo, String imageUrl, ImageView previewView, AbsListView listView, Object listener) {
        ImageMagician magician = (ImageMagician) com.alibaba.doraemon.Doraemon.getArtifact("IMAGE");
        if (previewView != null && magician != null) {
            magician.setImageDrawable(previewView, imageUrl, listView);
        }
    }

    public static String getFileId(SpaceDo spaceDo) {
        return spaceDo == null ? null : spaceDo.fileId;
    }

    /** A space picture's or video's size, as its preview gives it. */
    public static ChatMsgImageCalculator.ImageProperty getImageProperty(SpaceDo spaceDo) {
        ChatMsgImageCalculator.ImageProperty property = ChatMsgImageCalculator.ImageProperty.create();
        if (spaceDo != null && spaceDo.picWidth > 0 && spaceDo.picHeight > 0) {
            property.setWidth(spaceDo.picWidth);
            property.setHeight(spaceDo.picHeight);
        }
        return property;
    }

    /** The address of a space picture's or video's preview (a media id becomes its address). */
    public static String getImageUrl(SpaceDo spaceDo) {
        String url = spaceDo == null ? null : spaceDo.picAuthUrl;
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return MediaIdUtils.isMediaId(url) ? ImageUrlBuilder.buildUrl(url) : url;
    }

    /** Loads the message's preview picture, cached under the message's key. */
    public static void loadImage(Context context, Message message, ImageView imageView, Object listener, ImageMagician magician,
                                 String url, ChatMsgImageCalculator.ImageProperty property) {
        String key = message == null ? url : (TextUtils.isEmpty(message.localId()) ? String.valueOf(message.messageId()) : message.localId());
        ChatMsgImageCalculator.loadImage(context, imageView, key, url, magician, listener, property);
    }

    /** Loads a small picture straight from the space, scaled to the given size in dp. */
    public static void loadRemoteImage(Context context, SpaceDo spaceDo, String url, ChatMsgImageCalculator.ImageProperty property,
                                       ImageView imageView, Object listener, ImageMagician magician, int sizeDp) {
        int size = Math.round(sizeDp * context.getResources().getDisplayMetrics().density);
        property.setMaxWidth(size);
        property.setMaxHeight(size);
        ChatMsgImageCalculator.loadImage(context, imageView, getFileId(spaceDo), url, magician, listener, property);
    }
}
