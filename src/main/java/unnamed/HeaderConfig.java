package unnamed;

/**
 * How a header is drawn: dark, and whether it fills its own background.
 */
public class HeaderConfig {
    public boolean darkMode;
    public boolean fillBackground;
}
