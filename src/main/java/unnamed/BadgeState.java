/*
 * Mutable pair of a badge count and a visibility flag; the count starts at 0 and visibility at
 * false.
 */
package unnamed;

public class BadgeState {

    public int badgeCount = 0;
    public boolean visible;


    public int getBadgeCount() {
        return badgeCount;
    }


    public boolean isVisible() {
        return visible;
    }


    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }


    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
