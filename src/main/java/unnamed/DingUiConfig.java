/*
 * Supplies the UI kit's feature switches as a CompatConfig in which each named switch answers
 * false and each keyed lookup returns the caller's default unchanged. A subclass changes a feature
 * by overriding its one method. Because getBooleanConfig goes through isConfigEnabled, overriding
 * isConfigEnabled alone changes every keyed read. None of the methods here reads state, so they
 * are safe to call from any thread.
 */
package unnamed;

import android.view.View;

/**
 * The UI kit's switches, handed to {@link SessionManager} by the UI start-up task, which answers
 * them from the remote config. This base answers as a config that nobody has set: every switch is
 * off and a keyed switch keeps its default.
 */
public class DingUiConfig extends CompatConfig {

    /** The keyed switches that SessionManager reads go through {@link #isConfigEnabled}. */
    @Override
    public boolean getBooleanConfig(String group, String key, boolean defaultValue) {
        // Delegating here keeps one place to override. For example, a call with defaultValue false
        // returns false here, and returns whatever an override of isConfigEnabled decides.
        return isConfigEnabled(group, key, defaultValue);
    }

    public boolean isConfigEnabled(String group, String key, boolean defaultValue) {
        // The group and key are not read here. For example, ("ui", "x", true) returns true.
        return defaultValue;
    }

    public boolean isStatusBarHeightFixEnabled() {
        return false;
    }

    public boolean isBottomDialogNavigatorOptEnabled() {
        return false;
    }

    public boolean isRunningModeOne() {
        return false;
    }

    public boolean isUiOptEnabled() {
        return false;
    }

    public boolean isUiFixEnabled() {
        return false;
    }

    public boolean isRunningModeFour() {
        return false;
    }

    public boolean isBaseFeatureEnabled() {
        return false;
    }

    public boolean isDarkModeSelectorOptEnabled() {
        return false;
    }

    public boolean isFernVersionEnabled() {
        return false;
    }

    public boolean isButtonClipPathFixEnabled() {
        return false;
    }

    public boolean isUiCompatEnabled() {
        return false;
    }

    public boolean isPopupWindowContextFixEnabled() {
        return false;
    }

    public boolean isToolTipHeightFixEnabled() {
        return false;
    }

    public boolean isCompatModeEnabled() {
        return false;
    }

    public boolean isTarget30Enabled() {
        return false;
    }

    public boolean isTarget30OptEnabled() {
        return false;
    }

    public boolean isExtendedFeatureEnabled() {
        return false;
    }

    public boolean isBottomSheetHeightOptEnabled() {
        return false;
    }

    /**
     * A false here means callers act as if the app is always in the foreground.
     */
    public boolean isAppInBackground() {
        return false;
    }

    public boolean isBottomSheetFernEnabled() {
        return false;
    }

    public boolean isButtonFernEnabled() {
        return false;
    }

    public boolean isDialogFernEnabled() {
        return false;
    }

    public boolean isFloatWindowFernEnabled() {
        return false;
    }

    public boolean isListFernEnabled() {
        return false;
    }

    public boolean isPopOverFernEnabled() {
        return false;
    }

    public boolean isRedViewFernEnabled() {
        return false;
    }

    public boolean isSearchBtnFernEnabled() {
        return false;
    }

    public boolean isSegmentFernEnabled() {
        return false;
    }

    public boolean isToastFernEnabled() {
        return false;
    }

    public boolean isToolTipFernEnabled() {
        return false;
    }

    /**
     * The view is not read here, so the answer is false for every view.
     */
    public boolean isGroupListDividerFixEnabled(View view) {
        return false;
    }
}
