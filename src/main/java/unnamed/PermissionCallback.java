package unnamed;

/**
 * Result of a runtime permission request made through {@link PermissionUtils}: {@link #grant()}
 * when every permission is held, {@link #onDenied()} when one is refused, {@link #onNeverAsk()}
 * when one is refused and the system will no longer ask for it.
 */
public abstract class PermissionCallback {
    public abstract void grant();

    public void onDenied() {
    }

    public void onNeverAsk() {
    }
}
