package unnamed;

/**
 * Named by the in-meeting media client: its subscription handle.
 */
public class SubscriptionHandle {
}
