package unnamed;

/**
 * The tip above a second-level list of the aggregated work notices (the header of
 * {@code SecondSessionOaNotificationPlugin}): it says the work notices are gathered in the list;
 * its close removes it and keeps it closed ("pref_key_im_chat_notify_oa_list_tip_closed").
 */
public class SessionHeaderManagerImpl extends SessionHeaderBase {

    @Override
    public NotificationHeaderView getHeaderType() {
        return NotificationHeaderView.SECOND_SESSION_OA_NOTIFICATION;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        titleView.setText(R.string.dt_im_oa_notification_agg_tip);
    }

    /** The tip only tells; a tap on it opens nothing. */
    @Override
    public void onContainerClicked() {
    }

    @Override
    public void onCloseClicked() {
        PrefUtils2.putBoolean("pref_key_im_chat_notify_oa_list_tip_closed", true);
    }
}
