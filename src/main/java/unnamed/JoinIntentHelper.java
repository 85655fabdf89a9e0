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
        // a caller that found the meeting allows the user's several devices keeps that
        intent.supportMultiClient = intent.supportMultiClient || info.isMultiClientEnabled;
        // the user's other devices in the meeting: the user's entries among its members
        if (info.activeConfMembers != null) {
            intent.multiClientCount = java.util.Collections.frequency(info.activeConfMembers,
                    NumberUtils2.toLong(ConfPermissionUtils.getSelfUid()));
        }
    }
}
