package unnamed;

import android.app.Activity;

/** Opens the contacts module's pages by their address. */
public final class ContactRouter {
    public static final String SELECT_ORG_PAGE = PageNavigator.PAGE_BASE + "select_org";

    private ContactRouter() {
    }

    /** The page that creates or joins an organisation, for a user in none; false when no page answers. */
    public static boolean openSelectOrg(Activity activity, int requestCode) {
        return PageNavigator.navForResult(activity, SELECT_ORG_PAGE, null, requestCode);
    }
}
