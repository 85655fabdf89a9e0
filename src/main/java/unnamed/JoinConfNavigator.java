package unnamed;

import android.app.Activity;
import android.os.Bundle;
import com.alibaba.android.teleconf.operation.ConfJoinHelper;

/** Joins the conference of a room code given by another module. */
public final class JoinConfNavigator {
    private JoinConfNavigator() {
    }

    public static void navToJoinByRoomCode(Activity activity, JoinConfParams params, Bundle extInfo) {
        if (params == null) {
            return;
        }
        ConfJoinHelper.join(activity, 0L, extInfo == null ? null : extInfo.getString("nick"), params.confCode, null, false);
    }
}
