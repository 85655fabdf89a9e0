package unnamed;

/** One ringtone setting row: type 0 is the call ringtone, 1 the meeting ringtone. */
public class RingtoneInfo {
    public int type;
    public String title;
    public String description;
    public String soundName;
}
