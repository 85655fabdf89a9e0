package unnamed;

/**
 * Feature toggles. No remote config is delivered to this build, so each toggle answers its
 * default: off.
 */
public final class FeatureToggles2 {
    private static final FeatureToggles2 INSTANCE = new FeatureToggles2();

    private FeatureToggles2() {
    }

    public static FeatureToggles2 getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return false;
    }

    public boolean isOptionL() {
        return false;
    }

    public boolean isOptionM() {
        return false;
    }

    public boolean isOptionN() {
        return false;
    }

    public boolean isV8Enabled() {
        return false;
    }

    public boolean shouldHideHeaderBackground() {
        return false;
    }
}
