/*
 * Declares the tab bar's contract: init binds it to the page container and an optional preload,
 * refresh gives it the tab data and apps to show, and selectApp marks one app. Apps are named by
 * their id throughout, and taps reach the listener set through setOnAppClickListener.
 */
package com.alibaba.android.rimet.tab.widgetv2.tabview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkbase.widgets.views.drag.DtViewGroupDragHelper;
import com.alibaba.android.rimet.biz.home.v2.preload.HomeLayoutPreload;
import com.alibaba.android.rimet.tab.widgetv2.HomeAppContainerView;
import com.alibaba.android.rimet.tab.widgetv2.OnTabAppClickListener;
import com.alibaba.dingtalk.launcherbase.home.IHomeTabApp;

import java.util.List;

import unnamed.AppIndicator;
import unnamed.TabData;

/**
 * The home screen's tab bar: it shows the tab apps in seats, tells which one is tapped and marks
 * the selected one.
 */
public interface IHomeAppTab {
    /**
     * The context and container must not be null; preload may be.
     */
    void init(@NonNull Context context, @NonNull HomeAppContainerView appContainer, @Nullable HomeLayoutPreload preload);

    void refresh(TabData tabData, List<IHomeTabApp> tabApps);

    void selectApp(String appId, boolean force);

    void setOnAppClickListener(OnTabAppClickListener listener);

    void setEnable(boolean enabled);

    boolean onBackPressed();

    void onDestroy();

    void show();

    void hide();

    boolean isOpen();

    View getView();

    View getAppTabView(String appId);

    AppIndicator findAppIndicator(String appId);

    int getDefaultHeightInPx();

    DtViewGroupDragHelper.OnCaptureListener getDragListener();

    String getFirstTabSeatAppId();

    IHomeAppTabTheme getTabTheme();
}
