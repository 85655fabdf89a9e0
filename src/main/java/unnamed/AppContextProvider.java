package unnamed;

import android.content.Context;

import com.alibaba.doraemon.Doraemon;

/**
 * The application's context.
 */
public final class AppContextProvider {
    private AppContextProvider() {
    }

    public static Context getContext() {
        return Doraemon.getContext();
    }
}
