/*
 * Follows one activity through the lifecycle monitor, turns its callbacks into overridable handle
 * hooks, and can show or hide that activity's loading dialog. The constructor registers the
 * tracker at once. Every callback compares the incoming activity by identity with the weakly held
 * one, so events for other activities are ignored. Destruction of the tracked activity unregisters
 * the tracker, while the other hooks do nothing here and exist for subclasses. Each method first
 * checks AndroidInstantRuntime for a replacement of its key; when one exists, it forwards to
 * $ipChange and skips the body.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.ActivityLifecycleCallbacksCompat;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.ref.WeakReference;

public class LoadingActivityTracker extends ActivityLifecycleCallbacksCompat {
    private static transient IpChange $ipChange;
    /**
     * Held weakly so the tracker does not keep the activity alive. Once the activity is collected,
     * get returns null, no callback matches, and the loading calls do nothing.
     */
    public final WeakReference<Activity> activityRef;
    public final LifecycleMonitor lifecycleMonitor;

    public LoadingActivityTracker(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        // The artifact registered as LIFECYCLE is cast to LifecycleMonitor. Registration happens
        // inside this constructor, so callbacks can reach overridden hooks before a subclass
        // constructor body has run.
        this.lifecycleMonitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
        this.lifecycleMonitor.registerActivityLifecycleCallbacks(this);
    }

    @CallSuper
    public void unregisterLifecycle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1000458062")) {
            ipChange.ipc$dispatch("1000458062", new Object[]{this});
            return;
        }
        LifecycleMonitor lifecycleMonitor = this.lifecycleMonitor;
        if (lifecycleMonitor != null) {
            lifecycleMonitor.unregisterActivityLifecycleCallbacks(this);
        }
    }

    public void dismissLoading() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1064767800")) {
            ipChange.ipc$dispatch("-1064767800", new Object[]{this});
            return;
        }
        Activity activity = this.activityRef.get();
        // Only an activity of this base type has the dialog methods; a collected reference gives
        // null, which fails instanceof and is skipped.
        if (activity instanceof DingtalkBaseActivity) {
            ((DingtalkBaseActivity) activity).dismissLoadingDialog();
        }
    }

    public void showLoading() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "389737153")) {
            ipChange.ipc$dispatch("389737153", new Object[]{this});
            return;
        }
        Activity activity = this.activityRef.get();
        // As in dismissLoading, nothing happens for other activity types or after the activity is
        // gone.
        if (activity instanceof DingtalkBaseActivity) {
            ((DingtalkBaseActivity) activity).showLoadingDialog();
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-730982028")) {
            // Created and save-state events reach no hook.
            ipChange.ipc$dispatch("-730982028", new Object[]{this, activity, bundle});
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1614476559")) {
            ipChange.ipc$dispatch("1614476559", new Object[]{this, activity});
        } else if (this.activityRef.get() == activity) {
            handleDestroy();
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1463708472")) {
            ipChange.ipc$dispatch("1463708472", new Object[]{this, activity});
        } else if (this.activityRef.get() == activity) {
            handlePause();
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2036788049")) {
            ipChange.ipc$dispatch("2036788049", new Object[]{this, activity});
        } else if (this.activityRef.get() == activity) {
            handleResume();
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-896184373")) {
            ipChange.ipc$dispatch("-896184373", new Object[]{this, activity, bundle});
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1222532071")) {
            ipChange.ipc$dispatch("1222532071", new Object[]{this, activity});
        } else if (this.activityRef.get() == activity) {
            handleStart();
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1013700635")) {
            ipChange.ipc$dispatch("1013700635", new Object[]{this, activity});
        } else if (this.activityRef.get() == activity) {
            handleStop();
        }
    }

    @Nullable
    public Activity getActivity() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1076985311") ? (Activity) ipChange.ipc$dispatch("1076985311", new Object[]{this}) : this.activityRef.get();
    }

    /**
     * Default reaction to the tracked activity's destruction. An override that does not call this
     * method leaves the tracker registered with the monitor.
     */
    public void handleDestroy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1534333")) {
            ipChange.ipc$dispatch("1534333", new Object[]{this});
        } else {
            unregisterLifecycle();
        }
    }

    /**
     * Empty here. Subclasses override this and the start, resume and stop hooks to react to the
     * tracked activity.
     */
    public void handlePause() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "292414566")) {
            ipChange.ipc$dispatch("292414566", new Object[]{this});
        }
    }

    public void handleResume() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-36864705")) {
            ipChange.ipc$dispatch("-36864705", new Object[]{this});
        }
    }

    public void handleStart() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1048346027")) {
            ipChange.ipc$dispatch("-1048346027", new Object[]{this});
        }
    }

    public void handleStop() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-13361783")) {
            ipChange.ipc$dispatch("-13361783", new Object[]{this});
        }
    }
}
