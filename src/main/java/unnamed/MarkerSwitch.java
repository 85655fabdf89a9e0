package unnamed;

/** The switch of shared marks on chat pictures. */
public final class MarkerSwitch {
    private MarkerSwitch() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
