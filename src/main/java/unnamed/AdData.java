package unnamed;

/**
 * The marker an entry shows for what is new in it: its style (a red dot, a number, ...) and its
 * count.
 */
public class AdData {
    private int styleType;
    private int count;
    private boolean visible;
    private boolean showText;
    private String text;
    private String url;

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getUnreadCount() {
        return count;
    }

    /** The page the entry opens while its marker shows, if any. */
    public String b() {
        return url;
    }

    /** Whether there is a marker to show: a style set or a count. */
    public boolean j() {
        return styleType != 0 || count > 0;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Whether the marker shows its text rather than a dot. */
    public boolean isShowText() {
        return showText;
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
