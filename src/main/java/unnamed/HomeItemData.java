package unnamed;

/**
 * A row of the running and scheduled part of the meeting home: what it shows and the model it
 * came from.
 */
public abstract class HomeItemData {
    protected final Object data;
    protected String title;
    protected String description;
    protected String confId;
    protected Long startTime;
    protected Long endTime;
    protected String inviteTicket;

    protected HomeItemData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getConfId() {
        return confId;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getInviteTicket() {
        return inviteTicket;
    }

    public Object getPayload() {
        return data;
    }

    public String getId() {
        return confId;
    }
}
