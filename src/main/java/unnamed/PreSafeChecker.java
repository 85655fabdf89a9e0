package unnamed;

import android.app.Activity;

import com.alibaba.android.dingtalkim.base.safe.PreSafeCheckResult;

/**
 * The security check before joining a group. No risk service is joined here, so a join by a live
 * screen goes on at once; one whose screen is gone stops.
 */
public final class PreSafeChecker {

    public static void checkBeforeJoin(Activity activity, String conversationId, long inviterId, PreSafeCheckResult result) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            result.onStop();
        } else {
            result.onContinue();
        }
    }
}
