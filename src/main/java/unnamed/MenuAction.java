package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/**
 * An entry of a mail menu (action bar, bottom bar, popup): its id, its title, and its icon (an
 * icon-font glyph given by a string resource) or plain text.
 */
public class MenuAction {

    private final int id;
    private final int iconRes;
    private final String title;
    private final boolean textOnly;
    private String desc;
    private int iconColor;
    private ColorStateList iconColors;
    private Drawable iconDrawable;

    private MenuAction(int id, int iconRes, String title, boolean textOnly) {
        this.id = id;
        this.iconRes = iconRes;
        this.title = title;
        this.textOnly = textOnly;
    }

    /** An entry with an icon glyph (string resource; 0 for none) and a title. */
    public static MenuAction create(int id, int iconRes, String title) {
        return new MenuAction(id, iconRes, title, false);
    }

    public static MenuAction create(int id, String title) {
        return new MenuAction(id, 0, title, false);
    }

    /** An entry shown as its title alone. */
    public static MenuAction createText(int id, String title) {
        return new MenuAction(id, 0, title, true);
    }

    public int getId() {
        return id;
    }

    /** The kind of entry: its id. */
    public int getType() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /** The text a list shows for the entry: its title. */
    public String getDescription() {
        return title;
    }

    /** A second line under the title (null when none). */
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /** The icon glyph's string resource (0 when none). */
    public int getIconRes() {
        return iconRes;
    }

    /** The glyph a bar shows for the entry: its icon, or none for a text entry. */
    public int getTextRes() {
        return textOnly ? 0 : iconRes;
    }

    /** The text a bar shows when the entry has no icon: its title. */
    public String getText() {
        return iconRes == 0 ? title : null;
    }

    public String getIconFont() {
        return null;
    }

    public String getIconText() {
        return null;
    }

    public CharSequence getContentDescription() {
        return title;
    }

    public int getTextSizeRes() {
        return 0;
    }

    public int getIconColor() {
        return iconColor;
    }

    public void setIconColor(int iconColor) {
        this.iconColor = iconColor;
    }

    /** Icon colours by state (null when the entry has none). */
    public ColorStateList getIconColors() {
        return iconColors;
    }

    public void setIconColor(ColorStateList iconColors) {
        this.iconColors = iconColors;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public void setIconDrawable(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
    }
}
