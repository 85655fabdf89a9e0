package unnamed;

import android.app.Activity;

import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.rimet.R;

/** The guide that tells how declined and cancelled events can be filtered out of the calendar. */
public final class GuideHelper {
    private GuideHelper() {
    }

    public static void show(Activity activity) {
        new DDAppCompatAlertDialog.Builder(activity)
                .setMessage(R.string.dt_calendar_filter_guide)
                .setPositiveButton(R.string.dt_calendar_confirm, null)
                .show();
    }
}
