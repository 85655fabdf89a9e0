package unnamed;

import android.content.Context;

/** The application's context, for code that runs without a page of its own. */
public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();

    private AppContext() {
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    /** The Application (read each time, so it is the one of the running process). */
    public Context getContext() {
        return AppContextHolder.INSTANCE.getAppContext();
    }
}
