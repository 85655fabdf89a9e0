package com.facebook.login;

/*
 * Stands in for the Facebook sign-in SDK (not served here): no Facebook sign-in screen is
 * present, so a sign-in ends as cancelled, i.e. not signed in.
 */
import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;
    private CallbackManager callbackManager;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public LoginBehavior getLoginBehavior() {
        return loginBehavior;
    }

    public void setLoginBehavior(LoginBehavior loginBehavior) {
        this.loginBehavior = loginBehavior;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callbackManager = callbackManager;
        if (callbackManager != null) {
            callbackManager.setCallback(callback);
        }
    }

    /** No sign-in screen is present: the sign-in ends at once as cancelled. */
    public void loginWithConfiguration(Activity activity, LoginConfiguration configuration) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(0, Activity.RESULT_CANCELED, null);
        }
    }
}
