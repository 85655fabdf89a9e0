package unnamed;

import org.commonmark.node.CustomBlock;

/**
 * A block of the app's own markdown extensions; visitors reach it as a custom block.
 */
public class MarkdownBlock extends CustomBlock {
}
