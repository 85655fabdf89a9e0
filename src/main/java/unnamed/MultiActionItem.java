package unnamed;

/**
 * An action of a multi-action dialog: its text, its text colour (0 for the default) and what a tap
 * runs.
 */
public class MultiActionItem {
    public String text;
    public int textColor;
    public Runnable action;
}
