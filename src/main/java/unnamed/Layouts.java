/*
 * Holds int aliases for twenty-two layout resource ids, each copied from the R.layout field with
 * the same name, so the two always hold the same id. Renaming or deleting one of those layout
 * resources makes its line here fail to compile, which shows every place that still names it. The
 * class keeps no state and has no behaviour.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class Layouts {
    /**
     * The private constructor keeps this constants-only holder from being instantiated.
     */
    private Layouts() {
    }

    /**
     * Each field stands alone; the order in which they are declared carries no meaning.
     */
    public static final int activity_login_email_setting_guide = R.layout.activity_login_email_setting_guide;
    /**
     * The _v2 and _v3 variants, here and further down, point at distinct layouts; switching a
     * caller between them changes which layout is inflated.
     */
    public static final int activity_message_type_v2 = R.layout.activity_message_type_v2;
    public static final int activity_message_type_v3 = R.layout.activity_message_type_v3;
    public static final int activity_my_organization_profile = R.layout.activity_my_organization_profile;
    public static final int activity_my_organization_profile_v2 = R.layout.activity_my_organization_profile_v2;
    public static final int activity_settings_locale_v2 = R.layout.activity_settings_locale_v2;
    public static final int activity_settings_locale_v3 = R.layout.activity_settings_locale_v3;
    public static final int activity_teleconf_home_fragment_v3 = R.layout.activity_teleconf_home_fragment_v3;
    public static final int activity_teleconf_home_v4 = R.layout.activity_teleconf_home_v4;
    public static final int dialog_outer_manger_confirm = R.layout.dialog_outer_manger_confirm;
    public static final int fav_item_audio = R.layout.fav_item_audio;
    public static final int fragment_contact_item_recommend_colleague_v5 = R.layout.fragment_contact_item_recommend_colleague_v5;
    public static final int layout_ads_banner = R.layout.layout_ads_banner;
    public static final int layout_conf_home_record_list = R.layout.layout_conf_home_record_list;
    public static final int layout_manage_org_info_header = R.layout.layout_manage_org_info_header;
    public static final int layout_manage_org_info_header_v2 = R.layout.layout_manage_org_info_header_v2;
    public static final int layout_org_certification_level = R.layout.layout_org_certification_level;
    public static final int layout_org_certification_level_v2 = R.layout.layout_org_certification_level_v2;
    public static final int layout_org_certification_level_v3 = R.layout.layout_org_certification_level_v3;
    /**
     * The footer and header of the same list are separate layouts with separate ids.
     */
    public static final int layout_settings_locale_list_footer = R.layout.layout_settings_locale_list_footer;
    public static final int layout_settings_locale_list_header = R.layout.layout_settings_locale_list_header;
    public static final int main_admin_action_layout = R.layout.main_admin_action_layout;
}
