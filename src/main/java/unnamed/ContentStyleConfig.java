package unnamed;

/** How a mail body is laid out: the width of the screen (in sp) and the font size (in px per sp). */
public class ContentStyleConfig {
    public float contentWidth;
    public float fontSize;
}
