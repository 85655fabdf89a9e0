package com.alibaba.lightapp.runtime;

import android.view.View;

import java.util.List;

/** The title bar of a web page shown in a home tab, with the messages between such bars. */
public interface IWebViewNavBar {
    void setTitle(String title);

    void setThemeColor(int color);

    View getNavBarView();

    /** What the tab's web page takes to talk to its bar. */
    Object getNuvaProvider();

    String getCurrentNavId();

    List<NavMessageQueue.Message> fetchMessage(String navId);

    void postMessage(List<String> navIds, NavMessageQueue.Message message);

    void consumeMessage(long id);

    void triggerMessage();
}
