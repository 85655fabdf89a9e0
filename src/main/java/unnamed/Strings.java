/*
 * Names mail, notification and a few other string resource ids for the code that reads them under
 * this class. Unlike StringResources, this class has no getString, so callers turn an id into text
 * elsewhere. One way is StringResolver.getString, which reads the id through the application held
 * by AppContextHolder2. Each field copies its R.string id once, when the class initialises.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class Strings {
    /**
     * The private constructor keeps the class from being instantiated; it only carries static ids.
     */
    private Strings() {
    }

    /**
     * Fields are listed in ASCII order of their names, so uppercase sorts before lowercase, as
     * with ding_icons_Task_L_outlined before ding_icons_Task_filled. Nothing in the code depends
     * on that order.
     */
    public static final int alm_cmail_mail_delete = R.string.alm_cmail_mail_delete;
    public static final int alm_cmail_tag_important = R.string.alm_cmail_tag_important;
    public static final int alm_cmail_tag_important_remove = R.string.alm_cmail_tag_important_remove;
    public static final int and_delete_error = R.string.and_delete_error;
    /**
     * Same id as StringResources.cancel, since both fields are set from R.string.cancel.
     */
    public static final int cancel = R.string.cancel;
    public static final int dd_cmail_token_fail = R.string.dd_cmail_token_fail;
    public static final int dd_cmail_token_success = R.string.dd_cmail_token_success;
    /**
     * The ding_icons_ entries are plain string ids like the others and resolve through the same
     * string lookup.
     */
    public static final int ding_icons_Delete_L_outlined = R.string.ding_icons_Delete_L_outlined;
    public static final int ding_icons_Follow_L_filled = R.string.ding_icons_Follow_L_filled;
    public static final int ding_icons_Follow_L_outlined = R.string.ding_icons_Follow_L_outlined;
    public static final int ding_icons_Mail_L_outlined = R.string.ding_icons_Mail_L_outlined;
    public static final int ding_icons_MoveFolder_L_outlined = R.string.ding_icons_MoveFolder_L_outlined;
    public static final int ding_icons_ReadEmail_L_outlined = R.string.ding_icons_ReadEmail_L_outlined;
    public static final int ding_icons_Task_L_outlined = R.string.ding_icons_Task_L_outlined;
    public static final int ding_icons_Task_filled = R.string.ding_icons_Task_filled;
    public static final int dt_accessibility_fav_type_audio = R.string.dt_accessibility_fav_type_audio;
    public static final int dt_close_confirm = R.string.dt_close_confirm;
    public static final int dt_cmail_cancel_flag_tag = R.string.dt_cmail_cancel_flag_tag;
    public static final int dt_cmail_complete_delete_mail_desc = R.string.dt_cmail_complete_delete_mail_desc;
    public static final int dt_cmail_complete_tag = R.string.dt_cmail_complete_tag;
    public static final int dt_cmail_delete_mail_desc = R.string.dt_cmail_delete_mail_desc;
    public static final int dt_cmail_follows_tag = R.string.dt_cmail_follows_tag;
    public static final int dt_cmail_mark = R.string.dt_cmail_mark;
    public static final int dt_collaborative_image_mark_undo = R.string.dt_collaborative_image_mark_undo;
    public static final int dt_common_delete_success = R.string.dt_common_delete_success;
    public static final int dt_cspace_recycle_file_delete = R.string.dt_cspace_recycle_file_delete;
    public static final int dt_login_local_auth_fail = R.string.dt_login_local_auth_fail;
    public static final int dt_mail_action_markread_title = R.string.dt_mail_action_markread_title;
    public static final int dt_mail_action_markunread_title = R.string.dt_mail_action_markunread_title;
    public static final int dt_mail_action_moveto_title = R.string.dt_mail_action_moveto_title;
    public static final int dt_mail_delete = R.string.dt_mail_delete;
    public static final int dt_mail_follow = R.string.dt_mail_follow;
    public static final int dt_mail_follow_success = R.string.dt_mail_follow_success;
    public static final int dt_mail_mark_read = R.string.dt_mail_mark_read;
    public static final int dt_mail_mark_unread = R.string.dt_mail_mark_unread;
    public static final int dt_mail_move_to = R.string.dt_mail_move_to;
    public static final int dt_mail_unfollow = R.string.dt_mail_unfollow;
    public static final int dt_mail_unfollow_success = R.string.dt_mail_unfollow_success;
    /**
     * The three dt_notification_setting_vip_tips entries (plain, _index and _v3) are separate
     * resources. Choosing one changes which text is shown, and nothing here links them.
     */
    public static final int dt_notification_setting_vip_tips = R.string.dt_notification_setting_vip_tips;
    public static final int dt_notification_setting_vip_tips_index = R.string.dt_notification_setting_vip_tips_index;
    public static final int dt_notification_setting_vip_tips_v3 = R.string.dt_notification_setting_vip_tips_v3;
    public static final int dt_setting_msg_noti_close_title = R.string.dt_setting_msg_noti_close_title;
}
