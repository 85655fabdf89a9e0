package unnamed;

import com.alibaba.dingtalk.launcherbase.home.IHomeTabApp;

import java.util.List;

/**
 * Holds what the home screen's tab bar shows now: its data, the apps in its seats and those in its
 * "more" sheet.
 */
public class HomeTabDataManager {
    private static final HomeTabDataManager INSTANCE = new HomeTabDataManager();

    private TabData tabData;
    private List<IHomeTabApp> seatApps;
    private List<IHomeTabApp> moreApps;

    public static HomeTabDataManager getInstance() {
        return INSTANCE;
    }

    public void setTabData(TabData tabData) {
        this.tabData = tabData;
    }

    public void setSeatApps(List<IHomeTabApp> seatApps) {
        this.seatApps = seatApps;
    }

    public void setMoreApps(List<IHomeTabApp> moreApps) {
        this.moreApps = moreApps;
    }

    public void clear() {
        tabData = null;
    }
}
