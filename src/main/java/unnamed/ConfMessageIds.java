package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class ConfMessageIds {
    private ConfMessageIds() {
    }

    public static final int and_report_more_text_max = R.string.and_report_more_text_max;
    public static final int dt_common_fail_retry_later = R.string.dt_common_fail_retry_later;
    public static final int dt_conf_click_too_frequently = R.string.dt_conf_click_too_frequently;
    public static final int dt_conf_pause_participant_action_already = R.string.dt_conf_pause_participant_action_already;
}
