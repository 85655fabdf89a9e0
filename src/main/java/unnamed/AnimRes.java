package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class AnimRes {
    private AnimRes() {
    }

    public static final int recommend_fade_in = R.anim.recommend_fade_in;
    public static final int recommend_fade_out = R.anim.recommend_fade_out;
}
