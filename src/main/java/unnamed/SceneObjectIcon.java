package unnamed;

import android.graphics.drawable.Drawable;

/**
 * The icon of a work scene's entry (a punch event's business), loaded for the home screen; icons
 * sort by business code.
 */
public class SceneObjectIcon implements Comparable<SceneObjectIcon> {
    public final String bizCode;
    public final String title;
    public final Drawable drawable;

    public SceneObjectIcon(String bizCode, String title, Drawable drawable) {
        this.bizCode = bizCode;
        this.title = title;
        this.drawable = drawable;
    }

    @Override
    public int compareTo(SceneObjectIcon other) {
        String mine = bizCode == null ? "" : bizCode;
        String theirs = other.bizCode == null ? "" : other.bizCode;
        return mine.compareTo(theirs);
    }
}
