package unnamed;

/** Where the user chose to share a conference. */
public class ShareConfSelection {
}
