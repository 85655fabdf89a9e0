/*
 * Mutable holder for two independent flags, visible and enabled, which start false and are read
 * and written through plain accessors.
 */
package unnamed;

public class ToggleState {
    public boolean visible;
    public boolean enabled;

    public boolean getVisible() {
        return visible;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
