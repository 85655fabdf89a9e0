package unnamed;

/**
 * The UI kit's start: prepared, then registered, by the UI start-up task. The kit's widgets in this
 * build read their switches from {@link SessionManager} when they are used, so neither step has
 * anything to set up ahead of them.
 */
public final class DtUiBootstrap {

    private DtUiBootstrap() {
    }

    public static void prepare() {
    }

    public static void register() {
    }
}
