package unnamed;

import android.content.Context;

import com.alibaba.doraemon.navigator.Navigator;

/**
 * The usage tracker and the page navigator, as SpmTracker hands them out.
 */
public final class ServiceHelper {
    private ServiceHelper() {
    }

    public static SpmTracker getStatistics() {
        return SpmTracker.getInstance();
    }

    public static Navigator.Starter getNavigator(Context context) {
        return SpmTracker.getNavigator(context);
    }
}
