/*
 * Forwards a list's load events to a wrapped listener and removes itself from the owner's
 * listeners when a load ends, whether by completion, error or cancellation. Separately, the static
 * wrap method guards an ApiEventListener so that its callbacks run only while ToastUtils reports
 * the context's activity alive.
 */
package unnamed;

import com.alibaba.android.dingtalkim.chatlist.OnDataChangeListener;
import com.alibaba.android.dingtalkim.chatv2.listener.OnDataChangeListenerOwner;

import android.content.Context;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands a listener only the answers that come while its page is still open. As an instance: the
 * listener of one load of a message list, heard until that load ends, then taken off the list's
 * listeners.
 */
public final class ListenerWrapper implements OnDataChangeListener {
    private final OnDataChangeListenerOwner owner;
    private final OnDataChangeListener listener;

    /**
     * A wrapper built this way has neither an owner nor a listener, so every one of its callbacks
     * does nothing.
     */
    private ListenerWrapper() {
        this(null, null);
    }

    public ListenerWrapper(OnDataChangeListenerOwner owner, OnDataChangeListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    /**
     * Removes this wrapper, not the inner listener, from the owner; when there is no owner,
     * nothing is removed.
     */
    private void finish() {
        if (owner != null) {
            owner.removeDataChangeListener(this);
        }
    }

    @Override
    public void onLoadStart(int mode, Object extra) {
        // Start, before-change and change events are only forwarded; they leave the wrapper
        // registered.
        if (listener != null) {
            listener.onLoadStart(mode, extra);
        }
    }

    @Override
    public void beforeDataChange(int mode, Object extra) {
        if (listener != null) {
            listener.beforeDataChange(mode, extra);
        }
    }

    @Override
    public void onDataChange(int mode, int position, Object extra) {
        if (listener != null) {
            listener.onDataChange(mode, position, extra);
        }
    }

    @Override
    public void onCancel(int mode, Object extra) {
        // The wrapper is removed before the event is forwarded, so it is already off the owner's
        // list while the inner listener runs.
        finish();
        if (listener != null) {
            listener.onCancel(mode, extra);
        }
    }

    @Override
    public void onLoadComplete(int mode, Object extra, boolean reachedEnd) {
        // Completion also ends the load, and the wrapper is removed whether reachedEnd is true or
        // false.
        finish();
        if (listener != null) {
            listener.onLoadComplete(mode, extra, reachedEnd);
        }
    }

    @Override
    public void onLoadError(int mode, String code, String reason, Object extra) {
        // An error ends the load too, so the wrapper is removed before the code and reason are
        // passed on.
        finish();
        if (listener != null) {
            listener.onLoadError(mode, code, reason, extra);
        }
    }

    public static <T> ApiEventListener<T> wrap(final ApiEventListener<T> listener, final Context context) {
        return new ApiEventListener<T>() {
            @Override
            public void onDataReceived(T data) {
                // Each callback checks for a non-null listener and a live activity at the moment
                // it is called, so a result that arrives after the page closes is dropped
                // silently.
                if (listener != null && ToastUtils.isActivityAlive(context)) {
                    listener.onDataReceived(data);
                }
            }

            @Override
            public void onException(String code, String reason) {
                if (listener != null && ToastUtils.isActivityAlive(context)) {
                    listener.onException(code, reason);
                }
            }

            @Override
            public void onProgress(Object data, int progress) {
                if (listener != null && ToastUtils.isActivityAlive(context)) {
                    listener.onProgress(data, progress);
                }
            }
        };
    }
}
