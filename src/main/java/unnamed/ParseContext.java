package unnamed;

/** The context a rich-text message's elements are parsed in, handed to each element's parse. */
public class ParseContext {
}
