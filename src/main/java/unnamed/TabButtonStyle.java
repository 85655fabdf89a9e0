package unnamed;

/**
 * How a tab app's seat button looks: its title, its icon-font glyphs (normal and selected) and,
 * where the app has pictures, their media ids.
 */
public class TabButtonStyle {
    public final String title;
    public final String icon;
    public final String selectedIcon;
    public final String iconMediaId;
    public final String selectedIconMediaId;

    public TabButtonStyle(String title, String icon, String selectedIcon, String iconMediaId, String selectedIconMediaId) {
        this.title = title;
        this.icon = icon;
        this.selectedIcon = selectedIcon;
        this.iconMediaId = iconMediaId;
        this.selectedIconMediaId = selectedIconMediaId;
    }
}
