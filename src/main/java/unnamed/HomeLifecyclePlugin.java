package unnamed;

/**
 * A plugin of the home screen's lifecycle: the home screen calls it once the user has entered it.
 */
public abstract class HomeLifecyclePlugin {

    /** The work that must run after the user entered the home screen. */
    public void mustDoAfterEnterHome() {
        Logger.info(getTAG(), "mustDoAfterEnterHome");
    }

    public abstract String getTAG();
}
