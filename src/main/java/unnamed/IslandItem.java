package unnamed;

/** An entry that the home header's efficiency island shows, known by its business id. */
public class IslandItem {
    private String bizId;

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }
}
