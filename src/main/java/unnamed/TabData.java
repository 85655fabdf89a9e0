package unnamed;

import com.alibaba.dingtalk.launcherbase.home.IHomeTabApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of a tab bar beyond its own apps: the section of further apps that the "more" sheet
 * lists after them (none unless a data center supplies one).
 */
public class TabData {
    private Section section;

    public Section getSection() {
        return section;
    }

    /** A group of apps. */
    public static class Section {
        private final List<IHomeTabApp> apps = new ArrayList<>();

        public List<IHomeTabApp> getApps() {
            return apps;
        }
    }
}
