/*
 * Another holder of string resource ids, each copied from the app's imported R.string under the
 * same name. Callers write StringIds.x where they would otherwise write R.string.x. Nothing here
 * reads or formats text; the fields are ids only.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class StringIds {
    /**
     * Private constructor: the class is a holder of constants and has no instances.
     */
    private StringIds() {
    }

    /**
     * Names are in ASCII order, so the uppercase-initial XDS_ entries come before lowercase ones
     * such as cancel.
     */
    public static final int XDS_arrow_fold_txl = R.string.XDS_arrow_fold_txl;
    public static final int XDS_arrow_unfold_txl = R.string.XDS_arrow_unfold_txl;
    /**
     * This cancel, like sure at the end, resolves to the app's own resource of that name, not
     * android.R.string.cancel, because R is imported from the app package.
     */
    public static final int cancel = R.string.cancel;
    public static final int dt_conversation_expand_settings_tips = R.string.dt_conversation_expand_settings_tips;
    public static final int dt_conversation_only_owner_admin_modify = R.string.dt_conversation_only_owner_admin_modify;
    public static final int dt_group_chat_disable_private_chat_desc = R.string.dt_group_chat_disable_private_chat_desc;
    public static final int dt_im_conversation_owner_admin_at_all_title = R.string.dt_im_conversation_owner_admin_at_all_title;
    public static final int dt_im_conversation_owner_disable_add_friend_desc = R.string.dt_im_conversation_owner_disable_add_friend_desc;
    public static final int dt_im_conversation_sync_file_drive_tip = R.string.dt_im_conversation_sync_file_drive_tip;
    public static final int dt_im_msg_view_link_preview_collapse_button = R.string.dt_im_msg_view_link_preview_collapse_button;
    public static final int dt_im_msg_view_link_preview_expand_button = R.string.dt_im_msg_view_link_preview_expand_button;
    /**
     * Each turn_on or turn_off entry and its _des entry are separate resources with their own ids;
     * nothing here links them.
     */
    public static final int dt_mail_enterprise_signature_turn_off_all = R.string.dt_mail_enterprise_signature_turn_off_all;
    public static final int dt_mail_enterprise_signature_turn_off_all_des = R.string.dt_mail_enterprise_signature_turn_off_all_des;
    public static final int dt_mail_enterprise_signature_turn_on_all = R.string.dt_mail_enterprise_signature_turn_on_all;
    public static final int dt_mail_enterprise_signature_turn_on_all_des = R.string.dt_mail_enterprise_signature_turn_on_all_des;
    public static final int dt_mail_enterprise_signature_turn_on_tips = R.string.dt_mail_enterprise_signature_turn_on_tips;
    public static final int dt_mail_mailsetting_mailsignature_label = R.string.dt_mail_mailsetting_mailsignature_label;
    public static final int dt_mail_mailsetting_org_mailsignature_closed = R.string.dt_mail_mailsetting_org_mailsignature_closed;
    public static final int dt_mail_no_enterprise_signature = R.string.dt_mail_no_enterprise_signature;
    public static final int dt_mail_preview = R.string.dt_mail_preview;
    public static final int dt_mail_signature_relief_open = R.string.dt_mail_signature_relief_open;
    public static final int dt_mail_signature_save_fail = R.string.dt_mail_signature_save_fail;
    /**
     * Removing or renaming sure in the resources breaks compilation here, as it would for every
     * field.
     */
    public static final int sure = R.string.sure;
}
