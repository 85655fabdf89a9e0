package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.alibaba.android.dingtalk.userbase.select.IOrgSelectView;

/**
 * Colours the header above the organisation switcher like the panel while it shows, and gives
 * the header its own background back when it goes.
 */
public class SelectorHeaderColorManager {
    private final Activity activity;
    private final IOrgSelectView.SelectorHeaderColorChangeContract contract;
    private Drawable originalBackground;
    private boolean forceDark;

    public SelectorHeaderColorManager(Activity activity, IOrgSelectView.SelectorHeaderColorChangeContract contract) {
        this.activity = activity;
        this.contract = contract;
    }

    public void setForceDark(boolean forceDark) {
        this.forceDark = forceDark;
    }

    /** Keeps the header's background to give back later. */
    public void prepareColor() {
        originalBackground = contract.getHeaderBgDrawable();
    }

    /** Fades the header to the panel's colour (show) or from it (hide). */
    public ValueAnimator createColorAnimator(boolean show) {
        int panel = ResourceUtils.getContextColor(activity, forceDark ? android.R.color.black : ColorRes.ui_common_content_bg_color);
        int clear = panel & 0x00FFFFFF;
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), show ? clear : panel, show ? panel : clear);
        animator.addUpdateListener(a -> contract.setHeaderBgDrawable(new ColorDrawable((Integer) a.getAnimatedValue())));
        return animator;
    }

    /** Gives the header the background it had before the panel showed. */
    public void restoreColor() {
        contract.setHeaderBgDrawable(originalBackground);
    }
}
