package unnamed;

import android.graphics.drawable.Drawable;

/**
 * What a home toolbar menu shows: a picture, an icon-font glyph (a string resource) or the address
 * of an icon, and its description.
 */
public class HomeMenuObject {
    public Drawable icon;
    public IconFont iconfont;
    public String iconUrl;
    public String contentDescription;

    /** An icon-font glyph given by its string resource. */
    public static class IconFont {
        public int textResId;
    }
}
