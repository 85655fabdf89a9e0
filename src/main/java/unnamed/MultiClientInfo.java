package unnamed;

/** A member's join from several devices at once: whether it is on, and this device's client id. */
public class MultiClientInfo {
    private final boolean enabled;
    private final String clientId;

    public MultiClientInfo(boolean enabled, String clientId) {
        this.enabled = enabled;
        this.clientId = clientId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getClientId() {
        return clientId;
    }
}
