package unnamed;

/** What the share sheet shares: the conference to invite others into. */
public class ShareConfRequest {
}
