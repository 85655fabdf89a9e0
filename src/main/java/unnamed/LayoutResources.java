package unnamed;

import com.alibaba.android.rimet.R;

/** Layouts of the sign-in page. */
public final class LayoutResources {
    public static final int login_bottom_buttons_layout_v2 = R.layout.login_bottom_buttons_layout_v2;
    public static final int area_code_guide_tips_layout = R.layout.area_code_guide_tips_layout;

    private LayoutResources() {
    }
}
