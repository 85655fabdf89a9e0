package com.alibaba.android.rimet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Build;

import com.alibaba.android.user.login.v3.LoginByMultiFactorActivity;
import com.alibaba.dingtalk.startup.Launcher;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.wukong.auth.AuthService;
import com.google.gson.Gson;

import java.io.File;
import java.util.Locale;

import unnamed.AppContextHolder2;
import unnamed.BaseApp;
import unnamed.InterfaceManager;

/**
 * The program's Application: named in the manifest, it starts the app's modules.
 */
public class RimetApplication extends BaseApp {
    private final Gson mGson = new Gson();
    private boolean mAppFront;

    /**
     * Puts the Application where the code finds it, runs the start-up tasks of the registry table
     * (those of this process, each after the tasks it depends on), then lets each registered module
     * set itself up.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder2.getInstance().init(this);
        // The app framework watches every Activity from the start (its lifecycle monitor).
        Doraemon.init(this);
        Launcher.run(this);
        InterfaceManager.getInstance().onApplicationCreate();
    }

    @Override
    public void clearLocalCache() {
        deleteChildren(getCacheDir());
    }

    private static void deleteChildren(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteChildren(file);
            file.delete();
        }
    }

    @Override
    public AudioManager genAudioManager() {
        return (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public long getCurrentUid() {
        return AuthService.getInstance().getOpenId();
    }

    @Override
    public Gson getGson() {
        return mGson;
    }

    @Override
    public Locale getLocale() {
        return getResources().getConfiguration().getLocales().get(0);
    }

    @Override
    public Locale getSystemLocale() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    @Override
    public String getWKUserAgent() {
        return getPackageName() + " Android/" + Build.VERSION.RELEASE;
    }

    @Override
    public boolean isLogin() {
        return AuthService.getInstance().isLogin();
    }

    @Override
    public void loginSuccess() {
        setAppFront();
    }

    @Override
    public void logout(Activity activity) {
        logout(activity, true);
        AuthService.getInstance().logout();
        // Signed out: the sign-in screen replaces the app's pages.
        if (activity != null) {
            Intent intent = new Intent(activity, LoginByMultiFactorActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public void registerAccountReceiver() {
    }

    @Override
    public void setAppBack() {
        mAppFront = false;
    }

    @Override
    public void setAppFront() {
        mAppFront = true;
    }

    @Override
    public void setLocale() {
        Locale.setDefault(getLocale());
    }

    @Override
    public void unRegisterAccountReceiver() {
    }

    @Override
    public void updateQuotaCenter(long j) {
    }
}
