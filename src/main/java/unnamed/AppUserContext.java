package unnamed;

import android.app.Application;

/**
 * The signed-in user as the Application knows it (its current uid and login state).
 */
public class AppUserContext {
    private final AppContextHolder2 mHolder;

    AppUserContext(AppContextHolder2 holder) {
        mHolder = holder;
    }

    private BaseApp app() {
        Application application = mHolder.getApplication();
        return application instanceof BaseApp ? (BaseApp) application : null;
    }

    /** The signed-in user's uid; 0 when nobody is signed in. */
    public long getCurrentUid() {
        BaseApp app = app();
        return app == null ? 0 : app.getCurrentUid();
    }

    public boolean isLogin() {
        BaseApp app = app();
        return app != null && app.isLogin();
    }

    /** Whether the session of the signed-in user holds: a user is signed in. */
    public boolean isSessionValid() {
        return isLogin();
    }

    /** The account flag of the session; no session sets it, so it is off. */
    public Boolean getAccountFlag() {
        return Boolean.FALSE;
    }
}
