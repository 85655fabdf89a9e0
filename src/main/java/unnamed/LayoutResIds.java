/*
 * Holds int aliases for five layout resource ids, each copied from the R.layout field with the
 * same name; the class carries only constants.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class LayoutResIds {
    /**
     * The private constructor means no instance is ever created.
     */
    private LayoutResIds() {
    }

    public static final int calendar_activity_schedule_fold_screen_layout = R.layout.calendar_activity_schedule_fold_screen_layout;
    /**
     * The _v8 name is a separate layout id from its unsuffixed counterpart.
     */
    public static final int calendar_activity_schedule_fold_screen_layout_v8 = R.layout.calendar_activity_schedule_fold_screen_layout_v8;
    public static final int calendar_activity_schedule_layout = R.layout.calendar_activity_schedule_layout;
    public static final int calendar_activity_schedule_layout_v8 = R.layout.calendar_activity_schedule_layout_v8;
    public static final int calendar_float_action_panel_layout = R.layout.calendar_float_action_panel_layout;
}
