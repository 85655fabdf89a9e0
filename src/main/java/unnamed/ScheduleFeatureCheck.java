package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/** The schedule home's checks of what it offers: the create panel and its feedback scene. */
public final class ScheduleFeatureCheck {
    private ScheduleFeatureCheck() {
    }

    public static boolean isCreateMenuEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("calendar", "create_menu_android", false, true);
    }

    /** The panel is offered only to a signed-in user. */
    public static boolean isCreateMenuAvailable() {
        return UserAccountManager.getInstance().getCurrentUserId() > 0;
    }

    public static String getFeedbackSceneId() {
        return "calendar_home";
    }
}
