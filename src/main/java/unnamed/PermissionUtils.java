/*
 * Every request goes through requestPermissions, and both requestPermission overloads forward to
 * it. The fragment gets its permissions, request code and callback in plain fields set before it
 * is added. It turns the system's answer into at most one call: grant, then onNeverAsk, then
 * onDenied, in that order of priority.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Checks and requests runtime permissions. A request whose permissions are all held answers at
 * once; otherwise a headless fragment added to the activity asks the system and hands the answer
 * to the callback.
 */
public final class PermissionUtils {
    /**
     * The request fragment is added under this prefix plus the request code, e.g. request code 7
     * gives "permission_request_7".
     */
    private static final String FRAGMENT_TAG = "permission_request_";

    private PermissionUtils() {
    }

    public static boolean hasPermission(Context context, String permission) {
        // Checks against this process's own pid and uid; a null context counts as not held.
        return context != null
                && context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // A null array counts as not held, but an empty array passes the loop and returns true.
        if (context == null || permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, PermissionCallback callback) {
        // A missing or finishing activity cannot host the fragment, so the request is answered as
        // denied.
        if (activity == null || activity.isFinishing()) {
            if (callback != null) {
                callback.onDenied();
            }
            return;
        }
        // With all permissions held, or none asked for, the answer comes at once and no fragment
        // is added.
        if (hasPermissions(activity, permissions)) {
            if (callback != null) {
                callback.grant();
            }
            return;
        }
        // The fields must be set before the add, because onCreate reads them.
        // commitAllowingStateLoss lets the request go ahead even after the activity saved its
        // state.
        FragmentManager manager = activity.getFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.requestCode = requestCode;
        fragment.callback = callback;
        manager.beginTransaction().add(fragment, FRAGMENT_TAG + requestCode).commitAllowingStateLoss();
    }

    public static void requestPermission(Activity activity, int requestCode, String[] permissions, PermissionCallback callback) {
        requestPermissions(activity, requestCode, permissions, callback);
    }

    /** Runs {@code onGranted} once the one permission is held. */
    public static void requestPermission(Activity activity, String permission, int requestCode, final Runnable onGranted) {
        // Only a grant runs the action; a refusal falls to PermissionCallback's empty onDenied or
        // onNeverAsk.
        requestPermissions(activity, requestCode, new String[]{permission}, new PermissionCallback() {
            @Override
            public void grant() {
                if (onGranted != null) {
                    onGranted.run();
                }
            }
        });
    }

    /** Asks the system for the permissions and removes itself once the answer is handed on. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        int requestCode;
        PermissionCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Re-created by the system without its request: nothing to answer.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Runtime requests exist only from Android M on; below it the fragment asks for
            // nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissions, requestCode);
            }
        }

        @Override
        public void onRequestPermissionsResult(int code, String[] names, int[] results) {
            // An answer for another request code is ignored, and this fragment stays.
            if (code != requestCode) {
                return;
            }
            Activity activity = getActivity();
            // The fragment is removed before the callback is checked, so each fragment serves one
            // answer.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) {
                return;
            }
            boolean neverAsk = false;
            // An empty results array, as the system gives for an interrupted request, counts as
            // denied.
            boolean denied = results.length == 0;
            for (int i = 0; i < results.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    denied = true;
                    // A refused permission whose rationale the system would no longer show means
                    // "never ask". For example, with one permission granted and one refused that
                    // way, the outcome is onNeverAsk.
                    if (activity != null && !activity.shouldShowRequestPermissionRationale(names[i])) {
                        neverAsk = true;
                    }
                }
            }
            if (!denied) {
                callback.grant();
            } else if (neverAsk) {
                callback.onNeverAsk();
            } else {
                callback.onDenied();
            }
        }
    }
}
