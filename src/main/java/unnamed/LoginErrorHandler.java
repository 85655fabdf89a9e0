package unnamed;

import android.text.TextUtils;

/** The errors of a sign-in flow that end it without a dialog: the user's own cancelling. */
public final class LoginErrorHandler {
    private LoginErrorHandler() {
    }

    /** Whether the error is one every page handles the same way (nothing more is shown). */
    public static boolean isCommonError(String code) {
        return TextUtils.equals(code, "client_1001") || TextUtils.equals(code, "client_1027");
    }

    /** Whether the error is shown in a dialog: every error but the user's own cancelling. */
    public static boolean isDialogError(String code) {
        return !TextUtils.isEmpty(code) && !isCommonError(code);
    }

    public static void showErrorDialog(android.app.Activity activity, String code, String message) {
        if (!isDialogError(code) || !ToastUtils.isActivityAlive(activity)) {
            return;
        }
        new android.app.AlertDialog.Builder(activity)
                .setMessage(TextUtils.isEmpty(message) ? code : message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void showErrorToast(String code, String message) {
        if (isDialogError(code)) {
            ToastUtils.showMessage(code, message);
        }
    }
}
