package unnamed;

/**
 * Feature toggles. No remote config is delivered to this build, so each toggle answers its
 * default: off, except the newer UI style (isEnabled), which reads the "general" config (on by
 * default).
 */
public final class FeatureToggles2 {
    private static final FeatureToggles2 INSTANCE = new FeatureToggles2();

    private FeatureToggles2() {
    }

    public static FeatureToggles2 getInstance() {
        return INSTANCE;
    }

    /** The newer UI style: the grouped Me page with its discovery entry, the newer add-friend page. */
    public boolean isEnabled() {
        return com.alibaba.android.dingtalk.config.base.GaeaConfigInterface.getInstance().getBooleanValue("general", "ui_style_2508", true, true);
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
