/*
 * A single shared instance logs the simple class name of each resumed activity through Logger11.
 */
package unnamed;

import android.app.Activity;

/** Reports to the log which activity's page resumed. */
public class ResumeTracker {
    private static final ResumeTracker INSTANCE = new ResumeTracker();

    public static ResumeTracker getInstance() {
        return INSTANCE;
    }

    public void onResume(Activity activity) {
        // A null activity is logged as null rather than failing.
        Logger11.log("ResumeTracker, resumed " + (activity == null ? null : activity.getClass().getSimpleName()));
    }
}
