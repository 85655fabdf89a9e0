/*
 * A singleton that writes the stages of a chat action to the debug log: a start, then a success or
 * a failure with detail, error type and code. The start/succeed/fail and
 * trackClick/trackSuccess/trackError methods forward to startAction, succeedAction or failAction,
 * so all three sets of names write the same lines. Nothing is kept between calls, so only the
 * action name links the stages of one action in the log.
 */
package unnamed;

import android.util.Log;

/**
 * Tracks the chat's user actions from their start to their success or failure (with the error
 * code), writing each step to the log.
 */
public final class ChatActionTracker {
    private static final String TAG = "ChatActionTracker";
    private static final ChatActionTracker INSTANCE = new ChatActionTracker();

    private ChatActionTracker() {
    }

    public static ChatActionTracker getInstance() {
        return INSTANCE;
    }

    public void startAction(String action) {
        Log.d(TAG, "start " + action);
    }

    public void succeedAction(String action) {
        Log.d(TAG, "success " + action);
    }

    /**
     * Each part is joined as it stands, so a null argument shows as the word null.
     */
    public void failAction(String action, String detail, String errorType, String errorCode) {
        Log.d(TAG, "fail " + action + " " + detail + " " + errorType + " " + errorCode);
    }

    public void start(String action) {
        startAction(action);
    }

    public void succeed(String action) {
        succeedAction(action);
    }

    public void fail(String action, String detail, String errorType, String errorCode) {
        failAction(action, detail, errorType, errorCode);
    }

    public void trackClick(String action) {
        startAction(action);
    }

    public void trackSuccess(String action) {
        succeedAction(action);
    }

    public void trackError(String action, String detail, String errorType, String errorCode) {
        failAction(action, detail, errorType, errorCode);
    }
}
