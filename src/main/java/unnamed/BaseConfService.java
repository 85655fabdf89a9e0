package unnamed;

import android.content.Context;

import com.alibaba.android.mozisdk.conf.IConfSession;

import java.util.Map;

/**
 * Base of the services that run inside a conference session: the session creates it, calls
 * {@link #init} once, {@link #onRefresh} when the conference information changes, and
 * {@link #onDestroy} when the session ends.
 */
public abstract class BaseConfService {
    private Context context;
    private IConfSession session;

    public void init(Context context, IConfSession session) {
        attach(context, session);
    }

    /**
     * Binds the service to its session; {@link #init} hands on here.
     */
    public void attach(Context context, IConfSession session) {
        this.context = context;
        this.session = session;
    }

    public void onRefresh() {
    }

    public void onDestroy() {
    }

    /**
     * Adds what the service knows to the statistics of the session.
     */
    public void fillStatistics(Map<String, String> params, Map<String, Double> values) {
    }

    /**
     * Whether the session of the service has ended (or the service has none).
     */
    public boolean isConfEnded() {
        return session == null || session.getState() == IConfSession.ConfState.Ended;
    }

    public Context getContext() {
        return context;
    }

    public IConfSession getSession() {
        return session;
    }
}
