package unnamed;

import com.alibaba.android.dingtalkim.plugininterface.IReplyQuoteContentBuilder;
import com.alibaba.wukong.im.Message;

import java.util.HashMap;
import java.util.Map;

/** The quote builders of content types that plugins add; a type without one is quoted by the row. */
public class QuoteContentBuilderRegistry {
    private final Map<Integer, IReplyQuoteContentBuilder> builders = new HashMap<>();

    public void register(int contentType, IReplyQuoteContentBuilder builder) {
        builders.put(contentType, builder);
    }

    public IReplyQuoteContentBuilder getBuilder(Message message) {
        if (message == null || message.messageContent() == null) {
            return null;
        }
        return builders.get(message.messageContent().type());
    }
}
