package unnamed;

/** The organisation the user works in now, with what it allows its members. */
public class ContactOrgInfo {
    public long orgId;
    public String orgName;
    public boolean aiAssistantAllowed;

    public boolean isAiAssistantAllowed() {
        return aiAssistantAllowed;
    }
}
