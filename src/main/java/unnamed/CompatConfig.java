/*
 * A set of feature and option switches that all return false, plus a keyed lookup that returns its
 * default; callers that query this base always take the off path.
 */
package unnamed;

import android.view.View;

/**
 * The compatibility and feature switches that {@link SessionManager} hands on. This base answers
 * as a config that nobody has set: every switch is off and a keyed switch keeps its default. The
 * app's UI start-up task sets a subclass that reads the remote config.
 */
public class CompatConfig {

    /**
     * Each switch takes no argument and is a fixed answer here, so a subclass changes a feature
     * only by overriding its method.
     */
    public boolean isFeatureAlpha() {
        return false;
    }

    public boolean isFeatureBeta() {
        return false;
    }

    public boolean isFeatureDelta() {
        return false;
    }

    public boolean isFeatureEcho() {
        return false;
    }

    public boolean isFeatureFoxtrot() {
        return false;
    }

    public boolean isFeatureGolf() {
        return false;
    }

    public boolean isFeatureJuliet() {
        return false;
    }

    public boolean isFeatureKilo() {
        return false;
    }

    public boolean isFeaturePapa() {
        return false;
    }

    public boolean isFeatureTango() {
        return false;
    }

    public boolean isFeatureUniform() {
        return false;
    }

    public boolean isFeatureWhiskey() {
        return false;
    }

    public boolean isFeatureXray() {
        return false;
    }

    public boolean isOptionA() {
        return false;
    }

    public boolean isOptionC() {
        return false;
    }

    public boolean isOptionD() {
        return false;
    }

    public boolean isOptionE() {
        return false;
    }

    public boolean isOptionF() {
        return false;
    }

    public boolean isOptionG() {
        return false;
    }

    public boolean isOptionK() {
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

    public boolean isOptionP() {
        return false;
    }

    public boolean isOptionQ() {
        return false;
    }

    public boolean isOptionR() {
        return false;
    }

    public boolean isOptionS() {
        return false;
    }

    /**
     * Both SDK switches return false whatever the device's API level is, so any SDK-specific path
     * they guard is skipped by this base.
     */
    public boolean isSdk30FeatureEnabled() {
        return false;
    }

    public boolean isSdk34FeatureEnabled() {
        return false;
    }

    public boolean isSwitchB() {
        return false;
    }

    public boolean isSwitchU() {
        return false;
    }

    public boolean shouldPreloadDqInfoCustom() {
        return false;
    }

    public boolean isUiStyleEnabled() {
        return false;
    }

    /**
     * The view is ignored: every view, null included, is reported as not supported.
     */
    public boolean isViewSupported(View view) {
        return false;
    }

    /**
     * Group and key are ignored and the caller's default is passed through, so
     * getBooleanConfig("g", "k", true) gives true and the same call with false gives false.
     */
    public boolean getBooleanConfig(String group, String key, boolean defaultValue) {
        return defaultValue;
    }
}
