package com.alibaba.lightapp.runtime.copilot.automator;

/** What the assistant's automation session is told about a page. */
public final class AutomatorSessionHelper {
    /** The source of the clicks on a mini-app page's title bar. */
    public static final String NAV_BAR_CLICK_SOURCE = "navBar";

    private AutomatorSessionHelper() {
    }
}
