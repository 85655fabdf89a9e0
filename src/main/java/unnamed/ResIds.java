/*
 * Copies view ids from the app's R.id into one class, so ResIds.x is the same int as R.id.x. These
 * ids suit view lookups such as findViewById, not string or drawable reads.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class ResIds {
    /**
     * The class holds constants only, so it is never instantiated.
     */
    private ResIds() {
    }

    /**
     * Fields are sorted by name in ASCII order. That is why theme_redpacket_loading comes before
     * theme_redpackets_type: '_' sorts before 's'.
     */
    public static final int iv_cover = R.id.iv_cover;
    public static final int layout_manage_org_pivot_entry = R.id.layout_manage_org_pivot_entry;
    public static final int layout_redpacket_content = R.id.layout_redpacket_content;
    public static final int redpackets_amount = R.id.redpackets_amount;
    public static final int redpackets_desc = R.id.redpackets_desc;
    public static final int reward_view = R.id.reward_view;
    public static final int theme_amount = R.id.theme_amount;
    public static final int theme_redpacket_bg = R.id.theme_redpacket_bg;
    public static final int theme_redpacket_fg = R.id.theme_redpacket_fg;
    public static final int theme_redpacket_loading = R.id.theme_redpacket_loading;
    public static final int theme_redpackets_type = R.id.theme_redpackets_type;
    public static final int tv_receiver_detail = R.id.tv_receiver_detail;
    public static final int tv_redpackets_type = R.id.tv_redpackets_type;
    public static final int vs_normal_content = R.id.vs_normal_content;
    public static final int vs_theme_content = R.id.vs_theme_content;
}
