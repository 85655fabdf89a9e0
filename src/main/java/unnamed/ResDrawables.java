package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class ResDrawables {
    private ResDrawables() {
    }

    public static final int im_reward_default_avatar = R.drawable.im_reward_default_avatar;
}
