package unnamed;

/** An entry of the work tab's header menu: its id, text and red dot count. */
public class MenuOption {
    public final int id;
    public final String text;
    public final int redDotCount;

    public MenuOption(int id, String text, int redDotCount) {
        this.id = id;
        this.text = text;
        this.redDotCount = redDotCount;
    }
}
