package unnamed;

/** A message the meeting server pushes: its type, text and extra info. */
public class SystemMessagePayload {
    public int type;
    public String msg;
    public String extInfo;
}
