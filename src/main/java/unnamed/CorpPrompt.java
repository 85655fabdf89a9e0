package unnamed;

import android.app.Activity;

/** Tells the user a business call needs an organisation the user belongs to. */
public final class CorpPrompt {
    private CorpPrompt() {
    }

    public static void show(Activity activity) {
        AlertUtils.showAlert(activity, activity == null ? null : activity.getString(R.string.dt_conf_biz_call_no_license));
    }
}
