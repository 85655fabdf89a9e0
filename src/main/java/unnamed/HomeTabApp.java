package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.dingtalk.launcherbase.home.IHomeTabApp;

/**
 * Base of the home tab apps that make their own tab content: a header (or none) and a page, shown
 * in the home screen's tab for the context the home screen hands them.
 */
public abstract class HomeTabApp extends HomeTabAppBase {
    public Context context;

    /** The tab's header and page. */
    public abstract IHomeTabApp.TabContent getContent();

    /** The home screen's page of the app: its content's page, made for the given host. */
    @Override
    public Fragment createFragment(String url, Object arg) {
        if (arg instanceof Context) {
            context = (Context) arg;
        }
        IHomeTabApp.TabContent content = getContent();
        return content == null ? null : content.content;
    }

    /** The tab's button: its title and glyphs (string resources) and media ids. */
    public TabButtonStyle createTabButtonStyle(String title, int iconRes, int selectedIconRes, String iconMediaId, String selectedIconMediaId) {
        return new TabButtonStyle(title, ResourceUtils.getString(iconRes), ResourceUtils.getString(selectedIconRes), iconMediaId, selectedIconMediaId);
    }

    /** Called when the tab's button is tapped twice. */
    public void onDoubleTap() {
    }

    /** Opens the app on its own page, outside the tab. */
    public void open() {
    }

    /** Drops the tab's page so that the next content is made anew. */
    public void destroyContent() {
    }

    public int getBackgroundColor() {
        return 0;
    }

    public boolean isHeaderVisible() {
        return false;
    }

    public boolean isImmersiveStatusBar() {
        return false;
    }
}
