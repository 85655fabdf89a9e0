package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class ChatLayouts {
    private ChatLayouts() {
    }

    public static final int chatting_item_header = R.layout.chatting_item_header;
}
