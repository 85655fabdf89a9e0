package com.alibaba.android.dingtalkbase.weather.model;

import java.util.List;

/**
 * The weather shown on the message tab: conditions, icon, temperature, alarms, the backgrounds
 * for light and dark mode (on the tab and on the discover page) and a link to the details.
 */
public class ImTabWeatherInfoResponseModel {
    /** A weather alarm: its kind, level and text. */
    public static class AlarmModel {
        public String type;
        public String level;
        public String content;
    }

    /** A background picture and its colour. */
    public static class BackgroundModel {
        public String mediaId;
        public String color;
    }

    public String weather;
    public String weatherIconMediaId;
    public Integer temperature;
    public List<AlarmModel> alarmList;
    public BackgroundModel lightModeBackground;
    public BackgroundModel darkModeBackground;
    public BackgroundModel discoverLightModeBackground;
    public BackgroundModel discoverDarkModeBackground;
    public String detailLink;
}
