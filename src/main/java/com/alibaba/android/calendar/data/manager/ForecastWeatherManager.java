package com.alibaba.android.calendar.data.manager;

import android.app.Activity;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * The weather forecast shown beside the calendar's days. It is on only where the remote config
 * turns it on; no weather source is joined here, so a request is kept and never answered.
 */
public final class ForecastWeatherManager {
    /** Told when the forecast changed. */
    public interface OnWeatherCallback {
        void onChanged();
    }

    private static final ForecastWeatherManager INSTANCE = new ForecastWeatherManager();
    private OnWeatherCallback callback;

    private ForecastWeatherManager() {
    }

    public static ForecastWeatherManager getInstance() {
        return INSTANCE;
    }

    public static boolean isWeatherEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("calendar", "weather_android", false, true);
    }

    public void requestWeather(Activity activity, OnWeatherCallback callback) {
        this.callback = callback;
    }
}
