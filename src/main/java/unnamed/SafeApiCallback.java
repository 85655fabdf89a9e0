/*
 * Wraps an API listener for success results. When the deferred-load search flag is on, a
 * successful result goes to onLoadSuccess from a task posted to TaskScheduler. Otherwise it takes
 * the parent class's normal success path.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.search.SearchParams;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public abstract class SafeApiCallback<T, V> extends ConvertingApiListener<T, V> {
    private static transient IpChange $ipChange;

    @Override
    public void onSuccess(final T t) {
        if (AndroidInstantRuntime.support($ipChange, "1173566776")) {
            $ipChange.ipc$dispatch("1173566776", new Object[]{this, t});
            return;
        }

        // The flag is read on each success, so successive results can take different paths if it
        // changes between them.
        if (SearchParams.isDeferredLoadEnabled()) {
            TaskScheduler.post(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    if (AndroidInstantRuntime.support($ipChange, "1208056546")) {
                        $ipChange.ipc$dispatch("1208056546", new Object[]{this});
                        return;
                    }
                    onLoadSuccess(t);
                }
            });
        } else {
            super.onSuccess(t);
        }
    }

    public SafeApiCallback(ApiEventListener listener) {
        super(listener);
    }
}
