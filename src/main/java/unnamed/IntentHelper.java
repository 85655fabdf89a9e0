package unnamed;

import android.os.Bundle;

import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;

/** The older pre-join page's name for the waiting page's arguments (see JoinIntentUtils). */
public final class IntentHelper {
    private IntentHelper() {
    }

    public static Bundle buildWaitingArgs(JoinConfIntent intent) {
        return JoinIntentUtils.buildWaitingArgs(intent);
    }
}
