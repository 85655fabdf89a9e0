package unnamed;

import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;

/** Copies a found conference into the intent that joins it. */
public final class JoinIntentHelper {
    private JoinIntentHelper() {
    }

    public static void fillConfInfo(JoinConfIntent intent, MoziConfInfoObject info) {
        if (intent == null || info == null) {
            return;
        }
        intent.confId = info.confId;
        intent.confTitle = info.title;
        intent.roomCode = info.roomCode;
        intent.activeConfMembers = info.activeConfMembers;
        intent.supportMultiClient = info.isMultiClientEnabled;
    }
}
