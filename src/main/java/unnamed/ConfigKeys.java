package unnamed;

/**
 * String resources that hold switches of the conference module (read by ConfigManager).
 */
public final class ConfigKeys {
    public static final int is_conf_inter_share_enable = R.string.is_conf_inter_share_enable;
    public static final int is_conf_result_page_enable = R.string.is_conf_result_page_enable;

    private ConfigKeys() {
    }
}
