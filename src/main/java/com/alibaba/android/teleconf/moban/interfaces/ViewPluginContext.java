package com.alibaba.android.teleconf.moban.interfaces;

import com.alibaba.android.mozisdk.conf.ConfPreset;
import com.alibaba.android.mozisdk.conf.IConfSession;

/**
 * What a meeting page hands the view plugins it hosts.
 */
public class ViewPluginContext {
    /** The page's actions that its plugins call (the page's kind of action interface). */
    public Object action;

    /**
     * The page's side: its session and preset, whether it is a voice-only meeting, its loading
     * state, its plugin configs and closing it.
     */
    public interface IActivityAction {
        ConfPreset getPreset();

        boolean isAudioConf();

        void finish();

        IConfSession getConfSession();

        void showLoading();

        void dismissLoading();

        String getConfig(String key);
    }
}
