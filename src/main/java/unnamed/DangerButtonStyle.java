/*
 * Supplies the colors, stroke width and bold flag for a danger-styled button by overriding the
 * BaseButtonStyle getters. Each getter first lets a handler in $ipChange answer, then resolves a
 * color resource through ResourceUtils. Three getters (disabled background, pressed background,
 * disabled text) choose between two answers depending on FeatureToggles2's isEnabled. The other
 * getters return one fixed value.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class DangerButtonStyle extends BaseButtonStyle {
    /**
     * Static handler checked at the top of every getter: when AndroidInstantRuntime.support
     * accepts it for the getter's key, the getter returns the ipc$dispatch result and skips its
     * own body.
     */
    private static transient IpChange $ipChange;

    @Override
    public int getBackgroundDisableColor() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-313456865")) {
            return (Integer) change.ipc$dispatch("-313456865", new Object[]{this});
        }
        // With the toggle on, the disabled background uses the same overlay resource as
        // getBackgroundNormalColor, so only the text color tells disabled from normal.
        if (FeatureToggles2.getInstance().isEnabled()) {
            return ResourceUtils.getColor(UiColors.ui_common_overlay_area_color);
        }
        return ResourceUtils.getColor(UiColors.ui_common_black6_color);
    }

    @Override
    public int getBackgroundNormalColor() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1227401734")) {
            return (Integer) change.ipc$dispatch("-1227401734", new Object[]{this});
        }
        return ResourceUtils.getColor(UiColors.ui_common_overlay_area_color);
    }

    @Override
    public int getBackgroundPressColor() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1670582778")) {
            return (Integer) change.ipc$dispatch("1670582778", new Object[]{this});
        }
        // With the toggle on, the pressed color is derived from getBackgroundNormalColor, so it
        // follows that getter, including any value supplied by the dispatch handler.
        if (FeatureToggles2.getInstance().isEnabled()) {
            return DtUIColorUtils.getPressColor(getBackgroundNormalColor());
        }
        return ResourceUtils.getColor(UiColors.ui_common_overlay_press_color);
    }

    @Override
    public int getStrokeDisableColor() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "116224213")) {
            return (Integer) change.ipc$dispatch("116224213", new Object[]{this});
        }
        // All three stroke getters return the same transparent-cell color, so the stroke never
        // changes with state.
        return ResourceUtils.getColor(UiColors.ui_common_transparent_cell_bg_color);
    }

    @Override
    public int getStrokeNormalColor() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1003216260")) {
            return (Integer) change.ipc$dispatch("1003216260", new Object[]{this});
        }
        return ResourceUtils.getColor(UiColors.ui_common_transparent_cell_bg_color);
    }

    @Override
    public int getStrokePressColor() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "495612208")) {
            return (Integer) change.ipc$dispatch("495612208", new Object[]{this});
        }
        return ResourceUtils.getColor(UiColors.ui_common_transparent_cell_bg_color);
    }

    @Override
    public int getStrokeWidth() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2014148666")) {
            return (Integer) change.ipc$dispatch("2014148666", new Object[]{this});
        }
        // The stroke width is zero, so the stroke colors above have no visible width to paint.
        return 0;
    }

    @Override
    public int getTextDisableColor() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "439793984")) {
            return (Integer) change.ipc$dispatch("439793984", new Object[]{this});
        }
        // Toggle on gives the level-4 base color; toggle off keeps a danger-theme color, only a
        // different one from normal.
        if (FeatureToggles2.getInstance().isEnabled()) {
            return ResourceUtils.getColor(UiColors.ui_common_level4_base_color);
        }
        return ResourceUtils.getColor(UiColors.ui_theme_danger2_color);
    }

    @Override
    public int getTextNormalColor() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-648913991")) {
            return (Integer) change.ipc$dispatch("-648913991", new Object[]{this});
        }
        // The normal and pressed text colors are the same resource, so pressing changes only the
        // background.
        return ResourceUtils.getColor(UiColors.ui_theme_danger1_color);
    }

    @Override
    public int getTextPressColor() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-388966309")) {
            return (Integer) change.ipc$dispatch("-388966309", new Object[]{this});
        }
        return ResourceUtils.getColor(UiColors.ui_theme_danger1_color);
    }

    @Override
    public boolean isTextBold() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1741875353")) {
            return (Boolean) change.ipc$dispatch("-1741875353", new Object[]{this});
        }
        // Bold is always true unless the dispatch handler answers instead.
        return true;
    }
}
