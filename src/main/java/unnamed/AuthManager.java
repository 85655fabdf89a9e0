package unnamed;

import android.content.Context;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;

/**
 * The user's consent to the AI feed ("One") that the home screen's feed entry leads to: whether it
 * is given, the page that asks for it, and the page of the feed when it opens on its own.
 */
public final class AuthManager {
    static final String AUTH_PAGE_URL = "https://qr.example/page/ding_one_auth";
    static final String FEED_PAGE_URL = "https://qr.example/page/ding_one";

    private AuthManager() {
    }

    public static boolean isAuthorized() {
        return LightAppRuntimeReverseInterface.getInterfaceImpl().isDingOneAuthed();
    }

    /** Opens the page that asks the user for consent. */
    public static boolean startAuth(Context context) {
        return navigator().from(context).to(AUTH_PAGE_URL);
    }

    /** Whether the feed opens as a page of its own instead of sliding in on the home screen. */
    public static boolean shouldOpenPage() {
        return GaeaConfigInterface.getInstance().getBooleanConfig("home", "enable_ding_one_page_android", false, false);
    }

    public static boolean openPage(Context context) {
        return navigator().from(context).to(FEED_PAGE_URL);
    }

    private static Navigator navigator() {
        return (Navigator) Doraemon.getArtifact(Navigator.NAVIGATOR_ARTIFACT);
    }
}
