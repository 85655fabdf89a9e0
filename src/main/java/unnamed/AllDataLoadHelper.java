/*
 * Holds one static entry point taking a data-load listener and a float progress value.
 */
package unnamed;

import com.alibaba.android.dingtalkim.session.v7.data.AllDataLoadListener;

public final class AllDataLoadHelper {
    public static void notifyLoadProgress(AllDataLoadListener allDataLoadListener, float f) {
    }
}
