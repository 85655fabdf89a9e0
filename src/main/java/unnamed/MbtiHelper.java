package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.dingtalkui.dialog.DtAlertDialogFragment;
import com.alibaba.android.rimet.R;

/** What follows the user's setting of a personality type (MBTI) on its settings page. */
public class MbtiHelper {

    /** Tells the user that the type is saved and shows on the profile. */
    public void showSavedDialog(Activity activity, FragmentManager fragmentManager) {
        if (activity == null || activity.isFinishing() || fragmentManager == null) {
            return;
        }
        new DtAlertDialogFragment.Builder(activity, fragmentManager)
                .setTitle(R.string.dt_contact_mbti_title)
                .setMessage(R.string.contact_mbti_saved)
                .setConfirmButton(R.string.dt_i_know)
                .show();
    }
}
