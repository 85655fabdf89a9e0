package unnamed;

import android.os.SystemClock;

import com.alibaba.android.flash.record.FlashRecordState;
import com.alibaba.android.flash.record.IFlashRecordStateListener;
import com.alibaba.android.mozisdk.utils.DDCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One minutes recording: its id, the parameters it was started with, its state (creating, running,
 * paused, ended) and how long it has recorded. No audio is captured here (the device's microphone
 * has a plain stand-in); the state and the recorded time follow the calls.
 */
public class FlashRecordSession {
    private final String recordId = UUID.randomUUID().toString();
    private final Map<String, String> params;
    private final List<IFlashRecordStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile FlashRecordState state = FlashRecordState.Creating;
    private String endReason;
    private long recordedMillis;
    private long runningSince;

    public FlashRecordSession(Map<String, String> params) {
        this.params = params == null ? Collections.<String, String>emptyMap() : new HashMap<>(params);
    }

    public String getRecordId() {
        return recordId;
    }

    /** The recording's uuid, as the callers that report it name it. */
    public String R() {
        return recordId;
    }

    /** Why the recording ended ("normal", "cancel", ...), or null while it goes on. */
    public String H() {
        return endReason;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public FlashRecordState getState() {
        return state;
    }

    public FlashRecordState currentState() {
        return state;
    }

    /** Adds a state listener. */
    public void u(IFlashRecordStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Removes a state listener. */
    public void Z(IFlashRecordStateListener listener) {
        listeners.remove(listener);
    }

    /** The time recorded so far, in milliseconds, pauses left out. */
    public synchronized long recordDuration() {
        return recordedMillis + (state == FlashRecordState.Running ? SystemClock.elapsedRealtime() - runningSince : 0);
    }

    void start() {
        if (state == FlashRecordState.Creating) {
            moveTo(FlashRecordState.Running);
        }
    }

    public void pause(DDCallback<Object> callback) {
        answer(callback, state == FlashRecordState.Running && moveTo(FlashRecordState.Paused), "not recording");
    }

    public void resume(DDCallback<Object> callback) {
        answer(callback, state == FlashRecordState.Paused && moveTo(FlashRecordState.Running), "not paused");
    }

    public void stop(String reason) {
        if (state != FlashRecordState.Ended) {
            endReason = reason;
            moveTo(FlashRecordState.Ended);
        }
    }

    /** Ends the recording as finished by the user. */
    public void complete() {
        stop("normal");
    }

    private static void answer(DDCallback<Object> callback, boolean done, String failure) {
        if (callback == null) {
            return;
        }
        if (done) {
            callback.onSuccess(null);
        } else {
            callback.onFail(new ApiError("16301", failure));
        }
    }

    private boolean moveTo(FlashRecordState next) {
        FlashRecordState old;
        synchronized (this) {
            old = state;
            if (old == FlashRecordState.Running) {
                recordedMillis += SystemClock.elapsedRealtime() - runningSince;
            }
            if (next == FlashRecordState.Running) {
                runningSince = SystemClock.elapsedRealtime();
            }
            state = next;
        }
        for (IFlashRecordStateListener listener : listeners) {
            listener.onStateChange(old, next);
        }
        return true;
    }
}
