/*
 * Exposes the string resource ids of the recall texts as constants, so other code can refer to
 * them through this class.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class RecallStrings {
    private RecallStrings() {
    }

    public static final int dt_im_chat_recall_editmsg_tips = R.string.dt_im_chat_recall_editmsg_tips;
    public static final int dt_im_chat_recall_reedit_tips = R.string.dt_im_chat_recall_reedit_tips;
    public static final int dt_message_preview_status_cancel = R.string.dt_message_preview_status_cancel;
    public static final int dt_message_recall_message_file_format = R.string.dt_message_recall_message_file_format;
    /**
     * msg_recall is a format string; RecallTextRenderer fills it either with a sender's name or
     * with the msg_recall_me text.
     */
    public static final int msg_recall = R.string.msg_recall;
    public static final int msg_recall_default = R.string.msg_recall_default;
    public static final int msg_recall_me = R.string.msg_recall_me;
}
