package unnamed;

import android.app.Activity;

/** Opens pages that several entries share. */
public final class JumpHelper {
    private JumpHelper() {
    }

    /** Creating or joining an organisation starts at the create page, which also offers joining. */
    public static boolean openCreateOrJoinOrg(Activity activity, int requestCode) {
        return PageNavigator.openCreateOrg(activity, requestCode);
    }
}
