package unnamed;

import android.os.SystemClock;
import android.view.View;

/** A click listener that drops the clicks that come within an interval of the last one it passed on. */
public class DebouncedClickListener implements View.OnClickListener {
    public static final long DEFAULT_INTERVAL = 500;

    private final long mInterval;
    private final View.OnClickListener mListener;
    private long mLastClickTime;

    public DebouncedClickListener(long interval, View.OnClickListener listener) {
        mInterval = interval;
        mListener = listener;
    }

    public DebouncedClickListener(View.OnClickListener listener) {
        this(DEFAULT_INTERVAL, listener);
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (mLastClickTime != 0 && now - mLastClickTime < mInterval) {
            return;
        }
        mLastClickTime = now;
        mListener.onClick(v);
    }
}
