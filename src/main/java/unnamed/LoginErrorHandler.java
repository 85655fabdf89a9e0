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
}
