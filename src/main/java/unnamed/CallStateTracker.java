/*
 * Keeps the latest phone-call state for each conference session: the five event methods write it
 * through one synchronized setter that also logs it, and getState reads it under the same lock.
 */
package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Remembers what a phone call is doing to each conference session: ringing, taken (off hook),
 * ended, or the session's audio interrupted by another app.
 */
public class CallStateTracker {
    private static final CallStateTracker INSTANCE = new CallStateTracker();

    public enum PhoneState {
        IDLE,
        RINGING,
        OFFHOOK,
        AUDIO_INTERRUPTED
    }

    /**
     * Weak keys let a session that nothing else holds drop out of the map, so sessions that have
     * gone do not pile up here.
     */
    private final Map<IConfSession, PhoneState> states = new WeakHashMap<>();

    public static CallStateTracker getInstance() {
        return INSTANCE;
    }

    private synchronized void set(IConfSession session, PhoneState state) {
        // A null session is ignored and nothing is logged.
        if (session != null) {
            states.put(session, state);
            TeleLogger.log("CallStateTracker", session.getConfId() + " " + state);
        }
    }

    public void onRinging(IConfSession session) {
        set(session, PhoneState.RINGING);
    }

    public void onOffhook(IConfSession session) {
        set(session, PhoneState.OFFHOOK);
    }

    /**
     * Both a phone call ending and an audio interruption stopping set IDLE, so only the latest
     * event is kept and an interruption that ends during a call hides the call.
     */
    public void onPstnEnd(IConfSession session) {
        set(session, PhoneState.IDLE);
    }

    public void onAudioInterruptStart(IConfSession session) {
        set(session, PhoneState.AUDIO_INTERRUPTED);
    }

    public void onAudioInterruptStop(IConfSession session) {
        set(session, PhoneState.IDLE);
    }

    public synchronized PhoneState getState(IConfSession session) {
        // A session never seen, including null, reads as IDLE.
        PhoneState state = states.get(session);
        return state == null ? PhoneState.IDLE : state;
    }
}
