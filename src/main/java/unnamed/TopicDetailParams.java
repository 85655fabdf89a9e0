package unnamed;

import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

/** What the topic detail page opens with: the conversation, the topic and the message that opened it. */
public class TopicDetailParams {
    public final String cid;
    public final long topicId;
    public Conversation conversation;
    public long topicMessageId;
    public long createdAt;
    public long messageId;
    public long senderId;
    public Message sourceMessage;
    public String domainType;

    public TopicDetailParams(String cid, long topicId) {
        this.cid = cid;
        this.topicId = topicId;
    }
}
