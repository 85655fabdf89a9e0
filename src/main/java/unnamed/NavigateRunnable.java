/*
 * Runs MailNavigator.replyConversation with the values captured in a NavigateListener.
 * NavigateListener submits it to an executor when the reply needs background loading and was
 * triggered on the main thread.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class NavigateRunnable implements Runnable {
    private static transient IpChange $ipChange;
    public final NavigateListener navigateListener;

    public NavigateRunnable(NavigateListener navigateListener) {
        this.navigateListener = navigateListener;
    }

    @Override
    public void run() {
        if (AndroidInstantRuntime.support($ipChange, "979973507")) {
            $ipChange.ipc$dispatch("979973507", new Object[]{this});
            return;
        }
        NavigateListener args = this.navigateListener;
        MailNavigator.replyConversation(args.context, args.conversation, args.accountName, args.mailDo, args.mode, args.listener);
    }
}
