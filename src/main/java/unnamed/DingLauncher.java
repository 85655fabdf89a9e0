package unnamed;

import android.app.Activity;

import com.alibaba.android.ding.base.interfaces.DingInterface;
import com.alibaba.wukong.im.Conversation;

/**
 * Opens the Ding module's pages.
 */
public final class DingLauncher {
    private DingLauncher() {
    }

    /** Opens sending a Ding to the conversation's members. */
    public static void startSendDing(Activity activity, Conversation conversation) {
        DingInterface.getInstance().startSendDing(activity, conversation);
    }
}
