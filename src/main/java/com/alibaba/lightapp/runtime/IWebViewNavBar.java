package com.alibaba.lightapp.runtime;

import android.view.View;

/** The title bar of a web page shown in a home tab. */
public interface IWebViewNavBar {
    void setTitle(String title);

    View getNavBarView();

    /** What the tab's web page takes to talk to its bar. */
    Object getNuvaProvider();
}
