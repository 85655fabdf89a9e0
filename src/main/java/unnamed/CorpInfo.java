package unnamed;

/**
 * One organization's entry of a work scene (attendance, punch reminders): its business code and
 * title, its icon (address or media id), the page that opens it (an address template taking the
 * corp id), and the action a tap runs (its type and address).
 */
public class CorpInfo {
    public String bizCode;
    public String title;
    public String iconUrl;
    public String iconMediaId;
    public String urlTemplate;
    public String actionType;
    public String actionUrl;
}
