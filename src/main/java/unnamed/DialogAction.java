package unnamed;

/**
 * A button of a multi-action dialog: its title, its text colour (0 for the default) and what a tap
 * runs.
 */
public class DialogAction {
    public String title;
    public int textColor;
    public Runnable onClick;
}
