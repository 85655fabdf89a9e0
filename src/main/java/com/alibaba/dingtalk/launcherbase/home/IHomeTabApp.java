package com.alibaba.dingtalk.launcherbase.home;

import com.alibaba.dingtalk.dingtalkframework.api.promise.function.Consumer;

import unnamed.TabButtonStyle;

/**
 * An app that can sit in a seat of the home screen's tab bar (or in its "more" sheet).
 */
public interface IHomeTabApp {
    String getAppId();

    String getName();

    /** Where the app sits among the others, smallest first. */
    Integer getOrder();

    /** "tab" for a seat of the bar, "more" for the more sheet. */
    String getSeatType();

    /** The group (container app) the app belongs to in the more sheet, or null. */
    String getContainerAppId();

    TabButtonStyle getTabButtonStyle();

    /** The app's current badge, or null for none. */
    TabAppNotificationModel getNotificationModel();

    void registerNotificationListener(Consumer<TabAppNotificationModel> listener);

    void unregisterNotificationListener(Consumer<TabAppNotificationModel> listener);

    boolean isValid();

    /** What a tab app shows in its tab: a header view (or null) over its page. */
    class TabContent {
        public final android.view.View header;
        public final androidx.fragment.app.Fragment content;

        public TabContent(android.view.View header, androidx.fragment.app.Fragment content) {
            this.header = header;
            this.content = content;
        }
    }
}
