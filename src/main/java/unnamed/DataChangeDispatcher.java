/*
 * Exposes notifyDataChanged, a static entry point whose body does nothing.
 */
package unnamed;

import com.dingtalk.nest.configurable.DataChangeListener;

public final class DataChangeDispatcher {
    public static void notifyDataChanged(DataChangeListener dataChangeListener, long j, long j2, String str, String str2) {
    }
}
