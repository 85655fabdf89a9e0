/*
 * Fetches the meeting home's room list from MoziConfAppService, keeps a copy in scheduleList and
 * notifies listeners on the main thread. A loading flag stops overlapping requests. A generation
 * counter makes only the latest request's answer count. A timeout task on the same main handler
 * clears loading and reports a timeout if it fires first. onPause and onResume switch the timeout
 * off and on, and destroy stops all pending work and drops every listener.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryRoomInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.android.teleplugin.home.video.datasource.OnAvScheduleListDataChangedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loads the running and scheduled meetings of the meeting home from the meeting server and tells
 * its listeners (on the main thread) when they arrive, or when the server has not answered within
 * ten seconds. While paused no timeout is reported.
 */
public class ConfHistoryDataManager {
    /**
     * Used both when a request starts and when onResume re-arms the timeout, so after a resume the
     * full ten seconds count again.
     */
    private static final long TIMEOUT_MS = 10000L;

    /**
     * Notification loops run over a snapshot, so a listener may add or remove listeners from
     * inside a callback without a ConcurrentModificationException.
     */
    private final List<OnAvScheduleListDataChangedListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only clears loading, which lets the next loadData start. A late answer to the same request
     * is still applied afterwards, because onLoadSuccess checks the generation, not loading.
     */
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            loading = false;
            for (OnAvScheduleListDataChangedListener l : listeners) {
                l.onAvScheduleListDataTimeout();
            }
        }
    };
    /**
     * Replaced as a whole and never changed in place; getScheduleList hands out whichever list is
     * current at the time of the call.
     */
    private volatile List<Object> scheduleList = new ArrayList<>();
    private boolean loading;
    private boolean paused;
    private boolean destroyed;
    /**
     * Raised once per started request and captured by its callbacks. Example: request 1 is pending
     * when refresh starts request 2; request 1's answer then sees 1 != 2 and is dropped.
     */
    private int generation;

    /**
     * Only clears destroyed; listeners removed by destroy stay removed and must be added again.
     */
    public void init() {
        destroyed = false;
    }

    public void addListener(OnAvScheduleListDataChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnAvScheduleListDataChangedListener listener) {
        listeners.remove(listener);
    }

    public List<Object> getScheduleList() {
        return scheduleList;
    }

    public void loadData() {
        // While a request is pending, further calls return without querying; refresh clears the
        // flag to force a new request.
        if (loading || destroyed) {
            return;
        }
        MoziConfAppService service = ServiceLocator.get(MoziConfAppService.class);
        // Returns before loading is set, so a later call can still try once the service is
        // available.
        if (service == null) {
            return;
        }
        loading = true;
        final int request = ++generation;
        // No timeout while paused; onResume arms one if the request is still pending.
        if (!paused) {
            handler.postDelayed(timeoutTask, TIMEOUT_MS);
        }
        service.queryRoomList(new RequestCallback<List<MoziQueryRoomInfoModel>>() {
            @Override
            public void onLoadSuccess(final List<MoziQueryRoomInfoModel> result) {
                // Work is moved onto the main handler, so generation, loading and scheduleList are
                // only read and written there.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The destroyed check is needed because the server can answer after
                        // destroy and post a new runnable that removeCallbacksAndMessages never
                        // saw.
                        if (request != generation || destroyed) {
                            return;
                        }
                        handler.removeCallbacks(timeoutTask);
                        loading = false;
                        // A null result becomes an empty list; otherwise the result is copied, so
                        // later changes to the server's list do not reach scheduleList.
                        scheduleList = result == null ? new ArrayList<Object>() : new ArrayList<Object>(result);
                        for (OnAvScheduleListDataChangedListener l : listeners) {
                            l.onAvScheduleListDataChanged(false);
                        }
                    }
                });
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failure tells no listener; it only ends the loading state of the
                        // current request, and a stale request's failure changes nothing.
                        if (request == generation) {
                            handler.removeCallbacks(timeoutTask);
                            loading = false;
                        }
                    }
                });
            }
        });
    }

    public void refresh() {
        // Clearing loading lets a new request start while one is still pending; the older
        // request's answer is then discarded by the generation check.
        loading = false;
        loadData();
    }

    public void onPause() {
        paused = true;
        // The request stays pending and loading stays true; only the timeout is cancelled.
        handler.removeCallbacks(timeoutTask);
    }

    public void onResume() {
        paused = false;
        // Re-arms the timeout from zero for a request that was started or left pending during the
        // pause.
        if (loading && !destroyed) {
            handler.removeCallbacks(timeoutTask);
            handler.postDelayed(timeoutTask, TIMEOUT_MS);
        }
        // Returns at once if that request is still pending; otherwise it starts a new one.
        loadData();
    }

    public void destroy() {
        destroyed = true;
        // A null token removes every posted runnable of this handler, both the timeout and answers
        // that are already queued.
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
    }
}
