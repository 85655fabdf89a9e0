/*
 * Each switch reads one boolean from the remote config module "search" through a shared private
 * helper, so every call asks the config again and this class caches nothing. The first six
 * switches default to true and the last four to false, so without config the new search pages are
 * on and those four features are off.
 */
package com.alibaba.android.search;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * The search module's switches, from the remote config under "search" (each with the default the
 * app has without config).
 */
public final class SearchParams {
    private static final String MODULE = "search";

    private SearchParams() {
    }

    /**
     * Passes false as the fourth argument for every key, so all switches read the config in the
     * same way.
     */
    private static boolean config(String key, boolean defaultValue) {
        return GaeaConfigInterface.getInstance().getBooleanConfig(MODULE, key, defaultValue, false);
    }

    public static boolean isNewSearchEnabled() {
        return config("enable_new_search_android", true);
    }

    public static boolean isNewSearchUi() {
        return config("enable_new_search_ui_android", true);
    }

    public static boolean isNewGroupSearchUi() {
        return config("enable_new_group_search_ui_android", true);
    }

    public static boolean isNewMsgSearchUi() {
        return config("enable_new_msg_search_ui_android", true);
    }

    public static boolean isSectionListEnabled() {
        return config("enable_section_list_android", true);
    }

    public static boolean useNewTabConfig() {
        return config("use_new_tab_config_android", true);
    }

    public static boolean isContactFilterEnabled() {
        return config("enable_contact_filter_android", false);
    }

    public static boolean isConversationMsgSearch() {
        return config("enable_conversation_msg_search_android", false);
    }

    public static boolean isImageSearchEnabled() {
        return config("enable_image_search_android", false);
    }

    /** Search results reach their listener from a background task instead of at once. */
    public static boolean isDeferredLoadEnabled() {
        return config("enable_deferred_result_load_android", false);
    }
}
