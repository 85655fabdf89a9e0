package com.alibaba.dingtalk.launcherbase.home;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * An app of the home screen's tab bar: how its tab looks (title, icons, order, seat), what it
 * opens and the content it shows.
 */
public interface IHomeTabApp {
    Boolean isEditable();

    Boolean isSeatTypeFixed();

    Integer getInitNotificationNum();

    Integer getOrder();

    Integer getSelectedStyle();

    Integer getUnSelectedStyle();

    List<IHomeTabApp> getSubApps();

    String getActiveIconFont();

    String getActiveIconMediaId();

    String getAppIdBySlot();

    String getAppType();

    String getBadgeSlotKey();

    String getCacheStrategy();

    String getCondition();

    String getContainerAppId();

    String getIconFont();

    String getIconMediaId();

    String getIconText();

    String getInitNotificationImage();

    String getInitNotificationText();

    String getInitNotificationType();

    String getMarkerTitle();

    String getOpenType();

    String getOpenUrl();

    String getSeatType();

    String getTitle();

    String getAppId();

    boolean isValid();

    /** What a tab shows: an optional header above its fragment. */
    class TabContent {
        public final View header;
        public final Fragment fragment;

        public TabContent(View header, Fragment fragment) {
            this.header = header;
            this.fragment = fragment;
        }
    }
}
