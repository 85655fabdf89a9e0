package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.alibaba.android.rimet.R;

/**
 * Asks a user whose account is not known whether to register it or to sign in with another one;
 * tells a user whose account is registered so, and offers signing in with it.
 */
public class AccountActionDialog {
    private final Activity activity;
    private final Runnable onRegister;
    private final Runnable onChangeAccount;
    private final Runnable onSignIn;

    public AccountActionDialog(Activity activity, View anchor, Runnable onRegister, Runnable onChangeAccount) {
        this.activity = activity;
        this.onRegister = onRegister;
        this.onChangeAccount = onChangeAccount;
        this.onSignIn = null;
    }

    /** For an account that is registered: signing in with it. */
    public AccountActionDialog(Activity activity, Runnable onSignIn) {
        this.activity = activity;
        this.onRegister = null;
        this.onChangeAccount = null;
        this.onSignIn = onSignIn;
    }

    public void show() {
        if (onSignIn != null) {
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.login_account_registered)
                    .setPositiveButton(R.string.login_sign_in, (dialog, which) -> onSignIn.run())
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.login_account_not_registered)
                .setPositiveButton(R.string.login_register, (dialog, which) -> onRegister.run())
                .setNegativeButton(R.string.login_change_account, (dialog, which) -> onChangeAccount.run())
                .show();
    }
}
