package unnamed;

import android.app.Activity;

import com.alibaba.lightapp.runtime.home.navbar.HomeWebViewNavBarListener;
import com.alibaba.lightapp.runtime.home.navbar.NavBarConstants$MenuAction;
import com.alibaba.lightapp.runtime.plugin.biz.Navigation;
import com.alibaba.lightapp.runtime.plugin.delegate.NavigationModel;

/**
 * The navigation bar state of a runtime page: its title, and the menu items the page's navigation
 * plugin sets (the "more" item and up to two option items) with how they were set; none is set
 * while no such plugin runs. Title changes go to the bar's listener.
 */
public class NavigationPresenter implements NavigationModel {
    private final Activity activity;
    private final HomeWebViewNavBarListener listener;
    private Navigation.ItemModel moreMenuItem;
    private Navigation.ItemModel[] optionMenuItems;
    private NavBarConstants$MenuAction menuAction;

    public NavigationPresenter(Activity activity, HomeWebViewNavBarListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void setActionBarTitle(String title, boolean isHtml, boolean clickable, boolean showArrow) {
        listener.setTitle(title);
    }

    public Navigation.ItemModel getMoreMenuItem() {
        return moreMenuItem;
    }

    public Navigation.ItemModel[] getOptionMenuItems() {
        return optionMenuItems;
    }

    public NavBarConstants$MenuAction getMenuAction() {
        return menuAction;
    }

    /** Called after the page was told of a tap on the search entry. */
    public void onSearchClick() {
    }

    /** Called after the page was told of a tap on the menu item of that id. */
    public void onMenuItemClick(String id) {
    }
}
