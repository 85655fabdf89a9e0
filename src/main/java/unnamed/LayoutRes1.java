package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class LayoutRes1 {
    private LayoutRes1() {
    }

    public static final int chatting_item_from_normal_theme_redpackets = R.layout.chatting_item_from_normal_theme_redpackets;
    public static final int chatting_item_to_enterprise_theme_redpackets = R.layout.chatting_item_to_enterprise_theme_redpackets;
    public static final int chatting_item_to_normal_theme_redpackets = R.layout.chatting_item_to_normal_theme_redpackets;
}
