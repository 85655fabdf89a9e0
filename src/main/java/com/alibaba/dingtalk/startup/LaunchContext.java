package com.alibaba.dingtalk.startup;

import android.app.Application;
import android.content.Context;

/**
 * What a start-up task is given: the Application that starts.
 */
public class LaunchContext {
    private final Application mApplication;

    public LaunchContext(Application application) {
        mApplication = application;
    }

    /** The Application. */
    public Context getContext() {
        return mApplication;
    }

    /** The Application's base context. */
    public Context getBaseContext() {
        return mApplication.getBaseContext();
    }
}
