/*
 * Copies string resource ids from the app's R.string, each field holding the same int as the R
 * field of its name. They go to string lookups such as ResUtils.getString, which resolves them
 * through the application-wide context.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class ResStrings {
    /**
     * The class holds constants only; no instance is made.
     */
    private ResStrings() {
    }

    /**
     * Fields are sorted by name in ASCII order. For example, dt_red_envelop_vip_v2 comes before
     * dt_redenvelop_bubble_total_more_AT because '_' sorts before 'e'.
     */
    public static final int dt_accessibility_conversation_send_enterprise_lucky_money = R.string.dt_accessibility_conversation_send_enterprise_lucky_money;
    public static final int dt_clockin_reminder = R.string.dt_clockin_reminder;
    public static final int dt_clockout_reminder = R.string.dt_clockout_reminder;
    public static final int dt_efficiency_isle_attendance_now = R.string.dt_efficiency_isle_attendance_now;
    public static final int dt_home_header_check_in_island = R.string.dt_home_header_check_in_island;
    public static final int dt_home_header_check_out_island = R.string.dt_home_header_check_out_island;
    public static final int dt_message_bubble_redenvelop_foot_picked = R.string.dt_message_bubble_redenvelop_foot_picked;
    public static final int dt_red_envelop_vip_detail = R.string.dt_red_envelop_vip_detail;
    public static final int dt_red_envelop_vip_v2 = R.string.dt_red_envelop_vip_v2;
    public static final int dt_redenvelop_bubble_total_more_AT = R.string.dt_redenvelop_bubble_total_more_AT;
    public static final int im_enterprise_redpackets = R.string.im_enterprise_redpackets;
    public static final int im_redpackets_yuan = R.string.im_redpackets_yuan;
    public static final int im_redpackets_yuan_per_one = R.string.im_redpackets_yuan_per_one;
    public static final int lst_msg_tip_lucky_money = R.string.lst_msg_tip_lucky_money;
}
