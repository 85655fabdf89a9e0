package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.dingtalk.userbase.ContactInterface;

/**
 * The minutes pages' helper: their log, the pages they open (by URL, through the page
 * navigator), the signed-in user and organisation, image addresses, and the full-screen window
 * flags of the video page.
 */
public final class FlashLogger {
    private static final String MINUTES_LIST_URL = "https://minutes.example/app/transcribes-list?dd_full_screen=true&dd_from=home";
    private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;

    private static final FlashLogger LOGGER = new FlashLogger();

    private FlashLogger() {
    }

    /** The minutes log, for helpers that are handed a logger. */
    public static FlashLogger getLogger() {
        return LOGGER;
    }

    public static void info(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void log(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void debug(Object... parts) {
        LogWriter.write(android.util.Log.DEBUG, parts);
    }

    public static void logWarn(Object... parts) {
        LogWriter.write(android.util.Log.WARN, parts);
    }

    /** Opens the page of the URL; a web address that no page answers opens in the app's web page. */
    public static void openUrl(Context context, String url) {
        if (context != null && url != null) {
            ChatNavigator.openUrl(context, url);
        }
    }

    public static void openJumpUrl(Context context, String url) {
        openUrl(context, url);
    }

    /** Opens the page of the bundle's "url", handing the bundle's other values to it. */
    public static void openUrlWithExtras(Context context, final Bundle extras) {
        if (context == null || extras == null || extras.getString("url") == null) {
            return;
        }
        SpmTracker.getNavigator(context).to(extras.getString("url"), intent -> intent.putExtras(extras));
    }

    /** Opens the minutes list, handing it the bundle's values. */
    public static void open(Context context, Bundle extras) {
        if (context != null) {
            SpmTracker.getNavigator(context).to(MINUTES_LIST_URL, intent -> extras == null ? intent : intent.putExtras(extras));
        }
    }

    /** After an import the minutes list is shown, where the imported recording appears. */
    public static void onImportSuccess(Activity activity) {
        open(activity, null);
    }

    /** Lets the user pick an audio or video file to make minutes of. */
    public static void openAlbum(Activity activity, Bundle extras) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"audio/*", "video/*"})
                .addCategory(Intent.CATEGORY_OPENABLE);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    /** Starts an upload: the user picks the file to upload. */
    public static void startUpload(Activity activity) {
        openAlbum(activity, null);
    }

    /** The detail page needs no window setup of its own. */
    public static void initActivity(Activity activity) {
    }

    public static Context context() {
        return AppContextHolder2.getInstance().getContext();
    }

    public static long getCurrentUid() {
        return AppContextHolder2.getInstance().getUserContext().getCurrentUid();
    }

    public static long currentUid() {
        return getCurrentUid();
    }

    /** The signed-in user's current organisation. */
    public static long getOrgId() {
        return ContactInterface.getInstance().getCurrentOrgId();
    }

    public static String getImageUrl(String mediaIdOrUrl) {
        return MediaIdUtils.toUrl(mediaIdOrUrl);
    }

    public static String toImageUrl(String mediaIdOrUrl) {
        return MediaIdUtils.toUrl(mediaIdOrUrl);
    }

    public static int getSystemUiFlags(Activity activity) {
        return activity == null ? 0 : activity.getWindow().getDecorView().getSystemUiVisibility();
    }

    public static void setSystemUiFlags(Activity activity, int flags) {
        if (activity != null) {
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    /** Full screen: status and navigation bars hidden until swiped in. */
    public static void applyImmersiveMode(Activity activity) {
        setSystemUiFlags(activity, IMMERSIVE_FLAGS);
    }
}
