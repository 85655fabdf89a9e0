package unnamed;

/**
 * The kinds of header panel above the conversation list.
 */
public enum NotificationHeaderView {
    SEARCH_HEADER,
    /** The recording badge's recording or file-sync progress. */
    DINGER,
    /** The tip above a second-level list of the aggregated work notices. */
    SECOND_SESSION_OA_NOTIFICATION
}
