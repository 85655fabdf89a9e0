/*
 * Immutable entry with a title, subtitle, path and enabled flag; the constructor sets all four
 * final fields once.
 */
package unnamed;

public class ResourceItem {
    public final String title;
    public final String subtitle;
    public final String path;
    public final boolean enabled;
    public ResourceItem(String title, String subtitle, String path, boolean enabled) {
        this.title = title;
        this.subtitle = subtitle;
        this.path = path;
        this.enabled = enabled;
    }

    public String getTitle() {
        return title;
    }
}
