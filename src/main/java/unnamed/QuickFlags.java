package unnamed;

import android.text.TextUtils;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;

/** Reads the meeting server's codes about a scheduled conference. */
public final class QuickFlags {
    /** The server's reason code for a scheduled conference that has not started yet. */
    public static final int SCHEDULE_WAITING_CODE = 1;

    private QuickFlags() {
    }

    public static boolean isScheduleWaitingCode(int reasonCode) {
        return reasonCode == SCHEDULE_WAITING_CODE;
    }

    /**
     * 1 when the user waits in the waiting room before being let in: the conference's waiting room
     * is on and the user is not its host.
     */
    public static int getWaitingRoomStatus(String selfUid, MoziConfInfoModel confInfo) {
        if (confInfo == null || confInfo.confSettingModel == null
                || !Boolean.TRUE.equals(confInfo.confSettingModel.waitingRoomEnabled)) {
            return 0;
        }
        MoziConfUserModel host = ConfPermissionUtils.getHost(confInfo);
        return host != null && TextUtils.equals(host.userId, selfUid) ? 0 : 1;
    }
}
