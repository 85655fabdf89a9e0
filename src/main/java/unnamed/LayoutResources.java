package unnamed;

import com.alibaba.android.rimet.R;

/** Layouts of the sign-in page and of the encrypted message rows. */
public final class LayoutResources {
    public static final int login_bottom_buttons_layout_v2 = R.layout.login_bottom_buttons_layout_v2;
    public static final int area_code_guide_tips_layout = R.layout.area_code_guide_tips_layout;
    public static final int chatting_item_to_unknown = R.layout.chatting_item_to_unknown;
    public static final int chatting_item_to_encrypt = R.layout.chatting_item_to_encrypt;

    private LayoutResources() {
    }
}
