package unnamed;

import android.app.Activity;
import com.alibaba.android.teleconf.operation.ConfJoinHelper;

/** Joins by room code for a user who is not signed in (the room code is all there is). */
public class PreJoinConfManager {
    private static final PreJoinConfManager INSTANCE = new PreJoinConfManager();

    public static PreJoinConfManager getInstance() {
        return INSTANCE;
    }

    public void joinByRoomCode(Activity activity, String roomCode) {
        ConfJoinHelper.join(activity, 0L, null, roomCode, null, false);
    }
}
