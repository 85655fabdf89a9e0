package unnamed;

/**
 * The group's shortcut bar setting: whether it is on, and the address of its plugin management
 * page (null when there is none).
 */
public class GroupPermissionItem {
    private final boolean enabled;
    private final String value;

    public GroupPermissionItem(boolean enabled, String value) {
        this.enabled = enabled;
        this.value = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getValue() {
        return value;
    }
}
