/*
 * Holds string resource ids under short names and reads their text. Each public int field copies
 * one R.string id when the class initialises. getString turns any such id into text through the
 * Context that ResourceUtils.getAppContext returns, so the text follows that context's current
 * configuration. For example, getString(StringResources.cancel) returns the text of the cancel
 * resource.
 */
package unnamed;

import android.content.Context;

/**
 * The string resources that the code reads under this name.
 */
public final class StringResources {
    /**
     * Each field holds only the int id. Reading a field needs no Context; the text is fetched only
     * by getString. cancel holds the same id as Strings.cancel, because both are set from
     * R.string.cancel, so either name gives the same text.
     */
    public static final int cancel = R.string.cancel;
    public static final int ding_filter_tip = R.string.ding_filter_tip;
    public static final int ding_icons_BestPractices_filled = R.string.ding_icons_BestPractices_filled;
    public static final int dt_accessibility_conversation_send = R.string.dt_accessibility_conversation_send;
    public static final int dt_alibaba_cloud = R.string.dt_alibaba_cloud;
    public static final int dt_certificate_center_title = R.string.dt_certificate_center_title;
    public static final int dt_cmail_login_bind_alert_title = R.string.dt_cmail_login_bind_alert_title;
    public static final int dt_common_retry = R.string.dt_common_retry;
    public static final int dt_contact_discovery_activity_square = R.string.dt_contact_discovery_activity_square;
    public static final int dt_contact_discovery_ali_auction = R.string.dt_contact_discovery_ali_auction;
    public static final int dt_dingtalk_school = R.string.dt_dingtalk_school;
    public static final int dt_entrance_ali_translate = R.string.dt_entrance_ali_translate;
    public static final int dt_foldable_scan_login_title = R.string.dt_foldable_scan_login_title;
    public static final int dt_found_carbon_emissions_new = R.string.dt_found_carbon_emissions_new;
    public static final int dt_found_digital_show_case = R.string.dt_found_digital_show_case;
    public static final int dt_i_know = R.string.dt_i_know;
    public static final int dt_im_oa_all = R.string.dt_im_oa_all;
    public static final int dt_login_footer_ordinary_account = R.string.dt_login_footer_ordinary_account;
    public static final int dt_login_mail_placeholder = R.string.dt_login_mail_placeholder;
    public static final int dt_login_more_title = R.string.dt_login_more_title;
    public static final int dt_login_other_type = R.string.dt_login_other_type;
    public static final int dt_login_phone_placeholder = R.string.dt_login_phone_placeholder;
    public static final int dt_login_recycle_number_alert_tips = R.string.dt_login_recycle_number_alert_tips;
    public static final int dt_login_recycle_number_alert_title = R.string.dt_login_recycle_number_alert_title;
    public static final int dt_login_recycle_number_register = R.string.dt_login_recycle_number_register;
    public static final int dt_login_recycle_number_show_history = R.string.dt_login_recycle_number_show_history;
    public static final int dt_login_touchid_auth = R.string.dt_login_touchid_auth;
    public static final int dt_mail_setting_accounts = R.string.dt_mail_setting_accounts;
    public static final int dt_message_merge_encrypt_msg = R.string.dt_message_merge_encrypt_msg;
    public static final int dt_multiple_language_login = R.string.dt_multiple_language_login;
    public static final int dt_no_open_crypto_function = R.string.dt_no_open_crypto_function;
    public static final int dt_open_crypto_dismission = R.string.dt_open_crypto_dismission;
    public static final int dt_open_crypto_msg_is_decrypting = R.string.dt_open_crypto_msg_is_decrypting;
    public static final int dt_open_crypto_resource_default_name = R.string.dt_open_crypto_resource_default_name;
    public static final int dt_privacy_policy_link_lite = R.string.dt_privacy_policy_link_lite;
    public static final int dt_privacy_service_link_lite = R.string.dt_privacy_service_link_lite;
    public static final int dt_scan_login_title_v2 = R.string.dt_scan_login_title_v2;
    public static final int dt_search_image_empty_tip = R.string.dt_search_image_empty_tip;
    public static final int dt_setting_best_practices = R.string.dt_setting_best_practices;
    public static final int dt_work_oa_message_filter_option_prefix = R.string.dt_work_oa_message_filter_option_prefix;
    public static final int dt_work_oa_message_filter_title = R.string.dt_work_oa_message_filter_title;
    public static final int exclusive_app_custom_ic_login_top = R.string.exclusive_app_custom_ic_login_top;
    public static final int h5_task_error = R.string.h5_task_error;
    /**
     * The icon_ entries here, like ding_icons_BestPractices_filled above, are string resources as
     * well. They go through getString like the rest, and nothing in this class treats them
     * differently.
     */
    public static final int icon_Carbon = R.string.icon_Carbon;
    public static final int icon_CertificateCenter = R.string.icon_CertificateCenter;
    public static final int icon_activity_outlined = R.string.icon_activity_outlined;
    public static final int icon_alicloud = R.string.icon_alicloud;
    public static final int icon_cultivate = R.string.icon_cultivate;
    public static final int icon_filter = R.string.icon_filter;
    public static final int icon_more = R.string.icon_more;
    public static final int icon_paimai = R.string.icon_paimai;
    public static final int icon_training_group = R.string.icon_training_group;
    public static final int icon_translate = R.string.icon_translate;
    /**
     * is_support_login_by_video_conf is read like every other field here: getString returns a
     * String, and turning that text into any other value is left to the caller.
     */
    public static final int is_support_login_by_video_conf = R.string.is_support_login_by_video_conf;
    public static final int login_next = R.string.login_next;
    public static final int login_title_select_area = R.string.login_title_select_area;
    public static final int more = R.string.more;
    public static final int title_activity_settings = R.string.title_activity_settings;

    /**
     * The constructor is private so the class is never instantiated; every member is static.
     */
    private StringResources() {
    }

    /**
     * Resolves any string resource id, not only the fields above. An id with no string resource
     * behind it makes Context.getString throw Resources.NotFoundException. A format string comes
     * back with its placeholders unfilled, because no format arguments are passed.
     */
    public static String getString(int resId) {
        // The context is fetched on every call rather than kept in a field, so the text reflects
        // whatever context ResourceUtils hands out at that moment. If it returns null, the next
        // line throws NullPointerException.
        Context context = ResourceUtils.getAppContext();
        return context.getString(resId);
    }
}
