package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;

/**
 * Opens the address of a search result, with the extras the caller adds, through the navigator.
 */
public class SchemeRouter {
    private static final SchemeRouter INSTANCE = new SchemeRouter();

    public static SchemeRouter getInstance() {
        return INSTANCE;
    }

    /** A route to the address; the type names the kind of address (-1 for a plain one). */
    public Route route(Activity activity, int type, String url) {
        return new Route(activity, type, url);
    }

    /** One opening of an address. */
    public static class Route {
        private final Activity activity;
        /** The kind of address (-1 for a plain one); every kind opens through the navigator here. */
        private final int type;
        private final String url;
        private Bundle bundle;

        Route(Activity activity, int type, String url) {
            this.activity = activity;
            this.type = type;
            this.url = url;
        }

        public Route setBundle(Bundle bundle) {
            this.bundle = bundle;
            return this;
        }

        /** Opens the address; false when there is none or no page answers it. */
        public boolean shoot() {
            if (activity == null || TextUtils.isEmpty(url)) {
                return false;
            }
            Navigator navigator = (Navigator) Doraemon.getArtifact(Navigator.NAVIGATOR_ARTIFACT);
            final Bundle extras = bundle;
            return navigator.from(activity).to(url, intent -> {
                if (extras != null) {
                    intent.putExtras(extras);
                }
                return intent;
            });
        }
    }
}
