package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class AnimationRes {
    private AnimationRes() {
    }

    public static final int pop_dialog_exit = R.anim.pop_dialog_exit;
    public static final int present = R.anim.present;
}
