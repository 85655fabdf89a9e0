package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.dingtalk.cspacebase.space.SpaceInterface;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

/**
 * The cloud-space file of a message as the chat rows show it: completed from its message, and what
 * its marks allow (secret and protected files, files gone from the space, encrypted previews).
 */
public final class SpaceFileUtils {
    /** privateTag bits: the file is secret (opened only by its members), or protected (no copies). */
    public static final int PRIVATE_TAG_SECRET = 1;
    public static final int PRIVATE_TAG_PROTECTED = 2;

    private SpaceFileUtils() {
    }

    /** The file completed from its message; null without a file. */
    public static SpaceDo buildSpaceDo(SpaceDo spaceDo, Message message) {
        if (spaceDo == null) {
            return null;
        }
        fillFromMessage(spaceDo, message);
        return spaceDo;
    }

    /** The content file completed from its message. */
    public static SpaceDo withMessage(SpaceDo spaceDo, Message message) {
        fillFromMessage(spaceDo, message);
        return spaceDo;
    }

    /** Completes the file before a row binds it. */
    public static void bind(SpaceDo spaceDo, Message message) {
        fillFromMessage(spaceDo, message);
    }

    /** A file without its organisation belongs to that of the message's conversation. */
    public static void fillFromMessage(SpaceDo spaceDo, Message message) {
        if (spaceDo == null || message == null || !TextUtils.isEmpty(spaceDo.orgId)) {
            return;
        }
        Conversation conversation = message.conversation();
        long orgId = conversation == null ? 0 : ConversationUtils.getSessionOrgId(conversation);
        if (orgId > 0) {
            spaceDo.orgId = String.valueOf(orgId);
        }
    }

    public static boolean isSecretFile(SpaceDo spaceDo) {
        return spaceDo != null && (spaceDo.privateTag & PRIVATE_TAG_SECRET) != 0;
    }

    public static boolean isProtectedFile(SpaceDo spaceDo) {
        return spaceDo != null && (spaceDo.privateTag & PRIVATE_TAG_PROTECTED) != 0;
    }

    /** The file is not (or no longer) in a space: it has no space or file id. */
    public static boolean isUnavailable(SpaceDo spaceDo) {
        return spaceDo == null || TextUtils.isEmpty(spaceDo.spaceId) || TextUtils.isEmpty(spaceDo.fileId);
    }

    /** An encrypted file is decrypted before its preview shows. */
    public static boolean needsDecryptPreview(SpaceDo spaceDo) {
        return spaceDo != null && spaceDo.isEncrypt();
    }

    /** Previews come from the cloud-space module; without it none shows. */
    public static boolean isPreviewEnabled() {
        return SpaceInterface.getInstance().isSpaceEnabled();
    }

    /**
     * The cloud-space files picked for the conversation (the space picker's result, its files
     * under "msg_entity_list" as the space module's sends carry them), each sent to it.
     */
    public static void handleSpaceFileResult(android.content.Intent data, Conversation conversation) {
        if (data == null || conversation == null) {
            return;
        }
        java.util.ArrayList<android.os.Parcelable> items = data.getParcelableArrayListExtra("msg_entity_list");
        if (items == null) {
            return;
        }
        for (android.os.Parcelable item : items) {
            if (item instanceof SpaceDo) {
                SpaceInterface.getInstance().sendSpaceDo(item, conversation, null);
            }
        }
    }
}
