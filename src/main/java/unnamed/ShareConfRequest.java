package unnamed;

/** What the share sheet shares: a conference, by its id, room code and title. */
public class ShareConfRequest {
    public String confId;
    public String roomCode;
    public String title;
}
