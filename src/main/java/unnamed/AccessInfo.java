package unnamed;

/**
 * Named by the in-meeting media client: its access info.
 */
public class AccessInfo {
}
