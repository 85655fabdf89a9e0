/*
 * Builds a JoinConfIntent from a session's id, title, conference type and preset camera and mic
 * state.
 */
package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;

/** The join intents that lead back into a session's conference. */
public final class ConfIntentUtils {
    private ConfIntentUtils() {
    }

    public static JoinConfIntent createJoinIntent(IConfSession session) {
        JoinConfIntent intent = new JoinConfIntent();
        // A null session gives an empty intent.
        if (session == null) {
            return intent;
        }
        intent.confId = session.getConfId();
        intent.confTitle = ConfSessionUtils.getConfTitle(session);
        if (session.getConfInfo() != null) {
            // The conference type is left at its default when the session has no conf info yet.
            intent.confType = session.getConfInfo().getConfType();
        }
        // The preset stores whether camera and mic are on, and the intent stores the opposite: a
        // preset with the camera on gives closeCamera false.
        intent.closeCamera = !session.getConfPreset().isCameraOpen();
        intent.closeMic = !session.getConfPreset().isMicOpen();
        return intent;
    }
}
