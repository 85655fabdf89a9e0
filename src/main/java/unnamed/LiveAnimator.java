package unnamed;

import com.alibaba.android.teleconf.mozi.view.ConfGoingAnimationView;

/**
 * Runs the "in progress" animation of a meeting home row while the row is shown.
 */
public class LiveAnimator {
    private final ConfGoingAnimationView view;

    public LiveAnimator(ConfGoingAnimationView view) {
        this.view = view;
    }

    public void startAnimation() {
        if (view != null) {
            view.setRunning(true);
        }
    }

    public void stopAnimation() {
        if (view != null) {
            view.setRunning(false);
        }
    }

    public void start() {
        startAnimation();
    }

    public void stop() {
        stopAnimation();
    }
}
