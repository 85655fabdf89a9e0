package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;

/** Between a join intent, the conference found for it, and the request that joins it. */
public final class JoinIntentUtils {
    public static final String KEY_JOIN_CONF_INTENT = "k_join_conf_intent";

    private JoinIntentUtils() {
    }

    /** Copies the found conference into the intent; the title the intent has is kept. */
    public static void applyConfInfo(JoinConfIntent intent, MoziConfInfoObject info) {
        if (intent == null || info == null) {
            return;
        }
        String title = intent.confTitle;
        JoinIntentHelper.fillConfInfo(intent, info);
        if (TextUtils.isEmpty(info.title) && !TextUtils.isEmpty(title)) {
            intent.confTitle = title;
        }
        intent.needWaitingRoom = info.isWaitingRoomEnabled;
    }

    public static JoinConfRequest toJoinRequest(JoinConfIntent intent) {
        JoinConfRequest request = new JoinConfRequest(intent.confId)
                .setConfTitle(intent.confTitle)
                .setBizType(intent.bizType)
                .setCallerId(intent.callerId)
                .setSchedule(intent.logicConfId, intent.calendarScheduleId, intent.linkId)
                .setExtInfo(intent.extInfo);
        request.setNick(intent.selfNick);
        request.setMultiClientJoin(intent.multiClientJoin);
        request.getPreset().setMicOpen(!intent.closeMic);
        request.getPreset().setCameraOpen(!intent.closeCamera);
        return request;
    }

    /** The arguments of the waiting room page for the intent. */
    public static Bundle buildWaitingArgs(JoinConfIntent intent) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_JOIN_CONF_INTENT, intent);
        return args;
    }
}
