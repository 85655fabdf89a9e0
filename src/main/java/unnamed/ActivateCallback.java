package unnamed;

/** Told when the preview session of the create page has become the meeting it created. */
public interface ActivateCallback {
    void onActivated();
}
