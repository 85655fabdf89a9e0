package unnamed;

/**
 * A picker of people run by a mini-app page (named by its bridge name); the page's choice goes to
 * the callback set last.
 */
public class ResourcePicker {

    private final String bridgeName;
    private ResourcePickCallback callback;

    public ResourcePicker(String bridgeName) {
        this.bridgeName = bridgeName;
    }

    public void setCallback(ResourcePickCallback callback) {
        this.callback = callback;
    }
}
