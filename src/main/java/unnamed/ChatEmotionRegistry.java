package unnamed;

import com.alibaba.android.dingtalkim.imtools.ChatEmotionInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The emotion boards of the open chat pages, the latest opened last; a page's board is registered
 * once it is set up and taken out when the page goes.
 */
public class ChatEmotionRegistry {
    private static final ChatEmotionRegistry INSTANCE = new ChatEmotionRegistry();

    private final List<ChatEmotionInterface> boards = new ArrayList<>();

    public static ChatEmotionRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(ChatEmotionInterface board) {
        if (board != null && !boards.contains(board)) {
            boards.add(board);
        }
    }

    public synchronized void unregister(ChatEmotionInterface board) {
        boards.remove(board);
    }
}
