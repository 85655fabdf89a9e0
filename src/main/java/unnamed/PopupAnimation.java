package unnamed;

/**
 * The animations of a popup: its showing and its leaving, each with a duration.
 */
public enum PopupAnimation {
    SHOW,
    DISMISS;

    /** This animation lasting the milliseconds. */
    public Config duration(int millis) {
        return new Config(this, millis);
    }

    /** An animation of a popup with its duration. */
    public static final class Config {
        public final PopupAnimation kind;
        public final long duration;

        Config(PopupAnimation kind, long duration) {
            this.kind = kind;
            this.duration = duration;
        }
    }
}
