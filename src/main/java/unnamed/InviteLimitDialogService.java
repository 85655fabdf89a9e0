package unnamed;

/** A session's notice that the meeting's invitation limit is reached. */
public class InviteLimitDialogService extends BaseConfService {
}
