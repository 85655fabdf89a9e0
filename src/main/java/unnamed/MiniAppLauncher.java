package unnamed;

import android.app.Activity;
import android.net.Uri;

import java.util.Map;

/** Opens a page of a mini app by its address (the app id, the page and its query). */
public class MiniAppLauncher {
    private final String appId;
    private String page;
    private Map<String, String> params;
    private boolean newTask;

    public MiniAppLauncher(String appId) {
        this.appId = appId;
    }

    public MiniAppLauncher withPage(String page, Map<String, String> params) {
        this.page = page;
        this.params = params;
        return this;
    }

    /** Opens the app's start page with that query. */
    public MiniAppLauncher withQuery(Map<String, String> params) {
        this.params = params;
        return this;
    }

    /** Ends the description (the launcher is then ready to open). */
    public MiniAppLauncher build() {
        return this;
    }

    /** Whether the mini app opens in a task of its own. */
    public MiniAppLauncher withFlag(boolean newTask) {
        this.newTask = newTask;
        return this;
    }

    /** Opens the mini app's page; false when no page of the app takes the address. */
    public boolean open(Activity activity) {
        Uri.Builder builder = Uri.parse("https://qr.app.example/mini_app").buildUpon()
                .appendQueryParameter("appId", appId);
        if (page != null) {
            builder.appendQueryParameter("page", page);
        }
        builder.appendQueryParameter("newTask", String.valueOf(newTask));
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return PageNavigator.openUrl(activity, builder.build().toString());
    }
}
