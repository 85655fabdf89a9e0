package unnamed;

import android.content.Context;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.widget.AbstractTeleConfView;

/** An item of the meeting's control panel that acts on the session: what it shows, what a tap does, and when it is offered. */
public abstract class ConfSessionMenuItem {
    public abstract MenuItemData getData(IConfSession confSession);

    public abstract void handleAction(IConfSession confSession, Context context, AbstractTeleConfView.ActionParams aClick);

    public abstract boolean available(IConfSession confSession);
}
