package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.android.rimet.R;
import com.alibaba.fastjson.JSON;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * What kind of media a message carries and where its pictures are kept: the cloud-space file of a
 * space or encrypted message (an encrypted picture or voice names its space file in its url, as
 * JSON), and the image-cache keys of a space picture's thumbnail, dim thumbnail and original.
 */
public final class MessageTypeUtils {
    private static final Set<String> IMAGE_TYPES = new HashSet<>(
            Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic"));

    private MessageTypeUtils() {
    }

    /** The message's content type; 0 without content. */
    public static int getMessageType(Message message) {
        return message == null || message.messageContent() == null ? 0 : message.messageContent().type();
    }

    /**
     * The cloud-space file the message carries: its content when that is a space file, or the file
     * an encrypted picture or voice names; null for any other message.
     */
    public static SpaceDo getSpaceDo(Message message) {
        MessageContent content = message == null ? null : message.messageContent();
        if (content instanceof SpaceDo) {
            return (SpaceDo) content;
        }
        if (content instanceof MessageContent.EncryptImageContent || content instanceof MessageContent.EncryptAudioContent) {
            return parseEncryptedFile(((MessageContent.MediaContent) content).url());
        }
        return null;
    }

    /** The space file of an encrypted voice message; null for any other message. */
    public static SpaceDo getEncryptAudioDo(Message message) {
        if (message == null || !(message.messageContent() instanceof MessageContent.EncryptAudioContent)) {
            return null;
        }
        return getSpaceDo(message);
    }

    private static SpaceDo parseEncryptedFile(String url) {
        if (TextUtils.isEmpty(url) || !url.trim().startsWith("{")) {
            return null;
        }
        SpaceDo spaceDo = JSON.parseObject(url, SpaceDo.class);
        if (spaceDo == null || TextUtils.isEmpty(spaceDo.spaceId) || TextUtils.isEmpty(spaceDo.fileId)) {
            return null;
        }
        spaceDo.encrypt = true;
        return spaceDo;
    }

    /** The encrypted picture still has the preview made for it. */
    public static boolean hasThumbId(Message message) {
        MessageContent content = message == null ? null : message.messageContent();
        return content instanceof MessageContent.EncryptImageContent
                && !TextUtils.isEmpty(((MessageContent.EncryptImageContent) content).thumbId());
    }

    /** The message carries a picture kept in the cloud space. */
    public static boolean isSpacePhoto(Message message) {
        MessageContent content = message == null ? null : message.messageContent();
        if (!(content instanceof SpaceDo)) {
            return false;
        }
        return isPictureType(((SpaceDo) content).fileType);
    }

    /** The file type (its extension) is a picture's. */
    static boolean isPictureType(String fileType) {
        return fileType != null && IMAGE_TYPES.contains(fileType.toLowerCase(Locale.ROOT));
    }

    /** The cache key of a space picture's thumbnail; null without a space or file id. */
    public static String getThumbKey(String spaceId, String fileId, String fileType) {
        return key("space_thumb", spaceId, fileId, fileType);
    }

    /** The cache key of a space picture's dim (small, blurred) thumbnail; null without ids. */
    public static String getDimThumbKey(String spaceId, String fileId, String fileType, String fileName) {
        return key("space_dim_thumb", spaceId, fileId, fileType + "/" + fileName);
    }

    /** The cache key of a space picture's original; null without ids. */
    public static String getOriginCacheKey(String spaceId, String fileId, String fileType, String fileName) {
        return key("space_origin", spaceId, fileId, fileType + "/" + fileName);
    }

    /**
     * Where a sent space picture is put into the image cache: under its thumbnail's key, so the row
     * shows the sent picture without downloading it.
     */
    public static String buildSpaceImageUrl(String spaceId, String fileId, String fileType) {
        return getThumbKey(spaceId, fileId, fileType);
    }

    private static String key(String kind, String spaceId, String fileId, String rest) {
        if (TextUtils.isEmpty(spaceId) || TextUtils.isEmpty(fileId)) {
            return null;
        }
        return kind + "://" + spaceId + "/" + fileId + "/" + rest;
    }

    /** What a picture message says of its picture beyond its address (e.g. "e_id" of an encrypted one). */
    public static class MediaModel {
        public java.util.HashMap<String, String> extension;
    }

    /** The media model of the message; its extension is null for a message without a picture. */
    public static MediaModel getMediaModel(Message message) {
        MediaModel model = new MediaModel();
        MessageContent content = message == null ? null : message.messageContent();
        if (content instanceof MessageContent.ImageContent && ((MessageContent.ImageContent) content).getExtension() != null) {
            model.extension = new java.util.HashMap<>(((MessageContent.ImageContent) content).getExtension());
        }
        return model;
    }

    /**
     * The message's picture for the photo viewer (original true: its full-size address), with what
     * its sender attached to it (an emotion's ids, ...; empty when nothing).
     */
    public static com.alibaba.laiwang.photokit.browser.PhotoObject toPhotoObject(Message message, boolean original) {
        com.alibaba.laiwang.photokit.browser.PhotoObject photo = new com.alibaba.laiwang.photokit.browser.PhotoObject();
        photo.extension = new java.util.HashMap<>();
        if (message == null) {
            return photo;
        }
        photo.id = message.messageId();
        MessageContent content = message.messageContent();
        if (content instanceof MessageContent.ImageContent) {
            MessageContent.ImageContent image = (MessageContent.ImageContent) content;
            photo.url = MediaIdUtils.toUrl(image.url());
            photo.orientation = image.getOrientation();
            photo.picSize = image.size();
            if (image.getExtension() != null) {
                photo.extension.putAll(image.getExtension());
            }
        }
        return photo;
    }

    /** The picture a message row shows. */
    public static com.alibaba.laiwang.photokit.browser.PhotoObject getDisplayPhoto(Message message) {
        return toPhotoObject(message, false);
    }

    /** Starts fetching a space picture's thumbnail through the space module. */
    public static void downloadThumbnail(SpaceDo spaceDo, com.alibaba.dingtalk.cspacebase.SpaceDownloadListener listener) {
        if (spaceDo != null) {
            com.alibaba.dingtalk.cspacebase.space.SpaceInterface.getInstance().downloadThumb(spaceDo, listener);
        }
    }

    /** The text of a lucky-time red packet plan: who sends red packets, and when. */
    public static String getTimePlanText(String nick, String timePlan) {
        return AppContextHolder2.getInstance().getContext().getString(R.string.chat_red_packet_time_plan,
                nick == null ? "" : nick, timePlan == null ? "" : timePlan);
    }
}
