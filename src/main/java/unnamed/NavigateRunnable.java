package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Runs replyConversation with the arguments NavigateListener captured. It is started as a
 * background task for accounts that need background loading.
 */
public class NavigateRunnable implements Runnable {
    private static transient IpChange $ipChange;
    public final NavigateListener navigateListener;

    public NavigateRunnable(NavigateListener navigateListener2) {
        this.navigateListener = navigateListener2;
    }

    @Override
    public void run() {
        if (AndroidInstantRuntime.support($ipChange, "979973507")) {
            $ipChange.ipc$dispatch("979973507", new Object[]{this});
            return;
        }
        NavigateListener navigateListener2 = this.navigateListener;
        MailNavigator.replyConversation(navigateListener2.context, navigateListener2.conversation, navigateListener2.accountName, navigateListener2.mailDo, navigateListener2.mode, navigateListener2.listener);
    }
}
