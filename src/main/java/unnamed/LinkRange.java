package unnamed;

/** A link inside a text: its characters [start, end) and where it points. */
public class LinkRange {
    public final int start;
    public final int end;
    public final String url;

    public LinkRange(int start, int end, String url) {
        this.start = start;
        this.end = end;
        this.url = url;
    }
}
