package unnamed;

/** Preference keys of the contacts module. */
public final class PrefKeys {
    public static final String is_support_baxia_intercept = "is_support_baxia_intercept";

    private PrefKeys() {
    }
}
