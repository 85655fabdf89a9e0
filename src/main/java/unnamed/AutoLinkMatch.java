package unnamed;

import com.alibaba.odyssey.view.autolinktextview.AutoLinkMode;

/** One link found in a text: where it starts and ends, its text and its kind. */
public final class AutoLinkMatch {
    private final int start;
    private final int end;
    private final String text;
    private final AutoLinkMode mode;

    public AutoLinkMatch(int start, int end, String text, AutoLinkMode mode) {
        this.start = start;
        this.end = end;
        this.text = text;
        this.mode = mode;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public String getText() {
        return text;
    }

    public AutoLinkMode getMode() {
        return mode;
    }
}
