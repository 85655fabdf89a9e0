package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class ViewIds3 {
    private ViewIds3() {
    }

    public static final int plugin_assistant_email_bind_status = R.id.plugin_assistant_email_bind_status;
    public static final int plugin_setting_assistant_email = R.id.plugin_setting_assistant_email;
}
