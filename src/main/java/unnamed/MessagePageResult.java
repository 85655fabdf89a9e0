package unnamed;

import com.alibaba.wukong.im.Message;

import java.util.List;

/** One page of a conversation's messages, whether more follow and where the next page starts. */
public class MessagePageResult {
    public List<Message> messages;
    public boolean hasMore;
    public long nextCursor;

    public MessagePageResult(List<Message> messages, boolean hasMore, long nextCursor) {
        this.messages = messages;
        this.hasMore = hasMore;
        this.nextCursor = nextCursor;
    }
}
