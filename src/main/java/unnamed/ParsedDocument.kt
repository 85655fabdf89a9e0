package unnamed

import org.commonmark.node.Node

/**
 * A markdown text's parsed document, with the text it was parsed from.
 */
class ParsedDocument(val text: String?, val node: Node)
