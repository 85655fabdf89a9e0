package unnamed;

/** Which ringtone rows to read: of one type (0 calls, 1 meetings), or all when null. */
public class RingtoneQuery {
    public Integer type;
}
