package unnamed;

import android.app.Activity;

import com.alibaba.android.rimet.biz.update.UpdateCheckTask;
import com.alibaba.android.rimet.biz.update.UpdateManager;

/** The update check of the dedicated app edition: a check started by the user on the update manager. */
public class ExclusiveUpdateHelper {
    public void c(Activity activity) {
        if (!UpdateManager.getInstance().checkForUpdate(activity, 0, new UpdateCheckTask(activity, 0))) {
            ToastUtils.l1(com.alibaba.android.rimet.R.string.updating);
        }
    }
}
