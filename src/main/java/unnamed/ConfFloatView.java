package unnamed;

import android.content.Context;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.mozi.v3.minimize.floatview.TeleConfFloatMemberContentView;
import com.alibaba.android.teleconf.mozi.v3.minimize.floatview.TeleFloatStyle;

/**
 * The floating window of a meeting the user waits in the waiting room of; a tap leads back to
 * the waiting room.
 */
public class ConfFloatView extends TeleConfFloatMemberContentView {

    public ConfFloatView(Context context, IConfSession session) {
        super(context, session, LayoutRes.layout_video_conf_float_v4);
    }

    @Override
    public TeleFloatStyle getFloatStyle() {
        return TeleFloatStyle.FloatWaiting;
    }

    /** The session that waits to be let in. */
    public IConfSession getWaitingSession() {
        return session;
    }

    @Override
    protected int statusText() {
        return session.getState() == IConfSession.ConfState.Ended
                ? super.statusText()
                : R.string.dt_conf_float_status_waiting;
    }
}
