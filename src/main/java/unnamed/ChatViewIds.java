package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class ChatViewIds {
    private ChatViewIds() {
    }

    public static final int chatting_item_header_later_handle = R.id.chatting_item_header_later_handle;
    public static final int chatting_item_header_text = R.id.chatting_item_header_text;
}
