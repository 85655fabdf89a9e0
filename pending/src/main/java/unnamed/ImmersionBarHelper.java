/*
 * Wraps one ImmersionBar bound to an activity, an activity with a dialog, or an androidx or
 * framework fragment, and forwards the host's lifecycle and configuration events to it.
 * Configuration callbacks re-check the cached statusBarHeight and, on EMUI 3, may call hideBar
 * instead. updateOrientation fills the shared barConfig and posts this object to the decor view,
 * so run() later adds measured bar metrics and passes the state to barListener. destroy() calls
 * e() and clears the reference, after which the null-guarded methods do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.view.Surface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnBarListener;

public class ImmersionBarHelper implements Runnable{

    /**
     * Last value returned by ImmersionBar.x or its fragment counterparts for the host;
     * checkStatusBarHeight compares against it so that k() runs only when the value changes.
     */
    public int statusBarHeight = 0;
    /**
     * Zero means not fetched yet; run() queries it only while it is zero, so a nonzero height is
     * fetched once and then kept.
     */
    public int navigationBarHeight;

    public ImmersionBar immersionBar;
    public OnBarListener barListener;
    /**
     * Created lazily by updateOrientation and reused across rotations, so values set by earlier
     * runs persist until destroy() clears it.
     */
    public BarState barConfig;

    //初始化沉浸式
    public ImmersionBarHelper(Object o) {
        // DialogFragment is tested before Fragment in each branch because it is a subclass that
        // needs its own ImmersionBar constructor. Any other object type leaves immersionBar null,
        // so every guarded method becomes a no-op.
        if (o instanceof Activity) {
            if (immersionBar == null) {
                immersionBar = new ImmersionBar((Activity) o);
                statusBarHeight = ImmersionBar.x((Activity) o);
            }
        } else if (o instanceof Fragment) {
            if (immersionBar == null) {
                if (o instanceof DialogFragment) {
                    immersionBar = new ImmersionBar((DialogFragment) o);
                } else {
                    immersionBar = new ImmersionBar((Fragment) o);
                }
                statusBarHeight = ImmersionBar.z((Fragment) o);
            }
        } else if (o instanceof android.app.Fragment) {
            if (immersionBar == null) {
                if (o instanceof android.app.DialogFragment) {
                    immersionBar = new ImmersionBar((android.app.DialogFragment) o);
                } else {
                    immersionBar = new ImmersionBar((android.app.Fragment) o);
                }
                statusBarHeight = ImmersionBar.y((android.app.Fragment) o);
            }
        }
    }

    public ImmersionBarHelper(Activity activity, Dialog dialog) {
        if (immersionBar == null) {
            immersionBar = new ImmersionBar(activity, dialog);
            statusBarHeight = ImmersionBar.x(activity);
        }
    }

    public ImmersionBar getImmersionBar() {
        return immersionBar;
    }

    /**
     * The status bar height is re-checked on non-EMUI3 ROMs, and on EMUI3 unless F(), !H() and
     * q().N all hold; in that case hideBar runs instead. The orientation update follows either
     * way.
     */
    public void onConfigurationUpdated(Configuration newConfig) {
        if (immersionBar != null) {
            if (!RomUtils.isEmui3()) {
                checkStatusBarHeight();
            } else if (immersionBar.F() && !immersionBar.H() && immersionBar.q().N) {
                hideBar();
            } else {
                checkStatusBarHeight();
            }
            updateOrientation(newConfig);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        updateOrientation(newConfig);
    }

    public final void updateOrientation(Configuration newConfig) {
        if (immersionBar != null) {
            // Assigns barListener from q().S inside the condition. run() relies on both that field
            // and barConfig being set here.
            if (immersionBar.F() && (barListener = immersionBar.q().S) != null) {
                final Activity barActivity = immersionBar.p();
                if (barConfig == null){
                    barConfig = new BarState();
                }
                barConfig.setPortrait((newConfig.orientation == Configuration.ORIENTATION_PORTRAIT));
                // Example: ROTATION_90 sets only landscapeLeft, ROTATION_270 sets only
                // landscapeRight, and ROTATION_0 or ROTATION_180 clears both.
                int rotation = barActivity.getWindowManager().getDefaultDisplay().getRotation();
                if (rotation == Surface.ROTATION_90) {
                    barConfig.setLandscapeLeft(true);
                    barConfig.setLandscapeRight(false);
                } else if (rotation == Surface.ROTATION_270) {
                    barConfig.setLandscapeLeft(false);
                    barConfig.setLandscapeRight(true);
                } else {
                    barConfig.setLandscapeLeft(false);
                    barConfig.setLandscapeRight(false);
                }
                // Posting defers run() to the decor view's UI thread queue, so it runs after this
                // configuration callback returns.
                barActivity.getWindow().getDecorView().post(this);
            }
        }
    }

    /**
     * Dereferences immersionBar without a null check, so callers must make sure it is set first,
     * as onConfigurationUpdated does.
     */
    public final void checkStatusBarHeight() {
        int statusBarHeight = ImmersionBar.x(immersionBar.p());
        if (this.statusBarHeight != statusBarHeight){
            immersionBar.k();
            this.statusBarHeight = statusBarHeight;
        }
    }

    public void destroy() {
        barConfig = null;
        if (immersionBar != null) {
            immersionBar.e();
            immersionBar = null;
        }
    }

    public void onResume() {
        if (immersionBar != null) {
            // Acts only when F() holds and H() does not; on EMUI3 with q().O set it hides the
            // bars, otherwise it calls N() whenever the hide flag differs from FLAG_SHOW_BAR.
            if (!immersionBar.H() && immersionBar.F()) {
                if (RomUtils.isEmui3() && immersionBar.q().O) {
                    hideBar();
                } else if (immersionBar.q().q != BarHide.FLAG_SHOW_BAR) {
                    immersionBar.N();
                }
            }
        }
    }

    public final void hideBar(){
        if (immersionBar != null) {
            immersionBar.B();
        }
    }


    @Override
    public void run() {
        // Covers destroy() running between the post and this execution; it also keeps the
        // barConfig that destroy() nulls from being used.
        if (immersionBar == null || immersionBar.p() == null) {
            return;
        }
        Activity activity = immersionBar.p();
        BarMetrics barProperties = new BarMetrics(activity);
        barConfig.setStatusBarHeight(barProperties.getStatusBarHeight());
        barConfig.setNavigationAtBottom(barProperties.isNavigationAtBottom());
        barConfig.setNavigationBarInset(barProperties.getNavigationBarInset());
        barConfig.setNavigationBarWidth(barProperties.getNavigationBarWidth());
        barConfig.setActionBarHeight(barProperties.getActionBarHeight());
        boolean hasNavigationBar = NavigationBarUtils.hasNavigationBar(activity);
        barConfig.setHasNavigationBar(hasNavigationBar);
        // If the lookup returns zero, the next run queries it again.
        if (hasNavigationBar && navigationBarHeight == 0) {
            navigationBarHeight = NavigationBarUtils.getNavigationBarHeight(activity);
            barConfig.setNavigationBarHeight(navigationBarHeight);
        }
        barListener.onBarChange(barConfig);
    }
}
