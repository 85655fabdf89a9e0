package unnamed;

import android.os.SystemClock;

import com.alibaba.android.flash.record.FlashRecordState;
import com.alibaba.android.flash.record.IFlashRecordDataListener;
import com.alibaba.android.flash.record.IFlashRecordStateListener;
import com.alibaba.android.flash.record.behavior.FlashLanguageSettingBehavior;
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
    private final List<IFlashRecordDataListener> dataListeners = new CopyOnWriteArrayList<>();
    /**
     * The parts a recording carries: its translation language, its commerce state, its transcript
     * and what follows its end.
     */
    private final List<Object> behaviors = new CopyOnWriteArrayList<Object>(new Object[]{
            new FlashLanguageSettingBehavior(), new CommerceBehavior(), new TranscribeComponent(),
            new FlashResultBehavior()});
    private volatile FlashRecordState state = FlashRecordState.Creating;
    private String endReason;
    private long recordedMillis;
    private long runningSince;

    public FlashRecordSession(Map<String, String> params) {
        this.params = params == null ? Collections.<String, String>emptyMap() : new HashMap<>(params);
        for (Object behavior : behaviors) {
            if (behavior instanceof FlashRecordBehavior) {
                ((FlashRecordBehavior) behavior).attach(this);
            }
        }
    }

    public String getRecordId() {
        return recordId;
    }

    /** The recording's uuid, as the callers that report it name it. */
    public String getUuid() {
        return recordId;
    }

    /** Why the recording ended ("normal", "cancel", ...), or null while it goes on. */
    public String getEndType() {
        return endReason;
    }

    /** The start parameter of the key, or null. */
    public String getExtra(String key) {
        return params.get(key);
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
    public void registerStateListener(IFlashRecordStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Removes a state listener. */
    public void unregisterStateListener(IFlashRecordStateListener listener) {
        listeners.remove(listener);
    }

    public void registerDataListener(IFlashRecordDataListener listener) {
        if (listener != null && !dataListeners.contains(listener)) {
            dataListeners.add(listener);
        }
    }

    public void unregisterDataListener(IFlashRecordDataListener listener) {
        dataListeners.remove(listener);
    }

    /** The behavior of the given class that this recording carries, or null. */
    public <T> T findBehavior(Class<T> type) {
        for (Object behavior : behaviors) {
            if (type.isInstance(behavior)) {
                return type.cast(behavior);
            }
        }
        return null;
    }

    public <T> T getComponent(Class<T> type) {
        return findBehavior(type);
    }

    /**
     * The microphone's volume while recording, or null when nothing is recorded. The microphone is a
     * device with a plain stand-in here: it hears silence.
     */
    public Integer currentVolume() {
        return state == FlashRecordState.Running ? 0 : null;
    }

    /** Whether the recording is transcribed with a translation beside it (the bilingual switch). */
    public boolean isBilingualEnabled() {
        return ConferenceFlags.isFlashBilingualRecordEnabled();
    }

    /** Whether the recording screen takes the v3 layout, the one with the commerce area. */
    public boolean isV3LayoutEnabled() {
        return ConferenceFlags.isUiV3Enabled();
    }

    /** The parameters that tracked events of this recording carry: its start parameters and its id. */
    public <T> Map<String, String> trackParams() {
        Map<String, String> result = new HashMap<>(params);
        result.put("recordId", recordId);
        return result;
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
        for (Object behavior : behaviors) {
            if (behavior instanceof FlashRecordBehavior) {
                ((FlashRecordBehavior) behavior).onStateChanged(old, next);
            }
        }
        return true;
    }
}
