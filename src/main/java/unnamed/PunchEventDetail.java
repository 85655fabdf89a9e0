/*
 * An immutable record of a punch event. The constructor sets each field once, and the getters
 * return those values without checks, so nulls given stay null.
 */
package unnamed;

/**
 * A punch event as its detail offers it: its keys, organisation, contexts and its action.
 */
public class PunchEventDetail {
    private final String outerId;
    private final String bizCode;
    private final String corpId;
    private final String bizContext;
    private final String ppContext;
    /**
     * Tells what a tap on the event does: its type, its address and its extra values.
     */
    private final PunchAction action;

    /**
     * The arguments are stored in the order given; it takes several Strings, so a swap is not
     * caught by the compiler.
     */
    public PunchEventDetail(String outerId, String bizCode, String corpId, String bizContext, String ppContext, PunchAction action) {
        this.outerId = outerId;
        this.bizCode = bizCode;
        this.corpId = corpId;
        this.bizContext = bizContext;
        this.ppContext = ppContext;
        this.action = action;
    }

    public String getOuterId() {
        return outerId;
    }

    public String getBizCode() {
        return bizCode;
    }

    public String getCorpId() {
        return corpId;
    }

    public String getBizContext() {
        return bizContext;
    }

    public String getPpContext() {
        return ppContext;
    }

    public PunchAction getAction() {
        return action;
    }
}
