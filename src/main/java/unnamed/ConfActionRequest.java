package unnamed;

/** A request for a conference action page by its key. */
public class ConfActionRequest {
    public String key;
}
