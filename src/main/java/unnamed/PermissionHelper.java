package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * Runs an action once its runtime permissions are held, and tells the user when a feature is not
 * open to them.
 */
public final class PermissionHelper {
    private static final PermissionHelper INSTANCE = new PermissionHelper();
    private final PermissionChecker checker = new PermissionChecker();

    private PermissionHelper() {
    }

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    public PermissionChecker getPermissionChecker() {
        return checker;
    }

    /**
     * Runs {@code onGranted} when the permissions are held, or after the user grants them. A
     * context that is not an Activity cannot ask, so there the action runs only if already allowed.
     */
    public static void requestPermissions(Context context, String[] permissions, int requestCode, final Runnable onGranted) {
        if (context instanceof Activity) {
            PermissionUtils.requestPermissions((Activity) context, requestCode, permissions, new PermissionCallback() {
                @Override
                public void grant() {
                    onGranted.run();
                }
            });
        } else if (PermissionUtils.hasPermissions(context, permissions)) {
            onGranted.run();
        }
    }

    /** Tells the user that the feature is not open to their account. */
    public static void showPrompt(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.dt_feature_permission_prompt)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static final class PermissionChecker {
        public boolean hasSelfPermissions(Context context, String... permissions) {
            return PermissionUtils.hasPermissions(context, permissions);
        }
    }
}
