package unnamed;

/** What a guide bubble says: its title and text, and its two buttons' labels (an empty label: no button). */
public class GuideContent {
    public final String title;
    public final String content;
    public final String cancelText;
    public final String nextText;

    public GuideContent(String title, String content, String cancelText, String nextText) {
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.nextText = nextText;
    }
}
