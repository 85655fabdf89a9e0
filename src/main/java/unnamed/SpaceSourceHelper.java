package unnamed;

import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.dingtalk.cspacebase.constants.EnumCSpaceSourceOperate;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

/**
 * Where a chat's request to the cloud space comes from: the conversation, the message and what is
 * done, handed to the space with the request.
 */
public final class SpaceSourceHelper {
    private SpaceSourceHelper() {
    }

    /** The source of an action on the message's space entry. */
    public static Source create(Message message, EnumCSpaceSourceOperate operate) {
        Source source = new Source(message == null ? null : message.conversationId(), operate);
        source.messageId = message == null ? 0 : message.messageId();
        return source;
    }

    /** The source of an action of the conversation on space entries. */
    public static Source createSourceParam(Conversation conversation, EnumCSpaceSourceOperate operate) {
        return new Source(conversation == null ? null : conversation.conversationId(), operate);
    }

    /** A request to download the message's space file (its thumbnail or the file itself). */
    public static SpaceDownloadParam buildRequest(SpaceDo spaceDo, Message message) {
        return new SpaceDownloadParam(spaceDo, create(message, EnumCSpaceSourceOperate.PREVIEW));
    }

    /** The conversation and message a request to the space comes from, and what it does. */
    public static final class Source {
        public final String conversationId;
        public final EnumCSpaceSourceOperate operate;
        public long messageId;

        Source(String conversationId, EnumCSpaceSourceOperate operate) {
            this.conversationId = conversationId;
            this.operate = operate;
        }
    }
}
