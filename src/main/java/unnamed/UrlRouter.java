package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;

/**
 * Opens a page URL through the app's navigator (the page Activity that the manifest routes it
 * to). The extras, when given, go along as query parameters.
 */
public final class UrlRouter {
    private UrlRouter() {
    }

    public static boolean openUrl(Context context, String url, Bundle extras) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        String target = url;
        if (extras != null && !extras.isEmpty()) {
            android.net.Uri.Builder builder = android.net.Uri.parse(url).buildUpon();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value != null) {
                    builder.appendQueryParameter(key, String.valueOf(value));
                }
            }
            target = builder.build().toString();
        }
        Navigator navigator = (Navigator) Doraemon.getArtifact(Navigator.NAVIGATOR_ARTIFACT);
        return navigator != null && navigator.from(context).to(target);
    }
}
