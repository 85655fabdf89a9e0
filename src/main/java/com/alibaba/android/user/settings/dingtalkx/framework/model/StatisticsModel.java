package com.alibaba.android.user.settings.dingtalkx.framework.model;

/**
 * What a list entry reports when it is shown or clicked: the page it sits on and its own name.
 */
public class StatisticsModel {
    private final String page;
    private final String name;

    public StatisticsModel(String page, String name) {
        this.page = page;
        this.name = name;
    }

    public String getPage() {
        return page;
    }

    public String getName() {
        return name;
    }

    /** An entry of the discovery page. */
    public static class PageDiscoveryStatisticsModel extends StatisticsModel {
        public PageDiscoveryStatisticsModel(String name) {
            super("Discovery", name);
        }
    }

    /** An entry of the Me page. */
    public static class PageMeStatisticsModel extends StatisticsModel {
        public PageMeStatisticsModel(String name) {
            super("Me", name);
        }
    }

    /** The action behind an entry (its ad or badge). */
    public static class ActionStatisticsModel extends StatisticsModel {
        public ActionStatisticsModel(String name) {
            super("Action", name);
        }
    }

    /** A click on an entry. */
    public static class ClickStatisticsModel extends StatisticsModel {
        public ClickStatisticsModel(String name) {
            super("Click", name);
        }
    }

    /** An entry of the organisation management page. */
    public static class PageManageOrgStatisticsModel extends StatisticsModel {
        public PageManageOrgStatisticsModel(String name) {
            super("ManageOrg", name);
        }
    }
}
