/*
 * Adapts an extension point's menu to the home toolbar's menu interface. Every call except getId
 * goes straight to the wrapped menu, so its picture, visibility and tap stay the menu's own.
 */
package unnamed;

import android.view.View;

import com.alibaba.android.dingtalk.openapi.home.extensionpoint.EpHomeMenu;

/**
 * An extension point's menu as a home toolbar menu; its id is its position among them.
 */
public class HomeMenuWrapper implements HomeMenuItem {
    private final EpHomeMenu menu;
    private final int index;

    public HomeMenuWrapper(EpHomeMenu menu, int index) {
        this.menu = menu;
        this.index = index;
    }

    @Override
    public int getId() {
        // The id is the index the caller passed in, so two wrappers made with the same index share
        // an id.
        return index;
    }

    @Override
    public String getContentDescription() {
        HomeMenuObject object = menu.getMenuObject();
        // A menu with no menu object has no description, so null is returned instead of reading a
        // field of null.
        return object == null ? null : object.contentDescription;
    }

    @Override
    public HomeMenuObject getMenuObject() {
        return menu.getMenuObject();
    }

    @Override
    public boolean isVisible() {
        return menu.isVisible();
    }

    @Override
    public void onClick(View view) {
        menu.onClick(view);
    }
}
