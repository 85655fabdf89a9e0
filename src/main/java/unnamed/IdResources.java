/*
 * Copies view ids from a generated R.id class into named static constants, read when the class is
 * initialized. No import names R here, so R resolves to a class of this same package rather than
 * to the one the sibling holders import. Moving the file to another package, or adding an import
 * of R, would change which ids these constants take.
 */
package unnamed;

/**
 * The id resources that the code reads under this name.
 */
public final class IdResources {
    /**
     * Each constant takes the R.id field of the same name at class initialization. Renaming one
     * side without the other either stops the build or breaks the constant's readers.
     */
    public static final int bg_placeholder = R.id.bg_placeholder;
    public static final int cb_privacy = R.id.cb_privacy;
    public static final int chatting_content_tv = R.id.chatting_content_tv;
    public static final int current_language = R.id.current_language;
    public static final int display_language = R.id.display_language;
    /**
     * These three ids differ only in their final digit. Each copies its own R.id field, so none is
     * derived from another.
     */
    public static final int divider0 = R.id.divider0;
    public static final int divider1 = R.id.divider1;
    public static final int divider2 = R.id.divider2;
    public static final int et_email_input = R.id.et_email_input;
    public static final int et_phone_input = R.id.et_phone_input;
    public static final int filter_key = R.id.filter_key;
    public static final int filter_layout = R.id.filter_layout;
    public static final int fl_bottom_area = R.id.fl_bottom_area;
    public static final int ic_edit = R.id.ic_edit;
    public static final int ic_fingerprint = R.id.ic_fingerprint;
    public static final int icon_arrow = R.id.icon_arrow;
    public static final int img_close = R.id.img_close;
    public static final int iv_avatar = R.id.iv_avatar;
    public static final int iv_default_logo = R.id.iv_default_logo;
    /**
     * Names are kept exactly as the R.id fields spell them, so this constant must keep that
     * spelling for the copy to compile.
     */
    public static final int layout_chat_mainborad = R.id.layout_chat_mainborad;
    public static final int ll_bottom = R.id.ll_bottom;
    public static final int ll_bottom_content = R.id.ll_bottom_content;
    public static final int ll_history_user = R.id.ll_history_user;
    public static final int ll_input_email = R.id.ll_input_email;
    public static final int ll_input_mobile = R.id.ll_input_mobile;
    public static final int ll_next = R.id.ll_next;
    public static final int ll_other_entry = R.id.ll_other_entry;
    public static final int login_gradient_view = R.id.login_gradient_view;
    public static final int login_lottie_background = R.id.login_lottie_background;
    public static final int login_recomment_guide_switcher = R.id.login_recomment_guide_switcher;
    public static final int logo_anim = R.id.logo_anim;
    public static final int other_entry_container = R.id.other_entry_container;
    public static final int overflow = R.id.overflow;
    public static final int rl_privacy_container = R.id.rl_privacy_container;
    public static final int root_view = R.id.root_view;
    public static final int stub_onebox_container = R.id.stub_onebox_container;
    public static final int tv_add_conf = R.id.tv_add_conf;
    public static final int tv_area_code = R.id.tv_area_code;
    public static final int tv_exclusive = R.id.tv_exclusive;
    public static final int tv_login_by_account = R.id.tv_login_by_account;
    public static final int tv_mobile = R.id.tv_mobile;
    public static final int tv_more = R.id.tv_more;
    public static final int tv_next = R.id.tv_next;
    public static final int tv_protocol = R.id.tv_protocol;
    public static final int tv_recent_account = R.id.tv_recent_account;
    public static final int tv_register = R.id.tv_register;
    public static final int tv_scan_login = R.id.tv_scan_login;
    public static final int tv_switch_account_type = R.id.tv_switch_account_type;
    public static final int tv_user_email_title_tips = R.id.tv_user_email_title_tips;
    public static final int tv_user_title_tips = R.id.tv_user_title_tips;
    public static final int view_loading = R.id.view_loading;

    /**
     * The private constructor comes after the fields here, but it plays the same role as in the
     * other holders: the class is never instantiated.
     */
    private IdResources() {
    }
}
