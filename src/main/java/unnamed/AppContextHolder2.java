package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Holds the Application for code that has no Context at hand, and the signed-in user's context.
 * The Application puts itself here first thing when it starts.
 */
public class AppContextHolder2 {
    private static final AppContextHolder2 INSTANCE = new AppContextHolder2();

    private volatile Application mApplication;
    private final AppUserContext mUserContext = new AppUserContext(this);

    public static AppContextHolder2 getInstance() {
        return INSTANCE;
    }

    public static AppContextHolder2 get() {
        return INSTANCE;
    }

    public void init(Application application) {
        mApplication = application;
    }

    public Application getApplication() {
        return mApplication;
    }

    public Application getApp() {
        return mApplication;
    }

    public Context getContext() {
        return mApplication;
    }

    public Context getAppContext() {
        return mApplication;
    }

    /** The holder of the app's base context: this holder. */
    public AppContextHolder2 getBaseContext() {
        return this;
    }

    public AppUserContext getUserContext() {
        return mUserContext;
    }

    public AppUserContext getUserEngine() {
        return getUserContext();
    }

    public AppUserContext getAccount() {
        return mUserContext;
    }

    public AppUserContext getAccountInfo() {
        return mUserContext;
    }

    public AppUserContext getAccountManager() {
        return mUserContext;
    }

    public AppUserContext getAccountService() {
        return mUserContext;
    }

    public AppUserContext getAccountContext() {
        return mUserContext;
    }

    public AppUserContext currentAccount() {
        return getUserContext();
    }

    public AppUserContext getSessionConfig() {
        return mUserContext;
    }

    /** The app's own lifecycle (the process as one owner). */
    public androidx.lifecycle.LifecycleOwner getOwner() {
        return androidx.lifecycle.ProcessLifecycleOwner.get();
    }

    /** Turns a server's error into the text the user is shown. */
    public interface ErrorProcessor {
        String processError(String code, String reason);
    }

    /** The app's error processor; none is installed, so callers show the server's own reason. */
    public ErrorProcessor getErrorProcessor() {
        return null;
    }
}
