package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.alibaba.android.rimet.R;

/** Asks a user whose account is not known whether to register it or to sign in with another one. */
public class AccountActionDialog {
    private final Activity activity;
    private final Runnable onRegister;
    private final Runnable onChangeAccount;

    public AccountActionDialog(Activity activity, View anchor, Runnable onRegister, Runnable onChangeAccount) {
        this.activity = activity;
        this.onRegister = onRegister;
        this.onChangeAccount = onChangeAccount;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.login_account_not_registered)
                .setPositiveButton(R.string.login_register, (dialog, which) -> onRegister.run())
                .setNegativeButton(R.string.login_change_account, (dialog, which) -> onChangeAccount.run())
                .show();
    }
}
