package unnamed;

import android.content.Context;

import com.alibaba.doraemon.Doraemon;

/**
 * The application's context.
 */
public final class AppContextProvider {
    private AppContextProvider() {
    }

    /** The application's context (its application context is the application). */
    public static Context getInstance() {
        return getContext();
    }

    public static Context getContext() {
        return Doraemon.getContext();
    }
}
