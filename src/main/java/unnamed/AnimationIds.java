package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class AnimationIds {
    private AnimationIds() {
    }

    public static final int anim_flash_list_item_bottom_in = R.anim.anim_flash_list_item_bottom_in;
}
