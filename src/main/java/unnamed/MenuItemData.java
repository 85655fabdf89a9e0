/*
 * Holds a control-panel menu item's menu, icon and title, which the nested Builder's chained
 * setters collect and build copies once into final fields. Any value left unset in the builder
 * stays null or 0 in the item.
 */
package unnamed;

import com.alibaba.android.teleconf.mozi.panel.menu.ConfMenu;

/** What a menu item of the meeting's control panel shows: its menu, icon (an icon-font glyph) and title. */
public class MenuItemData {
    public final ConfMenu.Menu menu;
    public final int icon;
    public final int title;

    /**
     * Package-private, so code outside this package makes items through Builder.
     */
    MenuItemData(Builder builder) {
        this.menu = builder.menu;
        this.icon = builder.icon;
        this.title = builder.title;
    }

    public static class Builder {
        private ConfMenu.Menu menu;
        private int icon;
        private int title;

        public Builder setMenu(ConfMenu.Menu menu) {
            this.menu = menu;
            return this;
        }

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setTitle(int title) {
            this.title = title;
            return this;
        }

        public MenuItemData build() {
            return new MenuItemData(this);
        }
    }
}
