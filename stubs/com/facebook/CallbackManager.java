package com.facebook;

/*
 * Stands in for the Facebook sign-in SDK (not served here): no Facebook sign-in screen is
 * present, so a sign-in ends as cancelled, i.e. not signed in.
 */
import android.content.Intent;

public class CallbackManager {
    FacebookCallback<?> callback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callback == null) {
            return false;
        }
        callback.onCancel();
        return true;
    }

    public void setCallback(FacebookCallback<?> callback) {
        this.callback = callback;
    }
}
