package unnamed;

/** Told when the create view's preview session has become the meeting it created. */
public abstract class BaseConfCallback {
    public abstract void onPreCreated();
}
