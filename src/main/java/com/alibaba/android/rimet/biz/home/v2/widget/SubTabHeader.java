package com.alibaba.android.rimet.biz.home.v2.widget;

/**
 * The sub tabs of a home tab's header: each item ({@link TabItem}) and the listener told when an
 * item is tapped twice.
 */
public final class SubTabHeader {
    private SubTabHeader() {
    }

    /** One sub tab: its id and title. */
    public static class TabItem {
        public final String id;
        public final String title;

        public TabItem(String id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    /** Told when a sub tab is tapped twice. */
    public interface TabListener {
        void onTabDoubleClick(TabItem item);
    }
}
