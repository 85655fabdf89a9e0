/*
 * A single shared instance opens the conference list screen through the conference interface's own
 * shared instance.
 */
package unnamed;

import android.content.Context;
import com.alibaba.dingtalk.telebase.TelConfInterface;

/** Opens the meeting home, as the given user. */
public class MeetingRouter {
    private static final MeetingRouter INSTANCE = new MeetingRouter();

    public static MeetingRouter getInstance() {
        return INSTANCE;
    }

    public void openMeeting(Context context, String userId) {
        TelConfInterface.getInstance().openConferenceList(context);
    }
}
