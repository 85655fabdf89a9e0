package unnamed;

/**
 * Marks a document title shown in place of a document link in a message's text: the '\b'
 * character before the title carries it.
 */
public class DocTitleSpan {
}
