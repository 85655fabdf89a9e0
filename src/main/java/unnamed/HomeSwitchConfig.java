package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * The home module's switches, from the remote config under "home" (each with the default the app
 * has without config).
 */
public final class HomeSwitchConfig {
    private static final String MODULE = "home";

    private HomeSwitchConfig() {
    }

    private static boolean config(String key, boolean defaultValue) {
        return GaeaConfigInterface.getInstance().getBooleanConfig(MODULE, key, defaultValue, false);
    }

    /** The header draws its own (themed) background. */
    public static boolean isCustomHeaderBackgroundEnabled() {
        return config("enable_custom_header_background_android", false);
    }

    /** The header's toolbar menus follow the dynamic extension config. */
    public static boolean isDynamicToolbarEnabled() {
        return config("enable_dynamic_toolbar_android", false);
    }

    /** A realm's toolbar menus replace the header's own buttons. */
    public static boolean isToolbarMenuEnabled() {
        return config("enable_realm_toolbar_menu_android", true);
    }

    /** Network status changes reach the header after a delay that merges quick changes. */
    public static boolean isNetworkStatusDelayEnabled() {
        return config("enable_network_status_delay_android", true);
    }

    /** The contacts header may force a dark look over a dark org panel. */
    public static boolean isForceDarkEnabled() {
        return config("enable_contact_header_force_dark_android", false);
    }

    /** The tab bar takes its apps from the realm's data. */
    public static boolean isRealmDataEnabled() {
        return config("enable_realm_tab_data_android", true);
    }

    /** Messages are relayed through the phone vendor's push channel. */
    public static boolean isVendorRelayEnabled() {
        return config("enable_vendor_relay_android", false);
    }

    /** The "about" page uses the new list items. */
    public static boolean isNewAboutPageEnabled() {
        return config("enable_new_about_page_android", true);
    }

    /** The "about" page shows the realm's own ICP filing number. */
    public static boolean isCustomIcpNumberEnabled() {
        return config("enable_custom_icp_number_android", false);
    }

    /** Repeated taps on the version open the debug entry in pre-release builds too. */
    public static boolean isPreReleaseDebugEntryEnabled() {
        return config("enable_debug_entry_pre_release_android", false);
    }

    /** Uploading the logs also records a trace of the upload. */
    public static boolean isLogUploadTraceEnabled() {
        return config("enable_log_upload_trace_android", false);
    }
}
