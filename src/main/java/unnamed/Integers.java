package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's integer resources that the mail code reads under this name.
 */
public final class Integers {

    private Integers() {
    }

    public static final int cmail_config_snackbar_interval = R.integer.cmail_config_snackbar_interval;
}
