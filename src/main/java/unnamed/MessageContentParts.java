package unnamed;

/**
 * The texts of a row's content that are shown as markdown: the main text, the second text (its
 * translation) and any further text; each may be null.
 */
public final class MessageContentParts {
    private final String mainContent;
    private final String secondaryContent;
    private final String extraContent;

    public MessageContentParts(String mainContent, String secondaryContent, String extraContent) {
        this.mainContent = mainContent;
        this.secondaryContent = secondaryContent;
        this.extraContent = extraContent;
    }

    public String mainContent() {
        return mainContent;
    }

    public String secondaryContent() {
        return secondaryContent;
    }

    public String extraContent() {
        return extraContent;
    }
}
