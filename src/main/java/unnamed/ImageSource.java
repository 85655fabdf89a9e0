package unnamed;

/**
 * A picture of the emotion set: its identifier, the text it stands for in a message ("[OK]"),
 * its name and the file it is drawn from.
 */
public class ImageSource {

    private final String identifier;
    private final String text;
    private final String name;
    private final String path;

    public ImageSource(String identifier, String text, String name, String path) {
        this.identifier = identifier;
        this.text = text;
        this.name = name;
        this.path = path;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getText() {
        return text;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
