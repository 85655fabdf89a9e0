package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class AnimIds {
    private AnimIds() {
    }

    public static final int anim_none = R.anim.anim_none;
}
